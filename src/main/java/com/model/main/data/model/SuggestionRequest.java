/*
 * Request payload carrying a suggestion text together with the caller's token.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class SuggestionRequest extends BaseResponse {
    /**
     * 建议内容
     */
    public String suggestion;

    /**
     * token
     */
    public String token;
}
