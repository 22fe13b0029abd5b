/*
 * Queries broadband resource details for one account and shows them in a result table. initView
 * fills the account-type and local-network spinners from string arrays, and listeners keep the
 * selected positions in accountType, netId and resType. The query button checks these fields,
 * builds a QRY_ALLResource request and runs QueryCustAsyncTask. The task's showView hands a
 * successful ADSLResourceVO to the update hook that the click handler overrides. That hook stores
 * the result in adslResourceVO, which onStart uses to refill the table when the fragment starts
 * again.
 */
package com.dradatro.complex.multi.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.ADSLResParser;
import com.dradatro.complex.vo.ADSLResourceVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Description:宽带资源信息查询
 * </p>
 */
public class BillResourceQueryFragment extends Fragment{
	
	private Activity context;
	
	private EditText edt_usrAccount;// 帐号
	private Spinner sp_accountType,sp_nativeNetCode;//账号类型，本地网
	private Button bt_query;
	private List<String> accountTypes;//账号类型编码
	private String[] netIds;//本地网
	private String resType;//新旧资源标识 0新1旧
	/**
	 * Selected spinner positions, used as indexes into accountTypes and netIds; -1 means no
	 * selection and makes the query button refuse to send.
	 */
	private int accountType,netId;
	private TableLayout tl_result;
	private RadioGroup rg_resType;
	/**
	 * Last successful query result, kept so onStart can fill the result table again.
	 */
	private ADSLResourceVO adslResourceVO;
	
