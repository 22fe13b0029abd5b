/*
 * Lets the worker pick extra materials and returns them to the calling screen. The list starts as
 * the "otherPageMatList" extra and can be replaced by a server search run in
 * GetSZMatStockByMaterialAsyncTask. isSelectMatMap is passed to each list adapter and read on
 * save. Saving turns its positions into MaterialVO objects and returns them as "returnAddMatList"
 * with RESULT_OK.
 */
package com.dradatro.business.bill.openbill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.bill.material.service.SzSelectMatByIdService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.bo.WorkFlowAddOtherMatAdapt;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 移动新增领用配件界面
 * 
 */
public class WorkFlowAddOtherMat extends BaseActivity implements View.OnClickListener {
	
	EditText searchEt;//配件查询框
	ListView addMat_lstView;
	
	/**
	 * The list currently on screen; positions in isSelectMatMap index into it.
	 */
	ArrayList<MaterialVO> returnMatList;
	HashMap<Integer, Boolean> isSelectMatMap;// 每个配件是否被选中的标记
	ArrayList<MaterialVO> selectMatList;//保存被点多选中的配件
	private final String DICTIONARYCODE = "IDD_MAT_COMMONUSE";

	/**
	 * The map must exist before the adapter is built, since the adapter receives it. With no
	 * incoming list the view stays empty and returnMatList stays null, so Save does nothing until
	 * a search succeeds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sz_bill_worked_addothermat_main);
		initUI();
		
		isSelectMatMap = new HashMap<Integer, Boolean>();
		returnMatList = (ArrayList<MaterialVO>) getIntent().getSerializableExtra("otherPageMatList");
		if(returnMatList != null && returnMatList.size() > 0)
		{
			addMat_lstView.setAdapter(new WorkFlowAddOtherMatAdapt(this,returnMatList,isSelectMatMap));
		}
	}

	public void initUI() {
		
		addMat_lstView = (ListView) findViewById(R.id.worked_addMatConsumable$ls);
		Button addMatBtn = (Button) findViewById(R.id.worked_addMat_Save$btn);//保存
		
		ImageButton searchCurrentMat = (ImageButton) findViewById(R.id.worked_addMat_Search$btn);//查询配件
		searchEt = (EditText) findViewById(R.id.worked_addMat_Search$et);//查询配件
		
		addMatBtn.setOnClickListener(this);
		searchCurrentMat.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.worked_addMat_Search$btn:
			// The keyword is sent exactly as typed, empty text included.
			searchCurrentMat(searchEt.getText().toString());
			break;
		case R.id.worked_addMat_Save$btn:
			if(returnMatList != null)
			{
				addMatToMainPage(returnMatList);
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each key in isSelectMatMap is read as a position in the current returnMatList. The keys are
	 * read in HashMap order, so the result is not sorted by position. After a search replaces the
	 * list, the map is cleared, so only positions ticked in the current list are read.
	 */
	private void addMatToMainPage(List<MaterialVO> returnMatList) {
		
		ArrayList<MaterialVO> selectMatList = new ArrayList<MaterialVO>();
		if(isSelectMatMap != null && isSelectMatMap.size() > 0)
		{
			for(@SuppressWarnings("rawtypes")
			Map.Entry entry: isSelectMatMap.entrySet()) {
				// Only the key is used and the Boolean value is never read, so any position
				// present in the map is returned.
				String key = entry.getKey().toString();
				int postion = Integer.parseInt(key);
				selectMatList.add(returnMatList.get(postion));
			}
		}
		// With nothing selected, an empty list is still returned with RESULT_OK.
		Intent intent = new Intent(this,OpenBillWorkFlowActivity.class);
		intent.putExtra("returnAddMatList",selectMatList);

		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}
	
	private void searchCurrentMat(String keyWord){
		new GetSZMatStockByMaterialAsyncTask(this,keyWord).execute((Bundle) null);
	}
	
	/**
	 * Runs the material search off the UI thread behind a non-cancelable loading dialog.
	 * onPreExecute creates the dialog that onPostExecute dismisses, relying on AsyncTask calling
	 * them in that order.
	 */
	public class GetSZMatStockByMaterialAsyncTask extends AsyncTask<Bundle, Void, BaseWsResponse> {
		int RESULT_CHECK = 100;
		Activity activity;
		String ID;
		private LoadingDialog proDialog;

		public GetSZMatStockByMaterialAsyncTask(Activity activity,String id) {
			this.activity = activity;
			this.ID = id;
		}

		@Override
		protected BaseWsResponse doInBackground(Bundle... params) {
			SzSelectMatByIdService szCheckMatService = new SzSelectMatByIdService();
			BaseWsResponse returnMat = szCheckMatService.getSZMatStockByMaterial(ID);
			return returnMat;
		}

		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result);
			proDialog.dismiss();
			// An empty fault description means the call went through. The payload must then sit
			// under "selectMatByOrgIdMap" with status "200 Ok" (case ignored). A missing map
			// leaves status empty and gives the bad-data warning.
			if ((result.getFaultDesc()) == null || "".equals(result.getFaultDesc())) {
				String status = "";
				HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("selectMatByOrgIdMap");
				if (resultMap != null) {
					status = (String) resultMap.get("status");
				}

				if ("200 Ok".equalsIgnoreCase(status)) {
					ArrayList<MaterialVO> MatList = (ArrayList<MaterialVO>) resultMap.get("data_info");
					if(MatList != null && MatList.size() > 0){
					// Old positions would index the wrong rows of the new list, so the ticks are
					// cleared with it. An empty result keeps both the list and the ticks.
					returnMatList = MatList;
					isSelectMatMap.clear();
					addMat_lstView.setAdapter(new WorkFlowAddOtherMatAdapt(WorkFlowAddOtherMat.this,returnMatList,isSelectMatMap));
					}else{
						DialogUtil.displayWarning(activity, "系统信息", "查询不到材料信息", false, null);
					}
					
				} else {
					DialogUtil.displayWarning(activity, "系统信息", "服务器返回数据有误", false, null);
				}
			} else {
				// On a failed call, dismissing the warning closes the whole screen without setting
				// a result.
				DialogUtil.displayWarning(activity, "系统信息","调用查询接口失败,请检查网络", false, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						activity.finish();
						
					}
				});
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			proDialog = new LoadingDialog(activity);
			proDialog.setCancelable(false);
			proDialog.show();
			proDialog.setLoadingName("材料正在查询中,请稍后...");
		}
	}
}
