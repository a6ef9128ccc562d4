/*
 * Keeps the top banner pager looping and its dot indicators in step. onPageSelected stores the raw
 * page in position and maps it to a real banner index in topBannerIndex. onPageScrollStateChanged
 * later reads that raw page to leave a copy page once scrolling stops.
 */
package me.syrabex.view.business;

import android.widget.ImageView;

import me.syrabex.model_client.R;
import me.syrabex.view.MyViewPager;

	class BannerPageChangeListener implements MyViewPager.PageChangeListener {
		/**
		 * Raw pager index last selected, copy pages included; only onPageScrollStateChanged reads
		 * it.
		 */
		private int position;
		final BNHomeActivity activity;

		BannerPageChangeListener(BNHomeActivity activity){
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int index) {
			// pages 0 and size + 1 are wrap-around copies; jump to the real page once idle
			if (index == 0) {
				if (position == activity.topBanners.size() + 1) {
					// Passing false switches without animation, so the jump from the copy to the
					// real page is not visible.
					activity.topBannerPager.setCurrentItem(1, false);
				} else if (position == 0) {
					activity.topBannerPager.setCurrentItem(activity.topBanners.size(), false);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			position = index;
			activity.topBannerIndex = index;
			// Example with 3 banners: page 0 maps to index 3 and page 4 to index 1, while pages 1
			// to 3 keep their own number.
			if(index == 0){
				activity.topBannerIndex = activity.topBanners.size();
			} else if(index == activity.topBanners.size() + 1){
				activity.topBannerIndex = 1;
			}
			// Only the dot whose list position equals topBannerIndex turns red; every other dot
			// turns white.
			for(int i = 0; i < activity.topDots.size(); i++){
				if(i == activity.topBannerIndex){
					activity.topDots.get(i).setBackgroundResource(R.drawable.dot_red);
				} else{
					activity.topDots.get(i).setBackgroundResource(R.drawable.dot_white);
				}
			}
		}
	}
