package me.syrabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.model.main.entities.CitysConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.syrabex.AppCase;
import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.widget.MyGridView;

/**
 * J10: the model search is narrowed to one label. SearchActivity's label filter (SearchLabelClickListener, request
 * 103) opens SelectlabelActivity with the labels of CitysConfig; the picked type comes back in
 * AppState.pendingLabel, a picked style in AppState.pendingTag. No backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectlabelActivityTest extends AppCase {

	@After
	public void tearDown() {
		// Static state on the shared AppState, reset so a pick made here does not leak into the
		// next test.
		AppState.getInstance().pendingLabel = null;
		AppState.getInstance().pendingTag = null;
		ModelApplication.activities.clear();
	}

	@Test
	public void aLabelIsPicked() {
		// the labels of the app's own CitysConfig (citys.json)
		CitysConfig config = AppState.getInstance().citysConfig;
		// The same intent opens both screens. Each screen finishes once a single pick is made.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectlabelActivity.class);

		SelectlabelActivity types = Robolectric.buildActivity(SelectlabelActivity.class, intent).setup().get();
		((MyGridView) types.findViewById(R.id.grid_type)).performItemClick(null, 1, 1);
		// Grid row 1 gives the second entry of modellabeltypes. Picking a type leaves pendingTag
		// untouched.
		assertEquals(config.modellabeltypes.get(1), AppState.getInstance().pendingLabel);
		assertNull(AppState.getInstance().pendingTag);
		assertTrue(types.isFinishing());

		// Cleared so the style pick starts with no label left from the type pick.
		AppState.getInstance().pendingLabel = null;
		SelectlabelActivity styles = Robolectric.buildActivity(SelectlabelActivity.class, intent).setup().get();
		((MyGridView) styles.findViewById(R.id.grid_style)).performItemClick(null, 0, 0);
		assertEquals(config.modellabelstyle.get(0), AppState.getInstance().pendingTag);
		assertTrue(styles.isFinishing());
	}
}
