package com.dradatro.business.bill;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dradatro.AppTestBase;

/** Helpers of the tests of business-family fault, general-flow and visit bills. */
public abstract class FaultTestBase extends AppTestBase {

	protected static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** Waits until the list holds at least n rows and returns the view of row i. */
	protected static View row(final ListView list, final int n, int i) {
		waitFor("list rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= n;
			}
		});
		return list.getAdapter().getView(i, null, list);
	}

	/** Waits until the activity shows the text. */
	protected static void see(final Activity a, final String text) {
		waitFor("screen showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	/** The texts of the topmost dialog still showing. */
	protected static List<String> dialogTexts() {
		Dialog d = top(null);
		return d == null ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
	}

	/** The topmost showing dialog (that has a button with this text, when given). */
	private static Dialog top(String button) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && (button == null || button(d.getWindow().getDecorView(), button) != null)) return d;
		}
		return null;
	}

	/** Waits until the topmost dialog shows the text. */
	protected static void seeDialog(final String text) {
		try {
			waitFor("dialog showing " + text, new Callable<Boolean>() {
				public Boolean call() {
					return dialogTexts().toString().contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; dialog shows " + dialogTexts());
		}
	}

	/** Waits until no loading dialog shows any more (the screen's background task has finished). */
	protected static void loaded() {
		waitFor("loading", new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d instanceof com.dradatro.framework.view.LoadingDialog && d.isShowing()) return false;
				}
				return true;
			}
		});
	}

	/** The view of the topmost showing dialog. */
	protected static View dialog() {
		return top(null).getWindow().getDecorView();
	}

	/** Clicks the button with this text in the topmost showing dialog that has one. */
	protected static void press(String text) {
		Dialog d = top(text);
		Button b = d == null ? null : button(d.getWindow().getDecorView(), text);
		if (b == null) throw new AssertionError("no button " + text + " in " + dialogTexts());
		b.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Button button(View v, String text) {
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** The class name of the next screen the app started. */
	protected static String opened(String what) {
		return nextStarted(what).getComponent().getClassName();
	}
}
