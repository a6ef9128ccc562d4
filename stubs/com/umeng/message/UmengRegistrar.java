/*
 * Stand-in for Umeng Push's com.umeng.message.UmengRegistrar: the device token the app reports to its backend.
 * Without Umeng's server the device registers itself: the first call makes a random 44-character token and keeps
 * it in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class UmengRegistrar {
	private static final String PREFS = "umeng_push";
	private static final String KEY = "device_token";
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

	private UmengRegistrar() {
	}

	public static synchronized String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString(KEY, null);
		if (token == null) {
			SecureRandom random = new SecureRandom();
			StringBuilder sb = new StringBuilder(44);
			for (int i = 0; i < 44; i++) {
				sb.append(ALPHABET[random.nextInt(ALPHABET.length)]);
			}
			token = sb.toString();
			prefs.edit().putString(KEY, token).commit();
		}
		return token;
	}

	public static boolean isRegistered(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains(KEY);
	}
}
