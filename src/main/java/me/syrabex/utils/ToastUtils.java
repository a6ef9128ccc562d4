package me.syrabex.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/** a short toast placed by gravity (e.g. Gravity.CENTER) */
	public static void show(Context context, String msg, int gravity) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
}
