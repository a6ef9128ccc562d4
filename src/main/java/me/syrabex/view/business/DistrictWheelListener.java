/*
 * Updates districtText when a wheel moves, using the two-level townNames table indexed by the
 * current items of cityWheel and districtWheel. For example, city item 2 and district item 5 read
 * townNames[2][5]. It acts only after a city has been chosen.
 */
package me.syrabex.view.business;

import android.widget.TextView;

import me.syrabex.widget.WheelChangeListener;
import me.syrabex.widget.WheelView;

class DistrictWheelListener implements WheelChangeListener {
    private final TextView cityText;
    private final TextView districtText;
    final BNSendWorkActivity activity;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    
    DistrictWheelListener(BNSendWorkActivity activity, TextView cityText, TextView districtText, WheelView cityWheel, WheelView districtWheel) {
        this.activity = activity;
        this.cityText = cityText;
        this.districtText = districtText;
        this.cityWheel = cityWheel;
        this.districtWheel = districtWheel;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Skipped while the city field is still empty or shows its prompt
        if (!this.cityText.getText().toString().trim().equals("")
                && !this.cityText.getText().toString().trim().equals("\u9009\u62e9\u5de5\u4f5c\u57ce\u5e02")) {
            // Both indices come from the wheels, not from newValue, so the text matches the pair
            // currently shown. The inner index must lie within the chosen city's array, or an
            // ArrayIndexOutOfBoundsException follows.
            this.districtText.setText(new StringBuilder(
                    String.valueOf(this.activity.townNames[this.cityWheel.getCurrentItem()][this.districtWheel.getCurrentItem()]))
                            .toString());
            // -16777216 is the ARGB int 0xFF000000, opaque black, applied once a real value is
            // shown.
            this.districtText.setTextColor(-16777216);
        }
    }
}
