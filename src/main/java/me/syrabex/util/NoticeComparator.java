package me.syrabex.util;

import java.util.Comparator;

import com.model.main.entities.Notice;

/** Notices by start time, the latest first. */
public class NoticeComparator implements Comparator<Notice> {

	@Override
	public int compare(Notice a, Notice b) {
		long ta = a.StartTime == null ? 0 : a.StartTime.longValue();
		long tb = b.StartTime == null ? 0 : b.StartTime.longValue();
		return ta < tb ? 1 : (ta > tb ? -1 : 0);
	}
}
