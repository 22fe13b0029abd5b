/*
 * Builds the broadband online-removal dialog. On the removal button it checks the account, copies
 * the entered values into vo and starts AlterDialogComAsyncTask with
 * AdslQueryRadiusGetUserOnlineService, which first asks whether the user is online and only then
 * starts the removal. The business type code is not read at click time; a spinner selection
 * listener keeps it in selectResult by looking up the selected label in businessTypeMap.
 */
package com.dradatro.business.complex.adsl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.complex.adsl.service.AdslQueryRadiusGetUserOnlineService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

// 宽带在线剔除界面
public class AdslOnlineDelDialog implements IAlterDialog {

    private SelectArgsVO vo;
    private Activity context;
    private View searchView = null;
    /**
     * Null until SelectLocalNetSpinner first runs; the click handler sends whatever it holds as
     * businessType.
     */
    private String selectResult; //业务类型编码
    private Spinner businessTypeSpinner = null;
    private EditText userIdEt;     //用户账号
    /**
     * A plain HashMap, so its iteration order is not tied to the order in which the three entries
     * are put.
     */
    private Map<String, String> businessTypeMap = new HashMap<String, String>();
    @Override
    public void showAlterDialog(final Activity context, String loginName) {
        this.context = context;
        
        searchView = AlertDialogUtils.alertTextDialog(context,
                R.layout.complex_adslonlinedel, "宽带在线剔除", "剔除",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        IAlterDialogBaseBo iBaseBo = new AdslQueryRadiusGetUserOnlineService();
                        // 传递参数
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("userId", userIdEt.getText().toString());
                        // Uses the code cached by the selection listener, not a fresh lookup of
                        // the current item.
                        paramsMap.put("businessType", selectResult);
                    
                        // Only the account is checked; a null businessType is still sent.
                        if (TextUtils.isEmpty(paramsMap.get("userId"))) {
                            DialogUtil.displayWarning(context, "系统信息", "输入的帐号不能为空", false, null);
                            return;
                        }
                     
                        // The spinner's visible label, not its code, is what goes into vo.
                        FillDataUtils.addWideType(businessTypeSpinner.getSelectedItem().toString(), vo); // 填充到vo中
                        FillDataUtils.addWideNumber(userIdEt.getText().toString(), vo); // 填充到vo中
                        AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) (searchView.getTag()), context,
                                iBaseBo);
                        asyncTask.execute(paramsMap);
                    }
                });

        userIdEt = (EditText) searchView.findViewById(R.id.compelex$asdl_onlinedel_et_adslAccount); // 用户ID
    
        businessTypeSpinner = (Spinner) searchView.findViewById(R.id.compelex$asdl_onlinedel_sp_businessType);     
        businessTypeMap.put("ADSL", "201");
        businessTypeMap.put("LAN", "301");
        businessTypeMap.put("网络视讯（IPTV）", "203");  
        // Passes the map to SpinnerCreater and keeps the spinner that onCreat returns; the prompt
        // and the listener are then set on that returned spinner.
        SpinnerCreater sc2 = new SpinnerCreater(context,businessTypeSpinner,businessTypeMap,true);  
        businessTypeSpinner = sc2.onCreat();           
        businessTypeSpinner.setPrompt("请选择服务类型");
        businessTypeSpinner.setOnItemSelectedListener(new SelectLocalNetSpinner());
        
    }
    /**
     * Keeps selectResult in step with the spinner: each selection maps its label through
     * businessTypeMap, so selecting "LAN" stores "301".
     */
    private class SelectLocalNetSpinner implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Items are cast to String, so the spinner's entries must be the map's label strings;
            // a label that is not in the map stores null.
            selectResult = businessTypeMap.get((String)businessTypeSpinner.getItemAtPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
}
