/*
 * Edits one ItemInfo per date in SendAnnouncementActivity.selectedDates through TimeSlotAdapter,
 * working on the local slots list. timeSlots changes only when the confirm button copies slots
 * over it, and the back button discards the edits.
 */
package me.syrabex.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.view.adapter.TimeSlotAdapter;
import me.syrabex.view.business.ItemInfo;
import me.syrabex.view.business.SendAnnouncementActivity;

/**
 * 分段设置通告时间：为每个已选日期设置开始、结束时间，结果放在 SendAnnouncementActivity.timeSlots
 */
public class SetDateTimeActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView confirmButton;
	MyListView slotList;
	TimeSlotAdapter adapter;
	List<ItemInfo> slots = new ArrayList<ItemInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_datetime);
		initViews();
		loadSlots();
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_back);
		confirmButton = (TextView) findViewById(R.id.btn_ok);
		slotList = (MyListView) findViewById(R.id.lst_datetime);

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 每个已选日期一行，已设置过的时间段沿用
	 */
	private void loadSlots() {
		slots.clear();
		for (long date : SendAnnouncementActivity.selectedDates) {
			ItemInfo slot = new ItemInfo(date, null, null);
			for (ItemInfo item : SendAnnouncementActivity.timeSlots) {
				// A saved slot matches when its ID equals the date; if several saved slots share a
				// date, the last one wins. For example, dates d1 and d2 with only d1 saved give a
				// prefilled d1 row and an empty d2 row.
				if (item.getId() == date) {
					slot.setName(item.getName());
					slot.setValue(item.getValue());
				}
			}
			slots.add(slot);
		}
		adapter = new TimeSlotAdapter(slots, this, slotList);
		slotList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ok:
			// timeSlots is replaced rather than merged, so a saved slot whose date is no longer
			// selected is dropped.
			SendAnnouncementActivity.timeSlots.clear();
			SendAnnouncementActivity.timeSlots.addAll(slots);
			// 从选择时间界面进来时，一起回到发布通告界面
			if (AnnouncementTimeActivity.instance != null) {
				AnnouncementTimeActivity.instance.finish();
			}
			finish();
			break;
		}
	}
}
