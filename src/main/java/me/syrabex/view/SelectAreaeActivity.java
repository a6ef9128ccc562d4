/*
 * Lists the towns of the city whose name equals AppState.pendingButton, taken from the shared city
 * config in AppState, and sends taps to AreaItemClickListener. Each town becomes a one-key map row
 * shown through a SimpleAdapter.
 */
package me.syrabex.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

public class SelectAreaeActivity extends BaseActivity implements View.OnClickListener {
    CitysConfig cityConfig;

    List<CitysConfig.CitysConfigItem> cityItems;

    TextView backButton;

    ListView listView;

    List<String> towns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_areae);
        initViews();
        loadTowns();
    }

    private void loadTowns() {
        List<Map<String, String>> dataList = new ArrayList<>();

        cityConfig = AppState.getInstance().citysConfig;
        // Cleared first so that a repeated load does not append duplicates.
        towns.clear();

        List<CitysConfig.CitysConfigItem> cities = new ArrayList<>();

        // A null config or city list leaves the list empty. If several cities share the pending
        // name, all their towns are appended in config order.
        if (cityConfig != null && cityConfig.citys != null) {
            cities.addAll(cityConfig.citys);

            for (CitysConfig.CitysConfigItem item : cities) {
                if (item.name.equals(AppState.getInstance().pendingButton)) {
                    towns.addAll(item.towns);
                }
            }
        }

        for (int i = 0; i < towns.size(); ++i) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cityName", towns.get(i));
            dataList.add(map);
        }
        // Binds the "cityName" key of each map to R.id.textview in each city_lst row.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.city_lst, new String[]{"cityName"}, new int[]{R.id.textview});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AreaItemClickListener(this));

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

}
