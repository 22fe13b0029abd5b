package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.JumpBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenActinInfoVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private LayoutInflater inflater;
	public  OpenBillDetailVO   detailVO;
	private GridView           pageGridView;
	private GestureDetector    detector;
	private ViewFlipper        flipper;
	ArrayList<View>    arrViews;
	private Button reUploadBtn;
	private Button 			   backBtn;
	private Button 			   moreBtn;
	private Button 			   menuBtn;
	private TextView title;
	private TextView tv_linkPhone;
	public String 			  disFlowStatusName;
	private Button 			  footBtn;
	private GridView pageGridView2;
	WindowManager m;
	//位置
	String longitude, latitude;
	//开始时间 ，结束时间
	String startTime, endTime;
	//电话号码
	String phone;
	//动作信息列表
	private ArrayList<OpenActinInfoVO> actionVOList;
	//关联工单列表
	public ArrayList<InstallBillVO>  childList;
	private SelectArgsVO vo;
	List<Map<String, Object>>  itemsIcon;
	SimpleAdapter gridViewAdapter;
	String workActionName;
	Map<String,String> rightMap;
	Map<String,String> paramsMap;
	
	/**
	 * Builds the flipper pages in display order: bill and customer details, then the line and EPON
	 * pages that have content, then the action page. The action page is always added, even when
	 * there are no actions.
	 */
	private void inflaterView() {
		if(detailVO != null) {
			
			// Set on the bill info before the form is filled so the action name appears on the
			// detail page.
			detailVO.getBillInfo().setWorkActionName(workActionName);
			View deatilView = inflater.inflate(R.layout.open_billdetail_info, null); 
			TableLayout container = (TableLayout) deatilView.findViewById(R.id.openBill$detail_tl_container);
			FormsUtils.BackfillForms(detailVO.getBillInfo(), container);
	        	FormsUtils.hiddenBlank(detailVO.getBillInfo(), container);
	         
	         // Customer fields go into the same table as the bill fields.
	         FormsUtils.BackfillForms(detailVO.getCustInfo(),container);
	         FormsUtils.hiddenBlank(detailVO.getCustInfo(), container);
	         
	         //定位按钮
	         Button mapFind = (Button)container.findViewById(R.id.openbill_mapfind);
	         mapFind.setOnClickListener(this);
	         
	        
			 tv_linkPhone = (TextView) deatilView.findViewById(R.id.openBill$detail_tv_linkPhone);
			 //装机单详情
	         arrViews.add(deatilView);
	         
	         //新线路
	         View deatilView_newline = inflater.inflate(R.layout.open_newline_inf, null); 
			 TableLayout container_newline = (TableLayout) deatilView_newline.findViewById(R.id.openBill$lineinf_tl_container);
			 
			 //旧线路
		     View deatilView_oldline = inflater.inflate(R.layout.open_oldline_inf, null);
			 TableLayout container_oldline = (TableLayout) deatilView_oldline.findViewById(R.id.openBill$lineinf_tl_container);
				
			 //新EPON信息
		     View deatilView_newepon = inflater.inflate(R.layout.open_neweq_inf, null); 
		     TableLayout container_newepon = (TableLayout) deatilView_newepon.findViewById(R.id.openBill$lineinf_tl_container);
					
			//旧EPON信息
		     View deatilView_oldepon = inflater.inflate(R.layout.open_oldeq_inf, null);
		     TableLayout container_oldepon = (TableLayout) deatilView_oldepon.findViewById(R.id.openBill$lineinf_tl_container);	
		     
		   //动作信息
		     View actionInfoView = inflater.inflate(R.layout.open_action_inf, null);
		     TableLayout  tabAction = (TableLayout) actionInfoView.findViewById(R.id.openBill$lineinf_tl_container);
		     
	         if(detailVO.getLineInfo() != null ){
	        	 	 FormsUtils.BackfillForms(detailVO.getLineInfo().getNewLineInfo(), container_newline);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getNewLineInfo(), container_newline);
		        	 FormsUtils.BackfillForms(detailVO.getLineInfo().getOldLineInfo(), container_oldline);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getOldLineInfo(), container_oldline);
		        	 FormsUtils.BackfillForms(detailVO.getLineInfo().getNewEponInfoVO(), container_newepon);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getNewEponInfoVO(), container_newepon);
		        	 FormsUtils.BackfillForms(detailVO.getLineInfo().getOldEponInfoVO(), container_oldepon);
		        	 FormsUtils.hiddenBlank(detailVO.getLineInfo().getOldEponInfoVO(), container_oldepon);
		        	 // Page order depends on which group has more content. If the line texts
		        	 // together are longer than the EPON texts, the line pages come first,
		        	 // otherwise the EPON pages do. Each page is added only when its text is
		        	 // non-empty and not all blank. This needs all four sub-objects to be non-null
		        	 // once getLineInfo() is non-null.
		        	 if( (detailVO.getLineInfo().getNewLineInfo().toString() + 
		    			  detailVO.getLineInfo().getOldLineInfo().toString()).length() >
			    		  (detailVO.getLineInfo().getNewEponInfoVO().toString() + 
			    				  detailVO.getLineInfo().getOldEponInfoVO().toString()).length()) {
			    			 
			    		  if( ! TextUtils.isEmpty(detailVO.getLineInfo().getNewLineInfo().toString())  &&  ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewLineInfo())) {
			    			 
			    			  arrViews.add(deatilView_newline);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldLineInfo().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldLineInfo())) {
			    			  
			    			  arrViews.add(deatilView_oldline);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getNewEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewEponInfoVO())) {
			    			  
			    			  arrViews.add(deatilView_newepon);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldEponInfoVO())) {
			    			  
			    			  arrViews.add(deatilView_oldepon);
			    		  }
			    		  
			    	  } else {
			    		  
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getNewEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewEponInfoVO())) {
			    			  arrViews.add(deatilView_newepon);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldEponInfoVO().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldEponInfoVO())) {
			    			  arrViews.add(deatilView_oldepon);
			    		  }
			    		  if( ! TextUtils.isEmpty(detailVO.getLineInfo().getNewLineInfo().toString())  &&  ! FormsUtils.isAllBlank(detailVO.getLineInfo().getNewLineInfo())) {
			    			  arrViews.add(deatilView_newline);
			    		  }
			    		  if( ! TextUtils.isEmpty (detailVO.getLineInfo().getOldLineInfo().toString()) && ! FormsUtils.isAllBlank(detailVO.getLineInfo().getOldLineInfo())) {
			    			  arrViews.add(deatilView_oldline);
			    		  }
			    	  }
	         }
	         
	         //添加动作信息--------
	         if(actionVOList != null && actionVOList.size() > 0){
            	createTable(actionVOList,tabAction);
             }
             
             // Added outside the action check, so the action page exists even when the list is
             // empty.
             arrViews.add(actionInfoView);
             
		}
	}
	/**
	 * Request parameters for a status change on this bill's own task.
	 */
	private Map<String, String> getParamsMap(String status){
		Map<String, String> params = new HashMap<String, String>();
		params.put("operateWay", "PDA");
		params.put("operateSrc", Session.currUserVO.mobilePhone);
		// Sent as "longitude:latitude", for example "113.2:23.1".
		params.put("locationInfo", longitude + ":" + latitude);
		params.put("loginName", Session.currUserVO.loginName);
		params.put("taskId", detailVO.getTask().getTaskId());
		params.put("taskSn", detailVO.getTask().getTaskSn());
		params.put("serviceNo", detailVO.getBillInfo().getServiceNo());
		params.put("nativeNetId", detailVO.getBillInfo().getNativeNetId());
		params.put("disFlowStatus", status);
		return params;

	}
	/**
	 * Same parameters for a related bill. It uses that bill's task id and service number, an empty
	 * task serial number, and the current bill's native net id.
	 */
	private Map<String, String> getParamsMap(InstallBillVO vo, String status){
		Map<String, String> params = new HashMap<String, String>();
		params.put("operateWay", "PDA");
		params.put("operateSrc", Session.currUserVO.mobilePhone);
		params.put("locationInfo", longitude + ":" + latitude);
		params.put("loginName", Session.currUserVO.loginName);
		params.put("taskId", vo.getTaskId());
		params.put("taskSn", "");
		params.put("serviceNo", vo.getServiceNo());
		params.put("nativeNetId", detailVO.getBillInfo().getNativeNetId());
		params.put("disFlowStatus", status);
		return params;

	}
	//动态生成表格
	private void createTable(ArrayList<OpenActinInfoVO> vo,TableLayout container){
		 // Each action adds six rows: its 1-based number, the action type, operator and group, the
		 // end time, the remark, and a blank row as a separator.
		 for(int i = 0 ;i < vo.size();i++){
			 final OpenActinInfoVO actionVO = vo.get(i);
			TableRow tb = new TableRow(this);
        	TextView tv_name = new TextView(this);
        	TextView tv_value = new TextView(this);
        	/**设置字体颜色**/
        	tv_name.setTextColor(Color.BLACK);
        	tv_value.setTextColor(Color.BLUE);
        	tv_name.setText("序号");
        	tv_value.setText(i+1+"");
  			
        	tv_name.setBackgroundResource(R.drawable.shappe);
        	tv_value.setBackgroundResource(R.drawable.shappe);
  			
  			tb.addView(tv_name);
  			tb.addView(tv_value);
  			container.addView(tb, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb1 = new TableRow(this);
        	TextView tv_name1 = new TextView(this);
        	TextView tv_value1 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name1.setTextColor(Color.BLACK);
        	tv_value1.setTextColor(Color.BLUE);
        	tv_name1.setText("处理动作");
        	tv_value1.setText(actionVO.getActionType());
  			
        	tv_name1.setBackgroundResource(R.drawable.shappe);
        	tv_value1.setBackgroundResource(R.drawable.shappe);
  			
  			tb1.addView(tv_name1);
  			tb1.addView(tv_value1);
  			container.addView(tb1, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb2 = new TableRow(this);
        	TextView tv_name2 = new TextView(this);
        	TextView tv_value2 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name2.setTextColor(Color.BLACK);
        	tv_value2.setTextColor(Color.BLUE);
        	tv_name2.setText("操作人/部门");
        	String group = "";
        	// A null group is shown as empty, so the cell reads "operator/" rather than
        	// "operator/null".
        	if(actionVO.getOperatorGroup() == null){
        		group = "";
        	}else{
        		group = actionVO.getOperatorGroup();
        	}
        	tv_value2.setText(actionVO.getOperator() +"/"+group);
  			
        	tv_name2.setBackgroundResource(R.drawable.shappe);
        	tv_value2.setBackgroundResource(R.drawable.shappe);
  			
  			tb2.addView(tv_name2);
  			tb2.addView(tv_value2);
  			container.addView(tb2, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb3 = new TableRow(this);
        	TextView tv_name3 = new TextView(this);
        	TextView tv_value3 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name3.setTextColor(Color.BLACK);
        	tv_value3.setTextColor(Color.BLUE);
        	tv_name3.setText("操作时间");
        	tv_value3.setText(actionVO.getOperateEndtime());
        	tv_name3.setBackgroundResource(R.drawable.shappe);
        	tv_value3.setBackgroundResource(R.drawable.shappe);
  			
  			tb3.addView(tv_name3);
  			tb3.addView(tv_value3);
  			container.addView(tb3, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

			TableRow tb4 = new TableRow(this);
        	TextView tv_name4 = new TextView(this);
        	TextView tv_value4 = new TextView(this);
        	/**设置字体颜色**/
        	tv_name4.setTextColor(Color.BLACK);
        	tv_value4.setTextColor(Color.BLUE);
        	// Remarks can be long, so this cell wraps over several lines.
        	tv_value4.setSingleLine(false);
        	tv_name4.setText("备注");
        	tv_value4.setText(actionVO.getRemark());
        	tv_name4.setBackgroundResource(R.drawable.shappe);
        	tv_value4.setBackgroundResource(R.drawable.shappe);
  			
  			tb4.addView(tv_name4);
  			tb4.addView(tv_value4);
  			container.addView(tb4, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
  			
  			TableRow tb5 = new TableRow(this);
        	TextView tv_name5 = new TextView(this);
        	TextView tv_value5 = new TextView(this);
        	tv_name5.setText("");
        	tv_value5.setText("");
        	tv_name5.setBackgroundResource(R.drawable.shappe);
        	tv_value5.setBackgroundResource(R.drawable.shappe);
  			
  			tb5.addView(tv_name5);
  			tb5.addView(tv_value5);
  			container.addView(tb5, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		 }
	}
	
	
	/**
	 * 获取界面组件
	 */
	private void getUIComponent() {
		
		reUploadBtn = (Button) findViewById(R.id.reUploadPhoto);
		footBtn = (Button) findViewById(R.id.footBtn);
		title = (TextView)findViewById(R.id.com$tv_title);
		detector = new GestureDetector((GestureDetector.OnGestureListener)this);
		flipper = (ViewFlipper)findViewById(R.id.openBill_vf_detailViewFlipper);
		pageGridView = (GridView)findViewById(R.id.bill_gv_detail);
		
		pageGridView2= createPageGridView();

		backBtn = (Button) findViewById(R.id.billDetail$btn_return);
		moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
		menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
	}
	
	/**
	 * 设置事件监听器
	 */
	private void setListener() {
		backBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		footBtn.setOnClickListener(this);
		reUploadBtn.setOnClickListener(this);
	}

	private void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * The order of arrayViews becomes the flipper order and must match the order of itemsIcon.
	 */
	public void addFlipperViews(ArrayList<View> arrayViews) {
		for (int i = 0; i < arrayViews.size(); i ++) {
			flipper.addView(arrayViews.get(i));
		}
	}
	
	public boolean onDown(MotionEvent paramMotionEvent) {
		return false;
	}
	
	public void onShowPress(MotionEvent paramMotionEvent) {
		
	}
	
	public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		return false;
	}
	
	public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	public void onLongPress(MotionEvent paramMotionEvent) {
		
	}
	
	/**
	 * Swipes move the flipper and move the page-dot highlight with it. A horizontal drag of more
	 * than 120 pixels counts as a flip, and vertical movement and velocity are ignored. The code
	 * assumes itemsIcon holds exactly one entry per flipper child, so that prePos and curPos are
	 * valid indexes.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean ret = false;
		int prePos = flipper.getDisplayedChild();
		if (e1.getX() - e2.getX() > 120) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			flipper.showNext();
			int curPos = flipper.getDisplayedChild();
			// ViewFlipper wraps around at both ends, so curPos can jump from the last index to 0
			// or back. Clearing the old dot before setting the new one keeps exactly one dot
			// selected.
			itemsIcon.get(prePos).put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.get(curPos).put("imageItem", R.drawable.sys_custom_radio_selected);
			gridViewAdapter.notifyDataSetChanged();	
			ret = true;
		} else if (e1.getX() - e2.getX() < -120) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			int curPos = flipper.getDisplayedChild();
			itemsIcon.get(prePos).put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.get(curPos).put("imageItem", R.drawable.sys_custom_radio_selected);
			gridViewAdapter.notifyDataSetChanged();	
			ret = true;
		}
		return ret;
	}
	

	/**
	 * Touches that no child consumes go to the gesture detector. Its result decides whether the
	 * event counts as handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}
	

	/**
	 * The detector sees every event before the child views do, so a swipe that starts over a table
	 * or grid still flips pages. The children still get the event through super.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		 this.detector.onTouchEvent(ev);
         return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Builds the page-dot model for size pages, with the first selected and the rest plain. Both
	 * grids share the one adapter, so a change to itemsIcon shows in both.
	 */
	private void intData(int size) {
		Map<String, Object> item = new HashMap<String, Object>();
		/********屏幕最下边的小点点*********/
		if(size > 0)
		{
			item.put("imageItem", R.drawable.sys_custom_radio_selected);
			itemsIcon.add(item);
		}
		for (int i = 1; i < size; i++) 
		{
			Map<String, Object> item1 = new HashMap<String, Object>();
			item1.put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.add(item1);
		}
		gridViewAdapter = new SimpleAdapter(
				this, 
				itemsIcon, 
				R.layout.billdetailgrid_item2,
				new String[] { "imageItem" },
				new int[] { R.id.Bill$detail_lv_image_item2 });

		// One column per page keeps all the dots in a single row.
		pageGridView.setNumColumns(size);
		pageGridView.setAdapter(gridViewAdapter);
		
		pageGridView2.setNumColumns(size);
		pageGridView2.setAdapter(gridViewAdapter);
		
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// These assignments replace the type and flags given to the constructor. The dots become a
		// translucent panel that neither takes focus nor blocks touches outside its own bounds.
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.x = 0;
		// Places the overlay 50 pixels above the vertical middle of the display. m must be set
		// before this runs.
		wmParams.y = m.getDefaultDisplay().getHeight()/2- 50;

		// Each dot gets 20 pixels, so five pages make a strip 100 pixels wide.
		wmParams.width = size * 20;
		wmParams.alpha = 0.6f;
		wmParams.height =40;

		m.addView(pageGridView2, wmParams);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size*20,30);
	    pageGridView2.setLayoutParams(params);
	    
	    if(rightMap.get(disFlowStatusName) == null ) {
	    	footBtn.setVisibility(View.VISIBLE);
	    	reUploadBtn.setVisibility(View.VISIBLE);
	    	
	    } else {
	    	footBtn.setVisibility(View.VISIBLE);
	    	reUploadBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 相当于点预约按钮
	 */
	public void bookRelated() {
		// A contact number of six characters or fewer only shows a warning, and the booking
		// request is still sent.
		if(  detailVO.getCustInfo().getLinkPhone().length() <= 6) {
			 Toast.makeText(this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
		}
		String taskId = detailVO.getTask().getTaskId();
		// Builds a comma-separated task id list that starts with this bill's task. It then adds
		// every related bill's task except the entry with this bill's own bill id. For example,
		// main task T1 and children {T1's bill, T2} give "T1,T2,".
		StringBuffer taskIds = new StringBuffer();
		taskIds.append(taskId);
		taskIds.append(",");
		for (int i = 0; i < childList.size(); i++) {
			InstallBillVO vo = childList.get(i);
			if(!vo.getBillId().equals(detailVO.getBillInfo().getBillId())){
				taskIds.append(vo.getTaskId());
				taskIds.append(",");
			}
		}
		// Drops the trailing comma. A comma always follows the main task id, so there is always
		// one to remove.
		taskIds.deleteCharAt(taskIds.lastIndexOf(","));
		Map<String, String> paramsMap = getParamsMap("BOOK");
		// Overrides the single task id set by getParamsMap so the booking covers all the listed
		// tasks.
		paramsMap.put("taskId", taskIds.toString());
		new JumpBillService(Session.currUserVO.loginName, paramsMap, this, "BOOK", detailVO.getBillInfo().getServiceNo()).execute();
	}
	
	/**
	 * 该方法相当于链接到预约界面
	 */
	public void book() {
		if(  detailVO.getCustInfo().getLinkPhone().length() <= 6) {
			 Toast.makeText(this, "未找到该用户号码或号码有误", Toast.LENGTH_SHORT).show();
		}
		new JumpBillService(Session.currUserVO.loginName, getParamsMap("BOOK"), this, "BOOK", detailVO.getBillInfo().getServiceNo()).execute();
	}
	public void linkUserByPhone() {
		String cid = Session.currUserVO.mobilePhone;
		// Falls back to the SIM subscriber id when the user record has no mobile number.
		if(cid == null || "".equals(cid)){
			cid = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
		}
		//呼叫手机
		Object phone = Session.getSession().getAttribute("call_phone");
		String callPhoneStr ="通过1183344拨过电话";
		// A dial-out number stored in the session replaces the default text.
		if(phone != null && !phone.equals("")){
			callPhoneStr = "通过"+phone+"拨过电话";
		}
		new InterfaceRecord(detailVO.getBillInfo().getBillId(),detailVO.getTask().getTaskId(),"DIAL_UP",callPhoneStr + detailVO.getCustInfo().getLinkPhone(),cid, this ,detailVO.getCustInfo().getLinkPhone().trim(),"openBill").execute();
	}
	
	/**
	 * Fills the title and booking times, picks the phone to dial, and builds the page dots for the
	 * pages already in arrViews. For this reason it must run after inflaterView.
	 */
	private void intData() {
		/********屏幕最顶部*********/
		title.setText("装机单："+detailVO.getBillInfo().getServiceNo());
		startTime = detailVO.getBillInfo().getBookStartTime();
		endTime = detailVO.getBillInfo().getBookEndTime();
		
		if(detailVO.getCustInfo() != null && detailVO.getCustInfo().getLinkPhone() != null){
			// Only the first of several numbers separated by "/" is kept, so "A/B" gives "A". For
			// a value of just "/", split returns no elements and phone keeps its earlier value.
			String[] arrays =detailVO.getCustInfo().getLinkPhone().split("/");
			if(arrays != null && arrays.length >0){
				phone = arrays[0];
			}
	        
		}else{
			phone="";
		}
		
		Map<String, Object> item = new HashMap<String, Object>();
		/********屏幕最下边的小点点*********/
		if(arrViews.size() > 0)
		{
			item.put("imageItem", R.drawable.sys_custom_radio_selected);
			itemsIcon.add(item);
		}
		for (int i = 1; i < arrViews.size(); i++) 
		{
			Map<String, Object> item1 = new HashMap<String, Object>();
			item1.put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.add(item1);
		}
		gridViewAdapter = new SimpleAdapter(
				this, 
				itemsIcon, 
				R.layout.billdetailgrid_item,
				new String[] { "imageItem" },
				new int[] { R.id.Bill$detail_lv_image_item });

		// The dot count equals the page count, so each dot index matches a flipper child.
		pageGridView.setNumColumns(arrViews.size());
		pageGridView.setAdapter(gridViewAdapter);
		
	}
}
