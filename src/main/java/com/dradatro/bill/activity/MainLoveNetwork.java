/*
 * Opens a grid menu titled 爱网络, built by displayGridView from the code
 * IDM_PDA_ANDROID_LOVENETWORK, with a back button that simply finishes the activity.
 */
package com.dradatro.bill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.framework.base.BaseSquareActivity;

public class MainLoveNetwork extends BaseSquareActivity{
	 @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // The layout has to be set before the back button is looked up, or findViewById returns
        // null.
        setContentView(R.layout.sys_square_main);
        setModuleTitle("爱网络", false);
        displayGridView("IDM_PDA_ANDROID_LOVENETWORK");
        //返回
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MainLoveNetwork.this.finish();
			}
		});
        
    }
}
