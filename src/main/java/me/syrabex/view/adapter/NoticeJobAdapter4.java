/*
 * Lists the job requirements of one notice, one row per job, showing its 1-based index, sex,
 * headcount, height range and pay. Whether the pay block shows depends on AppState's current user
 * and on the notice given to the constructor or to setNotice. That notice must be non-null
 * whenever the current user has the business role. setJobs and setNotice replace their values
 * without notifying observers, so the list refreshes only after notifyDataSetChanged.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;

import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.MyListView;

public class NoticeJobAdapter4 extends BaseAdapter
{
	Notice notice;
	
	LayoutInflater inflater;
	
	List<NoticeJob> jobs;
	
	public NoticeJobAdapter4(List<NoticeJob> list,Activity act,MyListView ListView,Notice n)
	{
		this.inflater=(LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.jobs=list;
		
		notice=n;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public List<NoticeJob> getJobs(){
		return this.jobs;
	}
	
	public void setJobs(List<NoticeJob> jobs) {
		this.jobs = jobs;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Inflated rows cache their child views in a ViewHolder stored as the view tag, and
		// recycled rows reuse it.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.model_require_lst, null);
			holder = new ViewHolder();
			
			holder.txtIndex=(TextView)convertView.findViewById(R.id.txt_index);
			holder.txtSex=(TextView)convertView.findViewById(R.id.txt_sex);
			holder.imgSex=(ImageView)convertView.findViewById(R.id.img_sex);
			holder.txtCount=(TextView)convertView.findViewById(R.id.txt_Count);
			holder.txtHeight=(TextView)convertView.findViewById(R.id.txt_Hig);
			holder.txtMoney=(TextView)convertView.findViewById(R.id.txt_money);
			
			holder.llyIsMy=(LinearLayout)convertView.findViewById(R.id.lly_ismy);
			
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
		
		
		NoticeJob job = jobs.get(position);
		
		if (job != null)
		{
			// Evaluated left to right, position + 1 is summed before the string join, so position
			// 0 shows 1.
			holder.txtIndex.setText(position+1+"");
			
			// Only female and male change the icon, label and colour. Null or other values leave
			// them as they are.
			if(job.Sex!=null)
			{
				if (job.Sex.equals("female") )
				{
					holder.imgSex.setImageResource(R.drawable.woman);
					holder.txtSex.setText("女");
					holder.txtSex.setTextColor(Color.parseColor("#FF7891"));
				}
				else if (job.Sex.equals("male"))
				{
					holder.imgSex.setImageResource(R.drawable.man);
					holder.txtSex.setText("男");
					holder.txtSex.setTextColor(Color.parseColor("#90c3e9"));
				}
			}
			
			holder.txtCount.setText(job.JobNumber+"人");
			// A null or zero minimum shows the no-requirement label. Otherwise both bounds are
			// shown, so 165 and 175 give 165cm-175cm.
			if (job.Height_min!=null)
			{
				if(job.Height_min!=0)
				{
			       holder.txtHeight.setText(job.Height_min+"cm"+"-"+job.Height_max+"cm");	
				}
				else{
					
					holder.txtHeight.setText("无要求");
				}
			}
			else
				 holder.txtHeight.setText("无要求");
			
			// Pay is hidden only from a current user with the business role whose UserID differs
			// from the notice's UserRef, compared as long values. With no current user, or any
			// other role, pay is shown.
			if(AppState.getInstance().currentUser!=null)
			{
			if(AppState.getInstance().currentUser.Role.equals("business"))//商家
			{
				if(AppState.getInstance().currentUser.UserID.longValue()==notice.UserRef.longValue())
				{
					 holder.llyIsMy.setVisibility(View.VISIBLE);
					 // JobMoney is divided by 100 before formatting, so 15000 becomes 150.0,
					 // followed by the yuan unit.
					 holder.txtMoney.setText(AppUtils.formatDecimal(job.JobMoney/100f)+"元");
				}
				else{
					
					 holder.llyIsMy.setVisibility(View.GONE);
				}
			}
			else{
				
				holder.llyIsMy.setVisibility(View.VISIBLE);
				holder.txtMoney.setText(AppUtils.formatDecimal(job.JobMoney/100f)+"元");
			}
			}
			else{
				holder.llyIsMy.setVisibility(View.VISIBLE);
				holder.txtMoney.setText(AppUtils.formatDecimal(job.JobMoney/100f)+"元");
			}
		}
		
		return convertView;
	}
	
	class ViewHolder
	{
		TextView txtIndex;
		
		TextView txtSex;
		
		ImageView imgSex;
		
		TextView txtCount;
		
		TextView txtHeight;
		
		TextView txtMoney;
		
		LinearLayout llyIsMy;
	}
}
