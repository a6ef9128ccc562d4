/*
 * Empty subclass of FindNoticeResponse, so the inherited fields make up its whole payload.
 */
package com.model.main.data.business;

import com.model.main.data.model.FindNoticeResponse;

public class BusinessFindNoticeResponse extends FindNoticeResponse {
}
