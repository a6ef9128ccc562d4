/*
 * Offers a fixed list of cup options, 不限 followed by A to E+, and sends taps to
 * CupItemClickListener. initViews wires the back button; initList then fills the list and rebinds
 * listView to the cup_list view. Each row is drawn by an inner adapter that reuses recycled row
 * views through a holder.
 */
package me.syrabex.view;

import android.app.Activity;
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
import java.util.List;

import me.syrabex.model_client.R;

public class SelectCupActivity extends BaseActivity implements View.OnClickListener {

    TextView backButton;

    ListView listView;

    List<String> items = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_cup);

        initViews();
        initList();
    }

    private void initList() {
        List<String> dataList = new ArrayList<String>();

        // Cleared first, so the list holds exactly these seven entries in this order, with 不限 at
        // position 0.
        items.clear();

        items.add("不限");

        items.add("A");

        items.add("B");

        items.add("C");

        items.add("D");

        items.add("E");

        items.add("E+");

        // Reassigns listView to the cup_list view, replacing the view looked up in initViews.
        listView = (ListView) findViewById(R.id.cup_list);

        CupAdapter adapter = new CupAdapter(items, this, listView);
        // A transparent selector removes the default row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CupItemClickListener(this));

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
     * Adapts the string list by reference; each position is the list index and doubles as the item
     * id.
     */
    class CupAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        private List<String> items;
        ListView listView;

        public CupAdapter(List<String> list, Activity activity, ListView listView) {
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
            CupHolder holder = null;
            View view = null;

            // A row is inflated only when no recycled view is supplied; otherwise the holder
            // stored in the tag is reused and only the text changes.
            if (convertView == null) {
                holder = new CupHolder();
                view = inflater.inflate(R.layout.select_cup_lst, parent, false);
                holder.textView = (TextView) view.findViewById(R.id.tv_cup);
                view.setTag(holder);
            } else {
                holder = (CupHolder) convertView.getTag();
                view = convertView;
            }
            holder.textView.setText(items.get(position));

            return view;
        }

        class CupHolder {
            TextView textView;
        }

    }

}
