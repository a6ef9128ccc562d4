/*
 * Dialog whose title asks the user to choose a start or end time for a given day. onCreate loads
 * the layout, sets the grid's selector and sizes the content to full screen width and half screen
 * height. It then builds the title from mode and timeMillis. Screen size goes into public static
 * fields shared by all instances and other classes.
 */
package me.syrabex.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.syrabex.model_client.R;

@SuppressLint("SimpleDateFormat")
public class TimePickerDialog extends Dialog{
  /**
   * Static, so every onCreate of any instance overwrites these values for all readers.
   */
  public static int screenWidth;
  public static int screenHeight;
  
  LinearLayout contentLayout;
  TextView titleView;
  MyGridView timeGrid;
  
  Context context;
  int mode;
  long timeMillis;
  
  public TimePickerDialog(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * mode 0 asks for a start time and mode 1 for an end time; any other value keeps the layout's
   * default title. timeMillis picks the day shown in the title.
   */
  public TimePickerDialog(Context context, int mode, long timeMillis, int theme) {
    super(context, theme);
    this.context = context;
    this.mode = mode;
    this.timeMillis = timeMillis;
  }

  /**
   * The bundle is not read, so mode and timeMillis keep their default of 0 and the start-time
   * title is used.
   */
  public TimePickerDialog(Context context, int theme, Bundle args) {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select_date_time_lst);
    
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    titleView = (TextView) findViewById(R.id.txt_title);
    timeGrid = (MyGridView) findViewById(R.id.grid_time);
    // A plain colour selector replaces the grid's default pressed and selected highlight.
    timeGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
       
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    lp.width = screenWidth;
    // Example: a 1920-pixel-high screen gives a 960-pixel-high content area.
    lp.height = screenHeight / 2;
    contentLayout.setLayoutParams(lp);
        
    if(mode == 0) {
      // Html.fromHtml turns the font tag into a coloured span around the month-and-day text.
      titleView.setText(Html.fromHtml("为<font color=#FF488B>" + formatTime("M月d日", timeMillis) + "</font>选择开始时间"));
      
    } else if(mode == 1) {
      titleView.setText(Html.fromHtml("为<font color=#FF488B>" + formatTime("M月d日", timeMillis) + "</font>选择结束时间"));
    }
  }
  
  /**
   * Formats a millisecond timestamp with a new SimpleDateFormat on each call, using Chinese locale
   * symbols and the default time zone.
   */
  public static String formatTime(String format, long time) {
    Date date = new Date(time);
    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
    return sdf.format(date);    
  }
}
