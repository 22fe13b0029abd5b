package com.dradatro.business.bill;

import java.util.concurrent.Callable;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.bill.open.InstallBillTestBase;

/** Helpers of the tests of business install bills, device bills, checks and SN configuration; the field staff use Chinese. */
@Config(qualifiers = "zh-rCN")
public abstract class BusinessBillTestBase extends InstallBillTestBase {

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view showing exactly this text below root (a dialog button, a menu item). */
	protected static void press(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
		click(v);
	}

	protected static void press(Dialog d, String text) {
		press(d.getWindow().getDecorView(), text);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	protected static void type(android.app.Activity a, int id, String text) {
		((android.widget.EditText) a.findViewById(id)).setText(text);
	}

	/** Waits until the TextView with this id below root shows the text. */
	protected static void seeText(final View root, final int id, final String text) {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) root.findViewById(id)).getText().toString());
			}
		});
	}
}
