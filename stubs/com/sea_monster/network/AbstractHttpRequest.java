/* Stand-in for the sea_monster network library's com.sea_monster.network.AbstractHttpRequest: an http request whose
 * result T goes to a RequestCallback. */
package com.sea_monster.network;

public abstract class AbstractHttpRequest<T> {
	private final RequestCallback<T> callback;

	protected AbstractHttpRequest(RequestCallback<T> callback) {
		this.callback = callback;
	}

	public RequestCallback<T> getCallback() {
		return callback;
	}
}
