/*
 * Sets the waiting_dialog layout as its content when created; everything else, including its look,
 * comes from the theme given to the constructor.
 */
package me.syrabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import me.syrabex.model_client.R;

/**
 * 透明背景的等待对话框
 */
public class WaitingDialog extends Dialog {

  public WaitingDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.waiting_dialog);
  }
}
