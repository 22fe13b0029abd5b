/*
 * Builds a dialog that asks for a user account and, on confirmation, starts DelOnlineUinfoAsyTask
 * to delete that account's online user information. showAlterDialog puts the query layout into a
 * CustomDialog and wires the confirm button to check the EditText and build the request. The
 * cancel button gets an empty listener.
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
import com.dradatro.ne.service.DelOnlineUinfoAsyTask;
import com.dradatro.ne.vo.DealOnlineUinfoVo;

import java.util.HashMap;
import java.util.List;

public class DelOnlineUinfoDialog implements IAlterDialog {

    private TemplateData       templateData;
    private List<DealOnlineUinfoVo>       list;
    private View               dialogView;
    private String             userAcct = "";

    @Override
    public  void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {
        final CustomDialog formDialog = new CustomDialog(context, R.layout.ne_delonlineuinfo_query, 0);
        formDialog.setTitle("删除在线用户信息");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        final EditText et = (EditText) dialogView.findViewById(R.id.deal_online_info_et);

        formDialog.setPositiveButton("删除在线用户信息", new android.view.View.OnClickListener() {

             @Override
             public void onClick(View view) {
                 // close is cleared first and set to true only once a non-empty account is read,
                 // so it stays false whenever the warning is shown.
                 formDialog.close = false;
                 userAcct = et.getText().toString();
                 // TextUtils.isEmpty is true only for an empty entry, so an account made of spaces
                 // passes and is sent as typed.
                 if( TextUtils.isEmpty(userAcct)) {
                     DialogUtil.displayWarning(context, "系统信息", "用户账号不能为空！", false, null);
                 }else{
                     formDialog.close = true;
                     // Each valid click builds a new TemplateData carrying the interface id,
                     // IfType "2" and the entered account for the task.
                     templateData = new TemplateData();
                     templateData.putString("IfID", "OPT_DeleteOnlineUserForAndroid");
                     templateData.putString("IfType", "2");
                     templateData.putString("UserAcct", userAcct);
                     new DelOnlineUinfoAsyTask(context, templateData).execute();
                 }
             }
         });
        formDialog.setNegativeButton("取消", new android.view.View.OnClickListener() {
             @Override
             public void onClick(View v) {

             }
         });
        formDialog.show();
    }
}
