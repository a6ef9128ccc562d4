/* Stand-in for the sea_monster network library's com.sea_monster.network.RequestCallback (a dependency of RongCloud
 * IMKit 2.x): told when an http request of that library completes or fails. */
package com.sea_monster.network;

import com.sea_monster.exception.BaseException;

public interface RequestCallback<T> {
	void onComplete(AbstractHttpRequest<T> request, T obj);

	void onFailure(AbstractHttpRequest<T> request, BaseException e);
}
