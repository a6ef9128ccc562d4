/*
 * Stand-in for Umeng's auto-update, com.umeng.update.UmengUpdateAgent. There is no update server: update(..) checks
 * nothing and never offers a download.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	/** Would ask Umeng for a newer version of the app; the stand-in has none to offer. */
	public static void update(Context context) {
	}
}
