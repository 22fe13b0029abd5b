/*
 * Answers an IAlterDialog request by opening a warning dialog through DialogUtil on the given
 * activity, with a system-message title and a text saying the feature is still being developed.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.view.View;

import com.dradatro.framework.util.DialogUtil;
import com.dradatro.itms.bo.IAlterDialog;

import java.util.HashMap;

public class YjxfDialog implements IAlterDialog {

    @Override
    public void showAlterDialog( Activity context, String loginName,
                                 HashMap<String, String> dataMap ) {
        DialogUtil.displayWarning( context, "系统消息", "系统开发中......",
                                   false, new View.OnClickListener() {
                                       @Override
                                       public void onClick( View v ) {

                                       }
                                   } );
    }

}
