/*
 * Response payload whose status starts at 200 and whose body holds a Suggestion.
 */
package com.model.main.data.model;

import com.model.main.entities.Suggestion;

import me.syrabex.data.BaseResponse;

public class SuggestionResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public Suggestion body;
}
