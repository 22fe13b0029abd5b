/*
 * Collects a customer signature on a drawing view, a single satisfaction rating from five
 * checkboxes, and a choice of which of five on-site service standards were met. On submit it saves
 * a screenshot of the signing container as a PNG named after the bill id. When the caller asked
 * for a returned path, it also sends that path, the rating code and the chosen items back through
 * setResult. onCreate reads the intent extras before initUI builds the views, and onClick handles
 * both the submit button and the rating checkboxes. The path from getSignFullPath is shared by the
 * preview reload, the screenshot save and the result.
 */
package com.dradatro.bill.commom.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.bnet.BnetBillMainDetailActivity;
import com.dradatro.bill.bnet.BnetBillVO;
import com.dradatro.bill.cusfault.activity.CusFaultBillDetails;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.open.activity.OpenBillDetails;
import com.dradatro.bill.open.activity.OpenBillList;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.statecosbill.open.activity.StateBillMainDetailActivity;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.sign.SignUtil;
import com.dradatro.framework.sign.SignView;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.StringUtil4Bill;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 签名界面
 *
 */
public class SignActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * signMain holds signView, and invalidateLayout swaps signView for a fresh one after every
	 * successful save.
	 */
	LinearLayout signMain;// 签名画板
	SignView signView;
	CheckBox check1;
	CheckBox check2;
	CheckBox check3;
	CheckBox check4;
	CheckBox check5;
	Button submitBtn;// 保存按钮
	/**
	 * When false, submit still saves the image but neither sets a result nor finishes the
	 * activity.
	 */
	boolean isReturnImagePath = false;// 是否返回签名图片路径
	boolean isShowLastImage = false;// 是否显示上次签名
	String billId = "";
	String billMainSn = "" ; //订单主表的标识字段
	/**
	 * The five rating boxes in display order; onClick keeps at most one of them checked.
	 */
	List<CheckBox> checkboxs = new ArrayList<CheckBox>();
	private Button fiveServiceCodesChooseBtn;  // 装维现场服务五项规范
	/**
	 * Refilled each time the dialog opens and emptied after a confirm, so it only refers to the
	 * current dialog's boxes.
	 */
	private List<CheckBox> fiveCheckBoxs = new ArrayList<CheckBox>(); 
	/**
	 * Collects the 1-based indices of ticked dialog boxes, each followed by a comma, and is reset
	 * after every confirm.
	 */
	private StringBuffer chooseBuffer = new StringBuffer();
	private ImageView view1 ;
	private ImageView view2 ;
	private ImageView view3 ;
	private ImageView view4 ;
	private ImageView view5 ;
	/**
	 * Chooses both the bill-number label text and the target activity and extras of the returned
	 * Intent.
	 */
	String billType = ""; // 上个页面传入的订单类型：IDB_SVR_TEL97、IDB_SVR_USR、IDB_SVR_BNET、IDB_SVR_STATECOS_OPEN
	String sourceStr = ""; // 上个页面的调用来源
	private String satisfydegree;  // 满意度编码
	private OpenBillVO openBillVO ; // 普通开单bean
	private CusFaultBillVO cusfaultBillVO ; // 故障处理bean
	private BnetBillVO bnetBillVO ; // 政企bean
	private StateOpenBillVO stateOpenBillVO;
	/**
	 * Assigned only when a confirm has at least one ticked box, and null until then.
	 */
	private String chooseStr;  // 存储用户选择的服务项
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GlobalInfo.getResourceId("sys_sign", "layout")); //sys_sign
		setModuleTitle(GlobalInfo.getResourceId("sys_sign_title", "string"), false);
		isReturnImagePath = getIntent().getBooleanExtra("returnImagePath", false);
		isShowLastImage = getIntent().getBooleanExtra("isShowLastImage", false);
		// getStringExtra returns null for an absent key, so billId, billMainSn, sourceStr and
		// billType may be null here.
		billId = getIntent().getStringExtra("billId");
		billMainSn = getIntent().getStringExtra("billMainSn");  //订单主表标识
		
		sourceStr = getIntent().getStringExtra("sourceStr"); 
		billType = getIntent().getStringExtra("billType");  //订单类型
		
		// Only the VO that matches billType is put into the result, and the others may be null.
		openBillVO = (OpenBillVO) getIntent().getSerializableExtra("billVO");
		cusfaultBillVO = (CusFaultBillVO) getIntent().getSerializableExtra("cusfaultBillVO");  
		bnetBillVO = (BnetBillVO) getIntent().getSerializableExtra("bnetBillVO");  
		stateOpenBillVO = (StateOpenBillVO) getIntent().getSerializableExtra("stateOpenBillVO");  
		
		// Must run after the extras are read, because initUI depends on isShowLastImage, billType
		// and billId.
		initUI();

	}

	
	

	@SuppressLint("ShowToast")
	private void initUI() {
		// Starts the pad from the image saved earlier at getSignFullPath, so a previous signature
		// is shown again.
		if (isShowLastImage) {
			signView = new SignView(this, SignUtil.getSign(getSignFullPath()));
		} else {
			signView = new SignView(this, (Bitmap) null);
		}
		signMain = (LinearLayout) findViewById(GlobalInfo.getResourceId("signMain", "id"));
		signMain.addView(signView);
		//签名界面编号名称按订单类型区分
		TextView textName = (TextView) findViewById(R.id.sign_bill_sn);
		TextView textValue = (TextView) findViewById(R.id.sign_bill_sn_value);
		// A billType that matches none of these branches leaves the layout's default label in
		// place.
		if("IDB_SVR_TEL97".equals(billType)){
			textName.setText("CRM编号：");
		}else if("IDB_SVR_USR".equals(billType)){
			textName.setText("故障工单编号：");
		}else if("IDB_SVR_BNET".equals(billType)){
			textName.setText("政企故障障碍号码：");
		}else if("IDB_SVR_STATECOS_OPEN".equals(billType)){
			textName.setText("政企新装订单编号：");
		}
		textValue.setText(billId);
		
		// 装维现场服务五项规范的查看便于显示
		view1 = (ImageView) findViewById(R.id.sign_five_serviceLights1);
		view2 = (ImageView) findViewById(R.id.sign_five_serviceLights2);
		view3 = (ImageView) findViewById(R.id.sign_five_serviceLights3);
		view4 = (ImageView) findViewById(R.id.sign_five_serviceLights4);
		view5 = (ImageView) findViewById(R.id.sign_five_serviceLights5);
		
	//  满意评价
		check1 = (CheckBox) findViewById(R.id.checkBox1);
		check2 = (CheckBox) findViewById(R.id.checkBox2);
		check3 = (CheckBox) findViewById(R.id.checkBox3);
		check4 = (CheckBox) findViewById(R.id.checkBox4);
		check5 = (CheckBox) findViewById(R.id.checkBox5);
		
		checkboxs.add(check1);
		checkboxs.add(check2);
		checkboxs.add(check3);
		checkboxs.add(check4);
		checkboxs.add(check5);
		
		// Routes rating clicks to onClick, which enforces the single selection.
		for (int i = 0; i < checkboxs.size(); i++) {
			checkboxs.get(i).setOnClickListener(this);
		}
		submitBtn = (Button) findViewById(GlobalInfo.getResourceId("sign$btn_submit", "id"));
		submitBtn.setOnClickListener(this);
		Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_clear", "string"), Toast.LENGTH_LONG).show();

		fiveServiceCodesChooseBtn = (Button) findViewById(R.id.five_serviceCodes_chooseBtn) ; 
		fiveServiceCodesChooseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 弹出装维现场服务五项规范选择框
				chooseFiveServiceCodes() ; 
			}

		});
	}

	// 弹出装维现场服务五项规范选择框
	private void chooseFiveServiceCodes() {
		// 丢弃之前未确认关闭的对话框中的选项
		fiveCheckBoxs.clear();
		CustomDialog formDialog = new CustomDialog(this, R.layout.sign_five_servicecodes);
		formDialog.setTitle("装维现场服务五项规范");
		View dialogView = formDialog.getView();

		CheckBox firstBox = (CheckBox) dialogView.findViewById(R.id.checkBox_1);
		fiveCheckBoxs.add(firstBox);
		CheckBox secondBox = (CheckBox) dialogView.findViewById(R.id.checkBox_2);
		fiveCheckBoxs.add(secondBox);
		CheckBox thridBox = (CheckBox) dialogView.findViewById(R.id.checkBox_3);
		fiveCheckBoxs.add(thridBox);
		CheckBox fourthBox = (CheckBox) dialogView.findViewById(R.id.checkBox_4);
		fiveCheckBoxs.add(fourthBox);
		CheckBox fiveBox = (CheckBox) dialogView.findViewById(R.id.checkBox_5);
		fiveCheckBoxs.add(fiveBox);
		
		// Example: ticking boxes 1 and 3 fills the buffer with "1,3,", which is passed through
		// dealString before it is shown on the button and handed to changeView.
		formDialog.setPositiveButton(getString(R.string.define), new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 给checkbox赋值的方式
				for(int i =0 ;i < fiveCheckBoxs.size();i++){
					if(fiveCheckBoxs.get(i).isChecked()){
						chooseBuffer.append(i+1).append(",");
					}
				}
				// chooseBuffer is never null, so only the length test matters here, and zero means
				// nothing was ticked and all five lights turn red.
				if(chooseBuffer != null && chooseBuffer.length() > 0){
					// 获取到用户选择的值
					chooseStr = chooseBuffer.toString();
					chooseStr = StringUtil4Bill.dealString(chooseStr, ",");
					fiveServiceCodesChooseBtn.setText(chooseStr+"项执行规范");
					changeView(chooseStr);
				}else{
					fiveServiceCodesChooseBtn.setText("请选择");
					view1.setImageResource(R.drawable.sys_red);
					view2.setImageResource(R.drawable.sys_red);
					view3.setImageResource(R.drawable.sys_red);
					view4.setImageResource(R.drawable.sys_red);
					view5.setImageResource(R.drawable.sys_red);
				}
				// Without this reset the next confirm would append to the indices already
				// collected.
				chooseBuffer.setLength(0);
				fiveCheckBoxs.clear();
			}
		});
		// Cancel changes nothing, and stale boxes are dropped when the dialog is opened again.
		formDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
		formDialog.show();
	}

	/**
	 * Each light is tested by digit containment, which works because the indices are single digits
	 * from 1 to 5, so "1,3" turns lights 1 and 3 green and the rest red.
	 */
	private void changeView(String chooseStr) {
		// 用户是否选择了该项服务规范
		if(chooseStr.contains("1")){
			view1.setImageResource(R.drawable.sys_lightgreen);
		}else{
			view1.setImageResource(R.drawable.sys_red);
		}
		if(chooseStr.contains("2")){
			view2.setImageResource(R.drawable.sys_lightgreen);
		}else{
			view2.setImageResource(R.drawable.sys_red);
		}
		if(chooseStr.contains("3")){
			view3.setImageResource(R.drawable.sys_lightgreen);
		}else{
			view3.setImageResource(R.drawable.sys_red);
		}
		if(chooseStr.contains("4")){
			view4.setImageResource(R.drawable.sys_lightgreen);
		}else{
			view4.setImageResource(R.drawable.sys_red);
		}
		if(chooseStr.contains("5")){
			view5.setImageResource(R.drawable.sys_lightgreen);
		}else{
			view5.setImageResource(R.drawable.sys_red);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == submitBtn) {
			try {
				if(signView.isDrawed){   //判断是否进行了签名
					// The screenshot covers the whole sign_container view, not only signView.
					View view = findViewById(R.id.sign_container);
					takeScreenShot(view);// 截图并保存
					if (isReturnImagePath) {//判断是否需要返回截图
						//对满意评价的判断和存取编码
						  for (int k = 0; k < checkboxs.size(); k++) {  
			                  if (checkboxs.get(k).isChecked()) {  
			                	  String satisfydegreeName = checkboxs.get(k).getText().toString();
			                	satisfydegree = chooseSatisfydegree(satisfydegreeName);
			                  }  
						  }  
						  
						Intent intent = new Intent();
						Bundle bundle = new Bundle() ;
						
						// Each bill type uses its own target activity, VO key and bundle extra
						// name ("b", "bundle" or "billBundle"), and an unmatched type still
						// returns an Intent with no component set.
						if("IDB_SVR_TEL97".equals(billType)){
							if("OPENLIST".equalsIgnoreCase(sourceStr)){
								//来源为开单的订单列表
								intent.setClass(this, OpenBillList.class);
							}else{
								intent.setClass(this,OpenBillDetails.class);
							}
							bundle.putSerializable("billVO", openBillVO);  
							intent.putExtra("b", bundle);
							intent.putExtra("billType", "IDB_SVR_TEL97");
						}else if("IDB_SVR_USR".equals(billType)){
							intent.setClass(this, CusFaultBillDetails.class);
							bundle.putSerializable("cusfaultBillVO", cusfaultBillVO);  
							intent.putExtra("bundle", bundle);
							intent.putExtra("billType", "IDB_SVR_USR");
						}else if("IDB_SVR_BNET".equals(billType)){
							intent.setClass(this,BnetBillMainDetailActivity.class);
							bundle.putSerializable("bnetBillVO", bnetBillVO);  
							intent.putExtra("billBundle", bundle);
							intent.putExtra("billType", "IDB_SVR_BNET");
						}else if("IDB_SVR_STATECOS_OPEN".equals(billType)){
							intent.setClass(this,StateBillMainDetailActivity.class);
							bundle.putSerializable("billVO", stateOpenBillVO);  
							intent.putExtra("billBundle", bundle);
							intent.putExtra("billType", "IDB_SVR_STATECOS_OPEN");
						}
						
						intent.putExtra("signImagePath", getSignFullPath());
						intent.putExtra("billMainSnResult", billMainSn);
						intent.putExtra("satisfydegree", satisfydegree);
						intent.putExtra("chooseStr", chooseStr); // 用户选择的装维现场服务五项规范的具体项
						// The caller's result handling has to test for code 2013.
						this.setResult(2013, intent);
						this.finish();
						return;
					}
				}else{
					Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_no_signed", "string"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			// 满意评价只能单选
			for (int k = 0; k < checkboxs.size(); k++) {  
                if (v == checkboxs.get(k)) {  
                	checkboxs.get(k).setChecked(true);
                }else{
                	checkboxs.get(k).setChecked(false);
                }  
			}
		}
	}

	/**
	 * Reads the view's drawing cache as a bitmap and writes it as getSignName under
	 * getSignSavePath. It throws when saveSign reports failure and otherwise reloads the pad from
	 * the saved file.
	 */
	public void takeScreenShot(View view) throws Exception {
		// 开启cache
		view.setDrawingCacheEnabled(true);
		// 重置cache
		view.buildDrawingCache();

		// 获取当前View的bitmap
		Bitmap bitmap = view.getDrawingCache();
		if (!SignUtil.saveSign(bitmap, getSignName(), getSignSavePath())) {
			throw new Exception("Signature could not be saved");
		}
		invalidateLayout();
	}
	private void invalidateLayout() {
		// Does nothing when signView is null, and otherwise rebuilds the pad with the saved file
		// as its starting image.
		if (signView != null) {
			signView = null;
			signMain.removeAllViews();
			signView = new SignView(this, SignUtil.getSign(getSignFullPath()));
			signMain.addView(signView);
			signMain.invalidate();
		}
	}
	/**
	 * 签名名称
	 * 
	 * @return
	 */
	public String getSignName() {
		// Example: billId "A1" gives "sign_A1.png", and a null billId gives "sign_null.png", so
		// unrelated bills without ids would share one file.
		return "sign_" + billId + ".png";
	}

	/**
	 * 签名保存路径
	 * 
	 * @return
	 */
	public String getSignSavePath() {
		return SignUtil.SCREEN_SHOTS_LOCATION;
	}

	/**
	 * 签名图片全路径
	 * 
	 * @return
	 */
	public String getSignFullPath() {
		// The file name is appended to the absolute path of the directory returned by
		// createDirByState, so the save and the reload refer to the same file.
		File dir = FileUtils.createDirByState(getSignSavePath());
		return dir.getAbsolutePath() + File.separator + getSignName();
	}
	/**
	 * 将满意度选项转换成对应的编码
	 * @param satisfydegreeName 满意度名称
	 * @return
	 */
	public String chooseSatisfydegree(String satisfydegreeName) {
		// A label that matches none of the five texts yields an empty code rather than null.
		String satisfydegree = "";
		if ("非常满意".equals(satisfydegreeName)) {
			satisfydegree = "10";// 非常满意
		 } else if ("满意".equals(satisfydegreeName)) {
			satisfydegree = "11";// 满意
		} else if ("基本满意".equals(satisfydegreeName)) {
			satisfydegree = "12";// 基本满意
		} else if ("不满意".equals(satisfydegreeName)) {
			satisfydegree = "13";// 不满意
		} else if ("很不满意".equals(satisfydegreeName)) {
			satisfydegree = "14";// 很不满意
		}
		return satisfydegree;
	}
}
