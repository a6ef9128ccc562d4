/*
 * Keeps a dependent wheel in step with the selected index. When the watched wheel moves to index
 * n, cityWheel gets townNames[n] as its items and jumps back to its first item. districtText then
 * shows, in black, the cityNames entry at districtWheel's current position.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import me.syrabex.widget.ArrayWheelAdapter;
import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class CityWheelListener implements WheelChangeListener {
    private final WheelView cityWheel;
    private final TextView districtText;
    final BNSendWorkActivity activity;
    private final WheelView districtWheel;
    
    CityWheelListener(BNSendWorkActivity activity, WheelView cityWheel, TextView districtText, WheelView districtWheel) {
        this.activity = activity;
        this.cityWheel = cityWheel;
        this.districtText = districtText;
        this.districtWheel = districtWheel;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.cityWheel.setAdapter(new ArrayWheelAdapter<>(this.activity.townNames[newValue]));
        // Resetting to item 0 keeps the position valid when the new array is shorter, e.g. moving
        // from a list of 10 to one of 3 while on item 7.
        this.cityWheel.setCurrentItem(0);
        this.districtText.setText(new StringBuilder(String.valueOf(
                this.activity.cityNames[this.districtWheel.getCurrentItem()])).toString());
        this.districtText.setTextColor(-16777216);
    }
}
