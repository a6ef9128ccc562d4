package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import me.syrabex.model_client.R;

public class NoticeAdapter3 extends BaseAdapter {
	List<Notice> notices;

	LayoutInflater inflater;
	
	public NoticeAdapter3(List<Notice> notices, Activity activity, final ListView listToLoad) {
		super();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.notices = notices;
	}

	public List<Notice> getNotices() {
		return notices;
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int pos) {
		return notices.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		NoticeViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.group_lst, null);
			holder = new NoticeViewHolder();
			holder.photo = (ImageView)view.findViewById(R.id.img_photo);
			holder.unreadCount = (TextView)view.findViewById(R.id.txt_messageSize);
			holder.title = (TextView)view.findViewById(R.id.txt_title);
			view.setTag(holder);
		} else {
			holder = (NoticeViewHolder)view.getTag();
		}
		Notice n = this.notices.get(pos);

		holder.title.setText(n.Title);
		try {
			holder.unreadCount.setText("("
					+ RongIM.getInstance().getRongIMClient()
							.getUnreadCount(Conversation.ConversationType.GROUP,Long.toString(n.NoticeID.longValue())) + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
	
	class NoticeViewHolder{
		ImageView photo;
		TextView unreadCount;
		TextView title;

	}
}
