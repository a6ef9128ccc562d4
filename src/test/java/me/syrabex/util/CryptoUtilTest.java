/*
 * Round-trips a UTF-8 JSON body through CryptoUtil. The key is the first 8 hex characters of the
 * MD5 of client type, channel type, version and device id, joined by '+'.
 */
package me.syrabex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import me.syrabex.api.ApiConfig;

/** The request body cipher, keyed the way RequestTask keys it. */
public class CryptoUtilTest {

	@Test
	public void bodyRoundTripsWithTheKeyRequestTaskDerives() throws Exception {
		String key = Md5Utils.md5String(ApiConfig.clientType + "+" + ApiConfig.channelType + "+" + "1.7.1" + "+"
				+ "867530012345678").substring(0, 8);
		byte[] json = "{\"token\":\"t\",\"NickName\":\"小美\"}".getBytes("utf-8");

		byte[] sealed = CryptoUtil.encrypt(json, key);

		// The length must be a whole number of 8-byte blocks, so the sealed body can be longer
		// than the input.
		assertEquals(0, sealed.length % 8);
		assertFalse(Arrays.equals(json, Arrays.copyOf(sealed, json.length)));
		assertArrayEquals(json, CryptoUtil.decrypt(sealed, key));
	}
}
