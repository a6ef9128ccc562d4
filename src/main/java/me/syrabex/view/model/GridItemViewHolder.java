/*
 * Plain holder that keeps one grid cell's text view, image view and item together. The constructor
 * only stores the three references.
 */
package me.syrabex.view.model;

import android.widget.ImageView;
import android.widget.TextView;

public class GridItemViewHolder {
	
	public TextView textView;
	public AppGridListItem item;
	public ImageView imageView;
	
	public GridItemViewHolder(AppGridListItem item, TextView tv, ImageView img) {
		textView = tv;
		imageView = img;
		this.item = item;
	}
}
