/*
 * A model hired for a finished notice rates its business. The test opens the rating screen through
 * the mailbox's deep link twice and checks what the screen sends and then shows. setUp builds both
 * users, the notice and an employ record in state finish_pay, then logs the model in.
 * openFromMailbox returns a screen only once its notice has loaded. The first opening submits a
 * rating; the second finds it stored and read-only.
 */
package me.syrabex.view.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/**
 * J26: the model rates the business of a finished notice. The mailbox link goto://noticemyevaluate.<id> loads the
 * notice (model/getNoticeDetail) and opens EvaluationBusinessActivity with "noticeId"; the model gives four stars and
 * a comment and submits (model/evaluateNotice); opened again, the evaluation shows and cannot be changed.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationBusinessActivityTest extends AppCase {

	private Store store;
	private JsonObject business;
	private JsonObject notice;

	@Before
	public void setUp() throws Exception {
		store = AppHarness.reset();
		JsonObject model = AppHarness.user("model", "13900000001", "小美", "secret1");
		business = AppHarness.user("business", "13900000002", "星河商家", "secret1");
		notice = AppHarness.notice(business, "finish", 50000L);
		AppHarness.employ(notice, model, "finish_pay");
		AppHarness.logIn("13900000001", "secret1");
	}

	/**
	 * A plain Activity is enough to host handleDeepLink. The screen it starts is then built from
	 * that intent.
	 */
	private EvaluationBusinessActivity openFromMailbox() throws Exception {
		Activity mailbox = Robolectric.buildActivity(Activity.class).setup().get();
		AppState.getInstance().handleDeepLink(mailbox, "goto://noticemyevaluate." + Store.l(notice, "NoticeID"), false);
		Intent intent = AppHarness.started(mailbox, EvaluationBusinessActivity.class).intent;
		assertEquals(Store.l(notice, "NoticeID"), intent.getLongExtra("noticeId", 0));
		EvaluationBusinessActivity screen = Robolectric.buildActivity(EvaluationBusinessActivity.class, intent).setup().get();
		// notice is set once the detail load returns, and the test reads the screen only after
		// that.
		AppHarness.waitUntil(() -> screen.notice != null);
		return screen;
	}

	@Test
	public void theModelRatesTheBusiness() throws Exception {
		EvaluationBusinessActivity screen = openFromMailbox();
		assertEquals("星河商家", screen.nickNameText.getText().toString());
		// While no evaluation exists the submit button is shown. After one is saved it is gone, as
		// checked on the second opening.
		assertEquals(View.VISIBLE, screen.submitButton.getVisibility());

		// no score yet: nothing is sent
		screen.commentEdit.setText("准时结算，很专业");
		screen.submitButton.performClick();
		// A comment alone is refused: a star must be chosen before the rating is accepted.
		AppHarness.waitUntil(() -> ShadowToast.showedToast("请选择评分"));

		screen.star4.performClick();
		screen.submitButton.performClick();
		AppHarness.waitUntil(screen::isFinishing);
		synchronized (store) {
			// The store was reset in setUp, so the evaluation checked is the first one in
			// evaluates.
			JsonObject evaluation = store.evaluates.values().iterator().next();
			assertEquals(4, Store.i(evaluation, "Score"));
			assertEquals("准时结算，很专业", Store.s(evaluation, "Comment"));
			// The rating is addressed to the business's UserID.
			assertEquals(Store.l(business, "UserID"), Store.l(evaluation, "DesUserID"));
		}

		EvaluationBusinessActivity again = openFromMailbox();
		assertEquals(View.VISIBLE, again.findViewById(R.id.lly_evaluated).getVisibility());
		assertEquals(View.GONE, again.submitButton.getVisibility());
		assertEquals("4分  满意", again.scoreText.getText().toString());
		assertEquals("准时结算，很专业", again.commentEdit.getText().toString());
		// The saved comment is shown but can no longer be edited.
		assertFalse(again.commentEdit.isEnabled());
	}
}
