/*
 * Lists city names from AppState's city config for picking, headed by a 全部 row when the "flag"
 * extra is 1, and sends taps to CityItemClickListener. onCreate also stores the newest instance in
 * a static field so other code can reach it.
 */
package me.syrabex.view;

import android.content.Intent;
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

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at the most recently created instance; onCreate sets it.
     */
    public static SelectCityActivity instance = null;
    CitysConfig cityConfig;
    List<CitysConfig.CitysConfigItem> cityItems;
    TextView backButton;
    ListView listView;
    List<String> cityNames = new ArrayList<String>();
    int cityFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city);
        SelectCityActivity.instance = this;
        Intent intent = getIntent();
        cityFlag = intent.getIntExtra("flag", 0);
        initViews();
        loadCities();
    }

    private void loadCities() {
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        cityConfig = AppState.getInstance().citysConfig;
        cityNames.clear();
        List<CitysConfig.CitysConfigItem> cities = new ArrayList<CitysConfig.CitysConfigItem>();
        // With flag 1 the 全部 row shifts every city down one position: cities X and Y give rows 全部,
        // X, Y, so position 1 is X.
        if (1 == cityFlag)
            cityNames.add("全部");
        // A null config or city list leaves only the optional 全部 row.
        if (cityConfig != null && cityConfig.citys != null) {
            cities.addAll(cityConfig.citys);
            for (int i = 0; i < cities.size(); ++i) {
                cityNames.add(cities.get(i).name);
            }
        }
        for (int i = 0; i < cityNames.size(); ++i) {
            HashMap<String, String> map = new HashMap<>();
            map.put("cityName", cityNames.get(i));
            dataList.add(map);
        }
        // Binds the "cityName" key to R.id.textview in each city_lst row.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.city_lst, new String[]{"cityName"}, new int[]{R.id.textview});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CityItemClickListener(this));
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
