/*
 * Shows the action_dialog layout pinned to the bottom of the window, and in onCreate stretches its
 * lly_view container to the full screen width.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

/**
 * 底部菜单对话框（按钮由调用者设置）
 */
public class ActionDialog extends Dialog {
  private Context context;
  private LinearLayout contentLayout;
  private int screenWidth;

  public ActionDialog(Context context, int theme, Bundle args) {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.action_dialog);
    getWindow().setGravity(Gravity.BOTTOM);
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // This is done after setContentView because the container exists only once the layout is
    // inflated; a 1080 px wide screen gives a 1080 px wide container.
    lp.width = screenWidth;
    contentLayout.setLayoutParams(lp);
  }
}
