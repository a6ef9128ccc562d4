/*
 * Describes a card layout: image URLs, a size, a Long color and a list of CardElement items, each
 * typed by the nested ElementType enum.
 */
package com.model.main.entities;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class ModelCard extends BaseResponse {
	public Integer ID;
	public String BigUrl;
	public String SmallUrl;
	public Integer width;
	public Integer height;
	public Long color;
	public Integer PicNum;
	public List<CardElement> elements;

	public static class CardElement extends BaseResponse {
		public ElementType type;

		public String text;
		public String url;
		public Long color;
		public String anchor;
		/**
		 * These are plain int arrays that stay null until set; the type does not fix their length.
		 */
		public int[] frame;
		public int[] path;
	}

	public enum ElementType {
		image,
		icon,
		icon_red,
		icon_black,
		icon_white,
		block,
		text,
		text_nickname,
		text_height,
		text_height_icon,
		text_sanwei,
		text_sanwei_icon,
		text_foot,
		text_foot_icon,
	}
}
