package com.dradatro.bill.opeandpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.AppTestBase;
import com.dradatro.bill.opeandpro.activity.OpeandProBill;
import com.dradatro.bill.opeandpro.activity.OpeandProDetails;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.utils.treeview.Node;
import com.dradatro.utils.treeview.TreeActivity;

/**
 * Helpers of the EOMS bill tests: the EOMS list opened from 运营支撑, a bill's row or detail screen, the step
 * screen an action opens, the org-tree pick and the submit.
 */
public abstract class OpeandProTestBase extends AppTestBase {

	protected OpeandProBill list;

	/** Logs in, opens the EOMS list as the 运营支撑 grid does and waits for all its rows. */
	protected OpeandProBill openList() {
		loginToHome();
		MenuVO entry = new MenuBO().findByCode("IDM_ANDROID_BILL_OPEANDPRO");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OpeandProBill.class).putExtra("menuVO", entry);
		list = Robolectric.buildActivity(OpeandProBill.class, i).setup().get();
		waitFor("the EOMS rows", new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = list.getBillListView();
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 60;
			}
		});
		return list;
	}

	/** The listed bill with the main serial number (EOMS-<type>-<step>). */
	protected OpeandProVO bill(String mainSn) {
		if (list == null) openList();
		ListView lv = list.getBillListView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof OpeandProVO && mainSn.equals(((OpeandProVO) o).getMainSn())) return (OpeandProVO) o;
		}
		throw new AssertionError("no row " + mainSn);
	}

	/** The row of the bill as the list draws it, expanded as after a tap. */
	protected View row(String mainSn) {
		OpeandProVO b = bill(mainSn);
		ListView lv = list.getBillListView();
		int pos = 0;
		while (lv.getAdapter().getItem(pos) != b) pos++;
		View r = lv.getAdapter().getView(pos, null, lv);
		r.performClick();
		return lv.getAdapter().getView(pos, r, lv);
	}

	/** Presses the row's action button and opens the screen it starts. */
	protected Activity fromRow(String mainSn, int button) {
		View b = row(mainSn).findViewById(button);
		assertTrue("button shown", b.getVisibility() == View.VISIBLE);
		b.performClick();
		return start(nextStarted("the step screen"));
	}

	/** Opens the bill's detail screen as its 详细信息 button does and waits for the detail pages. */
	protected OpeandProDetails detail(String mainSn) {
		Bundle b = new Bundle();
		b.putSerializable("billVO", bill(mainSn));
		Intent i = new Intent(list, OpeandProDetails.class).putExtra("billBundle", b);
		final OpeandProDetails d = Robolectric.buildActivity(OpeandProDetails.class, i).setup().get();
		waitFor("the detail pages", new Callable<Boolean>() {
			public Boolean call() {
				return texts(d.findViewById(com.dradatro.R.id.bill_vf_detailViewFlipper)).size() > 3;
			}
		});
		return d;
	}

	/** The names of the detail screen's menu, as its options menu shows them. */
	protected static List<String> menuNames(Activity d) {
		RoboMenu menu = new RoboMenu(d);
		d.onPrepareOptionsMenu(menu);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) names.add(menu.getItem(i).getTitle().toString());
		return names;
	}

	/** Picks the menu entry of the code on the bill's detail screen and opens the screen it starts. */
	protected Activity fromDetail(String mainSn, String code) {
		OpeandProDetails d = detail(mainSn);
		choose(d, code);
		return start(nextStarted("the step screen of " + code));
	}

	/** Chooses the detail menu entry of the code, which must be offered. */
	protected static void choose(Activity d, String code) {
		String name = new MenuBO().findByCode(code).menuName;
		RoboMenu menu = new RoboMenu(d);
		d.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (name.equals(menu.getItem(i).getTitle().toString())) {
				d.onOptionsItemSelected(menu.getItem(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(name + " not offered in " + menuNames(d));
	}

	/** Taps the person field, waits for the org tree, opens the unit, ticks 张工 and confirms; the tree's result goes back. */
	protected static void pick(final Activity a, int field) {
		pick(a, field, "张工");
	}

	/** As pick, ticking each of the people named. */
	protected static void pick(final Activity a, int field, final String... names) {
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
			// screens started before (startActivity is recorded with request code -1)
		}
		a.findViewById(field).performClick();
		final ShadowActivity.IntentForResult[] tree = new ShadowActivity.IntentForResult[1];
		waitFor("the org tree", new Callable<Boolean>() {
			public Boolean call() {
				tree[0] = shadowOf(a).getNextStartedActivityForResult();
				return tree[0] != null;
			}
		});
		TreeActivity t = start(tree[0].intent);
		final ListView lv = (ListView) t.findViewById(com.dradatro.R.id.tree_code_list);
		lv.performItemClick(null, 0, 0);
		waitFor(names[0] + " in the unit", new Callable<Boolean>() {
			public Boolean call() {
				return index(lv.getAdapter(), names[0]) >= 0;
			}
		});
		for (String name : names) {
			int p = index(lv.getAdapter(), name);
			lv.performItemClick(null, p, p);
		}
		t.findViewById(com.dradatro.R.id.tree_toolBar_leftbtn).performClick();
		shadowOf(a).receiveResult(tree[0].intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
	}

	private static int index(android.widget.ListAdapter a, String name) {
		for (int i = 0; i < a.getCount(); i++) if (name.equals(((Node) a.getItem(i)).getText())) return i;
		return -1;
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	/** Presses the button and waits for the dialog with the text. */
	protected static void submit(Activity a, int button, String text) {
		a.findViewById(button).performClick();
		seeDialog(text);
	}

	protected static void seeDialog(final String text) {
		waitFor("dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && texts(d.getWindow().getDecorView()).toString().contains(text);
			}
		});
	}
}
