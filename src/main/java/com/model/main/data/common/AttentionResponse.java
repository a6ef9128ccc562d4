/*
 * Carries a single boxed isFriend value, which stays null unless it is set.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class AttentionResponse extends BaseResponse {
    public Integer isFriend;
}
