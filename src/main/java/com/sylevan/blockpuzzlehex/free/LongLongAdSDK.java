/*
 * Static bridge between the game and the ad SDK: the game calls these static methods, and each
 * wraps an SDKAgent call, mostly posted to the UI thread of the activity held in _activity.
 * LongMainActivity.onCreate sets _activity and builds one instance, whose constructor registers it
 * as the SDK's ad listener so reward callbacks can reach the native videoOK hook. Most entry
 * points return silently while _activity is null, so calls made before onCreate are dropped.
 * Availability queries return 1 or 0 rather than boolean, and icon and native ad placement turn
 * screen fractions into pixels using the real display size.
 */
package com.sylevan.blockpuzzlehex.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.sylevan.lib.AdListener;
import com.sylevan.lib.ExitListener;
import com.sylevan.lib.SDKAgent;
import com.sylevan.lib.ads.model.AdBase;

import java.util.HashMap;

public class LongLongAdSDK extends AdListener {
	 /**
	  * Declared native and called from onRewarded when a video reward arrives.
	  */
	 public static native void videoOK();

	/**
	 * Shared activity reference assigned in LongMainActivity.onCreate; the null guards throughout
	 * this class depend on that assignment.
	 */
	public static LongMainActivity _activity = null;
	    public LongLongAdSDK()
	    {
	        // Registering here means that constructing an instance is what connects onRewarded and
	        // the other callbacks to the SDK.
	        SDKAgent.setAdListener( this );
	    }
	/**
	 * Index 0 is the empty name and indexes 1 to 4 are the loading, pause, success and failed
	 * pages. hasNative and on_ShowNativeAd index it with their int argument, so that argument must
	 * be 0 to 4 or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	static String strPageName[] = {"","loading","pause","success","failed"};
	
	public static void ShowBanner () {
		if( _activity == null ) return;
		// Posted through runOnUiThread so the SDK's view change happens on the UI thread whichever
		// thread calls this.
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showBanner( _activity );
			}
		});
	}

	public static void HideBanner () {
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.hideBanner( _activity );
			}
		});
	}
	
	public static void on_FullScreen()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				SDKAgent.showInterstitial( "home" );
			}
		});
	}
	
	/**
	 * The Ad0 and Ad1 variants for the pause, win and fail pages differ only in the second
	 * argument, 1 or 2, passed with the page name to showInterstitial.
	 */
	public static void on_ShowPauseDlgAd0()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				 SDKAgent.showInterstitial(true, 1, "pause");
			}
		});	
	}
	
	public static void on_ShowPauseDlgAd1()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				 SDKAgent.showInterstitial(true, 2, "pause");
			}
		});	
	}
	
	public static void on_ShowWinDlgAd0()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				 SDKAgent.showInterstitial(true, 1, "success");
			}
		});	
	}
	
	public static void on_ShowWinDlgAd1()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				 SDKAgent.showInterstitial(true, 2, "success");
			}
		});	
	}
	
	public static void on_ShowFailDlgAd0()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				 SDKAgent.showInterstitial(true, 1, "failed");
			}
		});	
	}
	
	public static void on_ShowFailDlgAd1()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				 SDKAgent.showInterstitial(true, 2, "failed");
			}
		});	
	}

	public static void on_Exit()
	{	
		if( _activity == null ) return;
		// Runs on a newly started thread rather than the UI thread. Confirming the SDK's exit
		// dialog calls SDKAgent.exit, and declining does nothing.
		new Thread() {
			@Override
			public void run() {
				 SDKAgent.showExit( _activity, new ExitListener() {

					@Override
					public void onExit() {
						 SDKAgent.exit( _activity );
					}

					@Override
					public void onNo() {
						
					}
					 
				 });
			}
		}.start();
	}
	
	public static void on_Rate()
	{
		if( _activity == null ) return;
		new Thread() {
			@Override
			public void run() {
				Uri uri=Uri.parse("market://details?id="+_activity.getPackageName());
		        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		        LongMainActivity.getContext().startActivity(intent);
			}
		}.start();
	}

	public static void on_Rank()
	{
		if( _activity == null ) return;
		// Goes straight to the activity, which does its own UI-thread posting and sign-in check.
		_activity.on_RankMain();
	}
	
	public static void Set_RankValue( int scores, int rank )
	{
		if( _activity == null ) return;
		_activity.Set_RankValue(scores, rank);
	}
	
	public static void SetHomeShowInterstitial( int show )
	{
		// Zero turns the home interstitial off, and any other value, including a negative one,
		// turns it on; there is no _activity check here.
		if( show == 0 ) {
			SDKAgent.setHomeShowInterstitial(false);
		}else {
			SDKAgent.setHomeShowInterstitial(true);
		}
    } 
	
	public static void BuyCoins(final int nCoins)
	{
		if( _activity == null ) return;
		// Forwards the coin count to the activity on the UI thread; nCoins is final so that the
		// Runnable can capture it.
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity.BuyCoin(nCoins);
			}
		});
	}
	
	public static int hasIcon() {
        // Turns the SDK's boolean into 1 or 0; the other has methods follow the same convention.
        if (SDKAgent.hasIcon()) {
            return 1;
        }

        return 0;
    }
	
	
	/**
	 * All four arguments are fractions of the real screen size, and the position is the icon's
	 * centre, so half the size is subtracted to get the top-left corner. On a 1080x1920 screen
	 * with x 0.5, y 0.1, width 0.2 and height 0.1 the size is 216x192 and the corner is
	 * 540-108=432, 192-96=96. Values are truncated to int.
	 */
	public static void on_ShowIcon(final float flXpos0,final float flYpos0,final float flWidth0,final float flHeight0)
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Exceptions from the SDK or from the display lookup are printed and swallowed
				// instead of propagating out of the Runnable.
				try {
                    if (SDKAgent.hasIcon()) {
                    	float fScreenH = getScreenHeight( _activity );
       				 	float fScreenW = getScreenWidth( _activity );
       				 	float fWidth = flWidth0 * fScreenW;
       				 	float fHeight = flHeight0 * fScreenH;
       				 	
       				 	float fXpos = flXpos0 * fScreenW - fWidth / 2;
   					 	float fYpos = flYpos0 * fScreenH - fHeight / 2;
   					 	SDKAgent.showIcon(_activity, (int)fWidth, (int)fHeight, (int)fXpos, (int)fYpos, null );
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	public static void on_HideIconAd()
	{
		if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                	SDKAgent.hideIcon( _activity );
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

    public static int hasNative( int i )
    {
    	// Asks the SDK about native ads for the page named strPageName[i].
    	if( SDKAgent.hasNative(strPageName[i]) ) {
            return 1;
        }

        return 0;
    }
    
    /**
     * Places a native ad at a 320:250 aspect ratio inside a box given as screen fractions. If the
     * width derived from the box height is wider than the screen, the box width sets the height
     * and the ad moves down to stay bottom-aligned in the box. Otherwise the box height is kept
     * and the width shrinks to fit. Finally the height is clamped so the ad ends at the screen
     * bottom, and the width is rescaled to match.
     */
    public static void on_ShowNativeAd( final float flWidth0, final float flHeight0, final float flYPos0, final int nAdType )
    {
    	if( _activity == null ) return;
    	_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                    if (SDKAgent.hasNative( "" )) {
                    	float fScreenH = getScreenHeight( (Activity) LongMainActivity.getContext() );
       				 	float fScreenW = getScreenWidth( (Activity) LongMainActivity.getContext() );
       				 	float fWidth = flWidth0 * fScreenW;
       				 	float fHeight = flHeight0 * fScreenH;
       				 	
       					// Trace on a 1080x1920 screen with width 0.9, height 0.5 and y 0.6: the
       					// box is 972x960 at y 1152. The fit width of 1228.8 exceeds 1080, so the
       					// height becomes 759.375 and y becomes 1352.625. That overruns 1920, so
       					// the height is clamped to 567.375 and the width to 726.24. With height
       					// 0.2 instead, the box is 972x384, the fit width of 491.52 fits, and the
       					// ad is 491x384 at y 1152.
       					float fYpos = flYPos0 * fScreenH;
       					// keep the native ad at a 320x250 aspect ratio
       					float fFitWidth = fHeight / 250.0f * 320.0f;
       					float fNativeHeight;
       					
       					if( fFitWidth > fScreenW )
       					{
       						fNativeHeight = fWidth / 320.0f * 250.0f;
       						fYpos += (fHeight - fNativeHeight);
       					}
       					else
       					{
       						fNativeHeight = fHeight;
       						fWidth = fFitWidth;
       					}
       					
       					if( fYpos + fNativeHeight > fScreenH )
       					{
       						fNativeHeight = fScreenH - fYpos;
       						fWidth = fNativeHeight / 250.0f * 320.0f;
       					}
       					
       					// nAdType selects the page name from strPageName, so it must be 0 to 4.
       					SDKAgent.showNative(_activity, (int)fWidth, (int)fNativeHeight, -1, (int)fYpos, strPageName[nAdType] );
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	
    }
    
    public static void on_ShowNativeAd(final float flWidth0, final float flHeight0, final float flYPos0 )
    {
    	if( _activity == null ) return;
    	// Uses page index 0 from strPageName.
    	on_ShowNativeAd( flWidth0, flHeight0, flYPos0, 0 );
    }

    public static void on_HideNativeAd()
    {
    	if( _activity == null ) return;
    	_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                	SDKAgent.hideNative( _activity );
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
    }
	
    public static int hasVideo() {
        if (SDKAgent.hasVideo("")) {
            return 1;
        }
        return 0;
    }
    
    public static void play_Video()
    {
    	if( _activity == null ) return;
    	// Started from a new thread rather than the UI thread; any reward is reported through
    	// onRewarded.
    	new Thread() {
			@Override
			public void run() {
				SDKAgent.showVideo( "" );
			}
		}.start();
    	
    }

    @Override
    public void onRewarded(AdBase ad) {
        super.onRewarded(ad);
        // Only ads whose type is exactly "video" trigger the native videoOK call; other rewarded
        // types only reach the parent implementation.
        if ("video".equals(ad.type)) {
            videoOK();
        }
    }

    @Override
    public void onAdNoFound(AdBase ad) {
    	
    }

    @Override
    public void onAdError(AdBase ad, String errorType, Exception e) {

    }

    @Override
    public void onAdLoadSucceeded(AdBase ad) {

    }
    
    public static int hasGif() {
        // The availability check and ShowGiftAd both use the fixed placement name "gift".
        if (SDKAgent.hasInterstitialGift( "gift" )) {
            return 1;
        }
        return 0;
    }
    public static void ShowGiftAd() {
    	if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                	SDKAgent.showInterstitialGift( "gift" );
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
    }
    
    public static int hasMore() {
        if (SDKAgent.hasMore()) {
            return 1;
        }

        return  0;
    }
    
    private static int getScreenWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        // On API 17 and later getRealMetrics reports the full display including system bars. Older
        // versions fall back to getMetrics, which excludes them, so the same fractions map to
        // smaller pixel sizes there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    private static int getScreenHeight(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
 
    public static void ShowMoreAd() {
    	if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                	SDKAgent.showMore();
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

    }
    
    public static int HasOffer() {
        if (SDKAgent.hasOffer()) {
            return 1;
        }
        return 0;
    }
    
    public static void ShowOffer() {
    	if( _activity == null ) return;
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showOffer();

			}
		});

    }
    
    public static void RunGameStart( int nLevel )
    {
    	// Pads the level to three digits: 7 gives "007", 42 gives "042", and 123 stays "123".
    	String strLevel = "00" + nLevel;
    	if( nLevel > 9 )
    		strLevel = "0" + nLevel;
    	if( nLevel > 99 )
    		strLevel = "" + nLevel;
    	
    	String strEvent = "Level_" + strLevel;
    }
    
    public static int SetUmengWin( int nTypeId, int nWin )
    {
    	String strLevel = "00" + nTypeId;
    	if( nTypeId > 9 )
    		strLevel = "0" + nTypeId;
    	if( nTypeId > 99 )
    		strLevel = "" + nTypeId;
    	
    	HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("Name", "Puzzle Blocks");    
        parameters.put("Level", "Level_" + strLevel);
    	
    	String strEvent = "Level_" + strLevel;
   	 	
    	return 0;
    }

    public static void SetLevel( int nLevel )
    {
    	// Passes the level to the SDK unchanged, with no _activity check.
    	SDKAgent.setLevel( nLevel );
    }

    public static Activity GetActivity()
    {
    	return _activity;
    }

    public static String GetPackageName()
    {
    	// Has no null guard, unlike most methods here, so it requires LongMainActivity.onCreate to
    	// have run first.
    	return _activity.getPackageName();
    }
}
