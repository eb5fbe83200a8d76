/*
 * Static helpers for an app-promotion module. They keep launch counters and JSON lists in two
 * private SharedPreferences files, report device and app identifiers, convert dates, track a
 * server-clock offset and launch other installed apps. The launch count that
 * countAndSaveStartTimes writes is what getStartTimes returns, and
 * saveDisplayInfoWithAppIDAndAlertType keys its display records by that count. Counting should
 * therefore run before the current launch's records are saved. calculateCurrentServerTime reads
 * back the two dates that saveServerTime stored in PubShareService, and the loading-dialog
 * show/dismiss pair shares a single dialog reference through the same singleton.
 */
package com.g6677.spread.util;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.LocalDisplayAppDO;
import com.g6677.spread.data.RewardSelectedAppInfoDO;
import com.g6677.spread.service.PubShareService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class has no fields; shared state lives in SharedPreferences and
 * in the PubShareService singleton.
 */
public class SpreadUtil {
    /**
     * 保存本次启动是否是应用的第一次启动的标记
     *
     * @param isFirstStart 是否是应用的第一次启动的标记
     */
    public static void setIsAppFirstStart(boolean isFirstStart, Context ctx) {
        try {
            // commit() writes synchronously; any exception is swallowed, so a failed write
            // silently leaves the previous flag in place.
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_LOCAL_ADDRESS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(Constance.APP_IS_FIRST_START, isFirstStart);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取是否第一次启动应用
     */
    public static boolean isAppFirstStarted(Context ctx) {
        // Stays false when the key was never written or the preferences cannot be read.
        boolean isFirstStarted = false;
        try {
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_LOCAL_ADDRESS, Context.MODE_PRIVATE);
            isFirstStarted = sp.getBoolean(Constance.APP_IS_FIRST_START, false);
        } catch (Exception e) {
        }

        return isFirstStarted;
    }

    /**
     * 获取App应用ID
     *
     * @return App应用ID
     */
    public static String getAppID(Context ctx) {
        return ctx.getPackageName();
    }

    /**
     * 获取App应用版本
     *
     * @return App应用版本
     */
    public static String getAppVersion(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        String result = null;
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            result = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always resolve, but if the lookup fails the version
            // falls back to "1.0.0".
            result = "1.0.0";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取App应用启动次数
     *
     * @return App应用启动次数
     */
    public static String getStartTimes(Context ctx) {
        // The int counter is returned as text so it can be compared by equals() with the
        // startTimes strings kept in display records; it is "0" before any launch is counted or
        // when reading fails.
        String times = "0";
        try {
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_LOCAL_ADDRESS, Context.MODE_PRIVATE);
            int startTimes = sp.getInt(Constance.APP_STARIT_TIMES, 0);
            times = String.valueOf(startTimes);
        } catch (Exception e) {
        }

        return times;
    }

    /**
     * 获取Wifi的MAC地址
     *
     * @return Wifi的MAC地址
     */
    public static String getWifiMac(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // May be null; getDeviceID checks for that before using it.
        return info.getMacAddress();
    }

    /**
     * 获取设备IMEI号
     *
     * @return 设备IMEI号
     */
    public static String getDeviceID(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = tm.getDeviceId();
        // Fallback order is telephony device ID, then the Wi-Fi MAC, then an empty string.
        if (deviceID == null) {
            if (getWifiMac(ctx) != null) {
                deviceID = getWifiMac(ctx);
            } else {
                deviceID = "";
            }
        }
        return deviceID;
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public static String getDeviceType() {
        // Same value the Context overload uses as its default.
        return "2";
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public static String getDeviceType(Context ctx) {
        String result = "2";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the CN_MARKET_ID manifest meta-data and removes every occurrence of
            // "FOTOLRSK_", so "FOTOLRSK_15" becomes "15".
            result = appInfo.metaData.get("CN_MARKET_ID").toString().replace("FOTOLRSK_", "");
        } catch (PackageManager.NameNotFoundException e) {
            result = "2";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取系统语言类型
     *
     * @return 系统语言类型
     */
    public static String getSystemLanguage() {
        // Lower-case ISO language code of the default locale, e.g. "zh".
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统区域类型
     *
     * @return 系统区域类型
     */
    public static String getSystemCountry() {
        // Country code of the default locale, e.g. "CN"; it can be empty when the locale has no
        // country.
        return Locale.getDefault().getCountry();
    }

    /**
     * 计算应用启动次数, 并且保存起来
     *
     */
    public static void countAndSaveStartTimes(Context ctx) {
        try {
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_LOCAL_ADDRESS, Context.MODE_PRIVATE);
            // Read, increment and write back: an absent key reads as 0, so the first counted
            // launch stores 1.
            int startTimes = sp.getInt(Constance.APP_STARIT_TIMES, 0);
            startTimes++;
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(Constance.APP_STARIT_TIMES, startTimes);
            editor.commit();

            // Only a count of 1 or less sets the flag; later launches leave whatever flag is
            // stored.
            if (startTimes <= 1) {
                setIsAppFirstStart(true, ctx);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 获取已保存起来的奖励App对象信息
     *
     * @return 奖励App对象信息
     */
    public static HashMap<String, RewardSelectedAppInfoDO> getSelectedRewardAppInfoDic(Context ctx) {

        try {
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_REWARD_ADDRESS, Context.MODE_PRIVATE);
            String jsonString = sp.getString(Constance.SELECTED_REWARD_APP_INFO, "");
            // An empty string means nothing was saved yet, so an empty map is returned rather than
            // a parse error.
            if (jsonString.length() <= 0) {
                return new HashMap<String, RewardSelectedAppInfoDO>();
            }
            JSONObject jsonObj = new JSONObject(jsonString);
            HashMap<String, RewardSelectedAppInfoDO> map = new HashMap<String, RewardSelectedAppInfoDO>();
            // Walks the key names by index. Each key maps to an object with appID, localUrl and
            // unlockType; if any field is missing, the JSONException discards the whole result and
            // an empty map is returned.
            for (int i = 0; i < jsonObj.length(); i++) {
                RewardSelectedAppInfoDO infoDO = new RewardSelectedAppInfoDO();
                String infoKey = (String) jsonObj.names().get(i);
                JSONObject subObj = jsonObj.getJSONObject(infoKey);
                infoDO.setAppID(subObj.getString("appID"));
                infoDO.setLocalUrl(subObj.getString("localUrl"));
                infoDO.setUnlockType(subObj.getString("unlockType"));
                map.put(infoKey, infoDO);
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return new HashMap<String, RewardSelectedAppInfoDO>();
        }
    }

    /**
     * 保存奖励App对象信息
     *
     * @param infoMap 奖励App对象信息二维表
     */
    public static void saveSelectedRewardAppInfoDic(HashMap<String, RewardSelectedAppInfoDO> infoMap, Context ctx) {

        try {
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_REWARD_ADDRESS, Context.MODE_PRIVATE);
            JSONObject rootObj = new JSONObject();
            // Builds one sub-object per map key with the same three fields the reader expects; the
            // resulting string replaces the previously stored one.
            for (String infoKey : infoMap.keySet()) {
                JSONObject subObj = new JSONObject();
                RewardSelectedAppInfoDO infoDO = infoMap.get(infoKey);
                subObj.put("appID", infoDO.getAppID());
                subObj.put("localUrl", infoDO.getLocalUrl());
                subObj.put("unlockType", infoDO.getUnlockType());
                rootObj.put(infoKey, subObj);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(Constance.SELECTED_REWARD_APP_INFO, rootObj.toString());
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * 获取已保存的完全插屏或者数字游戏的App及对应信息
     *
     * @return 完全插屏或者数字游戏的App及对应信息, 解析失败时为null
     */
    public static ArrayList<LocalDisplayAppDO> getLocalAppInfoList(Context ctx) {
        try {

            ArrayList<LocalDisplayAppDO> list = new ArrayList<LocalDisplayAppDO>();
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_LOCAL_ADDRESS, Context.MODE_PRIVATE);
            String jsonString = sp.getString(Constance.LOCAL_AD_INFO_KEY, "");

            // An empty stored string yields an empty list, while a parse failure falls through to
            // the null return below, so callers see two different results.
            if (jsonString.length() > 0) {

                JSONObject fatherObj = new JSONObject(jsonString);
                JSONArray jsonList = fatherObj.getJSONArray("array");

                for (int i = 0; i < jsonList.length(); i++) {
                    // Each array element is expected to be an object carrying all five string
                    // fields.
                    JSONObject jsonDO = (JSONObject) jsonList.get(i);
                    LocalDisplayAppDO appDO = new LocalDisplayAppDO();
                    appDO.setAppID(jsonDO.getString("appID"));
                    appDO.setAppStartTimes(jsonDO.getString("startTimes"));
                    appDO.setBeginTime(jsonDO.getString("beginTime"));
                    appDO.setShowTimes(jsonDO.getString("showTimes"));
                    appDO.setShowType(jsonDO.getString("showType"));
                    list.add(appDO);
                }
            }
            return list;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 保存完全插屏或者数字游戏的App及对应信息
     *
     * @param list 完全插屏或者数字游戏的App及对应信息
     */
    public static void saveLocalAppInfoList(List<LocalDisplayAppDO> list, Context ctx) {

        try {
            SharedPreferences sp = ctx.getSharedPreferences(Constance.SHARED_PRENFERENCE_LOCAL_ADDRESS, Context.MODE_PRIVATE);
            // The array is wrapped under the "array" key, matching what getLocalAppInfoList reads
            // back.
            JSONArray jsArray = new JSONArray();
            for (LocalDisplayAppDO appDO : list) {
                JSONObject jsObject = new JSONObject();
                jsObject.put("appID", appDO.getAppID());
                jsObject.put("startTimes", appDO.getAppStartTimes());
                jsObject.put("beginTime", appDO.getBeginTime());
                jsObject.put("showTimes", appDO.getShowTimes());
                jsObject.put("showType", appDO.getShowType());
                jsArray.put(jsObject);
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put("array", jsArray);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(Constance.LOCAL_AD_INFO_KEY, resultObj.toString());
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 弹出显示加载进度框
     *
     * @param ctx     上下文
     * @param title   加载框标题
     * @param message 加载框消息内容
     */

    public static void showLoadingIndicatorInView(Context ctx, String title, String message) {

        ProgressDialog loadingDialog = new ProgressDialog(ctx);
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setIndeterminate(true);
        loadingDialog.show();
        // The dialog is parked in the singleton so dismissLoadingIndicatorFromView can reach it;
        // each call replaces the stored reference.
        PubShareService.getInstance().setPubLoadingView(loadingDialog);
    }

    /**
     * 影藏加载进度框
     *
     * @param ctx 上下文
     */
    public static void dismissLoadingIndicatorFromView(Context ctx) {
        // Dismisses whichever dialog the last show call stored.
        PubShareService.getInstance().getPubLoadingView().dismiss();

    }

    /**
     * 根据Date以及格式获取日期文本
     *
     * @param date         Date对象
     * @param formateString 日期格式
     * @return 根据Date以及格式获取的日期文本
     */

    public static String getTextFromDateAndFormate(Date date, String formateString) {
        // Uses Android's DateFormat pattern syntax on the given date.
        return DateFormat.format(formateString, date).toString();
    }

    /**
     * 根据文本和日期格式获取Date
     *
     * @param text         日期文本
     * @param formateString 日期格式
     * @return 根据文本和日期格式获取的Date
     */
    public static Date getDateFromTextAndFormate(String text, String formateString) throws ParseException {
            // A new formatter is built per call with the default locale; text that does not match
            // the pattern raises ParseException to the caller.
            SimpleDateFormat dateFormate = new SimpleDateFormat(formateString);
            return dateFormate.parse(text);
    }

    /**
     * 保存服务器时间
     *
     * @param serverTime 服务器时间
     */
    public static void saveServerTime(String serverTime) throws ParseException {
        // Unparseable text throws here, before anything is stored, so the previously saved pair
        // stays in effect.
        Date serverDate = getDateFromTextAndFormate(serverTime, Constance.DATE_FORMAT_STRING);
        Date currentDate = new Date();
        if (serverDate == null) {
            serverDate = currentDate;
        }

        // The server time and the local time are stored together, from the same call, so the
        // offset used by calculateCurrentServerTime describes one moment.
        PubShareService.getInstance().setServerTime(serverDate);
        // Both dates are stored together from the same call, so their offset describes a single
        // moment.
        PubShareService.getInstance().setLocalTime(currentDate);
    }

    /**
     * 计算当前服务器时间
     *
     * @return 当前服务器时间文本
     */
    public static String calculateCurrentServerTime() {
        Date currentDate = new Date();
        Date savedLocalTime = PubShareService.getInstance().getLocalTime();
        // Elapsed local time since saveServerTime ran is added to the saved server time. Example:
        // server 10:00:00 saved at local 09:58:00, now local 09:59:30, so the interval is 90 s and
        // the result is 10:01:30.
        long timeInterval = currentDate.getTime() - savedLocalTime.getTime();
        Date savedServerTime = PubShareService.getInstance().getServerTime();
        long currentServerTimeMillis = savedServerTime.getTime() + timeInterval;
        Date currentServerTime = new Date(currentServerTimeMillis);
        return getTextFromDateAndFormate(currentServerTime, Constance.DATE_FORMAT_STRING);
    }

    /**
     * 检查是否安装了APk
     *
     * @param context 上下文
     * @param appID   应用ID
     * @return 是否安装了APk
     */
    public static boolean checkApkExist(Context context, String appID) {

        // Null or empty IDs return false without querying the package manager.
        if (appID == null || "".equals(appID))
            return false;
        boolean isInstalled = false;
        try {

            // The returned info is not used; only whether the lookup throws decides the result.
            // GET_UNINSTALLED_PACKAGES also matches packages uninstalled with their data kept.
            context.getPackageManager()
                    .getApplicationInfo(appID, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * 启动应用
     *
     * @param appid 应用ID
     * @param ctx 上下文
     */
    public static void openApp(String appid, Context ctx) {

        if (checkApkExist(ctx, appid)) {

            PackageInfo packageInfo = null;

            try {
                packageInfo = ctx.getPackageManager().getPackageInfo(appid, 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                return;
            }

            // A MAIN/LAUNCHER intent limited to the package finds its launcher activities.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);

            PackageManager pm = ctx.getPackageManager();
            List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);

            // an installed package may have no launcher activity
            ResolveInfo resolveInfo = apps.isEmpty() ? null : apps.get(0);
            if (resolveInfo != null) {
                // The first matching activity becomes an explicit component, so exactly that
                // activity is started.
                String pkgName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;

                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                ComponentName componentName = new ComponentName(pkgName, className);

                launchIntent.setComponent(componentName);

                ctx.startActivity(launchIntent);
            }
        }
    }

    /**
     * 保存完全插屏或者数字游戏的App及对应信息
     *
     * @param appID   应用ID
     * @param alertType 弹出形式
     * @param ctx 上下文
     */
    public static void saveDisplayInfoWithAppIDAndAlertType(String appID, String alertType, Context ctx) {

        List<LocalDisplayAppDO> infoList = getLocalAppInfoList(ctx);
        boolean containsApp = false;

        // Scans the stored display records for ones matching the current launch count, app ID and
        // show type.
        for (LocalDisplayAppDO infoDO : infoList) {
            // Every matching record has its show count incremented, e.g. "3" becomes "4"; the
            // comparison calls getStartTimes each time, so the counter must already reflect this
            // launch.
            if (infoDO.getAppStartTimes().equals(getStartTimes(ctx))
                    && infoDO.getAppID().equals(appID)
                    && infoDO.getShowType().equals(alertType)) {
                int times = Integer.parseInt(infoDO.getShowTimes());
                times++;
                infoDO.setShowTimes(String.valueOf(times));
                containsApp = true;
            }
        }

        // With no match, a new record starts with a show count of "1" and a begin time from
        // calculateCurrentServerTime, which needs saveServerTime to have run earlier.
        if (!containsApp) {
            LocalDisplayAppDO infoDO = new LocalDisplayAppDO();
            infoDO.setAppID(appID);
            infoDO.setAppStartTimes(getStartTimes(ctx));
            infoDO.setShowTimes("1");
            infoDO.setBeginTime(SpreadUtil.calculateCurrentServerTime());
            infoDO.setShowType(alertType);
            infoList.add(infoDO);
        }
        // The whole list, updated or extended, is written back and replaces the stored one.
        saveLocalAppInfoList(infoList, ctx);
    }

}
