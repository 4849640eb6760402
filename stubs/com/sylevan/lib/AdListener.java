// Stand-in for the ad SDK's AdListener, which no registry serves: the ad events that SDKAgent
// reports, each ignored unless overridden.
package com.sylevan.lib;

import com.sylevan.lib.ads.model.AdBase;

public class AdListener {
	public void onRewarded(AdBase ad) {
	}

	public void onAdNoFound(AdBase ad) {
	}

	public void onAdError(AdBase ad, String errorType, Exception e) {
	}

	public void onAdLoadSucceeded(AdBase ad) {
	}
}
