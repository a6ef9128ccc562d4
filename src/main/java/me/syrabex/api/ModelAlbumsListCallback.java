/*
 * Turns a raw HTTP reply into a GetModelAlbumsListResponse and hands it to the TaskCallback given
 * at construction. The bytes are decoded as UTF-8 and parsed with toObject. A status field other
 * than 200 triggers a message through AppUtils before the callback still receives the response.
 */
package me.syrabex.api;

import com.model.main.data.common.GetModelAlbumsListResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class ModelAlbumsListCallback implements HttpCallback {

    final  BusinessApi owner;
    private final TaskCallback callback;

    ModelAlbumsListCallback(BusinessApi owner,TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] data) {
        try{
            String result = new String(data, "utf-8");
            GetModelAlbumsListResponse response = GetModelAlbumsListResponse.toObject(result,GetModelAlbumsListResponse.class);

            // The callback is reached whether or not this message is shown, so handlers still see
            // non-200 responses and can branch on them.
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
