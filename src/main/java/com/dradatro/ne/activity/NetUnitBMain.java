/*
 * Drives a screen for network element operations on broadband and PON service. The operation
 * spinner is filled from permission modules: `type` supplies the display names and `typeCode` the
 * matching codes, so `intRight` must run before `intData`. Picking an operation runs
 * `SpinnerListener`, which reshapes the form; some choices open a dialog at once. Submit calls
 * `action`, which checks the input, then builds a `TemplateData` request and starts an async task
 * or reopens a dialog. For the rate-sync operation, `QueryAccountAsyncTask` stores `productId` and
 * `bandWidth` in activity fields, and `QueryCustAsyncTask` reads them to decide whether
 * `ChgBandWidthAsyncTask` may run.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.common.bo.InitRight;
import com.dradatro.complex.service.GetAccountInfoParser;
import com.dradatro.complex.service.GetCustInfoParser;
import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.ne.service.CancleBindSocketAsyncTask;
import com.dradatro.ne.service.ChgBandWidthAsyncTask;
import com.dradatro.ne.service.ChgUserStateAsyncTask;
import com.dradatro.ne.service.OnlineTestAsyncTask;
import com.dradatro.ne.service.PonfiberPowerAsyncTask;
import com.dradatro.ne.service.PwdChgAsyTask;
import com.dradatro.ne.service.SocketRestartAsyncTask;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * B类网元界面
 */
public class NetUnitBMain extends Activity implements View.OnClickListener {

  /** 返回按钮 */
  private Button           backBut             = null;
  /**查询按钮 */
  private Button           queryBut            = null;
  /**标题 */
  private TextView         title               = null;
  /**本地网 */
  private Spinner          nativeNet           = null;
  /**操作类型*/
  private Spinner          operationtype       = null;
  /**提交*/
  private Button           submit              = null;
  /**宽带类型*/
  private Spinner          wideType            = null;
  /**
   * Table rows around the native-net selector. Only the AAA rate-sync operation shows them; most
   * other branches hide them.
   */
  private TableRow         selectArea          = null;
  private TableRow         spArea              = null;
  /**
   * Container for the broadband-type row. Several operations toggle it together with the
   * `wideType` spinner inside it.
   */
  private LinearLayout     wide_type           = null;
  private LinearLayout     bus_type            = null;
  private Spinner          busType             = null;
  /**
   * Password row. Only the speed test, EPON and ADSL reset branches hide it; no branch makes it
   * visible again.
   */
  private LinearLayout     ll_pwd              = null;
  private Spinner          spWideType;

  /**
   * Handed to each `FillDataUtils` call that prefills or records form values; it is never assigned
   * in this class.
   */
  SelectArgsVO             argsVO              = null;
  /**
   * Index of the current user's native net within `nativeNetKey`. The AAA sync branch uses it to
   * reselect that net in `nativeNet`.
   */
  int                      pos                 = 0;
  /**
   * Display names of the permitted operations, used as the operation spinner items. Several
   * `SpinnerListener` and `action` branches match on these names instead of codes.
   */
  String[]                 type                = null;
  /**
   * Operation codes taken from the menu modules, one per `menuList` entry. Both listeners index it
   * with the spinner position, so it must line up entry by entry with `type`. It stays null when
   * no module is returned.
   */
  String[]                 typeCode            = null;

  /**本地网编码*/
  private String           nativeCode          = "";

  /**
   * Main input. Depending on the operation it holds a broadband account, an SN code or a service
   * number, and every validating branch of `action` reads it.
   */
  private EditText         args1;
  /**
   * `args2` and `args3` hold the new password and its confirmation for the ITV password change.
   * For the broadband password reset their rows stay visible with the edits hidden, so only the
   * labels show as notes.
   */
  private EditText         args2;
  private EditText         args3;
  private EditText         args4;
  private LinearLayout     lin_args2;
  private LinearLayout     lin_args3;

  private TextView         tvArgs1;
  private TextView         tvArgs2;
  private TextView         typeTile;
  private TextView         tvArgs3;
  private TextView         tvArgs4;

  /**
   * SN code taken from the `dataMap` extra. It prefills the input when the EPON power test is
   * selected, and stays "" if no map was passed.
   */
  private String           snCodeStr           = "";

  /**
   * Work-order data passed in through the intent. Every dialog opener hands it on and it may be
   * null.
   */
  private HashMap<String, String> mData        = null;

  /**
   * Permission modules for the operation key; each element is cast to `MenuVO` to read its code.
   */
  private List             menuList;

  /** 从工单带过来的传递参数*/
  private String           billId;

