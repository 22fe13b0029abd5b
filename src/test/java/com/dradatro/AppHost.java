package com.dradatro;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * The host's part of a run (Robolectric is the host): launches the app through its launcher intent, types the
 * account given by -Dapp.user / -Dapp.password into the real Login screen, presses its button, and prints each
 * screen it reaches. -Dapp.open names a home-grid entry to open and print as well. The stand-in and the addresses the
 * app calls are set as for the tests (AppTestBase.pointAtStandIn). Run on its own:
 * mvn -q test -Dtest=AppHost -Dapp.user=test -Dapp.password=123456 [-Dapp.open=系统管理]
 */
public class AppHost extends AppTestBase {

	@Test
	public void run() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity current = start(launch);
		print(current);
		// Without a stored account the launcher's login fails and leads to the Login screen.
		Intent next = nextOrDialog();
		current = start(next);
		print(current);
		type(current, "login$et_loginName", System.getProperty("app.user", USER));
		type(current, "login$et_passWord", System.getProperty("app.password", PASSWORD));
		current.findViewById(GlobalInfo.getResourceId("login$btn_submit", "id")).performClick();
		current = start(nextStarted("the launcher after pressing login"));
		print(current);
		current = start(nextOrDialog());
		print(current);
		String open = System.getProperty("app.open");
		if (open != null && open.length() > 0) {
			current = open(current, open);
			if (current != null) print(current);
		}
	}

	/**
	 * Opens the home grid's entry of this menu name as a tap does (also past the laid-out first screenful) and
	 * returns the screen it starts; says so and returns null when the user's grid has no such entry.
	 */
	public static Activity open(Activity home, String name) {
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(GlobalInfo.getResourceId("gridview", "id"));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			names.add(((MenuVO) grid.getItemAtPosition(i)).menuName);
			if (name.equals(names.get(i))) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				return start(nextOrDialog());
			}
		}
		System.out.println("== the home grid has no entry " + name + "; it holds " + names);
		return null;
	}

	/** The next started activity; a dialog shown meanwhile is printed and confirmed, as a user would. */
	private static Intent nextOrDialog() {
		final Intent[] found = new Intent[1];
		waitFor("the next screen", new Callable<Boolean>() {
			public Boolean call() {
				found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (found[0] == null && dialog != null && dialog.isShowing()) {
					View root = dialog.getWindow().getDecorView();
					System.out.println("== dialog: " + texts(root));
					Button ok = firstButton(root);
					if (ok != null) ok.performClick(); else dialog.dismiss();
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	private static Button firstButton(View view) {
		if (view instanceof Button && view.getVisibility() == View.VISIBLE) return (Button) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button b = firstButton(((ViewGroup) view).getChildAt(i));
				if (b != null) return b;
			}
		}
		return null;
	}

	private static void type(Activity activity, String idName, String text) {
		((EditText) activity.findViewById(GlobalInfo.getResourceId(idName, "id"))).setText(text);
	}

	private static void print(Activity activity) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== screen " + activity.getClass().getName() + " — " + activity.getTitle());
		for (String text : texts(root)) System.out.println("   " + text);
	}
}
