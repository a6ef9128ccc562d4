/*
 * Resizes the day wheel whenever the month wheel moves, choosing 31, 30, 28 or 29 days. Month
 * numbers are compared as strings against the two lists passed in. A month in neither list falls
 * through to the leap-year test on the year wheel's current value.
 */
package me.syrabex.view.business;

import java.util.List;

import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

 class MonthWheelChangeListener implements WheelChangeListener {
    final BNSendWorkActivity activity;

    private final List longMonths;
    private final WheelView dayWheel;
    private final List shortMonths;
    private final WheelView yearWheel;

    MonthWheelChangeListener(BNSendWorkActivity activity1, List list, WheelView wheelview, List list1, WheelView wheelview1) {
        activity = activity1;
        longMonths = list;
        dayWheel = wheelview;
        shortMonths = list1;
        yearWheel = wheelview1;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is a zero-based index, so index 0 is looked up as "1".
        int k = 1 + newValue;
        if (longMonths.contains(String.valueOf(k))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            return;
        }
        if (shortMonths.contains(String.valueOf(k))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            return;
        }
        // This is the Gregorian leap rule on minYear plus the year index: 1900 gives 28 days
        // (divisible by 100 but not by 400), 2000 gives 29, 2024 gives 29 and 2023 gives 28.
        if ((((yearWheel.getCurrentItem() + BNSendWorkActivity.minYear) % 4 != 0) || ((yearWheel.getCurrentItem() + BNSendWorkActivity.minYear) % 100 == 0)) && ((yearWheel.getCurrentItem() + BNSendWorkActivity.minYear) % 400 != 0)) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            return;
        }
        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
    }

}
