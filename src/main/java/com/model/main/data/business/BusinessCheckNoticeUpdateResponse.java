/*
 * Subclass of CheckNoticeUpdateResponse that adds no fields, so it carries only the inherited
 * payload.
 */
package com.model.main.data.business;

import com.model.main.data.model.CheckNoticeUpdateResponse;

public class BusinessCheckNoticeUpdateResponse extends CheckNoticeUpdateResponse {
}
