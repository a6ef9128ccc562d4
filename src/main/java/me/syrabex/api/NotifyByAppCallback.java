/*
 * Accepts the reply to OrderManager.notifyByApp without reading its status, headers or body, so
 * that call gives its caller no result.
 */
package me.syrabex.api;

import java.util.Map;

import me.syrabex.net.HttpCallback;

class NotifyByAppCallback implements HttpCallback
{
    final OrderManager manager ;

    NotifyByAppCallback(OrderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] body)
    {
        // the response is ignored
    }

}
