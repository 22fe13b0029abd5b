/*
 * Shows a dialog that takes a broadband account, prefilled from dataMap when a userAcct entry is
 * present, and on the reset button starts SocketRestartAsyncTask with that account as ACCESSNBR
 * and CMD set to "1". An empty account shows a warning instead of starting the task.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.ne.service.SocketRestartAsyncTask;

import java.util.HashMap;

public class RestartSocketDialog implements IAlterDialog{
    private View dialogView;
    private String userAcct="";
    private TemplateData templateData;
    @Override
    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_restartsocket_query, 0);
        formDialog.setTitle("ADSL端口复位");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText  userAcctET      		  = (EditText) dialogView.findViewById(R.id.userAcct$value_query);
        
        if (dataMap != null) {
        	// dataMap may be null or lack userAcct; in both cases the field stays empty and the
        	// user must type the account.
        	userAcct = dataMap.get("userAcct");
            if(userAcct != null){
            	userAcctET.setText(userAcct);
	        }
        }

         //按钮点击事件
        formDialog.setPositiveButton("端口复位",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	//复位操作
            	formDialog.close  = false;
            	
                // The field is reread on each click, so edits made after the prefill win over the
                // dataMap value.
                userAcct = userAcctET.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false, null);
                } else{
                    // The close flag is cleared before validation and set true only once the
                    // account is non-empty, so the warning case leaves it false.
                    formDialog.close  = true;
                    
                    templateData = new TemplateData();
                    templateData.putString("CMD","1");
                    templateData.putString("ACCESSNBR",userAcct);
                    
                    new SocketRestartAsyncTask(context,templateData).execute();
                }
            }
        });
        formDialog.setNegativeButton("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
        });
        formDialog.show();
    }

}
