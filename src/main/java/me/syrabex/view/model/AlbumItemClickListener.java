/*
 * Turns a tap on an album grid item into an image pager launch. It keeps only the regular and
 * credit photo entries from the adapter, builds two parallel arrays from them, and works out where
 * the tapped item falls among the kept entries.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserAlbums;

import java.util.ArrayList;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final MyPhotoFormalActivity activity;
	
	AlbumItemClickListener(MyPhotoFormalActivity owner) {
		this.activity = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<String> arrayList = new ArrayList<String>();
		ArrayList<String> arrayList1 = new ArrayList<String>();
		int index = 0;
		for (UserAlbums info : activity.adapter.getItems()) {
			if (info.AlbumsType == UserAlbums.Type.rular_photo
					|| info.AlbumsType == UserAlbums.Type.credit_photo) {
				arrayList.add(info.URL);
				// When justShow is 1, each URL is paired with its SrcUrl; any other value pairs it
				// with the ID as text.
				if (activity.justShow == 1) {
					arrayList1.add(info.SrcUrl);
				} else {
					arrayList1.add(info.ID + "");
				}

			}
			// This check runs for every item, not only photos. A tapped non-photo entry therefore
			// gets the slot of the last photo before it, or -1 if no photo precedes it.
			if (activity.adapter.getItems().get(position) == info)
				index = arrayList.size() - 1;
		}
		String[] array = new String[arrayList.size()];
		String[] array1 = new String[arrayList1.size()];
		arrayList.toArray(array);
		arrayList1.toArray(array1);
		activity.openImagePager(index, array, array1);
	}

}
