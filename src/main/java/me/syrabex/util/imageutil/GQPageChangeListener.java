/*
 * Page listener for the full-size image pager. Every callback is empty, because the pager keeps
 * its own position and there is no page number to show.
 */
package me.syrabex.util.imageutil;

import android.support.v4.view.ViewPager;

/*
 * 原图浏览：没有页码，页位置由 ViewPager 自己保存（onSaveInstanceState）
 * */
class GQPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImagePagerGQActivity activity;

	GQPageChangeListener(ImagePagerGQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
