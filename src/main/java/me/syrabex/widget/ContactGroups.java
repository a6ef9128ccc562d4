/*
 * Groups strings by an upper-case initial taken from their first character. A Chinese character
 * gives the first letter of its pinyin through pinyin4j, an ASCII letter is upper-cased, and
 * anything else goes under #. GroupList stores each group's entries in insertion order under a key
 * list, and getGroup, getChild and indexOfKey all index into that key list.
 */
package me.syrabex.widget;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 按拼音首字母分组的联系人列表（A-Z，其它归到 #）
 */
public class ContactGroups {

	private GroupList groupList = new GroupList();

	public GroupList getGroupList() {
		return groupList;
	}

	/**
	 * 取首字的拼音首字母（大写）；不是汉字也不是字母的归到 #
	 */
	public String getGroupName(String value) {
		if (value == null || value.length() == 0) {
			return "#";
		}
		char firstChar = value.charAt(0);
		// For a character with several readings, only the first pinyin is used.
		String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(firstChar);
		if (pinyins == null || pinyins.length == 0) {
			if (firstChar >= 'a' && firstChar <= 'z') {
				// Subtracting 32 maps ASCII lower case to upper case; for example, 'b' (98)
				// becomes 'B' (66).
				firstChar -= 32;
			}
			if (firstChar >= 'A' && firstChar <= 'Z') {
				return String.valueOf(firstChar);
			}
			return "#";
		}
		return String.valueOf(Character.toUpperCase(pinyins[0].charAt(0)));
	}

	/**
	 * 分组：组按加入的先后排列，sortGroups 后按比较器排列
	 */
	public class GroupList {
		private List<String> keys = new ArrayList<String>();
		private HashMap<String, List<String>> groups = new HashMap<String, List<String>>();

		public void addEntry(String value) {
			String key = getGroupName(value);
			List<String> group = groups.get(key);
			if (group == null) {
				group = new ArrayList<String>();
				keys.add(key);
				groups.put(key, group);
			}
			group.add(value);
		}

		public void sortGroups(Comparator<String> comparator) {
			// Only the order of the keys changes; the entries inside each group keep their
			// insertion order.
			Collections.sort(keys, comparator);
		}

		public int getGroupCount() {
			return keys.size();
		}

		public List<String> getGroup(int index) {
			return groups.get(keys.get(index));
		}

		public String getChild(int groupIndex, int childIndex) {
			return getGroup(groupIndex).get(childIndex);
		}

		public int indexOfKey(String key) {
			return keys.indexOf(key);
		}
	}
}
