/*
 * Shows the message_dialog layout with a title and message given at construction. In onCreate it
 * fills both views and sizes the lly_view container to four fifths of the screen width.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;

/**
 * 只有一个确定按钮的提示对话框
 */
public class MessageDialog extends Dialog {
  private Context context;
  private String title;
  private String message;
  private LinearLayout contentLayout;
  private TextView titleView;
  private TextView messageView;
  private int screenWidth;

  public MessageDialog(Context context, int theme, String title, String message) {
    super(context, theme);
    this.context = context;
    this.title = title;
    this.message = message;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.message_dialog);

    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    titleView = (TextView) findViewById(R.id.alert_title);
    messageView = (TextView) findViewById(R.id.alert_message);
    // A null or empty title sets the view to GONE rather than giving it empty text, so the missing
    // title takes up no space in the layout.
    if (title == null || title.equals("")) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
    }
    messageView.setText(message);

    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // For example, a 720 px wide screen gives a 576 px wide dialog.
    lp.width = screenWidth * 4 / 5;
    contentLayout.setLayoutParams(lp);
  }
}
