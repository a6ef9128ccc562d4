/*
 * Pull-to-refresh container. A header holding an arrow, a progress bar and a hint is added as the
 * first child, with a negative top margin that hides it above the content. onInterceptTouchEvent
 * takes over a downward drag once the second child is at its top. onTouchEvent then moves the
 * header through moveHeader, and on release fling either starts a refresh or slides the header
 * back. All slides go through the shared Scroller, which computeScroll applies frame by frame to
 * the header's top margin, and after onRefresh the caller is expected to call finishRefresh.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import me.syrabex.model_client.R;

public class RefreshableView extends LinearLayout {  
	private static final String TAG = "LILITH";

	private Context context;

	private OnRefreshListener refreshListener;  

	private View headerView;  
	private ImageView arrowView;  
	private ProgressBar progressBar;  
	private TextView hintText;  



	/**
	 * Raw screen Y of the previous event, shared by onInterceptTouchEvent and onTouchEvent so
	 * deltas stay continuous when the gesture is taken over.
	 */
	private int lastY;  



	private Scroller scroller;  
	private RotateAnimation flipArrowAnimation;  
	private RotateAnimation reverseArrowAnimation;  
	/**
	 * Top margin that hides the header; its negation, 150, is also the header height and the
	 * margin past which a release triggers a refresh.
	 */
	private int hiddenTopMargin = -150;  
	/**
	 * Set by moveHeader once the header passes the threshold and cleared in refresh; while it is
	 * set, a move only shifts the header if one step exceeds 160 px.
	 */
	private boolean readyToRefresh = false;  

	public RefreshableView(Context context, AttributeSet attrs) {  
		super(context, attrs);
		this.context = context;
		initView();  
	} 
	public RefreshableView(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public interface OnRefreshListener {  
		public void onRefresh(RefreshableView view);  
	} 

	private void initView() {  
		scroller = new Scroller(context);  
		headerView = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, null);  
		flipArrowAnimation = new RotateAnimation(-180, 0,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
		flipArrowAnimation.setInterpolator(new LinearInterpolator());  
		flipArrowAnimation.setDuration(200);  
		flipArrowAnimation.setFillAfter(true);  

		reverseArrowAnimation = new RotateAnimation(0, -180,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
		reverseArrowAnimation.setInterpolator(new LinearInterpolator());  
		reverseArrowAnimation.setDuration(250);  
		reverseArrowAnimation.setFillAfter(true);

		arrowView = (ImageView)headerView.findViewById(R.id.indicator);  
		arrowView.clearAnimation();  
		arrowView.setAnimation(reverseArrowAnimation);  
		progressBar = (ProgressBar)headerView.findViewById(R.id.progress);  
		hintText = (TextView)headerView.findViewById(R.id.refresh_hint);  
		hintText.setPadding(0,20,0,20);  

		// A 150 px tall header offset by -150 starts exactly above the visible area.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(  
				LayoutParams.FILL_PARENT, -hiddenTopMargin);  
		lp.gravity = Gravity.CENTER;  
		lp.topMargin = hiddenTopMargin;  
		addView(headerView, lp);  
	}  

	@Override   
	public boolean onTouchEvent(MotionEvent event) {  
		int y = (int) event.getRawY();  

		switch (event.getAction()) {  
		case MotionEvent.ACTION_DOWN:{  
			lastY = y;  
			break;  
		}  
		case MotionEvent.ACTION_MOVE:{  
			Log.i(TAG, "ACTION_MOVE");
			int m = y - lastY;  
			if(m>160||(!readyToRefresh)) { 
				moveHeader(m);
			}
			lastY = y;  
			break;  
		}  

		case MotionEvent.ACTION_UP:{  
			Log.i(TAG, "ACTION_UP");
			fling();  
			break;  
		}  
		}  
		return true;  
	}  

	private void fling() {  
		LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();  
		Log.i(TAG,"fling()"+lp.topMargin);
		// Both conditions are needed: the header must sit below its rest line (margin above 0) and
		// the threshold must have been reached during the drag; anything else springs back.
		if (lp.topMargin > 0 && readyToRefresh) {
			refresh();  
		} else {
			resetHeader(); 
		}  
	}

	private void resetHeader()
	{
		// The scroll runs Y from 0 to -150 whatever the current margin is, and computeScroll
		// writes each value straight into the header's top margin.
		scroller.startScroll(0, 0, 0, hiddenTopMargin);  
		invalidate();  
	}

	private void refresh() {  
		LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();  
		int topMargin = lp.topMargin;  
		arrowView.clearAnimation();  
		arrowView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		hintText.setText(R.string.pull_to_refresh_refreshing_label);  
		// Animates from the current margin to 0, e.g. 180 to 0 with a delta of -180, so the header
		// stays fully shown while the refresh runs.
		scroller.startScroll(0, topMargin, 0, 0 - topMargin);  
		invalidate();  
		if (refreshListener != null)  
			refreshListener.onRefresh(this);  
		readyToRefresh = false;  
	}  


	@Override  
	public void computeScroll() {  
		// computeScrollOffset returns false once the scroll has finished, which ends the
		// invalidate loop that keeps this method running each frame; the clamp below keeps the
		// margin from going under -150.
		if (scroller.computeScrollOffset()) {  
			int i = scroller.getCurrY();  

			LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();  
			lp.topMargin = Math.max(i, hiddenTopMargin);  
			headerView.setLayoutParams(lp);  
			headerView.invalidate();  
			invalidate();  
		}  
	}  

	private void moveHeader(int deltaY) {  
		LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();  
		// the header follows the finger at 30% of the drag distance
		float scrollLength = deltaY * 0.3f;
        // Example: starting from -150, reaching the 150 threshold takes 300 px of margin, which is
        // 1000 px of finger travel.
        lp.topMargin = (int) (lp.topMargin + scrollLength);  
        headerView.setLayoutParams(lp);
		headerView.invalidate();  
		invalidate();  
		hintText.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if (lp.topMargin > -hiddenTopMargin) {
			hintText.setText(R.string.pull_to_refresh_release_label);
			readyToRefresh = true;  
		} else {  
			arrowView.clearAnimation();
			arrowView.startAnimation(reverseArrowAnimation);
			hintText.setText(R.string.pull_to_refresh_pull_label);
		}  
	}

	public void setRefreshListener(OnRefreshListener  listener)
	{
		this.refreshListener = listener;
	}



	public void finishRefresh()
	{
		Log.i(TAG,"执行了=====finishRefresh");
		LayoutParams lp =(LinearLayout.LayoutParams) headerView.getLayoutParams();  
		int topMargin = lp.topMargin;
		// Ends at topMargin - 150; from the margin of 0 left by refresh this lands exactly on the
		// hidden position, and computeScroll clamps anything lower.
		scroller.startScroll(0, topMargin, 0, hiddenTopMargin);
		invalidate();
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		int y = (int) ev.getRawY();

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int m = y - lastY;
			lastY = y;
			// Only a downward step of more than 6 px with the content at its top is taken from the
			// child; every other event stays with it.
			if (m > 6 && isListAtTop())
			{
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}




	private boolean isListAtTop()
	{
		// Index 0 is the header added in initView, so the content is expected at index 1; any
		// child type other than ListView or ScrollView counts as not at top.
		if (this.getChildCount() > 1)
		{
			View childView = this.getChildAt(1);
			if (childView instanceof ListView)
			{
				// An empty list has no first row and counts as at top; otherwise position 0 must
				// be first and sit within 3 px of the list's top padding.
				if (((ListView) childView).getChildAt(0) == null)
				{
					return true;
				}
				return (Math.abs(((ListView) childView).getChildAt(0).getTop()
						- ((ListView) childView).getListPaddingTop()) < 3
				&& ((ListView) childView).getFirstVisiblePosition() == 0);
			} else if (childView instanceof ScrollView)
			{
				return (((ScrollView) childView).getScrollY() == 0);
			}
		}
		return false;
	}

}
