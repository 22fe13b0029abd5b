package com.dradatro.bill.cusfault;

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
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.AppTestBase;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of customer-fault bills, pre-diagnosis, equipment-fault bills and VPN pre-deal. */
public abstract class FaultBillTestBase extends AppTestBase {

	protected static MenuVO menu(String code) {
		return new MenuBO().findByCode(code);
	}

	/** Starts a screen as its caller does: extras given as key/value pairs (a Bundle value goes in as is). */
	protected static <T extends Activity> T open(Class<T> cls, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			Object v = extras[i + 1];
			if (v instanceof Bundle) intent.putExtra((String) extras[i], (Bundle) v);
			else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
			else if (v instanceof String) intent.putExtra((String) extras[i], (String) v);
			else intent.putExtra((String) extras[i], (Serializable) v);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static Bundle bundle(String key, Serializable value) {
		Bundle b = new Bundle();
		b.putSerializable(key, value);
		return b;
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

	/** Waits until the screen shows the text. */
	protected static void see(final Activity a, final String text) {
		waitFor("screen showing " + text + "; dialog: " + dialogTexts(), new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Selects the spinner entry whose text is the given one. */
	public static void select(Activity a, int id, String text) {
		Spinner s = (Spinner) a.findViewById(id);
		Adapter ad = s.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			if (text.equals(String.valueOf(ad.getItem(i)))) {
				s.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	/** Waits until the field is enabled, as its screen does once the field's tree data is loaded. */
	public static void waitLoaded(final View v) {
		waitFor("tree data loaded", new Callable<Boolean>() {
			public Boolean call() {
				return v.isEnabled();
			}
		});
	}

	/**
	 * Opens the tree dialog of the field (once its data is loaded), walks down the named nodes and
	 * confirms the last one.
	 */
	public static void pickFromTree(Activity a, int field, String... path) {
		View v = a.findViewById(field);
		waitLoaded(v);
		v.performClick();
		Dialog tree = ShadowDialog.getLatestDialog();
		ListView lv = (ListView) tree.findViewById(GlobalInfo.getResourceId("tree_id", "id"));
		for (int p = 0; p < path.length; p++) {
			String id = p == path.length - 1 ? "TreeItemRadio" : "TreeItemTitle";
			node(lv, path[p]).findViewById(GlobalInfo.getResourceId(id, "id")).performClick();
		}
		tree.findViewById(GlobalInfo.getResourceId("tree_positiveButton", "id")).performClick();
	}

	/** The row of the tree dialog's list that shows the named node, bound afresh. */
	protected static View node(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View r = lv.getAdapter().getView(i, null, lv);
			if (texts(r).contains(name)) return r;
		}
		throw new AssertionError("no tree node " + name);
	}

	protected static String startedClass(String what) {
		return nextStarted(what).getComponent().getClassName();
	}

	/** Waits until the list shows a row or its footer shows the no-data view notFound. */
	public static void loaded(final ListView lv, final int notFound) {
		waitFor("the list loaded", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = lv.getAdapter();
				return a.getCount() > lv.getFooterViewsCount()
						|| a.getView(a.getCount() - 1, null, lv).findViewById(notFound).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** The text of the view with the id in each row the list shows. */
	public static List<String> shown(ListView lv, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			out.add(((android.widget.TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
		}
		return out;
	}
}
