/*
 * Plain holder for one list item's icon, id, title and subtitle, each with a getter and setter.
 * Every field stays null or zero until it is set.
 */
package me.syrabex.view;

import android.graphics.drawable.Drawable;

public class ItemInfo {
	private Drawable icon;
	private int itemId;
	private String subtitle;
	private String title;

	public int getItemId() {
		return this.itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
