package com.dradatro.quickcheck;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.AppTestBase;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/** Helpers of the tests of the monitoring box, statistics, quick check, consultation / suggestion / bandwidth bills. */
public abstract class MonitorAndCheckTestBase extends AppTestBase {

	/** The menu entry of the logged-in user, as the home grid hands it on under "menuVO". */
	protected static MenuVO menu(String code) {
		return new MenuBO().findByCode(code);
	}

	/** Starts the menu entry's screen with the extra the home grid passes. */
	protected static <T extends Activity> T openMenu(Class<T> cls, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		intent.putExtra("menuVO", menu(code));
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The device knows where it is: a network and a GPS fix at the point. */
	protected static void hereAt(double lat, double lng) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			Location l = new Location(provider);
			l.setLatitude(lat);
			l.setLongitude(lng);
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).setProviderEnabled(provider, true);
			shadowOf(lm).simulateLocation(l);
		}
	}

	/** The next screen the activity started (waits for it), started as the system would. */
	protected static <T extends Activity> T startedBy(final Activity a) {
		return start(intentFrom(a));
	}

	protected static Intent intentFrom(final Activity a) {
		final Intent[] found = new Intent[1];
		waitFor("a screen started by " + a.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				found[0] = shadowOf(a).getNextStartedActivity();
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Waits until the view shows the text somewhere below it. */
	protected static void see(final View v, final String text) {
		waitFor("screen showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return texts(v).toString().contains(text);
			}
		});
	}

	protected static void see(Activity a, String text) {
		see(a.getWindow().getDecorView(), text);
	}

	/** Waits until a list shows n rows (footers aside). */
	protected static void rows(final AbsListView list, final int n) {
		waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(list).populateItems();
				return list.getAdapter() != null && list.getChildCount() - footers(list) >= n;
			}
		});
	}

	private static int footers(AbsListView list) {
		return list instanceof android.widget.ListView ? ((android.widget.ListView) list).getFooterViewsCount() : 0;
	}

	protected static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
	}

	/** Waits until the latest dialog shows the text. */
	protected static void seeDialog(final String text) {
		waitFor("dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				return dialogTexts().toString().contains(text);
			}
		});
	}

	/** Presses the button with the text below the view (the latest dialog when v is null). */
	protected static void press(View v, String text) {
		if (v == null) v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		if (!find(v, text)) throw new AssertionError("no button " + text + " in " + texts(v));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void press(Activity a, String text) {
		press(a.getWindow().getDecorView(), text);
	}

	private static boolean find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (find(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return (v instanceof Button || v.hasOnClickListeners()) && texts(v).contains(text) && v.performClick();
	}

	/** Taps the org field, which loads the org list and opens the org tree; the tree returns one user. */
	protected static void chooseInTree(Activity a, int field) {
		click(a, field);
		Intent tree = intentFrom(a);
		if (!"com.dradatro.utils.treeview.TreeActivity".equals(tree.getComponent().getClassName())) throw new AssertionError(tree.toString());
		shadowOf(a).receiveResult(tree, Activity.RESULT_OK, new Intent().putExtra("orgName$Id$type", "张工;U0003;USER"));
		if (!texts(a.findViewById(field)).toString().contains("张工")) throw new AssertionError(texts(a.findViewById(field)).toString());
	}

	protected static void pick(Activity a, int spinner, int position) {
		((android.widget.Spinner) a.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
