/*
 * Decodes an HTTP reply as UTF-8, parses it into a GetModelDetailResponse, and passes it to the
 * wrapped TaskCallback. A status field other than 200 first shows response.msg through AppUtils,
 * and the callback is still invoked afterwards.
 */
package me.syrabex.api;

import com.model.main.data.business.GetModelDetailResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

/**
* 获取模特信息返回回调
*/
class ModelDetailResponseCallback implements HttpCallback {

    final BusinessApi owner;
    private final TaskCallback callback;

    ModelDetailResponseCallback(BusinessApi owner,TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] data) {
        try{
            String result = new String(data, "utf-8");
            GetModelDetailResponse response = GetModelDetailResponse.toObject(result,GetModelDetailResponse.class);

            if(response.status != 200){
                AppUtils.showMessageOnUiThread(null,response.msg, 0);
            }
            callback.onTaskResult(statusCode,response);
        }catch(Exception ex){
            ex.printStackTrace();
            callback.onTaskResult(statusCode,null);
        }
    }
}
