/*
 * Shows the confirm_dialog layout with a message given at construction. In onCreate it sizes the
 * lly_view container to four fifths of the screen width, and to one third of the screen height
 * when shortenHeight is set.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;

/**
 * 提示对话框（标题和按钮文字由调用者设置）
 */
public class MessageDialog3 extends Dialog {
  private Context context;
  private boolean shortenHeight;
  private String message;
  private LinearLayout contentLayout;
  private TextView messageView;
  private int screenWidth;
  private int screenHeight;

  public MessageDialog3(Context context, int theme, boolean shortenHeight, String message) {
    super(context, theme);
    this.context = context;
    this.shortenHeight = shortenHeight;
    this.message = message;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.confirm_dialog);

    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    messageView = (TextView) findViewById(R.id.alert_message);
    messageView.setText(message);

    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    lp.width = screenWidth * 4 / 5;
    if (shortenHeight) {
      // Without shortenHeight the layout's own height is kept; with it, a 1920 px tall screen
      // gives a 640 px tall container.
      lp.height = screenHeight / 3;
    }
    contentLayout.setLayoutParams(lp);
  }
}
