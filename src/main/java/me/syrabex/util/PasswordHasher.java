package me.syrabex.util;

/**
 * Digest of the login and pay passwords: the server only ever sees (and stores) this value.
 */
public class PasswordHasher {

	public static String hash(String password) {
		return Md5Utils.md5String(password);
	}
}
