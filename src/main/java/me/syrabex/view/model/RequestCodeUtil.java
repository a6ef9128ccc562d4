/*
 * Static helpers: a request counter kept in private shared preferences, plus date formatting and
 * parsing with fixed patterns.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class RequestCodeUtil {
	
	public static String PREF_NAME = "requestcode";
	public static String KEY_CODE = "code";
	
	/**
	 * Returns the stored value and saves the next one, so calls yield 0, 1, 2 and so on up to
	 * 99999. The call after 99999 finds 100000, stores 0 and returns 0, and the call after that
	 * returns 0 again.
	 */
	public static int nextRequestCode(Context context) {
		
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		int current = pref.getInt(KEY_CODE, 0);
		SharedPreferences.Editor editor = pref.edit();
		// wrap around once the counter gets large
		if(current >= 100000) {
			editor.putInt(KEY_CODE, 0);
			current = 0;
		}
		else{
			editor.putInt(KEY_CODE, current + 1);
		}
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
		return current;
	}
	
	public static String formatNow(long millis) {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	
	/**
	 * Chooses the pattern by separator: a string containing '-' is read as yyyy-MM-dd, otherwise
	 * one containing '.' is read as yyyy.MM.dd. A string with neither, or one that fails to parse,
	 * returns -1. A null string throws, because only ParseException is caught.
	 */
	public static Long parseDate(String dateStr) {
		long date = -1L;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd",
					Locale.CHINA);
			if (dateStr.contains("-")) {
				date = format.parse(dateStr).getTime();
			} else if (dateStr.contains(".")) {
				date = format1.parse(dateStr).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
