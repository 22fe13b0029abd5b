/*
 * Shows an entry form, checks its required fields in a fixed order and, when they pass, sends them
 * to the moaBill_accept web service on a background task. onCreate creates or restores the serial
 * moaMainSn, logs a TOUCH action and builds the views. initViews fills each spinner from a fixed
 * key/label list whose first entry has an empty key and stands for no choice made. The photo and
 * audio buttons open the Camera and Audio screens with the same serial that the send handler
 * submits, which ties attachments to the request. The inner task shows the reply in a dialog and
 * logs a RECEPT action only on a success status.
 */
package com.dradatro.bill.pnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;
import com.dradatro.utils.Camera;
import com.dradatro.utils.GuidGenerator;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

public class PnetWorkManagerActivity extends BaseActivity implements View.OnClickListener {

  /**
   * onCreate replaces this start value before any click handler is wired, so no handler ever reads
   * it.
   */
  private String moaMainSn = "";

  /**
   * View references filled by initViews; they stay null until onCreate has called it.
   */
  private Spinner typeSpinner = null;
  private EditText numEt = null;
  private Spinner operatorsSpinner = null;
  private Spinner propertySpinner = null;
  private Spinner occupyTypeSpinner = null;
  private EditText providerEt = null;
  private EditText providerTelEt = null;
  private EditText addrEt = null;
  private EditText currDescEt = null;
  private EditText remarkEt = null;

  /**
   * Label and hint that are shown and hidden together with occupyTypeSpinner.
   */
  private TextView occupyTypeTv = null;
  private TextView occupyTypeTvTip = null;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // One new serial per activity, kept across recreation. Every accept tap from this screen
    // reuses it, so repeated submissions and all attachments share one serial.
    moaMainSn = savedInstanceState != null ? savedInstanceState.getString("moaMainSn") : null;
    if (moaMainSn == null) {
      moaMainSn = GuidGenerator.genRandomGUID();
    }
    // Must come before setContentView, because Android rejects a window feature request once
    // content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.bill_pnetwork_billaccept);
    setModuleTitle(R.string.bill_pnetwork_billaccept_title, false);

    CommonActionRegisterAsyTask commonActionRegisterAsyTask = new CommonActionRegisterAsyTask();
    // Logs a TOUCH action for this module on a background task; nothing waits for it or checks its
    // result, so a failed log does not affect the screen.
    commonActionRegisterAsyTask.execute("", "TOUCH", "IDM_PDA_ANDROID_PNETWORK_BILLINFO", "");

