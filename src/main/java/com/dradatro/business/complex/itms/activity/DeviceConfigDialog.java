/*
 * Builds the query dialog for a user's device configuration and sends the query in the background.
 * showAlterDialog creates the dialog first, then sets up the value field, the type spinner and,
 * for province-level users only, an area spinner; the click listener reads all of these later,
 * when the query button is pressed. On click it fills a parameter map with loginName,
 * UserInfoType, areaCode and UserInfo, shows a warning and stops if the type or the value is
 * empty, and otherwise runs AlterDialogComAsyncTask with a DeviceConfigService. isProvinceCompany
 * is set during setup and decides whether the area code comes from the area spinner or from the
 * session's nativeNetId.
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
import com.dradatro.business.complex.itms.service.DeviceConfigService;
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
 * 用户设备配置信息查询
 */
public class DeviceConfigDialog implements IAlterDialog {

    private Activity context;

    private View searchView = null;               //searchView，弹出的dialog
    private EditText etValue;                     // 设备参数
    private Spinner type;              // 查询的参数类型
    private String loginName = null;               //全网资源调用服务的参数
    private Spinner areaCode = null;               // 地区选择
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>(); // 地区名称与编码
    /**
     * Maps each spinner label to the type code sent as UserInfoType; a LinkedHashMap keeps the
     * labels in the order they are put.
     */
    private HashMap<String, String> typeMap = new LinkedHashMap<String, String>();
    private SelectArgsVO vo;
    private TextView nativenetidTextView = null; // 分公司
    private String nativeNetCode = null;
    /**
     * Set in showAlterDialog from the session's nativeNetId; the click listener and
     * SelectLocalNetSpinner both branch on it.
     */
    private boolean isProvinceCompany = false; // 注册时行政区域是否是省级公司

    @Override
    public void showAlterDialog(final Activity context, String loginName) {

        this.context = context;
        this.loginName = loginName;

        searchView = AlertDialogUtils.alertTextDialog(context,
                R.layout.complex_deviceconfig_search, "用户设备配置查询", "查询",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final IAlterDialogBaseBo iBaseBo = new DeviceConfigService();
                        final Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("loginName", DeviceConfigDialog.this.loginName);

                        // UserInfoType
                        String UserInfoType = typeMap.get(type.getSelectedItem().toString());
                        paramsMap.put("UserInfoType", UserInfoType);

                        String areaCodeTexy;
                        // Province-level users take the code mapped from the chosen area name;
                        // other users use their own nativeNetId. In both cases
                        // NativeNetCodeUtils.getItmsAreaCode converts the value before it is used.
                        if (isProvinceCompany) {
                            // 地区编码 Code
                            String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        } else {
                            String nativenetIdText = nativeNetCode;
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        }

                        // UserInfo
                        String userInfo = "";
                        // Only type code "4" (VOIP phone number) with non-empty input gets the
                        // area code as a prefix. For example, if getItmsAreaCode returned "AB" and
                        // "123" was typed, UserInfo is "AB123". Checking that the input is
                        // non-empty keeps an empty number from passing validation through its
                        // prefix alone.
                        if (typeMap.get(type.getSelectedItem().toString()).equals("4") && !TextUtils.isEmpty(etValue.getText().toString())) {
                            userInfo = areaCodeTexy + etValue.getText().toString();
                        } else {
                            userInfo = etValue.getText().toString();
                        }

                        paramsMap.put("UserInfo", userInfo);
                        paramsMap.put("areaCode", areaCodeTexy);

                        // Checks the values actually stored in the map. UserInfo is empty only
                        // when nothing was typed, because the prefix is added only to non-empty
                        // input.
                        if (TextUtils.isEmpty(paramsMap.get("UserInfoType")) || TextUtils.isEmpty(paramsMap.get("UserInfo"))) {
                            DialogUtil.displayWarning(DeviceConfigDialog.this.context, "系统信息", "输入的参数不能为空", false, null);
                            return;
                        }
                        // 保存参数到vo
                        FillDataUtils.addUserInfoFour(type.getSelectedItem().toString(), vo, etValue.getText().toString());
                        // The Dialog stored as searchView's tag goes to the task along with the
                        // service, so the task has the dialog it works with.
                        final AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) searchView.getTag(), context,
                                iBaseBo);
                        asyncTask.execute(new Map[]{paramsMap});
                    }
                });

        // These lookups run after alertTextDialog returns, so the fields are set before any button
        // press can reach the listener.
        etValue = (EditText) searchView.findViewById(R.id.complex_deviceconfig_et_searchvalue);

        // typemap
        typeMap.put("用户宽带帐号", "1");
        typeMap.put("IPTV宽带帐号", "3");
        typeMap.put("VOIP业务电话号码", "4");
        typeMap.put("VOIP认证帐号", "5");

        type = (Spinner) searchView.findViewById(R.id.complex_deviceconfig_rg_cond);
        SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
        // The spinner returned by onCreat replaces the looked-up reference, and the click listener
        // reads this returned spinner.
        type = sc.onCreat();

        // 地市列表
        nativeNetCode = Session.currUserVO.nativeNetId;
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);

        if (isProvinceCompany) {// 省级公司需选择所属地区
            String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);

            // Names and values are paired by index, so nativeNetValue needs at least as many
            // entries as nativeNet. A repeated name replaces the earlier pair.
            for (int i = 0; i < nativenetNameArray.length; i++) {
                areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }

            areaCode = (Spinner) searchView.findViewById(R.id.complex_deviceconfig_search_sp_areaCode);

            SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
            areaCode = sc1.onCreat();
            areaCode.setPrompt("请选择所属地区");
            // The selection listener is registered only in this branch.
            areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());

            FillDataUtils.fillCurrLocalNet(areaCode, vo);
        } else {
            // For non-province users the area spinner and its title are hidden. areaCode still
            // points to the hidden spinner, which is passed on below.
            areaCode = (Spinner) searchView.findViewById(R.id.complex_deviceconfig_search_sp_areaCode);
            areaCode.setVisibility(View.GONE);
            nativenetidTextView = (TextView) searchView.findViewById(R.id.complex_deviceconfig_search_tv_areaCodeTitle);
            nativenetidTextView.setVisibility(View.GONE);
        }
        // Runs for both kinds of user, with whichever areaCode spinner was set above.
        FillDataUtils.fillUserInfoFour(etValue, vo, areaCode);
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
