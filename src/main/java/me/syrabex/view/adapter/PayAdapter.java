package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.output.VUser_Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.business.PayWorkActivity;

public class PayAdapter extends BaseAdapter {
	LayoutInflater inflater;

	List<VUser_Model> users;
	Activity activity;
	boolean pending = false;
	View.OnClickListener noOpClickListener = new NoOpClickListener3(this);
	Notice notice;
	public boolean editable;
	public boolean selectAll;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	Map<VUser_Model, Integer> editedMoneys = new HashMap<VUser_Model, Integer>();

	protected void hideKeyboard(View txtMobile) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(txtMobile.getWindowToken(), 0);

	}

	public PayAdapter(List<VUser_Model> users, Notice notice,
			Activity activity, boolean editable) {

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.notice = notice;
		this.editable = editable;
		this.users = users;
		this.activity = activity;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white).showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white).cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false).delayBeforeLoading(0)
				.considerExifParams(false).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();

	}

	public void updateData(List<VUser_Model> users, Notice notice) {

		this.notice = notice;
		this.users = users;

	}

	@Override
	public int getCount() {

		return users.size();
	}

	public List<VUser_Model> getUsers() {
		return users;
	}

	public void setUsers(List<VUser_Model> users) {
		this.users = users;
	}

	public void setAllSelected(boolean selected) {
		for (VUser_Model user : users) {
			if (user.EmployState == CommonDef.EmployState.finish_pay
					|| user.EmployState == CommonDef.EmployState.finish_unpay)
				user.isSelected = false;
			else
				user.isSelected = selected;
		}
		this.notifyDataSetChanged();
		((PayWorkActivity) activity).updatePayTotal();
	}
	
	public void clearEditedMoneys(){
		editedMoneys.clear();
		this.notifyDataSetChanged();
	}
	

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PayViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.model_pay_lst, null);
			holder = new PayViewHolder();

			holder.headImage = (ImageView) convertView
					.findViewById(R.id.img_head);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.txt_nickname);

			holder.sexImage = (ImageView) convertView
					.findViewById(R.id.img_sex);

			holder.statusText = (TextView) convertView
					.findViewById(R.id.txt_status);
			holder.actionBar = (LinearLayout) convertView
					.findViewById(R.id.ll_action);
			holder.editLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_edit);
			holder.moneyInput = (EditText) convertView
					.findViewById(R.id.txt_money);
			holder.selectBox = (CheckBox) convertView
					.findViewById(R.id.check_select);
			holder.reduceButton = (TextView) convertView
					.findViewById(R.id.btn_reduce);
			holder.addButton = (TextView) convertView
					.findViewById(R.id.btn_add);
			holder.payMoneyText = (TextView) convertView
					.findViewById(R.id.txt_pay_money);
			holder.vipIcon = convertView.findViewById(R.id.iv_vip);
			holder.editMoneyButton = (TextView) convertView
					.findViewById(R.id.btn_edit_money);
			holder.refuseButton = (TextView) convertView
					.findViewById(R.id.btn_refuse_pay);
			holder.payButton = (TextView) convertView
					.findViewById(R.id.btn_pay_money);
			convertView.setTag(holder);

		} else {
			holder = (PayViewHolder) convertView.getTag();
		}

		final VUser_Model user = users.get(position);
		holder.user = user;
		if (user.HeadImg != null && !user.HeadImg.trim().equals("")) {
			loadHeadImage(user.HeadImg, user.HeadImg, holder.headImage);
		} else {
			loadHeadImage(null, user.UserID + "", holder.headImage);
		}

		if (editedMoneys.containsKey(user)) {
			holder.editLayout.setVisibility(View.VISIBLE);
			holder.editMoneyButton.setText("完成");
			holder.editMoneyButton.setTextColor(Color.parseColor("#FF488B"));
			holder.payMoneyText.setVisibility(View.GONE);
			holder.moneyInput.setText(editedMoneys.get(user) + "");
		} else {
			holder.editLayout.setVisibility(View.GONE);
			holder.editMoneyButton.setText("修改报酬");
			holder.editMoneyButton.setTextColor(Color.parseColor("#222222"));
			holder.payMoneyText.setVisibility(View.VISIBLE);
		}

		holder.nickname.setText(user.NickName);

		if (user.Sex != null && user.Sex.equals("male"))
			holder.sexImage.setImageResource(R.drawable.man);
		else if (user.Sex != null && user.Sex.equals("female"))
			holder.sexImage.setImageResource(R.drawable.woman);

		else {
			holder.sexImage.setVisibility(View.GONE);
		}

		if (user.Vip != null && user.Vip >= 1)
			holder.vipIcon.setVisibility(View.VISIBLE);
		else
			holder.vipIcon.setVisibility(View.GONE);

		holder.payMoneyText.setText(Html.fromHtml("￥ <font color=#ff488b>"
				+ AppUtils.formatDecimal(((float) holder.user.NeedPayMoney / 100))
				+ "</font> 元"));

		if (user.EmployState == CommonDef.EmployState.finish_pay) {

			holder.statusText.setVisibility(View.VISIBLE);
			holder.actionBar.setVisibility(View.INVISIBLE);
			holder.selectBox.setVisibility(View.INVISIBLE);
			holder.statusText.setTextColor(Color.rgb(46, 184, 63));
			holder.statusText.setText("成功支付");
			holder.payMoneyText.setText(Html.fromHtml("￥ <font color=#ff488b>"
					+ AppUtils.formatDecimal(((float) holder.user.PayMoney / 100))
					+ "</font> 元"));
		} else if (user.EmployState == CommonDef.EmployState.finish_unpay) {

			holder.statusText.setVisibility(View.VISIBLE);
			holder.actionBar.setVisibility(View.INVISIBLE);
			holder.selectBox.setVisibility(View.INVISIBLE);
			holder.statusText.setTextColor(Color.rgb(135, 135, 135));
			holder.statusText.setText("已拒绝支付");
		} else {
			holder.statusText.setVisibility(View.GONE);
			holder.actionBar.setVisibility(View.VISIBLE);
			holder.selectBox.setVisibility(View.VISIBLE);
			holder.selectBox.setChecked(user.isSelected != null ? user.isSelected
					: false);

		}

		holder.payButton.setOnClickListener(new PayPositionClickListener(this,
				position));

		holder.refuseButton.setOnClickListener(new RefusePayClickListener(this,
				user));

		holder.editMoneyButton.setOnClickListener(new EditMoneyClickListener(
				this, user, holder));

		holder.moneyInput.setOnEditorActionListener(new MoneyEditorActionListener(this, holder,
						user));

		holder.moneyInput
				.addTextChangedListener(new MoneyTextWatcher(this, holder, user));

		holder.reduceButton.setOnClickListener(new ReduceMoneyClickListener(
				this, user, holder));
		holder.addButton.setOnClickListener(new AddMoneyClickListener(this,
				user, holder));
		holder.selectBox
				.setOnCheckedChangeListener(new SelectCheckedChangeListener(
						this, holder));

		return convertView;
	}

	// The view's tag holds the URL last loaded into it, so a recycled view is not reloaded.
	private void loadHeadImage(String url, String defaultKey, ImageView imageView) {
		if (url == null && !defaultKey.equals(imageView.getTag())) {
			String imageUri = "drawable://2130837757";
			imageView.setTag(null);
			imageLoader.displayImage(imageUri, imageView, displayOptions);
			return;
		}
		if (!url.equals(imageView.getTag())) {
			imageView.setTag(url);
			imageLoader.displayImage(url, imageView, displayOptions);
		}
	}

	class PayViewHolder {

		ImageView headImage;
		TextView nickname;
		View vipIcon;
		ImageView sexImage;
		TextView statusText;
		LinearLayout actionBar,editLayout;
		EditText moneyInput;
		CheckBox selectBox;
		TextView reduceButton,addButton,payMoneyText;
		TextView editMoneyButton;
		VUser_Model user;
		TextView refuseButton;
		TextView payButton;
	}

}
