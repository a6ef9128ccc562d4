/*
 * Dialog that loads the pay_dialog layout. In onCreate it sets its root content layout to 50
 * pixels less than the screen width.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.syrabex.model_client.R;

/**
 * 自定义对话框
 */
public class PayPasswordDialog extends Dialog {
  private Context context;
  private LinearLayout contentLayout;
  private int screenWidth;

  public PayPasswordDialog(Context context) {
    super(context);
    this.context = context;
  }

  public PayPasswordDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_dialog);
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // The 50 is raw pixels, not scaled by density. Example: a 1080-pixel-wide screen gives 1030.
    lp.width = screenWidth - 50;
    contentLayout.setLayoutParams(lp);
  }

}
