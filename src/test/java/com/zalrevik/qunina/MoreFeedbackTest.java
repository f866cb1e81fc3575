/*
 * Checks the entries of the More screen and the feedback screen. openPage opens a page row of the
 * about screen and checks the page title and the URL loaded into the web view, and fetches the
 * page over HTTP to check that it contains the title. The feedback test sends an empty text and
 * then a real one, inspecting the server's feedback list after each.
 */
package com.zalrevik.qunina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import backend.Store;

import com.github.kevinsawicki.http.HttpRequest;
import com.umeng.fb.FeedbackActivity;
import com.zalrevik.qunina.ui.AdWebActivity;
import com.zalrevik.qunina.ui.usercenter.AboutUsActivity;
import com.zalrevik.qunina.ui.usercenter.FeeBackActivity;
import com.zalrevik.qunina.ui.usercenter.MoreListActivity;

import java.util.List;

import org.junit.Test;

public class MoreFeedbackTest extends AppTest {

	/** Opens the page row of the about screen and checks the page screen's title and the served page. */
	static void openPage(AboutUsActivity about, int row, String title, String path) throws Exception {
		click(about, row);
		AdWebActivity page = next(about, AdWebActivity.class);
		assertEquals(title, ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
		String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals(server.baseUrl() + path, url);
		// Fetching the URL outside the app shows that the server really serves a page with that
		// title.
		assertTrue(HttpRequest.get(url).body().contains(title));
	}

	@Test
	public void moreOpensUmengFeedbackAndAboutUsWithVersionAndPages() throws Exception {
		MainActivity main = startLoggedIn("13800000000");
		openEntry(main, "更多");
		MoreListActivity more = next(main, MoreListActivity.class);
		click(more, R.id.moreLay1);
		next(more, FeedbackActivity.class);

		click(more, R.id.moreLay2);
		AboutUsActivity about = next(more, AboutUsActivity.class);
		// The version comes from the package manager, so the shown label follows the build.
		String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertFalse(versionName.isEmpty());
		assertEquals("V" + versionName, ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
		openPage(about, R.id.protolLayout, "服务协议", "html/service_protocol.html");
		openPage(about, R.id.introLayout, "服务介绍", "html/service_content.html");
	}

	@Test
	public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
		String phone = newUser();
		MainActivity main = startLoggedIn(phone);
		openEntry(main, "意见反馈");
		FeeBackActivity feedback = next(main, FeeBackActivity.class);
		int before = server.feedback().size();

		click(feedback, R.id.finish_btn);
		assertEquals("请输入内容", waitForToast());
		// Settle lets any request run before the count is compared, so an empty text that still
		// reached the server would show up here.
		settle();
		assertEquals(before, server.feedback().size());
		assertFalse(feedback.isFinishing());

		type(feedback, R.id.feebackText, "预约时段希望再多一些");
		click(feedback, R.id.finish_btn);
		waitUntil(feedback::isFinishing);
		assertEquals("提交成功", waitForToast());
		List<Store.Feedback> all = server.feedback();
		// The newest feedback is last in the server's list.
		Store.Feedback last = all.get(all.size() - 1);
		assertEquals("预约时段希望再多一些", last.content);
		assertEquals(server.user(phone).id, last.userId);
		// The app sends appType "1" with its feedback.
		assertEquals("1", last.appType);
	}
}
