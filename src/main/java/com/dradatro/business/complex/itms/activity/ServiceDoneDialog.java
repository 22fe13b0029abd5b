/*
 * Builds and shows the service-issue query dialog. showAlterDialog inflates the layout through
 * AlertDialogUtils and fills the business-type and user-info-type spinners from ordered
 * label-to-code maps. It then either offers a region spinner (province-level user) or hides it
 * (city-level user). The confirm button's listener reads those spinners and the text field into a
 * string parameter map and passes it to an AlterDialogComAsyncTask backed by ServiceDoneService.
 * The listener uses fields that are assigned later in showAlterDialog; this works because clicks
 * are handled on the UI thread only after the method returns.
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
import com.dradatro.business.complex.itms.service.ServiceDoneService;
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
 * 
 * <p dec="业务下发查询信息弹出框">
 *
 */
public class ServiceDoneDialog implements
    IAlterDialog {
  private View searchView = null;
  private String loginName = null;
  private Spinner type;
  private Spinner bisType;
  private EditText etValue;
  private Spinner areaCode = null; // 选择所属区域
  /**
   * Maps region display name to region value, in resource-array order thanks to LinkedHashMap. It
   * is filled only for province-level users.
   */
  private Map<String, String> areaCodeMap = new LinkedHashMap<String, String>();
  private Activity context;
  private SelectArgsVO vo;
  /**
   * Maps the spinner label to the ServiceType code. At click time the code is looked up by the
   * selected item's text, so each label must match the spinner text exactly.
   */
  private Map<String, String> bisTypeMap = new LinkedHashMap<String, String>();
  private Map<String, String> typeMap = new LinkedHashMap<String, String>();
  private TextView nativenetidTextView = null;
  private String nativeNetCode = null; // 本地网编码
  /**
   * Set in showAlterDialog from the session's native net id. It decides whether the region spinner
   * or the session region is used.
   */
  private boolean isProvinceCompany = false; // 是否为省公司身份

  @Override
  public void showAlterDialog(Activity context, String loginName) {
    this.context = context;
    this.loginName = loginName;
    
    // The click code expects this view's tag to hold the Dialog, which it casts and hands to the
    // async task.
    searchView = AlertDialogUtils.alertTextDialog(context,
    		R.layout.compelex_servicedone_search, "业务下发 ", "确定",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            IAlterDialogBaseBo iBaseBo = new ServiceDoneService();
            
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("loginName", ServiceDoneDialog.this.loginName);
            String ServiceType = bisTypeMap.get(bisType.getSelectedItem().toString());
            paramsMap.put("ServiceType",ServiceType);//业务种类  
            
            String UserInfoType;
            // Device serial number (code "6") is sent as UserInfoType "2", with SearchType "2" and
            // DevSN set to the typed text. Every other type sends its own code, SearchType "1" and
            // a fixed DevSN string.
            if (typeMap.get(type.getSelectedItem().toString()).equals("6")) {
            	UserInfoType="2";
			} else {
				UserInfoType = typeMap.get(type.getSelectedItem().toString());
			}
            paramsMap.put("UserInfoType",UserInfoType );//用户信息类别
            
            
            if (typeMap.get(type.getSelectedItem().toString()).equals("6")) {
            	paramsMap.put("DevSN", etValue.getText().toString());
            	paramsMap.put("SearchType","2");
			} else {
				paramsMap.put("SearchType","1");
				 paramsMap.put("DevSN", "regaltec");
			}
            
          
          	String UserInfo;
          	String areaCode;
          	String nativenetIdText;
    			// Province users take the region value of the spinner's selected label, and city
    			// users take the session's native net code. Both are turned into an area code by
    			// getItmsAreaCode.
    			if (isProvinceCompany) { // 省公司身份
    				nativenetIdText = areaCodeMap.get(ServiceDoneDialog.this.areaCode.getSelectedItem()
    						.toString());
    				areaCode = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
    			} else { // 地市公司身份
    				nativenetIdText = nativeNetCode;
    				areaCode = NativeNetCodeUtils.getItmsAreaCode(nativenetIdText);
    			}
    			// For VOIP phone numbers (code "4") the area code is always prefixed. For example,
    			// area code A with input 12345678 sends A12345678.
    			if (typeMap.get(type.getSelectedItem().toString()).equals("4")) {
    				UserInfo=areaCode+ etValue.getText().toString();
    			} else {
    				UserInfo=etValue.getText().toString();
    			}
            
          paramsMap.put("UserInfo", UserInfo);//用户或其他属性信息值
          paramsMap.put("areaCode", areaCode);// 所属区域
          paramsMap.put("OperateType", "1");
		
			// The parameter map is built before this check. Empty input only shows a warning and
			// starts no request.
			if (TextUtils.isEmpty(etValue.getText().toString())) {
				  DialogUtil.displayWarning(context, "系统信息", "输入的参数不能为空",
		              false, null);
			}else {
				// Records the chosen type label and input in vo before the request starts.
				FillDataUtils.addUserInfoFive(type.getSelectedItem().toString(), vo,
						etValue.getText().toString());
				AlterDialogComAsyncTask asyncTask = new AlterDialogComAsyncTask((Dialog) searchView.getTag(),
						context, iBaseBo);
				asyncTask.execute(paramsMap);
			}
  
          }
        });
    
    etValue = (EditText) searchView.findViewById(R.id.complex$servicedone_et_searchvalue);
    bisType = (Spinner) searchView.findViewById(R.id.complex$servicedone_rg_ServiceType);//业务类型 
    bisTypeMap.put("所有业务", "0");
    bisTypeMap.put("上网", "10");
    bisTypeMap.put("IPTV多端口", "11");
    bisTypeMap.put("VOIP", "14");
    
    // SpinnerCreater returns the spinner to use, so the field is replaced with its result.
    SpinnerCreater scBis = new SpinnerCreater(context, bisType, bisTypeMap, true);
    bisType = scBis.onCreat();
    
    type = (Spinner) searchView.findViewById(R.id.complex_servicedone_rg_UserInfoType);//用户信息类别
    typeMap.put("用户宽带帐号", "1");
    typeMap.put("IPTV宽带帐号", "3");
    typeMap.put("VOIP业务电话号码", "4");
    typeMap.put("VOIP认证帐号", "5");
    typeMap.put("终端设备序列号", "6");
    
    SpinnerCreater sc = new SpinnerCreater(context, type, typeMap, true);
    type = sc.onCreat();
   
    // 获得本地网参数
    nativeNetCode = Session.currUserVO.nativeNetId;
    // 判断是否为省公司身份
    isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);
    if (isProvinceCompany) { // 省公司身份
      // 获得地市公司列表
      String[] nativenetNameArray = context.getResources().getStringArray(
          R.array.nativeNet);
      String[] nativenetValueArray = context.getResources().getStringArray(
          R.array.nativeNetValue);
      // Pairs names with values by index. The nativeNetValue array must have at least as many
      // entries as nativeNet.
      for (int i = 0; i < nativenetNameArray.length; i++) {
        areaCodeMap.put(nativenetNameArray[i], nativenetValueArray[i]);
      }
      areaCode = (Spinner) searchView
          .findViewById(R.id.complex$servicedone_search_sp_areaCode);
      SpinnerCreater sc1 = new SpinnerCreater(context, areaCode, areaCodeMap,
          true);
      areaCode = sc1.onCreat();
      areaCode.setPrompt("请选择所属地区");
      // Keeps vo's region index in step with the spinner.
      areaCode.setOnItemSelectedListener(new SelectLocalNetSpinner());
      // 从VO获取所选本地网，显示出来
      FillDataUtils.fillCurrLocalNet(areaCode, vo);
    } else { // 地市公司身份
      areaCode = (Spinner) searchView
          .findViewById(R.id.complex$servicedone_search_sp_areaCode);
      // City users do not choose a region: the spinner and its title are hidden, and the click
      // uses nativeNetCode.
      areaCode.setVisibility(View.GONE);
      nativenetidTextView = (TextView) searchView
          .findViewById(R.id.complex$servicedone_search_tv_areaCodetitle);
      nativenetidTextView.setVisibility(View.GONE);
    }
    
    // Prefills the input field from vo. This runs after areaCode is resolved for either branch.
    FillDataUtils.fillUserInfoFive(etValue, vo,areaCode);
  }

  // 选择不同项目或本地网
  private class SelectLocalNetSpinner implements
      android.widget.AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
        long id) {
      if (isProvinceCompany) { // 判断是否为省公司身份
        // 将选择信息写入vo
        FillDataUtils.addCurrLocalNet(vo, position);
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  }
  
}
