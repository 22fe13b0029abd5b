/*
 * Shows the marginal work order menu screen: the grid of entries is loaded for menu id
 * "IDM_PDA_ANDROID_MARGINAL", the back button closes the screen, and a CommonActionRegisterAsyTask
 * registers a "TOUCH" action against that same menu id.
 */
package com.dradatro.bill.marginal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseSquareActivity;

/**
 * 零余量工单管理
 *
 */
public class MarginalManagerActivity extends BaseSquareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_square_main);

        // 标题栏
        setModuleTitle(R.string.bill_marginal, false);

        // 加载桌面菜单，菜单ID为 IDM_PDA_ANDROID_MARGINAL
        displayGridView("IDM_PDA_ANDROID_MARGINAL");

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the same menu id that was given to displayGridView above.
        new CommonActionRegisterAsyTask().execute("", "TOUCH",
                "IDM_PDA_ANDROID_MARGINAL", "");
    }
}
