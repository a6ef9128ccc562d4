/*
 * Pairs a phone number with a random six-digit code made once, when the object is constructed.
 */
package com.model.main.data.user;

import java.security.SecureRandom;

import me.syrabex.data.BaseResponse;

public class Captcha extends BaseResponse {
    public String phone;
    public String captcha;

    public Captcha(String phone) {
        this.phone = phone;
        // The result is zero-padded, so a draw of 42 becomes 000042.
        this.captcha = String.format("%06d", new SecureRandom().nextInt(999999));
    }
}
