package me.syrabex.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Body cipher of the api traffic (header x-sec): DES/ECB/PKCS5Padding keyed by the 8-character key that
 * RequestTask derives from the client identity. The server encrypts and decrypts with the same class.
 */
public class CryptoUtil {
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		return run(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		return run(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] run(int mode, byte[] data, String key) throws Exception {
		SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("utf-8")));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, secret);
		return cipher.doFinal(data);
	}
}
