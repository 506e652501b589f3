/*
 * Computes and stores per-app tokens in SharedPreferences. Access tokens live in the "accessToken"
 * file under "accessToken_" plus the app ID, and the save, get and remove methods must build that
 * key the same way; get and remove fall back to the widget's app ID when none is passed. Soft and
 * device tokens are MD5 digests of the MAC address, telephony device ID and CPU serial. The device
 * token is computed once and then read from its cache, while the soft token is recomputed and
 * overwritten on every call.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.sytavik.wbpalmstar.plugin.uexemm.encryption.MD5Encryption;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

public class EMMTokenUtils {
	private static final boolean DEBUG = true;
	/**
	 * 保存AccessToken
	 * @param context
	 * @param appId
	 * @param accessToken
	 */
	public static void saveAccessToken(Context context, String appId, String accessToken){
		// A null or empty token is skipped rather than stored, so any earlier token for this appId
		// stays in place.
		if (TextUtils.isEmpty(accessToken)) {  
			LogUtils.logDebug(DEBUG, "accessToken为空");
		}else{
			SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);  
	        SharedPreferences.Editor editor = sp.edit();
	        // A null appId is concatenated as "null", giving the key "accessToken_null".
	        editor.putString("accessToken_" + appId, accessToken);  
	        editor.commit();  
		}
	}
	/**
	 * 获取access token
	 * @param appId 传递过来的appId,如果为空则取数据库appId
	 * @param wData 数据库wData
	 * @param context
	 * @return accessToken
	 */
	public static String getAccessTokenByAppId(String appId, WWidgetData wData, Context context) {
		// The result is an empty string both when nothing is stored and when an exception is
		// caught. For example, if appId and wData are both null, the NullPointerException ends
		// here.
		String accessToken = "";
		try {
			SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
	         if(appId == null)
	        	 appId = wData.m_appId;            
	        accessToken = sp.getString("accessToken_" + appId, "");  
	        LogUtils.log("getAccessTokenByAppId success");
		} catch (Exception e) {
			LogUtils.log("getAccessTokenByAppId failed: " + e.getMessage());
		}
		return accessToken;
	}
	/**
	 * 删除本地accesstoken
	 * @param appId
	 * @param wData
	 * @param context
	 */
	public static void removeAccessTokenByAppId(String appId, WWidgetData wData, Context context) {
		try {
			SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);            
	         // Uses the same fallback as getAccessTokenByAppId, so removal targets the key that
	         // lookup reads.
	         if(appId == null)
	        	 appId = wData.m_appId;            
	        SharedPreferences.Editor editor = sp.edit();  
		    editor.remove("accessToken_" + appId);
	    	editor.commit();  
	        LogUtils.log("removeAccessTokenByAppId success");
		} catch (Exception e) {
			LogUtils.log("removeAccessTokenByAppId failed: " + e.getMessage());
		}
	}
	/**
	 * 获取子应用软令牌。
	 * @param activity
	 * @return
	 */
	public static String getSoftToken(Context activity,String appKey,String spName) {

		// 取出token记录
		SharedPreferences preferences = activity.getSharedPreferences(spName,
				Context.MODE_PRIVATE);
		// The stored softToken is never read here. Each call recomputes it and overwrites the
		// saved value.
		// 重新计算softToken
		String softToken = getWidgetSoftToken(activity,appKey);
		// 重新保存softToken
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("softToken", softToken);
		editor.commit();

		return softToken;
	}
	
	/**
	 * 获取MD5加密结果
	 * 软令牌=md5（mac地址，设备ID，cpu序列号，appkey）
	 * 
	 * @return
	 */
	public static String getWidgetSoftToken(Context activity,String appKey) {
		// The slot order is MAC, device ID, CPU serial, appKey, and changing it changes the
		// digest. If a call throws, later slots stay null; for example, a failing getDeviceId also
		// leaves appKey unset.
		String[] val = new String[4];// mac地址, 设备ID, CPU序列号, appkey


		try {
			// 获取mac地址。
			val[0] = DeviceInfo.getMacAddress(activity);
			// 获取设备ID。
			TelephonyManager tm = (TelephonyManager) activity
			.getSystemService(Context.TELEPHONY_SERVICE);
			val[1] = tm.getDeviceId();
			// 获取CPU序列号。
			val[2] = DeviceInfo.getCPUSerial();
			val[3] =appKey;

		} catch (Exception e) {
			LogUtils.o(LogUtils.getLineInfo() + e.getMessage());
		}
		LogUtils.o(LogUtils.getLineInfo() + "MAD add:" + val[0]
				+ "; telephoney deviceId:" + val[1] + "; CPU serial:" + val[2]);

		// 计算MD5
		return MD5Encryption.getMD5Code(val);

	}

	/**
	 * 获取MD5加密结果，计算device token
	 * 设备识别码 = md5（mac地址，设备ID，cpu序列号）
	 * 
	 * @return
	 */
	public static String getDeviceToken(Context activity,String name) {
		// 取出token记录
		SharedPreferences preferences = activity.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		// Null means no token has been cached yet. Once stored, the cached value is returned
		// unchanged, even if the device values would now hash differently.
		String deviceToken = preferences.getString("deviceToken", null);

		// 重新计算deviceToken

		if (deviceToken == null) {
			// Uses the same identifiers as the soft token but without appKey. Failures are
			// ignored, and the digest of whatever slots were filled is still cached.
			String[] val = new String[3];// mac地址, 设备ID, CPU序列号

			try {
				// 获取mac地址。

				val[0] = DeviceInfo.getMacAddress(activity);
				// 获取设备ID。
				TelephonyManager tm = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				val[1] = tm.getDeviceId();
				// 获取CPU序列号。
				val[2] = DeviceInfo.getCPUSerial();
			} catch (Exception e) {
			}

			// 计算MD5
			deviceToken = MD5Encryption.getMD5Code(val);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("deviceToken", deviceToken);
			editor.commit();

		}

		return deviceToken;
	}
	
	
	/**
	 * 计算MD5(appid:appkey)
	 * 
	 * @param appid
	 * @param appkey
	 * @return
	 */
	public static String getAppIdAppKeyMD5(String appid, String appkey) {
		LogUtils.i("report",appid);
		String[] value = new String[1];
		// For example, appid "a1" and appkey "k1" hash the single string "a1:k1".
		value[0] = appid + ":" + appkey;
		return MD5Encryption.getMD5Code(value);
	}
}
