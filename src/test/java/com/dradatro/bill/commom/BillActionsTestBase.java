package com.dradatro.bill.commom;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.bill.cusfault.FaultBillTestBase;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of the bill hubs, the shared bill actions and tools (the fault-bill steps reused). */
public abstract class BillActionsTestBase extends FaultBillTestBase {


	/** Logs in and opens the screen of the menu entry as the grids do (extra "menuVO"). */
	protected static <T extends Activity> T fromMenu(String code) {
		loginToHome();
		MenuVO m = menu(code);
		return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), m.linkUri).putExtra("menuVO", m));
	}

	protected static View dialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Presses the button of the showing dialog that carries the text. */
	protected static void press(String text) {
		for (View v : dialogView().getTouchables()) {
			if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
				v.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no button " + text + " in " + dialogTexts());
	}

	/** The first view of the class below the view (depth first). */
	@SuppressWarnings("unchecked")
	protected static <V extends View> V first(View v, Class<V> cls) {
		if (cls.isInstance(v)) return (V) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			V f = first(((ViewGroup) v).getChildAt(i), cls);
			if (f != null) return f;
		}
		return null;
	}

	/** The next screen the activity started (waits for it). */
	protected static Intent startedBy(final Activity a) {
		final Intent[] found = new Intent[1];
		waitFor("a screen started by " + a.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return (found[0] = shadowOf(a).getNextStartedActivity()) != null;
			}
		});
		return found[0];
	}

	/** The next screen started for a result (those started without one are passed over). */
	protected static ShadowActivity.IntentForResult forResult(final Activity a) {
		final ShadowActivity.IntentForResult[] req = new ShadowActivity.IntentForResult[1];
		waitFor("a screen started for a result", new Callable<Boolean>() {
			public Boolean call() {
				req[0] = shadowOf(a).getNextStartedActivityForResult();
				return req[0] != null && req[0].requestCode >= 0;
			}
		});
		return req[0];
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
