/*
 * Empty subclass of FindNoticeRequest that carries only the inherited request fields.
 */
package com.model.main.data.business;

import com.model.main.data.model.FindNoticeRequest;

public class BusinessFindNoticeRequest extends FindNoticeRequest {
}
