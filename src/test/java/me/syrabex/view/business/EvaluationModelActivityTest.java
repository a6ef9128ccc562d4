/*
 * Checks in Robolectric that a rating link for a finished notice opens the rating screen with one
 * row per hired model. It also checks that the chosen score, punctuality and comment are saved as
 * an evaluation record. The test seeds a finished notice with one model in finish_pay, follows the
 * link from a plain activity, and reads the single stored evaluation under the Store's lock.
 */
package me.syrabex.view.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/**
 * J26: the business rates the models of its finished notice: goto://noticemyevaluate.<id> (business/getNoticeDetail)
 * opens EvaluationModelActivity (request 333) with a row per hired model; the business changes a model's score and
 * comment and submits (business/evaluateModel).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationModelActivityTest extends AppCase {

	@Test
	public void theBusinessRatesItsModels() throws Exception {
		Store store = AppHarness.reset();
		// currentNotice is cleared so the rating screen has to rely on the link loading the
		// notice.
		AppState.getInstance().currentNotice = null;
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		JsonObject business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		business.addProperty("FirstLoginTime", 1L);
		JsonObject notice = AppHarness.notice(business, "finish", 50000L);
		AppHarness.employ(notice, model, "finish_pay");
		AppHarness.logIn("13900000002", "secret1");

		// A bare Activity is all the link needs as the context that starts the rating screen for a
		// result.
		Activity mailbox = Robolectric.buildActivity(Activity.class).setup().get();
		AppState.getInstance().handleDeepLink(mailbox, "goto://noticemyevaluate." + Store.l(notice, "NoticeID"), false);
		org.robolectric.shadows.ShadowActivity.IntentForResult opened = AppHarness.started(mailbox, EvaluationModelActivity.class);
		assertEquals(333, opened.requestCode);
		EvaluationModelActivity screen = Robolectric.buildActivity(EvaluationModelActivity.class, opened.intent).setup().get();
		AppHarness.waitUntil(() -> screen.modelRowList.size() == 1);
		assertEquals("当前有1个艺人需要评价", screen.txt_Count.getText().toString());
		EvaluationModelActivity.ModelRow row = screen.modelRowList.get(0);
		assertEquals("小美", row.txt_UserName.getText().toString());
		// Each row starts at 5 points before any change.
		assertEquals("5分  很好", row.txt_Ustart.getText().toString());

		// Tapping the third star makes the score 3, and the img_isShowshi tap leads to Punctual 0
		// in the stored record.
		row.img_Start3.performClick();
		row.img_isShowshi.performClick();
		row.edt_Content.setText("表现一般");
		AppHarness.click(screen, R.id.btn_ComitEvaluation);
		AppHarness.waitUntil(screen::isFinishing);
		synchronized (store) {
			// Only one evaluation exists after a reset, so the first value is the submitted one.
			JsonObject evaluation = store.evaluates.values().iterator().next();
			assertEquals(Store.l(model, "UserID"), Store.l(evaluation, "DesUserID"));
			assertEquals(3, Store.i(evaluation, "Score"));
			assertEquals(0, Store.i(evaluation, "Punctual"));
			assertEquals("表现一般", Store.s(evaluation, "Comment"));
		}
	}
}
