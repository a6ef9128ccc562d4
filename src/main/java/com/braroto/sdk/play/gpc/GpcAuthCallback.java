/*
 * Handles the result of the GPC auth request. A null response or body, or a nonzero code, logs and
 * tracks "init" with "-1", and nonzero codes also send event 97 to the listener. Code 10071 saves
 * the server timestamp in LetvSign and asks the retry listener to resend the request. On code 0 it
 * parses up to four media entries into Video objects, fills the caller's videos and definitions
 * maps keyed by vtype, then sends event 90 with the vtype set and the video name and starts the
 * init tracker. Transport failures go to PlayController.requestError.
 */
package com.braroto.sdk.play.gpc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.Logger;
import com.lecloud.common.entity.Video;
import com.lecloud.common.gpc.LetvSign;
import com.braroto.sdk.bi.ActionTracker;
import com.braroto.sdk.play.control.PlayController;
import com.braroto.sdk.play.listener.ControlListener;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取参数后的一些相应
 */

public class GpcAuthCallback implements BaseCallback {

    /**
     * Static, so every instance shares one count; it returns to 0 on a success or after the
     * retries for code 10071 run out.
     */
    private static int retryCount = 0;
    private Context context;
    private PlayController playController;
    private ActionTracker reporter;
    private ControlListener listener;

    /**
     * These maps are supplied by the caller and are only added to here, so a later entry with the
     * same vtype replaces the earlier one.
     */
    private HashMap<String, Video> videos;
    private HashMap<String, String> definitions;
    private String videoName;
    /**
     * Static flag rewritten on each successful parse; it is true only when isdownload is 1, and a
     * missing field reads as 0, so false.
     */
    public static boolean isDownload;
    private GpcRetryListener retryListener;

    @Override
    public void onSuccess(Object object) {
        handleResponse((ResultJson) object);
    }

    public GpcAuthCallback(Context context, PlayController playController, ActionTracker reporter, ControlListener listener, HashMap<String, Video> videos, HashMap<String, String> definitions, GpcRetryListener retryListener) {
        this.context = context;
        this.playController = playController;
        this.reporter = reporter;
        this.listener = listener;
        this.videos = videos;
        this.definitions = definitions;
        this.retryListener = retryListener;
    }

    public void handleResponse(ResultJson<JSONObject> json) {
        if (json == null) {// 获取失败
            playController.buildLog("gpc 鉴权失败  response为空");
            reporter.sendTrack("init", "-1");
        } else {// gpc 获取成功后的逻辑
            JSONObject response = json.getData();
            if (response == null) {
                playController.buildLog("gpc 鉴权失败  结果为空");
                reporter.sendTrack("init", "-1");
            } else {// 成功获取播放串
                // A missing code defaults to -1, which falls into the nonzero failure branch.
                int code = response.optInt("code", -1);
                if (code == 10071) {
                    // 本地时间戳错误：记录服务器时间戳后重试，最多3次
                    Logger.e("GpcResultCallback", "Location timestemp error,retry request gpc!" + (LetvSign.mServerTimestemp = response.optString("timestamp")));
                    // Counts 0, 1 and 2 each request a resend, giving at most three retries; the
                    // fourth 10071 in a row resets the count and reports event 97.
                    if (retryCount < 3) {
                        if (retryListener != null) {
                            retryListener.retry();
                        }
                        // Incremented even with no retry listener, so the number of attempts stays
                        // bounded.
                        retryCount++;
                    } else {
                        retryCount = 0;
                        reporter.sendTrack("init", "-1");
                        listener.onEvent(97, code, response.optString("message"));
                    }
                } else if (code != 0) {
                    playController.buildLog("gpc 鉴权失败  code不存在或者不为0");
                    reporter.sendTrack("init", "-1");
                    // code 不为0获取播放串失败，回调中给UI层。
                    String msg = response.optString("message");
                    Log.e("GpcResultCallback", "[GpcHelper][request] code:" + code + ",msg:" + msg);
                    listener.onEvent(97, code, msg);
                } else {
                    // Reset so that a later timestamp error gets the full three retries again.
                    retryCount = 0;
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        Logger.d("GpcResultCallback", "gpc data:" + data.toString());
                        JSONObject videoInfoObj = data.optJSONObject("video_info");
                        if (videoInfoObj != null) {
                            isDownload = videoInfoObj.optInt("isdownload") == 1;

                            Logger.e("GpcResultCallback", "isDownload:" + videoInfoObj.optInt("isdownload"));
                            int videoId = videoInfoObj.optInt("video_id");
                            playController.setVideoId(videoId);
                            Gson gson = new Gson();
                            JSONObject mediaObj = videoInfoObj.optJSONObject("media");
                            JSONObject low = mediaObj.optJSONObject("low");
                            JSONObject high = mediaObj.optJSONObject("high");
                            JSONObject svideo = mediaObj.optJSONObject("super");
                            JSONObject yuanhua = mediaObj.optJSONObject("yuanhua");

                            // addVideo skips absent entries; the order low, high, super, yuanhua
                            // means a later entry with the same vtype overwrites an earlier one.
                            addVideo(gson, low);
                            addVideo(gson, high);
                            addVideo(gson, svideo);
                            addVideo(gson, yuanhua);
                            if (listener != null) {
                                // A new HashSet of the keys is passed, so the listener cannot
                                // change the map's key set through it.
                                listener.onEvent(90, 0, new HashSet<String>(videos.keySet()), parseVideoName(videoInfoObj));
                                playController.seCongigChanged(true);
                                reporter.start("init");
                            }

                        }
                    }
                }

            }
        }
    }

    /**
     * 针对gpc鉴权失败异常
     */
    @Override
    public void onFail(com.a.a.b_2 errInfo) {
        playController.requestError(errInfo, false);
        playController.buildLog("gpc 鉴权失败 ");
    }


    /**
     * 添加清晰度信息到集合中。
     */
    private void addVideo(Gson gson, JSONObject videoJson) {
        if (videoJson != null) {
            JSONObject playUrl = videoJson.optJSONObject("play_url");
            String definition = videoJson.optString("definition");
            // Gson maps the play_url object onto Video fields; the definition comes from the outer
            // entry and is set afterwards.
            Video video = gson.fromJson(playUrl.toString(), Video.class);
            video.setDefinition(definition);
            videos.put(video.getVtype(), video);
            definitions.put(video.getVtype(), video.getDefinition());
        }
    }

    /**
     * If video_name is missing, the name kept from an earlier call is returned, or null on the
     * first call.
     */
    private String parseVideoName(JSONObject dataJson) {
        try {
            videoName = dataJson.getString("video_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoName;
    }
}
