/*
 * On each page change of the image pager, stores the position in the activity and updates the page
 * indicator. It also shows lockText only when that page has a full-size url.
 */
package me.syrabex.util.imageutil;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.syrabex.model_client.R;

/*
 * 翻页时更新页码和“原图/删除”按钮
 * */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ImagePagerActivity activity;
	private final String[] imageUrls;
	private final long userID;
	private final String[] imageUrlsGQ;

	PageChangeListener(ImagePagerActivity activity, String[] imageUrls, long userID, String[] imageUrlsGQ) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.userID = userID;
		this.imageUrlsGQ = imageUrlsGQ;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageCount = position;
		// The 0-based position is passed as position + 1 together with the adapter's count, so the
		// first page shows as number 1.
		activity.indicatorView.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.viewPager.getAdapter().getCount()));
		// A missing array, an index past its end, null, an empty string or the text "null" all
		// mean no full-size image. INVISIBLE hides the button but keeps its space.
		if (imageUrlsGQ == null || position >= imageUrlsGQ.length || imageUrlsGQ[position] == null
				|| imageUrlsGQ[position].equals("") || imageUrlsGQ[position].equals("null")) {
			activity.lockText.setVisibility(View.INVISIBLE);
		} else {
			activity.lockText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
