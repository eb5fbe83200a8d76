/*
 * Builds request URLs for the spread server and sends them on AsyncTasks, reporting results to one
 * delegate. The static builders join app ID, version, device ID (sent twice) and device type into
 * a query string placed after a server address constant. appendUrlWithParams then adds more
 * key=value pairs. sendHttpRequest and getHttpRequest each start a new task and keep only the
 * latest one in request or requestGet for cancel(). Each task calls the delegate from
 * onPostExecute or onCancelled, which AsyncTask runs on the main thread, so setDelegate must be
 * called before any send.
 */
package com.g6677.spread.service;

import android.content.Context;
import android.os.AsyncTask;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.util.SpreadUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class NetService {

	public NetServiceDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(NetServiceDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * 获取公共RequestString的拼接串(URL最后一个参数)
	 * @param ctx
	 */
	public static String getCommonRequestStringComponent(Context ctx) {
		String appID = SpreadUtil.getAppID(ctx);
		String appVersion = SpreadUtil.getAppVersion(ctx);
		String deviceID = SpreadUtil.getDeviceID(ctx);
		String devicePlatform = SpreadUtil.getDeviceType(ctx);
		
		// Both deviceMAC and deviceID carry the device ID value, and language and country are
		// fixed strings rather than the system's.
		String urlComponent = "appId=" + appID
							+ "&appVersion=" + appVersion + "&deviceMAC="
							+ deviceID + "&deviceID="
							+ deviceID + "&deviceType=" + devicePlatform
							+ "&language=en&country=US";
		
		String finalComponent = null;
		PubShareService sharedManager = PubShareService.getInstance();
		// The backup address is chosen only when PubShareService asks for it; the query part is
		// the same either way.
		if (!sharedManager.isShoudUseBackupUrl()) {
			// The address constant is prefixed with no separator, so it must already end where the
			// query begins.
			finalComponent = Constance.SPREAD_SERVER_ADDRESS + urlComponent;
		} else {
			finalComponent = Constance.SPREAD_SERVER_BACKUP_ADDRESS + urlComponent;
		}
		return finalComponent;
	}
	
	/**
	 * 获取公共RequestString的拼接串(奖励信息上传)(URL最后一个参数)
	 * @param ctx
	 */
	public static String getRewardUploadCommonRequestStringComponent(Context ctx) {
		// Unlike the common component, this sends the device ID under "mac", uses the no-argument
		// getDeviceType and never switches to a backup address.
		String appID = SpreadUtil.getAppID(ctx);
		String appVersion = SpreadUtil.getAppVersion(ctx);
		String deviceID = SpreadUtil.getDeviceID(ctx);
		String devicePlatform = SpreadUtil.getDeviceType();
		
		String urlComponent = "appId=" + appID
							+ "&appVersion=" + appVersion + "&mac="
							+ deviceID + "&deviceID="
							+ deviceID + "&deviceType=" + devicePlatform
							+ "&language=en&country=US";
		
		return Constance.SPREAD_SERVER_REWARD_UPLOAD_ADDRESS + urlComponent;
	}
	
	/**
	 * 获取公共RequestString的拼接串 (奖励信息效验) (URL最后一个参数)
	 * @param ctx
	 */
	public static String getRewardCheckRequestStringComponent(Context ctx) {
		// Same parameters as the reward upload; only the address constant differs.
		String appID = SpreadUtil.getAppID(ctx);
		String appVersion = SpreadUtil.getAppVersion(ctx);
		String deviceID = SpreadUtil.getDeviceID(ctx);
		String devicePlatform = SpreadUtil.getDeviceType();
		
		String urlComponent = "appId=" + appID
							+ "&appVersion=" + appVersion + "&mac="
							+ deviceID + "&deviceID="
							+ deviceID + "&deviceType=" + devicePlatform
							+ "&language=en&country=US";
		
		return Constance.SPREAD_SERVER_REWARD_CHECK_ADDRESS + urlComponent;
	}
	
	/**
	 * 获取公共RequestString的拼接串 (奖励) (URL最后一个参数)
	 * @param ctx
	 */
	public static String getRewardCommonRequestStringComponent(Context ctx) {
		// Same parameters again, under the reward address constant.
		String appID = SpreadUtil.getAppID(ctx);
		String appVersion = SpreadUtil.getAppVersion(ctx);
		String deviceID = SpreadUtil.getDeviceID(ctx);
		String devicePlatform = SpreadUtil.getDeviceType();
		
		String urlComponent = "appId=" + appID
							+ "&appVersion=" + appVersion + "&mac="
							+ deviceID + "&deviceID="
							+ deviceID + "&deviceType=" + devicePlatform
							+ "&language=en&country=US";
		
		return Constance.SPREAD_SERVER_REWARD_ADDRESS + urlComponent;
	}
	
	/**
	 * 获取公共RequestString的拼接串 (URL参数转换字符串)
	 * @param url
	 * @param params
	 */
	public static String appendUrlWithParams(String url, HashMap<String, String> params) { 
		// Each pair is appended as "&key=value", with values used as they are, in HashMap
		// iteration order. For example, {action=startMore} on base B gives "B&action=startMore".
		// An empty map returns url unchanged.
		StringBuffer urlBuffer = new StringBuffer(url); 
		for (String key : params.keySet()) { 
			urlBuffer.append("&"); 
			urlBuffer.append(key); 
			urlBuffer.append("="); 
			urlBuffer.append(params.get(key)); 
		} 
		return urlBuffer.toString(); 
	} 

	/**
	 * 获取公共RequestString的拼接串(更多)(URL最后一个参数接串)
	 * @param ctx
	 */
	public static String getMoreRequestUrl(Context ctx) {
		// Result: the common component followed by "&action=startMore".
		String urlString = NetService.getCommonRequestStringComponent(ctx);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "startMore");
		
		return NetService.appendUrlWithParams(urlString, params);
	}
	
	public void sendHttpRequest(final String urlString, final int timeInterval) {
		// Shared by both task kinds and read when a task connects, so a later send can change the
		// timeout of a task that has not yet connected.
		timeoutInterval = timeInterval;
		// The earlier task, if any, keeps running and still reports to the delegate; only the
		// reference is replaced.
		request = new SpreadHttpRequest();
		request.execute(urlString);
	}
	
	/**
	 * Cancels the latest request of each kind that was sent.
	 */
	public void cancel () {
		if (request != null) {
			// Cancelling with interruption also makes readStream's per-line isCancelled check
			// throw, which ends the read.
			request.cancel(true);
		}
		if (requestGet != null) {
			requestGet.cancel(true);
		}
	}
	
	public void getHttpRequest(final String urlString, final int timeInterval) {
		timeoutInterval = timeInterval;
		requestGet = new GetHttpRequest();
		requestGet.execute(urlString);
	}
	
	/**
	 * Explicit GET request that joins body lines with no separator and, on failure, passes the
	 * requested URL to the delegate as the message.
	 */
	class GetHttpRequest extends AsyncTask<String, Integer, Boolean>{

		/**
		 * Kept so that didFailToReceiveResponse can name the URL that failed.
		 */
		private String url;
		private String responseString;
		
		private String readStream (final InputStream in) throws IOException {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		    StringBuilder response = new StringBuilder();
		    String line = null;
		    while ((line = reader.readLine()) != null) {
		    	// Checked on each line so cancel() stops a long body; the IOException becomes a
		    	// false result.
		    	if (isCancelled()) {
		    		throw new IOException();
		    	}
		    	response.append(line);
		    }
		    reader.close();
		    return response.toString();
		}
		
		private boolean sendRequest(final String requestString) {
			url = requestString;
			boolean succ = true;
			HttpURLConnection urlConn = null;
			try {
				URL url = new URL(requestString);
				urlConn = (HttpURLConnection) url.openConnection();
				urlConn.setRequestMethod("GET");
				// The value is in milliseconds, as HttpURLConnection expects; no read timeout is
				// set.
				urlConn.setConnectTimeout(timeoutInterval);

				int respCode= urlConn.getResponseCode();
				// Any status other than 200 counts as failure, and its body is not read.
				if (respCode != HttpURLConnection.HTTP_OK) {
					throw new IOException();
				} else {
					InputStream in = urlConn.getInputStream();
					responseString = readStream(in);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				succ = false;
			} finally {
				// Runs on success and on failure, so the connection is always released once it was
				// opened.
				if (urlConn != null) {
					urlConn.disconnect();
				}
			}
			return succ;
		}
		
		@Override
		protected Boolean doInBackground(String... urls) {
			Boolean b;
			
			// An execute call with no URL gives false, which is reported as a failure.
			if (urls.length > 0) {
				String path = urls[0];
				b = sendRequest(path);
			} else {
				b = false;
			}
			return b;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// An empty body still counts as a response and reaches the delegate.
				if (responseString != null) {
					delegate.didReceiveResponse(responseString, NetService.this);
				}
			} else {
				if (isCancelled()) {
					delegate.didCancelUrlConnectiong(NetService.this);
				} else {
					delegate.didFailToReceiveResponse(url, NetService.this);
				}
			}
		}

		// A cancelled task gets this call instead of onPostExecute.
		@Override
		protected void onCancelled(Boolean result) {
			delegate.didCancelUrlConnectiong(NetService.this);
		}
	}
	
	/**
	 * Request that uses HttpURLConnection's default GET method, keeps line ends as '\r' and
	 * reports failures with a fixed message instead of the URL.
	 */
	class SpreadHttpRequest extends AsyncTask<String, Integer, Boolean>{

		private String responseString;
		
		private String readStream (final InputStream is) throws IOException {
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			StringBuffer response = new StringBuffer();
			String line = null;
			while ((line = rd.readLine()) != null) {
				if (isCancelled()) {
		    		throw new IOException();
		    	}
				response.append(line);
			    // Each line is followed by '\r', so a body "a\nb\n" reads back as "a\rb\r".
			    response.append('\r');
			}
			rd.close();
			return response.toString();
		}
		
		private boolean sendRequest(final String requestString) {
			boolean succ = true;
			HttpURLConnection urlConn = null;
			try {
				URL url = new URL (requestString);
				urlConn = (HttpURLConnection) url
						.openConnection();
				urlConn.setConnectTimeout(timeoutInterval);
				// Connects explicitly before reading the status; the timeout set above applies to
				// this step.
				urlConn.connect();

				int respCode = urlConn.getResponseCode();
				if (respCode != HttpURLConnection.HTTP_OK) {
					throw new IOException();
				} else {
					InputStream is = urlConn.getInputStream();
					responseString = readStream(is);
				}
				
			} catch (IOException ex) {
				ex.printStackTrace();
				succ = false;
			} finally {
				if (urlConn != null) {
					urlConn.disconnect();
				}
			}
			return succ;
		}
		
		@Override
		protected Boolean doInBackground(String... urls) {
			Boolean b;
			if (urls.length > 0) {
				String path = urls[0];
				b = sendRequest(path);
			} else {
				b = false;
			}
			return b;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				if (responseString != null) {
					delegate.didReceiveResponse(responseString, NetService.this);
				}
			} else {
				if (isCancelled()) {
					delegate.didCancelUrlConnectiong(NetService.this);
				} else {
					// A fixed message is passed because this task does not keep the URL.
					delegate.didFailToReceiveResponse("Failed to get response.", NetService.this);
				}
			}
		}

		// A cancelled task gets this call instead of onPostExecute.
		@Override
		protected void onCancelled(Boolean result) {
			delegate.didCancelUrlConnectiong(NetService.this);
		}
	};
	
	/**
	 * Milliseconds, overwritten by every send.
	 */
	private int timeoutInterval;
	/**
	 * Every callback goes here with no null check, so it must be set before a task finishes.
	 */
	private NetServiceDelegate delegate;
	/**
	 * Latest task from sendHttpRequest; the only one cancel() can reach.
	 */
	private SpreadHttpRequest request;
	/**
	 * Latest task from getHttpRequest; the only one cancel() can reach.
	 */
	private GetHttpRequest requestGet;
}
