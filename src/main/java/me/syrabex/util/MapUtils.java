package me.syrabex.util;

import java.util.Map;

public class MapUtils {

	/** the value under key as text, or null when absent */
	public static String getString(Map map, String key) {
		Object value = map.get(key);
		return value == null ? null : value.toString();
	}
}
