/*
 * Marks the job at position in a NoticeJobAdapter as male when its sex button is tapped.
 */
package me.syrabex.view.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

/**
 * 设置艺人的的性别的点击监听器
 */
class SexClickListener implements View.OnClickListener {
	
	/**
	 * 艺人的位置
	 */
	private final int position;

	SexClickListener(NoticeJobAdapter adapter, int position) {
		this.holder = adapter;
		this.position = position;
	}

	/**
	 * The other sex icon must be child 1 of the clicked view's LinearLayout parent. The clicked
	 * view gets the selected background and that icon is reset to the shared default drawable.
	 */
	@Override
	public void onClick(View v) {
		//选中男性，并重置另一个性别图标的背景
		ImageView sexIcon = (ImageView) ((LinearLayout) v.getParent())
				.getChildAt(1);
		v.setBackgroundResource(R.drawable.sex_bg);
		// setBackground exists only from Jelly Bean (API 16); older versions use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			sexIcon.setBackground(NoticeJobAdapter.defaultDrawable);
		} else {
			sexIcon.setBackgroundDrawable(NoticeJobAdapter.defaultDrawable);
		}
		holder.jobs.get(position).Sex = "male";
	}

	final NoticeJobAdapter holder;
}
