/*
 * Activity that, each time it starts, asks whether to place the fault-report call; yes starts a
 * call intent to a fixed number and closes the activity, no just closes it.
 */
package com.dradatro.common.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dradatro.R;
import com.dradatro.framework.util.DialogUtil;

public class Telephone extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp_telephone);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs in onStart rather than onCreate, so the question is asked again whenever the
		// activity becomes visible anew.
		DialogUtil.displayQuestion( this,  "系统消息", "是否拨打报障电话?", new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13800000000"));
		        startActivity(intent);
		        finish();
			}
			
		},  new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		} );

	}


}
