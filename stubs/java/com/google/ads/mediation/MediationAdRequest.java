// Stand-in for AdMob's legacy mediation request: the Baidu adapters take it and leave it unread.
package com.google.ads.mediation;

public class MediationAdRequest {
}
