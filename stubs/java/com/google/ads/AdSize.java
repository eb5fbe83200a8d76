// Stand-in for AdMob's legacy mediation ad size: the Baidu adapters take it and leave it unread.
package com.google.ads;

public class AdSize {
}
