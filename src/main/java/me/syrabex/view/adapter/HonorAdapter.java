/*
 * Lists UserProperty entries as rows from the honor_lst layout, each with the property's Value as
 * its title and a delete icon. The adapter does not delete anything itself. Each icon gets a
 * HonorDeleteListener that posts a message carrying the row position to the handler passed in by
 * the caller, leaving removal to the code that handles that message. After changing the list, that
 * code must call setProperties or notify the adapter.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.UserProperty;

import java.util.List;

import me.syrabex.model_client.R;

public class HonorAdapter extends BaseAdapter {

    List<UserProperty> properties;
    String label;
    LayoutInflater inflater;
    /**
     * Receives the delete messages from HonorDeleteListener; it is package-visible so the listener
     * can reach it.
     */
    Handler handler;
    Activity activity;

    public HonorAdapter(List<UserProperty> properties, Activity activity, ListView container, Handler handler) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.properties = properties;
        this.handler = handler;
        this.activity = activity;
    }

    public List<UserProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<UserProperty> properties) {
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return this.properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HonorHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.honor_lst, null);

            holder = new HonorHolder();
            holder.delButton = (ImageView) convertView.findViewById(R.id.img_del);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (HonorHolder) convertView.getTag();
        }

        // properties must not be null; position comes from the ListView and is always below
        // getCount.
        final UserProperty prop = properties.get(position);
        holder.title.setText(prop.Value);
        // A new listener is set on every bind; otherwise a recycled row's icon would still carry
        // the position of the row it showed before.
        holder.delButton.setOnClickListener(new HonorDeleteListener(this, position));

        return convertView;
    }

    class HonorHolder {
        ImageView delButton;
        TextView title;
    }
}
