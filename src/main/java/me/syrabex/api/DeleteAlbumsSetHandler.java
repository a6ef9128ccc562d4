/*
 * Turns the raw answer to an album-set deletion into a DeleteAlbumsSetResponse for a TaskCallback.
 * The body is decoded as UTF-8 and parsed, and a non-200 envelope status is toasted before the
 * listener is called.
 */
package me.syrabex.api;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class DeleteAlbumsSetHandler implements HttpCallback {

    final AlbumManager requestManager;
    private final TaskCallback listener;

    DeleteAlbumsSetHandler(AlbumManager requestManager,
                  TaskCallback taskResultListener) {
        this.requestManager = requestManager;
        this.listener = taskResultListener;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] data) {

        try {
            String dataString = new String(data, "utf-8");
            DeleteAlbumsSetResponse response = DeleteAlbumsSetResponse.toObject(dataString, DeleteAlbumsSetResponse.class);
            if(response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e) {
            e.printStackTrace();
            // Decoding or parsing failures land here, including a null body. A 200 transport code
            // becomes 500, so the null response never arrives as a success, while codes like 404
            // pass through.
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
