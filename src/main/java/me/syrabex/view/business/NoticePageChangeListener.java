/*
 * Keeps the notice banner pager looping and its dots in step. onPageSelected stores the raw page
 * in position and maps it to a real index in noticeBannerIndex. When scrolling goes idle,
 * onPageScrollStateChanged reads position and, if it is a copy page, jumps without animation to
 * the matching real page.
 */
package me.syrabex.view.business;

import android.widget.ImageView;

import me.syrabex.model_client.R;
import me.syrabex.view.MyViewPager;

	class NoticePageChangeListener implements MyViewPager.PageChangeListener {
		/**
		 * Raw pager index last selected, copy pages included.
		 */
		private int position;
		final BNHomeActivity activity;

		NoticePageChangeListener(BNHomeActivity activity){
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int index) {
			// pages 0 and size + 1 are wrap-around copies; jump to the real page once idle
			if (index == 0) {
				if (position == activity.noticeBanners.size() + 1) {
					// false disables the scroll animation, so the switch from copy to real page is
					// not seen.
					activity.noticeBannerPager.setCurrentItem(1, false);
				} else if (position == 0) {
					activity.noticeBannerPager.setCurrentItem(activity.noticeBanners.size(), false);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			position = index;
			activity.noticeBannerIndex = index;
			// With 2 notices, page 0 maps to index 2 and page 3 maps to index 1; pages 1 and 2 map
			// to themselves.
			if(index == 0){
				activity.noticeBannerIndex = activity.noticeBanners.size();
			} else if(index == activity.noticeBanners.size() + 1){
				activity.noticeBannerIndex = 1;
			}
			// The dot at noticeBannerIndex is drawn red and all others white.
			for(int i = 0; i < activity.noticeDots.size(); i++){
				if(i == activity.noticeBannerIndex){
					activity.noticeDots.get(i).setBackgroundResource(R.drawable.dot_red);
				} else{
					activity.noticeDots.get(i).setBackgroundResource(R.drawable.dot_white);
				}
			}
		}
	}
