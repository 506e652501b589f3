/*
 * Identifies the running app by the MD5 hex of its first signing certificate, read through the
 * PackageManager.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.encryption;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtils {

	/**
	 * The MD5 of the app's first signing certificate, or null when the package can't be read.
	 */
	public static String getCurrentAppIdentifier(Context context) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// toCharsString gives the certificate as hex text, and it is that text, not the raw
			// bytes, that gets hashed.
			return MD5Encryption.getMD5Code(signatures[0].toCharsString());
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
