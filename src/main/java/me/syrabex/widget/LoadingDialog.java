/*
 * Shows the loading_dialog layout with an optional message line. setMessage stores the text and
 * applies it at once if onCreate has already found the text view; otherwise onCreate applies the
 * stored text.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.syrabex.model_client.R;

/**
 * 加载中对话框，可带提示文字
 */
public class LoadingDialog extends Dialog {
  private String message;
  private TextView messageView;

  public LoadingDialog(Context context, int theme) {
    super(context, theme);
  }

  public void setMessage(String message) {
    this.message = message;
    if (messageView != null) {
      showMessage();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.loading_dialog);
    messageView = (TextView) findViewById(R.id.txt_message);
    showMessage();
  }

  private void showMessage() {
    // A null or empty message hides the text view entirely instead of leaving a blank line.
    if (message == null || message.equals("")) {
      messageView.setVisibility(View.GONE);
    } else {
      messageView.setText(message);
      messageView.setVisibility(View.VISIBLE);
    }
  }
}
