/*
 * Three request states: Ads_Start when an AdRequest is constructed, then Ads_Default or Ads_Ads as
 * set by AdRequest.
 */
package com.jd.jdadsdk;

public enum AdState {
	Ads_Start, Ads_Default, Ads_Ads
}
