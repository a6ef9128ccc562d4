/*
 * Status-only reply with no body; status defaults to 200 and msg to null.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class DeleteAlbumsSetResponse extends BaseResponse {
    public int status = 200;
    public String msg;
}
