/*
 * Checks each EMMDataParser method on sample JSON, covering key renames, null or default results
 * for text that is not JSON, and path resolution. Robolectric supplies Android's org.json and
 * other platform classes so the tests run on the JVM.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.AppCanCertInfo;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.DomainInfo;
import org.sytavik.wbpalmstar.plugin.uexemm.struct.EMMWidgetStatus;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

@RunWith(RobolectricTestRunner.class)
public class EMMDataParserTest {

	/**
	 * The JSON keys differ from the field names: isCertificate, caurl and cerCheckCode map to
	 * isCaAuth, caUrl and checkCode.
	 */
	@Test
	public void certInfoIsReadAndTextThatIsNotJsonKeepsTheDefaults() {
		AppCanCertInfo info = EMMDataParser.parseCertInfoJson(
				"{\"isCertificate\":true,\"certPwd\":\"pw\",\"caurl\":\"https://ca\",\"cerCheckCode\":\"cc\"}");
		assertTrue(info.isCaAuth());
		assertEquals("pw", info.getCertPwd());
		assertEquals("https://ca", info.getCaUrl());
		assertEquals("cc", info.getCheckCode());

		// Unlike the start report, which gives null, text that is not JSON here gives an object
		// that keeps its defaults.
		AppCanCertInfo none = EMMDataParser.parseCertInfoJson("<html>");
		assertFalse(none.isCaAuth());
		assertNull(none.getCertPwd());
	}

	@Test
	public void domainsAreReadUntilAnIncompleteOne() {
		// The second domain has no canReg, which stops reading, so the complete third domain is
		// dropped and the size is 1.
		List<DomainInfo> domains = new EMMDataParser().parseDomainInfosJson("{\"info\":{\"domains\":["
				+ "{\"domainId\":\"1\",\"domainName\":\"sales\",\"canReg\":\"true\"},"
				+ "{\"domainId\":\"2\",\"domainName\":\"hr\"},"
				+ "{\"domainId\":\"3\",\"domainName\":\"it\",\"canReg\":\"false\"}]}}");
		assertEquals(1, domains.size());
		assertEquals("1", domains.get(0).getDomainId());
		assertEquals("sales", domains.get(0).getDomainName());
		assertEquals("true", domains.get(0).getCanReg());
	}

	@Test
	public void startReportFillsEachFieldUnderItsOwnName() throws Exception {
		String[] keys = {"status", "info", "pushMes", "widgetStatus", "reportMethod", "mySpaceStatus",
				"mySpaceMoreApp", "widgetAdStatus", "appParam", "eraseData", "newAppUrl", "pkgType",
				"authType", "widgetPlugins", "widgetWnds", "needConfirm", "forceUpdate", "auditType",
				"updateHints", "closeHints", "strategyId"};
		JSONObject json = new JSONObject();
		for (String key : keys) {
			// Every value is distinct, so a field filled from the wrong key fails its own check.
			json.put(key, key + "-value");
		}
		EMMWidgetStatus status = EMMDataParser.parseStartReportJsonResult(json.toString());
		for (String key : keys) {
			// Builds the getter name from the key, for example pushMes becomes getPushMes, so
			// every getter must match its JSON key exactly.
			String getter = "get" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
			assertEquals(key + "-value", EMMWidgetStatus.class.getMethod(getter).invoke(status));
		}
		assertNull(EMMDataParser.parseStartReportJsonResult("not json"));
	}

	@Test
	public void missingNeedConfirmIsTrueOnlyWhenForceUpdateIsFalse() {
		// FALSE in capitals still counts as false, so the missing needConfirm becomes "true"; with
		// "true" it becomes "false".
		assertEquals("true", EMMDataParser.parseStartReportJsonResult("{\"forceUpdate\":\"FALSE\"}").getNeedConfirm());
		assertEquals("false", EMMDataParser.parseStartReportJsonResult("{\"forceUpdate\":\"true\"}").getNeedConfirm());
	}

	@Test
	public void jsonBecomesNameValuePairsAndAPostString() {
		List<NameValuePair> pairs = EMMDataParser.parseJson2NameValuePairs("{\"a\":1,\"b\":\"x y\"}");
		// The number 1 becomes the text "1", and the pairs keep the order of the JSON keys.
		assertEquals(Arrays.asList(new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "x y")), pairs);
		// Values are joined without URL encoding, so the space in "x y" stays as it is.
		assertEquals("a=1&b=x y", EMMDataParser.NameValuePairList2Sting(pairs));
		assertNull(EMMDataParser.parseJson2NameValuePairs("a=1"));
	}

	@Test
	public void loginNameBecomesTheUserName() {
		assertEquals("alice", EMMDataParser.parseLoginInfoJson("{\"loginName\":\"alice\"}").getUserName());
	}

	@Test
	public void accessTokenIsReadFromInfoOrNull() {
		assertEquals("t0k", EMMDataParser.parseAccessToken("{\"info\":{\"accessToken\":\"t0k\"}}"));
		// An info object without accessToken gives null, not an empty string.
		assertNull(EMMDataParser.parseAccessToken("{\"info\":{}}"));
	}

	@Test
	public void wgtPathsResolveUnderTheWidgetFolder() {
		WWidgetData widget = new WWidgetData();
		widget.m_widgetPath = "/data/widget/app1";
		assertEquals("/data/widget/app1/img/a.png", EMMDataParser.parsePath(widget, "wgt://img/a.png"));
		assertEquals("/sdcard/b.png", EMMDataParser.parsePath(widget, "/sdcard/b.png"));
		assertNull(EMMDataParser.parsePath(widget, "res://c.png"));
	}
}