    // Runs after setContentView because every findViewById inside it needs the inflated layout,
    // and would return null before it.
    initViews();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key that onCreate reads, so a recreated screen keeps the serial it has
    // already passed to Camera and Audio.
    outState.putString("moaMainSn", moaMainSn);
  }

  private void initViews() {
    Button back = (Button) findViewById(R.id.sys$btn_return);
    back.setOnClickListener(this);

    typeSpinner = (Spinner) findViewById(R.id.bill_pnetwork_billinfo_type$value);
    List<KeyValue<String, String>> typeList = new ArrayList<KeyValue<String, String>>();
    // An empty key marks no choice; the send handler reads getKey, so leaving a spinner on this
    // entry triggers its warning.
    typeList.add(new KeyValue<String, String>("", "请选择"));
    typeList.add(new KeyValue<String, String>("IDB_SVR_MOA_QZ", "驻地违规侵占电信资源信息"));
    typeList.add(new KeyValue<String, String>("IDB_SVR_MOA_JZ", "驻地网动态竞争信息"));
    typeList.add(new KeyValue<String, String>("IDB_SVR_MOA_XC", "驻地网宣传信息"));
    // The send handler casts getSelectedItem back to KeyValue, so the spinner's items must stay
    // these KeyValue objects.
    new SpinnerCreater<String>(this, typeSpinner, typeList);

    numEt = (EditText) findViewById(R.id.bill_pnetwork_billinfo_num$value);

    operatorsSpinner = (Spinner) findViewById(R.id.bill_pnetwork_billinfo_operators$value);
    List<KeyValue<String, String>> operatorsList = new ArrayList<KeyValue<String, String>>();
    operatorsList.add(new KeyValue<String, String>("", "请选择"));
    operatorsList.add(new KeyValue<String, String>("YD", "移动"));
    operatorsList.add(new KeyValue<String, String>("LT", "联通"));
    operatorsList.add(new KeyValue<String, String>("GD", "广电"));
    operatorsList.add(new KeyValue<String, String>("QT", "其它"));
    new SpinnerCreater<String>(this, operatorsSpinner, operatorsList);

    propertySpinner = (Spinner) findViewById(R.id.bill_pnetwork_billinfo_property$value);
    List<KeyValue<String, String>> propertyList = new ArrayList<KeyValue<String, String>>();
    propertyList.add(new KeyValue<String, String>("", "请选择"));
    propertyList.add(new KeyValue<String, String>("01", "商务楼宇"));
    propertyList.add(new KeyValue<String, String>("02", "专业市场"));
    propertyList.add(new KeyValue<String, String>("03", "特色街面"));
    propertyList.add(new KeyValue<String, String>("04", "校园"));
    propertyList.add(new KeyValue<String, String>("05", "酒店宾馆"));
    propertyList.add(new KeyValue<String, String>("06", "政企办公楼(含医院)"));
    propertyList.add(new KeyValue<String, String>("07", "住宅"));
    propertyList.add(new KeyValue<String, String>("08", "农居点"));
    new SpinnerCreater<String>(this, propertySpinner, propertyList);
    
    occupyTypeTv = (TextView) findViewById(R.id.bill_pnetwork_billinfo_occupyType_tv);
    occupyTypeSpinner = (Spinner) findViewById(R.id.bill_pnetwork_billinfo_occupyType$value);
    occupyTypeTvTip = (TextView) findViewById(R.id.bill_pnetwork_billinfo_occupyType_tvTip);
    
    typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Position 1 is IDB_SVR_MOA_QZ because it is the second entry in typeList, so
			// reordering that list changes which type shows the occupy fields. Android also calls
			// this once with position 0 when the spinner first lays out, and that call hides the
			// fields at start. Each time position 1 is picked, the occupy list is built and bound
			// again.
			if(position==1){
				occupyTypeTv.setVisibility(View.VISIBLE);
				occupyTypeSpinner.setVisibility(View.VISIBLE);
				occupyTypeTvTip.setVisibility(View.VISIBLE);
				
				List<KeyValue<String, String>> occupyTypeList = new ArrayList<KeyValue<String, String>>();
			    occupyTypeList.add(new KeyValue<String, String>("", "请选择"));
			    occupyTypeList.add(new KeyValue<String, String>("01", "管道"));
			    occupyTypeList.add(new KeyValue<String, String>("02", "机房"));
			    occupyTypeList.add(new KeyValue<String, String>("03", "楼道配线设施"));
			    occupyTypeList.add(new KeyValue<String, String>("04", "小区杆路"));
			    occupyTypeList.add(new KeyValue<String, String>("05", "用户线"));
			    occupyTypeList.add(new KeyValue<String, String>("06", "桥架"));
			    occupyTypeList.add(new KeyValue<String, String>("07", "小区配电端子"));
			    occupyTypeList.add(new KeyValue<String, String>("08", "其他"));
			    new SpinnerCreater<String>(PnetWorkManagerActivity.this, occupyTypeSpinner, occupyTypeList);
			}else{
				// Hiding keeps the spinner's items and selection. The send handler reads it
				// only for the IDB_SVR_MOA_QZ type.
				occupyTypeTv.setVisibility(View.GONE);
				occupyTypeSpinner.setVisibility(View.GONE);
				occupyTypeTvTip.setVisibility(View.GONE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    });
    
    providerEt = (EditText) findViewById(R.id.bill_pnetwork_billinfo_provider$value);
    providerTelEt = (EditText) findViewById(R.id.bill_pnetwork_billinfo_providerTel$value);

    addrEt = (EditText) findViewById(R.id.bill_pnetwork_billinfo_addr$value);

    currDescEt = (EditText) findViewById(R.id.bill_pnetwork_billinfo_desc$value);

    remarkEt = (EditText) findViewById(R.id.bill_pnetwork_billinfo_remark$value);

    ImageView imageViewBtn = (ImageView) findViewById(R.id.bill_pnetwork_billinfo_photo$btn);
    imageViewBtn.setOnClickListener(this);
    
    ImageView audioViewBtn = (ImageView) findViewById(R.id.bill_pnetwork_billinfo_audio$btn);
    audioViewBtn.setOnClickListener(this);
    
    Button acceptBt = (Button) findViewById(R.id.bill_pnetwork_billaccept_bt);
    acceptBt.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sys$btn_return:
        finish();
        break;
      case R.id.bill_pnetwork_billinfo_photo$btn:
        camera();
        break;
      case R.id.bill_pnetwork_billinfo_audio$btn:
        video();
        break;
      case R.id.bill_pnetwork_billaccept_bt:// 发送
          // getKey returns the code, not the label; for example, picking 移动 yields YD, and an
          // untouched spinner yields the empty key.
          String typeStr = ((KeyValue<String, String>) typeSpinner.getSelectedItem()).getKey();
          String numStr = numEt.getText().toString();
          String operatorsStr = ((KeyValue<String, String>) operatorsSpinner.getSelectedItem())
              .getKey();
          String propertyStr = ((KeyValue<String, String>) propertySpinner.getSelectedItem())
              .getKey();
          String providerStr = providerEt.getText().toString();
          String providerTelStr = providerTelEt.getText().toString();
          String addrStr = addrEt.getText().toString();
          String occupyTypeStr = "";
          // The null checks cover a spinner that has not been filled; for the QZ type the listener
          // above has already filled it.
          if("IDB_SVR_MOA_QZ".equals(typeStr)&&occupyTypeSpinner!=null&&occupyTypeSpinner.getSelectedItem()!=null){
        	  occupyTypeStr = ((KeyValue<String, String>) occupyTypeSpinner.getSelectedItem()).getKey();
          }
          String currDescStr = currDescEt.getText().toString();
          String remarkStr = remarkEt.getText().toString();

          // The else-if chain appends at most one message, so only the first failure is reported,
          // in this order: type, count, operator, property, occupy type (QZ only), description.
          // Count is only checked for emptiness and is never parsed. Provider, phone, address and
          // remark are optional.
          StringBuffer buff = new StringBuffer();
          if (TextUtils.isEmpty(typeStr)) {
            buff.append("信息类型  不能为空！");
          } else if (TextUtils.isEmpty(numStr)) {
            buff.append("数量  不能为空！");
          } else if (TextUtils.isEmpty(operatorsStr)) {
            buff.append("运营商  不能为空！");
          } else if (TextUtils.isEmpty(propertyStr)) {
            buff.append("属性  不能为空！");
          } else if("IDB_SVR_MOA_QZ".equals(typeStr)&&TextUtils.isEmpty(occupyTypeStr)){//只有在选择驻地违规侵占电信资源信息类型的时候才显示占用资源类型
        	buff.append("占用资源类型  不能为空！");
          }else if (TextUtils.isEmpty(currDescStr)) {
            buff.append("现场描述  不能为空！");
          }

          // A non-empty buffer means a check failed; the warning is shown and nothing is sent.
          if (buff.toString().length() > 0) {
            DialogUtil.displayWarning(this, "系统提示", buff.toString(), false, null);
          } else {

            try {
              TemplateData templateData = new TemplateData();
              // Session.currUserVO is read without a null check here, in the task and in camera(),
              // so a user session must exist before this screen opens.
              templateData.putString("userId", Session.currUserVO.userId);
              // Links this request to the photos and recordings uploaded from Camera and Audio
              // under the same serial.
              templateData.putString("moaMainSn", moaMainSn);
              templateData.putString("moaType", typeStr);
              templateData.putString("moaNum", numStr);
              templateData.putString("moaOperators", operatorsStr);
              templateData.putString("moaProperty", propertyStr);
              templateData.putString("moaProvider", providerStr);
              templateData.putString("moaProviderTel", providerTelStr);
              templateData.putString("moaAddr", addrStr);
              // Sent as an empty string for every type except IDB_SVR_MOA_QZ, because
              // occupyTypeStr is filled only for that type.
              templateData.putString("moaOccupyType", occupyTypeStr);
              templateData.putString("moaDesc", currDescStr);
              templateData.putString("moaRemark", remarkStr);

              // Each tap starts a new task and nothing here disables the button, so a second send
              // can begin while one is still running. This try covers only building and starting
              // the task, not errors raised while it runs.
              PnetWorkManagerAsyTask moaAcceptAsyTask = new PnetWorkManagerAsyTask(templateData, this);
              moaAcceptAsyTask.execute();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        break;
    }
  }

  /**
   * Sends one TemplateData to the service by overriding CommonBaseAsyTask's service and showView
   * hooks; service does the call and showView reports the outcome.
   */
  private class PnetWorkManagerAsyTask extends CommonBaseAsyTask {

    private TemplateData data = null;

    public PnetWorkManagerAsyTask(TemplateData templateData, Activity activity) {
      this.data = templateData;
      // Sets the activity field inherited from CommonBaseAsyTask.
      this.activity = activity;
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
      // A null response goes to the last branch. Success needs status to be exactly the String
      // "0"; a missing status, another string or a non-String value such as an Integer 0 goes to
      // the failure dialog.
      if (resultResponse != null) {
        Object status = resultResponse.getHashMap().get("status");
        if ("0".equals(status)) {
          // RECEPT is logged only after a success status, while TOUCH is logged each time the
          // screen is created.
          CommonActionRegisterAsyTask commonActionRegisterAsyTask = new CommonActionRegisterAsyTask();
          commonActionRegisterAsyTask.execute("", "RECEPT",
              "IDM_PDA_ANDROID_PNETWORK_BILLINFO", "");
          DialogUtil.displayWarning(PnetWorkManagerActivity.this, "系统提示", "受理操作成功！", false,
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
              });

        } else {
          DialogUtil.displayWarning(PnetWorkManagerActivity.this, "系统提示", "受理失败，状态返回错误！", false, null);
        }
      } else {
        DialogUtil.displayWarning(PnetWorkManagerActivity.this, "系统提示", "受理失败，响应对象为空！", false, null);
      }
    }

    @Override
    protected BaseWsResponse service(String... params) {
      // Passes the current user id as the caller and uses CommonWsResponseParser to build the
      // reply whose hash map showView reads for status.
      WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(data, Session.currUserVO.userId,
          new CommonWsResponseParser());
      BaseWsResponse response = wsCaller.invoke("moaBill_accept");
      return response;
    }
  }

  public void camera() {
    // Uses the user's mobile number first; only when it is null or empty does it fall back to the
    // SIM subscriber ID, which the platform withholds unless the app holds phone-state permission.
    String operateMachineIp = Session.currUserVO.mobilePhone;
    if (operateMachineIp == null || "".equals(operateMachineIp)) {
      TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
      operateMachineIp = tm.getSubscriberId();
    }

    Intent intent = new Intent(this, Camera.class);

    // The extra keys must match what Camera reads; the inline notes mark MainSn and actionType as
    // required.
    intent.putExtra("MainSn", moaMainSn);/* 主流水号必填 */
    intent.putExtra("actionType", "MOA_PHOTO");/* 上传图片的类型必填 */
    intent.putExtra("dealInfo", "拍照上传");/* 拍照信息 */
    intent.putExtra("UploadPhone", operateMachineIp); // 添加传递的号码

    startActivity(intent);
  }

  private void video() {
    // Audio gets only the serial, while Camera also gets an action type, a description and the
    // phone value.
    Intent intent = new Intent(this, Audio.class);
    intent.putExtra("MainSn", moaMainSn);
    startActivity(intent);
  }
}
