/*
 * Reads device identifiers, namely the Wi-Fi MAC and the CPU serial, that the token utilities
 * hash.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {

	/** The Wi-Fi MAC address. */
	public static String getMacAddress(Context context) {
		// The WifiManager is taken from the application context rather than from the caller's
		// context.
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/** The value of the "Serial" line of /proc/cpuinfo, or null when it has none. */
	public static String getCPUSerial() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Only the first line that starts with Serial counts.
				if (line.startsWith("Serial")) {
					// The text after the first colon is trimmed, so "Serial : 12ab" gives "12ab".
					// A line with no colon comes back whole, because indexOf gives -1 and the
					// substring starts at 0.
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (IOException e) {
			// A read failure is logged and the method falls through to null.
			LogUtils.oe("getCPUSerial", e);
		}
		return null;
	}
}
