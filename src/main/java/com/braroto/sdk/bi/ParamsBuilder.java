/*
 * Collects playback event fields through chained setters and normalizes each one so a missing
 * value becomes "-", then turns them into the request map for ActionTracker. buildParams starts
 * from fixed version, device and network entries and adds event fields through FilteredParams, so
 * "-" and empty values drop out. It adds some keys only for particular actions or types, then
 * keeps just the keys in ParamWhitelist.ACTION_PARAM_KEYS, in that list's order. Call setContext
 * before buildParams, because the base entries read the MAC address and network type through it.
 */
package com.braroto.sdk.bi;

import android.content.Context;

import com.lecloud.common.base.util.Logger;
import com.braroto.sdk.bi.util.DeviceIdUtil;
import com.braroto.sdk.play.ParamWhitelist;
import com.braroto.sdk.play.util.NetworkTypeUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsBuilder {
    private Context context;
    private String action;
    private String type;
    private String error;
    private String location;
    private String playTime;
    private String uuid;
    private String channelId;
    private String videoId;
    private String liveId;
    private String userType;
    private String videoLength;
    private String relayType;
    private String channel;
    private String url;
    private String referer;
    private String app;
    private String state;
    private String videoType;
    private String blockTime;
    private String totalCount;
    private String sid;
    
    public ParamsBuilder setSid(String sid)  {
    	this.sid = normalize(sid);
    	return this;
    }
    
    public ParamsBuilder setTotalCount(String totalCount) {
    	this.totalCount = normalize(totalCount);
    	return this;
    }
    
    public ParamsBuilder setAction(String action) {
        this.action = normalize(action);
        return this;
    }
    
    public ParamsBuilder setBlockTime(String blockTime) {
    	this.blockTime = normalize(blockTime);
    	return this;
    }
    
    public ParamsBuilder setType(String type) {
        this.type = normalize(type);
        return this;
    }
    
    public ParamsBuilder setError(String error) {
        this.error = normalize(error);
        return this;
    }
    
    public ParamsBuilder setPlayTime(String playTime) {
        this.playTime = normalize(playTime);
        return this;
    }
    
    public ParamsBuilder setLocation(String location) {
        this.location = normalize(location);
        return this;
    }
    
    public ParamsBuilder setUuid(String uuid) {
        this.uuid = normalize(uuid);
        return this;
    }
    
    public ParamsBuilder setChannelId(String channelId) {
        this.channelId = normalize(channelId);
        return this;
    }
    
    public ParamsBuilder setVideoId(String videoId) {
        this.videoId = normalize(videoId);
        return this;
    }
    
    public ParamsBuilder setLiveId(String liveId) {
        this.liveId = normalize(liveId);
        return this;
    }
    
    public ParamsBuilder setVideoLength(String videoLength) {
        this.videoLength = normalize(videoLength);
        return this;
    }
    
    public ParamsBuilder setChannel(String channel) {
        this.channel = normalize(channel);
        return this;
    }

    public ParamsBuilder setRelayType(String relayType) {
        this.relayType = normalize(relayType);
        return this;
    }
    
    public ParamsBuilder setVideoType(String videoType) {
    	this.videoType = normalize(videoType);
    	return this;
    }
    
    public ParamsBuilder setUrl(String url) {
        this.url = normalize(url);
        return this;
    }
    
    public ParamsBuilder setReferer(String referer) {
        this.referer = normalize(referer);
        return this;
    }
    
    public ParamsBuilder setApp(String app) {
        this.app = normalize(app);
        return this;
    }
    public void setContext(Context context) {
        this.context = context;
    }

    public Map<String, String> buildParams() {
		FilteredParams params = createBaseParams();
		params.putNonEmpty("pv", "Acme_Android_SDK_3.0");
		// pt is sent only for "time" actions, and ActionTracker passes its capped play duration
		// here.
		if(normalize(action).equals("time")) {
			params.putNonEmpty("pt", normalize(playTime));
		}
		// When any type is set, the channel gets a "bcloud_" prefix: type "1" with channel "x"
		// gives "bcloud_x", and an unset channel gives "bcloud_-", which is kept because it is not
		// exactly "-". Without a type the bare channel is used and is dropped if unset.
		if(!normalize(type).equals("-")) {
			params.putNonEmpty("ch", "bcloud_" + normalize(channel));
		} else {
			params.putNonEmpty("ch", normalize(channel));
		}
		
		params.putNonEmpty("ap", normalize(app));
		params.putNonEmpty("st", normalize(state));
		params.putNonEmpty("ref", normalize(referer));
		params.putNonEmpty("url", normalize(url));
		params.putNonEmpty("vt", normalize(videoType));				
		params.putNonEmpty("ry", normalize(relayType));		
		params.putNonEmpty("ty", normalize(type));		
		params.putNonEmpty("vlen", normalize(videoLength));		
		params.putNonEmpty("vid", normalize(videoId));		
		params.putNonEmpty("lid", normalize(liveId));		
		params.putNonEmpty("cid", normalize(channelId));
		params.putNonEmpty("ac", normalize(action));		
		params.putNonEmpty("err",normalize(error));		
		params.putNonEmpty("ut", normalize(userType));		
		params.putNonEmpty("lc", normalize(location));		
		params.putNonEmpty("uuid", normalize(uuid));
		//send bt for block
		if(normalize(action).equals("block")) {
			params.putNonEmpty("bt", normalize(blockTime));
			Logger.e("", "bt:" + blockTime);
		}
		//totalcount for play
		if(normalize(action).equals("play")) {
			params.putNonEmpty("tc", normalize(totalCount));
			Logger.e("", "tc:" + totalCount);
		}
		
		// sid is added only for type "1", the same type for which ActionTracker seeds its
		// play-time baseline.
		if(normalize(type).equals("1")) {
			params.putNonEmpty("sid", normalize(sid));
		}
		// This filter runs last, so a key set above that is not on the whitelist is never sent.
		return filterParams(params);
    }
    
    private FilteredParams createBaseParams() {
        FilteredParams params = new FilteredParams();
        
        params.putNonEmpty("ver", "2.0");
        params.putNonEmpty("p1", "3");
        params.putNonEmpty("p2", "32");
        params.putNonEmpty("p3", "322");
        
        // auid is the encoded MAC address, not the session uuid.
        String uuid = DeviceIdUtil.encode(DeviceIdUtil.getMacAddress(context));        
        params.putNonEmpty("auid", uuid);
        
        params.putNonEmpty("weid", "-");
        
        // The current time in milliseconds, so r differs in every built map.
        params.putNonEmpty("r", String.valueOf(System.currentTimeMillis()));
        // normalize turns a null network type into "-", which putNonEmpty then drops.
        params.putNonEmpty("nt", normalize(NetworkTypeUtil.getNetworkType(context)));
        
        return params;
    }
    
    private Map<String,String> filterParams(Map<String, String> params){
        Map<String,String> filteredMap = new LinkedHashMap<String, String>();
        for(String key : ParamWhitelist.ACTION_PARAM_KEYS) {
            if(params.containsKey(key)) {
                filteredMap.put(key, params.get(key));
            }
        }
        return filteredMap;
    }
    
    public String normalize(String string) {
        // Null and empty become "-" and anything else is trimmed, so "  x " gives "x" and "   "
        // gives "", which putNonEmpty also drops.
        return (string != null && string.length() > 0) ? string.trim() : "-";
    }
    
}
