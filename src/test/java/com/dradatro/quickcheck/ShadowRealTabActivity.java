package com.dradatro.quickcheck;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import android.app.TabActivity;
import android.widget.TabHost;

/** Robolectric's TabActivity shadow hands out a detached TabHost; this one lets the real TabActivity use its layout's. */
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowActivityGroup {

	@RealObject
	private TabActivity real;

	@Implementation
	protected TabHost getTabHost() {
		return reflector(Real.class, real).getTabHost();
	}

	@ForType(TabActivity.class)
	interface Real {
		@Direct
		TabHost getTabHost();
	}
}
