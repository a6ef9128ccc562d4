/*
 * Gathers device and app environment values, keeps only the keys listed in
 * ParamWhitelist.ENV_PARAM_KEYS, and submits them in one request through VolleyExecutor.
 * sendEnvInfo drives the flow: collectParams calls each getter, which also caches its value in a
 * field, and filterParams then trims and orders the map. The uuid comes from the static
 * ActionTracker.uuid, so it is whatever id the tracker last assigned.
 */
package com.braroto.sdk.bi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.braroto.sdk.bi.util.DeviceIdUtil;
import com.braroto.sdk.play.ParamWhitelist;
import com.braroto.sdk.play.util.NetworkTypeUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceInfo {
    private Context context;
    private String uuid;
    private String mac;
    private String networkType;
    private String os;
    private String osVersion;
    private String appVersion;
    private String deviceName;
    private String deviceModel;
    private String resolution;
    private String timestamp;
    
    public DeviceInfo(Context context){
        this.context = context;
    }
    
    public String getUuid() {
        // Reads the shared static id at call time, so it is null until ActionTracker assigns it.
        uuid = ActionTracker.uuid;  
        return uuid;
    }

    public String getMacAddress() {
        mac = DeviceIdUtil.encode(DeviceIdUtil.getMacAddress(context));
        return mac;
    }
    
    public String getNetworkType() {
        networkType = NetworkTypeUtil.getNetworkType(context);
        return networkType;
    }
    
    public String getOsName() {
        os ="android";
        return os;
    }
    
    @SuppressWarnings("deprecation")
	public String getOsVersion() {
        // Build.VERSION.SDK holds the API level as a string, such as "19".
        osVersion = android.os.Build.VERSION.SDK;
        return osVersion;
    }
    
    public String getAppVersion() {
        appVersion = "Acme_Android_SDK_3.0";
        return appVersion;
    }
    
    public String getDeviceModel() {
        // getDeviceModel and getDeviceName both return Build.MODEL, so "bd" and "xh" always carry
        // the same value.
        deviceName = Build.MODEL;
        return deviceName;
    }
    
    public String getDeviceName() {
        deviceModel = Build.MODEL;
        return deviceModel;
    }
    
    public String getResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.heightPixels;
        int height = dm.widthPixels;
        // The result is widthPixels, an underscore, then heightPixels: a 1080 by 1920 portrait
        // screen gives "1080_1920".
        resolution = new StringBuilder().append(height).append("_").append(width).toString();
        return resolution;
    }
    
    public String getTimestamp() {
        timestamp = String.valueOf(System.currentTimeMillis());      
        return timestamp;
    }
    
    public void sendEnvInfo() {
        Map<String, String> params = collectParams();
        params = filterParams(params);
        BaseRequest request = new BaseRequest.Builder().setParameters(params).setUrl("http://analytics.example/env/").setMethod(0).build();
        VolleyExecutor.getInstance(context).submit(request);
    }
    
    private Map<String, String> collectParams(){
        // This map has no order; filterParams imposes the whitelist's order.
        Map<String,String> params = new HashMap<String,String>();
        params.put("p1", "3");
        params.put("p2", "32");
        params.put("p3", "322");
        params.put("uuid", getUuid());
        params.put("mac", getMacAddress());
        params.put("nt", getNetworkType());
        params.put("os", getOsName());
        params.put("osv", getOsVersion());
        params.put("app", getAppVersion());        
        params.put("bd", getDeviceModel());
        params.put("xh", getDeviceName());
        params.put("ro", getResolution());
        params.put("r", getTimestamp());
        return params;
    }
    
    private Map<String,String> filterParams(Map<String, String> params){
        // The LinkedHashMap keeps keys in whitelist order; whitelist keys missing from params are
        // skipped, and keys not on the whitelist are dropped.
        Map<String,String> filteredMap = new LinkedHashMap<String, String>();
        for(String key : ParamWhitelist.ENV_PARAM_KEYS) {
            if(params.containsKey(key)) {
                filteredMap.put(key, params.get(key));
            }
        }
        return filteredMap;
    }
}
