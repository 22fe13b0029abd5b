/*
 * Shows a broadband password-reset dialog; its reset button gathers business type, user id and
 * local network into a parameter map that ItmsPasswordResetService processes through
 * AlterDialogComAsyncTask. showAlterDialog creates the dialog with its click listener first, then
 * assigns the input field and spinners. The listener reads those only on a click, so they are set
 * by then. Province-company users pick a local network from a spinner, while others have it hidden
 * and their session network id is used instead.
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
import com.dradatro.business.complex.itms.service.ItmsPasswordResetService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItmsPasswordResetDialog implements IAlterDialog {

    private Spinner type;
    private EditText etValue;

    private Activity context;
    private View searchView = null;
    private String loginName = null;
    private SelectArgsVO vo;
    private Spinner areaCode = null; // 用于选择本地网的下拉框
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>(); // 本地网的显示名称和对应的内部值
    /**
     * Maps display text to the value that is sent; here every key equals its value, so selecting
     * "LAN" sends businessType "LAN".
     */
    private HashMap<String, String> typeMap = new LinkedHashMap<String, String>(); // 业务类型

    private TextView nativenetidTextView = null; // 本地网标题
    /**
     * Both are set in showAlterDialog from Session.currUserVO before any click can occur, and are
     * read later by the click listener and SelectLocalNetSpinner.
     */
    private String nativeNetCode = null; // 用户所属本地网
    private boolean isProvinceCompany = false; // 是否是省级公司

    @Override
    public void showAlterDialog(final Activity context, String loginName) {
        this.context = context;
        this.loginName = loginName;

        // The listener passed here runs only on a later click, after etValue, type and areaCode
        // below have been assigned; the returned view's tag is read back as the Dialog when the
        // task starts.
        searchView = AlertDialogUtils.alertTextDialog(this.context, R.layout.complex_itmsbindinfo_search, "宽带密码复位",
                "复位", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final IAlterDialogBaseBo iBaseBo = new ItmsPasswordResetService();

                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("loginName", ItmsPasswordResetDialog.this.loginName);

                        // The spinner's selected text is used as a key into typeMap to get the
                        // value for the service.
                        String businessType = typeMap.get(type.getSelectedItem().toString());

                        paramsMap.put("businessType", businessType);
                        String areaCodeTexy = null;

                        String userId = etValue.getText().toString();

                        // Province users resolve the chosen network's value through areaCodeMap,
                        // and others use their own session network id; both go through
                        // getItmsAreaCode to get localNet.
                        if (isProvinceCompany) {// 如果属于省级公司的用户，需要根据本地网进行查询
                            String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);

                        } else {// 否则，根据用户所属本地网
                            String nativenetIdText = nativeNetCode;
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);

                        }

                        paramsMap.put("userId", userId);
                        paramsMap.put("localNet", areaCodeTexy);

                        // The map is already complete here, but when the type or id is empty
                        // nothing is sent and vo is not updated.
                        if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(userId)) {
                            DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                            return;
                        }

                        // Records the displayed type text and the entered id in vo only after
                        // validation passes.
                        FillDataUtils.addUserInfoFour(type.getSelectedItem().toString(), vo, etValue.getText()
                                .toString());

                        AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) searchView.getTag(),
                                context, iBaseBo);
                        // The service runs with paramsMap as the task's only argument.
                        asyncTask.execute(new Map[] { paramsMap });

                    }

                });
        etValue = (EditText) searchView.findViewById(R.id.complex$bindinfo_et_searchvalue);

        typeMap.put("ADSL", "ADSL");
        typeMap.put("LAN", "LAN");
        typeMap.put("IPTV", "IPTV");

        type = (Spinner) searchView.findViewById(R.id.complex$bindinfo_rg_cond);
        SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
        type = sc.onCreat();

        nativeNetCode = Session.currUserVO.nativeNetId; // session中用户所属本地网
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode); // session中用户所属本地网判断是否是省级公司

        // 如果用户所属省级分公司
        if (isProvinceCompany) {
            // Names and values are paired by index, so nativeNetValue needs at least as many
            // entries as nativeNet; a repeated name keeps its first position but takes the later
            // value.
            String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);
            for (int i = 0; i < nativenetNameArray.length; i++) {
                areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }

            areaCode = (Spinner) searchView.findViewById(R.id.complex$bindinfo_search_sp_areaCode);

            SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
            areaCode = sc1.onCreat();

            areaCode.setPrompt("请选择所属地区");
            areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());

            FillDataUtils.fillCurrLocalNet(areaCode, vo);
        } else { // 用户所属区域分公司，隐藏本地网行
            // 设置本地网 Spanner和标题不可见
            areaCode = (Spinner) searchView.findViewById(R.id.complex$bindinfo_search_sp_areaCode);
            // The spinner is hidden rather than removed; the click listener never reads it here
            // because isProvinceCompany is false.
            areaCode.setVisibility(View.GONE);

            nativenetidTextView = (TextView) searchView.findViewById(R.id.complex$bindinfo_search_tv_areaCodeTitle);
            nativenetidTextView.setVisibility(View.GONE);

        }

        // Runs after both branches, so it receives the areaCode spinner whether it is visible or
        // hidden.
        FillDataUtils.fillUserInfoFour(etValue, vo, areaCode);
    }

    /**
     * 本地网spanner
     * 
     */
    private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // This listener is attached only in the province branch, right after isProvinceCompany
            // was set true, so the check holds for this instance.
            if (isProvinceCompany) {// 如果属于省级公司的用户，需要根据本地网进行查询
                FillDataUtils.addCurrLocalNet(vo, position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }
}
