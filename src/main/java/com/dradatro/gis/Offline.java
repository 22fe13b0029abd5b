package com.dradatro.gis;

import android.app.Activity;
import android.os.Bundle;

import com.dradatro.R;

/**
 * Offline map screen opened from Location: lists the offline map packages on the device; the
 * stand-in map SDK keeps none, so it shows that none is downloaded.
 */
public class Offline extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gis_offline);
	}
}
