package me.syrabex.data;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Base of the server's request and response classes: their public fields carry the server's names, and Gson maps
 * them as they stand.
 */
public class BaseResponse {
	private static final Gson gson = new Gson();

	public static <T> T toObject(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> toList(String json, Class<T> cls) {
		return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
	}

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static JsonElement toJsonTree(String json) {
		return JsonParser.parseString(json);
	}

	public String toJson() {
		return gson.toJson(this);
	}
}
