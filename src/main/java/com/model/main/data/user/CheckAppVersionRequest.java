/*
 * Carries one boxed Long anchor, so an unset value stays null.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class CheckAppVersionRequest extends BaseResponse {
    public Long anchor;
}
