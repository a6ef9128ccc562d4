/*
 * Wheel change listener whose onChanged does nothing, so turning the attached wheel triggers no
 * action here.
 */
package me.syrabex.view.model;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class WheelChangeListenerTwo implements WheelChangeListener {
	
	final MDDetaileActivity activity;
	
	WheelChangeListenerTwo(MDDetaileActivity a) {
		activity = a;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {	}

}
