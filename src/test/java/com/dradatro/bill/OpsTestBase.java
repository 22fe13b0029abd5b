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

/** Helpers of the P05 tests (legacy operations bills). */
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
				return a != null && a.getCount() - ((ListView) list).getFooterViewsCount() - list.getHeaderViewsCount() >= n;
			}
		});
		return list.getAdapter();
	}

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

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
