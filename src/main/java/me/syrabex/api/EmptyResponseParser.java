/*
 * An HTTP callback for UserService requests whose replies are not needed; onResponse discards the
 * status, headers and body.
 */
package me.syrabex.api;

import java.util.Map;

import me.syrabex.net.HttpCallback;

class EmptyResponseParser implements HttpCallback {
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        // the response is ignored
    }

    final UserService owner;

    EmptyResponseParser(UserService self) {
        this.owner = self;
    }
}
