/*
 * Grid adapter that shows the name of each TreeNode in items as one cell. Cells are inflated from
 * frame_lst, and each keeps a ViewHolder in its tag so a recycled view skips the findViewById
 * lookup. setItems only swaps the list reference, so the caller has to notify the adapter before
 * the grid redraws.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.model.TreeNode;

public class FrameGridAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    List<TreeNode> items;
    boolean editable;

    public FrameGridAdapter(List<TreeNode> items, Activity activity, GridView gridView) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.activity = activity;
    }

    public List<TreeNode>  getItems() {
        return items;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItems(List<TreeNode> items) {
        this.items=items;
    }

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
        // The id is the position itself, so ids shift when items are reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled convertView already carries its ViewHolder in the tag; only a new view pays
        // for inflation and lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frame_lst, null);
            vh = new ViewHolder();
            vh.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // position comes from the grid and stays below getCount, which is items.size().
        final TreeNode item = items.get(position);

        vh.titleText.setText(item.getName());
        return convertView;
    }

    class ViewHolder {
        TextView titleText;
    }
}
