/*
 * HashMap that drops values that are null, empty or exactly "-" without a sign and returns ""
 * instead of a previous value; put goes through the same check.
 */
package com.braroto.sdk.bi;

import android.text.TextUtils;

import java.util.HashMap;

public class FilteredParams extends HashMap <String,String>{
    @Override
    public String put(String key, String value) {
        return putNonEmpty(key, value);
    }

    public String putNonEmpty(String key, String value) {
        if (TextUtils.isEmpty(value) || "-".equals(value)) {
            return "";
        }
        return super.put(key, value);
    }
}
