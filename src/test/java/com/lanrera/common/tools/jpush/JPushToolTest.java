/*
 * Sends JPushTool's scheduled pushes to PushScheduleStub, a loopback server that records every
 * schedule it receives, by pointing the shared ClientConfig schedule host at it before each test.
 * The first test checks that one call for Android and iOS makes two schedules, one per platform,
 * and what each payload holds. The second stops the server first, so the call must report a result
 * other than 100.
 */
package com.lanrera.common.tools.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.jiguang.common.ClientConfig;
import cn.jpush.api.push.model.Platform;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.PushScheduleStub;
import stubs.PushScheduleStub.Schedule;

public class JPushToolTest {

	private PushScheduleStub pushService;

	@Before
	public void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, which port() then reads back.
		pushService = new PushScheduleStub(0);
		ClientConfig.getInstance().setScheduleHostName("http://127.0.0.1:" + pushService.port());
	}

	@After
	public void stopStandIn() {
		pushService.stop();
	}

	@Test
	public void androidAndIosSchedulesReachThePushService() {
		// 100 is the success result. The arguments reach the payload as the checks below show: the
		// alias list becomes audience.alias, 2 the iOS badge, "sale" the alert, "Shop" the Android
		// title, "50% off" the message content and the map the extras.
		assertEquals(100, new JPushTool().pushMessage("2027-01-01 09:30:00", Platform.android_ios(), null,
				Collections.singletonList("u42"), null, 2, "sale", "Shop", "50% off",
				Collections.singletonMap("page", "sale"), false));

		List<Schedule> schedules = pushService.schedules();
		assertEquals(2, schedules.size());
		Schedule android = schedules.get(0);
		Schedule ios = schedules.get(1);
		assertEquals("2027-01-01 09:30:00", android.time());
		assertEquals("[\"android\"]", android.push().getString("platform"));
		assertEquals("[\"u42\"]", android.push().getJSONObject("audience").getString("alias"));
		JSONObject notification = android.push().getJSONObject("notification").getJSONObject("android");
		assertEquals("sale", notification.getString("alert"));
		assertEquals("Shop", notification.getString("title"));
		assertEquals("sale", notification.getJSONObject("extras").getString("page"));
		assertEquals("50% off", android.push().getJSONObject("message").getString("msg_content"));

		assertEquals("[\"ios\"]", ios.push().getString("platform"));
		JSONObject iosNotification = ios.push().getJSONObject("notification").getJSONObject("ios");
		assertEquals("sale", iosNotification.getString("alert"));
		assertEquals("2", iosNotification.getString("badge"));
		assertEquals("sale", iosNotification.getJSONObject("extras").getString("page"));
		assertEquals("50% off", ios.push().getJSONObject("message").getString("msg_content"));
	}

	@Test
	public void aScheduleThatFailsIsNotReportedAsScheduled() {
		pushService.stop();
		assertNotEquals(100, new JPushTool().pushMessage("2027-01-01 09:30:00", Platform.android(), null, null,
				null, 0, "sale", "Shop", "50% off", Collections.emptyMap(), false));
	}
}
