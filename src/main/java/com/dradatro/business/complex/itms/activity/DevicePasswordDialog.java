/*
 * Builds the query dialog for a terminal's super password and sends the query in the background.
 * Setup fills the value field, a type spinner with six labels and, for province-level users only,
 * an area spinner; the click listener reads these when the query button is pressed. The listener
 * always puts loginName and areaCode first. It then picks the search mode: the device serial
 * number type switches to a serial-number search, and every other type searches by account. Only
 * an empty input value blocks the query; otherwise AlterDialogComAsyncTask runs with a
 * DevicePasswordService.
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
import com.dradatro.business.complex.itms.service.DevicePasswordService;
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

/**
 * 设备终端超级密码查询
 */
public class DevicePasswordDialog implements IAlterDialog {

    private Activity context;

    private View searchView = null; // searchView，弹出的dialog
    private EditText etValue; // 设备参数
    private Spinner type; // 查询的参数类型
    private String loginName = null; // 全网资源调用服务的参数
    private Spinner areaCode = null; // 地区选择
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>(); // 地区名称与编码
    /**
     * Label-to-code map for the type spinner; insertion order is kept, and code "6" switches the
     * search mode in the click listener.
     */
    private Map<String, String> typeMap = new LinkedHashMap<String, String>();
    private TextView nativenetidTextView = null; // 分公司地市
    private String nativeNetCode = null;
    private boolean isProvinceCompany = false; // 注册时行政区域是否是省级公司

    private SelectArgsVO vo;

    @Override
    public void showAlterDialog(final Activity context, String loginName) {

        this.context = context;
        this.loginName = loginName;

        // Uses this.context, which is assigned just above, so it is the same activity passed in.
        searchView = AlertDialogUtils.alertTextDialog(this.context, R.layout.complex_itmsdevicepassword_search, "终端超级密码查询",
                "查询", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final IAlterDialogBaseBo iBaseBo = new DevicePasswordService();
                        final Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("loginName", DevicePasswordDialog.this.loginName);
                        String areaCodeTexy;

                        // Province-level users take the code mapped from the chosen area name;
                        // others use the session's nativeNetId. Both go through getItmsAreaCode.
                        if (isProvinceCompany) {
                            // 地区编码 Code
                            String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        } else {
                            String nativenetIdText = nativeNetCode;
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        }

                        paramsMap.put("areaCode", areaCodeTexy);
                        String value = etValue.getText().toString();
                        String userInfoType = typeMap.get(type.getSelectedItem().toString());
                        // 选择终端设备序列号时按设备序列号查询
                        if (!"6".equals(userInfoType)) {
                            paramsMap.put("UserInfoType", userInfoType);
                            paramsMap.put("SearchType", "1");
                            paramsMap.put("UserName", value);

                        } else {
                            paramsMap.put("UserInfoType", "1");
                            paramsMap.put("SearchType", "2");
                            paramsMap.put("UserName", value);
                            paramsMap.put("DevSN", value);
                        }

                        // Only the typed value is checked. The map has already been filled, but it
                        // is only sent in the else branch.
                        if (TextUtils.isEmpty(value)) {
                            DialogUtil.displayWarning(DevicePasswordDialog.this.context, "系统信息", "输入的参数不能为空", false, null);
                        } else {
                            // 保存参数到vo
                            FillDataUtils.addUserInfoSix(type.getSelectedItem().toString(), vo, etValue.getText().toString());
                            // The Dialog held in searchView's tag goes to the task together with
                            // the service.
                            final AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) searchView.getTag(),
                                    DevicePasswordDialog.this.context, iBaseBo);
                            asyncTask.execute(new Map[]{paramsMap});
                        }
                    }

                });

        etValue = (EditText) searchView.findViewById(R.id.complex$devicepassword_et_searchvalue);

        // typemap
        typeMap.put("用户宽带帐号", "1");
        typeMap.put("逻辑SN号", "2");
        typeMap.put("IPTV宽带帐号", "3");
        typeMap.put("VOIP业务电话号码", "4");
        typeMap.put("VOIP认证帐号", "5");
        typeMap.put("终端设备序列号", "6");
        // The click listener looks up the selected item's text in typeMap, so the spinner built
        // from it must show its keys exactly.
        type = (Spinner) searchView.findViewById(R.id.complex$devicepassword_rg_cond);
        SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
        type = sc.onCreat();

        // 地市列表

        nativeNetCode = Session.currUserVO.nativeNetId;
        // Session.currUserVO must already be set; this flag decides both the layout below and the
        // area-code source used in the listener.
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);

        // 地市选择
        if (isProvinceCompany) {// 省级公司需选择所属地区
            String[] nativenetNameArray = this.context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = this.context.getResources().getStringArray(R.array.nativeNetValue);

            // Name and value arrays are paired by index, so the value array needs at least as many
            // entries. A duplicate name keeps only the last value.
            for (int i = 0; i < nativenetNameArray.length; i++) {
                areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }
            areaCode = (Spinner) searchView.findViewById(R.id.complex$devicepassword_search_sp_areaCode);

            SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
            areaCode = sc1.onCreat();
            areaCode.setPrompt("请选择所属地区");
            areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());

            FillDataUtils.fillCurrLocalNet(areaCode, vo);
        } else {
            // Non-province users never see the area choice. The hidden spinner is still assigned
            // because it is passed to fillUserInfoSix below.
            areaCode = (Spinner) searchView.findViewById(R.id.complex$devicepassword_search_sp_areaCode);
            areaCode.setVisibility(View.GONE);
            nativenetidTextView = (TextView) searchView.findViewById(R.id.complex$devicepassword_search_tv_areaCodeTitle);
            nativenetidTextView.setVisibility(View.GONE);
        }

        FillDataUtils.fillUserInfoSix(etValue, vo, areaCode);
    }

    // 地市选择
    private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (isProvinceCompany) {
                FillDataUtils.addCurrLocalNet(vo, position);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
