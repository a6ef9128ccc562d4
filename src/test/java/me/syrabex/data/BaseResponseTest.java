/*
 * Checks the data layer's JSON mapping both ways. A request serializes with the server's
 * capitalized field names and writes its enum by name. BaseResponse.toObject reads an envelope of
 * status, msg and body back into a typed response.
 */
package me.syrabex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.model.main.data.order.BankCardListResponse;
import com.model.main.data.user.LoginRequest;
import com.model.main.entities.CommonDef;

public class BaseResponseTest {

	@Test
	public void requestCarriesTheServersNames() {
		LoginRequest req = new LoginRequest();
		req.Phone = "13800000000";
		req.ClientType = CommonDef.ClientType.android;
		// The output is checked by substring, so field order and any further fields in the JSON do
		// not matter.
		String json = req.toJson();
		assertTrue(json, json.contains("\"Phone\":\"13800000000\""));
		assertTrue(json, json.contains("\"ClientType\":\"android\""));
	}

	@Test
	public void envelopeIsReadBack() {
		BankCardListResponse resp = BaseResponse.toObject(
				"{\"status\":200,\"msg\":\"ok\",\"body\":[{\"ID\":3,\"BankName\":\"ICBC\",\"CardID\":\"6222\"}]}",
				BankCardListResponse.class);
		assertEquals(200, resp.status);
		assertEquals("ICBC", resp.body.get(0).BankName);
		assertEquals(Long.valueOf(3), resp.body.get(0).ID);
		// An error envelope with no body still parses, here into the plain Response type.
		Response err = BaseResponse.toObject("{\"status\":406,\"msg\":\"token\"}", Response.class);
		assertEquals(Integer.valueOf(406), err.status);
	}
}
