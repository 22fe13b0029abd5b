/*
 * Edits a customer's address and submits a one-step move order covering all of that customer's
 * movable products. onCreate reads the main product and the product list from the "b" bundle of
 * the starting intent. The address check button sends the chosen network, the typed address and a
 * product mask to OneBillAddressAsyncTask. onActivityResult copies a returned address into the
 * fields and into productInfVO. The submit button goes on only when productInfVO holds a
 * 24-character address id and a non-empty address; it then packs every product into one
 * '#'-separated string for AddrChgAsync.
 */
package com.dradatro.ne.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.service.AddrChgAsync;
import com.dradatro.ne.vo.ProductInfVO;

import java.util.ArrayList;

/**
 * 一键平移
 */

public class OneBillMoveActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText custName;
	private EditText addressId;
	private EditText address;
	private EditText proDesc;		//处理描述

	public  Spinner city3;
	private String  cityname3;
	private String  addressName;

	private ProductInfVO productInfVO;
	/**
	 * onActivityResult compares this with the result code, not the request code, before it reads a
	 * returned address.
	 */
	static final int ONEBILL_REQUEST = 168;  //判断地址的标志位
	
	private int acctype;//能移机的业务产品类型 0无， 1adsl 2itv 3adsl+itv 4phone  5phone+adsl 6phone+itv 7phone+adsl+itv
	
	private ArrayList<ProductInfVO> aList=new ArrayList<ProductInfVO>();
	
	@Override
	protected void onCreate(Bundle inData) {
		super.onCreate(inData);
		setContentView(R.layout.ne_onebill_move);
		setModuleTitle(R.string.OneBill_MoveName, false);
		
		// Both extras come from the same bundle under key "b". productInfVO supplies the customer
		// name and current address, and aList lists the products that are moved together.
		productInfVO = (ProductInfVO) this.getIntent().getBundleExtra("b").getSerializable("productInfVO");
		aList=(ArrayList<ProductInfVO>) this.getIntent().getBundleExtra("b").getSerializable("plist");//能进行移机的业务
		initViews();
	}

	private void initViews() {
		
		Button back = (Button) findViewById(R.id.sys$btn_return);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.sys$tv_title);
		title.setText("一键平移");
		
		custName		= (EditText) findViewById(R.id.onebill_custerName);
		custName.setText(productInfVO.getCustName());
		custName.setInputType(InputType.TYPE_NULL);
		custName.setGravity(Gravity.TOP);
		custName.setSingleLine(false);
		custName.setHorizontallyScrolling(false);
		
		//addressId
		addressId       = (EditText) findViewById(R.id.onebill_custAddressId);
		address         = (EditText) findViewById(R.id.onebill_address);
		proDesc			= (EditText) findViewById(R.id.oneBill_procDesc);

		//判断是否为标准地址
		if(productInfVO!=null&&productInfVO.getCustAddressId()!=null&&productInfVO.getCustAddressId().length()==24){
			addressId.setText(productInfVO.getCustAddressId());
			address.setText(productInfVO.getCustAddress());
		}else{
			productInfVO.setCustAddress("");
			productInfVO.setCustAddressId("");
		}
		// TYPE_NULL keeps the soft keyboard from editing the id, so it only changes through code
		// such as onActivityResult.
		addressId.setInputType(InputType.TYPE_NULL);
		addressId.setGravity(Gravity.TOP);
		addressId.setSingleLine(false);
		addressId.setHorizontallyScrolling(false);
		
		WindowManager wm =this.getWindowManager();
		final  int  width=wm.getDefaultDisplay().getWidth(); //获取屏幕宽度
		Log.i("屏幕宽度width", width+"");
		
		// This is the screen width minus 20 pixels; for example, 1080 gives 1060. Dividing by 1
		// leaves the width unchanged.
		address.setWidth(width/1-20);
		address.setPadding(20, 15, 20, 20);
		proDesc.setWidth(width/1-20);
		proDesc.setPadding(20, 15, 20, 20);
		proDesc.setCursorVisible(true);
		

		Button define	= (Button) findViewById(R.id.bill_open_feedback_define);
		Button cancel	= (Button) findViewById(R.id.bill_open_feedback_cancel);
		cancel.setOnClickListener(this);
		define.setOnClickListener(this);

		final Button check	= (Button) findViewById(R.id.oneBill_address_check);
		check.setOnClickListener(this);
		
		//设置按钮宽度为 屏幕两只分之一
		check.setWidth(width/2);
	
		//动态强行设置按钮宽度
		check.post(new Runnable() {
			// Runs after the button has been laid out and sets the half-screen width again (for
			// example, 540 on a 1080-pixel display) after the layout pass.
			@Override
			public void run() {
				int width1=check.getWidth();
				check.setWidth(width/2);
				
				Log.i("屏幕宽度width", width1+"");
				Log.i("屏幕宽度width 变化", check.getWidth()+"");
				
			}
		});

		final  Button  update	= (Button) findViewById(R.id.oneBill_address_update);
		update.setOnClickListener(this);
		update.setWidth(width/2);
		// Applies the same half-width again for the update button after its layout pass.
		update.post(new Runnable() {
			@Override
			public void run() {
				int width1=update.getWidth();
				update.setWidth(width/2);
				
				Log.i("屏幕宽度width", width1+"");
				Log.i("屏幕宽度width 变化", check.getWidth()+"");
				
			}
		});
		
		
		
		
		
		
		city3=(Spinner) findViewById(R.id.oneBill_move_nativeNet);
		final Contans c3=new Contans();
		ArrayAdapter<String> adapter3=c3.initCityCode(this);
        city3.setAdapter(adapter3);
        city3.setPrompt("请选择城市");
        city3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
			
			@Override
			public  void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Keeps the network code that the address check needs. While it is null the check
				// button only shows a warning.
				cityname3=c3.getCityCodeBySelectedIndex(OneBillMoveActivity.this, position);
			}
		});
	}
	/*
	 * 点击事件处理逻辑
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.sys$btn_return://返回
			this.finish();
			break;
		case R.id.bill_open_feedback_define://提交
			String addressStr=address.getText().toString();
			String remarkStr=proDesc.getText().toString();
			// Submit is allowed only for a standard address: a 24-character id and non-empty
			// address text on productInfVO, set either in initViews or by onActivityResult.
			if(productInfVO!=null&&productInfVO.getCustAddressId().length()==24&&!"".equals(productInfVO.getCustAddress())){//地址是标准地址
				if(TextUtils.isEmpty(addressStr)){
					DialogUtil.displayWarning(OneBillMoveActivity.this, "系统提示", "客户地址不能为空！", false, null);
				}else{
					if(aList!=null&&aList.size()>0){
						// Each product type sets its own bit: broadband 1, TV 2, phone 4. Their
						// sum, sent as nativeacctype, names the mix; for example, broadband plus
						// phone gives 5. A repeated type does not change the sum, because each
						// flag is assigned rather than added.
						int adsl=0,itv=0,phone=0;
						StringBuffer sbBuffer=new StringBuffer();
						for(int ii=0;ii<aList.size();ii++){
							ProductInfVO pVo =aList.get(ii);
							// Types are matched by exact string. Other types set no bit but still
							// get a record below.
							if(pVo.getProductType().equals("天翼宽带有线")){
								adsl=1;
							}else if(pVo.getProductType().equals("网络电视")){
								itv=2;
							}else if(pVo.getProductType().equals("普通电话")){
								phone=4;
							}
							
							// Each product yields one record of eleven comma-separated fields,
							// prefixed by '#'. Every record takes its address and address id from
							// productInfVO. The operator field joins the user name and the login
							// name with '|'.
							sbBuffer.append("#");
							sbBuffer.append(getParem(pVo.getAreaCode())).append(",");
							sbBuffer.append(getParem(pVo.getAccNbr())).append(",");
							sbBuffer.append(getParem(pVo.getProductId())).append(",");
							sbBuffer.append(getParem(pVo.getProductType())).append(",");
							sbBuffer.append(getParem(pVo.getCustName())).append(",");
							sbBuffer.append(getParem(productInfVO.getCustAddress())).append(",");
							sbBuffer.append(getParem(productInfVO.getCustAddressId())).append(",");
							sbBuffer.append(getParem(pVo.getDepProductId())).append(",");
							sbBuffer.append(getParem(pVo.getDepProductType())).append(",");
							sbBuffer.append(getParem(Session.currUserVO.userName+"|"+Session.currUserVO.loginName)).append(",");
							sbBuffer.append(getParem(remarkStr));
						}
						String inputString = sbBuffer.toString();
						// Drops the leading '#' so records are separated rather than prefixed; for
						// example, two products give "r1#r2". aList is non-empty here, so the
						// string has at least one character.
						inputString = inputString.substring(1,inputString.length());
						TemplateData checkTemplateData = new TemplateData();
						// The check payload carries the address id and the bit flags, and the data
						// payload carries the packed records; both go to AddrChgAsync.
						checkTemplateData.putString("AddrId", productInfVO.getCustAddressId());
						checkTemplateData.putString("nativeacctype", (adsl+itv+phone)+"");
						checkTemplateData.putString("adsl", adsl+"");
						checkTemplateData.putString("itv", itv+"");
						checkTemplateData.putString("phone", phone+"");
						
						TemplateData templateData = new TemplateData();
						templateData.putString("DataNumber", inputString);
						new AddrChgAsync(this,checkTemplateData,templateData).execute();
						
						
					}else{
						DialogUtil.displayWarning(OneBillMoveActivity.this, "系统提示", "获取到的产品信息为空，没法一键平移工单！", false, null);
					}
					
				}
			}else{
				DialogUtil.displayWarning(OneBillMoveActivity.this, "系统提示", "客户地址不是标准地址，不能平移工单！", false, null);
			}
			
			break;
		case R.id.bill_open_feedback_cancel:
			this.finish();
			break;
		//地址按钮 判断
		case R.id.oneBill_address_check:
			// Uses the same bit values as submit, computed again from aList for the address
			// lookup.
			int adsl=0,itv=0,phone=0;//0无， 1adsl 2itv 3adsl+itv 4phone  5phone+adsl 6phone+itv 7phone+adsl+itv
			// A network must be chosen first, then the address text must be non-empty; only then
			// does the lookup start.
			if(cityname3==null||"".equalsIgnoreCase(cityname3)){
				   DialogUtil.displayWarning(OneBillMoveActivity.this, "系统信息", "选择本地网！", false,null);
				}else{
					addressName = address.getText().toString();
					
					if(TextUtils.isEmpty(addressName)){
						DialogUtil.displayWarning(OneBillMoveActivity.this, "系统信息", "地址不能为空！", false, null);
					}else{

						// When aList is null or empty, all three flags stay 0 and the lookup still
						// runs.
						if(aList!=null&&aList.size()>0){
							for(int ii=0;ii<aList.size();ii++){
								ProductInfVO pVo =aList.get(ii);
								if(pVo.getProductType().equals("天翼宽带有线")){
									adsl=1;
								}else if(pVo.getProductType().equals("网络电视")){
									itv=2;
								}else if(pVo.getProductType().equals("普通电话")){
									phone=4;
								}
							
							}
							
						}
						
						
						
						TemplateData templateData = new TemplateData();
						templateData.putString("AreaCode", cityname3);
						templateData.putString("Address", addressName);
						templateData.putString("adsl", adsl+"");
						templateData.putString("itv", itv+"");
						templateData.putString("phone", phone+"");

						new OneBillAddressAsyncTask(OneBillMoveActivity.this,templateData).execute();
					}
				}
			break;
		case R.id.oneBill_address_update:
			// Clears only the visible text. productInfVO keeps its address, and submit then stops
			// at the empty-address warning until new text is entered.
			address.setText("");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The address comes from the serializable "proVO" in the "bun" bundle. A non-null result
		// updates both fields and productInfVO, so the submit check sees the new address.
		if (resultCode == ONEBILL_REQUEST) {
			ProductInfVO pro = (ProductInfVO) data.getBundleExtra("bun").getSerializable("proVO");
			if(pro!=null){
				addressId.setText(pro.getCustAddressId());
				address.setText(pro.getCustAddress());
				productInfVO.setCustAddress(pro.getCustAddress());
				productInfVO.setCustAddressId(pro.getCustAddressId());
			}else{
				Toast.makeText(OneBillMoveActivity.this, "地址为空", 10).show();
			}
			
		}
	}
	/**
	 * Replaces null or empty with a single space, so every field of a packed record holds a value
	 * between commas and each record keeps its eleven fields.
	 */
	public static String getParem(String p) {
		if (p == null || "".equals(p)) {
			return " ";
		} else {
			return p;
		}
	}
}
