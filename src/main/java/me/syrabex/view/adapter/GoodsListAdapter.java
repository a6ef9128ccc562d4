package me.syrabex.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.CommonDef;
import com.model.main.entities.output.V_Goods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

public class GoodsListAdapter extends BaseAdapter {
	
	List<V_Goods> goods;
	LayoutInflater inflater;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	public GoodsListAdapter(List<V_Goods> goods, Context context, final ListView listToLoad) {
		super();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = ImageLoader.getInstance();
		
		displayOptions = new 
				DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
                .considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();
		
		
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}
	
	@Override
	public Object getItem(int pos) {
		return goods.get(pos);
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public List<V_Goods> getGoods() {
		return goods;
	}

	public void setGoods(List<V_Goods> goods) {
		this.goods = goods;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		GoodsViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.goods_lst, null);
			holder = new GoodsViewHolder();
			holder.photo = (ImageView)view.findViewById(R.id.img_photo);
			holder.title = (TextView)view.findViewById(R.id.txt_title);
			holder.price = (TextView)view.findViewById(R.id.txt_money);
			holder.date = (TextView)view.findViewById(R.id.txt_date);
			holder.status = (TextView)view.findViewById(R.id.txt_status);
			view.setTag(holder);
		} else {
			holder = (GoodsViewHolder)view.getTag();
		}
		V_Goods goods = this.goods.get(pos);
		
		holder.photo.setImageResource(R.drawable.empty_white);
		
		if(goods.IconUrl != null){
            imageLoader.displayImage(goods.IconUrl, holder.photo, displayOptions);
        }
		
		holder.title.setText(goods.Title != null ? goods.Title : "暂无标题");
		if (goods.BuyTime != null){
			holder.date.setText(formatDate("MM/dd HH:mm",goods.BuyTime+"")+"   购买");
		} else {
			holder.date.setText("");
		}
		if(goods.Price != null){
			holder.price.setText(Html.fromHtml("<big  style='font-size:20px'>"+AppUtils.formatDecimal(goods.Price/100.0f)+"元</big >"));
		} else {
			holder.price.setText("");
		}
		
		if(goods.GoodsState != null){
			if(goods.GoodsState == CommonDef.GoodsConsumeState.init){
				holder.status.setText("已选");
			}else if(goods.GoodsState == CommonDef.GoodsConsumeState.buy){
				holder.status.setText("已购买");
			}else if(goods.GoodsState == CommonDef.GoodsConsumeState.contacted){
				holder.status.setText("已联系");
			}else if(goods.GoodsState == CommonDef.GoodsConsumeState.ordered){
				holder.status.setText("已预约");
			}else if(goods.GoodsState == CommonDef.GoodsConsumeState.finish){
				holder.status.setText("已完工");
			}else if(goods.GoodsState == CommonDef.GoodsConsumeState.request_refund){
				holder.status.setText("申请退货");
			}else if(goods.GoodsState == CommonDef.GoodsConsumeState.refund){
				holder.status.setText("已退货");
			}
		} else {
			holder.status.setText("");
		}
		return view;
	}
	
	public boolean isFuture(long time){
		 Date date = new Date();
		 Date t = new Date(time);
		 if(t.before(date)){
			 return false;
		 }else
		 {
			 return true;
	     }
		
	}
	static public String formatDate(String format,String date){
		
		String result = "";
		if(date == null||date.equals("")||date.equals("null"))
			return result;
			
		 long time = Long.parseLong(date);
		    Date d1 = new Date(time);
		    GregorianCalendar now = new GregorianCalendar();
		    now.setTime(d1);
		    SimpleDateFormat format2 = new SimpleDateFormat(format,new Locale("zh", "CN"));
		    result = format2.format(now.getTime());
		
		return result;
	}
	
	class GoodsViewHolder{
		ImageView photo;
		TextView title;
		TextView price;
		TextView date;
		TextView status;
	}
}
