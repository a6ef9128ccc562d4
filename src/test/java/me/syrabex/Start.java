package me.syrabex;

import android.widget.ListView;

import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.model_client.R;
import me.syrabex.view.HomePageActivity;
import me.syrabex.view.SplashActivity;
import me.syrabex.view.business.MainTabActivity;

/**
 * The program's start (README: "Start the app"), not a test: the backend stand-in runs on this machine with the app's
 * server setting pointed at it; a model and a business sign up there, the business posts a notice through the app,
 * then the app runs from its launcher as a guest: the splash loads the first page and opens MainTabActivity on the
 * home page, and what the home page shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppCase {

	@Test
	public void run() throws Exception {
		// An empty backend and no session, then the two users are created directly in the store.
		AppHarness.reset();
		AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.user("business", "13900000002", "星河商家", "secret1");
		// The business logs in so that addNotice below goes out with its token.
		AppHarness.logIn("13900000002", "secret1");
		Notice notice = new Notice();
		notice.Title = "车展模特";
		notice.City = "上海";
		// One day ahead (86,400,000 ms). The work lasts 8 hours (28,800,000 ms).
		notice.StartTime = System.currentTimeMillis() + 86400000L;
		notice.EndTime = notice.StartTime + 8 * 3600000L;
		NoticeJob job = new NoticeJob();
		job.Sex = "female";
		job.JobNumber = 2;
		// This is in fen: 80,000 fen is printed below as 800 yuan.
		job.JobMoney = 80000L;
		notice.Jobs = new ArrayList<NoticeJob>();
		notice.Jobs.add(job);
		final boolean[] posted = new boolean[1];
		BusinessApi.getInstance().addNotice(notice, (code, resp) -> posted[0] = true);
		AppHarness.waitUntil(() -> posted[0]);
		AppState.getInstance().token = null; // the app starts as a guest
		AppState.getInstance().currentUser = null;
		AppState.getInstance().savedUser = null;
		// Cleared so the notices and models printed below are the ones the splash loaded.
		AppState.getInstance().firstPage = null;

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("[start] SplashActivity: loading common/getFirstPage_v5 from " + System.getProperty("model.server"));
		AppHarness.waitUntil(splash::isFinishing);
		// The intent the splash started is the one used to open MainTabActivity.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppHarness.nextStarted(splash)).setup().get();
		System.out.println("[start] MainTabActivity, tab: " + main.getTabHost().getCurrentTabTag());
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// The adapter is set only once the home page has its data.
		AppHarness.waitUntil(() -> ((ListView) home.findViewById(R.id.ltv_model_list)).getAdapter() != null);
		for (VNoticeJob n : AppState.getInstance().firstPage.notices) {
			// Integer division drops any fen remainder, so 80,050 fen prints as 800.
			System.out.println("[start] home page notice: " + n.Title + ", " + n.City + ", " + n.JobMoney / 100 + " yuan");
		}
		for (VUser_Model m : AppState.getInstance().firstPage.models) {
			System.out.println("[start] home page model: " + m.NickName);
		}
	}
}
