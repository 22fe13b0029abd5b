/*
 * Shows a dialog for querying the progress of an installation resource change. The user picks a
 * query type from a spinner and types a value; the confirm button packs the login name, the value
 * and the type code into a TemplateData and starts QueryAsyncTask. The task calls
 * res_queryResModProcess through a WsCaller with ResModProcessParser, then shows a warning or
 * opens TacheList with the returned tacheInfoList. The spinner listener and the button handler
 * share state only through the instance fields, so DataType is whatever code the spinner last
 * reported.
 */
package com.dradatro.reschange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.reschange.service.ResModProcessParser;
import com.dradatro.reschange.vo.TacheInfoVO;
import com.dradatro.utils.MapUtils;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResModProcessDialog implements IAlterDialog {

    /**
     * Code of the chosen query type, looked up in dataTypeMap from the spinner's label. It stays
     * null until the spinner reports a selection, and is sent as DataType.
     */
    private String dataTypeStr;
    private String dataValueStr;

    private TemplateData templateData;
    /**
     * Maps each label to a code and is built from the res_modprocess_dataType string array, split
     * at '='. The spinner shows its keys, and the listener maps the picked key back to a code.
     */
    private Map<String, String> dataTypeMap = null;

    private Spinner dataType;
    private EditText dataValueET;

    private View dialogView;

    public void showAlterDialog(Activity context, String loginName, HashMap<String, String> dataMap) {
        final Activity activity = context;

        // 弹出对话框、获取view
        final CustomDialog formDialog = new CustomDialog(activity, R.layout.res_modprocess, 0);
        formDialog.setTitle("装机改资源进度查询");
        dialogView = formDialog.getView();
        formDialog.setDescHeight(0);

        dataType = (Spinner) dialogView.findViewById(R.id.res_modprocess_dataType_query);
        dataValueET = (EditText) dialogView.findViewById(R.id.res_modprocess_dataValue_query);

        dataTypeMap = MapUtils.array2map(R.array.res_modprocess_dataType, "=");
        SpinnerCreater sc2 = new SpinnerCreater(activity, this.dataType, this.dataTypeMap, true);
        // The spinner returned by onCreat replaces the field, so the listener and
        // getItemAtPosition below both work on that instance.
        this.dataType = sc2.onCreat();
        dataType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                dataTypeStr = dataTypeMap.get((String) dataType.getItemAtPosition(arg2));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The label and hint follow the type code held at this moment: 1 gives business number, 2
        // main order number, 3 resource change order code. Any other value, null included, leaves
        // the layout's own text.
        final TextView title = (TextView) dialogView.findViewById(R.id.res_modprocess_dataType_title);
        if ("1".equals(dataTypeStr)) {
            title.setText("业务号码：");
            dataValueET.setHint("请输入业务号码");
        } else if ("2".equals(dataTypeStr)) {
            title.setText("主单编号：");
            dataValueET.setHint("请输入主单编号");
        } else if ("3".equals(dataTypeStr)) {
            title.setText("资源变更单编码：");
            dataValueET.setHint("请输入资源变更单编码");
        }

        // 按钮
        formDialog.setPositiveButton("装机改资源进度查询", new View.OnClickListener() {

            public void onClick(View view) {
                formDialog.close = false;

                // The value is read only when the button is pressed, and it is sent as typed with
                // no empty check.
                dataValueStr = dataValueET.getText().toString();

                // 请求后台
                templateData = new TemplateData();
                // A new TemplateData is built on every click, so each request carries only the
                // values from that click.
                templateData.putString("LoginName", Session.currUserVO.loginName);
                templateData.putString("DataValue", dataValueStr);
                templateData.putString("DataType", dataTypeStr);

                QueryAsyncTask at = new QueryAsyncTask(activity, templateData);
                at.execute();
            }
        });

        formDialog.setNegativeButton("取消", new View.OnClickListener() {

            public void onClick(View v) {
                formDialog.close = true;
            }
        });

        formDialog.show();
    }

    /**
     * Runs the progress query. service builds a WsCaller over the captured TemplateData and
     * invokes res_queryResModProcess; showView turns the parsed response into a warning or the
     * TacheList screen.
     */
    private class QueryAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryAsyncTask(Activity activity, TemplateData mData) {
            this.activity = activity;
            this.templateData = mData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在处理...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Any non-empty fault code takes precedence over status, and the user then sees the
            // fixed tip_cust_detail_fail_message text instead of a server message.
            String faultCode = resultResponse.getFaultCode();
            if (faultCode != null && !"".equals(faultCode)) {
                int messageId = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(messageId), false, null);
            } else {
                // Status "0" counts as success. Any other status, null included, shows the
                // server's message after a failure prefix.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {

                    // The list is passed on even when it is null or empty; TacheList's adapter
                    // then reports zero rows.
                    List<TacheInfoVO> list = (List<TacheInfoVO>) resultResponse.getHashMap().get("tacheInfoList");

                    Intent enterIntent = new Intent(activity, TacheList.class);
                    Bundle bundle = new Bundle();
                    // The cast requires the parser to have stored a Serializable list, as Bundle
                    // needs. TacheList reads it back under the same key inside the "bundle" extra.
                    bundle.putSerializable("tacheInfoList", (Serializable) list);
                    enterIntent.putExtra("bundle", bundle);
                    activity.startActivity(enterIntent);

                } else {

                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"),
                      false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... str) {

            WsCaller<ResModProcessParser> wscaller = new WsCaller<ResModProcessParser>(this.templateData,
              Session.currUserVO.loginName, new ResModProcessParser());
            BaseWsResponse resultResponse = wscaller.invoke("res_queryResModProcess");
            return resultResponse;
        }

    }

}
