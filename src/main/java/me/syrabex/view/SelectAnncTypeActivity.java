/*
 * Shows a picker titled 通告类型 that lists the strings passed in the "list" intent extra and sends
 * taps to AnncTypeItemClickListener. onCreate sets the title, wires the back button, takes the
 * extra, and only then builds the adapter, because the adapter keeps the list reference it is
 * given. Each row is drawn by an inner adapter that reuses recycled row views through a holder.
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

public class SelectAnncTypeActivity extends BaseActivity implements View.OnClickListener
{

    TextView backButton;

    ListView listView;

    List<String> items = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_cup);
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText("通告类型");
        initViews();
        // Replaces the default empty list with the caller's list; this must happen before
        // loadItems creates the adapter.
        items = getIntent().getStringArrayListExtra("list");
        loadItems();
    }

    public void loadItems()
    {
        List<String> dataList = new ArrayList<String>();

        // Reassigns listView to the cup_list view of the shared select_cup layout, replacing the
        // view looked up in initViews.
        listView = (ListView) findViewById(R.id.cup_list);

        AnncTypeAdapter adapter = new AnncTypeAdapter(items, this, listView);
        // A transparent selector removes the default row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AnncTypeItemClickListener(this));

    }

    private void initViews()
    {
        backButton = (TextView) findViewById(R.id.btn_back);

        listView = (ListView) findViewById(R.id.list_dialog_lstview);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Adapts a list of strings held by reference; each row position is the list index, and that
     * position also serves as the item id.
     */
    class AnncTypeAdapter extends BaseAdapter
    {
        private final LayoutInflater inflater;

        private List<String> items;
        ListView listView;

        public AnncTypeAdapter(List<String> list, Activity activity, ListView listView)
        {
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            items = list;
            this.listView = listView;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            AnncTypeHolder holder = null;
            View view = null;

            // A row is inflated only when no recycled view is supplied. A recycled view carries
            // its holder in its tag, so only the text is reset.
            if (convertView == null)
            {

                holder = new AnncTypeHolder();
                view = inflater.inflate(R.layout.select_cup_lst, parent, false);
                holder.textView = (TextView) view.findViewById(R.id.tv_cup);

                view.setTag(holder);
            }
            else
            {
                holder = (AnncTypeHolder) convertView.getTag();
                view = convertView;
            }
            holder.textView.setText(items.get(position));

            return view;
        }

        class AnncTypeHolder
        {
            TextView textView;
        }
    }
}
