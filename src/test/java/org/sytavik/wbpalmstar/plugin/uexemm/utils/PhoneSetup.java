/*
 * Sets up a Robolectric device with a phone permission, a device id, a Wi-Fi MAC, an active
 * network, and a package signature and label. The tests and the example call setUp first and
 * compare against these constants.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Gives the Robolectric device what a phone has: the tests and the example start from it. */
class PhoneSetup {
	static final String MAC = "a4:5e:60:c2:11:7b";
	static final String DEVICE_ID = "356938035643809";
	/**
	 * Signature reads this as hex, and toCharsString gives the same text back, so its MD5 is the
	 * app identifier.
	 */
	static final String SIGNATURE = "3082019a30820103a0030201020204";
	static final String LABEL = "EMM Demo";

	static void setUp(Application app) {
		// Without this permission the telephony shadow withholds the device id, which the
		// permission test relies on.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress(MAC);
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
		setActiveNetwork(app, ConnectivityManager.TYPE_WIFI);
		// Edits the PackageInfo that getPackageInfo returns, so the signature lookup and the label
		// lookup both see these values.
		PackageInfo packageInfo = shadowOf(app.getPackageManager())
				.getInternalMutablePackageInfo(app.getPackageName());
		packageInfo.signatures = new Signature[] {new Signature(SIGNATURE)};
		// Gives the application the label EMM Demo without a string resource.
		packageInfo.applicationInfo.nonLocalizedLabel = LABEL;
	}

	static void setActiveNetwork(Application app, int type) {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
	}
}
