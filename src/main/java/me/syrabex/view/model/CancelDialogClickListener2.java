/*
 * Dismisses the dialog it was built with when the bound view is clicked; the stored activity
 * reference is not read here.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {
  final MDPerfectBodyActivity activity;
  private final Dialog dialog;

  CancelDialogClickListener2(MDPerfectBodyActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
