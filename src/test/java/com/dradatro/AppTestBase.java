package com.dradatro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.framework.Index;
import com.dradatro.framework.Launcher;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.location.BGpsManager;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;

import standin.StandInServer;

/**
 * Shared base of the tests and the start (AppHost): starts the stand-in server once per JVM on 127.0.0.1:8089,
 * where the resources and the stand-in's replies point, points the app's server address ({@code sys_ws_ip}) and
 * the other addresses the app calls at it, and logs in through the real path (Launcher → UserBO.login → Index).
 */
@RunWith(AppTestBase.Runner.class)
@Config(shadows = AppTestBase.NoSdkSandbox.class)
public abstract class AppTestBase {

	/**
	 * Test classes of another configuration run in another sandbox (class loader); the stand-in's classes and
	 * StandIn are loaded outside the sandboxes, so that all of them share the one stand-in on its port.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("standin.").doNotAcquireClass(StandIn.class).build();
		}
	}

	/** The stand-in of this JVM. */
	public static class StandIn {
		public static StandInServer server;
	}

	/**
	 * Robolectric's package manager can't answer the SDK-sandbox check that ActivityThread makes when a
	 * LocalActivityManager starts the tab of an ActivityGroup: no intent is a sandbox one.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	public static final String USER = "test";
	public static final String PASSWORD = "123456";

	/** The stand-in's address, its default port, where the resources point. */
	public static final String STAND_IN = "http://127.0.0.1:8089";

	private ExecutorService executor;

	protected static StandInServer server() throws Exception {
		synchronized (StandIn.class) {
			if (StandIn.server == null) {
				StandIn.server = StandInServer.start(8089, new File("stubs/server"));
			}
			return StandIn.server;
		}
	}

