/*
 * Handles the reply to OrderManager.refusePayModel. The body is decoded as UTF-8 and parsed into a
 * RefusePayModelResponse, and its msg is toasted when its status is not 200. The response is then
 * handed to the listener with the HTTP status code.
 */
package me.syrabex.api;

import android.widget.Toast;

import com.model.main.data.order.RefusePayModelResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class RefusePayModelCallback implements HttpCallback
{
    final OrderManager manager ;

    RefusePayModelCallback(OrderManager manager, TaskCallback li)
    {
        this.manager = manager;
        this.listener = li;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] body)
    {
        try
        {
            String s = new String(body, "utf-8");
            RefusePayModelResponse rsp = RefusePayModelResponse.toObject(s, RefusePayModelResponse.class);
            if (rsp.status != 200)
            {
                AppUtils.showMessageOnUiThread(null, rsp.msg, Toast.LENGTH_SHORT);
            }
            listener.onTaskResult(statusCode, rsp);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // On any exception the listener gets null, and an HTTP 200 is reported as 500 so it
            // does not look like success.
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }

    private final TaskCallback listener;
}
