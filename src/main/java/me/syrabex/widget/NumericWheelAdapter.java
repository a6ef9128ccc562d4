/*
 * Wheel adapter that shows minValue plus index for each position. Values use an optional
 * String.format pattern, or plain decimal when no pattern is given.
 */
package me.syrabex.widget;

/**
 * Wheel adapter for a range of integer values.
 */
public class NumericWheelAdapter implements WheelAdapter {
	/**
	 * The default min value
	 */
	private static final int DEFAULT_MIN_VALUE = 0;

	/**
	 * The default max value
	 */
	public static final int DEFAULT_MAX_VALUE = 9;

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// Valid indexes run from 0 to count−1; any other index yields null rather than an
		// exception.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value)
					: Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// Both ends are inclusive, so the default 0..9 gives 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaxTextLength() {
		// Width of the longer absolute bound, plus one for a minus sign when minValue is negative.
		// Example: −5..12 gives "12", length 2, plus 1 = 3.
		int max_value_len = Integer.toString(
				Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
		return minValue < 0 ? max_value_len + 1 : max_value_len;
	}
}
