/*
 * Binds a list of NoticeJob records to ListView rows, each with female and male image toggles, a
 * delete image, a checkbox and a people-count picker built on a wheel. getView inflates a row once
 * and caches its child views in a ViewHolder stored as the view's tag. On every call it resets the
 * row, then re-applies the highlight and check state from the job at that position. Click handlers
 * are recreated on each bind with the adapter and current position, so a recycled row acts on the
 * job it now shows. adjustListViewHeight sizes a list to fit its content.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.WheelView;

@SuppressLint("ShowToast")
@TargetApi(16)
public class NoticeJobAdapter extends BaseAdapter{

	/**
	 * Backing data that getCount, getItem and getView index directly, so positions must stay
	 * within its size.
	 */
	List<NoticeJob> jobs;
	ListView listView;
	Activity activity;
	LayoutInflater inflater;
	/**
	 * Holds the holder of the row bound most recently; getView overwrites it on each call.
	 */
	ViewHolder holder = null;
	/**
	 * Background applied to both sex images before a job's choice is set; while it is null, the
	 * background is removed.
	 */
	protected static Drawable defaultDrawable=null;
	/**
	 * Inclusive bounds of the wheel's numbers, passed to NumericWheelAdapter in setupWheel.
	 */
	static int minNumber=1;
	private static int maxNumber=99;

	public NoticeJobAdapter(List<NoticeJob> jobs, Activity activity,
			ListView listView) {
		super();
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.jobs = jobs;
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id shifts when an earlier job is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoticeJob job = jobs.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.add_model_require_lst,
					null);

			// View lookups and wheel setup run only when a row is first inflated; recycled rows
			// reuse them through the tag.
			holder = new ViewHolder();
			holder.delImg=(ImageView)convertView.findViewById(R.id.img_del);
			holder.femaleImg = (ImageView) convertView
					.findViewById(R.id.img_female);
			holder.maleImg = (ImageView) convertView
					.findViewById(R.id.img_male);
			holder.agreeBox = (CheckBox) convertView.findViewById(R.id.isAgree);
			holder.peopleCountText = (TextView) convertView.findViewById(R.id.txt_peopleCount);
			holder.peopleCountButton = (TextView) convertView.findViewById(R.id.btn_peopleCount);
			holder.numberWheel = (WheelView)convertView.findViewById(R.id.wview_number);
			holder.linearView=(LinearlayoutView)convertView.findViewById(R.id.lly_view);
			holder.scrollView=(ScrollView)convertView.findViewById(R.id.lly_scroll);
			holder.linearView.scrollView=holder.scrollView;
			setupWheel(holder.numberWheel,holder.peopleCountText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both images are cleared first so a recycled row does not keep the highlight of the job
		// it showed before; setBackground needs API 16, and older versions use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16){
			holder.femaleImg.setBackground(defaultDrawable);
			holder.maleImg.setBackground(defaultDrawable);
		}else{
			holder.femaleImg.setBackgroundDrawable(defaultDrawable);
			holder.maleImg.setBackgroundDrawable(defaultDrawable);
		}
		// Cleared for the same reason; it ends up checked only when ModelCountry is exactly
		// "true".
		holder.agreeBox.setChecked(false);
		if (job != null) {
			// Only the exact strings "male" and "female" highlight an image with sex_bg; any other
			// value leaves both at the default.
			if(job.Sex!=null){
				if(job.Sex.equals("male")){
					holder.maleImg.setBackgroundResource(R.drawable.sex_bg);
				}else if(job.Sex.equals("female")){
					holder.femaleImg.setBackgroundResource(R.drawable.sex_bg);
				}
			}else{
				if (Build.VERSION.SDK_INT >= 16){
					holder.femaleImg.setBackground(defaultDrawable);
					holder.maleImg.setBackground(defaultDrawable);
				}else{
					holder.femaleImg.setBackgroundDrawable(defaultDrawable);
					holder.maleImg.setBackgroundDrawable(defaultDrawable);
				}
			}

			if(job.ModelCountry!=null){
				if(job.ModelCountry.equals("true")){
					holder.agreeBox.setChecked(true);
				}else if(job.ModelCountry.equals("false")){
					holder.agreeBox.setChecked(false);
				}
			}else{
				holder.agreeBox.setChecked(false);
			}
		}
		// New listeners on each bind keep the captured position matching the job shown now.
		holder.peopleCountButton.setOnClickListener(new ShowPeopleCountClickListener(this));
		holder.femaleImg.setOnClickListener(new SexSelectClickListener(this,position));
		holder.maleImg.setOnClickListener(new SexClickListener(this, position));
		holder.delImg.setOnClickListener(new RemoveItemClickListener(this, position));
		holder.agreeBox.setOnClickListener(new CountryCheckListener(this,position));
		return convertView;
	}

	class ViewHolder {
		LinearlayoutView linearView;
		WheelView numberWheel;
		CheckBox agreeBox;
		ImageView maleImg, femaleImg,delImg;
		TextView peopleCountText;
		TextView peopleCountButton;
		ScrollView scrollView;
	}
	
    /**
     * Sums each row's height measured with an unspecified size, then adds one divider between each
     * pair of rows; for example, three rows of 80 px with a 2 px divider give 240 + 2 × 2 = 244
     * px. The cast requires the list's layout params to be MarginLayoutParams.
     */
    final void adjustListViewHeight(ListView listView) { //按内容计算listView实际高度  
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { //listAdapter.getCount()返回数据项的数目  
            // Passes null as convertView, so every row is inflated afresh for measuring.
            View listItem = listAdapter.getView(i, null, listView);  
            listItem.measure(0, 0); //计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度  
        }  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight  
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符的高度  
        ((ViewGroup.MarginLayoutParams)params).setMargins(10, 10, 10, 10);//为列表设置外边距,  
        listView.setLayoutParams(params);  
    }  

	/**
	 * Shows five numbers at once, from minNumber to maxNumber, starting at the first item and
	 * wrapping past either end; changes go to WheelChangeListener along with the row's count text.
	 */
	private void setupWheel(WheelView numberWheel,final TextView countText) {
        numberWheel.setVisibleItems(5);
        numberWheel.setAdapter(new NumericWheelAdapter(minNumber, maxNumber));
        numberWheel.setCurrentItem(0);
        numberWheel.setCyclic(true);
        numberWheel.setInterpolator(new AnticipateOvershootInterpolator());
		numberWheel.addChangingListener(new WheelChangeListener(this, countText, numberWheel));
	}
}
