// Stand-in for the Chartboost SDK's error type.
package com.chartboost.sdk.Model;

public class CBError {

	/**
	 * This enum has no values, unlike the SDK's.
	 */
	public enum CBImpressionError {
	}
}
