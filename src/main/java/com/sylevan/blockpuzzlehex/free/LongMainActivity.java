/*
 * Cocos2d-x host activity that connects the game to the ad SDK and to Google Play Games. onCreate
 * publishes itself to the static activity fields, registers the ad listener, initializes SDKAgent
 * and creates and sets up the GameHelper. Later lifecycle callbacks forward to SDKAgent and to the
 * helper, so they depend on onCreate having run. Leaderboard display and score submission both go
 * through the helper's API client.
 */
package com.sylevan.blockpuzzlehex.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.google.android.gms.games.Games;
import com.sylevan.lib.SDKAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LongMainActivity extends Cocos2dxActivity {
	 public static native void MySignInSuccessd();
	 public static native void BuyCoinSuccessd(int nCoins);

    protected GameHelper mHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SDK work below, so ad bridge calls made from here on find a non-null
        // activity.
        _activity = this;
        LongLongAdSDK._activity = this;
        new LongLongAdSDK();
        SDKAgent.onCreate(this);
        // Shows the bottom banner and then hides it immediately, so it is not visible at launch.
        SDKAgent.showBanner(this, Gravity.BOTTOM);
        SDKAgent.hideBanner(this);

        if (mHelper == null) {
        	mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES );
            mHelper.enableDebugLog( true );
		
        }
        mHelper.setup(new GameHelperListener() {
			
			@Override
			public void onSignInSucceeded() {
				// A successful sign-in is reported to native code.
				MySignInSuccessd();
			}
			
			@Override
			public void onSignInFailed() {
				
			}
		});
    }

    public void  BuyCoin( int nNumCoins )
    {
    	
    }
    /**
     * on back key pressed
     */
    @Override
    public void onBackPressed() {
    	
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The SDK pauses before super.onPause, mirroring onResume, where the SDK resumes after
        // super.
        SDKAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SDKAgent.onDestroy(this);
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        if( mHelper == null ) return;
        try {
        	mHelper.onStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}   
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Relies on mHelper having been created in onCreate, since there is no null check here,
        // unlike in onStart.
        mHelper.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    
    public void on_RankMain()
    {
    	// When signed in, this opens the all-leaderboards screen with request code 5001, and its
    	// result comes back through onActivityResult to the helper. Otherwise it starts a
    	// user-initiated sign-in and ignores any exception.
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mHelper.isSignedIn()) {
					startActivityForResult(  Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), 5001 );
                } else {
                	try {
                		mHelper.beginUserInitiatedSignIn();
					} catch (Exception e) {
					}
                }				
			}
		});
   	 	
    }
    public static Activity _activity;
    
    public void Set_RankValue( int scores, int rank )
	{
    	
   		 
   		// Scores are submitted only while the API client is connected and are dropped otherwise. A
   		// rank of 1 selects the high-levels leaderboard, and any other value selects the
   		// high-scores one.
   		if(  mHelper.getApiClient().isConnected() ) {
				if( rank == 1 )
					Games.Leaderboards.submitScore( mHelper.getApiClient(), getString( R.string.leaderboard_high_levels ) , scores);  
				else
					Games.Leaderboards.submitScore( mHelper.getApiClient(), getString( R.string.leaderboard_high_scores ) , scores);  
			
		}
	}
    
    public String GetPackageName()
    {
    	return getPackageName();
    }
}
