/*
 * Response returning a Suggestion entity as body, a message and a status that defaults to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.Suggestion;
import me.syrabex.data.BaseResponse;

public class SuggestionResponse extends BaseResponse {
    public Suggestion body;
    public String msg;
    public int status = 200;
}
