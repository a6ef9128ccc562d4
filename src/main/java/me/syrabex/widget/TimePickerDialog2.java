/*
 * Dialog that loads the set_clock_dialog layout. In onCreate it sets its root content layout to 50
 * pixels less than the screen width.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

/**
 * 闹钟对话框
 */
public class TimePickerDialog2 extends Dialog {
  private Context context;
  private LinearLayout contentLayout;
  private int screenWidth;
  public static int clockWidth;

  WheelView hourWheel;
  WheelView minuteWheel;
  Button confirmButton;

  public TimePickerDialog2(Context context) {
    super(context);
    this.context = context;
  }

  public TimePickerDialog2(Context context, int theme) {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.set_clock_dialog);
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    // Width is read once, in onCreate, from the context given at construction.
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // The 50 is raw pixels, not scaled by density. Example: a 1080-pixel-wide screen gives 1030.
    lp.width = screenWidth - 50;
    contentLayout.setLayoutParams(lp);
  }

}
