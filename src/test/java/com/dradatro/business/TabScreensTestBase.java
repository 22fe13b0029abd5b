package com.dradatro.business;

import java.util.concurrent.Callable;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.ListView;
import android.widget.TabHost;

import com.dradatro.R;
import com.dradatro.business.complex.ComplexIndex;
import com.dradatro.complex.MenuScreenTestBase;

/**
 * Helpers of the tests of the business query, NE operations, ITV, voice line change, device check, sharing and
 * extension service. The tab screens run on the real TabHost: Robolectric's own shadows keep the tab
 * indicators out of the TabWidget, where the screens look for them.
 */
@Config(shadows = { TabScreensTestBase.RealTabHost.class, TabScreensTestBase.RealTabSpec.class, TabScreensTestBase.RealTabActivity.class })
public abstract class TabScreensTestBase extends MenuScreenTestBase {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/** Opens 综合业务 from the home grid and taps the entry in whichever tab holds it; returns the dialog. */
	protected static ComplexIndex complex(String entry) {
		ComplexIndex index = fromMenu("IDM_PDA_ANDROID_COMPLEX");
		ListView list = (ListView) index.findViewById(R.id.complex$operationType_lv_list);
		for (int tab = 0; tab < 3; tab++) {
			index.getTabHost().setCurrentTab(tab);
			for (int i = 0; i < list.getCount(); i++) {
				if (String.valueOf(list.getItemAtPosition(i)).contains(entry)) {
					tap(list, entry);
					return index;
				}
			}
		}
		throw new AssertionError(entry + " not offered");
	}

	/** Types the value into the dialog field and presses its button. */
	protected static void ask(int field, String value, String button) {
		type(dialog(), field, value);
		button(button);
	}

	/** Waits until the screen shows the text. */
	protected static void see(final Activity a, final String text) {
		try {
			waitFor(text, new Callable<Boolean>() {
				public Boolean call() {
					return shown(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " in " + shown(a));
		}
	}

	/** Presses the last view below the dialog shown last that carries the text (its button, not its title). */
	protected static void button(String text) {
		android.view.View found = null;
		for (android.view.View v : all(dialog())) {
			if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) found = v;
		}
		found.performClick();
	}

	private static java.util.List<android.view.View> all(android.view.View v) {
		java.util.List<android.view.View> out = new java.util.ArrayList<android.view.View>();
		out.add(v);
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return out;
	}
}
