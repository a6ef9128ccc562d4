/*
 * Two-button message dialog. The constructor stores the title, message, button labels and a height
 * flag. onCreate fills the layout, widens the content to the full screen width (and to a third of
 * the screen height when the flag is set), then wires the buttons. The click listeners are applied
 * only inside onCreate, so they must be set before the dialog is first shown.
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
 * 自定义对话框
 */
public class MessageDialog2 extends Dialog {
  private Context context;
  private boolean shortenHeight;
  private String title;
  private String message;
  private String okText;
  private String backText;
  private LinearLayout contentLayout;
  private TextView titleView;
  private TextView messageView;
  private TextView backView;
  private TextView okView;
  private int screenWidth;
  private int screenHeight;
  private View.OnClickListener backListener;
  private View.OnClickListener okListener;
  
  /**
   * One touch listener is shared by both buttons and changes their text colour while pressed. It
   * is built during field initialisation, before the constructor body runs.
   */
  private View.OnTouchListener touchListener = new PressColorTouchListener(MessageDialog2.this);

  /**
   * This constructor leaves title, message and labels null and shortenHeight false, so the views
   * show null text.
   */
  public MessageDialog2(Context context) {
    super(context);
    this.context = context;
  }

  public MessageDialog2(Context context, int theme, boolean shortenHeight, String title, String message, String backText, String okText) {
    super(context, theme);
    this.context = context;
    this.shortenHeight = shortenHeight;
    this.title = title;
    this.message = message;
    this.okText = okText;
    this.backText = backText;
    this.message = message;
  }
  
  /**
   * Stored only; it takes effect when onCreate runs, so setting it after the first show has no
   * effect.
   */
  public void setBackListener(View.OnClickListener listener) {
    backListener = listener;
  }
  
  public void setOkListener(View.OnClickListener listener) {
    okListener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_all_alert_dialog);

    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    titleView = (TextView) findViewById(R.id.alert_title);
    titleView.setText(title);
    messageView = (TextView) findViewById(R.id.alert_message);
    messageView.setText(message);

    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    lp.width = screenWidth;
    // Example: on a 1920-pixel-high screen the content becomes 640 pixels high; otherwise the
    // layout's own height stays.
    if (shortenHeight) {
      lp.height = screenHeight / 3;
    }
    contentLayout.setLayoutParams(lp);

    backView = (TextView) findViewById(R.id.alert_back);
    okView = (TextView) findViewById(R.id.alert_ok);
    backView.setText(backText);
    okView.setText(okText);
    // A button whose listener was never set gets no click handler, so tapping it does nothing.
    if (okListener != null) {
      okView.setOnClickListener(okListener);
    }
    if (backListener != null) {
      backView.setOnClickListener(backListener);
    }
    
    // The touch listener returns false, so the click listeners above still receive the tap.
    okView.setOnTouchListener(touchListener);
    backView.setOnTouchListener(touchListener);
  }
}
