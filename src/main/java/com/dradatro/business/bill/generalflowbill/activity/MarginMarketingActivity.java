/*
 * Collects a marginal-marketing customer's details, business type, area and optional photos on one
 * screen, and submits them through MarginalAsyTask. Validated field values and spinner choices
 * build up in the shared param map, and photos returned by a camera activity arrive in photoMap.
 * Both are handed to the task when Commit passes checkInputParam. onCreate must run initView
 * before initEvent and initData, because those two use the views it finds.
 */
package com.dradatro.business.bill.generalflowbill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.vo.SerializableMap;
import com.dradatro.business.bill.generalflowbill.bo.MarginalAsyTask;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.component.MyEditText;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarginMarketingActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener{

	private MyEditText customIdCard;
	private MyEditText customName;
	private MyEditText customTel;
	private MyEditText customTel2;
	private MyEditText customAddress;

	private Button commitBtn;
	private Button cancelBtn;
	
	private Spinner bList,areaList;
	private ArrayAdapter<String> typeListAdapter;
	private TextView title;
	private Button backBut;
    private Button queryBut;
    private ImageButton cameraBtn ;
    
	/**
	 * Form values that are sent as string parts. Entries put here stay for later submit attempts,
	 * because the map is never cleared.
	 */
	private  Map<String,Object> param;
	
	private List<DictionaryItemVO> typeList = null;
	private List<DictionaryItemVO> areaItemList = null;
    private List<String> showList,showAreaList;   
    
    /**
     * Photo files mapped to their per-photo data, filled from the first camera result only. It
     * stays null until a photo has been taken and is passed to the task as it is.
     */
    private Map<File,Map<String,Object>> photoMap;   
    
    /**
     * Replaced in initData by the acceptBillUrl preference (default: the string resource), so this initial value is never
     * used to post.
     */
    private String httpUrL="http://203.0.113.10:9080/ida40/margenal/acceptBill.jhtml";
    
    /**
     * Used as the businessCode request field, as the dictionary key for business types and as the
     * type extra sent to the camera activity.
     */
    final static String buinessCode="IDB_GF_SE";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marginal_layout);
		initView();
		initEvent();
		initData();
		// param is created after initData, and onItemSelected writes into it, so it must exist
		// before any spinner selection callback runs.
		param=new HashMap<String, Object>();
		 param.put("businessCode", buinessCode);
		 param.put("uploader", Session.currUserVO.userId);
	}
	
	private void initData(){
		httpUrL=GlobalInfo.getStringSharedPre("acceptBillUrl", this.getResources().getString(R.string.acceptBillUrl));
		typeList = BillUtil.getDicList(buinessCode, null);
		showList = new ArrayList<String>();
		showAreaList = new ArrayList<String>();
		 
		// A placeholder holding only the name "请选择" goes in at index 0 of both lists, so a spinner
		// position is also the index into typeList or areaItemList. The same instance is shared by
		// both lists, and its item value is not set.
		DictionaryItemVO v = new DictionaryItemVO();
        v.setItemName("请选择");
        typeList.add(0, v);
		for (DictionaryItemVO item : typeList) {
            showList.add(item.getItemName());
        }
		typeListAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, showList);
		typeListAdapter.setDropDownViewResource(R.layout.spinner_list);
		bList.setAdapter(typeListAdapter);
		
		areaItemList = BillUtil.getDicListByUser("IDD_MARGINAL_AREA", Session.currUserVO.nativeNetId);
		areaItemList.add(0, v);
		for (DictionaryItemVO item : areaItemList) {
			showAreaList.add(item.getItemName());
        }
		
		// The adapter field is reused for the area spinner, while the business-type spinner keeps
		// its own reference to the first adapter.
		typeListAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, showAreaList);
		typeListAdapter.setDropDownViewResource(R.layout.spinner_list);
		areaList.setAdapter(typeListAdapter);
		
	}
	private void initEvent(){
		commitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		bList.setOnItemSelectedListener(this);
		areaList.setOnItemSelectedListener(this);
		cameraBtn.setOnClickListener(this);
	}
	private void initView(){
		bList=(Spinner) findViewById(R.id.business_type);
		areaList=(Spinner) findViewById(R.id.area);
		customIdCard=(MyEditText) findViewById(R.id.custom_idcard);
		customName=(MyEditText) findViewById(R.id.custom_name);
		customTel=(MyEditText) findViewById(R.id.custom_tel1);
		customTel2=(MyEditText)findViewById(R.id.custom_tel2);
		customAddress=(MyEditText) findViewById(R.id.custom_address);
		commitBtn=(Button) findViewById(R.id.btn_Commit);
		cancelBtn=(Button) findViewById(R.id.btn_Cancel);
		cameraBtn = (ImageButton) findViewById(R.id.takephoto);
		
		backBut=(Button) findViewById(R.id.com$backButton);
        queryBut=(Button) findViewById(R.id.com$queryButton);
        title=(TextView) findViewById(R.id.com$tv_title);
        backBut.setVisibility(View.GONE);
        queryBut.setVisibility(View.GONE);
        title.setText("边际营销");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.takephoto:
			camera();
			break;
		case R.id.btn_Commit:
			// The task starts only when every check passes, and photoMap may still be null if no
			// photo was taken.
			if(checkInputParam() == 0){
				new MarginalAsyTask(httpUrL, param, photoMap, this).execute();
			}
			break;
		case R.id.btn_Cancel:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 校验参数必填非空以及长度
	 * */
	private int checkInputParam() {
		// Returns 0 only when all checks pass, otherwise 1. Fields are checked in nesting order
		// (name, ID card, phone, address, then the optional second phone), and checking stops at
		// the first failure, whose error view is shown. For example, a valid name with an empty ID
		// card shows only the ID card error and leaves phone and address unchecked. ID card and
		// phone must also return true from getTexgBoolean.
		int result=1;
		//客户姓名验证 必填
			if(customName.getTextValue().length()==0){
				customName.setVisible(View.VISIBLE);
			}else{
				customName.setVisible(View.GONE);
				param.put("customName", customName.getTextValue());
				if(customIdCard.getTextValue().length()!=0&&customIdCard.getTexgBoolean()){
					customIdCard.setVisible(View.GONE);
					param.put("idCard", customIdCard.getTextValue());
					if(customTel.getTextValue().length()!=0&&customTel.getTexgBoolean()){
						customTel.setVisible(View.GONE);
						param.put("telPhone", customTel.getTextValue());
						if(customAddress.getTextValue().length()==0){
							customAddress.setVisible(View.VISIBLE);
						}else{
							customAddress.setVisible(View.GONE);
							param.put("address", customAddress.getTextValue());
							// The second phone is optional. If it is left empty it is skipped, but
							// a filled-in value that fails getTexgBoolean returns 1 before result
							// is set to 0.
							if(customTel2.getTextValue().length()>0){
								if(customTel2.getTexgBoolean()){
									customTel2.setVisible(View.GONE);
									param.put("alertnatePhone", customTel2.getTextValue());
								}else{
									customTel2.setVisible(View.VISIBLE);
									return result;
								}
							}
							result=0;
						}
					}else{
						customTel.setVisible(View.VISIBLE);
					}
				}else{
					customIdCard.setVisible(View.VISIBLE);
				}
			}
			
		return result;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Maps the spinner position back to its dictionary item's value: the business type goes to
		// businessType and the area goes to bureauId. Position 0 stores the placeholder's unset
		// value.
		switch (parent.getId()) {
		case R.id.business_type:
			param.put("businessType", typeList.get(position).getItemValue());
			break;
		case R.id.area:
			param.put("bureauId", areaItemList.get(position).getItemValue());
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
    /**
     * Opens TakePhotoActivity unless the sys_camera_switch preference is false, in which case it
     * opens SystemCameraActivity. The request code is 1.
     */
    private void camera() {
        Intent intent = new Intent();
        intent.putExtra("type", buinessCode);
        intent.putExtra("isNeedUploadNow", "Y");
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            intent.setClass(this,TakePhotoActivity.class);
        } else {
            intent.setClass(this, SystemCameraActivity.class);
        }
        startActivityForResult(intent, 1);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. Only result code 1 is handled, and that branch
        // expects a "param" extra holding a SerializableMap of photo files.
        switch (resultCode) {
        case 1:
        	Bundle bundle = data.getExtras();
        	@SuppressWarnings("unchecked")
			SerializableMap<File,Map<String,Object>> resultMap = (SerializableMap<File,Map<String,Object>>)bundle.get("param");
        	// Only the first batch of photos and its remark are kept, and later camera results are
        	// ignored while photoMap is set. A missing remark is sent as an empty string.
        	if(photoMap == null){
        		photoMap = resultMap.getMap();
        		param.put("remark",bundle.get("remark")==null?"" : bundle.get("remark"));
        	}
            break;
        default:
            break;
        }
    }

	/**
	 * Clears the five text fields only, and leaves the spinner choices, param and photoMap as they
	 * are.
	 */
	public void clearInputInfo(){
		customAddress.clearText();
		customTel2.clearText();
		customName.clearText();
		customIdCard.clearText();
		customTel.clearText();
	}

}
