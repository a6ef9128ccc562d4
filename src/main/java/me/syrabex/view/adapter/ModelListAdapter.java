/*
 * Adapter that lists VUser_Model entries as rows with a photo and nickname, reusing each row's
 * ModelHolder from its tag. The photo goes through the shared ImageLoader with its default
 * options, and setItems only swaps the list reference.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.output.VUser_Model;

import java.util.List;

import me.syrabex.model_client.R;

public class ModelListAdapter extends BaseAdapter{

	LayoutInflater inflater;
    List<VUser_Model> items;
    class ModelHolder {
    	ImageView photo;
    	TextView name;
    	
    }
    public ModelListAdapter(List<VUser_Model> items,Activity activity) {
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items=items;
    }
	@Override
	public int getCount() {
		return items.size();
	}
	public List<VUser_Model> getItems() {
		return items;
	}
	public void setItems(List<VUser_Model> items) {
		this.items = items;
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, not stable across list changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
        final ModelHolder holder;
        if(convertView==null){
            // Inflated with no parent, so the layout_ attributes on the XML root are not applied
            // to the row.
            vi = inflater.inflate(R.layout.model_lst, null);
            holder =new ModelHolder();
            holder.photo = (ImageView)vi.findViewById(R.id.list_good_photo);
            holder.name = (TextView)vi.findViewById(R.id.txt_userName);
            vi.setTag(holder);
        }
        else
        	holder=(ModelHolder)vi.getTag();
        VUser_Model model = items.get(position);
		/**
		 * 图片
		 */
		if (model.HeadImg != null && !model.HeadImg.equals(""))
			ImageLoader.getInstance().displayImage(model.HeadImg, holder.photo);
		else {
			// With no HeadImg, any load still pending for this recycled ImageView is cancelled
			// before clearing it. This stops an earlier item's image from arriving later and
			// filling the empty slot.
			ImageLoader.getInstance().cancelDisplayTask(holder.photo);
			holder.photo.setImageDrawable(null);
		}
		holder.name.setText(model.NickName);

        return vi;
	}
}
