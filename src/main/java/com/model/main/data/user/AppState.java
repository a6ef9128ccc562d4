/*
 * Pairs a command string with an AppVersion entity; both start null.
 */
package com.model.main.data.user;

import com.model.main.entities.AppVersion;

import me.syrabex.data.BaseResponse;

public class AppState extends BaseResponse {
    public String cmd;
    public AppVersion version;
}
