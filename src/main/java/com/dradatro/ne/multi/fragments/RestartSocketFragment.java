/*
 * Reads a broadband account from a text field. When the reset button is pressed, it starts
 * SocketRestartAsyncTask with a request whose CMD is "1" and whose ACCESSNBR is that account; an
 * empty field shows a warning and starts no task.
 */
package com.dradatro.ne.multi.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.SocketRestartAsyncTask;

public class RestartSocketFragment extends Fragment {

    private FragmentActivity context;
    private EditText edt_userAcct;
    private Button bt_reset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.ne_frag_restartsocket_query, null);
        // The inflater's context must be a FragmentActivity. It owns the warning dialog and the
        // restart task.
        context = (FragmentActivity) inflater.getContext();
        initView(content);
        return content;
    }

    private void initView(View content) {
        edt_userAcct = (EditText) content.findViewById(R.id.userAcct$value_query);
        bt_reset = (Button) content.findViewById(R.id.ne_restartSocket$bt_reset);
        bt_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String userAcct = edt_userAcct.getText().toString();
                if (TextUtils.isEmpty(userAcct)) {
                    DialogUtil.displayWarning(context, "系统信息", "宽带帐号不能为空！", false,
                            null);
                } else {

                    // 数据封装
                    TemplateData templateData = new TemplateData();
                    templateData.putString("CMD", "1");
                    // The account is sent exactly as typed, without trimming, so only a truly
                    // empty field is rejected.
                    templateData.putString("ACCESSNBR", userAcct);

                    new SocketRestartAsyncTask(context, templateData).execute();
                }
            }
        });
    }

}
