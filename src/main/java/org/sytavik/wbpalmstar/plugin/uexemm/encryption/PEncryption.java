/*
 * Runs AES in counter mode with a key derived from a string, so one call both hides and restores
 * bytes.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PEncryption {

	/**
	 * AES in counter mode over the first len bytes of data, keyed by the MD5 of key. Counter mode
	 * is its own inverse: running the output through again with the same key gives data back.
	 */
	public static byte[] os_decrypt(byte[] data, int len, String key) {
		try {
			// MD5 yields 16 bytes, which makes this a 128-bit AES key.
			byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
			// The counter always starts from the same 16 bytes, so one key gives one keystream.
			// That is why calling this method again on its output restores the input.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
			// Only bytes 0 to len-1 are processed, and without padding the output is exactly len
			// bytes long.
			return cipher.doFinal(data, 0, len);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
