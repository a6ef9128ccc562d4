package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class AlbumsSetErrorRunnable implements Runnable {
	final AlbumsSetTaskCallback owner;
	private final GetAlbumsSetListResponse response;

	AlbumsSetErrorRunnable(AlbumsSetTaskCallback paramAlbumsSetTaskCallback,
			GetAlbumsSetListResponse paramGetAlbumsSetListResponse) {
		owner = paramAlbumsSetTaskCallback;
		response = paramGetAlbumsSetListResponse;
	}

	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
