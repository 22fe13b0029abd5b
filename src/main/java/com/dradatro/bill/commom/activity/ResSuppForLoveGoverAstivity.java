/*
 * Acts only as a relay: it opens ResourceSupplementActivity with that billType and then calls
 * finish(), so Back from the target skips this empty screen.
 */
package com.dradatro.bill.commom.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dradatro.framework.base.BaseActivity;

/**
 * <p>
 * <li>类型：Activity</p>
 * <li>说明：以工单类型 IDM_PDA_ANDROID_LOVEGOVERNMENT 打开资源补录界面</p>
 */
public class ResSuppForLoveGoverAstivity extends BaseActivity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=new Intent(this,ResourceSupplementActivity.class);
        intent.putExtra("billType", "IDM_PDA_ANDROID_LOVEGOVERNMENT");
        startActivity(intent);
        finish();
    }

}
