/*
 * Lets a user charge selected value-added service items against a broadband account. Startup
 * chains two web calls: a system-parameter lookup settles the internal code used to filter items,
 * and only after it replies does the item dictionary query run, drawing the matching entries as
 * rows of checkbox, name and editable amount. On the confirm button the account, the installing
 * flag and the checked rows are gathered into semicolon-joined fields, which the charge task reads
 * when it builds its request. A successful charge registers an action against the source work
 * order and closes the screen once its dialog is clicked.
 */
package com.dradatro.bill.commom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetSysParameterParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.commom.vo.SysParameter;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.SpinnerCreater;
import com.dradatro.utils.StringUtil4Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值服务收费
 *
 */
public class CommonSellAvrChargeActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Taken from the intent and used only when registering the action after a successful charge.
	 */
	private String 			regionId;
	private String 			srcMainSn;			//当前工单mainSn
    private EditText 		bloccustidET;		//宽带账号
    private Spinner			isServicedSpinner; 	//是否正在装机
	
	private Button         	cancel,define;
	private TableLayout 	tableLayout;
	/**
	 * These three are filled in onClick and read by the charge task's request, one entry per
	 * checked row separated by ";".
	 */
	private String 			promNum;			//收费项编码
	private String 			promName;			//收费项名称
	private String 			totalCost;			//收费总金额
	/**
	 * Intent extra; when non-empty it pre-fills the account field and locks it against editing.
	 */
	private String 			networkNum;
	private String 			chargeMethod;		//收费备注
	/**
	 * Holds "Y" or "N", mapped from the spinner label at submit time.
	 */
	private String			isServiced;			//是否正在装机
	/**
	 * Shorthand layout constants for the dynamically built table cells.
	 */
	private int WC = TableRow.LayoutParams.WRAP_CONTENT;
	private int FP = TableRow.LayoutParams.FILL_PARENT;
	/**
	 * Text size for the name column only; headers and amount fields use 13.
	 */
	private int size=12;
	private int color_title; //表格竖列title栏字体颜色
	private int color_value; //表格竖列value栏字体颜色
	/**
	 * The full, unfiltered item list from the dictionary query.
	 */
	private List<ItemInfoVO> itemVOList = new ArrayList<ItemInfoVO>();
	
	/**
	 * One pair per drawn item row: the checkbox, tagged with its ItemInfoVO, and its amount field;
	 * onClick walks it in table order.
	 */
	private List<KeyValue<CheckBox, EditText>> list = new ArrayList<KeyValue<CheckBox, EditText>>();
	/**
	 * Stays "01" unless the system parameter value contains the user's converted native net id;
	 * items whose internal code differs are not shown.
	 */
	private String internalCode = "01"; //跟据内网号判断使用哪个acode
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_common_sellsvr_charge);
		setModuleTitle(R.string.bill_sellsvr_charge, false);
		
        color_title = getResources().getColor(R.color.view_title);
        color_value = getResources().getColor(R.color.white);
		
		tableLayout = (TableLayout) findViewById(R.id.bill_common_sellsvr_charge_tablelayout);
		
		srcMainSn = getIntent().getStringExtra("mainSn");
		networkNum = getIntent().getStringExtra("networkNum");
		regionId=getIntent().getStringExtra("regionId");
        bloccustidET = (EditText) findViewById(R.id.bill_common_sellsvr_charge_bloccustid);
        
        // An account passed in from the work order cannot be changed by the user.
        if(!TextUtils.isEmpty(networkNum)){
        	bloccustidET.setText(networkNum);
        	bloccustidET.setFocusable(false);
        }
		
        isServicedSpinner = (Spinner) findViewById(R.id.bill_common_sellsvr_IsServiced_spinner);
		// The labels 是/否 are mapped to Y/N in onClick.
		new SpinnerCreater<>(this, isServicedSpinner,
				new String[]{"是","否"});

		define = (Button) findViewById(R.id.bill_common_sellsvr_charge_define);
		define.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.bill_common_sellsvr_charge_cancel);
		cancel.setOnClickListener(this);
		
		// The title bar's search button is restyled and serves as the submit button.
		Button searchBt = (Button) findViewById(R.id.sys_search);
		searchBt.setBackgroundResource(R.drawable.bill_comfirn);
		searchBt.setVisibility(View.VISIBLE);
		searchBt.setOnClickListener(this);
		
		Button return_bt = (Button) findViewById(R.id.sys$btn_return);
		return_bt.setOnClickListener(this);
			
		//根据系统参数判断内网号获取对应的acode
		new GetSysParameterAsyncTask(this).execute();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bill_common_sellsvr_charge_cancel:
				finish();
				break;
			case R.id.sys$btn_return:
				finish();
				break;
			case R.id.sys_search:
				// Checks run in order: empty account first, then no checked item; each shows a
				// warning and stops without calling the service.
				String bloccustid=bloccustidET.getText().toString();
				if(TextUtils.isEmpty(bloccustid)){
					DialogUtil.displayWarning(this, "系统提示", "请输入宽带账号！", false, null);
		         	break;
				}
				String selectItem=isServicedSpinner.getSelectedItem().toString();
				if("是".equals(selectItem)){
					isServiced="Y";
				}else if("否".equals(selectItem)){
					isServiced="N";
				}
				// Each builder gains one entry per checked row in the same order, so the Nth entry
				// of every string belongs to the same item.
				StringBuffer promNumSb =new StringBuffer();
				StringBuffer promNameSb =new StringBuffer();
				StringBuffer totalCostSb =new StringBuffer();
				int count = 0;
				for (int j = 0; j < list.size(); j++) {
					if(list.get(j).getKey().isChecked()){
						count ++;
						ItemInfoVO vo = (ItemInfoVO) list.get(j).getKey().getTag();
						promNumSb.append(vo.getItemCode()).append(";");
						promNameSb.append(vo.getItemValue()).append(";");
						// The amount text gets "00" appended as a string, so an entry of 15 is
						// sent as 1500 and an empty field as 00.
						totalCostSb.append(list.get(j).getValue().getText()+"00").append(";");
					}
				}
				if(count==0){
					DialogUtil.displayWarning(this, "系统提示", "请选择增值服务项！", false, null);
					break;
				}
				// The joined strings pass through dealString with the separator before being
				// stored in the fields the charge task reads.
				promNum = StringUtil4Bill.dealString(promNumSb.toString(),";");
				promName = StringUtil4Bill.dealString(promNameSb.toString(),";");
				totalCost = StringUtil4Bill.dealString(totalCostSb.toString(), ";"); 
				promNumSb.setLength(0);
				promNameSb.setLength(0);
				totalCostSb.setLength(0);
				// The account becomes params[0] in service and is sent as NetworkNum.
				new CommonSellAvrChargeAsyTask(this).execute(bloccustid);
				break;
		}
	}
	
	/**
	 * 动态增加表格组件（增值服务收费项目）
	 * @param chargeVOList
	 * @param tablelayout
	 */
	public void createSellAvrTable(List<ItemInfoVO> chargeVOList, TableLayout tablelayout){
		// Existing rows are removed from the highest index down to 0, so each removal does not
		// shift positions still to be visited.
		int count_row = tablelayout.getChildCount();
		
		for (int row_number=count_row; row_number>=0; row_number--) {  
	           tablelayout.removeView(tablelayout.getChildAt(row_number));  
	    }
		
		// Header row with three title cells, matching the checkbox, name and amount columns below.
		TableRow tb_title=new TableRow(this);
		TextView tv_checkbox_title=new TextView(this);
		tv_checkbox_title.setText("选项");
		tv_checkbox_title.setTextSize(13);
		tv_checkbox_title.setGravity(Gravity.CENTER);	
		tv_checkbox_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_checkbox_title.setBackgroundResource(R.drawable.shappe);
		tv_checkbox_title.setTextColor(color_title);
		tb_title.addView(tv_checkbox_title);

		TextView tv_value_title=new TextView(this);
		tv_value_title.setText("增值服务名称");
		tv_value_title.setTextSize(13);
		tv_value_title.setGravity(Gravity.CENTER);
		tv_value_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_value_title.setBackgroundResource(R.drawable.shappe);
		tv_value_title.setTextColor(color_title);
		tb_title.addView(tv_value_title);
		
		TextView tv_charge_title=new TextView(this);
		tv_charge_title.setText("收费(元)");
		tv_charge_title.setTextSize(13);
		tv_charge_title.setGravity(Gravity.CENTER);
		tv_charge_title.setLayoutParams(new LayoutParams(WC, FP));
		tv_charge_title.setBackgroundResource(R.drawable.shappe);
		tv_charge_title.setTextColor(color_title);
		tb_title.addView(tv_charge_title);
		
		tablelayout.addView(tb_title,new TableLayout.LayoutParams(FP,WC));
		
		for(int i=0; i<chargeVOList.size(); i++){
			TableRow tb=new TableRow(this);
			tb.setHorizontalGravity(Gravity.CENTER);
			
			CheckBox checkBox = new CheckBox(this);
			checkBox.setBackgroundResource(R.drawable.shappe);
			// The tag lets onClick recover the item code and name from a checked box.
			checkBox.setTag(chargeVOList.get(i));
			
			tb.addView(checkBox);
			
			TextView tv_value=new TextView(this);
			String value = chargeVOList.get(i).getItemValue();
			// Only non-empty names are trimmed, so a null value is passed through to setText.
			if(!TextUtils.isEmpty(value)){
				value = value.trim();
			}
			tv_value.setText(value);
			tv_value.setTextSize(size);
			tv_value.setGravity(Gravity.FILL_HORIZONTAL);
			tv_value.setGravity(Gravity.CENTER_VERTICAL);
			tv_value.setBackgroundResource(R.drawable.shappe);
			tv_value.setLayoutParams(new LayoutParams(WC, FP));
			tv_value.setTextColor(color_value);
			tb.addView(tv_value);
			
			EditText tv_charge=new EditText(this);
			// The amount starts as the item's description text and can be edited with a numeric
			// keyboard before submitting.
			tv_charge.setText(chargeVOList.get(i).getItemDesc());
			tv_charge.setTextSize(13);
			tv_charge.setInputType(InputType.TYPE_CLASS_NUMBER);
			tv_charge.setTextColor(color_value);
			tv_charge.setGravity(Gravity.CENTER);
			tv_charge.setBackgroundResource(R.drawable.shappe);
			tv_charge.setLayoutParams(new LayoutParams(WC, FP));
			tb.addView(tv_charge);

			tablelayout.addView(tb,new TableLayout.LayoutParams(FP,WC));
			
			list.add(new KeyValue<CheckBox, EditText>(checkBox, tv_charge));
		}	 
	}
	
	/**
	 * 增值服务收费异步类
	 * @ClassName: CommonSellAvrChargeAsyTask
	 */
	private class CommonSellAvrChargeAsyTask extends CommonBaseAsyTask {

		public CommonSellAvrChargeAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			// A status of "0" means success.
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				// Registers the SELLAVRCHARGE action for the source work order and region before
				// the dialog appears; the screen closes only when the dialog is clicked.
				new CommonActionRegisterAsyTask().execute(srcMainSn,"SELLAVRCHARGE","IDM_PDA_ANDROID_BILL_CUSFAULT",regionId);
				DialogUtil.displayWarning(activity, "系统提示", "收费成功！", false,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
				});
			} else {
				String errormessage = (String) resultResponse.getHashMap()
				.get("message");
				// The server message is appended by string concatenation, so a missing message
				// shows as "null".
				DialogUtil.displayWarning(activity, "系统提示", "收费失败！" + errormessage,
						false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("mainSn", srcMainSn);
			templateData.putString("NetworkNum", params[0]);
			templateData.putString("TotalCost", totalCost);
			templateData.putString("PromNum", promNum);
			templateData.putString("PromName", promName);
			templateData.putString("ChargeMethod", chargeMethod);
			// The operator name and caller id both come from the current session user.
			templateData.putString("userName", Session.currUserVO.userName);
			templateData.putString("IsServiced", isServiced);
			
			BaseWsResponse ws = new WsCaller<CommonWsResponseParser>(
					templateData, Session.currUserVO.userId,
					new CommonWsResponseParser()).invoke("common_addedserviceCharge");

			return ws;
		}
	}
	
	/**
	 * 获取增值服务收费项目信息
	 * @ClassName: GetSellAvrItemAsyTask
	 */
	private class GetSellAvrItemAsyTask extends CommonBaseAsyTask {

		public GetSellAvrItemAsyTask(Activity hostActivity) {
			this.activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
				// A null or empty list draws nothing and shows no warning.
				if (itemVOList != null && itemVOList.size() > 0) {
					List<ItemInfoVO> list = new ArrayList<ItemInfoVO>();
					for (int i = 0; i < itemVOList.size(); i++) {
						ItemInfoVO vo = itemVOList.get(i);
						if(vo != null){
							// Null entries are skipped; only items whose internal code equals
							// internalCode are kept, for example "01" when no parameter matched.
							if(internalCode.equals(vo.getInternalCode())){
								list.add(vo);
							}
						}
					}
					// 动态生成增值服务收费项目
					createSellAvrTable(list, tableLayout);
				}
			} else {
				// Default text, replaced by the server's message when one is returned.
				String errormessage = "增值服务内容查询失败，请查看字典‘IDD_SVR_USR_VALUEADDEDSERVICE’是否正确";
				if(resultResponse.getHashMap().get("message")!=null){
					errormessage = (String) resultResponse.getHashMap().get("message");
				}
				DialogUtil.displayWarning(activity, "系统提示", errormessage,false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Items come from this dictionary code.
			templateData.putString("DictionaryCode", "IDD_SVR_USR_VALUEADDEDSERVICE");
			BaseWsResponse ws = new WsCaller<GetItemInfoParser>(
					templateData, Session.currUserVO.userId,
					new GetItemInfoParser()).invoke("getItemInfo");

			return ws;
		}
	}
	
	private class GetSysParameterAsyncTask extends CommonBaseAsyTask {
		public GetSysParameterAsyncTask(Activity hostActivity) {
			activity = hostActivity;
		}

		@Override
		public void showView(BaseWsResponse resultResponse) {
			if ("0".equals(resultResponse.getHashMap().get("status"))) {
				SysParameter sysParameter = (SysParameter) resultResponse.getHashMap().get("parameter");
				if (sysParameter != null) {
					String parmeterValue = sysParameter.getParameterValue();
					// The converted native net id only needs to appear as a substring of the
					// parameter value to be adopted.
					String nativeNetId = CommonUtils.convertNativeNetIdToFirstLetterName(Session.currUserVO.nativeNetId);
					if (parmeterValue.contains(nativeNetId)) {
						internalCode = nativeNetId;
					}
				}
			} else {
				// On failure only a warning is shown and internalCode keeps its default.
				DialogUtil.displayWarning(activity, "系统提示", "获取系统参数“增值服务收费项名称”失败！", false, null);
			}
			// Runs after both success and failure, so the item query always follows the parameter
			// lookup.
			new GetSellAvrItemAsyTask(CommonSellAvrChargeActivity.this).execute();
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// The parameter is requested with an empty owner id.
			templateData.putString("OWNERID", "");
			templateData.putString("PARAMETERNAME","IDA30_VALUEADDEDSERVICECHARGE");
			BaseWsResponse ws = new WsCaller<GetSysParameterParser>(
					templateData, Session.currUserVO.userId,
					new GetSysParameterParser()).invoke("getSysParameter");
			return ws;
		}
	}
}
