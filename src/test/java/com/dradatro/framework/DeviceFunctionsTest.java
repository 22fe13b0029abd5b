package com.dradatro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.log.ErrorReport;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.media.MediaRecordActivity;
import com.dradatro.framework.pushnotification.bo.Contant;
import com.dradatro.framework.sign.SignActivity;
import com.dradatro.framework.system.CameraActivity;
import com.dradatro.framework.util.FileUtils;

/** Crash report, camera, recording, signature, location, push reminders and SMS. */
public class DeviceFunctionsTest extends FrameworkTestBase {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Notification onlyNotification() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("a notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
		return shadowOf(nm).getAllNotifications().get(0);
	}

	/** A crash on a worker thread opens the report screen; 提交 sends reportError and returns home. */
	@Test
	public void crashReportIsSent() {
		loginToHome();
		UEHandler.getIntan().uncaughtException(new Thread("worker"), new IllegalStateException("工单解析失败"));
		ErrorReport report = start(nextStarted("the error report"));
		ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(serverLog, true));
		try {
			report.findViewById(id("btnREPORT")).performClick();
		} finally {
			System.setOut(out);
		}
		assertTrue(serverLog.toString(), serverLog.toString().contains("invokeServer reportError"));
		assertTrue(report.isFinishing());
		assertStarted(Index.class, "the home grid");
	}

	/** startCamera opens CameraActivity, which asks the camera app for a picture and returns the JPEG's path. */
	@Test
	public void cameraReturnsPhotoPath() throws Exception {
		loginToHome().startCamera("B1_photo", false, "B1", "bill", "jpg");
		CameraActivity camera = start(nextStarted("the camera screen"));
		Intent capture = nextStarted("the camera app");
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		ShadowActivity result = shadowOf(camera);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		File photo = new File(result.getResultIntent().getStringExtra(CameraActivity.PHOTO_ABSOLUTEPATH));
		assertEquals("B1_photo.jpg", photo.getName());
		assertTrue(photo.length() > 0);
	}

	public static class Recorder extends MediaRecordActivity {
		String path;

		@Override
		protected void onVideoRecordedPath(String path) {
			this.path = path;
		}

		void record() {
			startVideoRecord();
			stopVideoRecord();
		}
	}

	/** A recording screen prepares the recorder on the camera and names the output file. */
	@Test
	public void recordingNamesOutputFile() {
		loginToHome();
		Recorder recorder = Robolectric.buildActivity(Recorder.class).setup().get();
		recorder.record();
		assertTrue(recorder.path, recorder.path.endsWith(".mp4"));
		assertTrue(new File(recorder.path).isFile());
	}

	/** After leaving the recording screen and coming back, a new recording still gets the camera. */
	@Test
	public void recordingAfterLeavingAndReturning() {
		loginToHome();
		ActivityController<Recorder> screen = Robolectric.buildActivity(Recorder.class).setup();
		screen.pause().stop().restart().start().resume();
		screen.get().record();
		assertTrue(screen.get().path, new File(screen.get().path).isFile());
	}

	/** Submitting needs a drawing; a drawn signature is saved as sign_<userId>.png and its path returned. */
	@Test
	public void signatureIsSavedAndReturned() {
		loginToHome();
		SignActivity sign = start(intent(SignActivity.class).putExtra("returnImagePath", true));
		View submit = sign.findViewById(id("sign$btn_submit"));
		submit.performClick();
		assertEquals(GlobalInfo.getString("sys_sign_no_signed"), ShadowToast.getTextOfLatestToast());
		View board = ((ViewGroup) sign.findViewById(id("signMain"))).getChildAt(0);
		int[][] strokes = { { MotionEvent.ACTION_DOWN, 10, 10 }, { MotionEvent.ACTION_MOVE, 60, 40 }, { MotionEvent.ACTION_UP, 90, 20 } };
		for (int[] s : strokes) board.dispatchTouchEvent(MotionEvent.obtain(0, 0, s[0], s[1], s[2], 0));
		submit.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
		File saved = new File(shadowOf(sign).getResultIntent().getStringExtra("signImagePath"));
		assertEquals("sign_U0001.png", saved.getName());
		assertTrue(saved.length() > 0);
	}

	/** The collect alarm writes the current fix to the track file; the upload alarm sends it to the server. */
	@Test
	public void trackIsCollectedAndUploaded() throws Exception {
		loginToHome();
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		HashMap<String, String> upload = new HashMap<String, String>();
		upload.put(LocationUtils.UPLOAD_INTERFACE, "locationUpload");
		upload.put("taskId", "T1");
		assertTrue(LocationUtils.startAlarmTimer("巡检", 30, 300, upload));
		ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, shadowOf(app()).getNextStartedService());
		try {
			service.create().startCommand(0, 1);
			assertTrue(LocationUtils.isCollecting());
			service.get().onLocationChanged("30.274085", "120.15507");
			List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
			assertEquals(2, alarms.size());
			alarms.get(alarms.get(0).interval == 30000 ? 0 : 1).operation.send();
			waitFor("the collected fix", () -> FileUtils.getFileList("location") != null && FileUtils.getFileList("location").length == 1);
			File track = FileUtils.getFileList("location")[0];
			List<String> lines = Files.readAllLines(track.toPath());
			assertEquals("locationUpload", lines.get(0));
			assertTrue(lines.get(3), lines.get(3).startsWith("120.15507,30.274085,"));
			alarms.get(alarms.get(0).interval == 300000 ? 0 : 1).operation.send();
			waitFor("the upload", () -> track.length() == 0);
		} finally {
			service.destroy();
		}
	}

	/** Stopping collection in a restarted process (the alarm manager not yet fetched) cancels the collect alarm and stops the service. */
	@Test
	public void collectionStopsAfterRestart() {
		loginToHome();
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		HashMap<String, String> upload = new HashMap<String, String>();
		upload.put(LocationUtils.UPLOAD_INTERFACE, "locationUpload");
		assertTrue(LocationUtils.startAlarmTimer("巡检", 30, 300, upload));
		LocationUtils.alarmManager = null;
		LocationUtils.stopAlarmTimer(LocationUtils.COLLECT_ACTION, app());
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(300000, alarms.get(0).interval);
		assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	/** The push alarm's broadcast runs the reminder check, whose notification opens the app. */
	@Test
	public void pushAlarmPostsReminder() {
		app().sendBroadcast(new Intent(Contant.AWARK_SERVICE));
		Notification reminder = onlyNotification();
		assertEquals("综调系统提醒", reminder.tickerText.toString());
		assertEquals(Launcher.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** An SMS starting with dradatro_android@ posts a notification that opens the named screen through Launcher. */
	@Test
	public void prefixedSmsPostsNotification() throws Exception {
		String text = "dradatro_android@com.dradatro.framework.Index@W1@请处理工单W1";
		byte[] body = text.getBytes("UTF-16BE");
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0, 4, 5, (byte) 0x81, 1, (byte) 0x80, (byte) 0xF6, 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0x23, (byte) body.length });
		pdu.write(body);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() });
		app().sendBroadcast(sms);
		Notification note = onlyNotification();
		assertEquals("请处理工单W1", note.tickerText.toString());
		Intent open = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(Launcher.class.getName(), open.getComponent().getClassName());
		assertEquals("com.dradatro.framework.Index", open.getStringExtra("dradatro.activityName"));
		assertEquals("W1", open.getStringExtra("dradatro.workId"));
	}

	static Intent sms(String text) throws Exception {
		byte[] body = text.getBytes("UTF-16BE");
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0, 4, 5, (byte) 0x81, 1, (byte) 0x80, (byte) 0xF6, 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0x23, (byte) body.length });
		pdu.write(body);
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() });
	}

	/** Of two SMS received before login, the notification opens the later one's work order. */
	@Test
	public void laterSmsOpensItsOwnWork() throws Exception {
		app().sendBroadcast(sms("dradatro_android@com.dradatro.framework.Index@W1@请处理工单W1"));
		onlyNotification();
		app().sendBroadcast(sms("dradatro_android@com.dradatro.framework.Index@W2@请处理工单W2"));
		waitFor("the second SMS", () -> "请处理工单W2".equals(onlyNotification().tickerText.toString()));
		assertEquals("W2", shadowOf(onlyNotification().contentIntent).getSavedIntent().getStringExtra("dradatro.workId"));
	}

	/** A logged-in user's SMS naming a screen the app does not have posts nothing and crashes nothing. */
	@Test
	public void smsForAnUnknownScreenIsDropped() throws Exception {
		loginToHome();
		app().sendBroadcast(sms("dradatro_android@com.dradatro.NoSuchScreen@W1@请处理工单W1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
	}
}
