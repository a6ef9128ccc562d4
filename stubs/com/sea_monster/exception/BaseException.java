/* Stand-in for the sea_monster library's com.sea_monster.exception.BaseException: why a request failed. */
package com.sea_monster.exception;

public class BaseException extends Exception {
	private final int code;

	public BaseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
