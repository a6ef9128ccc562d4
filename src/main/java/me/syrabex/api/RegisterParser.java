/*
 * Handles a registration reply for UserService by parsing it as a RegisterResponse and, if the
 * owner's connecting flag is set, calling its connectIM whatever status the server returned. A
 * reply that fails to decode or parse skips connectIM and is only printed.
 */
package me.syrabex.api;

import com.model.main.data.user.RegisterResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;

class RegisterParser implements HttpCallback {
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        try {
            int status = RegisterResponse.toObject(
                    new String(responseBody, "utf-8"),
                    RegisterResponse.class).status;
            if (owner.connecting) {
                owner.connectIM();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final UserService owner;

    RegisterParser(UserService self) {
        this.owner = self;
    }
}
