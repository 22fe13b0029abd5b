package com.dradatro.bill;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.dradatro.AppTestBase;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.BaseXmlParser;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

/** Helpers of the tests of access-open, network, bandwidth, gov-enterprise fault and complaint bills. */
public abstract class BillListTestBase extends AppTestBase {

	/** Calls a server code as the screens' tasks do and returns the parsed reply. */
	protected static BaseWsResponse call(String code, BaseXmlParser<BaseWsResponse> parser, String... keyValues) {
		TemplateData data = new TemplateData();
		data.putString("LoginName", Session.currUserVO.loginName);
		for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
		return new WsCaller<BaseWsResponse>(data, Session.currUserVO.loginName, parser).invoke(code);
	}

	/** The bills of a list code's first page, as the list task reads them. */
	@SuppressWarnings("unchecked")
	protected static <T> List<T> bills(String code, BaseXmlParser<BaseWsResponse> parser) {
		return ((Page<T>) call(code, parser, "CurrPage", "1", "PageSize", "10").getHashMap().get("page")).getResult();
	}

	protected static MenuVO menu(String code) {
		return new MenuBO().findByCode(code);
	}

	/** Logs in and opens the menu entry's screen with the extra "menuVO", as the home grid does. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T fromMenu(String code) {
		loginToHome();
		MenuVO m = menu(code);
		try {
			Class<T> cls = (Class<T>) Class.forName(m.linkUri);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
			intent.putExtra("menuVO", m);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Row i of the list once it shows n rows (footers aside). */
	protected static View row(final ListView list, final int n, int i) {
		waitFor("list rows", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = list.getAdapter();
				return a != null && a.getCount() - list.getFooterViewsCount() >= n;
			}
		});
		return list.getAdapter().getView(i, null, list);
	}

	/** Starts a screen with one serializable in the named bundle extra, as the bill BIs do. */
	protected static <T extends Activity> T open(Class<T> cls, String bundleName, String key, Serializable value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		Bundle b = new Bundle();
		b.putSerializable(key, value);
		intent.putExtra(bundleName, b);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void pick(Activity a, final int id, final int position) {
		final Spinner s = (Spinner) a.findViewById(id);
		waitFor("choices of the spinner", new Callable<Boolean>() {
			public Boolean call() {
				return s.getAdapter() != null && s.getAdapter().getCount() > position;
			}
		});
		s.setSelection(position);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Clicks the button and waits for the dialog text. */
	protected static void submit(Activity a, int id, String text) {
		click(a, id);
		seeDialog(text);
	}

	/** Waits until the list shows exactly one row, and returns it once it shows the text. */
	protected static View oneRow(ListView lv, String text) {
		only(lv, 1);
		View r = lv.getAdapter().getView(0, null, lv);
		List<String> t = texts(r);
		if (!t.toString().contains(text)) throw new AssertionError(text + " in " + t);
		return r;
	}
}
