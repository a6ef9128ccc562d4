/*
 * Drop-down popup list. The constructor builds a ListView, gives it an inner adapter backed by the
 * items list, and wraps it in a PopupWindow sized from dimension resources. Callers add ItemInfo
 * entries, set click and dismiss listeners, then call show with an anchor view. The adapter reads
 * the same items list for its count and for each row's title.
 */
package me.syrabex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.ItemInfo;

/**
 * 弹出式列表框
 */
public class PopMenu {
  private Context context;
  private PopupWindow popupWindow;
  private ListView listView;
  private ArrayList<ItemInfo> items;

  public PopMenu(Context context) {
    this.context = context;
    // Holds the rows the adapter shows; addItems and clearItems change it in place.
    items = new ArrayList<>(5);
    View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
    listView = (ListView) view.findViewById(R.id.listView);
    listView.setAdapter(new MenuAdapter());
    listView.setFocusableInTouchMode(true);
    listView.setFocusable(true);
    popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), context.getResources().getDimensionPixelSize(R.dimen.popmenu_height));
    // PopupWindow reacts to outside touches only when it has a background, so an empty
    // BitmapDrawable is set.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    listView.setOnItemClickListener(listener);
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    popupWindow.setOnDismissListener(listener);
  }

  public void addItems(List<ItemInfo> items) {
    this.items.addAll(items);
  }

  /**
   * The argument is ignored; every item is removed.
   */
  public void clearItems(List<ItemInfo> items) {
    this.items.clear();
  }

  public void show(View view) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // X offset is widthPixels/3 − widthPixels/2 in integer maths. On a 1080-pixel screen that is
    // 360 − 540 = −180, shifting the popup left. Y offset casts density to int before multiplying,
    // so density 2.75 gives 2 × 8 = 16.
    popupWindow.showAsDropDown(view, displayMetrics.widthPixels / 3 - displayMetrics.widthPixels / 2, (int)displayMetrics.density * 8);
    // These are set after showing, so update() is needed to apply them to the window already on
    // screen.
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.update();
  }

  public void dismiss() {
    popupWindow.dismiss();
  }

  private final class MenuAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled. findViewById runs only when a row is first inflated; later calls reuse
      // the holder stored in the view's tag.
      if (view == null) {
        view = LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
        holder = new ViewHolder();
        view.setTag(holder);
        holder.textView = (TextView) view.findViewById(R.id.popmenu_text);
      } else {
        holder = (ViewHolder) view.getTag();
      }
      holder.textView.setText(items.get(position).getTitle());
      return view;
    }

    private final class ViewHolder {
      TextView textView;
    }

  }

}
