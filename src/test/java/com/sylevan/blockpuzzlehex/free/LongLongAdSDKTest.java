/*
 * Drives LongLongAdSDK's static entry points against a running LongMainActivity and checks what
 * reaches the SDKAgent stub's public fields. ShadowLongLongAdSDK replaces videoOK so that rewards
 * are counted instead of reaching native code. start resets that count and builds a fresh activity
 * before each test. Calls that finish off the test thread are awaited with waitFor.
 */
package com.sylevan.blockpuzzlehex.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sylevan.lib.SDKAgent;
import com.sylevan.lib.ads.model.AdBase;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each job run through LongLongAdSDK as the native game calls it, on a 1080x1920 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp", shadows = LongLongAdSDKTest.ShadowLongLongAdSDK.class)
public class LongLongAdSDKTest {
	/** Stands in for the native game's side of LongLongAdSDK and records what it is told. */
	@Implements(LongLongAdSDK.class)
	public static class ShadowLongLongAdSDK {
		static volatile int videoOKs;

		@Implementation
		protected static void videoOK() {
			videoOKs++;
		}
	}

	LongMainActivity activity;

	@Before
	public void start() {
		ShadowLongLongAdSDK.videoOKs = 0;
		activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();
	}

	/** Waits for what the bridge hands to a worker thread, running what it posts to the UI thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds. Each round idles the main looper so
		// that posted dialogs and activity starts happen. The last assert fails the test if the
		// condition never holds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void bannerShowsAndHides() {
		LongLongAdSDK.ShowBanner();
		assertTrue(SDKAgent.bannerShown);
		LongLongAdSDK.HideBanner();
		assertFalse(SDKAgent.bannerShown);
	}

	@Test
	public void interstitialsShowTheirPageAndVariant() {
		Runnable[] calls = { LongLongAdSDK::on_ShowPauseDlgAd0, LongLongAdSDK::on_ShowPauseDlgAd1,
				LongLongAdSDK::on_ShowWinDlgAd0, LongLongAdSDK::on_ShowWinDlgAd1,
				LongLongAdSDK::on_ShowFailDlgAd0, LongLongAdSDK::on_ShowFailDlgAd1 };
		String[] pages = { "pause", "pause", "success", "success", "failed", "failed" };
		for (int i = 0; i < calls.length; i++) {
			calls[i].run();
			assertEquals(pages[i], SDKAgent.interstitialPage);
			// Each Ad0 call gives variant 1 and each Ad1 call gives variant 2: i of 0 gives 1, and
			// i of 5 gives 2.
			assertEquals(i % 2 + 1, SDKAgent.interstitialVariant);
		}

		// 0 turns home interstitials off, so on_FullScreen leaves the last page, failed, in place.
		// 2 counts as on and shows home.
		LongLongAdSDK.SetHomeShowInterstitial(0);
		LongLongAdSDK.on_FullScreen();
		assertEquals("failed", SDKAgent.interstitialPage);
		LongLongAdSDK.SetHomeShowInterstitial(2);
		LongLongAdSDK.on_FullScreen();
		assertEquals("home", SDKAgent.interstitialPage);
	}

	@Test
	public void exitAsksAndOnlyYesFinishes() throws InterruptedException {
		LongLongAdSDK.on_Exit();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog declined = ShadowAlertDialog.getLatestAlertDialog();
		declined.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		LongLongAdSDK.on_Exit();
		// Compared by identity, so the wait ends only when a second dialog has been shown, not on
		// the declined one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != declined);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensTheStoreListing() throws InterruptedException {
		LongLongAdSDK.on_Rate();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.sylevan.blockpuzzlehex.free", intent.getDataString());
	}

	@Test
	public void iconIsPlacedByItsCentre() {
		assertEquals(1, LongLongAdSDK.hasIcon());
		LongLongAdSDK.on_ShowIcon(0.5f, 0.5f, 0.1f, 0.1f);
		// Centred at half of each side, with a tenth of each side as its size. 0.1 of 1080 is 108
		// and 0.1 of 1920 is 192. The corner is 540 minus 54, which is 486, and 960 minus 96,
		// which is 864.
		assertArrayEquals(new int[] { 108, 192, 486, 864 }, SDKAgent.icon);
		LongLongAdSDK.on_HideIconAd();
		assertNull(SDKAgent.icon);
	}

	@Test
	public void nativeAdKeeps320To250() {
		assertEquals(1, LongLongAdSDK.hasNative(4));
		// Fitting the height would be too wide: the width stays and the ad keeps its bottom edge.
		LongLongAdSDK.on_ShowNativeAd(1.0f, 0.5f, 0.2f, 2);
		// 0.5 of 1920 is 960 high, which at 320 to 250 would be 1228.8 wide. So the width is 1080
		// and the height is 1080 times 250/320, which is 843.75. The bottom of 384 plus 960, which
		// is 1344, leaves a top of about 500. Page index 2 is pause.
		assertArrayEquals(new int[] { 1080, 843, -1, 500 }, SDKAgent.nativeAd);
		assertEquals("pause", SDKAgent.nativePage);
		// The height stays and the width follows it.
		LongLongAdSDK.on_ShowNativeAd(0.5f, 0.25f, 0.1f);
		// 0.25 of 1920 is 480 high, and 480 times 320/250 is 614.4, so the ad is 614 wide. The top
		// is 0.1 of 1920, which is 192. A call without an index gives an empty page.
		assertArrayEquals(new int[] { 614, 480, -1, 192 }, SDKAgent.nativeAd);
		assertEquals("", SDKAgent.nativePage);
		// Clamped to end at the screen's bottom.
		LongLongAdSDK.on_ShowNativeAd(0.5f, 0.25f, 0.9f, 3);
		// A top of 0.9 of 1920, which is 1728, leaves 192 before the bottom. The height is cut to
		// 192 and the width to 192 times 320/250, which is 245.76, so 245. Index 3 is success.
		assertArrayEquals(new int[] { 245, 192, -1, 1728 }, SDKAgent.nativeAd);
		assertEquals("success", SDKAgent.nativePage);
		LongLongAdSDK.on_HideNativeAd();
		assertNull(SDKAgent.nativeAd);
	}

	@Test
	public void videoRewardReachesTheGame() throws InterruptedException {
		assertEquals(1, LongLongAdSDK.hasVideo());
		LongLongAdSDK.play_Video();
		waitFor(() -> ShadowLongLongAdSDK.videoOKs == 1);
		// An ad whose type is not video gives no reward, so the count stays at 1.
		new LongLongAdSDK().onRewarded(new AdBase("interstitial"));
		assertEquals(1, ShadowLongLongAdSDK.videoOKs);
	}

	@Test
	public void giftMoreAndOfferShow() {
		assertEquals(1, LongLongAdSDK.hasGif());
		LongLongAdSDK.ShowGiftAd();
		assertTrue(SDKAgent.giftShown);
		assertEquals(1, LongLongAdSDK.hasMore());
		LongLongAdSDK.ShowMoreAd();
		assertTrue(SDKAgent.moreShown);
		assertEquals(1, LongLongAdSDK.HasOffer());
		LongLongAdSDK.ShowOffer();
		assertTrue(SDKAgent.offerShown);
	}

	@Test
	public void levelsAndTheRunningActivity() {
		LongLongAdSDK.SetLevel(7);
		assertEquals(7, SDKAgent.level);
		LongLongAdSDK.RunGameStart(7);
		assertEquals(0, LongLongAdSDK.SetUmengWin(42, 1));
		assertSame(activity, LongLongAdSDK.GetActivity());
		assertEquals("com.sylevan.blockpuzzlehex.free", LongLongAdSDK.GetPackageName());
	}

	@Test
	public void beforeOnCreateCallsReturnAndNothingIsLoaded() {
		// Clears what onCreate set, the bridge's activity and the stub's loaded flag, so each call
		// sees the state from before the activity exists.
		LongLongAdSDK._activity = null;
		SDKAgent.loaded = false;
		LongLongAdSDK.ShowBanner();
		assertFalse(SDKAgent.bannerShown);
		LongLongAdSDK.on_Exit();
		LongLongAdSDK.on_Rank();
		assertNull(LongLongAdSDK.GetActivity());
		assertThrows(NullPointerException.class, LongLongAdSDK::GetPackageName);
		assertEquals(0, LongLongAdSDK.hasIcon());
		assertEquals(0, LongLongAdSDK.hasNative(0));
		assertEquals(0, LongLongAdSDK.hasVideo());
	}

	@Test
	public void nativeIndexOutsideThePagesThrows() {
		// Valid page indexes run from 0 to 4; hasNative(4) above returns 1.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> LongLongAdSDK.hasNative(5));
	}
}
