package com.dradatro.business;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;

import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * Helpers of the tests of the business hub, shared bill services, photos, messages and material; the hub and the material
 * screen embed their lists with a LocalActivityManager, which runs with AppTestBase's sandbox shadow.
 */
public abstract class BusinessHubTestBase extends TabScreensTestBase {

	protected static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** Opens the screen of the home-grid entry with its "menuVO" extra, as BaseSquareActivity does (logged in already). */
	protected static <T extends android.app.Activity> T open(String code) {
		MenuVO m = new MenuBO().findByCode(code);
		return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), m.linkUri).putExtra("menuVO", m));
	}

	/** Takes the menu entry (a right) away from the logged-in user, as a server without it would. */
	protected static void revoke(String code) {
		MenuBO bo = new MenuBO();
		bo.getDB().delete("MOP_CL_MENU", "menuCode=?", new String[] { code });
		bo.close();
	}

	/** Waits until a showing dialog holds the text. */
	protected static void seeDialog(final String text) {
		waitFor("a dialog showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(text)) return true;
				}
				return false;
			}
		});
	}
}
