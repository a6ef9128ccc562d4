/*
 * Parses a raw Alipay payment result, made of semicolon-separated key={value} parts, into
 * resultStatus, result and memo. An empty input or a missing part leaves that field null.
 */
package me.syrabex.view.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 resultStatus={...};result={...};memo={...}
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus={")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result={")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo={")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Returns the text between the key={ prefix and the last }. For resultStatus={9000} the
		// prefix length is 14 and the last } is at 18, giving 9000.
		return content.substring(prefix.length(), content.lastIndexOf("}"));
	}

	/**
	 * @return 支付状态码，9000 为支付成功
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
