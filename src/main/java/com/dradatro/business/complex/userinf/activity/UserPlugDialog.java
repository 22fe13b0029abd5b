/*
 * Shows the "is the user blocked" query dialog and starts the lookup with UserPlugService. Its
 * flow matches the user-information dialog: it prefills the account from the session VO under
 * "args", saves the typed number back on query, and passes login name, account number and network
 * id to AlterDialogComAsyncTask2. One difference is that the local-network spinner is built and
 * shown for every user, and the network id always comes from its selection. The user's province
 * status only decides whether a picked position is written into the session VO.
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
import com.dradatro.business.complex.userinf.service.UserPlugService;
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
 * 用户是否封堵查询
 *
 */
public class UserPlugDialog implements IAlterDialog {

    private Activity context;
    private Spinner sin;
    private EditText et;
    private View searchView = null;
    private String loginName = null;
    private Spinner nativenetid = null;
    /**
     * Maps each displayed network name to its value, keeping the order of the resource arrays.
     */
    private Map<String, String> nativenetidMap = new LinkedHashMap<String, String>();
    private boolean isProvinceCompany = false;
    private TextView nativenetidTextView = null;
    private String nativeNetCode = null;
    SelectArgsVO vo = null;

    public UserPlugDialog() {
    }

    /**
     * @see IAlterDialog
     */
    @Override
    public void showAlterDialog(Activity ctx, String userId) {

        context = ctx;
        this.loginName = userId;

        // Same pattern as the other dialogs: the view comes back from alertTextDialog, and its tag
        // holds the Dialog that is passed to the task.
        searchView = AlertDialogUtils.alertTextDialog(context,
                R.layout.complex_userplug_search, "用户是否封堵查询",
                "查询", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0,
                                        int arg1) {

                        IAlterDialogBaseBo iBaseBo = new UserPlugService();
                        Map<String, String> paramsMap = new HashMap<String, String>();

                        paramsMap.put("loginName", loginName);
                        et = (EditText) searchView.findViewById(R.id.complex$userinfo_et_accNbr);
                        paramsMap.put("accNbr", et.getText().toString());

                        // Reuses the session VO so that its other saved choices survive; only the
                        // service number changes.
                        vo = (SelectArgsVO) Session.getSession().getAttribute("args");
                        if(vo == null) {
                            vo = new SelectArgsVO();
                            vo.setServiceNo(et.getText().toString());
                        }else {
                            vo.setServiceNo(et.getText().toString());
                        }
                        Session.getSession().setAttribute("args", vo);

                        // Always read from the spinner, whatever the user's network; the displayed
                        // label is mapped to the value that is sent.
                        String productNativeNetId = nativenetidMap.get(nativenetid.getSelectedItem().toString());
                        paramsMap.put("productNativeNetId",productNativeNetId);

                        // The number is checked only after it has already been stored in the
                        // session, so an empty value is saved too.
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

        vo = (SelectArgsVO)Session.getSession().getAttribute("args");
        if(vo != null){
            et.setText(vo.getServiceNo());
        }

        // Session.currUserVO must be set; the result here only controls whether spinner picks are
        // recorded.
        nativeNetCode = Session.currUserVO.nativeNetId;
        isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);

        // 填充本地网下拉框
        String[] nativenetNameArray = context.getResources().getStringArray(R.array.nativeNet);
        // Names and values pair by index, so the value array must not be shorter than the name
        // array.
        String[] nativenetValueArray = context.getResources().getStringArray(R.array.nativeNetValue);
        for (int i = 0; i < nativenetNameArray.length; i++) {
            nativenetidMap.put(nativenetNameArray[i], nativenetValueArray[i]);
        }
        // The spinner stays visible here for all users, unlike in the user-information dialog.
        nativenetid = (Spinner) searchView.findViewById(R.id.complex$userinfo_sp_nativenetid);
        SpinnerCreater sc = new SpinnerCreater(ctx, nativenetid, nativenetidMap, true);
        nativenetid = sc.onCreat();
        nativenetid.setPrompt("请选择本地网");
        nativenetid.setOnItemSelectedListener(new SelectLocalNetSpinner());
        FillDataUtils.fillCurrLocalNet(nativenetid, vo);
    }

    private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            // Picks are stored into the session VO only for province users, so for other users the
            // spinner is not restored from their earlier picks.
            if(isProvinceCompany) {
                FillDataUtils.addCurrLocalNet(vo, position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

}
