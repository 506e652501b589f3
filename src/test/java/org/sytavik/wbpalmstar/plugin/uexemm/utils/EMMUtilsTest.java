/*
 * Checks each EMMUtils helper against a Robolectric device: the verify code format, the encrypted
 * signature round trip, the manufacturer, the network name, the app label, the isFirstLogin edits
 * and the saved login result.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.MD5Encryption;
import org.sytavik.wbpalmstar.plugin.uexemm.encryption.PEncryption;
import org.sytavik.wbpalmstar.widgetone.dataservice.WWidgetData;

@RunWith(RobolectricTestRunner.class)
public class EMMUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appVerifyCodeIsTheHashOfAppIdKeyAndTimeThenTheTime() {
		WWidgetData widget = new WWidgetData();
		widget.m_appId = "1";
		widget.m_appkey = "k";
		// The format is the hex hash, a semicolon, then the time text exactly as passed.
		assertEquals("0dcc811f08638acaa6cbd6f9b0f41073;100", EMMUtils.getAppVerifyCode(widget, "100"));
	}

	@Test
	public void encryptedAppSignDecryptsWithThePackageNameToTheCertificatesHash() {
		PhoneSetup.setUp(app);
		String hex = EMMUtils.getEncryptAppSign(app);
		byte[] encrypted = new byte[hex.length() / 2];
		// Turns the hex back into bytes, two digits per byte.
		for (int i = 0; i < encrypted.length; i++) {
			encrypted[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// The app identifier is the MD5 hex of the certificate text that PhoneSetup installs,
		// taken as bytes.
		byte[] identifier = MD5Encryption.getMD5Code(PhoneSetup.SIGNATURE).getBytes();
		assertNotEquals(new String(identifier), new String(encrypted));
		// Counter mode is its own inverse, so running os_decrypt with the package name as key
		// restores the identifier. This shows that getEncryptAppSign encrypts with that key.
		assertArrayEquals(identifier, PEncryption.os_decrypt(encrypted, encrypted.length, app.getPackageName()));
	}

	@Test
	public void manufacturerIsTheDevices() {
		// The shadow sets Build.MANUFACTURER, which the method returns.
		ShadowBuild.setManufacturer("Acme");
		assertEquals("Acme", EMMUtils.getManufacturerName());
	}

	@Test
	public void netNameFollowsTheActiveNetwork() {
		PhoneSetup.setUp(app);
		// Wi-Fi gives WIFI; on mobile, EDGE gives GPRS, HSPA gives 3G and LTE gives null.
		assertEquals("WIFI", EMMUtils.getNetName(app));
		PhoneSetup.setActiveNetwork(app, ConnectivityManager.TYPE_MOBILE);
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
		assertEquals("GPRS", EMMUtils.getNetName(app));
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
		assertEquals("3G", EMMUtils.getNetName(app));
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertNull(EMMUtils.getNetName(app));
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// Having no active network at all also gives null.
		assertNull(EMMUtils.getNetName(app));
	}

	@Test
	public void appNameVerJoinsLabelAndVersionAndSavesTheLabel() {
		PhoneSetup.setUp(app);
		// Joins the label and the version with a semicolon, and saves the label under appName in
		// the named preferences.
		assertEquals("EMM Demo;2.1", EMMUtils.getAppNameVer(app, "emm", "2.1"));
		assertEquals("EMM Demo", app.getSharedPreferences("emm", Context.MODE_PRIVATE).getString("appName", null));
	}

	@Test
	public void isFirstLoginFalseIsAddedOnlyWhenAbsent() {
		// false is added only when the key is absent, and an existing true is kept.
		// removeIsFirstLogin returns the same results.
		assertEquals("{\"u\":1,\"isFirstLogin\":false}", EMMUtils.addIsFirstLogin("{\"u\":1}"));
		assertEquals("{\"isFirstLogin\":true}", EMMUtils.addIsFirstLogin("{\"isFirstLogin\":true}"));
		assertEquals("{\"u\":1,\"isFirstLogin\":false}", EMMUtils.removeIsFirstLogin("{\"u\":1}"));
		assertEquals("{\"isFirstLogin\":true}", EMMUtils.removeIsFirstLogin("{\"isFirstLogin\":true}"));
		// Text that is not JSON comes back unchanged from both methods.
		assertEquals("not json", EMMUtils.addIsFirstLogin("not json"));
		assertEquals("not json", EMMUtils.removeIsFirstLogin("not json"));
	}

	@Test
	public void loginPropertyResultIsSavedInTheAppPreferences() {
		EMMUtils.saveLoginPropertyResult(app, "{\"ok\":1}");
		assertEquals("{\"ok\":1}", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("loginPropertyResult", null));
	}
}
