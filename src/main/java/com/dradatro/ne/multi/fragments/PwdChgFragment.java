/*
 * Sends a broadband password reset for an account and a service type chosen by the user. initView
 * fills the type spinner with three fixed KeyValue entries and wires the reset button. On a click
 * the button checks the account, reads the selected key and hands a TemplateData request to
 * PwdChgAsyTask. Nothing comes back to the fragment; the task is given only the activity and the
 * request.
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
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.PwdChgAsyTask;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/**
 * 自宽带密码重置
 */
public class PwdChgFragment extends Fragment
{
    private Spinner              sp_type;
    private EditText             edt_userAcct;
    private Button               bt_reset;
    /**
     * Account text from the latest click, overwritten each time the button is pressed.
     */
    private String               userAcct;

    private Activity             context;

    private List<BindSocketVO>   bindSocketVOList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View content = inflater.inflate(R.layout.ne_frag_pwdchg_query, null);
        // The inflater's context is cast to Activity and used for the dialogs and the task.
        context = (Activity) inflater.getContext();
        initView(content);
        return content;
    }

    private void initView(View content)
    {
        sp_type = (Spinner) content.findViewById(R.id.type$value_query);
        edt_userAcct = (EditText) content.findViewById(R.id.userAcct$value_query);
        bt_reset = (Button) content.findViewById(R.id.ne_pwdchg$bt_reset);

        // 设置业务类型为下拉框
        List<KeyValue<String, String>> typeist = new ArrayList<KeyValue<String, String>>();
        // The keys 1, 2 and 3 are what is sent as ServiceType; the labels are only shown to the
        // user.
        typeist.add(new KeyValue<String, String>("1", "宽带PPPoE"));
        typeist.add(new KeyValue<String, String>("2", "无线宽带"));
        typeist.add(new KeyValue<String, String>("3", "高校宽带"));
        // The SpinnerCreater is not stored. The click handler casts sp_type.getSelectedItem to
        // KeyValue, so the spinner's items must stay these KeyValue entries.
        new SpinnerCreater<KeyValue<String, String>>(context, sp_type, typeist);

        bt_reset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                userAcct = edt_userAcct.getText().toString();
                if (TextUtils.isEmpty(userAcct))
                {
                    DialogUtil.displayWarning(context, "系统信息", "宽带账号不能为空！", false, null);
                }
                else
                {
                    // The key of the selected entry becomes ServiceType; with the fixed list above
                    // it is 1, 2 or 3.
                    String type = ((KeyValue<String, String>) sp_type.getSelectedItem()).getKey();
                    if (TextUtils.isEmpty(type))
                    {
                        DialogUtil.displayWarning(context, "系统信息", "业务类型不能为空！", false, null);
                    }
                    else
                    {
                        TemplateData templateData = new TemplateData();
                        // As with OPT_chgBandWidth, a change request carries IfType 2, while the
                        // QRY_ requests in these fragments carry 1.
                        templateData.putString("IfID", "OPT_ChgAcctPwd");
                        templateData.putString("IfType", "2");
                        templateData.putString("UserAcct", userAcct);
                        templateData.putString("ServiceType", type);
                        new PwdChgAsyTask(context, templateData).execute();
                    }
                }
            }
        });
    }

}
