package com.dradatro.bill.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.Serializable;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dradatro.AppTestBase;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of install/move, bandwidth, renewal, marginal and business-keeping bills. */
public abstract class InstallBillTestBase extends AppTestBase {

	protected static MenuVO menu(String code) {
		return new MenuBO().findByCode(code);
	}

	/** Logs in and opens the screen of a home-grid entry (checked to hang under parent) with its "menuVO" extra. */
	protected static <T extends Activity> T fromGrid(String code, String parent) {
		return fromGrid(code, parent, USER, PASSWORD);
	}

	/** As fromGrid, logged in with the account. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T fromGrid(String code, String parent, String user, String password) {
		loginToHome(user, password);
		MenuVO m = menu(code);
		assertEquals(code, menu(parent).menuId, m.parentId);
		Intent in = new Intent().putExtra("menuVO", m);
		in.setClassName(RuntimeEnvironment.getApplication(), m.linkUri);
		return (T) start(in);
	}

	/** Starts a screen with a bundle extra (named bundleName) holding one serializable, as the bill BIs do. */
	protected static <T extends Activity> T open(Class<T> cls, String bundleName, String key, Serializable value) {
		Bundle b = new Bundle();
		b.putSerializable(key, value);
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(bundleName, b)).setup().get();
	}

	/** Waits until the list shows n data rows; returns the item at index i. */
	protected static Object row(final ListView list, final int n, int i) {
		waitFor("list rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null
						&& list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() >= n;
			}
		});
		return list.getAdapter().getItem(i + list.getHeaderViewsCount());
	}

	/** The texts of a row view of the list. */
	protected static String rowText(ListView list, int i) {
		return texts(list.getAdapter().getView(i, null, list)).toString();
	}

	/** The texts of the dialogs on screen. */
	protected static String dialogText() {
		StringBuilder sb = new StringBuilder();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) sb.append(texts(d.getWindow().getDecorView()));
		}
		return sb.toString();
	}

	/** Waits until the latest dialog shows the text. */
	protected static void seeDialog(final String text) {
		try {
			waitFor("dialog showing " + text, new Callable<Boolean>() {
				public Boolean call() {
					return dialogText().contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " in " + dialogText());
		}
	}

	/** Waits until the activity's window shows the text. */
	protected static void see(final Activity a, final String text) {
		try {
			waitFor("screen showing " + text, new Callable<Boolean>() {
				public Boolean call() {
					return texts(a.getWindow().getDecorView()).toString().contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " in " + texts(a.getWindow().getDecorView()) + " / " + dialogText());
		}
	}

	/** Presses the first button (the positive one) of the latest dialog. */
	protected static void okDialog() {
		Dialog d = null;
		for (Dialog x : ShadowDialog.getShownDialogs()) {
			if (x.isShowing() && x.findViewById(com.dradatro.R.id.dialog_buttonBar) != null) d = x;
		}
		click(((android.view.ViewGroup) d.findViewById(com.dradatro.R.id.dialog_buttonBar)).getChildAt(0));
	}

	/** Confirms the shown call dialog, which returns at once; the call it starts 3 seconds later. */
	protected static Intent confirmCallLater() {
		long t = System.currentTimeMillis();
		okDialog();
		assertTrue("the confirm held the screen", System.currentTimeMillis() - t < 3000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent call = nextStarted("call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call;
	}

	protected static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	protected static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen class of the next started activity. */
	protected static String next(String what) {
		return nextStarted(what).getComponent().getClassName();
	}

	/** Waits until the screen holds the list (e.g. a sub-list its reply builds); the texts of its rows. */
	protected static java.util.List<String> rowTexts(final Activity a, final int id) {
		waitFor("the list of " + a.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return a.findViewById(id) != null && ((ListView) a.findViewById(id)).getAdapter() != null;
			}
		});
		ListView list = (ListView) a.findViewById(id);
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) out.add(rowText(list, i));
		return out;
	}
}
