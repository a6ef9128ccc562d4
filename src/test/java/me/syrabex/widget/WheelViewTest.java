package me.syrabex.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private WheelView wheel;
	private final List<int[]> changes = new ArrayList<int[]>();

	@Before
	public void setUp() {
		wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new NumericWheelAdapter(0, 9));
		wheel.addChangingListener(new WheelChangeListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
	}

	@Test
	public void valueOutsideTheRangeIsIgnoredWhenNotCyclic() {
		wheel.setCurrentItem(5);
		wheel.setCurrentItem(10);
		wheel.setCurrentItem(-1);
		assertEquals(5, wheel.getCurrentItem());
		assertEquals(1, changes.size());
	}

	@Test
	public void valueOutsideTheRangeWrapsAroundWhenCyclic() {
		wheel.setCyclic(true);
		wheel.setCurrentItem(10);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCurrentItem(-1);
		assertEquals(9, wheel.getCurrentItem());
		wheel.setCurrentItem(23);
		assertEquals(3, wheel.getCurrentItem());
	}

	@Test
	public void listenersGetTheOldAndTheNewValue() {
		wheel.setCurrentItem(4);
		wheel.setCurrentItem(4);
		wheel.setCurrentItem(7);
		assertEquals(2, changes.size());
		assertEquals(0, changes.get(0)[0]);
		assertEquals(4, changes.get(0)[1]);
		assertEquals(4, changes.get(1)[0]);
		assertEquals(7, changes.get(1)[1]);
	}
}
