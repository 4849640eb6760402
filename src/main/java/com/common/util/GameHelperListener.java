/*
 * Callbacks through which GameHelper reports a finished sign-in attempt.
 */
package com.common.util;

/**
 * Told by GameHelper how a sign-in to the games service ended.
 */
public interface GameHelperListener {
	void onSignInSucceeded();

	void onSignInFailed();
}
