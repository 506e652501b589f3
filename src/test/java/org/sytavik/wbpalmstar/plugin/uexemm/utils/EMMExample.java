/*
 * Runs every parser, token and utility helper once on a prepared device and widget and prints each
 * result, as a host engine would call them. The calls share one Application, so tokens and
 * preferences saved early are read by later steps.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import android.app.Application;

import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.AppCanCertInfo;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.DomainInfo;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.EMMWidgetStatus;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

/**
 * Plays the host engine: a widget and a phone, then each utility once. Run it with
 * mvn -q test -Dtest=EMMExample
 */
@RunWith(RobolectricTestRunner.class)
public class EMMExample {

	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		// Must come before the token and signature calls, which read the MAC, the device id and
		// the package signature that this sets.
		PhoneSetup.setUp(app);
		WWidgetData widget = new WWidgetData();
		// The utilities below read only these three widget fields.
		widget.m_appId = "10086";
		widget.m_appkey = "b3f1c2d4-app-key";
		widget.m_widgetPath = "/data/data/org.robolectric.default/widgets/10086";

		AppCanCertInfo cert = EMMDataParser.parseCertInfoJson(
				"{\"isCertificate\":true,\"certPwd\":\"123456\",\"caurl\":\"https://emm.example/ca.p12\",\"cerCheckCode\":\"c7\"}");
		print("parseCertInfoJson", cert.isCaAuth() + " " + cert.getCertPwd() + " " + cert.getCaUrl() + " " + cert.getCheckCode());
		StringBuilder domains = new StringBuilder();
		// Both domains carry canReg, so both are printed, unlike the parser test where an
		// incomplete entry stops the list.
		for (DomainInfo d : new EMMDataParser().parseDomainInfosJson("{\"info\":{\"domains\":["
				+ "{\"domainId\":\"1\",\"domainName\":\"sales\",\"canReg\":\"true\"},"
				+ "{\"domainId\":\"2\",\"domainName\":\"hr\",\"canReg\":\"false\"}]}}")) {
			domains.append(d.getDomainId()).append('/').append(d.getDomainName()).append('/').append(d.getCanReg()).append(' ');
		}
		print("parseDomainInfosJson", domains.toString().trim());
		// The report has no needConfirm and forceUpdate is "false", so the printed needConfirm is
		// "true".
		EMMWidgetStatus status = EMMDataParser.parseStartReportJsonResult(
				"{\"status\":\"ok\",\"widgetStatus\":\"1\",\"forceUpdate\":\"false\",\"newAppUrl\":\"https://emm.example/app.zip\"}");
		print("parseStartReportJsonResult", "status=" + status.getStatus() + " widgetStatus=" + status.getWidgetStatus()
				+ " forceUpdate=" + status.getForceUpdate() + " needConfirm=" + status.getNeedConfirm() + " newAppUrl=" + status.getNewAppUrl());
		// The number 1 for platform comes back as the text "1".
		List<NameValuePair> pairs = EMMDataParser.parseJson2NameValuePairs("{\"appId\":\"10086\",\"platform\":1}");
		print("parseJson2NameValuePairs", pairs);
		print("NameValuePairList2Sting", EMMDataParser.NameValuePairList2Sting(pairs));
		print("parseLoginInfoJson", EMMDataParser.parseLoginInfoJson("{\"loginName\":\"alice\"}").getUserName());
		String accessToken = EMMDataParser.parseAccessToken("{\"status\":\"ok\",\"info\":{\"accessToken\":\"at-5f2e9a\"}}");
		print("parseAccessToken", accessToken);
		print("parsePath", EMMDataParser.parsePath(widget, "wgt://config.xml"));

		EMMTokenUtils.saveAccessToken(app, widget.m_appId, accessToken);
		// With a null app id, the widget's m_appId is used, so this prints the token saved just
		// above.
		print("getAccessTokenByAppId(null)", EMMTokenUtils.getAccessTokenByAppId(null, widget, app));
		EMMTokenUtils.removeAccessTokenByAppId(widget.m_appId, widget, app);
		// The quotes make the result visible: after removal the lookup gives an empty string.
		print("after removeAccessTokenByAppId", "\"" + EMMTokenUtils.getAccessTokenByAppId(null, widget, app) + "\"");
		// Besides returning it, the soft token is also saved in the preferences named emm.
		print("getSoftToken", EMMTokenUtils.getSoftToken(app, widget.m_appkey, "emm"));
		print("getDeviceToken", EMMTokenUtils.getDeviceToken(app, "emm"));
		print("gezUfuHvSmcUhlVL8", EMMTokenUtils.getAppIdAppKeyMD5(widget.m_appId, widget.m_appkey));

		// The time text is passed through as given, so the output is the hash, a semicolon, then
		// this same text.
		print("getAppVerifyCode", EMMUtils.getAppVerifyCode(widget, "1765872000000"));
		print("getEncryptAppSign", EMMUtils.getEncryptAppSign(app));
		print("getManufacturerName", EMMUtils.getManufacturerName());
		// PhoneSetup makes Wi-Fi the active network, so this prints WIFI.
		print("getNetName", EMMUtils.getNetName(app));
		// Prints the label set by PhoneSetup joined to the version, EMM Demo;1.0.3.
		print("getAppNameVer", EMMUtils.getAppNameVer(app, "emm", "1.0.3"));
		print("addIsFirstLogin", EMMUtils.addIsFirstLogin("{\"loginName\":\"alice\"}"));
		// isFirstLogin is already present, so the text comes back unchanged, as addIsFirstLogin
		// would return it.
		print("removeIsFirstLogin", EMMUtils.removeIsFirstLogin("{\"isFirstLogin\":true}"));
		EMMUtils.saveLoginPropertyResult(app, "{\"status\":\"ok\"}");
		// The result goes to the preferences named app, whatever name the other calls use.
		print("saveLoginPropertyResult", app.getSharedPreferences("app", 0).getString("loginPropertyResult", null));
	}

	private static void print(String name, Object result) {
		System.out.println(name + ": " + result);
	}
}
