package com.dradatro.bill.material;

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
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of material, job tasks, resource supplements, bulletins and support bills (the fault-bill steps reused). */
public abstract class TaskAndMaterialTestBase extends FaultBillTestBase {


	/** Logs in and opens the screen of the menu entry as the grids do (extra "menuVO"). */
	protected static <T extends Activity> T fromMenu(String code) {
		loginToHome();
		MenuVO m = menu(code);
		Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), m.linkUri).putExtra("menuVO", m);
		return start(i);
	}

	/** The next screen the activity started (waits for it). */
	protected static Intent startedBy(final Activity a) {
		final Intent[] found = new Intent[1];
		waitFor("a screen started by " + a.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				found[0] = shadowOf(a).getNextStartedActivity();
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** The row view of the list item whose texts contain the text. */
	protected static View row(ListView list, String text) {
		ListAdapter a = rows(list, 1);
		for (int i = 0; i < a.getCount(); i++) {
			View r = a.getView(i, null, list);
			if (r != null && texts(r).toString().contains(text)) return r;
		}
		throw new AssertionError("no row " + text);
	}

	protected static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
	}

	protected static void seeDialog(final String text) {
		waitFor("dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return dialogTexts().toString().contains(text);
			}
		});
	}

	/** Presses the button with the text in the latest dialog. */
	protected static void press(String text) {
		if (!press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) throw new AssertionError("no button " + text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean press(View v, String text) {
		if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) return v.performClick();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (press(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** Selects the spinner entry whose text is the given one. */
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
}
