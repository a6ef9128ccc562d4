/*
 * Checks that a model's evaluations reach the evaluation list screen. The test seeds a model, a
 * business, a finished notice that employs the model, and one evaluation written straight into the
 * store, then logs in as the business. It calls UserService.fetchEvaluations from a bare activity
 * and rebuilds EvaluationListActivity from the intent that call started. It then reads the
 * rendered rows to check the evaluator's nickname and the comment.
 */
package me.syrabex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;

/**
 * J26: the evaluations of a model, as her home page's "evaluations" asks for them (UserService.fetchEvaluations ->
 * user/getUserEvaluate -> EvaluationListActivity): one row per evaluation with the evaluator, comment and stars.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationListActivityTest extends AppCase {

	@Test
	public void theEvaluationsOfAModelAreListed() throws Exception {
		Store store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		JsonObject notice = AppHarness.notice(business, "finish", 50000L);
		AppHarness.employ(notice, model, "finish_pay");
		// The evaluation is inserted under the store's lock, as every direct store access in these
		// tests is. SrcUserID is the business and DesUserID the model, so the row should show the
		// business's nickname as the evaluator.
		synchronized (store) {
			JsonObject e = new JsonObject();
			e.addProperty("ID", store.nextId("evaluates"));
			e.addProperty("NoticeRef", Store.l(notice, "NoticeID"));
			e.addProperty("SrcUserID", Store.l(business, "UserID"));
			e.addProperty("DesUserID", Store.l(model, "UserID"));
			e.addProperty("Score", 4);
			e.addProperty("Punctual", 1);
			e.addProperty("Comment", "很专业");
			e.addProperty("Time", store.now());
			store.evaluates.put(Store.l(e, "ID"), e);
		}
		AppHarness.logIn("13900000002", "secret1");

		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		// The fetch starts from a plain Activity so that AppHarness.started can pick up the
		// launched intent and replay it into a real EvaluationListActivity.
		UserService.getInstance().fetchEvaluations(Store.l(model, "UserID"), page);
		EvaluationListActivity list = Robolectric.buildActivity(EvaluationListActivity.class,
				AppHarness.started(page, EvaluationListActivity.class).intent).setup().get();
		// With one evaluation present, lly_isshow is expected to be hidden.
		assertEquals(View.GONE, list.findViewById(R.id.lly_isshow).getVisibility());
		ListView rows = (ListView) list.findViewById(R.id.pl_lstview);
		assertEquals(2, rows.getAdapter().getCount()); // the header and one evaluation
		// Position 1 skips the header at position 0, so this builds the first evaluation's row
		// without a recycled view.
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("星河商家", AppHarness.text(row, R.id.txt_userName));
		assertEquals("很专业", AppHarness.text(row, R.id.txt_Contents));
	}
}
