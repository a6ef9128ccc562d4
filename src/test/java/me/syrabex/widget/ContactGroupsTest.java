package me.syrabex.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ContactGroupsTest {
	private ContactGroups groups;

	@Before
	public void setUp() {
		groups = new ContactGroups();
		// Seven entries of the form name,id, mixing Chinese, Latin and digit-led names.
		for (String entry : new String[] { "赵六,6", "Tom,3", "张三,1", "123,5", "阿明,4", "李四,2", "amy,7" }) {
			groups.getGroupList().addEntry(entry);
		}
	}

	@Test
	public void entriesAreGroupedByThePinyinInitialOfTheName() {
		assertEquals("Z", groups.getGroupName("张三"));
		assertEquals("A", groups.getGroupName("阿明"));
		// A lower-case Latin name groups under the upper-case letter, and a name not starting with
		// a letter goes under "#".
		assertEquals("T", groups.getGroupName("tom"));
		assertEquals("#", groups.getGroupName("123"));
		// The five groups are Z, T, #, A and L. Before sorting they keep insertion order, so Z
		// comes first with its entries in insertion order.
		assertEquals(5, groups.getGroupList().getGroupCount());
		assertEquals(Arrays.asList("赵六,6", "张三,1"), groups.getGroupList().getGroup(0));
	}

	@Test
	public void sortedGroupsComeInLetterOrderAfterTheOthers() {
		DataObserver comparator = new DataObserver();
		groups.getGroupList().sortGroups(comparator);
		StringBuilder keys = new StringBuilder();
		for (int i = 0; i < groups.getGroupList().getGroupCount(); i++) {
			// A group's key is read back from its first entry.
			keys.append(groups.getGroupName(groups.getGroupList().getChild(i, 0)));
		}
		assertEquals("#ALTZ", keys.toString());
		assertEquals(4, groups.getGroupList().indexOfKey("Z"));
		// A key with no entries gives -1.
		assertEquals(-1, groups.getGroupList().indexOfKey("B"));
	}

	@Test
	public void namesSortByPinyinWithinAGroup() {
		DataObserver comparator = new DataObserver();
		groups.getGroupList().sortGroups(comparator);
		Collections.sort(groups.getGroupList().getGroup(4), comparator);
		assertEquals(Arrays.asList("张三,1", "赵六,6"), groups.getGroupList().getGroup(4));
		Collections.sort(groups.getGroupList().getGroup(1), comparator);
		assertEquals(Arrays.asList("amy,7", "阿明,4"), groups.getGroupList().getGroup(1));
	}
}
