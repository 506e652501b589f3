/*
 * Checks how EMMTokenUtils saves and reads access tokens per app id and how it builds the soft and
 * device tokens as MD5 hashes over the identifiers that PhoneSetup plants.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.MD5Encryption;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

@RunWith(RobolectricTestRunner.class)
public class EMMTokenUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void accessTokensAreKeptPerAppAndANullAppIdMeansTheWidgets() {
		WWidgetData widget = new WWidgetData();
		widget.m_appId = "42";
		EMMTokenUtils.saveAccessToken(app, "42", "tok42");
		EMMTokenUtils.saveAccessToken(app, "7", "tok7");
		// Saving an empty token leaves the stored tok42 in place, as the next assertion shows.
		EMMTokenUtils.saveAccessToken(app, "42", "");
		assertEquals("tok42", EMMTokenUtils.getAccessTokenByAppId("42", null, app));
		// A null app id falls back to the widget's m_appId, which is 42 here.
		assertEquals("tok42", EMMTokenUtils.getAccessTokenByAppId(null, widget, app));

		EMMTokenUtils.removeAccessTokenByAppId(null, widget, app);
		// After removal the lookup gives an empty string rather than null, and the token for app 7
		// is untouched.
		assertEquals("", EMMTokenUtils.getAccessTokenByAppId("42", null, app));
		assertEquals("tok7", EMMTokenUtils.getAccessTokenByAppId("7", null, app));
	}

	@Test
	public void softTokenHashesMacDeviceIdCpuSerialAndAppKeyAndIsSaved() {
		PhoneSetup.setUp(app);
		String expected = MD5Encryption.getMD5Code(
				PhoneSetup.MAC + PhoneSetup.DEVICE_ID + DeviceInfo.getCPUSerial() + "key1");
		assertEquals(expected, EMMTokenUtils.getSoftToken(app, "key1", "emm"));
		// The token is also stored under softToken in the preferences named by the third argument.
		assertEquals(expected, app.getSharedPreferences("emm", Context.MODE_PRIVATE).getString("softToken", null));
	}

	@Test
	public void withoutThePhonePermissionTheDeviceIdAndLaterSlotsHashAsNull() {
		PhoneSetup.setUp(app);
		shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		// Without the phone permission the device id and every part after the MAC join as "null",
		// so key1 does not appear in the hash.
		assertEquals(MD5Encryption.getMD5Code(PhoneSetup.MAC + "nullnullnull"),
				EMMTokenUtils.getWidgetSoftToken(app, "key1"));
	}

	@Test
	public void deviceTokenIsComputedOnceThenReadBack() {
		PhoneSetup.setUp(app);
		// Unlike the soft token, the device token has no app key: only MAC, device id and CPU
		// serial.
		String expected = MD5Encryption.getMD5Code(PhoneSetup.MAC + PhoneSetup.DEVICE_ID + DeviceInfo.getCPUSerial());
		assertEquals(expected, EMMTokenUtils.getDeviceToken(app, "emm"));
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("other");
		// A changed device id does not alter the result, because the value stored by the first
		// call is read back.
		assertEquals(expected, EMMTokenUtils.getDeviceToken(app, "emm"));
	}

	@Test
	public void appIdAppKeyMD5HashesTheJoinedPair() {
		// Pins the hex digest for app id A and app key K.
		assertEquals("054e12f9b0b05ff97c40b25ac166cb19", EMMTokenUtils.getAppIdAppKeyMD5("A", "K"));
	}
}
