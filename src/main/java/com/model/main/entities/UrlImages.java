package com.model.main.entities;

import java.util.List;

import me.syrabex.data.BaseResponse;

/** Addresses of uploaded images. */
public class UrlImages extends BaseResponse {
	public List<String> images;
}
