/*
 * Lets the user pick a fibre-resource query type in a dialog and opens GuangShowActivity with that
 * choice. The spinner is filled from the string array g_resource_type, and its selection listener
 * stores the chosen text in gresourcename. The confirm button reads that value. If the value is
 * blank, a warning is shown and the dialog reopens when it closes; otherwise the trimmed text is
 * sent as the "gresourcename" extra.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.complex.bo.IAlterDialog;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;

import java.util.HashMap;

/**
 *
 *@ClassName: GuangResourceQueryDialog
 *@Description: 光资源查询弹出框
 *
 */
public class GuangResourceQueryDialog implements IAlterDialog {

    private Spinner gresource = null;

    private View dialogView;
    /**
     * Holds the text of the last selected spinner item, which the confirm handler reads.
     */
    private String gresourcename;

    public void showAlterDialog(final Activity context, String loginName, HashMap<String, String> dataMap) {

        final CustomDialog formDialog = new CustomDialog(context, R.layout.complex_gresource_query_type);
        formDialog.setTitle(context.getString(R.string.complex_gresource_query_type));
        dialogView = formDialog.getView();

        formDialog.setDescHeight(300);

        gresource = (Spinner) dialogView.findViewById(R.id.complex_gresurce_q_type);
        //动态加载查询类型
        ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.g_resource_type));
        specialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gresource.setAdapter(specialAdapter);
        gresource.setPrompt("光资源查询：");
        gresource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //设置查询类型
                gresourcename = context.getResources().getStringArray(R.array.g_resource_type)[position];
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        formDialog.setPositiveButton(context.getString(R.string.define), new View.OnClickListener() {
            public void onClick(View view) {
                // Trimming makes a whitespace-only entry count as empty in the check below.
                String typename = gresourcename.trim();
                if (TextUtils.isEmpty(typename)) {
                    // 提示框关闭后重新显示输入框
                    DialogUtil.displayWarning(context, "系统信息", "请选择查询方式！", false, new View.OnClickListener() {
                        public void onClick(View v) {
                            formDialog.show();
                        }
                    });
                    // Stops here so that GuangShowActivity does not open without a query type.
                    return;
                }
                //添加数据传递
                Intent intent = new Intent();
                intent.setClass(context, GuangShowActivity.class);
                intent.putExtra("gresourcename", typename);
                context.startActivity(intent);//进入GuangShowActivity界面
            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        formDialog.show();
    }
}
