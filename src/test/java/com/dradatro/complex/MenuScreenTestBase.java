package com.dradatro.complex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.AppTestBase;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of integrated query, network-element operations, ITV and instant install. */
public abstract class MenuScreenTestBase extends AppTestBase {

	private static ActivityController<?> screen;

	/** Destroys the menu screen, so that the fragments its registry keeps can be shown again by the next test. */
	@After
	public void closeScreen() {
		if (screen != null) screen.destroy();
		screen = null;
	}

	/** Logs in and opens the home-grid entry's screen with the extra "menuVO", as BaseSquareActivity does. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T fromMenu(String code) {
		loginToHome();
		MenuVO m = new MenuBO().findByCode(code);
		try {
			Class<T> cls = (Class<T>) Class.forName(m.linkUri);
			ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
					.putExtra("menuVO", m));
			screen = c;
			return c.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Takes the menu screen away and brings it back, as leaving it for a result screen and coming back does. */
	protected static void leaveAndReturn() {
		screen.pause().stop().restart().start().resume();
	}

	/** Taps the row of the list (or picks the spinner's item) that shows the name. */
	protected static void tap(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if ((list.getItemAtPosition(i) + "" + texts(list.getAdapter().getView(i, null, list))).contains(name)) {
				if (list instanceof Spinner) list.setSelection(i);
				else list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(name + " not in the list");
	}

	/** The content of the dialog shown last. */
	protected static View dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		return d.getWindow().getDecorView();
	}

	protected static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	/** Clicks the view once the screen is laid out (its spinners have reported their selection). */
	protected static void click(Activity a, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(id).performClick();
	}

	/** Waits until the screen shows the text. */
	protected static void await(final Activity a, final String text) {
		try {
			waitFor(text + " on the screen", new Callable<Boolean>() {
				public Boolean call() {
					return shown(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ", it shows " + shown(a));
		}
	}

	protected static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/** Presses the button of the dialog shown last that carries the text, once the dialog is laid out. */
	protected static void press(String text) {
		View b = find(dialog(), text);
		if (b == null) throw new AssertionError("no button " + text + " in " + texts(dialog()));
		b.performClick();
	}

	private static View find(View v, String text) {
		if (v instanceof Button && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** Waits until the dialog shown last (a warning, a result) holds the text. */
	protected static void see(final String text) {
		waitFor("a dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	protected static void toast(final String text) {
		waitFor("a toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Starts the screen the app opened next, checking it is the expected one. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T opened(Class<T> cls) {
		Intent next = nextStarted(cls.getSimpleName());
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return (T) start(next);
	}

	/** The texts the screen shows. */
	protected static String shown(Activity a) {
		return texts(a.getWindow().getDecorView()).toString();
	}
}
