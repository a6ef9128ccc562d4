/*
 * Segment-selected listener that keeps a SegmentButton reference and does nothing when a segment
 * is chosen.
 */
package me.syrabex.widget;

import android.widget.Button;

class EmptySegmentListener implements  SegmentButton.OnSegmentSelectedListener{
	final SegmentButton second;
	EmptySegmentListener(SegmentButton second){
		this.second=second;
	}
	@Override
	public void onSegmentSelected(int pisition, Button btn) {
	}
	

}
