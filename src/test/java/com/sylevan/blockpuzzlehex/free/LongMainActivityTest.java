/*
 * Runs LongMainActivity through Robolectric with the stubbed games and ad services. It checks the
 * setup done in onCreate, the lifecycle calls that reach SDKAgent, and the sign-in and leaderboard
 * path through GameHelper. ShadowLongMainActivity counts MySignInSuccessd in place of the native
 * game. reset starts each test with a signed-in player and no scores, because the sign-in flag and
 * Games.Leaderboards are both static.
 */
package com.sylevan.blockpuzzlehex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LongMainActivityTest.ShadowLongMainActivity.class)
public class LongMainActivityTest {
	/** Stands in for the native game's side of LongMainActivity and records what it is told. */
	@Implements(LongMainActivity.class)
	public static class ShadowLongMainActivity extends ShadowActivity {
		static int signIns;

		@Implementation
		protected static void MySignInSuccessd() {
			signIns++;
		}
	}

	@Before
	public void reset() {
		ShadowLongMainActivity.signIns = 0;
		GoogleApiClient.playerSignedIn = true;
		Games.Leaderboards.bestScores.clear();
	}

	@Test
	public void startRunsMultiDexAndSetsUpTheGame() {
		LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();

		assertTrue(activity.getApplication() instanceof LongApplication);
		List<ShadowLog.LogItem> multiDex = ShadowLog.getLogsForTag("MultiDex");
		assertEquals("install done", multiDex.get(multiDex.size() - 1).msg);
		assertSame(activity, LongMainActivity._activity);
		assertSame(activity, LongLongAdSDK._activity);
		assertSame(activity, LongMainActivity.getContext());
		// Read from the log: SDKAgent's fields outlive a test.
		List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("SDKAgent");
		assertEquals("onCreate", sdk.get(0).msg);
		// setup must log onCreate, then a banner at the bottom, then its hiding, as the first
		// three SDKAgent messages.
		assertEquals("showBanner gravity " + Gravity.BOTTOM, sdk.get(1).msg);
		assertEquals("hideBanner", sdk.get(2).msg);
		assertTrue(activity.mHelper.isSignedIn());
	}

	@Test
	public void lifecycleReachesTheSdkInOrder() {
		ActivityController<LongMainActivity> controller = Robolectric.buildActivity(LongMainActivity.class).create();
		// create alone does not connect; the client connects in onStart.
		assertFalse(controller.get().mHelper.isSignedIn());
		assertTrue(controller.start().get().mHelper.isSignedIn());
		controller.resume().pause().stop().destroy();

		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKAgent")) {
			if (item.msg.startsWith("on")) {
				calls.add(item.msg);
			}
		}
		// Only messages starting with "on" are kept, which drops the banner calls. No onStop is
		// expected, so stop reaches no SDKAgent call.
		assertEquals(List.of("onCreate", "onResume", "onPause", "onDestroy"), calls);
	}

	@Test
	public void backKeyLeavesTheGameRunning() {
		LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void signInAtStartTellsTheGame() {
		Robolectric.buildActivity(LongMainActivity.class).setup();
		// onStart's silent connect succeeds with the player signed in, so the game is told exactly
		// once.
		assertEquals(1, ShadowLongMainActivity.signIns);
	}

	@Test
	public void rankSignsInFirstThenShowsLeaderboards() {
		GoogleApiClient.playerSignedIn = false;
		LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();
		// With the player signed out, the silent connect in onStart failed without a screen. This
		// on_Rank's sign-in failure opens the sign-in screen instead.
		LongLongAdSDK.on_Rank();
		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ConnectionResult.ACTION_SIGN_IN, signIn.intent.getAction());
		// The player signs in on the sign-in screen.
		GoogleApiClient.playerSignedIn = true;
		// RESULT_OK for that request connects again, and this time the connect succeeds.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertTrue(activity.mHelper.isSignedIn());
		assertEquals(1, ShadowLongMainActivity.signIns);
		// Signing in does not go on to open the leaderboards; a second on_Rank is needed for that.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		LongLongAdSDK.on_Rank();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Once the player is signed in, on_Rank opens the leaderboard list under request code
		// 5001.
		assertEquals(5001, started.requestCode);
		assertEquals(Games.Leaderboards.getAllLeaderboardsIntent(null).getAction(), started.intent.getAction());
	}

	@Test
	public void scoresGoToTheBoardOfTheirRankOnceConnected() {
		ActivityController<LongMainActivity> controller = Robolectric.buildActivity(LongMainActivity.class).create();
		LongLongAdSDK.Set_RankValue(12, 1);
		// Before start the client is not connected, and the score is not recorded.
		assertTrue(Games.Leaderboards.bestScores.isEmpty());

		LongMainActivity activity = controller.start().get();
		LongLongAdSDK.Set_RankValue(12, 1);
		LongLongAdSDK.Set_RankValue(3400, 2);
		// Rank 1 goes to the high-levels board and rank 2 to the high-scores board.
		assertEquals(Long.valueOf(12), Games.Leaderboards.bestScores.get(activity.getString(R.string.leaderboard_high_levels)));
		assertEquals(Long.valueOf(3400), Games.Leaderboards.bestScores.get(activity.getString(R.string.leaderboard_high_scores)));
	}
}
