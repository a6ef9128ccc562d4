/*
 * Status-only reply: status begins at 200 and msg stays null unless it is set.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class DeleteAlbumsResponse extends BaseResponse {
    public int status = 200;
    public String msg;
}
