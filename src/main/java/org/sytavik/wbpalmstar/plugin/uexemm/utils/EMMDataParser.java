/*
 * Turns server JSON into plugin objects, resolves widget paths, and joins name/value pairs into a
 * form-style string. Each parser catches and logs its own exceptions, so bad input never reaches
 * the caller; instead each method falls back in its own way: a default-filled object, a partly
 * filled list, or null. parseJson2NameValuePairs and NameValuePairList2Sting work as a pair: the
 * first flattens a JSON object into pairs, and the second joins them as key=value separated by
 * '&'.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sytavik.wbpalmstar.base.BUtility;
import org.sytavik.wbpalmstar.plugin.uexemm.EMMAgent;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.AppCanCertInfo;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.DomainInfo;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.EMMWidgetStatus;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

public class EMMDataParser {
	
	/**
	 * Used only as the log tag for the warning in parseAccessToken.
	 */
	private static final String TAG = "EMMJsonParser";

	private static final boolean DEBUG = true;

	public static AppCanCertInfo parseCertInfoJson(String jsonStr) {
		// Created before parsing, so unparseable text still returns this object with no setters
		// applied, never null. Missing keys get optBoolean's false or optString's empty string.
		AppCanCertInfo mCertInfo = new AppCanCertInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			mCertInfo.setIsCaAuth(json.optBoolean("isCertificate", false));
			mCertInfo.setCertPwd(json.optString("certPwd"));
			mCertInfo.setCaUrl(json.optString("caurl"));
			mCertInfo.setCheckCode(json.optString("cerCheckCode"));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.oe("parseCertInfoJson", e);
		}

		return mCertInfo;
	}
	/**
	 * 解析域信息的json
	 * */
	public  List<DomainInfo> parseDomainInfosJson(String jsonStr) {
		// The strict getters throw on the first missing key and end the loop, but entries added
		// before it stay. For example, if the third domain lacks canReg, the list holds two
		// entries. Unlike the other parsers, this is an instance method.
		List<DomainInfo> domainInfoList = new ArrayList<DomainInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject jsonObj = json.getJSONObject("info");
			JSONArray domains = jsonObj.getJSONArray("domains");
			for (int i = 0; i < domains.length(); i++) {
				JSONObject domainJson = domains.getJSONObject(i);
				DomainInfo domainInfo = new DomainInfo();
				domainInfo.setDomainId(domainJson.getString("domainId"));
				domainInfo.setDomainName(domainJson.getString("domainName"));
				domainInfo.setCanReg(domainJson.getString("canReg"));
				domainInfoList.add(domainInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.oe("parseDomainInfosJson: "+jsonStr, e);
		}
		return domainInfoList;
	}

	/**
	 * 解析开机启动汇报的json
	 * */
	public static EMMWidgetStatus parseStartReportJsonResult(String jsonStr) {
		// Missing keys become empty strings through optString. Only text that is not a JSON object
		// reaches the catch, which makes the method return null.
		try {
			JSONObject json = new JSONObject(jsonStr);
			String status = json.optString("status");
			String info = json.optString("info");
			
			String reportMethod = json.optString("reportMethod");
			String pushMes = json.optString("pushMes");
			String mySpaceStatus = json.optString("mySpaceStatus");
			String mySpaceMoreApp = json.optString("mySpaceMoreApp");
			String widgetStatus = json.optString("widgetStatus");
			String widgetAdStatus = json.optString("widgetAdStatus");
			String appParam = json.optString("appParam");
			String eraseData = json.optString("eraseData");
			String newAppUrl = json.optString("newAppUrl");
			String strategyId = json.optString("strategyId");
			
			String pkgType = json.optString("pkgType");
			String authType = json.optString("authType");
			String widgetPlugins = json.optString("widgetPlugins");
			String widgetWnds = json.optString("widgetWnds");
			
			String forceUpdate = json.optString("forceUpdate");
			String needConfirm = json.optString("needConfirm");
			// When needConfirm is absent or empty, it is derived as the inverse of forceUpdate:
			// "FALSE" gives "true", "true" gives "false", and a missing forceUpdate gives "false".
			if (TextUtils.isEmpty(needConfirm)) {
				needConfirm = String.valueOf("false".equalsIgnoreCase(forceUpdate));
			}
			String auditType = json.optString("auditType");
			String updateHints = json.optString("updateHints");
			String closeHints = json.optString("closeHints");
			
			// Every argument is a String passed by position, so reordering them swaps fields
			// without a compile error. strategyId is read with the report fields but passed last.
			return new EMMWidgetStatus(status, info, pushMes,
					widgetStatus, reportMethod,
					mySpaceStatus, mySpaceMoreApp, widgetAdStatus, appParam,
					eraseData, newAppUrl, pkgType, authType, widgetPlugins,
					widgetWnds,needConfirm,forceUpdate,auditType,updateHints,closeHints,strategyId);
			
		} catch (JSONException e) {
			LogUtils.oe("parseStartReportJsonResult", e);
			LogUtils.o("error jsonStr: "+jsonStr);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析json格式的字符串到List<NameValuePair>数组。
	 * @param jsonStr
	 * @return
	 */
	public static List<NameValuePair> parseJson2NameValuePairs(String jsonStr) {
		// Stays null when parsing fails, so callers get null, while "{}" gives an empty list.
		List<NameValuePair> nameValuePairs = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			nameValuePairs = new ArrayList<NameValuePair>();
			Iterator<String> it = json.keys(); // 获得json里面的key的集合
			while (it.hasNext()) {
				String key = it.next();
				// optString turns non-string values into text; for example, 5 becomes "5" and a
				// nested object becomes its JSON text.
				String value = json.optString(key);
				nameValuePairs.add(new BasicNameValuePair(key, value));
				LogUtils.logDebug(DEBUG, key+" "+value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nameValuePairs;
	}

	public static EMMAgent.LoginInfo parseLoginInfoJson(String jsonStr) {
		// Built before parsing, so malformed text returns a LoginInfo with no user name set. A
		// missing loginName sets an empty string.
		EMMAgent.LoginInfo mLoginInfo = new EMMAgent.LoginInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			mLoginInfo.setUserName(json.optString("loginName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mLoginInfo;
	}


	/**
	 * 解析accessToken
	 * @param result
	 * @return
	 */
	public static String parseAccessToken(String result) {
		// Stays null, with only a warning logged, when the text is malformed or when info or
		// accessToken is missing.
		String accessToken = null;
		try {
			JSONObject json = new JSONObject(result);
			accessToken = json.getJSONObject("info").getString("accessToken");
		} catch (Exception e) {
			LogUtils.w(TAG, "parseAccessToken Exception: " + e.getMessage());
		}
		return accessToken;
	}

	

	/**
	 * 路径的转换
	 * @param mCurWData
	 * @param srcPath
	 * @return
	 */
	public static String parsePath(WWidgetData mCurWData, String srcPath) {
		String path = null;
		if (srcPath.startsWith("wgt://")) {
			path = BUtility.makeRealPath(srcPath, mCurWData.m_widgetPath, mCurWData.m_wgtType);
		} else if (srcPath.startsWith("/")) {
			path = srcPath;
		}
		return path;
	}

	/**
	 * List<NameValuePair>转成String数据
	 * 
	 * @param nameValuePairs
	 * @return
	 */
	public static String NameValuePairList2Sting(List<NameValuePair> nameValuePairs) {
		// Names and values are appended verbatim; for example, [(a,1),(b,2)] gives "a=1&b=2". A
		// null value appears as the text "null".
		StringBuilder mPostData = new StringBuilder();
		for (NameValuePair nameValue : nameValuePairs) {
			mPostData.append(nameValue.getName()).append("=");
			mPostData.append(nameValue.getValue()).append("&");
		}
		//去掉最后一个"&"
		if (mPostData.length() > 0) {
			mPostData.deleteCharAt(mPostData.length()-1);
		}
		return mPostData.toString();
	}

}
