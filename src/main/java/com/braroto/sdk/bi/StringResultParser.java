/*
 * Response parser for tracking requests; parseModel returns null for every body, so no response is
 * turned into a model.
 */
package com.braroto.sdk.bi;

import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;

public class StringResultParser extends BaseJsonParser<String> {

	@Override
	protected ResultJson<String> parseModel(String s) {
		return null;
	}
}
