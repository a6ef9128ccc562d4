/*
 * Backs a list of banks, each row showing a logo loaded by Universal Image Loader and a name. The
 * row count comes from titles, and row n takes its logo from imageUrls at the same index. The two
 * lists must therefore stay aligned, and imageUrls must be at least as long as titles.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.model_client.R;

/**
 * 银行列表适配器：显示银行图标与名称
 */
public class BankAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<String> titles;
    List<String> imageUrls = new ArrayList<String>();
    /**
     * Rows whose logo URI is empty or fails to load show the placeholder drawable; loaded logos
     * are cached in memory and on disk.
     */
    DisplayImageOptions imageOptions;



    class BankViewHolder {
        ImageView photo;
        TextView name;
    }

    public BankAdapter(List<String> bankTitles, Activity activity,
                       ListView resumeListView) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.titles = bankTitles;

        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.empty_photo_y)
                .showImageOnFail(R.drawable.empty_photo_y)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    /**
     * When a different list is passed, the list held before is emptied in place before it is
     * replaced, so other code still holding that old list sees it empty. Passing the same list
     * keeps its contents.
     */
    public void setImageUrls(List<String> bankUrls){
        if (imageUrls != bankUrls) {
            imageUrls.clear();
        }
        this.imageUrls = bankUrls;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder = null;
        // Views are inflated and looked up only for fresh rows; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_lst, null);
            holder = new BankViewHolder();
            holder.photo = (ImageView) convertView
                    .findViewById(R.id.bank_photo);
            holder.name = (TextView) convertView.findViewById(R.id.bank_Name);

            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

            String Name = titles.get(position);

            ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.photo, imageOptions);
            holder.name.setText(Name);

        return convertView;
    }




}
