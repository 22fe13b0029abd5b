package com.dradatro.utils.services;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.AppTestBase;

/** The reminder services poll a bill list and post a notification when a bill needs attention. */
public class ReminderServicesTest extends AppTestBase {

	static List<String> notified() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<String> texts = new ArrayList<String>();
		for (Notification n : shadowOf(nm).getAllNotifications()) texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		return texts;
	}

	static void seeNotification(final String text) {
		waitFor("notification " + text, () -> notified().toString().contains(text));
	}

	/** The half-hourly check of equipment-fault bills finds a hastened one. */
	@Test
	public void hastenedEquipmentFaultBillIsNotified() {
		loginToHome();
		HastenMessageService s = Robolectric.buildService(HastenMessageService.class).create().get();
		s.new MessageThread().run();
		seeNotification("您有催修的设备故障工单，请及时处理...");
	}

	/** The check of government/enterprise open bills finds one in early warning. */
	@Test
	public void earlyWarningOpenBillIsNotified() {
		loginToHome();
		BwAlarmMsgService s = Robolectric.buildService(BwAlarmMsgService.class).create().get();
		s.new MessageThread().run();
		seeNotification("您有预警的政企开通工单，请及时处理...");
	}

	/** The working-hours check of customer-fault bills finds one not yet contacted. */
	@Test
	@SuppressWarnings("unchecked")
	public void uncontactedFaultBillIsNotified() throws Exception {
		loginToHome();
		NoCallMessageService s = Robolectric.buildService(NoCallMessageService.class).create().get();
		Constructor<?> check = Class.forName(NoCallMessageService.class.getName() + "$CusFaultListAsyncTask")
				.getDeclaredConstructor(NoCallMessageService.class);
		check.setAccessible(true);
		((AsyncTask<String, Void, ?>) check.newInstance(s)).execute();
		seeNotification("您有未联系的故障工单，请及时联系客户处理...");
	}

	/** The test service posts its message once started and stops with the service. */
	@Test
	public void testServicePostsItsMessage() {
		ServiceController<MessageService> c = Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
		seeNotification("亲, 测试成功啦~~!");
		c.destroy();
	}

	/** Started twice, then stopped: no polling thread of the service keeps posting. */
	@Test
	public void restartedTestServiceStopsAllItsThreads() {
		Robolectric.buildService(MessageService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof MessageService.MessageThread) assertFalse(((MessageService.MessageThread) t).isRunning);
	}
}
