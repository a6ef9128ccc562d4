/*
 * Keeps the looping banner pager and its dot indicators in step. Pages 0 and banners.size()+1 are
 * wrap copies: selecting one maps currentBannerIndex to the real page. Once scrolling goes idle,
 * the pager jumps to that page without animation.
 */
package me.syrabex.view;

import android.widget.ImageView;

import me.syrabex.model_client.R;

class BannerPageChangeListener implements MyViewPager.PageChangeListener{

	final HomePageActivity activity;
	
	/**
	 * Last raw pager position selected, read when scrolling settles.
	 */
	private int currentPage;
	
	BannerPageChangeListener(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// When idle on a wrap-around page, jump silently to its real counterpart
		if(state == 0){
			if(currentPage == activity.banners.size()+1){
				activity.bannerPager.setCurrentItem(1, false);
			}else if(currentPage == 0){
				activity.bannerPager.setCurrentItem(activity.banners.size(), false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		this.currentPage = position;
		activity.currentBannerIndex = position;
		// With 3 banners the pager has pages 0 to 4: page 0 gives index 3 and page 4 gives index
		// 1.
		if(position == 0){
			activity.currentBannerIndex = activity.banners.size();
		}else if(position == activity.banners.size()+1){
			activity.currentBannerIndex = 1;
		}
		
		for (int i = 0; i < activity.dotViews.size(); i++){
			if (i == activity.currentBannerIndex){
				activity.dotViews.get(i).setBackgroundResource(R.drawable.dot_red);
			} else {
				activity.dotViews.get(i).setBackgroundResource(R.drawable.dot_white);
			}
		}
	}
}
