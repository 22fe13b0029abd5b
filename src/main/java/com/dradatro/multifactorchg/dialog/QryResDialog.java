/*
 * Shows a query dialog for one of three idle-resource searches: line route, port route or number
 * resource. Each search lets the user pick a type from a spinner whose choices come from a
 * dictionary service. A public qry method sets the dictionary code, title, layout and type list,
 * then calls setupDialog to build the dialog and its query button. It then calls showDialog, which
 * either shows the dialog at once or first fetches the type list. The three type lists are static,
 * so they are filled in place once and shared by every instance, and later openings skip the
 * fetch.
 */
package com.dradatro.multifactorchg.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.multifactorchg.service.MultiFactorGetDicByCodeParser;
import com.dradatro.multifactorchg.service.QryLineResAsync;
import com.dradatro.multifactorchg.service.QryNumAsync;
import com.dradatro.multifactorchg.service.QryPortAsync;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QryResDialog {

    /**
     * Chooses both the branch taken in setupDialog and the dictionary fetched when the cached list
     * is empty; each qry method sets it before setupDialog runs.
     */
    private String dicCode;
    private CustomDialog dialog;
    private Activity context;
    private Spinner spinner;

    /**
     * Static caches shared by all instances; the fetch task appends into them through the list
     * field, so a second opening finds them non-empty and shows the dialog at once.
     */
    private static List<KeyValue<String, String>> lineList = new ArrayList<KeyValue<String, String>>(); // 线路资源类型

    private static List<KeyValue<String, String>> portList = new ArrayList<KeyValue<String, String>>(); // 端口可用资源类型

    private static List<KeyValue<String, String>> numList = new ArrayList<KeyValue<String, String>>(); // 码号资源类型

    /**
     * Refers to one of the three static lists rather than a copy, which is how fetched items end
     * up in the shared cache.
     */
    private List<KeyValue<String, String>> list;

    private HashMap<String, Object> dataMap;

    private String title = "";

    private int layoutId = 0;

    public QryResDialog(Activity context, HashMap<String, Object> dataMap) {
        this.context = context;
        this.dataMap = dataMap;
    }

    /**
     * setupDialog must run before showDialog, because showDialog may show the dialog immediately,
     * and the fetch task binds items to the spinner that setupDialog looked up.
     */
    public void qryLineRes() {
        this.dicCode = "IDD_SVR_TERMINALRESOERCETYPE";
        this.title = "线路路由空闲资源查询";
        this.layoutId = R.layout.multifactor_qrylineres_query;
        this.list = lineList;
        setupDialog();
        showDialog();
    }

    public void qryPortRes() {
        this.dicCode = "IDD_SVR_ATOMYSERVICE";
        this.title = "端口路由空闲资源查询";
        this.layoutId = R.layout.multifactor_qryportres_query;
        this.list = portList;
        setupDialog();
        showDialog();
    }

    public void qryNumRes() {
        this.dicCode = "IDD_SVR_RESOURCETYPE";
        this.title = "码号空闲资源查询";
        this.layoutId = R.layout.multifactor_qrynumres_query;
        this.list = numList;
        setupDialog();
        showDialog();
    }

    private void setupDialog() {
        dialog = new CustomDialog(context, layoutId, 0);
        dialog.setTitle(title);
        dialog.setDescHeight(0);
        dialog.setNegativeButton("取消", null);
        // One TemplateData object serves every click of this dialog's query button; each valid
        // click puts its keys into it again before starting a new query task.
        final TemplateData templateData = new TemplateData();
        if ("IDD_SVR_TERMINALRESOERCETYPE".equalsIgnoreCase(dicCode)) {

            spinner = (Spinner) dialog.getView().findViewById(R.id.multifactor_qrylineres$value_query);
            // The spinner is bound here only when the cache already holds items; otherwise the
            // fetch task binds it after loading, before it calls showDialog again.
            if (list != null && list.size() > 0) {
                new SpinnerCreater(context, spinner, list);
            }
            dialog.setPositiveButton(context.getResources().getString(R.string.query),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The key of the selected pair is the dictionary item code added by
                            // the fetch task; the value is the display text.
                            String tid = (String) ((KeyValue) spinner.getSelectedItem()).getKey();

                            if (TextUtils.isEmpty(tid)) {
                                DialogUtil.displayWarning(context,
                                        context.getResources().getString(R.string.sys_message),
                                        "终端资源类型不能为空！", false, null);
                            } else {
                                templateData.putString("Sequence",
                                        (String) Session.getSession().getAttribute("sequence"));
                                templateData.putString("ResType", tid);

                                // The resource code is read from the text field at click time and
                                // is sent even when empty; only the type is validated.
                                templateData.putString("ResCode",
                                        ((EditText) dialog.getView().findViewById(R.id.resNo$value))
                                                .getText()
                                                .toString());

                                new QryLineResAsync(context, templateData).execute();
                            }
                        }
                    });
        } else if ("IDD_SVR_ATOMYSERVICE".equalsIgnoreCase(dicCode)) {

            spinner = (Spinner) dialog.getView().findViewById(R.id.multifactor_qryportres$value_query);
            if (list != null && list.size() > 0) {
                new SpinnerCreater(context, spinner, list);
            }
            // The port search sends only the session sequence and the selected service code; its
            // layout field holds no code text.
            dialog.setPositiveButton("查询空闲资源",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            String yuanzi = (String) ((KeyValue) spinner.getSelectedItem()).getKey();

                            if (TextUtils.isEmpty(yuanzi)) {
                                DialogUtil.displayWarning(context,
                                        context.getResources().getString(R.string.sys_message),
                                        "原子服务不能为空！", false, null);
                            } else {
                                templateData.putString("Sequence",
                                        (String) Session.getSession().getAttribute("sequence"));
                                templateData.putString("Srv", yuanzi);
                                new QryPortAsync(context, templateData).execute();
                            }
                        }
                    });
        } else if ("IDD_SVR_RESOURCETYPE".equalsIgnoreCase(dicCode)) {

            spinner = (Spinner) dialog.getView().findViewById(R.id.multifactor_qrynumres$value_query);
            if (list != null && list.size() > 0) {
                new SpinnerCreater(context, spinner, list);
            }
            // Looked up once during setup, so each click reads the current text of the same field.
            final EditText resNo = (EditText) dialog.getView().findViewById(R.id.resNo$value);
            dialog.setPositiveButton("查询空闲资源",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            String tid = (String) ((KeyValue) spinner.getSelectedItem()).getKey();
                            String resnostr = resNo.getText().toString();

                            if (TextUtils.isEmpty(tid)) {
                                DialogUtil.displayWarning(context,
                                        context.getResources().getString(R.string.sys_message),
                                        "终端资源类型不能为空！", false, null);
                            } else {
                                templateData.putString("Sequence",
                                        (String) Session.getSession().getAttribute("sequence"));
                                templateData.putString("ResType", tid);
                                // An empty number string is sent as is; only the resource type
                                // must be non-empty.
                                templateData.putString("CodeName", resnostr);

                                new QryNumAsync(context, templateData).execute();
                            }
                        }
                    });
        }
    }

    private void showDialog() {
        // An empty list means the types are not loaded yet; the fetch task calls showDialog again
        // once it has filled the list. If the fetch returns no items, the dialog is never shown,
        // and a warning appears only when the status is not "0".
        if (list.size() == 0) {
            getList(context, dicCode);
        } else {
            dialog.show();
        }

    }

    /**
     * Passes the shared list so that the fetched items land in the static cache for this
     * dictionary code.
     */
    private void getList(Activity context, String dictionaryDode) {
        new GetDicByCodeAsyncTask(context, list, dictionaryDode).execute();
    }

    /**
     * Does the same dictionary fetch as the service-package task, but also binds the spinner of
     * the enclosing dialog and shows the dialog when done.
     */
    class GetDicByCodeAsyncTask extends CommonBaseAsyTask {
        private List<KeyValue<String, String>> list;

        private String dictionaryCode;

        public GetDicByCodeAsyncTask(Activity activity, List<KeyValue<String, String>> list,
                String dictionaryCode) {
            this.activity = activity;
            this.list = list;
            this.dictionaryCode = dictionaryCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询资源变更类型...");
        }

        @Override
        protected BaseWsResponse service(String... strings) {
            TemplateData templateData = new TemplateData();
            // The current user's login name is both a request field and the caller identity passed
            // to WsCaller.
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", dictionaryCode);
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
                    Session.currUserVO.loginName, new MultiFactorGetDicByCodeParser())
                    .invoke("common_getDictionaryItems");

            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // Status "0" means success; any other status shows the failure warning.
            if (("0").equals(result.getHashMap().get("status"))) {
                List<ItemInfoVO> resultList =
                        (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if (resultList != null && resultList.size() > 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        ItemInfoVO vo = resultList.get(i);
                        // Null entries are skipped, so a reply of three items with one null yields
                        // two spinner choices.
                        if (vo != null) {
                            list.add(
                                    new KeyValue<String, String>(vo.getItemCode(), vo.getItemValue()));
                        }
                    }
                    // Uses the outer activity and the spinner found in setupDialog, because this
                    // task's own fields hold only the list and the code.
                    new SpinnerCreater(QryResDialog.this.context, spinner, list);
                    // The list is now non-empty, so this second call takes the dialog.show branch
                    // instead of fetching again.
                    showDialog();
                    return;
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取资源类型失败！", false, null);
            }
        }
    }

}
