// Stand-in for the ad SDK's AdBase, which no registry serves: type names the kind of ad, "video" for
// a rewarded video.
package com.sylevan.lib.ads.model;

public class AdBase {
	public String type;

	public AdBase(String type) {
		this.type = type;
	}
}
