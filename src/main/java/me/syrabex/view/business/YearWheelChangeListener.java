/*
 * Resizes the day wheel when the year wheel moves. The month is the month wheel's current index
 * plus one, checked as a string against the long-month and short-month lists. Only a month in
 * neither list depends on the year, which is minYear plus the new index.
 */
package me.syrabex.view.business;

import java.util.List;

import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class YearWheelChangeListener implements WheelChangeListener{
    final BNSendWorkActivity activity;

    private final List longMonths;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final List shortMonths;

    YearWheelChangeListener(BNSendWorkActivity activity1, List list, WheelView wheelview, WheelView wheelview1, List list1) {
        activity = activity1;
        longMonths = list;
        monthWheel = wheelview;
        dayWheel = wheelview1;
        shortMonths = list1;
    }

    @Override
    public void onChanged(WheelView wheel,
                          int oldValue, int newValue) {
        // k is computed before the month checks, but only the leap-year test uses it.
        int k = BNSendWorkActivity.minYear + newValue;
        if (longMonths.contains(String.valueOf(1 + monthWheel.getCurrentItem()))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            return;
        }
        if (shortMonths.contains(String.valueOf(1 + monthWheel.getCurrentItem()))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            return;
        }
        // A year is not leap unless it is divisible by 4 and not by 100, or divisible by 400: 2100
        // gives 28 days, 2000 gives 29 and 2028 gives 29.
        if (((k % 4 != 0) || (k % 100 == 0)) && (k % 400 != 0)) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            return;
        }
        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
    }
}
