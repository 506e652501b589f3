/*
 * Gathers values the plugin reports about the device and app: a timestamped app verify code, a hex
 * string derived from the package signature, the manufacturer, a coarse network label, and the app
 * name with version. It also makes sure login JSON carries an isFirstLogin field and persists
 * login results. The methods share no state; their only side effects are SharedPreferences writes,
 * appName into the caller's named file and loginPropertyResult into the "app" file.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.HexConverter;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.MD5Encryption;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.PEncryption;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.SignatureUtils;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

public class EMMUtils {

    /**
     * 获取appVerifyCode
     *
     * @param wData
     * @param timeStamp
     * @return
     */
    public static String getAppVerifyCode(WWidgetData wData, String timeStamp) {
        // 计算MD5(appid:appkey:当前时间)
        String appId = wData.m_appId;
        String appKey = wData.m_appkey;
        // For example, appId "a1", appKey "k1" and timeStamp "123" give the MD5 of "a1:k1:123"
        // followed by ";123", so the timestamp travels in clear beside the digest.
        String appVerifyCode = appId + ":" + appKey + ":" + timeStamp;
        return MD5Encryption.getMD5Code(appVerifyCode) + ";" + timeStamp;
    }

    public static String getEncryptAppSign(Context context) {
        // 获取包签名
        String curAppSign = SignatureUtils.getCurrentAppIdentifier(context);
        byte[] curStrBytes = curAppSign.getBytes();

        // The identifier's bytes pass through PEncryption.os_decrypt keyed by the package name and
        // are then hex-encoded, so the output depends on both the signature and the package name.
        byte[] encryptedBytes = PEncryption.os_decrypt(curStrBytes, curStrBytes.length, context.getPackageName());
        return HexConverter.BinaryToHexString(encryptedBytes);
    }

    /**
     * 获取设备制造商
     *
     * @return
     */
    public static String getManufacturerName() {
        return Build.MANUFACTURER;
    }

    public static String getNetName(Context activity) {
        // Null is returned for a null context, no available active network, a SecurityException, a
        // type other than Wi-Fi or mobile, or an unlisted mobile type such as LTE.
        String netName = null;
        if (activity != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
                    if (networkinfo != null && networkinfo.isAvailable()) {
                        switch (networkinfo.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                netName = "WIFI";
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                                // EDGE, GPRS, CDMA and 1xRTT map to "GPRS", and the UMTS, HSPA and
                                // EVDO variants listed map to "3G".
                                switch (telephonyManager.getNetworkType()) {
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                        netName = "GPRS";
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                        netName = "3G";
                                        break;
                                }
                                break;
                        }
                    }
                }
            } catch (SecurityException e) {
                // A permission failure from either system service ends here, so the method reports
                // null instead of failing.
                netName = null;
            }
        }
        return netName;
    }

    /**
     * 获取应用名和版本号
     *
     * @return
     */

    public static String getAppNameVer(Context activity, String spName, String version) {
        // Returns "label;version", for example "Mail;1.0", and as a side effect stores the label
        // under "appName" in the spName file. If the package lookup fails, nothing is stored and
        // null is returned.
        PackageManager pm = activity.getPackageManager();
        String appNameVersion = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            String appName = packageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();

            SharedPreferences preferences = activity.getSharedPreferences(spName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("appName", appName);
            editor.commit();
            appNameVersion = appName + ";" + version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appNameVersion;
    }

    /**
     * 添加 isFirstLogin
     * @param loginInfo
     * @return
     */
    public static String addIsFirstLogin(String loginInfo) {
    	// Adds isFirstLogin as false only when the key is absent, so an existing true is kept; for
    	// example, {"u":"x"} becomes {"u":"x","isFirstLogin":false}. Malformed input is returned
    	// unchanged.
    	JSONObject loginJson = null;
        try {
            loginJson = new JSONObject(loginInfo);
            if(!loginJson.has("isFirstLogin"))
            {
            	loginJson.put("isFirstLogin", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginJson == null ? loginInfo : loginJson.toString();
    }
    /**
     * 缺少 isFirstLogin 时补上 false
     * @param loginInfo
     * @return
     */
    public static String removeIsFirstLogin(String loginInfo) {
    	// Performs the same steps as addIsFirstLogin, so its output for any input is identical to
    	// that method's.
    	JSONObject loginJson = null;
    	try {
    		loginJson = new JSONObject(loginInfo);
    		if(!loginJson.has("isFirstLogin"))
    		{
    			loginJson.put("isFirstLogin", false);
    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return loginJson == null ? loginInfo : loginJson.toString();
    }
    
    /**
     * 保存登录属性结果
     * @param result
     */
    public static void saveLoginPropertyResult(Context context,String result){
		SharedPreferences sp = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		// commit writes synchronously and overwrites any earlier result. A null result removes the
		// key, since putString with null acts as a removal.
		sp.edit().putString("loginPropertyResult", result).commit();
	}

}
