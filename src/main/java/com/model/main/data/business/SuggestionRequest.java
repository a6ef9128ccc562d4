/*
 * Request payload with a token and a free-text suggestion.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class SuggestionRequest extends BaseResponse{
    public String token;

    public String suggestion;
}
