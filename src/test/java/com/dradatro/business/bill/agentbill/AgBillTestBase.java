package com.dradatro.business.bill.agentbill;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradatro.R;
import com.dradatro.business.bill.FaultTestBase;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * Helpers of the tests of the agent, planned and elastic maintenance bills: open a list as the business hub
 * does (no extras), a row's button, the detail's action popup; a menu entry's screen. The field staff use Chinese.
 */
@Config(qualifiers = "zh-rCN")
public abstract class AgBillTestBase extends FaultTestBase {

	/** Logs in and opens the screen of the menu entry with its "menuVO" extra, as the home grid does. */
	protected static <T extends Activity> T fromMenu(String code) {
		loginToHome();
		MenuVO m = new MenuBO().findByCode(code);
		return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), m.linkUri).putExtra("menuVO", m));
	}

	/** Logs in, opens the list screen and waits for n rows. */
	protected static ListView list(Class<? extends Activity> cls, int n) {
		loginToHome();
		ListView rows = ((android.app.ListActivity) start(intent(cls))).getListView();
		row(rows, n, 0);
		loaded();
		return rows;
	}

	/** Presses the button of row i and starts the screen it opens; waits until that screen has loaded. */
	protected static <T extends Activity> T open(ListView rows, int i, int button) {
		rows.getAdapter().getView(i, null, rows).findViewById(button).performClick();
		T a = start(nextStarted("screen of row " + i));
		loaded();
		return a;
	}

	/** The names the detail's action popup (opened with its menu button) offers. */
	protected static List<String> offered(Activity d) {
		GridView grid = popup(d);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) names.addAll(texts(grid.getAdapter().getView(i, null, grid)));
		d.findViewById(R.id.billDetail$btn_menu).performClick(); // closes it again
		return names;
	}

	/** Opens the detail's action popup and touches the entry with this name, as a user does. */
	protected static void act(Activity d, String name) {
		GridView grid = popup(d);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			if (texts(item).contains(name)) {
				long t = SystemClock.uptimeMillis();
				item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
				item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(name + " not offered");
	}

	private static GridView popup(Activity d) {
		d.findViewById(R.id.billDetail$btn_menu).performClick();
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (GridView) w.getContentView().findViewById(R.id.gridview);
	}

	/** Types into a field of the topmost dialog. */
	protected static void fill(int field, String text) {
		((EditText) dialog().findViewById(field)).setText(text);
	}

	/**
	 * What a revert screen's work items show: the number of object pages, and of the first object's first item the task
	 * item id its photo carries and its saved remark.
	 */
	protected static List<String> workItems(Activity revert) {
		android.view.ViewGroup pages = (android.view.ViewGroup) revert.findViewById(R.id.agplanBill_vf_revertViewFlipper);
		ListView items = (ListView) pages.getChildAt(0).findViewById(R.id.agplan_bill_item$ls);
		View item = items.getAdapter().getView(0, null, items);
		item.findViewById(R.id.button_takephoto$agplanBill).performClick();
		return java.util.Arrays.asList(pages.getChildCount() + "", nextStarted("camera").getStringExtra("billId"),
				((EditText) item.findViewById(R.id.agplanBilll$check_et_remark)).getText().toString());
	}
}
