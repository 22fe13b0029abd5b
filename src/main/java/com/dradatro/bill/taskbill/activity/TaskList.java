/*
 * Activity whose only behaviour, after BaseActivity's onCreate runs, is a warning dialog titled
 * "系统消息" (system message) reading "系统开发中......" (system under development); the click listener
 * passed to it does nothing itself.
 */
package com.dradatro.bill.taskbill.activity;

import android.os.Bundle;
import android.view.View;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

public class TaskList extends BaseActivity
{

    private final int REVERT_SUCCESS = 201;// 反馈成功

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DialogUtil.displayWarning(this, "系统消息", "系统开发中......", false, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }

        });

    }

}
