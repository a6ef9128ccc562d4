/*
 * Dialog that loads the select_search_dialog layout. In onCreate it stretches its root content
 * layout to the full screen width and height in pixels.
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
 * 自定义对话框
 */
public class SearchDialog2 extends Dialog {
  private Context context;
  private LinearLayout contentLayout;
  private int screenWidth;
  private int screenHeight;

  public SearchDialog2(Context context) {
    super(context);
    this.context = context;
  }

  public SearchDialog2(Context context, int theme) {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select_search_dialog);
    contentLayout = (LinearLayout) findViewById(R.id.lly_view);
    // Screen size is read once, in onCreate, from the context given at construction. Later size
    // changes are not applied to this layout.
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
    // Both dimensions are replaced, so any width or height set in the layout file is overridden.
    lp.width = screenWidth;
    lp.height = screenHeight;
    contentLayout.setLayoutParams(lp);
  }

}
