package me.syrabex.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class BusinessTextColorTouchListener implements View.OnTouchListener {
    BusinessTextColorTouchListener(BusinessHomePageBaseActivity paramBusinessHomePageBaseActivity) {
    }

    public boolean onTouch(View paramView, MotionEvent event) {
        TextView textView = (TextView) paramView;
        if (event.getAction() == 0) {
            textView.setTextColor(Color.parseColor("#d3d3d3"));
        } else if (event.getAction() == 1) {
            textView.setTextColor(Color.parseColor("#333333"));
        } else if (event.getAction() == 3) {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        return false;
    }
}
