/*
 * Opens a grid menu titled 爱政企, built by displayGridView from the code
 * IDM_PDA_ANDROID_LOVEGOVERNMENT, with a back button that simply finishes the activity.
 */
package com.dradatro.bill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.framework.base.BaseSquareActivity;

public class MainLoveGovernmentActivity extends  BaseSquareActivity{
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // The layout has to be set before the findViewById call below, or the back button lookup
        // returns null.
        setContentView(R.layout.sys_square_main);
        setModuleTitle("爱政企", false);
        displayGridView("IDM_PDA_ANDROID_LOVEGOVERNMENT");  
        //返回
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MainLoveGovernmentActivity.this.finish();
			}
		});
        
    }

}
