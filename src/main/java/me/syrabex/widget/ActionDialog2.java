/*
 * Shows the list_dialog layout and, once created, sizes its lly_view container to four fifths of
 * the screen width.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

/**
 * 列表选择对话框（列表由调用者设置）
 */
public class ActionDialog2 extends Dialog {
  private Context context;
  private LinearLayout contentLayout;
  private int screenWidth;

  public ActionDialog2(Context context, int theme) {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_dialog);
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // Multiplying before dividing keeps the integer rounding to a single step: 1080 px gives 864
    // px and 1084 px gives 867 px.
    lp.width = screenWidth * 4 / 5;
    contentLayout.setLayoutParams(lp);
  }
}
