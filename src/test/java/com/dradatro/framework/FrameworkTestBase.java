package com.dradatro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.FutureTask;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.AppTestBase;
import com.dradatro.framework.base.GlobalInfo;

/** Dialog and screen helpers of the platform tests. */
abstract class FrameworkTestBase extends AppTestBase {

	static int id(String name) {
		return GlobalInfo.getResourceId(name, "id");
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** The showing dialog whose texts contain part (waits for it). */
	static Dialog dialog(final String part) {
		waitFor("a dialog with " + part, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(part);
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Presses the button of the dialog that shows label. */
	static void press(Dialog dialog, String label) {
		View button = find(dialog.getWindow().getDecorView(), label);
		if (button == null) fail("no button " + label + " in " + texts(dialog.getWindow().getDecorView()));
		button.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static void assertStarted(Class<?> screen, String what) {
		assertEquals(screen.getName(), nextStarted(what).getComponent().getClassName());
	}

	/** Waits until the AsyncTasks queued so far (they run one after another) have run. */
	static void drainTasks() throws Exception {
		FutureTask<Void> marker = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		marker.get();
		waitFor("the tasks' results", () -> true);
	}
}
