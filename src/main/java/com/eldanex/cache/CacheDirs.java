/*
 * Returns the cache directory path for the given context by delegating to StorageUtils.
 */
package com.eldanex.cache;

import android.content.Context;

import com.lib.storage.util.StorageUtils;

public class CacheDirs {
	
	public static String getCacheDir(Context context){
		return StorageUtils.getCacheDir(context);
	}

}
