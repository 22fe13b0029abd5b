/*
 * Builds a dialog that collects a bind type, a user info type, a device serial number, the user
 * entry and, for province-level users, an area. It sends these as a device binding request through
 * ItmsBindService in an async task. showAlterDialog creates the dialog with its click listener
 * first, then fills the spinners and hides the area controls for other users. The listener reads
 * those fields only when the confirm button is pressed. isProvinceCompany, taken from the session
 * user's native net id, decides both the layout and where the area code comes from.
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
import com.dradatro.business.complex.itms.service.ItmsBindService;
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
 * 功能：用户设备绑定
 **/
public class ItmsBindDialog implements IAlterDialog {

    private View searchView = null;
    private String loginName = null;

    private Activity context;
    private Spinner areaCode = null;// 区域编码
    /**
     * Maps each area label to its native net value. It is filled only for province-level users.
     */
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>();// 区域编码map
    private Spinner type = null;// 绑定类型
    /**
     * Keys are the shown labels, and lookups use the selected item's text, so "新装" gives "1" and
     * "修障" gives "2".
     */
    private Map<String, String> typeMap = new LinkedHashMap<String, String>();// 绑定类型map
    private EditText etValue = null;
    private SelectArgsVO vo = null;
    private TextView nativenetidTextView = null;
    private Spinner userInfoType = null;// 用户信息类型
    /**
     * Works the same label-to-code way. Code "2" is not offered here, so only 1, 3, 4 and 5 can be
     * sent.
     */
    private Map<String, String> userInfoTypeMap = new LinkedHashMap<String, String>();// 用户信息类型map

    private String nativeNetCode = null;// 用户登录的本地网标识
    private boolean isProvinceCompany = false;

    @Override
    public void showAlterDialog(Activity context, String loginName) {
        this.context = context;
        this.loginName = loginName;

        // The listener is built before the spinners and etValue below are assigned. It runs only
        // after this method returns, when the button is pressed.
        searchView = AlertDialogUtils.alertTextDialog(context, R.layout.compelex_itmsbind_search,
                "用户设备绑定 ", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        IAlterDialogBaseBo iBaseBo = new ItmsBindService();
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("loginName", loginName);

                        String BindType = typeMap.get(type.getSelectedItem().toString());
                        paramsMap.put("BindType", BindType);

                        String UserInfoType = userInfoTypeMap.get(userInfoType.getSelectedItem().toString());
                        paramsMap.put("UserInfoType", UserInfoType);

                        // The serial number is read straight from the view at click time instead
                        // of from a field.
                        paramsMap.put(
                                "DevSN",
                                ((EditText) searchView.findViewById(R.id.complex$ItmsBind_et_DevSN)).getText()
                                        .toString());

                        String areaCodeTexy;
                        // Province users take the code from the chosen area, and other users use
                        // their own native net id. Both values pass through getItmsAreaCode.
                        if (isProvinceCompany) {
                            String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        } else {
                            String nativenetIdText = nativeNetCode;
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        }

                        String userInfo;
                        // VOIP 业务电话号码 需要增加区号
                        if (userInfoTypeMap.get(userInfoType.getSelectedItem().toString()).equals("4")) {
                            userInfo = areaCodeTexy + etValue.getText().toString();
                        } else {
                            userInfo = etValue.getText().toString();
                        }
                        paramsMap.put("UserInfo", userInfo);

                        paramsMap.put("areaCode", areaCodeTexy);

                        // Both DevSN and the raw entry must be non-empty, otherwise a warning is
                        // shown and no request is sent; for type "4" UserInfo is already prefixed.
                        if (TextUtils.isEmpty(paramsMap.get("DevSN")) || TextUtils.isEmpty(etValue.getText().toString())) {
                            DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                        } else {
                            // Passes the bind type label, not the user info type, together with
                            // the raw entry.
                            FillDataUtils.addUserInfoFour(type.getSelectedItem().toString(), vo,
                                    etValue.getText().toString());
                            // The cast requires the view's tag to hold the Dialog. The task
                            // receives the dialog, the service and the parameters.
                            AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
                                    (Dialog) searchView.getTag(), context, iBaseBo);
                            asyncTask.execute(paramsMap);
                        }
                    }
                });

        etValue = (EditText) searchView.findViewById(R.id.complex$ItmsBind_et_searchvalue);
        // 绑定类型
        type = (Spinner) searchView.findViewById(R.id.complex$ItmsBind_rg_BindType);
        typeMap.put("新装", "1");
        typeMap.put("修障", "2");
        SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
        type = sc.onCreat();

        // 用户信息类型
        userInfoType = (Spinner) searchView.findViewById(R.id.complex_ItmsBind_rg_UserInfoType);
        userInfoTypeMap.put("用户宽带帐号", "1");
        userInfoTypeMap.put("IPTV宽带帐号", "3");
        userInfoTypeMap.put("VOIP业务电话号码", "4");
        userInfoTypeMap.put("VOIP认证帐号", "5");
        SpinnerCreater usersc = new SpinnerCreater(context, userInfoType, userInfoTypeMap, true);
        userInfoType = usersc.onCreat();

        // 地区编码
        nativeNetCode = Session.currUserVO.nativeNetId;
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);

        if (isProvinceCompany) {
            String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);

            // Names and values are paired by index, so nativeNetValue needs at least as many items
            // as nativeNet. A repeated name keeps only its last value.
            for (int i = 0; i < nativenetNameArray.length; i++) {
                areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }

            areaCode = (Spinner) searchView.findViewById(R.id.complex$ItmsBind_search_sp_areaCode);
            SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
            areaCode = sc1.onCreat();
            areaCode.setPrompt("请选择所属地区");
            areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());
            FillDataUtils.fillCurrLocalNet(areaCode, vo);// 填充初始数据
        } else {
            // Non-province users see neither the area spinner nor its title.
            areaCode = (Spinner) searchView.findViewById(R.id.complex$ItmsBind_search_sp_areaCode);
            areaCode.setVisibility(View.GONE);
            nativenetidTextView = (TextView) searchView
                    .findViewById(R.id.complex$ItmsBind_search_tv_areaCodeTitle);
            nativenetidTextView.setVisibility(View.GONE);
        }
        // Runs in both branches, so non-province users pass the hidden spinner.
        FillDataUtils.fillUserInfoFour(etValue, vo, areaCode);// 填充初始数据
    }

    /**
     * Passes each chosen area's position, together with vo, to FillDataUtils.addCurrLocalNet.
     * Clearing the selection does nothing.
     */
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
