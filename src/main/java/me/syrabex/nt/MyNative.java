package me.syrabex.nt;

import android.content.Context;

/**
 * The app's native hook. There is no native library: nothing is loaded and nothing reads a result. init only
 * records the client identity it is given (the request cipher key is derived in RequestTask, not here).
 */
public class MyNative {
	public String clientType;
	public String channelType;
	public String version;
	public String imei;
	public Context context;

	public void init(String clientType, String channelType, String version, String imei, Context context) {
		this.clientType = clientType;
		this.channelType = channelType;
		this.version = version;
		this.imei = imei;
		this.context = context;
	}
}
