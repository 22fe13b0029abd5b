/*
 * Sends an online-user delete request for a typed account. The click handler rejects an empty
 * account with a warning. Otherwise it builds a TemplateData with the interface id
 * "OPT_DeleteOnlineUserForAndroid", call type "2" and the account, and starts
 * DelOnlineUinfoAsyTask with the hosting activity. That task carries out the call and reports the
 * outcome.
 */
package com.dradatro.ne.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.DelOnlineUinfoAsyTask;

public class DelOnlineUinfoFragment extends Fragment {

    private EditText  edt_userAcct;  // 用户帐号
    private Button bt_del;
    private Activity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.ne_frag_delonlineuinfo_query, null);
        // The cast requires the inflater to come from an Activity, which the dialogs and the task
        // need.
        this.context = (Activity) inflater.getContext();

        initView(content);

        return content;
    }

    private void initView(View content) {

        edt_userAcct = (EditText) content.findViewById(R.id.deal_online_info_et);
        bt_del = (Button) content.findViewById(R.id.deal_online_info$bt_del);

        bt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String userAcct = edt_userAcct.getText().toString();
                // TextUtils.isEmpty only checks for an empty string, so an account of spaces
                // passes and is sent.
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context,"系统信息","用户账号不能为空！",false,null) ;
                } else {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("IfID", "OPT_DeleteOnlineUserForAndroid");
                    templateData.putString("IfType", "2");
                    templateData.putString("UserAcct",userAcct);
                    new DelOnlineUinfoAsyTask(context, templateData).execute();
                }
            }
        });
    }

}
