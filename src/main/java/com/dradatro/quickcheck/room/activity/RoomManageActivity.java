/*
 * Shows the management screen for one room. It builds two menu groups, production and info query,
 * from the children of the menu passed in, and turns the code of a tapped item into either a
 * direct screen launch or a background web-service query. Each of the three nested task classes
 * runs a query in service and reads the resulting BaseWsResponse in showView. It then opens a
 * result screen with the data as intent extras, or shows a warning dialog. The job-plan path
 * combines two queries and filters jobs by their distance from the device before it picks a
 * detail, list or tab screen. The room, the menu and the device coordinates are read from the
 * launching intent into fields that the queries and the distance checks depend on.
 */
package com.dradatro.quickcheck.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.customview.AdapterForLinearLayout;
import com.dradatro.bill.common.customview.LinearLayoutForListView;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.room.activity.RoomPatrolActivity;
import com.dradatro.bill.room.activity.RoomPatrolDetails;
import com.dradatro.bill.room.service.GetTasksParser;
import com.dradatro.bill.room.vo.TaskInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.quickcheck.activity.QuickCheckDetailActivity;
import com.dradatro.quickcheck.activity.QuickCheckListActivity;
import com.dradatro.quickcheck.room.infoquery.activity.EquipmentList;
import com.dradatro.quickcheck.room.infoquery.activity.HisAlarmList;
import com.dradatro.quickcheck.room.infoquery.activity.HisFaultList;
import com.dradatro.quickcheck.room.infoquery.activity.HisInspectList;
import com.dradatro.quickcheck.room.infoquery.activity.HisPlanList;
import com.dradatro.quickcheck.room.infoquery.activity.REFPIACommonDetails;
import com.dradatro.quickcheck.room.service.GetInspectTemplateParser;
import com.dradatro.quickcheck.room.service.GetRoomExtListInfoParser;
import com.dradatro.quickcheck.room.vo.HisAlarmVO;
import com.dradatro.quickcheck.room.vo.HisFaultVO;
import com.dradatro.quickcheck.room.vo.HisInspectVO;
import com.dradatro.quickcheck.room.vo.HisPlanVO;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.InspectTemplateVO;
import com.dradatro.quickcheck.room.vo.RoomEquipVO;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;
import com.dradatro.quickcheck.service.GetQuickCheckListParser;
import com.dradatro.quickcheck.vo.JobInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机房管理主界面
 */
