/*
 * Picks a minimum height or leg length from a fixed list. An "index" extra of 0 shows heights
 * under the title 身高; any other value shows leg lengths under 腿长. The values are boxed Integers
 * shown by an inner adapter that reuses recycled row views through a holder, and taps go to
 * HeightItemClickListener.
 */
package me.syrabex.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.model_client.R;

public class SelectHeightActivity extends BaseActivity implements View.OnClickListener {
    TextView backButton;
    ListView listView;
    List<Integer> items = new ArrayList<>();
    int selectedIndex;
    /**
     * The first entry, 0, is shown as 不限; the rest rise in steps of 5 from 155 to 200, making 11
     * entries in all.
     */
    Integer[] heights = {0, 155, 160, 165, 170, 175, 180, 185, 190, 195, 200};
    /**
     * Same layout for leg lengths: 0, then 80 to 100 in steps of 5, making 6 entries.
     */
    Integer[] legLengths = {0, 80, 85, 90, 95, 100};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_height);
        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects the height list.
        selectedIndex = intent.getIntExtra("index", 0);
        initViews();
        initList();
    }

    private void initList() {
        List<String> dataList = new ArrayList<>();
        // Cleared first, so the list holds exactly one of the two arrays.
        items.clear();
        if (selectedIndex == 0) {
            Collections.addAll(items, heights);
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("身高");
        } else {
            Collections.addAll(items, legLengths);
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("腿长");
        }

        // Reassigns listView to the height_list view, replacing the view looked up in initViews.
        listView = (ListView) findViewById(R.id.height_list);
        HeightAdapter adapter = new HeightAdapter(items, this, listView);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HeightItemClickListener(this));
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.list_dialog_lstview);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Adapts the Integer list by reference; each position is the list index and doubles as the
     * item id.
     */
    class HeightAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        private List<Integer> items;
        ListView listView;

        public HeightAdapter(List<Integer> list, Activity activity, ListView listView) {
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            items = list;
            this.listView = listView;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HeightHolder holder = null;
            View view = null;
            // A row is inflated only when no recycled view is supplied; otherwise the holder
            // stored in the tag is reused.
            if (convertView == null) {
                holder = new HeightHolder();
                view = inflater.inflate(R.layout.select_height_lst, parent, false);
                holder.textView = (TextView) view.findViewById(R.id.tv_height);
                view.setTag(holder);
            } else {
                holder = (HeightHolder) convertView.getTag();
                view = convertView;
            }
            // The Integer is unboxed for the comparison. Entry 0 reads 不限, and any other value
            // gets 以上 appended, so 170 shows as 170以上.
            if (items.get(position) == 0)
                holder.textView.setText("不限");
            else
                holder.textView.setText(String.valueOf(items.get(position)) + "以上");

            return view;
        }

        class HeightHolder {
            TextView textView;
        }
    }

}
