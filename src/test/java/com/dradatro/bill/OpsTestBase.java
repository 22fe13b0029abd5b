package com.dradatro.bill;

import static org.robolectric.Shadows.shadowOf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dradatro.AppTestBase;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of legacy operations bills. */
public abstract class OpsTestBase extends AppTestBase {

	/** Starts a screen with the "bundle" extra holding one serializable under key, as the bill BIs do. */
	protected static <T extends Activity> T open(Class<T> cls, String key, Serializable value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (key != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(key, value);
			intent.putExtra("bundle", bundle);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The next screen the activity itself started (waits for it), started as the system would. */
	protected static <T extends Activity> T startedBy(final Activity a) {
		final Intent[] found = new Intent[1];
		waitFor("a screen started by " + a.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				found[0] = shadowOf(a).getNextStartedActivity();
				return found[0] != null;
			}
		});
		return start(found[0]);
	}

	protected static MenuVO menu(String code) {
		return new MenuBO().findByCode(code);
	}

	/** Waits until the list shows at least n rows and returns its adapter. */
	protected static ListAdapter rows(final ListView list, final int n) {
		waitFor("list rows", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = list.getAdapter();
				return a != null && a.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() >= n;
			}
		});
		return list.getAdapter();
	}

	/** Presses the button with the text in the latest dialog (a confirmation question). */
	protected static void press(String text) {
		press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static boolean press(android.view.View v, String text) {
		if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) {
			return v.performClick();
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				if (press(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	/** Opens the screen's menu popup as the menu key does; the names of the entries it offers. */
	protected static List<String> popup(Activity a) throws Exception {
		return names(menuGrid(a));
	}

	/**
	 * Opens the screen's menu popup and touches the entry with the name as the user does, once the popup offers it (some
	 * entries follow a lookup the screen makes); fails when it never does.
	 */
	public static void choose(final Activity a, final String name) {
		final android.widget.GridView[] g = new android.widget.GridView[1];
		final List<String> offered = new ArrayList<String>();
		try {
			waitFor("the menu offering " + name, new Callable<Boolean>() {
				public Boolean call() throws Exception {
					g[0] = menuGrid(a);
					offered.clear();
					offered.addAll(names(g[0]));
					return offered.contains(name);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " in " + offered, e);
		}
		android.view.View item = g[0].getAdapter().getView(offered.indexOf(name), null, g[0]);
		item.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		item.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static List<String> names(android.widget.GridView g) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			names.add(texts(g.getAdapter().getView(i, null, g).findViewById(com.dradatro.R.id.billdetail_itemText)).get(0));
		}
		return names;
	}

	private static android.widget.GridView menuGrid(Activity a) throws Exception {
		a.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
		java.lang.reflect.Field f = a.getClass().getDeclaredField("menuCreater");
		f.setAccessible(true);
		return (android.widget.GridView) ((com.dradatro.bill.commom.MenuCreater) f.get(a))._pWin_menu.getContentView()
				.findViewById(com.dradatro.R.id.gridview);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Opens the list's search form with the button, types each text into the field named before it (id, text, …) and presses the form's button of that name. */
	protected static void searchList(Activity list, int button, String confirm, Object... fieldsAndTexts) {
		click(list, button);
		Dialog form = ShadowDialog.getLatestDialog();
		fill(form, fieldsAndTexts);
		if (!press(form.getWindow().getDecorView(), confirm)) throw new AssertionError("no button " + confirm);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
