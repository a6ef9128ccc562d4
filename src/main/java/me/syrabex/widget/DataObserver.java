/*
 * Orders strings character by character. When both differing characters have a pinyin reading, the
 * readings are compared; otherwise the char codes are. If one string is a prefix of the other, the
 * shorter one sorts first.
 */
package me.syrabex.widget;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;

/**
 * 中文按拼音排序的比较器（其它字符按编码）
 */
public class DataObserver implements Comparator<String> {

	@Override
	public int compare(String lhs, String rhs) {
		for (int i = 0; i < lhs.length() && i < rhs.length(); i++) {
			int codePoint1 = lhs.charAt(i);
			int codePoint2 = rhs.charAt(i);
			if (codePoint1 != codePoint2) {
				String pinyin1 = pinyin((char) codePoint1);
				String pinyin2 = pinyin((char) codePoint2);
				if (pinyin1 != null && pinyin2 != null) {
					// Different characters that share the same first pinyin do not decide the
					// order, so the loop moves on to the next position.
					if (!pinyin1.equals(pinyin2)) {
						return pinyin1.compareTo(pinyin2);
					}
				} else {
					return codePoint1 - codePoint2;
				}
			}
		}
		return lhs.length() - rhs.length();
	}

	/**
	 * 字符的拼音（多音字取第一个）
	 */
	private String pinyin(char c) {
		String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
		if (pinyins == null) {
			return null;
		}
		return pinyins[0];
	}
}
