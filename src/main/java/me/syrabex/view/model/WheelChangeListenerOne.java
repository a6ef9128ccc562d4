/*
 * Wheel change listener whose onChanged does nothing, so turning the attached wheel triggers no
 * action here.
 */
package me.syrabex.view.model;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class WheelChangeListenerOne implements WheelChangeListener {
	
	final MDDetaileActivity activity;
	
	WheelChangeListenerOne(MDDetaileActivity a) {
		activity = a;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {	}

}
