/*
 * Builds and shows the broadband history query dialog, and on its query button validates the
 * inputs and hands them to AsdlHisService through AlterDialogComAsyncTask. showAlterDialog
 * inflates the layout first and only then looks up the account field, date field and specialty
 * spinner, so the button listener reads those widgets at click time. The chosen day is turned into
 * a time window, and the account and the specialty code from specialtyIdmMap join the login name
 * in one parameter map. The entered values are also copied into vo through FillDataUtils.
 */
package com.dradatro.business.complex.adsl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.R;
import com.dradatro.business.complex.adsl.service.AsdlHisService;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.asynctask.AlterDialogComAsyncTask;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.DatePickerDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// 宽带历史信息查询界面
public class AdslHisInfDialog implements IAlterDialog {

    private SelectArgsVO vo;
    private Activity context;
    private View searchView = null;
    private String loginName = null;
    private EditText account;
    private Spinner specialtyId;  

    /**
     * Maps the specialty label shown in the spinner to the code sent as specialtyId; a
     * LinkedHashMap keeps ADSL, LAN and IPTV in insertion order for anything that iterates it.
     */
    private Map<String, String> specialtyIdmMap = new LinkedHashMap<String, String>();

    @Override
    public void showAlterDialog(final Activity context, String loginName) {
        this.context = context;
        this.loginName = loginName;

        searchView = AlertDialogUtils.alertTextDialog(context,
                R.layout.complex_adslhis_query, "宽带历史信息查询", "查询",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final String v_begin_date = ((EditText) searchView.findViewById(R.id.complex$search_et_begin_date)).getText()
                                .toString();
                        // 开始时间为所选日期3天前，结束时间为所选日期当天

                        final String v_suspendBeginTime = DateUtils.getDateBefore(v_begin_date, 3) + " 00:00:00";
                        final String v_suspendEndTime = v_begin_date + " 23:59:59";

                        // Compares the two strings lexicographically, which matches time order
                        // only while both share one fixed-width date format; an end that is not
                        // after the begin stops the query with a warning.
                        if (v_suspendEndTime.compareTo(v_suspendBeginTime) <= 0) {
                            DialogUtil.displayWarning(context, "系统信息","结束时间，不能小于开始时间" , false, null);
                            return;
                        }

                        IAlterDialogBaseBo iBaseBo = new AsdlHisService();
                        // 传递参数
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("startTime", v_suspendBeginTime);
                        paramsMap.put("endTime", v_suspendEndTime);
                        paramsMap.put("loginName", loginName);
                        paramsMap.put("userId", account.getText().toString());
                        // 填写特业编码
                        String specialtyIdString = specialtyIdmMap.get(specialtyId.getSelectedItem().toString());
                        paramsMap.put("specialtyId", specialtyIdString);
                        
                        // Only the account is checked for emptiness, and nothing is sent when it
                        // is empty.
                        if (TextUtils.isEmpty(paramsMap.get("userId"))) {
                            DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空", false, null);
                            return;
                        }
                        // The Dialog is read from the view's tag, so alertTextDialog must have
                        // stored it there for the task to receive it.
                        AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) (searchView.getTag()), context,
                                iBaseBo);
                        // Runs only after validation passes, so vo receives the account and type
                        // of a query that is actually sent.
                        FillDataUtils.addWideNumber(account.getText().toString(), vo); // 填充到vo中
                        FillDataUtils.addWideType(specialtyId.getSelectedItem().toString(), vo); // 填充到vo中
                        asyncTask.execute(paramsMap);
                    }
                });

        // Assigned after alertTextDialog returns but before any click can happen, which is why the
        // listener above can read account.
        account = (EditText) searchView.findViewById(R.id.complex$search_et_userAccount); // 查询客户账号
        FillDataUtils.fillWideNumber(account, vo);


        final EditText et_begin_date = (EditText) searchView.findViewById(R.id.complex$search_et_begin_date);
        // 点击弹出日期选择器
        et_begin_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialogUtils.getDateDialog(context, et_begin_date).show();
            }
        });
        String dateStr = DateUtils.getDateString(new Date());
        // Defaults the date field to today, so a query with no picked date covers the days up to
        // today.
        et_begin_date.setText(dateStr);

        // 特业部分
        specialtyIdmMap.put("ADSL", "0022880");
        specialtyIdmMap.put("LAN", "0001957");
        specialtyIdmMap.put("IPTV", "0022878");
        specialtyId = (Spinner) searchView.findViewById(R.id.complex$search_sp_specialtyId);
        // 调用SpinnerCreater生成下拉框
        SpinnerCreater sc1 = new SpinnerCreater(context, specialtyId, specialtyIdmMap, true);
        specialtyId = sc1.onCreat();

        // Runs last, after the spinner has its entries, with vo as the source.
        FillDataUtils.fillBusinessType(specialtyId, vo);
    }

}
