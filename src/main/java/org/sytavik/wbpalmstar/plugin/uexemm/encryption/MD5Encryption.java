/*
 * Hashes text or a joined list of strings with MD5 and returns the digest as lower-case hex
 * through HexConverter.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encryption {

	/** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
	public static String getMD5Code(String text) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// UTF-8 fixes the bytes of non-ASCII text, so a given string gives the same digest on
			// every device.
			return HexConverter.BinaryToHexString(md5.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this path is not expected in practice.
			throw new IllegalStateException(e);
		}
	}

	/** The MD5 of the values joined in order; a null value takes part as "null". */
	public static String getMD5Code(String[] values) {
		// An empty array hashes the empty string; order matters, since ["a","b"] and ["b","a"]
		// join differently.
		StringBuilder text = new StringBuilder();
		for (String value : values) {
			text.append(value);
		}
		return getMD5Code(text.toString());
	}
}
