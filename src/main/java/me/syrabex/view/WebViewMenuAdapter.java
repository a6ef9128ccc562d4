/*
 * List adapter for the WebView popup menu. Each row shows one menu label from the given list, and
 * row views are reused through a holder kept in the view's tag.
 */
package me.syrabex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;

class WebViewMenuAdapter extends BaseAdapter {

    final ModelWebViewHomePageActivity activity;

    private Context context;
    private List<String> menus;

    public WebViewMenuAdapter(ModelWebViewHomePageActivity activity, Context context, List menus) {
        this.activity = activity;

        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int index) {
        // getItem returns the position itself rather than the menu label.
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup group) {
        MenuItemHolder holder = null;
        // A new row is inflated only when no view is passed in; a recycled view is reused, and its
        // holder is read from its tag.
        if (view == null && menus.size() != 0) {
            holder = new MenuItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
            holder.label = (TextView) view.findViewById(R.id.tv_menu);
            view.setTag(holder);
        } else {
            holder = (MenuItemHolder) view.getTag();
        }
        holder.label.setText(menus.get(index));

        return view;
    }

    /**
     * Holds the label view of an inflated row, so a reused row skips findViewById.
     */
    class MenuItemHolder {
        public TextView label;
    }
}
