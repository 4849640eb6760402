/*
 * Connects a GoogleApiClient for the games service and reports each outcome to a
 * GameHelperListener. setup builds the client and must run before onStart, onStop,
 * beginUserInitiatedSignIn or onActivityResult, which all use it. The activity forwards its
 * onStart, onStop and onActivityResult calls here. A silent connect that fails only reports
 * onSignInFailed. A failure during a sign-in the user asked for opens the resolution screen under
 * RC_RESOLVE, and a RESULT_OK from that screen connects again.
 */
package com.common.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to the games service: silently when the activity starts, or at the user's
 * request, and tells its GameHelperListener how the connection ended.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	static final String TAG = "GameHelper";

	/**
	 * Client flag for the games client.
	 */
	public static final int CLIENT_GAMES = 1;

	/**
	 * Request code of the sign-in screen that resolves a failed connection.
	 */
	public static final int RC_RESOLVE = 9001;

	Activity mActivity;
	/**
	 * Bit mask of CLIENT_ flags. setup tests only the CLIENT_GAMES bit, so a mask of 0 builds a
	 * client with no API added.
	 */
	int mRequestedClients;
	boolean mDebugLog = false;
	/**
	 * Set only by beginUserInitiatedSignIn. It decides whether a failed connection opens the
	 * sign-in screen or only reports failure.
	 */
	boolean mUserInitiatedSignIn = false;
	GameHelperListener mListener = null;
	GoogleApiClient mGoogleApiClient = null;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	/**
	 * Builds the client for the requested services, with this helper listening to its connection.
	 */
	public void setup(GameHelperListener listener) {
		debugLog("setup");
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if ((mRequestedClients & CLIENT_GAMES) != 0) {
			builder.addApi(Games.API);
		}
		mGoogleApiClient = builder.build();
	}

	/**
	 * Called from the activity's onStart: tries a silent sign-in.
	 */
	public void onStart(Activity activity) {
		debugLog("onStart: connecting");
		mGoogleApiClient.connect();
	}

	/**
	 * Called from the activity's onStop: closes the connection that onStart opened.
	 */
	public void onStop() {
		debugLog("onStop: disconnecting");
		mGoogleApiClient.disconnect();
	}

	public boolean isSignedIn() {
		// False before setup has built the client, as well as while it is disconnected.
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn: connecting");
		mUserInitiatedSignIn = true;
		mGoogleApiClient.connect();
	}

	/**
	 * Called from the activity's onActivityResult: connects again once the sign-in screen succeeded.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode != RC_RESOLVE) {
			return;
		}
		debugLog("onActivityResult: sign-in screen returned " + responseCode);
		if (responseCode == Activity.RESULT_OK) {
			mGoogleApiClient.connect();
		} else {
			// Any code other than RESULT_OK, such as a cancelled screen, ends as a failure without
			// another connect.
			mListener.onSignInFailed();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected: signed in");
		mUserInitiatedSignIn = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed: " + result);
		// A sign-in that the user asked for shows the screen that resolves the failure; its result
		// comes back through onActivityResult.
		if (mUserInitiatedSignIn && result.hasResolution()) {
			// Cleared before the screen opens. If the reconnect after RESULT_OK fails again, it
			// then reports onSignInFailed instead of opening the screen a second time.
			mUserInitiatedSignIn = false;
			try {
				result.startResolutionForResult(mActivity, RC_RESOLVE);
				return;
			} catch (IntentSender.SendIntentException e) {
				debugLog("onConnectionFailed: sign-in screen could not start");
			}
		}
		mListener.onSignInFailed();
	}

	void debugLog(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
