/*
 * Binds a list of job notices to a list view, one row per job. getView reuses rows through a
 * JobViewHolder kept in the view tag and resets the conditional views before setting them. It
 * hands the photo load to a JobImageLoadTask on the application thread pool, which reads the
 * adapter's imageLoader and displayOptions. Which labels show depends on the job fields, the
 * current user's role in AppState, and the job start time compared with the clock.
 */
package me.syrabex.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.output.VNoticeJob;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

public class NoticeJobAdapter3 extends BaseAdapter {
	/**
	 * 24 × 60 × 60 × 1000 ms; divides a midnight-to-midnight difference into whole days.
	 */
	long ONE_DAY_MILLIS = 86400000 ;
	LayoutInflater inflater;
	/**
	 * Package-visible, like displayOptions, so JobImageLoadTask can load into this adapter's rows.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	List<VNoticeJob> jobs;
	
	public NoticeJobAdapter3(List<VNoticeJob> jobs, Context context, ListView lstJob){
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		
		// Unlike the grid adapter, this one also caches bitmaps in memory; the Handler binds to
		// the constructing thread's looper.
		this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
         .showStubImage(R.drawable.empty_photo)
         .showImageForEmptyUri(R.drawable.empty_photo)
         .showImageOnFail(R.drawable.empty_photo)
         .cacheInMemory(true)
         .cacheOnDisc(true)
         .resetViewBeforeLoading(false)
         .delayBeforeLoading(0)
         .considerExifParams(false)
         .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
         .bitmapConfig(Bitmap.Config.RGB_565)
         .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
         .handler(new Handler())
         .build();
		
		this.jobs = jobs;
	}


	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int index) {
		return jobs.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	public List<VNoticeJob> getJobs() {
		return jobs;
	}


	public void setJobs(List<VNoticeJob> jobs) {
		this.jobs = jobs;
	}


	@Override
	public View getView(int index, View convertView, ViewGroup group) {
		final JobViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_announcement_lst, null);
			holder = new JobViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.img_photo);
			holder.title =  (TextView) convertView.findViewById(R.id.txt_title);
			holder.city = (TextView) convertView.findViewById(R.id.txt_city);
			holder.workTime = (TextView) convertView.findViewById(R.id.txt_worktime);
			holder.workMoney = (TextView) convertView.findViewById(R.id.txt_workmoney);
			holder.peopleCount =  (TextView) convertView.findViewById(R.id.txt_peopleCount);
			holder.createDay =  (TextView) convertView.findViewById(R.id.txt_create_day);
			holder.fundsRatio = (TextView) convertView.findViewById(R.id.txt_FundsRatio);
			holder.type = (TextView) convertView.findViewById(R.id.txt_type);
			holder.stopIcon = (ImageView) convertView.findViewById(R.id.img_stop);
			holder.signupIcon = (ImageView) convertView.findViewById(R.id.img_baoming);
			holder.auditionText = (TextView) convertView.findViewById(R.id.txt_isAudition);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.img_peoplesex);
			holder.section =   (TextView) convertView.findViewById(R.id.tv_section);
			convertView.setTag(holder);
		} else {
			holder = (JobViewHolder) convertView.getTag();
		}
		final VNoticeJob job = jobs.get(index);
		// Hidden first so a recycled row does not keep the previous job's section.
		holder.section.setVisibility(View.GONE);
		if(job.Section!=null&&!job.Section.equals("")){
			// <h>…</h> 之间的文字高亮显示
			int begin =job.Section.indexOf("<h>");
			int end =job.Section.indexOf("</h>"); 
			
			// Text between the first <h> and the first </h> is recoloured: for "ab<h>cd</h>ef",
			// begin = 2 and end = 7, giving "ab", then "cd" from 5 to 7 wrapped in a font tag,
			// then "ef" from 11. The substrings need the closing marker to come after the opening
			// one.
			if(-1!=begin&&-1!=end){
				holder.section.setText(Html.fromHtml(job.Section.substring(0, begin)+"<font color=#FF488B>"+job.Section.substring(begin+3, end)+"</font>"+job.Section.substring(end+4, job.Section.length())));
				holder.section.setVisibility(View.VISIBLE);
			}else{
				
				// Without both markers the text is shown as is, with no HTML parsing.
				holder.section.setText(job.Section);
				holder.section.setVisibility(View.VISIBLE);
			}
			
		}
		// Reset to the placeholder before the background load so a recycled row does not show the
		// previous job's photo in the meantime.
		holder.photo.setImageResource(R.drawable.empty_photo);
		if(job.TypeImg != null ){
			ModelApplication.getThreadPool().execute(new JobImageLoadTask(this, job, holder));
		}
		holder.title.setText(job.Title==null?"暂无标题":job.Title);
		holder.city.setText(job.City);
		// A null StartTime becomes the string "null", which formatTimestamp turns into an empty
		// date, leaving only the suffix.
		holder.workTime.setText(formatTimestamp("MM/dd", "" + job.StartTime) + "开工");
		holder.workMoney.setVisibility(View.VISIBLE);
		// 显示工作金额
		if (AppState.getInstance().currentUser!= null) {//当前用户不为空，
			if (AppState.getInstance().currentUser.Role.equals("business") || AppState.getInstance().currentUser.Role.equals("fans")) {//商家或粉丝只看到自己发布的金额
				if (AppState.getInstance().currentUser
						.UserID.longValue() == job.UserRef.longValue()) {
					// JobMoney is in hundredths: 12345 becomes 123.45f before
					// AppUtils.formatDecimal.
					holder.workMoney.setText(Html.fromHtml("<small>￥</small ><big  style='font-size:20px'>"
									+ AppUtils.formatDecimal((float) job.JobMoney
											/ 100) + "</big ><small  >/人</small >"));
				} else {
					holder.workMoney.setVisibility(View.GONE);
				}
			}else{
				holder.workMoney
				.setText(Html
						.fromHtml("<small  >￥</small ><big  style='font-size:20px'>"
								+ AppUtils.formatDecimal((float) job.JobMoney
										/ 100)
								+ "</big ><small  >/人</small >"));
			}
			
		}else{
			holder.workMoney.setVisibility(View.GONE);
		}	

		if (job.NeedInterval != null && job.NeedInterval > 0) {//面试显示
			holder.auditionText.setText("需要面试");
			holder.auditionText.setTextColor(Color.rgb(255, 0, 0));
		} else {
			holder.auditionText.setText("无需面试");
			holder.auditionText.setTextColor(Color.rgb(0, 196, 84));
		}
		// Cleared first so a job whose Sex is null or not female/male shows no icon and a plain
		// count.
		holder.genderIcon.setImageDrawable(null);
		holder.peopleCount.setText(job.JobNumber + "人");
		if (job.Sex != null) {//性别显示
			if (job.Sex.equals("female")) {
				holder.genderIcon.setImageResource(R.drawable.an_woman);
				holder.peopleCount.setText("女"
						+ job.JobNumber + "人");
			} else if (job.Sex.equals("male")) {
				holder.genderIcon.setImageResource(R.drawable.an_man);
				holder.peopleCount.setText("男"
						+ job.JobNumber + "人");
			}
		}
		// A positive value in either ratio shows the label; a null ratio counts as not positive.
		if ((job.FundsRatio != null && job.FundsRatio > 0)
				|| (job.OfflineRatio != null && job.OfflineRatio > 0)) {//已付订金时显示
			holder.fundsRatio.setVisibility(View.VISIBLE);
			holder.fundsRatio.setText("已付订金");
		} else {
			holder.fundsRatio.setVisibility(View.GONE);
		}

		if (job.SubType != null) {
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setText(job.SubType);
		} else {
			holder.type.setVisibility(View.GONE);
		}
		// Matched by prefix of the string form, so any state whose name begins with request,
		// finish or employ shows the icon.
		if( job.EmployState!=null&& (
				job.EmployState.toString().startsWith("request")
				|| job.EmployState.toString().startsWith("finish")
				|| job.EmployState.toString().startsWith("employ"))){//选择状态显示已选择
		  holder.signupIcon.setVisibility(View. VISIBLE);
		} else {
		  holder.signupIcon.setVisibility(View.GONE);
		}
		// time check for stop..		
		
		if(job.StartTime != null) {
			
			long now = System.currentTimeMillis();
			
			// Once the start time is reached, the stop icon replaces both the signup icon and the
			// age label, overriding the EmployState result above. With a null StartTime neither
			// branch runs, and these views keep their previous visibility.
			if(now >= job.StartTime.longValue()) {
				
					// expired
					holder.signupIcon.setVisibility(View.GONE);
					holder.stopIcon.setVisibility(View.VISIBLE);	
					holder.createDay.setVisibility(View.GONE);
				
				
			}else{
				holder.createDay.setVisibility(View.VISIBLE);
				// Both times are cut to midnight by formatting as a date and parsing back, so
				// whole calendar days are counted: created at 23:00 yesterday and viewed at 01:00
				// today gives 1, not 0.
				long day = parseDateTime(formatDate("yyyy-MM-dd",job.CreateTime)+" 00:00");
				long todayTime = parseDateTime(formatDate("yyyy-MM-dd",now)+" 00:00");
				long value = todayTime - day;
				value  = value / ONE_DAY_MILLIS;
				// Zero, or a negative value when CreateTime falls after today, shows as today.
				if(value <= 0) {
					holder.createDay.setText("今天");
				} else {
					holder.createDay.setText(value + "天前");
				}
				String timeFormat = job.ModelCountry ;
				
				holder.stopIcon.setVisibility(View.GONE);			
			}
			
		}

		return convertView;
	}
	
	 public static String formatDate(String patten, long times) {
	        Date date = new Date(times);
	        SimpleDateFormat localTime = new SimpleDateFormat(patten, Locale.CHINA);
	        return localTime.format(date);
	    }

	/**
	 * Parses in the default locale and time zone, the same zone formatDate uses; returns 0 when
	 * the text does not parse.
	 */
	public long parseDateTime(String value) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long ret = 0;
		try {
			
			
			ret =df.parse(value).getTime();
			System.out.println(ret);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * True when value is the current instant or later.
	 */
	public boolean isFuture(long value) {
		Date now = new Date();
		Date d = new Date(value);
		
		return !d.before(now);
		
	}
	
	
	/**
	 * Returns "" for null, empty or "null" input; any other non-numeric text makes Long.parseLong
	 * throw NumberFormatException.
	 */
	public static String formatTimestamp(String format, String timestamp) {
		String ret = "";
		if(timestamp != null && !timestamp.equals("") && !timestamp.equals("null")) {
			long time = Long.parseLong(timestamp);
			Date datetime = new Date(time);
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(datetime);
			SimpleDateFormat sdf = new SimpleDateFormat(format, new Locale("zh", "CN"));
			ret = sdf.format(calendar.getTime());
		}
		return ret;
	}

	/**
	 * Inner class holding one row's child views; JobImageLoadTask receives it to reach the row's
	 * photo view.
	 */
	class JobViewHolder {
		ImageView photo;
		TextView title;
		TextView city;
		TextView type;
		TextView workTime;
		TextView createDay;
		TextView workMoney;
		TextView peopleCount;
		TextView fundsRatio;
		ImageView stopIcon;
		ImageView signupIcon;
		TextView auditionText;
		ImageView genderIcon;
		TextView section;
		
	}

	

}
