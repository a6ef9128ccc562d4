/*
 * Fills two grids, label types and label styles, from the lists in AppState's citysConfig. The
 * lists are copied into labelTypes and labelStyles, which back the adapters. A missing config or
 * list just leaves that grid empty. Taps go to LabelItemClickListener for types and to
 * ExtraLabelItemClickListener for styles.
 */
package me.syrabex.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.model.main.entities.CitysConfig;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.widget.MyGridView;

/**
 * 选择一个模特类型或风格标签，结果放在 AppState.pendingLabel / pendingTag
 */
public class SelectlabelActivity extends BaseActivity {

	MyGridView typeGrid, styleGrid;
	List<String> labelTypes = new ArrayList<String>();
	List<String> labelStyles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label);

		CitysConfig cityConfig = AppState.getInstance().citysConfig;
		if (cityConfig != null) {
			if (cityConfig.modellabeltypes != null) {
				labelTypes.addAll(cityConfig.modellabeltypes);
			}
			if (cityConfig.modellabelstyle != null) {
				labelStyles.addAll(cityConfig.modellabelstyle);
			}
		}

		typeGrid = (MyGridView) findViewById(R.id.grid_type);
		styleGrid = (MyGridView) findViewById(R.id.grid_style);
		typeGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.lable_lst, R.id.txt_title, labelTypes));
		styleGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.lable_lst, R.id.txt_title, labelStyles));
		typeGrid.setOnItemClickListener(new LabelItemClickListener(this));
		styleGrid.setOnItemClickListener(new ExtraLabelItemClickListener(this));
	}

	/** activity_label's 返回 and 保存 (LabelActivity's bindings): a label is taken by tapping it, so both close. */
	public void finish(View v) {
		finish();
	}

	/**
	 * Like finish(View), this closes the screen without reading the grids.
	 */
	public void finishto(View v) {
		finish();
	}
}
