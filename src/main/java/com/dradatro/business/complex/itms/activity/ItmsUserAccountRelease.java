/*
 * Shows an account-unbinding dialog, but only when the shared preference "ItmsUserAccountRelease"
 * is true; otherwise it warns that the user lacks the right and returns. The confirm button
 * collects business type, user id and local network into a map. That map runs through
 * AlterDialogComAsyncTask with a service chosen by type: RadiusBindModifyCommBo for VPDN,
 * ItmsUserAccountReleaseBo for the rest. The listener is created before the input field and
 * spinners are assigned, and reads them only on click.
 */
package com.dradatro.business.complex.itms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.complex.itms.service.ItmsUserAccountReleaseBo;
import com.dradatro.business.complex.itms.service.RadiusBindModifyCommBo;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItmsUserAccountRelease implements IAlterDialog {

    private Spinner type;
    private EditText etValue;

    private Activity context;
    private View searchView = null;
    private String loginName = null;
    private SelectArgsVO vo;
    private Spinner areaCode = null; // 用于选择本地网的下拉框
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>(); // 本地网的显示名称和对应的内部值
    /**
     * Keys equal values, so the selected text is itself the business type, and "VPDN" switches the
     * service.
     */
    private HashMap<String, String> typeMap = new LinkedHashMap<String, String>(); // 业务类型

    private TextView nativenetidTextView = null; // 本地网标题
    private String nativeNetCode = null; // 用户所属本地网
    private boolean isProvinceCompany = false; // 是否是省级公司

    @Override
    public void showAlterDialog(final Activity context, String loginName) {
        this.context = context;
        this.loginName = loginName;

        // 是否有用户帐号解绑的权限
        Boolean accountReleaseRight = GlobalInfo.getBooleanSharedPre("ItmsUserAccountRelease", false);
        // The preference defaults to false, so a missing entry denies access and no dialog is
        // built.
        if (accountReleaseRight) {

            searchView = AlertDialogUtils
                    .alertTextDialog(this.context, R.layout.compelex_itms_userunbind_dialog, "用户帐号解绑",
                            "用户帐号解绑", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    Map<String, String> paramsMap = new HashMap<String, String>();
                                    paramsMap.put("loginName", ItmsUserAccountRelease.this.loginName);

                                    String businessType = typeMap.get(type.getSelectedItem().toString());

                                    paramsMap.put("businessType", businessType);
                                    String areaCodeTexy = null;

                                    String userId = etValue.getText().toString();

                                    final IAlterDialogBaseBo iBaseBo;
                                    // The service is picked on every click from the selected type:
                                    // "VPDN" uses RadiusBindModifyCommBo, while "LAN" uses
                                    // ItmsUserAccountReleaseBo.
                                    if (businessType.equals("VPDN")) {
                                        iBaseBo = new RadiusBindModifyCommBo();
                                    } else {
                                        iBaseBo = new ItmsUserAccountReleaseBo();

                                        // Only non-VPDN types record the type text and input in
                                        // vo, and this happens before the empty check below, so it
                                        // runs even when the id is empty.
                                        FillDataUtils.addUserInfoFour(type.getSelectedItem().toString(), vo, etValue
                                                .getText().toString());
                                    }

                                    // Province users resolve the chosen network's value through
                                    // areaCodeMap, and others use their session network id; both
                                    // go through getItmsAreaCode.
                                    if (isProvinceCompany) {// 如果属于省级公司的用户，需要根据本地网进行查询
                                        String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                                        areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);

                                    } else {// 否则，根据用户所属本地网
                                        String nativenetIdText = nativeNetCode;
                                        areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                                    }

                                    paramsMap.put("userId", userId);
                                    paramsMap.put("localNet", areaCodeTexy);

                                    // Nothing is sent when the type or id is empty, and returning
                                    // here also skips the explicit dismiss below.
                                    if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(userId)) {
                                        DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                                        return;
                                    }

                                    AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
                                            (Dialog) searchView.getTag(), context, iBaseBo);
                                    asyncTask.execute(new Map[] { paramsMap });
                                    // Closes the dialog right after the task has been started.
                                    dialog.dismiss();
                                }

                            });

            // Assigned only after the dialog exists; the listener above reads it at click time.
            etValue = (EditText) searchView.findViewById(R.id.complex$bindinfo_et_searchvalue);

            typeMap.put("ADSL", "ADSL");
            typeMap.put("LAN", "LAN");
            typeMap.put("IPTV", "IPTV");
            typeMap.put("VPDN", "VPDN");

            type = (Spinner) searchView.findViewById(R.id.complex$bindinfo_rg_cond);
            SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
            type = sc.onCreat();

            nativeNetCode = Session.currUserVO.nativeNetId; // session中用户所属本地网
            isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode); // session中用户所属本地网判断是否是省级公司

            // 如果用户所属省级分公司
            if (isProvinceCompany) {
                String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
                String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);
                // Names and values are paired by index, so nativeNetValue needs at least as many
                // entries as nativeNet; a repeated name keeps its first position but takes the
                // later value.
                for (int i = 0; i < nativenetNameArray.length; i++) {
                    areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
                }

                areaCode = (Spinner) searchView.findViewById(R.id.complex$bindinfo_search_sp_areaCode);

                SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
                areaCode = sc1.onCreat();

                areaCode.setPrompt("请选择所属地区");
                // The listener is attached only here, where isProvinceCompany is true.
                areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());

                FillDataUtils.fillCurrLocalNet(areaCode, vo);
            } else { // 用户所属区域分公司，隐藏本地网行
                // 设置本地网 Spanner和标题不可见
                areaCode = (Spinner) searchView.findViewById(R.id.complex$bindinfo_search_sp_areaCode);
                // The spinner is hidden rather than removed; the click listener uses nativeNetCode
                // in this case and never reads the spinner.
                areaCode.setVisibility(View.GONE);

                nativenetidTextView = (TextView) searchView.findViewById(R.id.complex$bindinfo_search_tv_areaCodeTitle);
                nativenetidTextView.setVisibility(View.GONE);

            }

            // Runs after both branches, so it receives the areaCode spinner whether it is visible
            // or hidden.
            FillDataUtils.fillUserInfoFour(etValue, vo, areaCode);
        } else {
            // Shown instead of the dialog; searchView, the spinners and the maps stay unset for
            // this instance.
            DialogUtil.displayWarning(context, "系统信息", "对不起，你没有用户解绑的权限！", false, null);
            return;
        }
    }

    /**
     * 本地网spanner
     * 
     */
    private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // This listener is attached only in the province branch, so the check holds for this
            // instance.
            if (isProvinceCompany) {// 如果属于省级公司的用户，需要根据本地网进行查询
                FillDataUtils.addCurrLocalNet(vo, position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }
}
