// Stand-in for the ad SDK's SDKAgent, which no registry serves: no ad is fetched or drawn. Every kind
// of ad counts as loaded once onCreate has run; that and what is showing stay in the public fields,
// and each call is logged under the tag "SDKAgent".
package com.sylevan.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.sylevan.lib.ads.model.AdBase;

public class SDKAgent {
	private static final String TAG = "SDKAgent";

	private static AdListener sListener = null;
	private static boolean sHomeShowInterstitial = true;

	public static boolean loaded = false;
	public static boolean bannerShown = false;
	public static int bannerGravity = 0;
	public static String interstitialPage = null;
	public static int interstitialVariant = 0;
	// width, height, x, y while showing; null while hidden
	public static int[] icon = null;
	public static int[] nativeAd = null;
	public static String nativePage = null;
	public static boolean giftShown = false;
	public static boolean moreShown = false;
	public static boolean offerShown = false;
	public static int level = 0;

	public static void setAdListener(AdListener listener) {
		sListener = listener;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
		loaded = true;
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void showBanner(Activity activity, int gravity) {
		bannerGravity = gravity;
		showBanner(activity);
	}

	public static void showBanner(Activity activity) {
		Log.i(TAG, "showBanner gravity " + bannerGravity);
		bannerShown = true;
	}

	public static void hideBanner(Activity activity) {
		Log.i(TAG, "hideBanner");
		bannerShown = false;
	}

	public static void setHomeShowInterstitial(boolean show) {
		Log.i(TAG, "setHomeShowInterstitial " + show);
		sHomeShowInterstitial = show;
	}

	public static void showInterstitial(String page) {
		showInterstitial(true, 0, page);
	}

	public static void showInterstitial(boolean show, int variant, String page) {
		Log.i(TAG, "showInterstitial " + page + " " + variant);
		if ("home".equals(page) && !sHomeShowInterstitial) {
			return;
		}
		interstitialPage = page;
		interstitialVariant = variant;
	}

	public static boolean hasIcon() {
		return loaded;
	}

	public static void showIcon(Activity activity, int width, int height, int x, int y, String page) {
		Log.i(TAG, "showIcon " + width + "x" + height + " at " + x + "," + y);
		icon = new int[] { width, height, x, y };
	}

	public static void hideIcon(Activity activity) {
		Log.i(TAG, "hideIcon");
		icon = null;
	}

	public static boolean hasNative(String page) {
		return loaded;
	}

	public static void showNative(Activity activity, int width, int height, int x, int y, String page) {
		Log.i(TAG, "showNative " + width + "x" + height + " at " + x + "," + y + " on " + page);
		nativeAd = new int[] { width, height, x, y };
		nativePage = page;
	}

	public static void hideNative(Activity activity) {
		Log.i(TAG, "hideNative");
		nativeAd = null;
	}

	public static boolean hasVideo(String page) {
		return loaded;
	}

	// Plays at once and rewards the player.
	public static void showVideo(String page) {
		Log.i(TAG, "showVideo");
		sListener.onRewarded(new AdBase("video"));
	}

	public static boolean hasInterstitialGift(String page) {
		return loaded;
	}

	public static void showInterstitialGift(String page) {
		Log.i(TAG, "showInterstitialGift " + page);
		giftShown = true;
	}

	public static boolean hasMore() {
		return loaded;
	}

	public static void showMore() {
		Log.i(TAG, "showMore");
		moreShown = true;
	}

	public static boolean hasOffer() {
		return loaded;
	}

	public static void showOffer() {
		Log.i(TAG, "showOffer");
		offerShown = true;
	}

	public static void showExit(final Activity activity, final ExitListener listener) {
		Log.i(TAG, "showExit");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage("Exit the game?")
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								listener.onExit();
							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								listener.onNo();
							}
						})
						.show();
			}
		});
	}

	public static void exit(Activity activity) {
		Log.i(TAG, "exit");
		activity.finish();
	}

	public static void setLevel(int level) {
		Log.i(TAG, "setLevel " + level);
		SDKAgent.level = level;
	}
}
