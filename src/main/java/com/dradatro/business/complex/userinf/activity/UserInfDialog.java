/*
 * Shows the user-information query dialog and starts the lookup when the query button is pressed.
 * showAlterDialog builds the search view, fills the account field from the session's SelectArgsVO
 * under key "args", and sets up the local-network spinner only when the current user's network
 * code is a province company's. The button listener reads those fields later, gathers login name,
 * account number and a local-network id into a parameter map, saves the typed number back into the
 * session VO, and runs AlterDialogComAsyncTask2 with UserInfService. The spinner listener writes
 * the chosen position into the same VO, so the next opening can restore both the number and the
 * network.
 */
package com.dradatro.business.complex.userinf.activity;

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
import com.dradatro.business.complex.userinf.service.UserInfService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask2;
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
 * 用户信息查询
 *
 */
public class UserInfDialog implements IAlterDialog {

    /**
     * Kept so the button listener can show warnings and start the task after showAlterDialog has
     * returned.
     */
    private Activity context;

    private View searchView = null;
    private EditText et;
    private String loginName = null;
    private Spinner nativenetid = null;
    /**
     * Maps each displayed network name to the value that is sent; insertion order keeps the
     * spinner in the order of the resource array.
     */
    private Map<String, String> nativenetidMap = new LinkedHashMap<String, String>();
    /**
     * Set once per showAlterDialog from the user's network code; it decides whether the spinner is
     * shown and where productNativeNetId comes from.
     */
    private boolean isProvinceCompany = false;
    private TextView nativenetidTextView = null;
    private String nativeNetCode = null;
    SelectArgsVO vo = null;

    public UserInfDialog() {
    }

    /**
     * @see IAlterDialog
     */
    @Override
    public void showAlterDialog(Activity ctx, String userId) {

        context = ctx;
        this.loginName = userId;

        // The returned view's tag is later cast to the Dialog that is handed to the async task.
        searchView = AlertDialogUtils.alertTextDialog(context,
                R.layout.complex_userinf_search, "用户信息查询",
                "查询", new DialogInterface.OnClickListener() {

                    @Override
                        public void onClick(DialogInterface arg0,
                                            int arg1) {

                            IAlterDialogBaseBo iBaseBo = new UserInfService();
                            Map<String, String> paramsMap = new HashMap<String, String>();

                            paramsMap.put("loginName", loginName);
                            et = (EditText) searchView.findViewById(R.id.complex$userinfo_et_accNbr);
                            paramsMap.put("accNbr", et.getText().toString());

                        // The VO already in the session is reused so that whatever it holds, such
                        // as the network position saved by the spinner listener, is kept; only the
                        // service number is replaced.
                        vo = (SelectArgsVO) Session.getSession().getAttribute("args");
                            if(vo == null) {
                                vo = new SelectArgsVO();
                                vo.setServiceNo(et.getText().toString());
                            }else {
                                vo.setServiceNo(et.getText().toString());
                            }
                        Session.getSession().setAttribute("args", vo);

                            String productNativeNetId = null;
                            // Province users pick a network, and the displayed label is looked up
                            // in the map; other users always send their own network code.
                            if(isProvinceCompany) {
                                productNativeNetId = nativenetidMap.get(nativenetid.getSelectedItem().toString());
                            }else {
                                productNativeNetId = nativeNetCode;
                            }
                            paramsMap.put("productNativeNetId",productNativeNetId);
                            // Only the account number is checked; a null network id is still sent
                            // as it is.
                            if (TextUtils.isEmpty(paramsMap.get("accNbr"))) {
                                DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                            } else {
                                AlterDialogComAsyncTask2 asyncTask = new AlterDialogComAsyncTask2((Dialog) searchView.getTag(), context,
                                        iBaseBo, paramsMap);
                                asyncTask.execute();
                            }
                        }
                    });

        et = (EditText) searchView.findViewById(R.id.complex$userinfo_et_accNbr);

        // Prefills the account field with the last number that was queried, if any.
        vo = (SelectArgsVO)Session.getSession().getAttribute("args");
        if(vo != null){
            et.setText(vo.getServiceNo());
        }

        // Session.currUserVO must already be set; its network code decides which of the two
        // branches below runs.
        nativeNetCode = Session.currUserVO.nativeNetId;
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);

        // 填充本地网下拉框
        if(isProvinceCompany) {
            // The names and values are paired by index, so entry i of nativeNet maps to entry i of
            // nativeNetValue, and the value array must be at least as long as the name array.
            String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
            String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);
            for (int i = 0; i < nativenetNameArray.length; i++) {
                nativenetidMap.put(nativenetNameArray[i], nativenetValueArray[i]);
            }

            nativenetid = (Spinner) searchView.findViewById(R.id.complex$userinfo_sp_nativenetid);
            // onCreat returns the spinner to use, which replaces the reference found in the
            // layout.
            SpinnerCreater sc = new SpinnerCreater(ctx, nativenetid, nativenetidMap, true);
            nativenetid = sc.onCreat();
            nativenetid.setPrompt("请选择本地网");
            nativenetid.setOnItemSelectedListener(new SelectLocalNetSpinner());

            // 初始化下拉框
            FillDataUtils.fillCurrLocalNet(nativenetid, vo);
        }else {
            // Non-province users get no choice, so both the spinner and its title are hidden.
            nativenetid = (Spinner) searchView.findViewById(R.id.complex$userinfo_sp_nativenetid);
            nativenetid.setVisibility(View.GONE);
            nativenetidTextView = (TextView) searchView.findViewById(R.id.complex$userinfo_tv_nativenetidtitle);
            nativenetidTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Records the chosen position into the shared VO so that fillCurrLocalNet can restore it the
     * next time the dialog opens.
     */
    private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            if(isProvinceCompany) {
                FillDataUtils.addCurrLocalNet(vo, position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

}
