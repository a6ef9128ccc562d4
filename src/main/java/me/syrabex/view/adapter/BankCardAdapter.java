/*
 * Lists bound payment accounts (PayBindInfo), one row each, and runs in one of two modes chosen by
 * type. With type 0, each row shows a checked or unchecked icon depending on whether its position
 * is in selectedPositions. With any other type, the icon becomes a delete button that opens the
 * pay-password flow through BankCardDeleteClickListener. The activity field is read by that
 * listener chain to show dialogs and post results back to the UI thread.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.model.main.entities.PayBindInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;

/**
 * 银行卡adapter
 *
 */
@SuppressWarnings("deprecation")
public class BankCardAdapter extends BaseAdapter {

	private List<PayBindInfo> bindList;
	private final LayoutInflater inflater;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	Activity activity;
	ListView listView;
	/**
	 * A value of 0 selects check mode; every other value selects delete mode.
	 */
	private int type;
	public boolean editable = false;
	public boolean checkMode = false;
	DisplayImageOptions imageOptions;
	private List<Integer> selectedPositions = new ArrayList<Integer>();

	public BankCardAdapter(List<PayBindInfo> objects, Activity activity,
			ListView listView, int type) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bindList = objects;
		this.activity = activity;
		this.listView = listView;
		this.type = type;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo_y)
				.showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(
						true).cacheOnDisc(true).build();
	}

	/**
	 * Copies the given positions into a new list, so later changes to the caller's list do not
	 * affect this adapter, and then redraws. setSelectedPositions, by contrast, keeps the caller's
	 * list and does not redraw.
	 */
	public void updateSelectedPositions(List<Integer> positions) {
		this.selectedPositions = new ArrayList<Integer>();
		this.selectedPositions.addAll(positions);
		notifyDataSetChanged();
	}

	public boolean isCheckMode() {
		return checkMode;
	}

	public void setCheckMode(boolean checkMode) {
		this.checkMode = checkMode;
	}

	/**
	 * Linear scan over the selected positions. Each Integer is unboxed for the == comparison, so
	 * values are compared, not object identity.
	 */
	private boolean isPositionSelected(int position) {
		boolean isSelect = false;
		for (int i = 0; i < selectedPositions.size(); i++) {
			if (selectedPositions.get(i) == position) {
				isSelect = true;
				break;
			}
		}
		return isSelect;
	}

	public List<Integer> getSelectedPositions() {
		return selectedPositions;
	}

	public void setSelectedPositions(List<Integer> selectedPositions) {
		this.selectedPositions = selectedPositions;
	}

	public List<PayBindInfo> getBindList() {
		return bindList;
	}

	public void setBindList(List<PayBindInfo> alarmList) {
		this.bindList = alarmList;
	}

	/**
	 * Adds to whatever list is current, which may be the caller's own list passed to the
	 * constructor. It does not call notifyDataSetChanged.
	 */
	public void appendBindList(List<PayBindInfo> alarmList) {
		this.bindList.addAll(alarmList);
	}

	public int getCount() {
		return bindList.size();
	}

	public Object getItem(int position) {
		return bindList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {

		BankCardViewHolder holder;
		if (convertView == null) {
			holder = new BankCardViewHolder();
			// Passing parent with attachToRoot false lets the row take its layout params from the
			// list without adding it to the list.
			convertView = inflater.inflate(R.layout.bank_lst, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_BankName);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.txt_account);
			holder.selectView = (ImageView) convertView
					.findViewById(R.id.img_isSelect);
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}

		final PayBindInfo info = bindList.get(position);
		// Check mode: only the icon changes, and selection itself is driven from outside through
		// the selected-positions methods.
		if (type == 0) {
			if (isPositionSelected(position)) {
				holder.selectView.setImageResource(R.drawable.check);
			} else {
				holder.selectView.setImageResource(R.drawable.unchk);
			}
		} else {
			holder.selectView.setImageResource(R.drawable.car_img);
			// A new listener is set on every bind, replacing any earlier one on a recycled row, so
			// the delete always targets this row's info.
			holder.selectView.setOnClickListener(new BankCardDeleteClickListener(this, info));
		}
		holder.nameView.setText(info.BankName);
		// BankName must not be null, since equals is called on it. The one name given as a literal
		// shows CardID bare; every other name shows it in parentheses.
		if (info.BankName.equals("支付宝")) {
			holder.numberView.setText(info.CardID + "");
		} else {
			holder.numberView.setText("(" + info.CardID + ")");
		}
		return convertView;
	}

	/**
	 * 银行卡列表项的ViewHolder
	 */
	class BankCardViewHolder {
		TextView nameView;
		TextView numberView;
		ImageView selectView;
	}
}