	@Before
	public void pointAtStandIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric makes a new Application per test while statics live on: GlobalInfo keeps the first one.
		Field context = GlobalInfo.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, app);
		Session.currUserVO = null;
		// The location singletons keep the first Application's LocationManager, and the last fix.
		reset(GGpsManager.class, "instance", null);
		reset(BGpsManager.class, "instance", null);
		reset(LocationUtils.class, "alarmManager", null);
		for (String coordinate : new String[] { "longitude", "latitude", "altitude" }) {
			reset(LocationService.class, coordinate, "0");
		}
		// AsyncTasks run one after another as on a device, but on a fresh executor per test, so that a task a
		// previous test left running can't hold up this test's tasks.
		ShadowPausedAsyncTask.overrideExecutor(executor = Executors.newSingleThreadExecutor());
		GlobalInfo.setBooleanSharedPre("isFirstLogin3", false);
		server();
		GlobalInfo.setStringSharedPre(GlobalInfo.SYS_WS_IP, STAND_IN);
		// The other addresses the app calls, each at what the stand-in serves for it.
		GlobalInfo.setStringSharedPre("bbs_add_url", STAND_IN + "/upload");
		GlobalInfo.setStringSharedPre("bbs_response_url", STAND_IN + "/upload");
		GlobalInfo.setStringSharedPre("acceptBillUrl", STAND_IN + "/upload");
		GlobalInfo.setStringSharedPre("marginalRegisterUrl", STAND_IN + "/upload");
		GlobalInfo.setStringSharedPre("cameraUploadUrl", STAND_IN + "/upload");
		GlobalInfo.setStringSharedPre("stbAuthUrl", STAND_IN + "/page/stbauth");
		GlobalInfo.setStringSharedPre("ywCommentHost", STAND_IN);
		GlobalInfo.setStringSharedPre("gis_ws_url", STAND_IN + "/ws");
		GlobalInfo.setStringSharedPre("ipmanager_url", STAND_IN + "/page/ipmanager");
		GlobalInfo.setStringSharedPre("wingpayfee_url", STAND_IN + "/page/wingpayfee");
		GlobalInfo.setStringSharedPre("rechargeUrl", STAND_IN + "/page/recharge?ztInterSource=200140&platform=wap");
		GlobalInfo.setStringSharedPre("payUrl", STAND_IN + "/page/recharge?ztInterSource=200140&platform=wap");
	}

	private static void reset(Class<?> cls, String field, Object value) throws Exception {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Lets the background tasks this test started finish, so that none of them works on the next test's data. */
	@After
	public void drainBackgroundTasks() throws InterruptedException {
		executor.shutdown();
		executor.awaitTermination(15, TimeUnit.SECONDS);
	}

	/** Lets every background task started so far finish and show its result. */
	protected void settle() throws Exception {
		executor.submit(() -> {}).get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the steps while the background tasks wait, as on a slow network, then lets them through and shows their results. */
	protected void whileTasksWait(Callable<?> steps) throws Exception {
		final CountDownLatch gate = new CountDownLatch(1);
		executor.submit(() -> { gate.await(); return null; });
		try {
			steps.call();
		} finally {
			gate.countDown();
		}
		settle();
	}

	/** Chooses the entry of the screen's options menu (built from the server menu children of its menu code). */
	protected static void menuItem(Activity a, String title) {
		RoboMenu menu = new RoboMenu(a);
		a.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(menu.getItem(i).getTitle().toString())) {
				a.onOptionsItemSelected(menu.getItem(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/** Runs the main looper until the condition holds (background tasks run on real threads). */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 60000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) return;
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		fail("timed out waiting for " + what + (dialog != null && dialog.isShowing()
				? "; a dialog shows: " + texts(dialog.getWindow().getDecorView()) : ""));
	}

	/** The next activity the app started (waits for it), or fails. */
	protected static Intent nextStarted(String what) {
		final Intent[] found = new Intent[1];
		waitFor(what, new Callable<Boolean>() {
			public Boolean call() {
				found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Starts the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Logs in through Launcher with the given account and returns the home grid it opens. A warning the data
	 * update shows on the way (an item that failed) is confirmed as a user would; the launcher then goes on.
	 */
	protected static Index loginToHome(String user, String password) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Launcher.class);
		intent.putExtra("loginName", user);
		intent.putExtra("password", password);
		Robolectric.buildActivity(Launcher.class, intent).setup();
		final Intent[] next = new Intent[1];
		waitFor("the home grid after login", new Callable<Boolean>() {
			public Boolean call() {
				Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				if (started != null && Index.class.getName().equals(started.getComponent().getClassName())) next[0] = started;
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (next[0] == null && dialog != null && dialog.isShowing() && Session.currUserVO != null) {
					View ok = null;
					for (View button : dialog.getWindow().getDecorView().getTouchables()) {
						if (button instanceof android.widget.Button) { ok = button; break; }
					}
					System.out.println("login: confirming " + texts(dialog.getWindow().getDecorView()));
					if (ok != null) ok.performClick(); else dialog.dismiss();
				}
				return next[0] != null;
			}
		});
		assertNotNull(Session.currUserVO);
		return start(next[0]);
	}

	protected static Index loginToHome() {
		return loginToHome(USER, PASSWORD);
	}

	/** Fills a form: each field id is followed by its text, or for a Spinner by the label of the entry to pick. */
	protected static void fill(Dialog form, Object... fieldsAndValues) {
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			View field = form.findViewById((Integer) fieldsAndValues[i]);
			String value = (String) fieldsAndValues[i + 1];
			if (field instanceof android.widget.Spinner) {
				android.widget.Spinner s = (android.widget.Spinner) field;
				for (int k = 0; k < s.getCount(); k++) if (value.equals(String.valueOf(s.getItemAtPosition(k)))) s.setSelection(k);
			} else {
				((TextView) field).setText(value);
			}
		}
	}

	/** Opens the list's query form with the button, fills it (see fill) and presses its search button. */
	protected static void query(Activity list, int button, Object... fieldsAndValues) {
		list.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog form = ShadowDialog.getLatestDialog();
		fill(form, fieldsAndValues);
		if (form instanceof AlertDialog) ((AlertDialog) form).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		else ((ViewGroup) form.findViewById(GlobalInfo.getResourceId("dialog_buttonBar", "id"))).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the list shows exactly n data rows (headers and footers aside) and returns its adapter. */
	protected static ListAdapter only(final ListView list, final int n) {
		waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = list.getAdapter();
				return a != null && a.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() == n;
			}
		});
		return list.getAdapter();
	}

	/** The data changes that binding the adapter's first row announces. */
	protected static int changesOnBind(ListAdapter adapter, ViewGroup parent) {
		final int[] changes = { 0 };
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		adapter.getView(0, null, parent);
		return changes[0];
	}

	/** The texts of the latest dialog, or none. */
	protected static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
	}

	/** Waits until the latest dialog shows the text. */
	protected static void seeDialog(final String text) {
		waitFor("dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return dialogTexts().toString().contains(text);
			}
		});
	}

	/** Waits until the latest toast shows the text. */
	protected static void seeToast(final String text) {
		waitFor("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text);
			}
		});
	}

	/** The texts of the visible TextViews (buttons included) below the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}
}