  /**工单编码*/
  private String           taskId;
  /**
   * `productId` and `bandWidth` are written by `QueryAccountAsyncTask.showView` and later read by
   * `QueryCustAsyncTask` and its sync button, so they carry state between the two requests.
   */
  private String           productId;
  private String           bandWidth;
  /**
   * Contracted down speed from the customer query. The dialog button compares it with `bandWidth`
   * at click time.
   */
  private String           speedDown;
  /**客户信息对话框*/
  private View             dialogView;
  /**
   * Broadband account taken from `dataMap`, used to prefill the account input for most
   * account-based operations.
   */
  private String           account             = "";

  /**
   * Lays out the screen, reads the work-order extras, then loads permissions, views and listeners,
   * in that order.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The no-title feature has to be requested before `setContentView`; Android rejects feature
    // requests once content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.ne_main_1);

    billId = getIntent().getStringExtra("billId");
    taskId = getIntent().getStringExtra("taskId");
    // When the extra is absent `mData` stays null, and `snCodeStr` and `account` keep "", so no
    // input is prefilled.
    mData = (HashMap<String, String>) getIntent().getSerializableExtra("dataMap");
    if (mData != null) {
      snCodeStr = mData.get("snCode");
      account = mData.get("userAcct");
    }

    // `intRight` fills `type` before `intData` builds the operation adapter from it. `setListener`
    // needs the buttons that `intData` looks up.
    intRight();
    intData();
    setListener();
  }

  /**
   * Reads the permitted operations under one module key. If no module comes back, `typeCode` stays
   * null; `SpinnerListener` then does nothing and `action` falls back to matching display names.
   */
  private void intRight() {
    InitRight right = new InitRight();
    // The second argument is the text used when no permission is configured, so the spinner still
    // has an item to show.
    type = right.getModuleName("IDM_ANDROID_NE", "无权限，请配置权限");
    menuList = right.getModule("IDM_ANDROID_NE");

    if (menuList == null || menuList.size() <= 0) {
      return;
    }

    // Copies each menu code in list order. Example: three modules give a three-entry array whose
    // index i matches spinner position i.
    typeCode = new String[menuList.size()];
    for (int i = 0; i < menuList.size(); i++) {
      MenuVO menuVO = (MenuVO) menuList.get(i);
      typeCode[i] = menuVO.menuCode;
    }
  }

