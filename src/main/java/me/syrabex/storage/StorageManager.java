/*
 * Hands out PreferenceStore objects for named SharedPreferences files from an object pool and
 * seeds those files from a JSON asset. openStorage obtains a store from the pool and binds it to
 * the file; callers read or put values, commit and then release the store so it can be reused. As
 * the pool's callback, this class creates new stores on demand and is notified of each obtain and
 * recycle, which do nothing here. saveDefaults reads data/settings.json, whose top-level keys name
 * files and whose nested objects hold default values, and writes only keys that are not yet set.
 */
package me.syrabex.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import java.io.InputStream;

import me.syrabex.app.ModelApplication;
import me.syrabex.log.LogHelper;
import me.syrabex.util.FileUtils;
import me.syrabex.util.MapUtils;
import me.syrabex.util.ObjectPool;
import me.syrabex.util.PoolCallback;

import org.json.simple.parser.JSONParser;
import org.json.simple.JSONObject;

public class StorageManager implements PoolCallback {
	
	public static final String STORAGE_ACTION = "me.syrabex.storage.SIMPLE_STORAGE";
	public static final String PREFIX = "simple.storage.";
	public static StorageManager instance;
	
	protected Context context;
	protected ObjectPool<PreferenceStore> pool;
	
	/**
	 * Binds lazily to the application singleton, so the first call must come after
	 * ModelApplication.onCreate.
	 */
	public static StorageManager getInstance() {
		if (instance == null) {
			instance = new StorageManager(ModelApplication.getInstance());
		}
		
		return instance;
	}

	public StorageManager(Context context) {
		this.context = context;
		this.pool = new ObjectPool<PreferenceStore>(100, this);
	}
	
	/**
	 * The result is null only if getSharedPreferences returns null; every non-null result should
	 * be released after use.
	 */
	public PreferenceStore openStorage(String name) throws RemoteException {
		//use shared preference to support multi thread/process
		SharedPreferences sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		
		PreferenceStore result = null;
		if (sharedPrefs != null) {
			//use pool to avoid memory allocation between caller
			result = pool.obtain();
			result.init(sharedPrefs, pool);
		}
		
		return result;
	}

	@Override
	public Object createItem() {
		return createStorage();
	}

	public PreferenceStore createStorage() {
		return new PreferenceStore();
	}

	/**
	 * Opens, clears, commits and releases in one call, so every key in the named file is removed
	 * at once.
	 */
	public void clearStorage(String name) throws RemoteException {
		PreferenceStore storage = openStorage(name);
		storage.clear();
		storage.commit();
		storage.release();
	}

	@Override
	public void onRecycle(Object obj) {
		onItemRecycled((PreferenceStore) obj);
	}

	public void onItemRecycled(PreferenceStore obj) {
		
	}

	@Override
	public void onObtain(Object obj) {
		onItemObtained((PreferenceStore) obj);
	}

	public void onItemObtained(PreferenceStore obj) {
		
	}

	/**
	 * A failure to read or parse the asset is only passed to LogHelper.verbose and leaves storage
	 * unchanged.
	 */
	public void saveDefaults() {
		JSONObject defaults = null;
		
		try {
			InputStream input = ModelApplication.getInstance().getAssets().open("data/settings.json");
			String json = FileUtils.readString(input, "utf-8");
			input.close();
			
			JSONParser parser = new JSONParser();
			defaults = (JSONObject) parser.parse(json);
		} catch (Exception e) {
			LogHelper.verbose(String.format("can't load default settings from assets %s", e.toString()));
		}
		
		if (defaults == null) {
			return;
		}
		
		for (Object areaObj : defaults.keySet()) {
			String area = areaObj.toString();
			// Each top-level value must be a JSON object; the cast sits outside the try, so any
			// other value throws ClassCastException out of saveDefaults.
			JSONObject settings = (JSONObject) defaults.get(area);
			
			try {
				PreferenceStore storage = openStorage(area);
				
				for (Object keyObj : settings.keySet()) {
					String key = keyObj.toString();
					String value = MapUtils.getString(settings, key);
					
					// Existing values win, so repeated seeding keeps user changes; for example, if
					// "a" is stored as "1" and its default is "2", "1" stays.
					if (storage.getString(key) == null) {
						storage.putString(key, value);
					}
				}
				
				storage.commit();
				storage.release();
			} catch (Exception e) {
				LogHelper.verbose(String.format("can't save default settings %s to storage %s", area, e.toString()));
			}
		}
	}
}
