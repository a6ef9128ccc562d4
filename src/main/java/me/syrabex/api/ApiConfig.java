package me.syrabex.api;

import com.model.main.entities.CommonDef;

/**
 * Client identity sent with every request, and the backend's address.
 * The address is a setting: the system property "model.server" (e.g. http://127.0.0.1:8080/model_main/);
 * every api path ("module/action") is appended to it.
 */
public class ApiConfig {
	public static CommonDef.ClientType clientType = CommonDef.ClientType.android;
	public static CommonDef.ChannelType channelType = CommonDef.ChannelType.android_syrabex;

	/** IMEI of the phone, part of the request key */
	public static String deviceImei;
	/** Android release, sent as OSVersion */
	public static String deviceBrand;
	/** brand and model, sent as DeviceType */
	public static String deviceModel;

	public static String buildUrl(String path) {
		String base = System.getProperty("model.server", "");
		if (base.length() > 0 && !base.endsWith("/")) {
			base = base + "/";
		}
		return base + path;
	}
}
