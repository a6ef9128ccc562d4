/*
 * Turns text into its MD5 digest as a 32-character lower-case hex string.
 */
package me.syrabex.util;

import java.security.MessageDigest;

public class Md5Utils {

	/** lower-case hex MD5 of the UTF-8 bytes of text */
	public static String md5String(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Writes the high nibble, then the low nibble. Masking with 0xf drops the sign
				// extension, so byte -1 gives "ff".
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
