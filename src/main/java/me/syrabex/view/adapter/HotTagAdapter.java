/*
 * Shows a list of tag strings, one TextView row per string taken from the list given at
 * construction. Rows are inflated from the hot_lst layout and reused through a view holder stored
 * as the row's tag.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;

/**
 * 热词
 */
public class HotTagAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Must not be null, since getCount and getItem read it directly.
     */
    private List<String> tags;


    public HotTagAdapter(List<String> tags, Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the tag string itself, so a click handler can read the clicked tag directly.
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotTagViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HotTagViewHolder();
            // Passing the parent with attachToRoot false applies the list's layout params to the
            // row without adding it to the list, which is what an adapter must return.
            convertView = inflater.inflate(R.layout.hot_lst, parent, false);
            viewHolder.tagView = (TextView) convertView
                    .findViewById(R.id.tv_hot);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotTagViewHolder) convertView.getTag();
        }

        // Set on every bind, because a recycled row still holds text from an earlier position.
        viewHolder.tagView.setText(tags.get(position));
        return convertView;
    }

    class HotTagViewHolder {
        TextView tagView;
    }
}
