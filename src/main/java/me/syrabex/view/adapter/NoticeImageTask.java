/*
 * Loads a notice's TypeImg into its row thumbnail with the owning adapter's ImageLoader and
 * display options; NoticeListAdapter.getView submits it to the application thread pool.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.Notice;

class NoticeImageTask implements Runnable {

	private final Notice notice;
	private final NoticeListAdapter.NoticeViewHolder holder;
	final NoticeListAdapter adapter;

	NoticeImageTask(NoticeListAdapter adapter, Notice notice,
			NoticeListAdapter.NoticeViewHolder holder) {
		this.adapter = adapter;
		this.notice = notice;
		this.holder = holder;
	}

	@Override
	public void run() {
		adapter.imageLoader.displayImage(notice.TypeImg, holder.thumbnail,
				adapter.displayOptions);
	}

}
