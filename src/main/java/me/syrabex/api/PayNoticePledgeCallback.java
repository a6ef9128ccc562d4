/*
 * Handles the reply to OrderManager.payNoticePledge by parsing the UTF-8 body into a
 * PayNoticePledgeV2Response. A reply status other than 200 is toasted, and the response then goes
 * to the listener with the HTTP status code.
 */
package me.syrabex.api;

import android.widget.Toast;

import com.model.main.data.order.PayNoticePledgeV2Response;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class PayNoticePledgeCallback implements HttpCallback
{
    final OrderManager manager ;

    PayNoticePledgeCallback(OrderManager manager, TaskCallback li)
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
            PayNoticePledgeV2Response rsp = PayNoticePledgeV2Response.toObject(s, PayNoticePledgeV2Response.class);
            if (rsp.status != 200)
            {
                // The toast only informs the user and does not stop the response reaching the
                // listener below.
                AppUtils.showMessageOnUiThread(null, rsp.msg, Toast.LENGTH_SHORT);
            }
            listener.onTaskResult(statusCode, rsp);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Decoding or parsing errors send null, with 200 turned into 500 and other codes kept.
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }

    private final TaskCallback listener;
}