public class RoomManageActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * There are two menu groups, each a title plus a row container. All four views start hidden,
	 * and intData shows only the groups that the menu tree contains.
	 */
	private LinearLayoutForListView productionTypeLV,infoqueryTypeLV;
	private TextView productionTV,infoQueryTV;
	/**
	 * The room's net-equipment id, and for info queries also its code, keys every query. It must
	 * be non-null before any menu item is tapped, because gotoNewScreen reads it without a check.
	 */
	private RoomInfoVO roomInfoVO;
	/**
	 * Parent menu whose child menu codes decide which groups appear. When it is null, both groups
	 * stay hidden.
	 */
	private MenuVO menuVO;
	/**
	 * Device position, held as strings from the launching intent. Each distance check parses them
	 * with Double.valueOf, so they must hold decimal numbers whenever a job-plan result contains
	 * jobs with coordinates.
	 */
	private String latitude,longitude;
	
	/** 第一次进入执行方法 ***/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanage_main);

		roomInfoVO = (RoomInfoVO) getIntent().getSerializableExtra("roomInfoVO");
		menuVO=(MenuVO) getIntent().getSerializableExtra("menuVO");
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		
		productionTypeLV=(LinearLayoutForListView)findViewById(R.id.roommanage$production_type_lv_list);
		infoqueryTypeLV=(LinearLayoutForListView)findViewById(R.id.roommanage$infoquery_type_lv_list);
		
		productionTV=(TextView)findViewById(R.id.roommanage$production_title_tv);
		infoQueryTV=(TextView)findViewById(R.id.roommanage$infoquery_title_tv);
		
		// Hidden by default so that a group with no matching menu entry never shows an empty title
		// or list.
		productionTypeLV.setVisibility(View.GONE);
		infoqueryTypeLV.setVisibility(View.GONE);
		
		productionTV.setVisibility(View.GONE);
		infoQueryTV.setVisibility(View.GONE);
		
		Button btnReturn = (Button) findViewById(R.id.sys$btn_return);
		TextView tvTitle = (TextView) findViewById(R.id.sys$tv_title);
		tvTitle.setText("机房管理主界面");
		btnReturn.setOnClickListener(this);

		// Runs after menuVO is read and the views are found and hidden, because it uses both to
		// build the groups.
		intData();
		
	}
	
	/**
	 * 跳转各菜单功能页面
	 * @param titel
	 * @param code
	 */
	protected void gotoNewScreen(String titel, String code) {
		// A null or empty code does nothing.
		if(!TextUtils.isEmpty(code)){
			
			if("IDM_ANDROID_QUICK_PRODUCTION_ROOMENVIRONMENT".equals(code)
				||"IDM_ANDROID_QUICK_PRODUCTION_ROOMSAFETY".equals(code)
				||"IDM_ANDROID_QUICK_PRODUCTION_ROOMPROJECT".equals(code)){
				

				// The three inspection codes send the same login, inType and room id fields and
				// differ only in SearchType. The same type string is also given to the task, so
				// its parser and its result handling follow that type. For example, the
				// environment code sends and handles HJXJ.
				TemplateData templateData=new TemplateData();
				
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("inType", "1");
				templateData.putString("Value", roomInfoVO.getNetequipid());
				
				if("IDM_ANDROID_QUICK_PRODUCTION_ROOMENVIRONMENT".equals(code)){
					templateData.putString("SearchType", "HJXJ");
					new InspectTemplateQueryAsyncTask(this,templateData, titel,"HJXJ").execute();
				}else if("IDM_ANDROID_QUICK_PRODUCTION_ROOMSAFETY".equals(code)){
					templateData.putString("SearchType", "AQXJ");
					new InspectTemplateQueryAsyncTask(this,templateData, titel,"AQXJ").execute();
				}else if("IDM_ANDROID_QUICK_PRODUCTION_ROOMPROJECT".equals(code)){
					templateData.putString("SearchType", "GCGLXJ");
					new InspectTemplateQueryAsyncTask(this,templateData, titel,"GCGLXJ").execute();
				}
				
			}else if ("IDM_ANDROID_QUICK_PRODUCTION_JOBPLAN".equals(code)) {
				
				// 调用BS端接口，获取数据
				TemplateData templateData=new TemplateData();
				
				// The job-plan query asks for page 1 of Contans.PAGE_SIZE pending bills for the
				// room. A second TemplateData carries the room id for the personal patrol-task
				// query, and one task runs both so that showView can weigh the two results
				// together.
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("CurrPage", String.valueOf(1) );
				templateData.putString("PageSize", String.valueOf(Contans.PAGE_SIZE));
				templateData.putString("EquipCode", roomInfoVO.getNetequipid());
				
				TemplateData personalTasksTemplateData=new TemplateData();
				
				personalTasksTemplateData.putString("LoginName", Session.currUserVO.loginName);
				personalTasksTemplateData.putString("roomId", roomInfoVO.getNetequipid());
				
				new EquipInfoQueryAsyncTask(this,templateData,personalTasksTemplateData).execute();
				
			}else if("IDM_ANDROID_QUICK_PRODUCTION_ROOMRECTIFICATION".equals(code)){
				// Rectification uses the same template query with SearchType ZGXJ. Its result is
				// read as a list of inspect items rather than templates.
				TemplateData templateData=new TemplateData();
				
				templateData.putString("LoginName", Session.currUserVO.loginName);
				templateData.putString("inType", "1");
				templateData.putString("Value", roomInfoVO.getNetequipid());
				templateData.putString("SearchType", "ZGXJ");
				new InspectTemplateQueryAsyncTask(this,templateData, titel,"ZGXJ").execute();
			}else if ("IDM_ANDROID_QUICK_INFOQUERY_ROOMBASICINFO".equals(code)) {
				
				// Basic info needs no query: the room object that was passed in is forwarded to
				// the details screen.
				Intent intent = new Intent(this, REFPIACommonDetails.class);
				intent.putExtra("roomInfoVO", roomInfoVO);
				startActivity(intent);
			}
			else{
				
				// All remaining codes are info-list queries keyed by both room id and room code.
				// putList is called twice under PARAMETERINFO, once per parameter map. A code that
				// matches none of the five search types below builds this data but starts no task.
				TemplateData infoQueryTemplateData=new TemplateData();
				
				HashMap<String, String> parameterInfo = new HashMap<String, String>();
				parameterInfo.put("ParameterCode", "ROOMID");
				parameterInfo.put("ParameterValue", roomInfoVO.getNetequipid());
				infoQueryTemplateData.putList("PARAMETERINFO", parameterInfo);
				parameterInfo = new HashMap<String, String>();
				parameterInfo.put("ParameterCode", "ROOMCODE");
				parameterInfo.put("ParameterValue", roomInfoVO.getNetequipcode());
				infoQueryTemplateData.putList("PARAMETERINFO", parameterInfo);
				
				// Each code maps to one SearchType, and the same string goes to the task so that
				// its parser and showView use the matching list key. For example, EMLIST is read
				// from roomEquipList and HALIST from hisAlarmList.
				if ("IDM_ANDROID_QUICK_INFOQUERY_ROOMEQUIP".equals(code)) {
					infoQueryTemplateData.putString("SearchType", "EMLIST");
					new RoomExtListInfoQueryAsyncTask(this,infoQueryTemplateData, "EMLIST").execute();

				}else if("IDM_ANDROID_QUICK_INFOQUERY_ROOMFAULT".equals(code)){
					infoQueryTemplateData.putString("SearchType", "HFLIST");
					new RoomExtListInfoQueryAsyncTask(this,infoQueryTemplateData, "HFLIST").execute();
				}else if("IDM_ANDROID_QUICK_INFOQUERY_ROOMJOB".equals(code)){
					infoQueryTemplateData.putString("SearchType", "HPLIST");
					new RoomExtListInfoQueryAsyncTask(this,infoQueryTemplateData, "HPLIST").execute();
				}else if("IDM_ANDROID_QUICK_INFOQUERY_ROOMINSPECTION".equals(code)){
					infoQueryTemplateData.putString("SearchType", "HILIST");
					new RoomExtListInfoQueryAsyncTask(this,infoQueryTemplateData, "HILIST").execute();
				}else if("IDM_ANDROID_QUICK_INFOQUERY_ROOMALARM".equals(code)){
					infoQueryTemplateData.putString("SearchType", "HALIST");
					new RoomExtListInfoQueryAsyncTask(this,infoQueryTemplateData, "HALIST").execute();
				}
				

			}
		}
		
	}
	
	/**
	 * 初始化数据
	 */
	private void intData(){
		// Nothing is built unless a parent menu with a non-empty code was passed in. Only the
		// child codes IDM_ANDROID_QUICK_PRODUCTION and IDM_ANDROID_QUICK_INFOQUERY are recognised;
		// any other child menu is ignored.
		if(menuVO!=null){
			
			if(!TextUtils.isEmpty(menuVO.menuCode)){
				
				MenuBO menuBO=new MenuBO();
				
				List<MenuVO> typeList=menuBO.findChildren(menuVO.menuCode);
				
				if(typeList!=null && typeList.size()!=0){
					
					for(MenuVO powerVO:typeList){
						
						if("IDM_ANDROID_QUICK_PRODUCTION".equals(powerVO.menuCode)){//生产环节
							
							productionTV.setVisibility(View.VISIBLE);
							productionTV.setText(powerVO.menuName);
							
							// Grandchild menus become rows. A group that has a title but no
							// children shows the title while its row list stays hidden.
							List<MenuVO> itemMenuList=menuBO.findChildren(powerVO.menuCode);
							
							if(itemMenuList!=null && itemMenuList.size()>0){
								productionTypeLV.setVisibility(View.VISIBLE);
								
								// Each row is a map with a name, bound through the adapter's
								// single mapping into roommanage$type_tv_info, and a code, which
								// is kept only for the click handler.
								List<Map<String, Object>> productionList=new ArrayList<Map<String,Object>>();
								
								for(MenuVO itemVO:itemMenuList){
									Map<String, Object> productionMap=new HashMap<String, Object>();
									productionMap.put("name", itemVO.menuName);
									productionMap.put("code", itemVO.menuCode);
									productionList.add(productionMap);
								}
								
								final AdapterForLinearLayout productionAdapter = new AdapterForLinearLayout(RoomManageActivity.this, productionList, R.layout.roommanage_type_listitem, new String[] { "name"}, new int[]{R.id.roommanage$type_tv_info});
								
								// One listener on the container serves every row. The clicked
								// view's tag is parsed as the row index into the adapter data, so
								// rows must carry their position as a numeric tag; otherwise
								// parseInt throws NumberFormatException.
								productionTypeLV.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										String productionTitel=productionAdapter.get(Integer.parseInt(v.getTag().toString()), "name");
										String productionCode=productionAdapter.get(Integer.parseInt(v.getTag().toString()), "code");
										
										gotoNewScreen(productionTitel, productionCode);
									}
								});
								
								productionTypeLV.setAdapter(productionAdapter);
								
							}
							
						}else if("IDM_ANDROID_QUICK_INFOQUERY".equals(powerVO.menuCode)){//维护支撑信息查询
							
							infoQueryTV.setVisibility(View.VISIBLE);
							infoQueryTV.setText(powerVO.menuName);
							
							// Built the same way as the production group. Both groups share the
							// item layout and route through gotoNewScreen, so the code alone
							// decides what a tap does.
							List<MenuVO> itemMenuList=menuBO.findChildren(powerVO.menuCode);
							
							if(itemMenuList!=null && itemMenuList.size()>0){
								infoqueryTypeLV.setVisibility(View.VISIBLE);
								
								List<Map<String, Object>> infoqueryList=new ArrayList<Map<String,Object>>();
								
								for(MenuVO itemVO:itemMenuList){
									Map<String, Object> infoqueryMap=new HashMap<String, Object>();
									infoqueryMap.put("name", itemVO.menuName);
									infoqueryMap.put("code", itemVO.menuCode);
									infoqueryList.add(infoqueryMap);
								}
								
								final AdapterForLinearLayout infoqueryAdapter = new AdapterForLinearLayout(RoomManageActivity.this, infoqueryList, R.layout.roommanage_type_listitem, new String[] { "name"}, new int[]{R.id.roommanage$type_tv_info});
								infoqueryTypeLV.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										String infoQueryTitel=infoqueryAdapter.get(Integer.parseInt(v.getTag().toString()), "name");
										String infoQueryCode=infoqueryAdapter.get(Integer.parseInt(v.getTag().toString()), "code");
										
										gotoNewScreen(infoQueryTitel, infoQueryCode);
										
									}
								});
								
								infoqueryTypeLV.setAdapter(infoqueryAdapter);
								
							}
							
						}
					}
				}
			}
		}
		
	}
	
	/** 
	 * 按钮点击处理事件 
	 ***/
	@Override
	public void onClick(View v) {

		// Only the return button is handled, and it finishes this screen.
		switch (v.getId()) {
		case R.id.sys$btn_return:// --返回按钮

			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Runs the job-plan query and the personal patrol-task query together. From both results and
	 * the device's distance to each job, it decides whether to open a job detail, a job list, a
	 * patrol detail, a patrol list or the combined tab screen, or to show a warning.
	 */
	public class EquipInfoQueryAsyncTask extends CommonBaseAsyTask {
		
		private TemplateData templateData,personalTasksTemplateData;
		
		public EquipInfoQueryAsyncTask(Activity activity, TemplateData templateData,TemplateData personalTasksTemplateData) {
			// activity is inherited from CommonBaseAsyTask; every dialog and intent in this task
			// uses it as its context.
			this.activity = activity;
			this.templateData=templateData;
			this.personalTasksTemplateData=personalTasksTemplateData;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			proDialog.setLoadingName("正在获数据...");
			
		}
		
		/**
		 * 根据作业计划跳转的页面
		 * @param page
		 * @param tips 自定义提示信息
		 */
		private void AccordingToJob(Page<JobInfoVO> page,String tips){
			
			// Handles the job page alone, after the patrol side has failed or is empty. tips
			// carries the caller's reason and prefixes every message; it falls back to a default
			// when empty. A null page shows nothing.
			if (TextUtils.isEmpty(tips)) {
				tips="机房巡检没有待办巡检任务";
			}
			
			if (page != null) {
				
				// Result code 0 means the query succeeded. Any other or missing code shows the
				// generic failure message.
				if(page.getResultCode()!=null && "0".equals(page.getResultCode())){
					
					if(page.getTotalCount()==0){
						
						DialogUtil.displayWarning(activity, "系统信息", tips+"，作业计划没有待办任务!", false,null);
						
					}else if(page.getTotalCount()==1){
						
						// A single job opens only when it has latitude, longitude and error range,
						// and the device lies within errorRange of it. errorRange is compared
						// directly with a distance in metres. Example: a job 0.001 degrees of
						// latitude from the device with errorRange 200 is about 111.3195 m away,
						// so a toast appears and its detail opens.
						JobInfoVO jobInfoVO=page.getResult().get(0);
						
						if(!TextUtils.isEmpty(jobInfoVO.getLatitude()) && !TextUtils.isEmpty(jobInfoVO.getLongitude()) && !TextUtils.isEmpty(jobInfoVO.getErrorRange())){
							
							// Arguments are job longitude and job latitude, then device longitude
							// and latitude, matching distanceByLngLat's lng-then-lat order.
							double distanceNumber=distanceByLngLat(Double.valueOf(jobInfoVO.getLongitude()), Double.valueOf(jobInfoVO.getLatitude()), Double.valueOf(longitude), Double.valueOf(latitude));
							
							if (distanceNumber<=Double.valueOf(jobInfoVO.getErrorRange())) {
								
								Toast.makeText(activity, tips+"!", Toast.LENGTH_LONG).show();
								
								gotoCheckDetail(page);
							}else{
								
								DialogUtil.displayWarning(activity, "系统信息", tips+"，当前作业计划经纬度与网元/站址经纬度信息不符，请确认您的位置!", false,null);
							}
							
						}else {
							
							DialogUtil.displayWarning(activity, "系统信息", tips+"，当前作业计划经纬度或误差范围信息为空!", false,null);
						}
					}else{
						
						//根据位置过滤数据
	    				if(page.getTotalCount()!=1){
	    					
	    					//倒序遍历，避免移除元素后下标错位
	    					for (int i = page.getResult().size()-1;i>=0; i--) {
	    						
	    						// Walking from the end keeps the indexes of unvisited jobs valid
	    						// after a removal. A job is dropped when it lacks coordinates or
	    						// range, or lies outside its range, and totalCount drops with it
	    						// so the checks after the loop use the filtered count. Example: of
	    						// 3 jobs, one 500 m away with range 200 and one with no latitude
	    						// go, leaving totalCount 1.
	    						JobInfoVO jobInfoVO=page.getResult().get(i);
								
								if (!TextUtils.isEmpty(jobInfoVO.getLatitude()) && !TextUtils.isEmpty(jobInfoVO.getLongitude()) && !TextUtils.isEmpty(jobInfoVO.getErrorRange())) {
									
									double distanceNumber=distanceByLngLat(Double.valueOf(jobInfoVO.getLongitude()),Double.valueOf(jobInfoVO.getLatitude()), Double.valueOf(longitude), Double.valueOf(latitude));
									
									if (distanceNumber>Double.valueOf(jobInfoVO.getErrorRange())) {
										
										page.getResult().remove(i);
										page.setTotalCount(page.getTotalCount()-1);
									}
									
								} else {
									
									page.getResult().remove(i);
									page.setTotalCount(page.getTotalCount()-1);
								}
	    					}
	    					
	    					// With 0 jobs left, a location-mismatch warning is shown. With 1 left,
	    					// the remaining job at index 0 opens in detail. With more, the list
	    					// screen opens.
	    					if(page.getTotalCount()==0){
	    						
	    						DialogUtil.displayWarning(activity, "系统信息", tips+"，当前作业计划经纬度与网元/站址经纬度信息不符，请确认您的位置!", false,null);
	    						
	    					}else if(page.getTotalCount()==1){
	    						
	    						gotoCheckDetail(page);
	    					}else{
	    						
	    						gotoCheckList(page);
	    					}
	    				}
	    				
					}
					
				}else {//作业计划查询失败，或失败信息为空
					
					showNetworkDialog();
				}
			}
			
		}
		
		/**
		 * 跳转作业计划详情
		 * @param page
		 */
		private void gotoCheckDetail(Page<JobInfoVO> page){
			
			// Only the first job is passed. Callers reach this point only when a single job
			// remains at index 0.
			Intent intent = new Intent(this.activity, QuickCheckDetailActivity.class);
			
			intent.putExtra("jobInfoVO", (Serializable)page.getResult().get(0));
			
			startActivity(intent);
		}
		
		/**
		 * 跳转作业计划列表
		 * @param page
		 */
		private void gotoCheckList(Page<JobInfoVO> page){
			
			// The Page is flattened into separate extras (number, size, rows, count, result code,
			// results text) plus the room id. The cast needs the result list to be an ArrayList at
			// runtime, or it throws ClassCastException.
			Intent intent = new Intent(this.activity, QuickCheckListActivity.class);
			
			intent.putExtra("pageNo", page.getPageNo());
            intent.putExtra("pageSize", page.getPageSize());
            intent.putExtra("result", (ArrayList<JobInfoVO>)page.getResult());
            intent.putExtra("totalCount", page.getTotalCount());
            intent.putExtra("resultCode", page.getResultCode());
            intent.putExtra("results", page.getResults());
            intent.putExtra("EquipCode", roomInfoVO.getNetequipid());
			
			startActivity(intent);
		}
		
		/**
		 * 跳转机房巡检详情
		 * @param page
		 */
		private void gotoRoomPatrolDetail(Page<TaskInfoVO> page){
			
			// Unlike the job detail, the patrol task is wrapped in a Bundle under billVO, which is
			// itself stored under billBundle, so the receiving screen must unwrap both levels.
			Bundle bundle = new Bundle();
			
			bundle.putSerializable("billVO", (Serializable)page.getResult().get(0));
			
			Intent intent = new Intent();
			
			intent.putExtra("billBundle", bundle);
			
			intent.setClass(RoomManageActivity.this, RoomPatrolDetails.class);
			
			RoomManageActivity.this.startActivity(intent);
		}
		
		/**
		 * 跳转机房巡检列表
		 * @param page
		 */
		private void gotoRoomPatrolList(Page<TaskInfoVO> page){
			
			// Same flattening as gotoCheckList, applied to TaskInfoVO rows.
			Intent intent = new Intent(this.activity, RoomPatrolActivity.class);
			
			intent.putExtra("pageNo", page.getPageNo());
            intent.putExtra("pageSize", page.getPageSize());
            intent.putExtra("result", (ArrayList<TaskInfoVO>)page.getResult());
            intent.putExtra("totalCount", page.getTotalCount());
            intent.putExtra("resultCode", page.getResultCode());
            intent.putExtra("results", page.getResults());
            intent.putExtra("EquipCode", roomInfoVO.getNetequipid());
			
			startActivity(intent);
		}
		
		/**
		 * 显示失败信息
		 */
		private void showNetworkDialog() {
            int msgId;
            // A fixed string resource, shown for any non-zero or missing result code.
            msgId = R.string.tip_cust_detail_fail_message;

            DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(msgId), false, null);
        }
		
		/**
		 * 根据机房巡检计划跳转的页面
		 * @param page
		 * @param tips 自定义提示信息
		 */
		private void AccordingToTask(Page<TaskInfoVO> page,String tips){
			// Mirror of AccordingToJob for patrol tasks, used when the job side failed, is empty,
			// or was filtered out by location. tips says why and prefixes each warning. Unlike
			// AccordingToJob, a null page shows a failure warning.
			if (TextUtils.isEmpty(tips)) {
				tips="当前作业计划没有待办任务";
			}
			if (page == null) {
				//机房巡检查询不到或失败
				DialogUtil.displayWarning(activity, "系统信息", tips+"，机房巡检查询失败!", false,null);
			}else {
				
				if(page.getResultCode()!=null && "0".equals(page.getResultCode())){

					// 0 tasks gives a warning, 1 task opens the patrol detail, and more open the
					// patrol list. No location filter applies to patrol tasks.
					if (page.getTotalCount()==0){
						//结果为空
						DialogUtil.displayWarning(this.activity, "系统信息", tips+"，当前机房巡检没有待办巡检任务!", false, null);

					}else if(page.getTotalCount()==1){
						gotoRoomPatrolDetail(page);

					}else {
						gotoRoomPatrolList(page);
					}

				}else {//机房巡检查询失败，或失败信息为空

					showNetworkDialog();
				}
			}
			
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			// The personal-task response is carried inside the job response's hash map, where
			// service put it. The timeout warning appears only when both responses carry a
			// non-empty fault code; if just one failed, the other side can still drive navigation.
			if(resultResponse!=null){
				
				BaseWsResponse personalTasksResponse = (BaseWsResponse)resultResponse.getHashMap().get("personalTasksResponse");
				
				if (
						(resultResponse != null && resultResponse.getFaultCode() != null &&
							!"".equals(resultResponse.getFaultCode())) && (personalTasksResponse != null && 
								personalTasksResponse.getFaultCode() != null && !"".equals(personalTasksResponse.getFaultCode()))) {
					
					DialogUtil.displayWarning(activity, "系统信息", "获取失败！连接服务器超时，请确认网络和服务器是否可用！", false, null);
					
				}else{
					
					// Without a personal-task response only the job result matters. A fault shows
					// the timeout warning; otherwise the job page is handled with a tip saying the
					// patrol query failed.
					if (personalTasksResponse == null) {
						
						if (resultResponse != null && resultResponse.getFaultCode() != null &&
								!"".equals(resultResponse.getFaultCode())) {
							
							DialogUtil.displayWarning(activity, "系统信息", "获取失败！连接服务器超时，请确认网络和服务器是否可用！", false, null);
							
						}else{
							
							AccordingToJob((Page<JobInfoVO>)resultResponse.getHashMap().get("page"),"机房巡检查询失败");
							
						}
						
					} else {
						
						// Each response stores its parsed Page under the key page, and either page
						// may be null.
						Page<TaskInfoVO> taskTePage = (Page<TaskInfoVO>) personalTasksResponse.getHashMap().get("page");
						Page<JobInfoVO> jobPage = (Page<JobInfoVO>) resultResponse.getHashMap().get("page");
						
						String tips;
						
						// Neither side produced a parsed page, so one combined warning covers
						// both.
						if (taskTePage == null && jobPage == null) {
							//作业计划和机房待办巡检任务都失败或没有待办
							DialogUtil.displayWarning(this.activity, "系统信息", "没有作业计划待办任务和机房待办巡检任务！", false, null);

						}else{
							// When both sides succeed and are non-empty, the result heads toward
							// the tab screen, subject to the location check on jobs. A failed or
							// empty side hands off to the other side's handler with a tip
							// explaining why.
							if (taskTePage != null && taskTePage.getResultCode() != null && "0".equals(taskTePage.getResultCode()) && taskTePage.getTotalCount()!=0) {
								
								if (jobPage != null && jobPage.getResultCode() != null && "0".equals(jobPage.getResultCode()) && jobPage.getTotalCount()!=0) {
									
									//根据位置过滤数据
				    				if(jobPage.getTotalCount()!=1){
				    					
				    					//倒序遍历，避免移除元素后下标错位
				    					for (int i = jobPage.getResult().size()-1;i>=0; i--) {
				    						
				    						// Same backward distance filter as in AccordingToJob.
				    						// When no job survives, only the patrol tasks are
				    						// offered, with the location-mismatch tip.
				    						JobInfoVO jobInfoVO=jobPage.getResult().get(i);
											
											if (!TextUtils.isEmpty(jobInfoVO.getLatitude()) && !TextUtils.isEmpty(jobInfoVO.getLongitude()) && !TextUtils.isEmpty(jobInfoVO.getErrorRange())) {
												
												double distanceNumber=distanceByLngLat(Double.valueOf(jobInfoVO.getLongitude()),Double.valueOf(jobInfoVO.getLatitude()), Double.valueOf(longitude), Double.valueOf(latitude));
												
												if (distanceNumber>Double.valueOf(jobInfoVO.getErrorRange())) {
													
													jobPage.getResult().remove(i);
													jobPage.setTotalCount(jobPage.getTotalCount()-1);
												}
												
											} else {
												
												jobPage.getResult().remove(i);
												jobPage.setTotalCount(jobPage.getTotalCount()-1);
											}
				    					}
				    					
				    					if(jobPage.getTotalCount()==0){
				    						
				    						AccordingToTask(taskTePage,"当前作业计划经纬度与网元/站址经纬度信息不符，请确认您的位置");
				    						return;
				    						
				    					}else{
				    						
				        					// The surviving counts pick the tab mode, 1 or n for
				        					// each side. Example: 4 jobs filtered down to 2 plus 1
				        					// task give (n, 1), meaning a job list alongside a
				        					// single patrol detail.
				        					if(jobPage.getTotalCount()==1){
				        						if (taskTePage.getTotalCount()==1) {
				        							gotoMaintenancePlanTab("1","1",jobPage,taskTePage);
												}else{
													gotoMaintenancePlanTab("1","n",jobPage,taskTePage);
												}
				        					}else{
				        						if (taskTePage.getTotalCount()==1) {
				        							gotoMaintenancePlanTab("n","1",jobPage,taskTePage);
												}else{
													gotoMaintenancePlanTab("n","n",jobPage,taskTePage);
												}
				        					}
				    					}
				    				}else{
				    					
				    					// A single job is not filtered but checked directly. In
				    					// range, it goes to the tab screen; out of range or with
				    					// missing coordinates, control falls back to the patrol
				    					// tasks with a matching tip.
				    					JobInfoVO jobInfoVO=jobPage.getResult().get(0);
										
										if(!TextUtils.isEmpty(jobInfoVO.getLatitude()) && !TextUtils.isEmpty(jobInfoVO.getLongitude()) && !TextUtils.isEmpty(jobInfoVO.getErrorRange())){
											
											double distanceNumber=distanceByLngLat(Double.valueOf(jobInfoVO.getLongitude()), Double.valueOf(jobInfoVO.getLatitude()), Double.valueOf(longitude), Double.valueOf(latitude));
											
											if (distanceNumber<=Double.valueOf(jobInfoVO.getErrorRange())) {
												
												if (taskTePage.getTotalCount()==1) {
													gotoMaintenancePlanTab("1","1",jobPage,taskTePage);
												}else{
													gotoMaintenancePlanTab("1","n",jobPage,taskTePage);
												}
												
											}else{
												
												AccordingToTask(taskTePage,"当前作业计划经纬度与网元/站址经纬度信息不符，请确认您的位置");
											}
											
										}else {
											
											AccordingToTask(taskTePage,"当前作业计划经纬度或误差范围信息为空");
										}
				    				}
								}else{
									// Builds the tip for a failed or empty job side. A non-zero
									// code uses the server's results text when present; code 0,
									// here meaning zero jobs, says none are pending; a null page
									// or code says the query failed. The patrol tasks are then
									// handled with that tip.
									if (jobPage != null && jobPage.getResultCode() != null) {
										
										if (!"0".equals(jobPage.getResultCode())){
											
											if (TextUtils.isEmpty(jobPage.getResults())) {
												tips="作业计划待办任务查询失败";
											}else{
												tips="作业计划："+jobPage.getResults();
											}
										}else{
											tips="当前没有作业计划待办任务";
										}
									}else{
										tips="作业计划待办任务查询失败";
									}
									
									AccordingToTask(taskTePage,tips);
								}
							}else{
								
								// The same tip rules applied to the patrol side, after which the
								// job page is handled alone.
								if (taskTePage != null && taskTePage.getResultCode() != null) {
									
									if (!"0".equals(taskTePage.getResultCode())) {
										
										if (TextUtils.isEmpty(taskTePage.getResults())) {
											tips="机房巡检查询失败";
										}else{
											tips="机房巡检："+taskTePage.getResults();
										}
									}else{
										tips="当前没有机房待办巡检任务";
									}
								}else{
									tips="机房巡检查询失败";
								}
								
								AccordingToJob(jobPage,tips);
							}
							
						}
						
					}
					
				}
			}
		}
		
		/**
		 * 跳转作业计划与机房巡检Tab页面
		 * @param jobCount 1和n
		 * @param taskCount 1和n
		 * @param jobPage 
		 * @param taskPage
		 */
		private void gotoMaintenancePlanTab(String jobCount,String taskCount,Page<JobInfoVO> jobPage,Page<TaskInfoVO> taskPage){
			
			Intent intent = new Intent(this.activity, MaintenancePlanTab.class);
			
			// For the job side, jobCount 1 passes the single JobInfoVO and n passes the flattened
			// page under Job-prefixed keys. The task side does the same with taskCount and Task
			// prefixes, so both pages fit in one intent without key clashes. PlanActivityName and
			// RoomActivityName carry the class-name string for each case, and any other count
			// string adds no extras for that side.
			if ("1".equals(jobCount)) {
				intent.putExtra("PlanActivityName", "QuickCheckDetailActivity");
				intent.putExtra("jobInfoVO", (Serializable)jobPage.getResult().get(0));
			}else if("n".equals(jobCount)){
				
				intent.putExtra("PlanActivityName", "QuickCheckListActivity");
				intent.putExtra("JobPageNo", jobPage.getPageNo());
				intent.putExtra("JobPageSize", jobPage.getPageSize());
				intent.putExtra("JobResult", (ArrayList<JobInfoVO>)jobPage.getResult());
				intent.putExtra("JobTotalCount", jobPage.getTotalCount());
				intent.putExtra("JobResultCode", jobPage.getResultCode());
				intent.putExtra("JobResults", jobPage.getResults());
				intent.putExtra("EquipCode", roomInfoVO.getNetequipid());
				
			}
			
			if ("1".equals(taskCount)) {
				intent.putExtra("RoomActivityName", "RoomPatrolDetails");
				intent.putExtra("taskInfoVO", (Serializable)taskPage.getResult().get(0));
			}else if("n".equals(taskCount)){
				
				intent.putExtra("RoomActivityName", "RoomPatrolActivity");
				intent.putExtra("EquipCode", roomInfoVO.getNetequipid());
				intent.putExtra("TaskPageNo", taskPage.getPageNo());
				intent.putExtra("TaskPageSize", taskPage.getPageSize());
				intent.putExtra("TaskResult", (ArrayList<TaskInfoVO>)taskPage.getResult());
				intent.putExtra("TaskTotalCount", taskPage.getTotalCount());
				intent.putExtra("TaskResultCode", taskPage.getResultCode());
				intent.putExtra("TaskResults", taskPage.getResults());
				
			}
			
			startActivity(intent);
		}

		@Override  
		protected BaseWsResponse service(String... arg0) {
			// Pending bills are fetched first, then personal tasks. The second response is stored
			// in the first one's hash map under personalTasksResponse, so showView can read both
			// from one object.
			BaseWsResponse response = new WsCaller<>(
					templateData,
					Session.currUserVO.loginName,
					new GetQuickCheckListParser())
					.invoke("job_getEquipPendingBill");
			
			BaseWsResponse personalTasksResponse = new WsCaller<>(
					personalTasksTemplateData,
					Session.currUserVO.loginName,
					new GetTasksParser())
					.invoke("roompatrol_getPersonalTasks");
			
			response.getHashMap().put("personalTasksResponse", personalTasksResponse);
			
			return response;
		}
		
	}
	
	/**
	 * Fetches inspection templates for the room, or rectification inspect items for ZGXJ, and
	 * opens TemplateTypeActivity or SubItemActivity with them.
	 */
	public class InspectTemplateQueryAsyncTask extends CommonBaseAsyTask {
		
		/**
		 * inspectionType both configures the parser in service and selects which result key
		 * showView reads.
		 */
		private String title,inspectionType;
		
		private TemplateData templateData;
		
		public InspectTemplateQueryAsyncTask(Activity activity, TemplateData templateData,String title,String inspectionType) {
			this.activity = activity;
			this.templateData=templateData;
			this.title=title;
			this.inspectionType=inspectionType;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			proDialog.setLoadingName("正在获数据...");
			
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			// A non-empty fault code means the call itself failed. Otherwise status 0 means
			// success, and any other status shows the server's message; the +"" concatenation
			// turns the stored object into text for the dialog.
			if(resultResponse!=null && resultResponse.getFaultCode()!=null && !"".equals(resultResponse.getFaultCode())
					){// 接口调用异常
				
				DialogUtil.displayWarning(this.activity, "系统信息", "获取失败！连接服务器超时，请确认网络和服务器是否可用！", false, null);
				
			}else{
				
				if("0".equals(resultResponse.getHashMap().get("status"))){
					
					
					// ZGXJ reads totalCount, a numeric string parsed with Integer.parseInt, and
					// rectificaInspectList. A zero count and an empty or missing list both show
					// the same no-items warning.
					if ("ZGXJ".equals(inspectionType)) {
						
						int totalCount=Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
    					if (totalCount==0) {//结果为空

    						DialogUtil.displayWarning(this.activity, "系统信息", "当前没有整改巡检的子项任务!", false, null);

    					}else{
    						
    						List<InspectItemVO> rectificaInspectList=(List<InspectItemVO>) resultResponse.getHashMap().get("rectificaInspectList");
    						
    						if (rectificaInspectList!=null && rectificaInspectList.size()>0) {
    							
    							Intent intent=new Intent(RoomManageActivity.this, SubItemActivity.class);
    							
    							intent.putExtra("title", title);
    							
    							intent.putExtra("inspectType", inspectionType);
    							
    			            	intent.putExtra("roomInfoVO", roomInfoVO);
    							
    			            	intent.putExtra("inspectItemList",(Serializable) rectificaInspectList);
    			            	
    							startActivity(intent);
							} else {
								
								DialogUtil.displayWarning(this.activity, "系统信息", "当前没有整改巡检的子项任务!", false, null);
							}
    						
    					}
						
					}else{
						
						// Every other type expects inspectTemplateList. The title, the type and
						// the room travel with it to the template screen.
						@SuppressWarnings("unchecked")
						List<InspectTemplateVO> inspectTemplateList=(List<InspectTemplateVO>) resultResponse.getHashMap().get("inspectTemplateList");
						
						if (inspectTemplateList!=null && inspectTemplateList.size()>0) {
							
							Intent intent=new Intent(RoomManageActivity.this, TemplateTypeActivity.class);
							
							intent.putExtra("title", title);
							
							intent.putExtra("inspectType", inspectionType);
			            	
			            	intent.putExtra("roomInfoVO", roomInfoVO);
							
			            	intent.putExtra("inspectTemplateList",(Serializable) inspectTemplateList);
							
							startActivity(intent);
							
						}else {
							
							DialogUtil.displayWarning(this.activity, "系统信息", "没有对应的巡检模板!", false, null);
						}
					}
					
					
				}else{
					
					DialogUtil.displayWarning(this.activity, "系统信息", resultResponse.getHashMap().get("message")+"", false, null);
				}
			}
		}

		

		@Override 
		protected BaseWsResponse service(String... arg0) {
			BaseWsResponse response = new WsCaller<>(
					templateData,
					Session.currUserVO.loginName,
					new GetInspectTemplateParser(inspectionType))
					.invoke("room_inspectTemplateQuery");
			return response;
		}
		
		
	}
	
	/**
	 * Queries one kind of room info list, chosen by searchType, and opens the list screen that
	 * matches it.
	 */
	public class RoomExtListInfoQueryAsyncTask extends CommonBaseAsyTask {
		
		private TemplateData templateData;
		private String searchType;
		
		public RoomExtListInfoQueryAsyncTask(Activity activity, TemplateData templateData,String searchType) {
			this.activity = activity;
			this.templateData=templateData;
			this.searchType=searchType;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			proDialog.setLoadingName("正在获数据...");
			
		}
		
		@Override
		public void showView(BaseWsResponse resultResponse) {
			
			if(resultResponse!=null && resultResponse.getFaultCode()!=null && !"".equals(resultResponse.getFaultCode())
					){// 接口调用异常
				
				DialogUtil.displayWarning(this.activity, "系统信息", "获取失败！连接服务器超时，请确认网络和服务器是否可用！", false, null);
				
			}else{
				
				// Every search type follows the same pattern: parse totalCount, read its own list
				// key, then open its list screen with the search type (as inspectType), the room
				// and the list. A zero count or an empty list gives a type-specific warning, and a
				// status-0 result for an unrecognised search type does nothing.
				if("0".equals(resultResponse.getHashMap().get("status"))){
					
					if ("EMLIST".equals(searchType)) {
						
						// Integer.parseInt throws on a null or non-numeric totalCount, so the
						// parser must supply that value whenever status is 0.
						int totalCount=Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
    					if (totalCount==0) {//结果为空

    						DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房设备信息!", false, null);

    					}else{
    						
    						List<RoomEquipVO> roomEquipList=(List<RoomEquipVO>) resultResponse.getHashMap().get("roomEquipList");
    						
    						if (roomEquipList!=null && roomEquipList.size()>0) {
    							
    							Intent intent=new Intent(RoomManageActivity.this, EquipmentList.class);
    							
    							intent.putExtra("inspectType", searchType);
    			            	
    			            	intent.putExtra("roomInfoVO", roomInfoVO);
    							
    			            	intent.putExtra("roomEquipList",(Serializable) roomEquipList);
    			            	
    							startActivity(intent);
    							
    						}else {
    							
    							DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房设备信息!", false, null);
							}
    						
    					}
    					
					}else if("HFLIST".equals(searchType)){
						
						int totalCount=Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
    					if (totalCount==0) {//结果为空

    						DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史故障信息!", false, null);

    					}else{
    						
    						List<HisFaultVO> hisFaultList=(List<HisFaultVO>) resultResponse.getHashMap().get("hisFaultList");
    						
    						if (hisFaultList!=null && hisFaultList.size()>0) {
    							
    							Intent intent=new Intent(RoomManageActivity.this, HisFaultList.class);
    							
    							intent.putExtra("inspectType", searchType);
    			            	
    			            	intent.putExtra("roomInfoVO", roomInfoVO);
    							
    			            	intent.putExtra("hisFaultList",(Serializable) hisFaultList);
    			            	
    							startActivity(intent);
    							
    						}else {
    							
    							DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史故障信息!", false, null);
							}
    						
    					}
						
					}else if("HPLIST".equals(searchType)){
						
						int totalCount=Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
    					if (totalCount==0) {//结果为空

    						DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史作业计划信息!", false, null);

    					}else{
    						
    						List<HisPlanVO> hisPlanList=(List<HisPlanVO>) resultResponse.getHashMap().get("hisPlanList");
    						
    						if (hisPlanList!=null && hisPlanList.size()>0) {
    							
    							Intent intent=new Intent(RoomManageActivity.this, HisPlanList.class);
    							
    							intent.putExtra("inspectType", searchType);
    			            	
    			            	intent.putExtra("roomInfoVO", roomInfoVO);
    							
    			            	intent.putExtra("hisPlanList",(Serializable) hisPlanList);
    			            	
    							startActivity(intent);
    							
    						}else {
    							
    							DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史作业计划信息!", false, null);
							}
    						
    					}
    					
					}else if("HILIST".equals(searchType)){
						
						int totalCount=Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
    					if (totalCount==0) {//结果为空

    						DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史巡检信息!", false, null);

    					}else{
    						
    						List<HisInspectVO> hisInspectList=(List<HisInspectVO>) resultResponse.getHashMap().get("hisInspectList");
    						
    						if (hisInspectList!=null && hisInspectList.size()>0) {
    							
    							Intent intent=new Intent(RoomManageActivity.this, HisInspectList.class);
    							
    							intent.putExtra("inspectType", searchType);
    			            	
    			            	intent.putExtra("roomInfoVO", roomInfoVO);
    							
    			            	intent.putExtra("hisInspectList",(Serializable) hisInspectList);
    			            	
    							startActivity(intent);
    							
    						}else {
    							
    							DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史巡检信息!", false, null);
							}
    						
    					}
    					
					}else if("HALIST".equals(searchType)){
						
						int totalCount=Integer.parseInt((String) resultResponse.getHashMap().get("totalCount"));
    					if (totalCount==0) {//结果为空

    						DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史告警信息!", false, null);

    					}else{
    						
    						List<HisAlarmVO> hisAlarmList=(List<HisAlarmVO>) resultResponse.getHashMap().get("hisAlarmList");
    						
    						if (hisAlarmList!=null && hisAlarmList.size()>0) {
    							
    							Intent intent=new Intent(RoomManageActivity.this, HisAlarmList.class);
    							
    							intent.putExtra("inspectType", searchType);
    			            	
    			            	intent.putExtra("roomInfoVO", roomInfoVO);
    							
    			            	intent.putExtra("hisAlarmList",(Serializable) hisAlarmList);
    			            	
    							startActivity(intent);
    							
    						}else {
    							
    							DialogUtil.displayWarning(this.activity, "系统信息", "当前没有机房历史告警信息!", false, null);
							}
    						
    					}
					}
					
				}else{
					
					DialogUtil.displayWarning(this.activity, "系统信息", resultResponse.getHashMap().get("message")+"", false, null);
				}
			}
			
		}
		
		@Override   
		protected BaseWsResponse service(String... arg0) {
			// The parser receives searchType, so it can fill the list key that showView reads for
			// that type.
			BaseWsResponse response = new WsCaller<>(
					templateData,
					Session.currUserVO.loginName,
					new GetRoomExtListInfoParser(searchType))
					.invoke("room_roomExtListInfoQuery");
			return response;
		}
	}
	
	
	
	/*** 比较两经纬度的距离（米） ***/
	private double distanceByLngLat(double lng1, double lat1, double lng2, double lat2) {
		
		// Haversine distance. Degrees are converted to radians, a and b are the latitude and
		// longitude differences, and s is the central angle multiplied by the radius 6378137 m.
		// Example: two points 0.001 degrees of latitude apart on one meridian give a = 1.745e-5
		// rad and s ≈ 111.3194908 m.
		double radLat1 = Math.PI * lat1 / 180.0;
		double radLat2 = Math.PI * lat2 / 180.0;
		double a = radLat1 - radLat2;
		double b = Math.PI * lng1 / 180.0 - Math.PI * lng2 / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * 6378137.0;// 取WGS84标准参考椭球中的地球长半径(单位:m）

		// Rounds to four decimal places: 111.3194908 × 10000 = 1113194.908, which rounds to
		// 1113195 and divides back to 111.3195.
		s = Math.round(s * 10000d) / 10000.0;
		
		return s;// 单位米
	}
}
