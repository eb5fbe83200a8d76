/*
 * Decides from a remote JSON config whether to put a home-screen shortcut on the launcher, then
 * adds it if the launcher reports none. checkAndAddDesktopShotcut must run first: it stores the
 * activity, builds a version-specific URL and a market-wide fallback URL, and starts the request.
 * The NetService callbacks then parse the "add_shortcut" flag, or try the fallback URL, and end in
 * LastCheckAndAddDesktopShotcut. That method queries the launcher's favorites provider and, if
 * needed, posts an install broadcast on mHandler. State lives in one lazily created instance.
 */
package com.g6677.spread;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;

import com.g6677.game.spread.R;
import com.g6677.spread.constance.Constance;
import com.g6677.spread.service.NetService;
import com.g6677.spread.service.NetServiceDelegate;
import com.g6677.spread.util.SpreadUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Html5Spread implements NetServiceDelegate {
	/**
	 * Built when the instance is constructed, so it posts to that thread's looper; the first
	 * getInstance call must come from a thread that has one, such as the UI thread.
	 */
	public Handler mHandler = new Handler();
	private static Html5Spread _INSTANCE = null;
	private Activity mActivity;
	/**
	 * Defaults to true, so if both config requests fail, the shortcut is still added.
	 */
	private Boolean isNeedAddDesktop = true;
	private String url1;
	private String url2;
	private Html5Spread() {
		
	}
	
	public void checkAndAddDesktopShotcut(Context ctx) {
		mActivity = (Activity)ctx;
		
		NetService netService = new NetService();
        netService.setDelegate(this);
        // With app ID "123", market "7" and version "1.0", this gives "123/7_1.0.json" after the
        // config prefix, and url2 gives "123/7.json".
        url1 = Constance.HTML5_SPREAD_CONFIG_URL + SpreadUtil.getAppID(ctx) + "/" + Html5Spread.getMetaData(ctx, "CN_MARKET_ID") + "_" + SpreadUtil.getAppVersion(ctx) + ".json";
        url2 = Constance.HTML5_SPREAD_CONFIG_URL + SpreadUtil.getAppID(ctx) + "/" + Html5Spread.getMetaData(ctx, "CN_MARKET_ID") + ".json";
        netService.getHttpRequest(url1, Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
	}
	
	/**
	 * Returns null when the key is absent, because the resulting NullPointerException is caught by
	 * the general handler. Otherwise it returns the value's text with a fixed prefix removed.
	 */
	public static String getMetaData(Context context, String key) {
		ApplicationInfo ai;
		String msg = null;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			msg = ai.metaData.get(key).toString();
			msg = msg.replace("FOTOLRSK_", "");
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("Html5Spread",key+" not found in AndroidManifest.xml!");
			e.printStackTrace();
		} catch (Exception e) {
			Log.d("Html5Spread",key+" not found in AndroidManifest.xml!");
			e.printStackTrace();
		}
		return msg;
	}
	
	private void LastCheckAndAddDesktopShotcut() {
		if(needAddDesktopShotcut() && !existDesktopShotcut()) {
			 doAddDesktopShotcut();
		}
	}
	
	private Boolean needAddDesktopShotcut() {
		return isNeedAddDesktop;
	}
	
	/**
	 * Starts as true, so any exception during the query counts as "already installed" and no
	 * shortcut is added.
	 */
	private Boolean existDesktopShotcut() {
		Boolean isInstallShortcut = true;
		try {
			ContentResolver cr = mActivity.getContentResolver();
			String AUTHORITY = this.getAuthorityFromPermission(mActivity, "com.android.launcher.permission.READ_SETTINGS");
			final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
			Cursor c = cr.query(CONTENT_URI, new String[] {
					"title", "iconResource"
			}, "title=?", new String[] { "games.example" }, null);
			
			if(c!=null&&c.getCount()>0){
				isInstallShortcut = true;
			}else{
				isInstallShortcut = false;
			}
			if(c!=null){
				c.close();
			}
		} catch(Exception e) {
		}
		
		return isInstallShortcut;
	}
	
	/**
	 * Returns the authority of the first installed provider whose read or write permission
	 * matches, or a fixed launcher authority if none matches.
	 */
	private static String getAuthorityFromPermission(Context context, String permission) {  
			if (permission == null) return null;
            List<PackageInfo> packInfos = context.getPackageManager()    
                    .getInstalledPackages(PackageManager.GET_PROVIDERS);    
            if (packInfos != null) {    
                for (PackageInfo info : packInfos) {    
                    ProviderInfo[] providers = info.providers;    
                    if (providers != null) {    
                        for (ProviderInfo provider : providers) {    
                             if (permission.equals(provider.readPermission))   
                                 return provider.authority;   
                             if (permission.equals(provider.writePermission))   
                                 return provider.authority;   
                        }    
                    }    
                }    
            }    
            return "com.android.launcher2.settings";
	} 
	
	private Boolean doAddDesktopShotcut() {
		Runnable r = new Runnable() {
            public void run() {
            	Intent shortcutintent = new Intent(
    					"com.android.launcher.action.INSTALL_SHORTCUT");
    			// Asks the launcher not to create a second shortcut with the same name.
    			shortcutintent.putExtra("duplicate", false);
    			shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "games.example");
    			Parcelable icon = Intent.ShortcutIconResource.fromContext(
    					mActivity.getApplicationContext(), R.drawable.ui_icon);
    			shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
    			Intent intent = new Intent(Intent.ACTION_VIEW, 
    					Uri.parse("http://www.games.example/?ref=android.desktop.china&client=android"));
    			shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
    			mActivity.sendBroadcast(shortcutintent);
            }
        };

        mHandler.post(r);
	    // Always returns false; the broadcast itself runs later, on the handler's thread.
	    return false;
	}
	
	public static synchronized Html5Spread getInstance() {
		if (_INSTANCE==null) {
			_INSTANCE = new Html5Spread();
		}
		
		return _INSTANCE;
	}

	
	@Override
	public void didReceiveResponse(String responseContent, NetService netService) {
		// A missing tag or invalid JSON yields "", which parses to false and suppresses the
		// shortcut.
		isNeedAddDesktop = Boolean.parseBoolean(this.readJsonFromStringByTagName(responseContent, "add_shortcut"));
		
		this.LastCheckAndAddDesktopShotcut();
	}
	
	@Override
	public void didFailToReceiveResponse(String errorMessage, NetService netService) {
		// The error message is compared with the stored URL strings by reference. A match with
		// url1 retries with url2, and a match with url2 falls back to the current flag.
		if (errorMessage==url1){
			netService.getHttpRequest(url2, Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
		} else if(errorMessage==url2){
			this.LastCheckAndAddDesktopShotcut();
		}
	}

	@Override
	public void didCancelUrlConnectiong(NetService netService) {
		
	}
	
	public String readJsonFromStringByTagName(String jsonString, String tag) {
		String result = "";
		try {
			JSONObject json = new JSONObject(jsonString);
			result = json.getString(tag);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
