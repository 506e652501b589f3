/*
 * Turns bytes into lower-case hex text, which the MD5 helpers use for their digests.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.encryption;

public class HexConverter {

	/** Two lower-case hex digits a byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0". */
	public static String BinaryToHexString(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// The mask gives 0 to 255, so (byte) 0xa0, which is -96, prints as "a0".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
