package me.syrabex.widget;

/**
 * Interface define a callback in order to react on wheel item selected.
 */
public interface WheelChangeListener {

	/**
	 * Callback method to be invoked when current item changed
	 *
	 * @param wheel
	 *            the wheel view
	 * @param oldValue
	 *            the old value of current item
	 * @param newValue
	 *            the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
