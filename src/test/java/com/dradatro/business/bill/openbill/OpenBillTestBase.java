package com.dradatro.business.bill.openbill;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.BusinessBillTestBase;
import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.openbill.activity.OpenBillList;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.LoadingDialog;

/** Opens the install-bill list and detail as the home grid does, and runs detail actions from its menu. */
public abstract class OpenBillTestBase extends BusinessBillTestBase {

	protected OpenBillList list;
	protected ListView rows;

	protected OpenBillList list() {
		return list(false);
	}

	/**
	 * Logs in and opens the install-bill list from its home-grid row; with hub, the business hub is opened first
	 * (it loads the user's bill rights, as when the list is entered from there).
	 */
	protected OpenBillList list(boolean hub) {
		loginToHome();
		if (hub) {
			start(gridIntent("IDM_PDA_ANDROID_IDA40"));
			waitFor("revert right", new Callable<Boolean>() {
				public Boolean call() {
					return GlobalInfo.getBooleanSharedPre("ReverBillRight", false);
				}
			});
		}
		list = start(gridIntent("IDM_PDA_ANDROID_IDA40_INSTALLBILL"));
		rows = list.getListView();
		waitFor("bill rows", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() >= 3;
			}
		});
		return list;
	}

	private static Intent gridIntent(String code) {
		MenuVO m = menu(code);
		return new Intent().putExtra("menuVO", m).setClassName(RuntimeEnvironment.getApplication(), m.linkUri);
	}

	/** The row view of bill i. */
	protected View row(int i) {
		return rows.getAdapter().getView(i, null, rows);
	}

	/** The button with this id of bill i's row, which must show once a tap on the row has opened its buttons. */
	protected View rowButton(int i, int id) {
		if (row(i).findViewById(R.id.openBill$list_ll).getVisibility() != View.VISIBLE) rows.performItemClick(row(i), i, i);
		View b = row(i).findViewById(id);
		for (View v = b; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getVisibility() != View.VISIBLE) throw new AssertionError(b.getResources().getResourceEntryName(id) + " hidden on row " + i);
		}
		return b;
	}

	/** Opens the detail of bill i from its row and waits until the bill is shown. */
	protected OpenBillDetail detail(int i) {
		return detail(i, false);
	}

	/** The same, the list being opened from the business hub (hub: the user's revert right is loaded). */
	protected OpenBillDetail detail(int i, boolean hub) {
		list(hub);
		click(row(i).findViewById(R.id.openBillList$btn_enter));
		Intent in = nextStarted("detail");
		final OpenBillDetail d = start(in);
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return ((android.view.ViewGroup) d.findViewById(R.id.openBill_vf_detailViewFlipper)).getChildCount() > 0
						&& !(dialog() instanceof LoadingDialog && dialog().isShowing());
			}
		});
		return d;
	}

	/**
	 * Opens the detail's menu with the menu key (a bill in a work flow turns its menu button into the flow
	 * buttons' switch) and touches the action with this name, as a user does.
	 */
	protected void act(OpenBillDetail d, String name) {
		MenuCreater menu = (MenuCreater) Session.getSession().getAttribute("menuCreater");
		if (menu._pWin_menu == null) {
			d.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
			idle();
		}
		GridView grid = (GridView) menu._pWin_menu.getContentView().findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			if (texts(item).contains(name)) {
				long t = SystemClock.uptimeMillis();
				item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
				item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
				idle();
				return;
			}
		}
		java.util.List<String> all = new java.util.ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) all.addAll(texts(grid.getAdapter().getView(i, null, grid)));
		throw new AssertionError(name + " not in menu " + all);
	}

	protected static void idle() {
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
