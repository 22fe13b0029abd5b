package com.dradatro.tools;

import static org.robolectric.Shadows.shadowOf;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.AppTestBase;
import com.dradatro.R;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of field tools, ITMS, resource and multi-factor change, BBS and small screens. */
public abstract class ToolsTestBase extends AppTestBase {
	static {
		// A fresh connection per call: a reused keep-alive connection the server has dropped fails the call.
		System.setProperty("http.keepAlive", "false");
	}

	/** Logs in and opens the menu entry's screen with the extra "menuVO", as the home grid does. */
	protected static <T extends Activity> T fromMenu(String code) {
		loginToHome();
		MenuVO m = new MenuBO().findByCode(code);
		return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), m.linkUri).putExtra("menuVO", m));
	}

	/** Logs in, opens the tools list and taps the named tool; returns the intent the list started. */
	protected static Intent toolIntent(String name) {
		return tap(fromMenu("IDM_PDA_ANDROID_TOOLS"), name);
	}

	protected static Intent tap(Activity tools, String name) {
		ListView list = (ListView) tools.findViewById(R.id.tools_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(name)) {
				row.findViewById(R.id.tools_list_layout).performClick();
				return nextStarted(name);
			}
		}
		throw new AssertionError("no tool " + name);
	}

	protected static <T extends Activity> T tool(String name) {
		return start(toolIntent(name));
	}

	/** Starts a screen as its caller does: extras as key/value pairs. */
	protected static <T extends Activity> T open(Class<T> cls, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Bundle) intent.putExtra((String) extras[i], (Bundle) extras[i + 1]);
			else intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
		}
		return start(intent);
	}

	protected static Bundle bundle(String... keyValues) {
		Bundle b = new Bundle();
		for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
		return b;
	}

	/** The latest dialog, once laid out (its spinners have reported their first selection). */
	protected static Dialog dialog() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return ShadowDialog.getLatestDialog();
	}

	/** The texts of the dialogs showing now. */
	protected static List<String> dialogTexts() {
		List<String> t = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) t.addAll(texts(d.getWindow().getDecorView()));
		}
		return t;
	}

	protected static void seeDialog(final String text) {
		waitFor("dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return dialogTexts().toString().contains(text);
			}
		});
	}

	protected static void see(final View v, final String text) {
		waitFor("screen showing " + text + "; dialog: " + dialogTexts(), new Callable<Boolean>() {
			public Boolean call() {
				return texts(v).toString().contains(text);
			}
		});
	}

	protected static void see(Activity a, String text) {
		see(a.getWindow().getDecorView(), text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	/** Selects the spinner entry whose text contains the given one. */
	protected static void select(View root, int id, String text) {
		Spinner s = (Spinner) root.findViewById(id);
		Adapter ad = s.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			if (String.valueOf(ad.getItem(i)).contains(text)) {
				s.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	/** Clicks the button with the text in the dialog. */
	protected static void press(Dialog d, String text) {
		Button b = button(d.getWindow().getDecorView(), text);
		if (b == null) throw new AssertionError("no button " + text + " in " + texts(d.getWindow().getDecorView()));
		b.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void press(String text) {
		press(dialog(), text);
	}

	private static Button button(View v, String text) {
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Button b = button(((ViewGroup) v).getChildAt(i), text);
			if (b != null) return b;
		}
		return null;
	}

	/** Waits until the list holds n rows; returns row i's view. */
	protected static View row(final ListView list, final int n, int i) {
		waitFor("list rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null
						&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= n;
			}
		});
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** The next started intent for the class, skipping others (e.g. a location settings screen). */
	protected static Intent nextStarted(Class<?> cls) {
		Intent i = nextStarted(cls.getSimpleName());
		while (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())) {
			i = nextStarted(cls.getSimpleName());
		}
		return i;
	}
}
