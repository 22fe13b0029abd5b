/*
 * Shows a device-unbinding dialog whose confirm button builds a map of user info type, user info
 * and area code, then hands it with ItmsReleaseService to AlterDialogComAsyncTask. showAlterDialog
 * creates the dialog first and assigns the input field and spinners afterwards. The click listener
 * reads them only when pressed, so they are set by then. Province-company users choose a local
 * network from a spinner, while others have it hidden and use their session network id.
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
import com.dradatro.business.complex.itms.service.ItmsReleaseService;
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

public class ItmsReleaseDialog implements IAlterDialog {

    private Spinner type;
    private EditText etValue;

    private Activity context;
    private View searchView = null;
    private String loginName = null;
    private SelectArgsVO vo;
    private Spinner areaCode = null; // 用于选择本地网的下拉框
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>(); // 本地网的显示名称和对应的内部值
    /**
     * Maps display names to the type codes "1", "3", "4" and "5" in insertion order; code "4"
     * triggers the phone-number handling in the click listener.
     */
    private Map<String, String> typeMap = new LinkedHashMap<String, String>(); // 业务类型

    private TextView nativenetidTextView = null; // 本地网标题
    private String nativeNetCode = null; // 用户所属本地网
    private boolean isProvinceCompany = false; // 是否是省级公司

    @Override
    public void showAlterDialog(final Activity context, String loginName) {
        this.context = context;
        this.loginName = loginName;

        // The returned view's tag is read back as the Dialog when the async task is started.
        searchView = AlertDialogUtils.alertTextDialog(this.context, R.layout.complex_itmsitmsrelease_search, "用户设备解绑 ",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final IAlterDialogBaseBo iBaseBo = new ItmsReleaseService();

                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("loginName", ItmsReleaseDialog.this.loginName);

                        // Looked up by the spinner's selected text; for example, "VOIP认证帐号" gives
                        // "5".
                        String UserInfoType = typeMap.get(type.getSelectedItem().toString());

                        paramsMap.put("UserInfoType", UserInfoType);
                        String areaCodeTexy = null;

                        // The area code has to be resolved before UserInfo is built, because the
                        // phone-number type prepends it.
                        if (isProvinceCompany) {// 如果属于省级公司的用户，需要根据本地网进行查询
                            String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);

                        } else {// 否则，根据用户所属本地网
                            String nativenetIdText = nativeNetCode;
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        }

                        String UserInfo = null;

                        // 业务电话号码需要加上区号
                        if (typeMap.get(type.getSelectedItem().toString()).equals("4")) {
                            // For type "4", if getItmsAreaCode returned "A" and the field holds
                            // "12345678", UserInfo becomes "A12345678"; every other type sends the
                            // field text unchanged.
                            UserInfo = areaCodeTexy + etValue.getText().toString();
                        } else {
                            UserInfo = etValue.getText().toString();
                        }

                        paramsMap.put("UserInfo", UserInfo);
                        // This holds the same resolved value that was prefixed, so for type "4" it
                        // is sent both on its own and inside UserInfo.
                        paramsMap.put("areaCode", areaCodeTexy);

                        // The check reads the type from the map and the raw input from the field,
                        // so an empty input is rejected for every type, including type "4".
                        if (TextUtils.isEmpty(paramsMap.get("UserInfoType")) || TextUtils.isEmpty(etValue.getText().toString())) {
                            DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                            return;
                        }

                        // vo receives the displayed type text and the raw input, not the prefixed
                        // UserInfo.
                        FillDataUtils.addUserInfoFour(type.getSelectedItem().toString(), vo, etValue.getText()
                                .toString());

                        AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) searchView.getTag(),
                                context, iBaseBo);
                        // The service runs with paramsMap as the task's only argument.
                        asyncTask.execute(new Map[] { paramsMap });

                    }

                });

        etValue = (EditText) searchView.findViewById(R.id.complex_itmsRelease_et_searchvalue);

        typeMap.put("用户宽带帐号", "1");
        typeMap.put("IPTV宽带帐号", "3");
        typeMap.put("VOIP业务电话号码", "4");
        typeMap.put("VOIP认证帐号", "5");

        type = (Spinner) searchView.findViewById(R.id.complex_itmsRelease_rg_cond);
        SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
        type = sc.onCreat();

        nativeNetCode = Session.currUserVO.nativeNetId; // session中用户所属本地网
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode); // session中用户所属本地网判断是否是省级公司

        // 如果用户所属省级分公司
        if (isProvinceCompany) {
            String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);
            // Names and values are paired by index, so nativeNetValue needs at least as many
            // entries as nativeNet; a repeated name keeps its first position but takes the later
            // value.
            for (int i = 0; i < nativenetNameArray.length; i++) {
                areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }

            areaCode = (Spinner) searchView.findViewById(R.id.complex_itmsRelease_search_sp_areaCode);

            SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
            areaCode = sc1.onCreat();

            areaCode.setPrompt("请选择所属地区");
            // The listener is attached only here, where isProvinceCompany is true.
            areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());

            FillDataUtils.fillCurrLocalNet(areaCode, vo);
        } else { // 用户所属区域分公司，隐藏本地网行
            // 设置本地网 Spanner和标题不可见
            areaCode = (Spinner) searchView.findViewById(R.id.complex_itmsRelease_search_sp_areaCode);
            // The spinner is hidden rather than removed; the click listener uses nativeNetCode in
            // this case and never reads the spinner.
            areaCode.setVisibility(View.GONE);

            nativenetidTextView = (TextView) searchView.findViewById(R.id.complex_itmsRelease_search_tv_areaCodeTitle);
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
