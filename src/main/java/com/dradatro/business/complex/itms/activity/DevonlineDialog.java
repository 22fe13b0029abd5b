/*
 * Builds a dialog that collects a lookup key and an area, turns them into the request parameters
 * for a terminal online-status query, and hands them to an async task together with
 * DevonlineService. showAlterDialog first creates the dialog view with its click listener, then
 * fills the type and area spinners. The listener reads those fields only later, when the confirm
 * button is pressed. isProvinceCompany is computed from the session user's native net id; it
 * decides whether the area spinner is shown and, at click time, where the request's area code
 * comes from.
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
import com.dradatro.business.complex.itms.service.DevonlineService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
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
 * 功能：查询终端在线情况
 **/
public class DevonlineDialog implements IAlterDialog {
    private View searchView = null;
    private String loginName = null;

    private Activity context;
    private Spinner areaCode = null;// 区域编码
    /**
     * Maps each area label shown in the spinner to its native net value. It is filled only for
     * province-level users and stays empty otherwise.
     */
    private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>();// 区域编码map
    private Spinner type = null;// 查询类型
    /**
     * Keys are the labels the spinner shows, and lookups use the selected item's text, so a
     * renamed label must be renamed here too. Values are the type codes "1" to "6".
     */
    private Map<String, String> typeMap = new LinkedHashMap<String, String>();// 查询类型map
    private EditText etValue = null;
    private SelectArgsVO vo = null;
    private TextView nativenetidTextView = null;

    private String nativeNetCode = null;// 用户登录的本地网标识
    /**
     * Set once per showAlterDialog call and read both while building the spinners and when the
     * button is pressed, so both steps follow the same decision.
     */
    private boolean isProvinceCompany = false;

    @Override
    public void showAlterDialog(Activity context, final String loginName) {
        this.context = context;
        this.loginName = loginName;

        // The listener is created before etValue, type and areaCode are assigned below. This works
        // because it runs only on a button press, after this method has returned.
        searchView = AlertDialogUtils.alertTextDialog(this.context,
                R.layout.complex_itmsdevonline_search, "查询终端在线情况", "查询",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DevonlineService iBaseBo = new DevonlineService();
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("loginName", loginName);

                        String areaCodeTexy;
                        // Province-level users pick an area, so the code comes from the chosen
                        // label's value. Other users have no spinner and use their own native net
                        // id. Both values pass through getItmsAreaCode.
                        if (isProvinceCompany) {
                            String nativenetIdText = areaCodeMap.get(areaCode.getSelectedItem().toString());
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        } else {
                            String nativenetIdText = nativeNetCode;
                            areaCodeTexy = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
                        }
                        paramsMap.put("areaCode", areaCodeTexy);

                        String value = etValue.getText().toString();
                        // Turns the shown label back into its code, e.g. "IPTV宽带帐号" gives "3".
                        String selectedType = typeMap.get(type.getSelectedItem().toString());
                        String userInfoType;
                        if (selectedType.equals("6")) {
                            userInfoType = "1";// type = 6时，为“终端设备序列号”，UserInfoType实际为1
                        } else {
                            userInfoType = selectedType;
                        }
                        paramsMap.put("UserInfoType", userInfoType);

                        // Code "6" switches to a serial-number search: SearchType "2", with the
                        // entry sent as both UserName and DevSN. Any other code sends SearchType
                        // "1" with only UserName, e.g. "逻辑SN号" gives UserInfoType "2" and
                        // SearchType "1".
                        if (!selectedType.equals("6")) {
                            paramsMap.put("SearchType", "1");
                            paramsMap.put("UserName", value);
                        } else {
                            paramsMap.put("SearchType", "2");
                            paramsMap.put("UserName", value);
                            paramsMap.put("DevSN", value);
                        }

                        // The parameter map is already built at this point, but an empty entry
                        // only shows a warning and no request is sent.
                        if (TextUtils.isEmpty(value)) {
                            DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                        } else {
                            FillDataUtils.addUserInfoSix(type.getSelectedItem().toString(), vo,
                                    etValue.getText().toString());
                            // The cast requires the view's tag to hold the Dialog. The task
                            // receives the dialog, the service and the parameter map.
                            AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask(
                                    (Dialog) searchView.getTag(), context, iBaseBo);
                            asyncTask.execute(paramsMap);
                        }
                    }
                });

        etValue = (EditText) searchView.findViewById(R.id.complex$devonline_et_searchvalue);
        // 查询类型
        typeMap.put("客户宽带帐号", "1");
        typeMap.put("逻辑SN号", "2");
        typeMap.put("IPTV宽带帐号", "3");
        typeMap.put("VOIP业务电话号码", "4");
        typeMap.put("VOIP认证帐号", "5");
        typeMap.put("终端设备序列号", "6");
        type = (Spinner) searchView.findViewById(R.id.complex$devonline_rb_cusAccount);
        SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
        type = sc.onCreat();

        // 地区编码
        nativeNetCode = Session.currUserVO.nativeNetId;
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);

        if (isProvinceCompany) {
            // The two arrays are paired by index, so nativeNetValue needs at least as many items
            // as nativeNet. A repeated name keeps only its last value in the map.
            String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);

            for (int i = 0; i < nativenetNameArray.length; i++) {
                areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }

            areaCode = (Spinner) searchView.findViewById(R.id.complex$devonline_search_sp_areaCode);
            SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap, true);
            areaCode = sc1.onCreat();
            areaCode.setPrompt("请选择所属地区");
            areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());
            FillDataUtils.fillCurrLocalNet(areaCode, vo);// 填充初始数据
        } else {
            // Non-province users see neither the area spinner nor its title, and the click handler
            // then ignores areaCode.
            areaCode = (Spinner) searchView.findViewById(R.id.complex$devonline_search_sp_areaCode);
            areaCode.setVisibility(View.GONE);
            nativenetidTextView = (TextView) searchView
                    .findViewById(R.id.complex$devonline_search_tv_areaCodeTitle);
            nativenetidTextView.setVisibility(View.GONE);
        }
        // Runs in both branches, so for non-province users it receives the hidden spinner.
        FillDataUtils.fillUserInfoSix(etValue, vo, areaCode);// 填充初始数据
    }

    /**
     * Passes the position of each chosen area, together with vo, to FillDataUtils.addCurrLocalNet.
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