  /**
   * Looks up all views and sets up the three spinners. It also applies the operation index passed
   * in the intent, which lays out the form for that operation.
   */
  private void intData() {
    backBut = (Button) this.findViewById(R.id.com$backButton);
    queryBut = (Button) this.findViewById(R.id.com$queryButton);
    // The query button is hidden here. `onClick` has no case for it, so its registered listener
    // has no effect.
    queryBut.setVisibility(View.GONE);
    title = (TextView) this.findViewById(R.id.com$tv_title);
    title.setText("网元操作");

    nativeNet = (Spinner) this.findViewById(R.id.netunit$nativeNet);
    // Finds where the user's native net sits in the key array. If several entries match, the last
    // one wins; if none matches, `pos` stays 0.
    String naticeNetId = Session.currUserVO.nativeNetId;
    String[] netIds = this.getResources().getStringArray(R.array.nativeNetKey);
    for (int i = 0; i < netIds.length; i++) {
      if (naticeNetId.equals(netIds[i])) pos = i;
    }

    // Display names come from `nativeNet` and codes from `nativeNetValue`. Both arrays are indexed
    // by the same spinner position.
    ArrayAdapter<String> specialAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
        this.getResources().getStringArray(R.array.nativeNet));
    specialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    nativeNet.setAdapter(specialAdapter);
    nativeNet.setPrompt("请选择本地网");
    nativeNet.setOnItemSelectedListener(new NetSpinnerListener());
    FillDataUtils.fillCurrLocalNet(nativeNet, argsVO);
    // Setting a new item listener replaces the one set just above. From here on, each selection
    // maps the position to a code in `nativeNetValue`, which the customer query sends as
    // `areaCode`.
    nativeNet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        nativeCode = getResources().getStringArray(R.array.nativeNetValue)[position];
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }

    });

    operationtype = (Spinner) this.findViewById(R.id.netunit$operationtype);

    // The items are the permission display names, so spinner positions index both `type` and
    // `typeCode`.
    ArrayAdapter<String> operationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type);
    operationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    operationtype.setAdapter(operationAdapter);
    operationtype.setPrompt("请选择操作");
    operationtype.setOnItemSelectedListener(new SpinnerListener());

    wideType = (Spinner) this.findViewById(R.id.wide_type_data);
    ArrayAdapter<String> wideTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this
        .getResources().getStringArray(R.array.net_type));
    wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    wideType.setAdapter(wideTypeAdapter);
    wideType.setPrompt("请选择宽带类型");

    selectArea = (TableRow) this.findViewById(R.id.select_area);
    spArea = (TableRow) this.findViewById(R.id.sp_area);

    submit = (Button) this.findViewById(R.id.netunit$submit);
    submit.setEnabled(true);

    wide_type = (LinearLayout) this.findViewById(R.id.wide_type);
    lin_args2 = (LinearLayout) this.findViewById(R.id.adsl_wide_account);
    lin_args3 = (LinearLayout) this.findViewById(R.id.business_number);
    bus_type = (LinearLayout) this.findViewById(R.id.bus_type);
    ll_pwd = (LinearLayout) this.findViewById(R.id.acct_pwd);

    busType = (Spinner) this.findViewById(R.id.bus_type_data);
    spWideType = (Spinner) this.findViewById(R.id.wide_type_data);

    args2 = (EditText) this.findViewById(R.id.et_adsl_wide_account);
    args3 = (EditText) this.findViewById(R.id.et_business_number);
    args1 = (EditText) this.findViewById(R.id.et_wide_account);
    args4 = (EditText) this.findViewById(R.id.accPwd);

    tvArgs1 = (TextView) this.findViewById(R.id.args1);
    tvArgs2 = (TextView) this.findViewById(R.id.args2);
    tvArgs3 = (TextView) this.findViewById(R.id.args3);
    typeTile = (TextView) this.findViewById(R.id.bus_type_title);
    tvArgs4 = (TextView) this.findViewById(R.id.args4);

    // Applies the operation index passed by the caller, defaulting to the first. The resulting
    // selection goes to `SpinnerListener`, which then configures the form.
    operationtype.setSelection(this.getIntent().getIntExtra("operationtype", 0));

    // Making the label focusable and focusing it keeps the first `EditText` from receiving initial
    // focus.
    tvArgs1.setFocusableInTouchMode(true);
    tvArgs1.requestFocus();

  }

  private class NetSpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      FillDataUtils.addCurrLocalNet(argsVO, position);
      FillDataUtils.addNativeNetCode(getResources().getStringArray(R.array.nativeNetValue)[position], argsVO);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  }

  /**
   * Routes all three buttons to `onClick`, which switches on the view id.
   */
  private void setListener() {
    backBut.setOnClickListener(this);
    queryBut.setOnClickListener(this);
    submit.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Back closes the screen; submit runs `action` for the operation selected in the spinner.
    switch (v.getId()) {
    //返回
      case R.id.com$backButton:
        finish();
        break;
      case R.id.netunit$submit:
        action();
        break;
    }

  }

  /**操作类型监听*/
  private class SpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Reshapes the form for the chosen operation by toggling rows, setting labels and the submit
     * text, and prefilling the main input. Dialog-driven operations hide the input and open their
     * dialog as soon as they are selected.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Without codes, positions cannot be mapped to operations, so the form keeps its current
      // layout.
      if (typeCode == null || typeCode.length == 0) {
        return;
      }
      // Restores the main input and its label first, because the dialog branches hide them and a
      // later selection must bring them back.
      tvArgs1.setVisibility(View.VISIBLE);
      args1.setVisibility(View.VISIBLE);

      // This test stands on its own, and a fresh if/else chain starts at the EPON test below, so
      // codes are checked in two independent chains.
      if (typeCode[position].equals("IDM_ANDROID_NE_TESTSPEED")) {
        ll_pwd.setVisibility(View.GONE);
        spArea.setVisibility(View.GONE);
        selectArea.setVisibility(View.GONE);
        wide_type.setVisibility(View.GONE);
        bus_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号:");
        submit.setText("在线测速");
        if (!TextUtils.isEmpty(account)) {
          args1.setText(account);
        }
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //查询ePON
      if (typeCode[position].equals("IDM_ANDROID_NE_EPONINFO")) {

        ll_pwd.setVisibility(View.GONE);
        spArea.setVisibility(View.GONE);
        selectArea.setVisibility(View.GONE);
        bus_type.setVisibility(View.GONE);
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("SN码:");
        submit.setText("EPON光功率测试");
        // Prefills with the SN code carried by the work order, when there is one.
        if (!TextUtils.isEmpty(snCodeStr)) {
          args1.setText(snCodeStr);
        }
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      else if (typeCode[position].equals("IDM_ANDROID_NE_ADSLPORTRESET")) {
        ll_pwd.setVisibility(View.GONE);
        spArea.setVisibility(View.GONE);
        selectArea.setVisibility(View.GONE);
        bus_type.setVisibility(View.GONE);
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("ADSL宽带帐号:");
        submit.setText("ADSL端口复位");
        if (!TextUtils.isEmpty(account)) {
          args1.setText(account);
        }
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //AAA端口同步
      else if (typeCode[position].equals("IDM_ANDROID_NE_RADUIS")) {
        // AAA rate sync is the only branch that shows the native-net selector. Reselecting `pos`
        // restores the user's own net, and the net listener then updates `nativeCode` for the
        // later customer query.
        ll_pwd.setVisibility(View.GONE);
        nativeNet.setVisibility(View.VISIBLE);
        nativeNet.setSelection(pos);
        spArea.setVisibility(View.VISIBLE);
        selectArea.setVisibility(View.VISIBLE);
        bus_type.setVisibility(View.GONE);
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号:");
        submit.setText("宽带帐号速率同步");

        if (!TextUtils.isEmpty(account)) {
          args1.setText(account);
        }
        SelectArgsVO attribute = (SelectArgsVO) Session.getSession().getAttribute("args");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //重置宽带密码
      else if (typeCode[position].equals("IDM_ANDROID_NE_CHGACCTPWD")) {
        // Password reset shows the business-type spinner and repurposes the two extra rows as
        // fixed notes by hiding their edits.
        spArea.setVisibility(View.GONE);
        selectArea.setVisibility(View.GONE);
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        bus_type.setVisibility(View.VISIBLE);
        busType.setVisibility(View.VISIBLE);
        lin_args2.setVisibility(View.VISIBLE);
        args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.VISIBLE);
        args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带账号：");
        tvArgs2.setText("密码重置为：123456");
        tvArgs3.setText(" ");
        submit.setText("重置");
        if (!TextUtils.isEmpty(account)) {
          args1.setText(account);
        }
        // The keys 1, 2 and 3 are what `action` sends as `ServiceType` for the chosen label.
        List<KeyValue<String, String>> typeist = new ArrayList<KeyValue<String, String>>();
        typeist.add(new KeyValue<String, String>("1", "宽带PPPoE"));
        typeist.add(new KeyValue<String, String>("2", "无线宽带"));
        typeist.add(new KeyValue<String, String>("3", "高校宽带"));
        // Builds the business-type spinner from the key-value list; `action` reads the selected
        // `KeyValue` back with `getSelectedItem`.
        new SpinnerCreater<String>(NetUnitBMain.this, busType, typeist);
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //取消端口绑定
      else if (typeCode[position].equals("IDM_ANDROID_NE_CANCLEBINDPORT")) {
        spArea.setVisibility(View.GONE);
        selectArea.setVisibility(View.GONE);
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号:");
        submit.setText("取消端口绑定");
        if (!TextUtils.isEmpty(account)) {
          args1.setText(account);
        }
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //PON端口重启            
      else if (typeCode[position].equals("IDM_ANDROID_NE_PONREBOOT")) {
        // PON reboot, activation, bandwidth test, config check, fault locate and rebind all hide
        // the inputs and open their dialog on selection. Submit reopens the same dialog.
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setVisibility(View.GONE);
        args1.setVisibility(View.GONE);
        submit.setText("PON端口重启");
        showPONRebootDialog();
      }

      //PON端口激活
      else if (typeCode[position].equals("IDM_ANDROID_NE_PONUP")) {
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setVisibility(View.GONE);
        args1.setVisibility(View.GONE);
        submit.setText("PON端口激活");
        showPONActivationDialog();
      }

      //带宽业务测试            
      else if (typeCode[position].equals("IDM_ANDROID_NE_BROADBANDTEST")) {
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setVisibility(View.GONE);
        args1.setVisibility(View.GONE);
        submit.setText("带宽业务测试");
        showBroadbandTestDialog();
      }

      //局内配置检查      
      else if (typeCode[position].equals("IDM_ANDROID_NE_SETTINGCHECK")) {
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setVisibility(View.GONE);
        args1.setVisibility(View.GONE);
        submit.setText("局内配置检查");
        showSettingCheckDialog();
      }

      //重新激活帐号
      else if (type[position].equals("重新激活帐号")) {
        wide_type.setVisibility(View.VISIBLE);
        wideType.setVisibility(View.VISIBLE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号:");
        submit.setText("重新激活帐号");
        FillDataUtils.fillBusinessType(wideType, argsVO);
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //宽带密码复位
      else if (typeCode[position].equals("ANDROID_NE_CHGACCTPWD")) {
        wide_type.setVisibility(View.VISIBLE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号:");
        submit.setText("宽带密码复位");
        FillDataUtils.fillBusinessType(wideType, argsVO);
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //互联星空密码复位            
      else if (type[position].equals("互联星空密码复位")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号:");
        submit.setText("互联星空密码复位");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //ADSL端口速率同步            
      else if (typeCode[position].equals("IDM_ANDROID_NE_ADSLPROTSPEED")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("ADSL宽带帐号:");
        submit.setText("ADSL端口速率同步");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //触发网管            
      else if (type[position].equals("触发网管")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("业务号码:");
        submit.setText("提交");
        FillDataUtils.fillBusinessNumber(args1, argsVO);
      }

      //故障定位查询
      else if (typeCode[position].equals("IDM_ANDROID_NE_OPERATEFAULT")) {
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setVisibility(View.GONE);
        args1.setVisibility(View.GONE);
        submit.setText("故障定位查询");
        showErrorCheckDialog();
      }

      //端口重新绑定
      else if (typeCode[position].equals("IDM_ANDROID_NE_BINDACCOUNTMODITY")) {
        wide_type.setVisibility(View.GONE);
        wideType.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setVisibility(View.GONE);
        args1.setVisibility(View.GONE);
        submit.setText("端口重绑定");
        showReBindSocketDialog();
      }

      //EPON端口激活            
      else if (type[position].equals("EPON端口激活")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("EPON宽带帐号:");
        submit.setText("端口激活");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //EPON端口关闭            
      else if (type[position].equals("EPON端口关闭")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("EPON宽带帐号:");
        submit.setText("端口关闭");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //EPON信息查询            
      else if (type[position].equals("EPON信息查询")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("EPON宽带帐号:");
        submit.setText("查询");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //ITV业务账号密码修改            
      else if (type[position].equals("ITV业务账号密码修改")) {
        // ITV password change is the only branch that shows both extra edits; `action` requires
        // both to be filled and to match.
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.VISIBLE);
        lin_args3.setVisibility(View.VISIBLE);
        args2.setVisibility(View.VISIBLE);
        args3.setVisibility(View.VISIBLE);
        tvArgs1.setText("ITV帐号：");
        tvArgs2.setText("新密码：");
        tvArgs3.setText("确认密码：");
        submit.setText("更改");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //EPON故障定位            
      else if (type[position].equals("EPON故障定位")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("EPON宽带帐号：");
        submit.setText("查询");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //ITV在线删除            
      else if (type[position].equals("ITV在线删除")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号：");
        submit.setText("ITV在线删除");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      //ITVVLAN43绑定            
      else if (type[position].equals("ITVVLAN43绑定")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("宽带帐号：");
        submit.setText("Vlan43绑定");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

      else if (type[position].equals("新装宽带解锁")) {
        wide_type.setVisibility(View.GONE);
        lin_args2.setVisibility(View.GONE);
        lin_args3.setVisibility(View.GONE);
        tvArgs1.setText("新装宽带帐号:");
        submit.setText("新装宽带解锁");
        FillDataUtils.fillWideNumber(args1, argsVO);
      }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  }

  /**点击提交操作*/
  public void action() {
    int position = operationtype.getSelectedItemPosition();
    // The display name of the selected item, used only by the name-based checks when `typeCode` is
    // missing.
    String selectStr = (String) operationtype.getItemAtPosition(operationtype.getSelectedItemPosition());

    // In this mode the checks only warn and return; apart from recording the account for ITV
    // delete, no request is sent.
    if (typeCode == null || typeCode.length == 0) {
      if (selectStr.equals("重新激活帐号")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }

      } else if (selectStr.equals("宽带密码复位")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        } else {
          if (billId != null) {

          }
        }

      }

      else if (selectStr.equals("互联星空密码复位")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

      //ADSL端口速率同步            
      else if (selectStr.equals("ADSL端口速率同步")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

      //触发网管            
      else if (selectStr.equals("触发网管")) {

        String serviceNO = args1.getText().toString();

        if (TextUtils.isEmpty(serviceNO)) {
          DialogUtil.displayWarning(this, "系统信息", "业务号码不能为空", false, null);
          return;
        }
      }

      //故障定位查询
      else if (selectStr.equals("故障定位")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }

      }

      //EPON故障定位            
      else if (selectStr.equals("EPON故障定位")) {
        String userId = args1.getText().toString();
        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

      //EPON端口激活            
      else if (selectStr.equals("EPON端口激活")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

      //EPON端口关闭           
      else if (selectStr.equals("EPON端口关闭")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

      //EPON信息查询            
      else if (selectStr.equals("EPON信息查询")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

      //ITV业务账号密码修改            
      else if (selectStr.equals("ITV业务账号密码修改")) {

        String userId = args1.getText().toString();
        String password = args2.getText().toString();
        String pwdAgain = args3.getText().toString();

        // Rejects any empty field first, then a mismatch. For example, "abc" and "abd" both pass
        // the first check and fail the second.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password) || TextUtils.isEmpty(pwdAgain)) {
          DialogUtil.displayWarning(this, "系统信息", "输入参数不能为空", false, null);
          return;
        }

        if (!password.equals(pwdAgain)) {
          DialogUtil.displayWarning(this, "系统信息", "两次密码输入不一致", false, null);
          return;
        }
      }

      //ITV在线删除            
      else if (selectStr.equals("ITV在线删除")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        } else {
          // Records the entered account through `FillDataUtils`; no task is started.
          FillDataUtils.addWideNumber(userId, argsVO);
        }
      }

      //ITVVLAN43绑定            
      else if (selectStr.equals("ITVVLAN43绑定")) {
        String userId = args1.getText().toString();

        if (TextUtils.isEmpty(userId)) {
          DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
          return;
        }
      }

    } else if (typeCode[position].equals("IDM_ANDROID_NE_TESTSPEED")) {
      //在线测速
      String userId = args1.getText().toString();
      // Speed test requires an account, then sends it as `LINE_ID` with an empty `REGION_CODE`.
      if (TextUtils.isEmpty(userId)) {
        DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("REGION_CODE", "");
      templateData.putString("LINE_ID", userId);
      new OnlineTestAsyncTask(this, templateData).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_EPONINFO")) {
      //光功率测试
      String snCode = args1.getText().toString();
      // Power test needs an SN code. The request carries the session login name, a fixed type and
      // the SN as `Loid`.
      if (TextUtils.isEmpty(snCode)) {
        DialogUtil.displayWarning(this, "系统信息", "SN码不能为空", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("LoginName", Session.currUserVO.loginName);
      templateData.putString("Type", "0");
      templateData.putString("Loid", snCode);
      new PonfiberPowerAsyncTask(this, templateData).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_ADSLPORTRESET")) {
      //ADSL端口复位 
      String userId = args1.getText().toString();
      // ADSL reset sends the account as `ACCESSNBR` with `CMD` "1".
      if (TextUtils.isEmpty(userId)) {
        DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("CMD", "1");
      templateData.putString("ACCESSNBR", userId);
      new SocketRestartAsyncTask(this, templateData).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_RADUIS")) {
      //AAA端口同步
      String userId = args1.getText().toString();
      // Starts the rate-sync chain with an account query. The account is passed on so the customer
      // query and the sync request reuse it.
      if (TextUtils.isEmpty(userId)) {
        DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("IfID", "QRY_AccountInfo");
      templateData.putString("IfType", "1");
      templateData.putString("UserAcct", userId);
      new QueryAccountAsyncTask(this, templateData, userId).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_CHGACCTPWD")) {
      //重置宽带密码
      String userId = args1.getText().toString();
      // The selected entry is one of the three key-value pairs built in `SpinnerListener`, and its
      // key becomes `ServiceType`.
      KeyValue busTypeValue = (KeyValue) busType.getSelectedItem();
      String type = (String) busTypeValue.getKey();
      if (TextUtils.isEmpty(userId)) {
        DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空！", false, null);
        return;
      } else if (TextUtils.isEmpty(type)) {
        DialogUtil.displayWarning(this, "系统信息", "业务类型不能为空！", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("IfID", "OPT_ChgAcctPwd");
      templateData.putString("IfType", "2");
      templateData.putString("UserAcct", userId);
      templateData.putString("ServiceType", type);
      new PwdChgAsyTask(this, templateData).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_CANCLEBINDPORT")) {
      //取消端口绑定
      String userId = args1.getText().toString();
      if (TextUtils.isEmpty(userId)) {
        DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("IfID", "OPT_CancleBindSocketForAndoroid");
      templateData.putString("IfType", "2");
      templateData.putString("UserAcct", userId);
      new CancleBindSocketAsyncTask(this, templateData).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_UNLOCK")) {
      //解锁宽带账号 
      String userId = args1.getText().toString();
      // Unlock sends the account with `UserState` "0" through the user-state task.
      if (TextUtils.isEmpty(userId)) {
        DialogUtil.displayWarning(this, "系统信息", "宽带帐号不能为空", false, null);
        return;
      }
      TemplateData templateData = new TemplateData();
      templateData.putString("IfID", "OPT_chgUserState");
      templateData.putString("IfType", "2");
      templateData.putString("UserAcct", userId);
      templateData.putString("UserState", "0");
      new ChgUserStateAsyncTask(this, templateData).execute();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_PONREBOOT")) {
      // Dialog-driven operations have no input on the form; submit just opens their dialog again.
      showPONRebootDialog();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_PONUP")) {
      showPONActivationDialog();
    }

    else if (typeCode[position].equals("IDM_ANDROID_NE_BROADBANDTEST")) {
      showBroadbandTestDialog();
    } else if (typeCode[position].equals("IDM_ANDROID_NE_SETTINGCHECK")) {
      showSettingCheckDialog();
    } else if (typeCode[position].equals("IDM_ANDROID_NE_OPERATEFAULT")) {
      showErrorCheckDialog();
    } else if (typeCode[position].equals("IDM_ANDROID_NE_BINDACCOUNTMODITY")) {
      showReBindSocketDialog();
    }
  }

  /**
   * Each dialog opener passes the activity, the session login name and the work-order map, which
   * may be null. The dialog's own class handles the rest.
   */
  public void showPONRebootDialog() {
    PONRebootDialog dialog = new PONRebootDialog();
    dialog.showAlterDialog(this, Session.currUserVO.loginName, mData);
  }

  public void showPONActivationDialog() {
    PONActivationDialog dialog = new PONActivationDialog();
    dialog.showAlterDialog(this, Session.currUserVO.loginName, mData);
  }

  public void showErrorCheckDialog() {
    FaultCheckDialog dialog = new FaultCheckDialog();
    dialog.showAlterDialog(this, Session.currUserVO.loginName, mData);
  }

  public void showBroadbandTestDialog() {
    BroadbandTestDialog dialog = new BroadbandTestDialog();
    dialog.showAlterDialog(this, Session.currUserVO.loginName, mData);
  }

  public void showSettingCheckDialog() {
    SettingCheckDialog dialog = new SettingCheckDialog();
    dialog.showAlterDialog(this, Session.currUserVO.loginName, mData);
  }

  public void showReBindSocketDialog() {
    ReBindSocketDialog dialog = new ReBindSocketDialog();
    dialog.showAlterDialog(this, Session.currUserVO.loginName, mData);
  }

  /**查询宽带账号信息*/
  private class QueryAccountAsyncTask extends CommonBaseAsyTask {
    private TemplateData templateData;
    private String       userAcct;

    public QueryAccountAsyncTask(Activity activity, TemplateData templateData, String userAcct) {
      this.activity = activity;
      this.templateData = templateData;
      this.userAcct = userAcct;
    }

    /**
     * Calls super first, which sets up `proDialog`, then sets its loading text.
     */
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      proDialog.setLoadingName("系统正在查询账号信息...");
    }

    /**
     * Sends the prepared request as the session user and parses the reply with
     * `GetAccountInfoParser`.
     */
    @Override
    protected BaseWsResponse service(String... params) {
      GetAccountInfoParser parser = new GetAccountInfoParser();
      BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, parser)
          .invoke("aaa_queryAccountInfo");
      return response;
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
      // A non-empty fault code means the call itself failed, so only a generic failure message is
      // shown.
      if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
        int message = R.string.tip_cust_detail_fail_message;
        DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
        return;
      }
      // Status "0" marks success; any other status shows the server message after the failure
      // prefix.
      if ("0".equals(resultResponse.getHashMap().get("status"))) {
        @SuppressWarnings("unchecked")
        List<AccountInfoVO> accountInfoVOList = (List<AccountInfoVO>) resultResponse.getHashMap().get(
            "accountInfoVOList");

        if (accountInfoVOList != null && accountInfoVOList.size() > 0) {
          // A single entry is taken as it is, whatever its type.
          if (accountInfoVOList.size() == 1) {
            productId = accountInfoVOList.get(0).getProductId();
            bandWidth = accountInfoVOList.get(0).getBindWidth();
          } else {
            // With several entries, the first entry of one of the two listed types decides. If no
            // entry has such a type, both become empty and the flow stops at the check below.
            for (int i = 0; i < accountInfoVOList.size(); i++) {
              AccountInfoVO vo = accountInfoVOList.get(i);
              if ("8010001".equals(vo.getType()) || "8010002".equals(vo.getType())) {
                productId = vo.getProductId();
                bandWidth = vo.getBindWidth();
                break;
              } else {
                productId = "";
                bandWidth = "";
              }
            }
          }

          // Both values must be non-empty to go on. For example, two entries whose types are
          // neither listed value leave both as "", so the "no sync needed" warning appears.
          if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(bandWidth)) {
            TemplateData templateData = new TemplateData();
            templateData.putString("IfID", "QRY_CustInfoForAndroid");
            templateData.putString("IfType", "1");
            // `nativeCode` comes from the native-net spinner, which the AAA sync branch reset to
            // the user's own net.
            templateData.putString("areaCode", nativeCode);
            templateData.putString("queryType", "3");
            templateData.putString("UserAcct", userAcct);
            new QueryCustAsyncTask(NetUnitBMain.this, templateData, userAcct).execute();
          } else {
            DialogUtil.displayWarning(activity, "系统提示", "不需同步！" + resultResponse.getHashMap().get("message"), false,
                null);
          }
        } else {
          DialogUtil.displayWarning(activity, "系统提示", "当前没有宽带账号信息！" + resultResponse.getHashMap().get("message"), false,
              null);
        }
      } else {
        DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
      }
    }
  }

  /**查询用户信息*/
  private class QueryCustAsyncTask extends CommonBaseAsyTask {
    private TemplateData templateData;
    private String       userAcct;

    public QueryCustAsyncTask(Activity activity, TemplateData templateData, String userAcct) {
      this.activity = activity;
      this.templateData = templateData;
      this.userAcct = userAcct;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      proDialog.setLoadingName("系统正在查询用户信息...");
    }

    @Override
    protected BaseWsResponse service(String... params) {
      // Same call pattern as the account query, but it uses the customer-info service and parser.
      GetCustInfoParser parser = new GetCustInfoParser();
      BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, parser)
          .invoke("crm_queryCustInfo");
      return response;
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
      if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
        int message = R.string.tip_cust_detail_fail_message;
        DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
        return;
      }
      if ("0".equals(resultResponse.getHashMap().get("status"))) {
        // The dialog is built only when the customer object is present; otherwise the server
        // message is shown after a prefix.
        CustInfoVO custInfoVO = (CustInfoVO) resultResponse.getHashMap().get("custInfoVO");
        if (custInfoVO != null) {
          // Kept in an activity field so the button listener below reads it when clicked.
          speedDown = custInfoVO.getSpeedDown();
          CustomDialog formDialog = new CustomDialog(activity, R.layout.net_chgbandwidth_show, 0);
          formDialog.setTitle("速率同步");
          formDialog.setDescHeight(0);
          dialogView = formDialog.getView();
          TextView crmBandWidth = (TextView) dialogView.findViewById(R.id.ipnet_crm_bandwidth);
          TextView aaaBandWidth = (TextView) dialogView.findViewById(R.id.ipnet_aaa_bandwidth);
          TextView aaaAdvice = (TextView) dialogView.findViewById(R.id.ipnet_aaa_advice);

          crmBandWidth.setText(speedDown);
          aaaBandWidth.setText(bandWidth);

          // The comparison ignores case. For example, "20m" against "20M" counts as equal and no
          // sync is offered. A null `speedDown` skips this test and is caught by the empty check
          // next.
          if (speedDown != null && speedDown.equalsIgnoreCase(bandWidth)) {
            aaaAdvice.setText("速率一致，不需同步！");
            formDialog.setPositiveButton(activity.getString(R.string.back), null);
          } else if (TextUtils.isEmpty(speedDown)) {
            aaaAdvice.setText("CRM签约速率，不可以同步！");
            formDialog.setPositiveButton(activity.getString(R.string.back), null);
          } else {
            aaaAdvice.setText("需同步！");
            formDialog.setPositiveButton(activity.getString(R.string.ipnet_chgbandwidth), new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Both values are checked again at click time, because `speedDown` and `bandWidth`
                // are activity fields that a later query can overwrite while the dialog is open.
                if (TextUtils.isEmpty(speedDown)) {
                  DialogUtil.displayWarning(QueryCustAsyncTask.this.activity, "系统提示", "CRM签约速率，不可以同步！", false,
                      null);
                } else if (speedDown.equalsIgnoreCase(bandWidth)) {
                  DialogUtil.displayWarning(QueryCustAsyncTask.this.activity, "系统提示", "速率一致，不需同步！", false, null);
                } else {
                  // 速率同步
                  TemplateData templateData = new TemplateData();
                  templateData.putString("UserAcct", userAcct);
                  templateData.putString("ProductId", productId);
                  // The contracted speed is sent in upper case, e.g. "20m" goes out as "20M",
                  // together with the stored product id.
                  templateData.putString("BandWidth", speedDown.toUpperCase());
                  templateData.putString("IfType", "2");
                  templateData.putString("IfID", "OPT_chgBandWidth");
                  new ChgBandWidthAsyncTask(QueryCustAsyncTask.this.activity, templateData).execute();
                }
              }
            });

            // The cancel button's listener does nothing itself; anything else on cancel is left to
            // `CustomDialog`.
            formDialog.setNegativeButton("取消", new View.OnClickListener() {

              @Override
              public void onClick(View v) {
              }
            });
          }
          // The dialog is shown in all three cases; only the sync case gets a sync and a cancel
          // button.
          formDialog.show();
        } else {
          DialogUtil.displayWarning(activity, "系统提示", "当前没有用户信息！" + resultResponse.getHashMap().get("message"), false,
              null);
        }
      } else {
        DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
      }
    }
  }

}