	@Override
	public void onStart(){
		super.onStart();
		// 如果包含资源信息，则回填
		if (null != adslResourceVO) {
			tl_result.setVisibility(View.VISIBLE);
			FormsUtils.BackfillForms(adslResourceVO,tl_result);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.complex_frag_adsl_resource_query, null);
		// The inflater's context is cast to Activity; it is used for resources, dialogs and as the
		// owner of the query task.
		context = (Activity) inflater.getContext();
		
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		edt_usrAccount=(EditText) view.findViewById(R.id.complex_adslres$edt_userAcct);
		sp_accountType=(Spinner) view.findViewById(R.id.complex_adslres$sp_accountType);
		sp_nativeNetCode=(Spinner) view.findViewById(R.id.complex_adslres$sp_nativeNetCode);
		rg_resType=(RadioGroup) view.findViewById(R.id.complex_adslres$group_resflag);
		bt_query=(Button) view.findViewById(R.id.complex_adslres$bt_query);
		tl_result=(TableLayout) view.findViewById(R.id.complex_adslres$detail_tl_container);
		tl_result.setVisibility(View.GONE);
		// Selections are reset each time the view is built, so the defaults below are always
		// applied.
		accountType = -1;
		netId = -1;
		resType="0";
		accountTypes = new ArrayList<String>();
		
		// 资源项格式为 "编码=名称"
		List<String> nameList = new ArrayList<String>();
		for(String item:context.getResources().getStringArray(R.array.adsl_res_account_type)){
			// Each item must contain '='. For an item "X=Y", code X goes to accountTypes and label
			// Y to nameList at the same index, so a spinner position maps straight to its code.
			accountTypes.add(item.split("=")[0]);
			nameList.add(item.split("=")[1]);
		}
		
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,  nameList);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_accountType.setAdapter(typeAdapter);
		sp_accountType.setPrompt("请选择号码类型");
		// Defaults the selection to the entry whose code is ADSL; if no entry has that code,
		// indexOf gives -1.
		accountType = accountType == -1 ? accountTypes.indexOf("ADSL") : accountType;
		sp_accountType.setSelection(accountType);
		sp_accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				accountType = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				accountType = -1;
			}
			
		});
		
		// The nativeNet labels and the nativeNetValue codes read below are parallel arrays:
		// spinner position i is sent as netIds[i].
		ArrayAdapter<String> nativeCodeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.nativeNet));
		nativeCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nativeNetCode.setAdapter(nativeCodeAdapter);
		sp_nativeNetCode.setPrompt("请选择本地网");
		

		
		String naticeNetId=Session.currUserVO.nativeNetId;
		netIds=context.getResources().getStringArray(R.array.nativeNetValue);
		if(netId > -1){
			sp_nativeNetCode.setSelection(netId);
		}
		// Preselects the network whose code equals the logged-in user's nativeNetId, which must
		// not be null; with no match netId keeps its earlier value.
		for(int i=0; i < netIds.length; i++){
			if(naticeNetId.equals(netIds[i])){
				sp_nativeNetCode.setSelection(i);
				netId = i;
			}
		}
		
		sp_nativeNetCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				netId = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				netId = -1;
			}
			
		});
		rg_resType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int arg1) {

				// Any other checked id leaves resType as it was.
				switch(group.getCheckedRadioButtonId()){
				case R.id.complex_adslres$radio_newres:
					resType = "0"; 
					break;
				case R.id.complex_adslres$radio_oldres:
					resType = "1";
					break;
				}
			
				
			}});
		
		bt_query.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Blocks the request unless an account is typed and both spinners report a
				// selection.
				if("".equals(edt_usrAccount.getText().toString())||netId==-1||accountType==-1||"".equals(resType)){
					DialogUtil.displayWarning(context, "系统信息", "查询条件不完整！", false, null);
					return;
				}
				TemplateData templateData = new TemplateData();
				templateData.putString("IfID", "QRY_ALLResource");
				templateData.putString("IfType", "1");
				templateData.putString("UserAcct", edt_usrAccount.getText().toString());
				templateData.putString("AreaCode", netIds[netId]);
				// The operator is the login name with an Android- prefix, e.g. login u1 gives
				// Android-u1.
				templateData.putString("operatorID","Android-"+ Session.currUserVO.loginName);
				templateData.putString("IF_NEW", resType);
				
				// The account-type code is sent here, not its label.
				templateData.putString("BUSI_TYPE", accountTypes.get(accountType));
				
				// The anonymous subclass overrides update, which showView calls only on a
				// successful reply.
				new QueryCustAsyncTask(context, templateData){

					@Override
					public void update(ADSLResourceVO vo) {
						// A null result warns of no data and leaves the table and the stored
						// result unchanged.
						if(vo == null)
							DialogUtil.displayWarn(context, "暂无数据", null);
						else{
							adslResourceVO = vo;
							tl_result.setVisibility(View.VISIBLE);
							FormsUtils.BackfillForms(adslResourceVO,tl_result);
						}
					}
				}.execute();
			}
			
		});
	}
	
	/**
	 * service makes the web-service call and showView reads its reply; the activity and proDialog
	 * fields come from CommonBaseAsyTask.
	 */
	private class QueryCustAsyncTask extends CommonBaseAsyTask{
		
		private TemplateData templateData;

		public QueryCustAsyncTask(Activity activity,TemplateData templateData) {
			this.activity = activity;
			this.templateData = templateData;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog.setLoadingName("系统正在查询宽带资源信息...");
		}

		/**
		 * 公共方法，用于成功和失败提示公用
		 */
		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			// A null or empty fault code means the call itself went through; ResponseStatus "0"
			// then marks a successful query, and any other status shows the reply's message.
			if (resultResponse.getFaultCode() == null
					|| "".equals(resultResponse.getFaultCode())) {// 认为是成功
				if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
					// Takes the parsed result from the reply map under the key adslResVO.
					ADSLResourceVO adslResourceVO = (ADSLResourceVO) resultResponse.getHashMap().get("adslResVO");
					update(adslResourceVO);
				} else {

					DialogUtil.displayWarning(activity, "系统提示", "查询失败！"
							+ resultResponse.getHashMap().get("message"), false,
							null);
				}
			} else {
				// A fault shows a fixed string resource instead of the fault details.
				int message = R.string.tip_cust_detail_fail_message;
				DialogUtil.displayWarning(activity, "系统信息", activity
						.getResources().getString(message), false, null);
			}
		}

		@Override
		protected BaseWsResponse service(String... params) {
			// The caller gets the request fields, the login name and an ADSLResParser, then
			// invokes the QRY_ALLResource operation.
			WsCaller<ADSLResourceVO> caller = new WsCaller<ADSLResourceVO>(
					templateData, Session.currUserVO.loginName,
					new ADSLResParser());
			BaseWsResponse response = caller.invoke("QRY_ALLResource");
			return response;
		}
		
		/**
		 * Empty hook; the query button overrides it to show the result.
		 */
		public void update(ADSLResourceVO vo){}
		
	}
}
