/*
 * Wheel listener for MDAuthenticationActivity whose onChanged does nothing, so a wheel change
 * leaves the screen untouched.
 */
package me.syrabex.view.model;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class AuthWheelIgnorer3 implements WheelChangeListener
{

	final MDAuthenticationActivity activity;

	AuthWheelIgnorer3(MDAuthenticationActivity context)
	{
		activity = context;
	}

	@Override
	public void onChanged(WheelView wheelView, int oldValue, int newValue)
	{
		// 滚动时不做处理
	}

}
