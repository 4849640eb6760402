// Stand-in for Google Play services' ConnectionResult, which no registry here serves: why a
// connection failed, with the sign-in screen that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {
	/** The sign-in screen's action; whoever plays that screen sets GoogleApiClient.playerSignedIn. */
	public static final String ACTION_SIGN_IN = "com.google.android.gms.common.SIGN_IN";

	public boolean hasResolution() {
		// Always true here, unlike Play services, where only failures that carry a resolution
		// return true.
		return true;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
	}

	@Override
	public String toString() {
		return "SIGN_IN_REQUIRED";
	}
}
