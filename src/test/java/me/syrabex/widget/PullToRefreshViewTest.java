package me.syrabex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

	/** What inflation does: the content view is added, then onFinishInflate runs. */
	static class InflatedView extends PullToRefreshView {
		InflatedView(Activity activity, View content) {
			super(activity);
			addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// Called by hand, since the view is built in code rather than inflated.
			onFinishInflate();
		}
	}

	private PullToRefreshView view;
	private int headerRefreshes;
	private int footerRefreshes;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		view = new InflatedView(activity, list);
		view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView v) {
				headerRefreshes++;
			}
		});
		view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView v) {
				footerRefreshes++;
			}
		});
		activity.setContentView(view);
		// Runs pending main-thread work so the view is laid out before any drag.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * ys are y positions: the first is the press, the rest are moves 10 ms apart, and the release
	 * is at the last. At least one is needed.
	 */
	private void drag(float... ys) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (int i = 1; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + ys.length * 10, MotionEvent.ACTION_UP, 100,
				ys[ys.length - 1], 0));
	}

	@Test
	public void pullingDownPastTheHeaderRefreshesTheHeader() {
		// A 1400-pixel pull goes far past the header.
		drag(100, 150, 1500);
		assertEquals(1, headerRefreshes);
		assertEquals(0, footerRefreshes);
	}

	@Test
	public void pullingUpPastTheFooterRefreshesTheFooter() {
		drag(300, 250, -1500);
		assertEquals(0, headerRefreshes);
		assertEquals(1, footerRefreshes);
	}

	@Test
	public void aShortPullRefreshesNothing() {
		// A 60-pixel pull stays short of a refresh.
		drag(100, 150, 160);
		assertEquals(0, headerRefreshes);
		assertEquals(0, footerRefreshes);
	}

	@Test
	public void noNewRefreshUntilTheLastOneIsComplete() {
		drag(100, 150, 1500);
		// A second pull while the first refresh is pending is ignored.
		drag(100, 150, 1500);
		assertEquals(1, headerRefreshes);
		// Completing the refresh lets the next pull trigger again.
		view.onHeaderRefreshComplete("更新于:今天");
		drag(100, 150, 1500);
		assertEquals(2, headerRefreshes);
	}
}
