/*
 * Deferred task that sets the pager's scroll state to 0 and calls populate so its pages are laid
 * out again.
 */
package me.syrabex.view;

class ResetPagerScrollRunnable implements Runnable {
	final MyViewPager pager;

	ResetPagerScrollRunnable(MyViewPager myViewPager) {
		this.pager=myViewPager;
	}

	@Override
	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}
}
