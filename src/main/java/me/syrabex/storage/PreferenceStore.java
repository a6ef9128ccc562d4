/*
 * Pooled wrapper around one SharedPreferences file. init binds it to the preferences and the
 * owning pool and opens an editor; reads go straight to the preferences, while writes are staged
 * in the editor until commit. release hands the object back to the pool, so a store should not be
 * used after release, since the pool may give it to another caller. Staged puts are not seen by
 * getString until commit.
 */
package me.syrabex.storage;

import android.content.SharedPreferences;
import android.os.RemoteException;

import me.syrabex.util.ObjectPool;

public class PreferenceStore {
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor editor;
    protected ObjectPool<PreferenceStore> pool;

    public void init(SharedPreferences sharedPrefs, ObjectPool<PreferenceStore> pool) throws RemoteException {
        this.prefs = sharedPrefs;
        this.pool = pool;

        openEditor();
    }

    /**
     * Clearing is staged like a put; on commit every key in the file is removed, and puts staged
     * in the same editor still apply afterwards.
     */
    public void clear() throws RemoteException {
        if (editor != null) {
            editor.clear();
        }
    }

    public String getString(String key) throws RemoteException {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) throws RemoteException {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void openEditor() throws RemoteException {
        editor = prefs.edit();
    }

    /**
     * Same as openEditor: it replaces the editor and discards any uncommitted changes in the
     * previous one.
     */
    public void startEditor() throws RemoteException {
        editor = prefs.edit();
    }

    /**
     * Uses synchronous commit, so the write is finished when this method returns.
     */
    public void commit() throws RemoteException {
        if (editor != null) {
            editor.commit();
        }
    }

    public void release() throws RemoteException {
        pool.recycle(this);
    }

    public String getStringOrDefault(String key, String defaultText) throws RemoteException {
        return prefs.getString(key, defaultText);
    }
}
