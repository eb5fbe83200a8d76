/*
 * Main game activity that hosts a Cocos2d-x GL view and runs ad and analytics SDKs around it.
 * onCreate registers the activity as the game handler with PubShareService, starts Chartboost,
 * Unity Ads, an AdMob interstitial, AppLovin and Flurry, and then, only on GLES 2.0 devices, lays
 * an AdMob banner and an InMobi banner over the game. Calls from the game arrive through
 * GameHandlerInterface methods, which post work to mHandler or switch banner visibility.
 * Interstitial requests pick Chartboost or AdMob at random and fall back to the other. Lifecycle
 * callbacks open and close analytics sessions, refresh Chartboost caches and show spread alerts.
 */
package com.tp.android.popstarlovestory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.cocos2d.melteno.template.Constants;
import com.cocos2d.melteno.template.DDJni;
import com.cocos2d.melteno.template.GameHandlerInterface;
import com.cocos2d.melteno.template.PubShareService;
import com.flurry.android.FlurryAgent;
import com.g6677.spread.Html5Spread;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.SpreadRewardUnlockInterface;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.util.AnalyticsSupport;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MaternityDoctor extends Cocos2dxActivity implements GameHandlerInterface, SpreadRewardUnlockInterface,IUnityAdsListener{


	public static final int REQUEST_SELECT_PHOTO = 1;
	/**
	 * Created while the activity is constructed, which happens on the main thread, so anything
	 * posted through it runs on the UI thread.
	 */
	public Handler mHandler = new Handler();
	
    private native void nativePhotoIsPickedWithPath(String pickedPath);
	AdView adView;
	 InMobiBanner imbanner;
	 /**
	  * Stamped at construction and on each onPause; onResume subtracts it to measure how long the
	  * app was in the background.
	  */
	 long prevTime = System.currentTimeMillis();

	 private InterstitialAd interstitial;
	 private int addPoint = 0;
	 /**
	  * Becomes true at the first onResume, so once set it means the first launch has already been
	  * handled.
	  */
	 private boolean isFirstLaunch = false;
	 RelativeLayout imParentLayout;
	 /**
	  * Set by showInmobi; the delayed switch runnable reads it, so hiding the InMobi banner within
	  * the two seconds cancels the switch to AdMob.
	  */
	 private boolean shouldDisplayAD = false;
	 @Override
     protected void onCreate(Bundle savedInstanceState){
     // mFrameLayout, used by loadAd below, is inherited from Cocos2dxActivity rather than declared
     // here, so the super call has to run first.
     super.onCreate(savedInstanceState);
	
	 // Registers this activity so game requests reach the GameHandlerInterface methods below.
	 PubShareService.getInstance().setGameHandler(this);
	 
	 Html5Spread.getInstance().checkAndAddDesktopShotcut(this);
	 PubShareService.getInstance().setWritablePaht(DDJni.getAlbumPath());
	initChartBoost();	 
	initStickee(); 
	UnityAds.init(this, "YOUR_UNITY_GAME_ID", this);
	// Starts the first AdMob interstitial load; showAdmobInterstritial dereferences interstitial,
	// so this must run before any interstitial request.
	cacheADInterstritial();
	AppLovinSdk.initializeSdk(this);
	FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

     // Detect if this device support OpenGL ES 2.0.
     if (detectOpenGLES20()) {
    	 
    		 // adView and imbanner are only created here, so setADLayoutUp, showAD and showInmobi
    		 // depend on this branch having run.
    		 loadAd(mFrameLayout);
    		 DDJni.removeAD();
    	
     } else {
         // For the case that doesn't support OpenGL ES 2.0, it's
         // strongly recommended to inform the user using a
         // toast, a dialog or any other way.
    	 Log.d("activity","don't support gles2.0");
         finish();
     }
}
	 
	 /**
	  * Builds a full-size RelativeLayout overlay inside the given frame, pins the AdMob banner to
	  * its top right and adds the InMobi banner to the same overlay.
	  */
	 public void loadAd(FrameLayout layout) {

			// Create an ad.
			adView = new AdView(this);
			adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
			adView.setAdSize(AdSize.BANNER);

			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The wrapper is a RelativeLayout so the banners can use the ALIGN_PARENT rules, which
			// a FrameLayout does not honour.
			RelativeLayout adParentLayout = new RelativeLayout(this);
			adParentLayout.setLayoutParams(frameParam);
			layout.addView(adParentLayout);

			// Align the banner to the top right corner of the parent.
			RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			parentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			parentParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			adView.setLayoutParams(parentParam);
			
			adParentLayout.addView(adView);
			// Create an ad request. Check logcat output for the hashed device ID
			// to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Initiate a generic request to load it with an ad.
			adView.loadAd(adRequest);
			
			InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
			 imbanner = new InMobiBanner(this, 1431974896622893L);
			 float dp = getResources().getDisplayMetrics().density;
			 // Rounds dp to pixels; at density 2.0 this gives 320*2+0.5 = 640.5, so 640, and
			 // 50*2+0.5 = 100.5, so 100; at density 1.5 it gives 480 by 75.
			 int px_width = (int)(320 * dp + 0.5f);
			 int px_height = (int)(50 * dp + 0.5f);
			 
			 imbanner.setLayoutParams(new LinearLayout.LayoutParams(px_width, px_height));
			 adParentLayout.addView(imbanner);
			 imbanner.load();
			 // Asks InMobi to refresh the banner every 20 seconds.
			 imbanner.setRefreshInterval(20);
		}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Request an 8-bit stencil buffer
    	glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
    	return glSurfaceView;
    }

    private boolean detectOpenGLES20() {
        ActivityManager am =
            (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 2.0 is 0x20000 and 3.0
        // (0x30000) also passes.
        return (info.reqGlEsVersion >= 0x20000);
    }
    
    @Override
	public void setADLayoutUp(final boolean isUp) {
		// Converts 320x50 dp to pixels by truncation, without loadAd's +0.5 rounding; at density
		// 1.5 this gives 480x75.
		final int width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 320, getResources()
						.getDisplayMetrics());
		final int height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
						.getDisplayMetrics());
		Runnable r = new Runnable() {
			
			

			@Override
			public void run() {
				
				// Both banners get this same params object, so they share one size and corner, top
				// or bottom on the right.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						width, height);
				if (isUp) {
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				} else {
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}

				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				adView.setLayoutParams(params);
				imbanner.setLayoutParams(params);
			
			
			}
		};
		// Posting makes the layout change run on the main thread, whichever thread calls this.
		mHandler.post(r);
	}
    @Override
	protected void onPause() {
		super.onPause();
	 prevTime = System.currentTimeMillis();
	}
    @Override
    protected void onResume() {
    	super.onResume();
		// Tells Unity Ads which activity is now in front.
		UnityAds.changeActivity(this);
		long currentTime = System.currentTimeMillis();
    	// On the first resume only, the spread startup and alerts are posted so they run after
    	// onResume returns.
    	if(!isFirstLaunch){
    		isFirstLaunch = true;
    		Runnable r = new Runnable(){

				@Override
				public void run() {
					SpreadApi.startSpread(MaternityDoctor.this);
					SpreadApi.showUpdateAlert();
					SpreadApi.showNormalAlert("YOUR_ANALYTICS_TRACKING_ID", "YOUR_ANALYTICS_TRACKING_ID");
					
					SpreadApi.getInstance().sendRewardDownloadSuccessRequest();

				}
				
    		};
    		mHandler.post(r);

    		
    	}else{
    		// Later resumes always send the reward check but show the alert only after at least
    		// 30000 ms away; paused at 100000 and resumed at 125000 gives 25000, so no alert.
    		SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
    		if (currentTime - prevTime >= 30000) {
    			/**
    			 * 你要弹出的页面
    			 */
    			SpreadApi.showNormalAlertAgain(this);
    		}
    	}
    	
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		if(Constants.STORE_CODE == Constants.STORE_AMAZON){
		}
		FlurryAgent.onStartSession( this, "YOUR_FLURRY_API_KEY" );
		  Chartboost.onStart(this);
		    // Each location is cached only if nothing is cached there yet, which avoids repeat
		    // requests on every start.
		    if (!Chartboost.hasInterstitial("Game Screen")) {
		    	
		        Chartboost.cacheInterstitial("Game Screen"); 
		    }
		    if (!Chartboost.hasInterstitial("Game Over")) {
		    	
		        Chartboost.cacheInterstitial("Game Over"); 
		    }
		    
		    if(!Chartboost.hasMoreApps("Game Screen")){
		    	Chartboost.cacheMoreApps("Game Screen"); 
		    }

		    if(!Chartboost.hasRewardedVideo("Game Screen")){
		    	Chartboost.cacheRewardedVideo("Game Screen"); 
		    }
		    // Opens the analytics session that onStop closes with the same tracking ids.
		    AnalyticsSupport.getInstance(this,
					"YOUR_ANALYTICS_TRACKING_ID",
					"YOUR_ANALYTICS_TRACKING_ID").onStartSession();

	}
    @Override
	protected void onStop() {
    	super.onStop();
    	// Ends the Flurry session begun in onStart.
    	FlurryAgent.onEndSession( this );
    	 Chartboost.onStop(this);
    	 
    	 AnalyticsSupport.getInstance(
					this,
					"YOUR_ANALYTICS_TRACKING_ID",
					"YOUR_ANALYTICS_TRACKING_ID").onEndSession();
	}
    
    @Override
	public void onBackPressed() {
    	// Chartboost returns true when it consumed the press by closing an ad; only otherwise does
    	// the default back handling run.
    	if (!Chartboost.onBackPressed()){
      super.onBackPressed();}
	}
	
	
	@Override
	public void loadHandlerPostMethod(Runnable r) {
		mHandler.post(r);
	}
	


	@Override
	public void loadHandlerPostDelayedMethod(final Runnable r, long delayedTimes) {

		// delayedTimes is in milliseconds, as Handler.postDelayed takes it.
		mHandler.postDelayed(r, delayedTimes);
	}
	
	


	

	@Override
	public void purchaseItemWithPuchaseID(String purchaseID) {
	}
	///////////////////////
	//	Chartboost        //
	//////////////////////
	private void initChartBoost(){
		// Starts Chartboost, installs the delegate and only then calls Chartboost.onCreate.
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		ChartboostDelegate cbDelegate = new ChartboostDelegate()
		{
		    @Override
		    public void didDisplayInterstitial(String location) {
		        super.didDisplayInterstitial(location); 
		        DDJni.logFlurryEvent("CB_Impression");
		    }

		    @Override
		    public void didCacheInterstitial(String location) {
		        super.didCacheInterstitial(location);

		    }
		    @Override
		    public void didDismissInterstitial(String location) {
		        super.didDismissInterstitial(location);

		        // Re-caches the dismissed location so the next show there has content ready; the
		        // More Apps and rewarded video dismissals below do the same.
		        Chartboost.cacheInterstitial(location);
		    }

		    @Override
		    public void didClickMoreApps(String location) {
		        super.didClickMoreApps(location);

		    }
		    @Override
		    public void didCacheMoreApps(String location) {
		        super.didCacheMoreApps(location);

		    }
		    @Override
		    public void didFailToLoadMoreApps(String location , CBError.CBImpressionError error) {
		        

		        super.didFailToLoadMoreApps(location, error);

		        

		    }

		    @Override
		    public void didDismissMoreApps(String location) {
		        super.didDismissMoreApps(location);
		        Chartboost.cacheMoreApps(location);

		    }
		    @Override
		    public void didCacheRewardedVideo(String location) {
		    }
		    @Override
		    public void didFailToLoadRewardedVideo(String location , CBError.CBImpressionError error) {

		        super.didFailToLoadRewardedVideo(location, error);
		    }

		    @Override
		    public void didDismissRewardedVideo(String location) {
		        super.didDismissRewardedVideo(location);
		        Chartboost.cacheRewardedVideo(location);
		    }
		    @Override
		    public void didCloseRewardedVideo(String location) {
		        super.didCloseRewardedVideo(location);

		    }

		    @Override
		    public void didClickRewardedVideo(String location) {
		        super.didClickRewardedVideo(location);
		    }

		    @Override
		    public void didCompleteRewardedVideo(String location, int reward) {

		        super.didCompleteRewardedVideo(location, reward);
		        // A completed rewarded video is handed to PubShareService to grant the reward.
		        PubShareService.getInstance().didCompleteVideo();

		    }

		    @Override
		    public void didDisplayRewardedVideo(String location) {
		        super.didDisplayRewardedVideo(location);
		    }

		   };
		   Chartboost.setDelegate(cbDelegate);
		   Chartboost.onCreate(this);
	}
	

		@Override
		public void showInmobi(boolean isVisible) {
			if(isVisible){
				// The flag is raised before the delayed switch is scheduled, so the runnable sees
				// it unless showInmobi(false) runs first.
				shouldDisplayAD = true;
				imbanner.setVisibility(View.VISIBLE);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						imbanner.requestLayout();
					}

				});
				// Switch to the AdMob banner after two seconds unless hidden meanwhile
				final Runnable adR = new Runnable(){

					@Override
					public void run() {
						if(shouldDisplayAD){
					showInmobi(false);
					showAD(true);
						}
					}
					
				};
				// Only the latest flag value counts: hiding and then showing again within 2000 ms
				// lets the earlier runnable switch as well.
				mHandler.postDelayed(adR, 2000);
			}else{
				shouldDisplayAD = false;
				imbanner.setVisibility(View.INVISIBLE);
			}
		}
		@Override
		public void showAD(boolean isVisible) {
			if(isVisible){
				adView.setVisibility(View.VISIBLE);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						 adView.requestLayout();
					}

				});
				
			}else{
				adView.setVisibility(View.INVISIBLE);
			}
		}
    ////////////////////////
    //   RewardUnlockSuccess
	////////////////////////
		@Override
		public void rewardUnlockSuccess(String unlockKey, String unlockType) {
			
		}
		@Override
		public void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO) {
			// A null response is reported as a failure; otherwise the icon URL and app details
			// from the normal DO are passed on.
			if(rewardDO!=null){
				PubShareService.getInstance().didReceiveRewardResponse(true, rewardDO.getSmallIconUrl(),rewardDO.getNormalDO().getAppName(),rewardDO.getNormalDO().getAppAddress(),rewardDO.getNormalDO().getAppID(),rewardDO.getNormalDO().getAppLocalUrl());
			}else{
				PubShareService.getInstance().didFailToReceiveRewardResponse();
			}
		}
		
		
		
		    ///////////////////////
		   //  Admob
		  ///////////////////////
		public void cacheAdmobInterstritial(){
			// A new InterstitialAd is built on every call, and onAdClosed calls this again, so
			// after each close a fresh ad starts loading.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			interstitial.setAdListener(new AdListener(){
				
				@Override
				public void onAdClosed() {
					cacheAdmobInterstritial();
				}
				@Override
		        public void onAdOpened() {
		          super.onAdOpened();
		          DDJni.logFlurryEvent("Admob_Full_Impression");
		        }
			
			});
			AdRequest adRequest = new AdRequest.Builder().build();

			// Load the interstitial ad.
			interstitial.loadAd(adRequest);
		}
		

	  /**
	   * Requests all four Chartboost caches without checking what is already cached.
	   */
	  public void cacheChartboost(){
		        Chartboost.cacheInterstitial("Game Screen"); 
		        Chartboost.cacheInterstitial("Game Over"); 
		    	Chartboost.cacheMoreApps("Game Screen"); 
		    	Chartboost.cacheRewardedVideo("Game Screen"); 
	  }
	  public void showAdmobInterstritial(){
		  // When AdMob is not ready, the Chartboost "Game Over" ad is shown only if cached, and a
		  // new AdMob load replaces the current interstitial.
		  if (interstitial.isLoaded() ) {
			    
				interstitial.show();
				
			    } else{
			    	
			       
			    	if(Chartboost.hasInterstitial("Game Over") ){
			    		DDJni.logFlurryEvent("CB_Request");
			    	Chartboost.showInterstitial("Game Over");
			    	}
			        cacheADInterstritial();
			    }
	  }
	  /**
	   * Prefers Chartboost, falls back to AdMob, and re-caches "Game Over" either way; the
	   * fallback cannot loop back here because showAdmobInterstritial only shows a cached
	   * Chartboost ad.
	   */
	  public void showChartboost(){
		  if(Chartboost.hasInterstitial("Game Over")){
				DDJni.logFlurryEvent("CB_Request");
				Chartboost.showInterstitial("Game Over");
			}else{
				showAdmobInterstritial();
			}
			Chartboost.cacheInterstitial("Game Over");
	  }
	  
	 public void cacheADInterstritial(){
		 
		 cacheAdmobInterstritial();
	 }
		@Override
		public void loadADInterstritial() {
			// Math.random returns a value in [0, 1), so each network is tried first about half the
			// time.
			if(Math.random()<0.5f){
				showChartboost();
			}else{
				DDJni.logFlurryEvent("Admob_Full_Request");
				showAdmobInterstritial();
				
			}
			
		}
		
		////////////////////////////
		//Stickee 
		///////////////////////////
		public void initStickee(){
		}

		@Override
		public void onFetchCompleted() {
			
		}

		@Override
		public void onFetchFailed() {
			
		}

		@Override
		public void onHide() {
			
		}

		@Override
		public void onShow() {
			
		}

		@Override
		public void onVideoCompleted(String rewardItemKey, boolean skipped) {
			// A video that was watched to the end is forwarded; a skipped one earns nothing.
			if (!skipped) {
				PubShareService.getInstance().onUnityAdsVideoCompleted();
			}
		}

		@Override
		public void onVideoStarted() {
			
		}
		
}
