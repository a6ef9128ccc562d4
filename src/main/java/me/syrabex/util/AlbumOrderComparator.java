/*
 * Orders albums by CreateTime from newest to oldest.
 */
package me.syrabex.util;

import java.util.Comparator;

import com.model.main.entities.UserAlbums;

/** Photos by creation time, the newest first. */
public class AlbumOrderComparator implements Comparator<UserAlbums> {

	@Override
	public int compare(UserAlbums a, UserAlbums b) {
		long ta = a.CreateTime == null ? 0 : a.CreateTime.longValue();
		long tb = b.CreateTime == null ? 0 : b.CreateTime.longValue();
		// A null CreateTime counts as 0, so such albums go last; with times 5 and 9 this returns
		// 1, putting 9 first.
		return ta < tb ? 1 : (ta > tb ? -1 : 0);
	}
}
