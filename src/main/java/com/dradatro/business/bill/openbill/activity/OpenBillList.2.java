package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.openbill.vo.BackVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
                                GestureDetector.OnGestureListener,AdapterView.OnItemClickListener{

	public void getRelationResult(List<InstallBillVO> sub_list,	boolean isUserDev, boolean isGqItv,final String billId, final int position) {
		if(sub_list!=null&&sub_list.size()>0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogView = LayoutInflater.from(this).inflate( R.layout.bill_openbill_list_check, null);
			billRelatedList = (ListView) dialogView.findViewById(R.id.billRelatedList);
			builder.setView(dialogView);
			
			boolean isCommon = true;
			isSelected = new OpenBillRelatedList(isCommon).initList(OpenBillList.this, billId, billRelatedList,sub_list);
			//全选
			Button selectAll = (Button) dialogView.findViewById(R.id.select_all);
			selectAll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int n = billRelatedList.getAdapter().getCount();
					for (int i = 0; i < n; i++) {
						// The cast assumes each adapter item is the row view whose tag holds the
						// ViewHolder. Positions are used as the keys of isSelected.
						OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) ((View) billRelatedList.getItemAtPosition(i)).getTag();
						vHollder.cBox.setChecked(true);
						isSelected.put(i, true);
					}
					((BaseAdapter)billRelatedList.getAdapter()).notifyDataSetChanged();//让ListView重绘
				}
			});
			//反选
			Button selectInvert = (Button) dialogView.findViewById(R.id.select_invert);
			selectInvert.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int n = billRelatedList.getAdapter().getCount();
					boolean b;
					for (int i = 0; i < n; i++) {
						OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) ((View) billRelatedList.getItemAtPosition(i)).getTag();
						// Inverts each row separately, so rows that were checked become unchecked
						// and the reverse.
						b = vHollder.cBox.isChecked() ? false :true ;
						vHollder.cBox.setChecked(b);
						isSelected.put(i, b);
					}
					((BaseAdapter)billRelatedList.getAdapter()).notifyDataSetChanged();//让ListView重绘,否则不刷新
				}
			});
			billRelatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Records the checkbox state as it stands when the row is clicked.
					OpenBillRelatedList.ViewHolder vHollder = (OpenBillRelatedList.ViewHolder) view.getTag();
					isSelected.put(position, vHollder.cBox.isChecked());
				}
			});
			
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The field is reused, so earlier selections are cleared before this confirm
					// fills it again.
					if(childList==null)
					{
						childList = new ArrayList<InstallBillVO>();
					}else{
						childList.clear();
					}
					OpenBillRelatedList.MyAdapter myAdapter = (OpenBillRelatedList.MyAdapter) billRelatedList.getAdapter();
					Map<Integer, Boolean> selectMap = myAdapter.getSelectMap();
					
					StringBuffer taskStr = new StringBuffer();
					installBillVO4Check = null;
					String userId = Session.currUserVO.userId;
					boolean flag = false;
					String msg = null;
					for (int i = 0; i < billRelatedList.getCount(); i++) {
						if(selectMap.get(i)!=null&&selectMap.get(i)){
							InstallBillVO tempVo = sub_list.get(i);
							childList.add(tempVo);
							String objectId = tempVo.getDealObjectId();
							// The first selected bill not assigned to the current user stops the
							// loop. A warning is shown and the revert dialog does not open.
							if(objectId==null||!userId.equals(objectId))
							{
								flag = true;
								msg = tempVo.getSpecialtyName()+":"+tempVo.getServiceNo()+"处理人不是您,不能关联回单!";
								break;
							}
							// 如果没有GS检测的标记时，就要去校验是否满足GS检测的专业
							if(!needGs&&bandResultMap.get(tempVo.getSpecialtyId())!=null)
							{
								needGs = true;
								gsCheckNetNum = tempVo.getNetAccount();
								gsCheckNum = tempVo.getServiceNo();
							}
							// 需要速率检测
							if(!needRate&&needTestMap.get(tempVo.getSpecialtyId())!=null)
							{
								needRate = true;
								rateCheckNetNum = tempVo.getNetAccount();
								rateCheckNum = tempVo.getServiceNo();
								netRateTemp = tempVo.getNetRate();
							}
							taskStr.append(tempVo.getTaskId()).append(",");
							if(installBillVO4Check==null){ // 为预受理需要
								// Lookup order: specialty id, then specialty "|" net id. A
								// "specialty-net id" entry cancels either match. Only the value
								// "open" counts, and only the first selected bill that qualifies
								// is kept.
								Object obj = BillUtil.checkBusMap.get(tempVo.getSpecialtyId());
								if (obj == null) {
									obj = BillUtil.checkBusMap.get(tempVo.getSpecialtyId()+ "|" + Session.currUserVO.nativeNetId);
								}
								Object obj2 = BillUtil.checkBusMap.get(tempVo.getSpecialtyId()+ "-" + Session.currUserVO.nativeNetId);
								if (obj2 != null) {
									obj = null;
								}
								if (obj != null && String.valueOf(obj).equals("open")) {
									installBillVO4Check = tempVo;
								} 
							}
						}
					}
					if(flag){
						DialogUtil.displayWarn(OpenBillList.this, msg, null);
					}else{
						String tasks = taskStr.toString();
						// Drops the trailing separator, e.g. "T1,T2," becomes "T1,T2".
						if(tasks.endsWith(",")) tasks = tasks.substring(0, tasks.lastIndexOf(","));
						
						// 满足预受理条件
						Object obj = Session.getSession().getAttribute("revertcheck");
						Object obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId());
						if (obj2 == null) {
							obj2 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId()+ "|" + Session.currUserVO.nativeNetId);
						}
						Object obj3 = BillUtil.checkBusMap.get(installBillVO.getSpecialtyId()+ "-" + Session.currUserVO.nativeNetId);
						if (obj3 != null) {
							obj2 = null;
						}
						// Pre-acceptance starts if the session flag contains "open" and the
						// current bill's specialty resolves to "open", or if any selected bill
						// qualified above.
						if((obj!=null && String.valueOf(obj).indexOf("open") > -1 && obj2 != null && String.valueOf(obj2).equals("open"))
								||installBillVO4Check!=null){
							BillUtil.initPreAi();
						}
						
						// With nothing selected the revert dialog gets null, not an empty string.
						if(tasks.length()>0){
							showReverDialog(position,tasks);
						}else{
							showReverDialog(position,null);
						}
					}
					
				}
			});
			// Without related bills no dialog is built. A warning is shown instead.
			builder.show();
		}else{
			DialogUtil.displayWarn(OpenBillList.this, "未找到该工单的关联单！", null);
		}
	}
	
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			// 返回按钮
			case R.id.comBillBar$btn_return:
				finish();
				break;
			// 查询
			case R.id.comBillBar$btn_search:
				if(!GetRight.getOpenmonitorRight()){
					dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.billlist_search,
							"查询",	"查询",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int whichButton) {
									Dialog cusTomDialog = (Dialog) dialogView.getTag();
									String dealCode = ((EditText) dialogView.findViewById(R.id.billList$search_et_dealCode)).getText().toString();
									String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn)).getText().toString();
									// At least one of the two fields must be filled. The dialog
									// stays open until one is.
									if(TextUtils.isEmpty(dealCode+billSn)){
										Toast.makeText(OpenBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
									}else{
										cusTomDialog.dismiss();
										new OpenBillListTask().execute(Session.currUserVO.loginName,"0","15",dealCode,"","",billSn,_v_orderCode);
									}
								}
					});
					
					sp_orderCode = (Spinner)dialogView.findViewById(R.id.billList$search_sp_orderCode);
					orderCodeMap = MapUtils.array2map(R.array.open_bill_sort_items, "=");
					SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
					sp_orderCode = sc2.onCreat();
					sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,	View arg1, int arg2, long arg3) {
							_v_orderCode = orderCodeMap.get((String)sp_orderCode.getItemAtPosition(arg2));
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
				break;
		}
				
				monitor();
				break;
			case R.id.comBillBar$btn_sort:
				if(openBillList!=null&&openBillList.size()>0)
				{
					showDialog(9);
				}
				break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择排序方式");
		switch (id) {
		case 9:
			// The Activity creates dialog 9 once and reuses it. Each pick re-sorts the current
			// openBillList in place, and the toast and dismiss still run if sorting fails.
			builder.setSingleChoiceItems(dialogSortArray, 0,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								openBillList = OpenBillList.this.sort(openBillList, which);
								openBillListdapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
							Toast.makeText(OpenBillList.this, dialogSortArray[which], Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	private View dialogView;
	
	public void alertBackDialog() {
	    dialogView = AlertDialogUtils.alertTextDialog(this, R.layout.bill_openbill_back, "退单", "确定", new DialogInterface.OnClickListener() {
	    	@Override
	        public void onClick(DialogInterface dialog, int whichButton) {
	    		BackVO backVO = new BackVO();
	    		backVO.setRemark(((EditText) dialogView.findViewById(R.id.openBill$revert_et_remark)).getText().toString());
	    		backVO.setOperateWay("PDA");
	    		backVO.setOperateSrc(Session.currUserVO.mobilePhone);
	    		backVO.setLoginName(Session.currUserVO.loginName);
	    		backVO.setTaskId(installBillVO.getTaskId());
	    		backVO.setServiceNo(installBillVO.getServiceNo());
	    		backVO.setNativeNetId(Session.currUserVO.nativeNetId);
	    		backVO.setDialPhone(Session.currUserVO.mobilePhone);
	    		backVO.setFaultCauseCode(faultCauseMap.get(faultCause.getSelectedItem().toString()));
	    		backVO.setFaultCauseName(faultCause.getSelectedItem().toString());
	    		Dialog cusTomDialog = (Dialog) dialogView.getTag();
	    		// The dialog is dismissed only once a remark is given, so the user can add one and
	    		// confirm again.
	    		if(TextUtils.isEmpty(backVO.getRemark())){
    	    		DialogUtil.displayWarning(OpenBillList.this,"系统消息","备注不能为空", false,null);
    	    	}else{
    	    		cusTomDialog.dismiss();
    	    		new CancelBillsAsyTask().execute(backVO);
    	    	}
	    	 }
	    });
	    // The spinner is set up after the dialog is built but before any confirm click, which
	    // reads its selected item.
	    faultCause = (Spinner)dialogView.findViewById(R.id.openBill$revert_sp_faultCause);
	    SpinnerCreater sc2 = new SpinnerCreater(this, faultCause, faultCauseMap, true);
		 faultCause = sc2.onCreat();
	}
	
	
	public int length;
	String _v_orderCode;
	public List<InstallBillVO> childList;
	public Map<Integer, Boolean> isSelected;
	private Map<String, String> faultCauseMap;
	private Spinner  faultCause;
	boolean needGs;
	boolean needRate;
	String gsCheckNum;
	String gsCheckNetNum;
	String rateCheckNum;
	String rateCheckNetNum;
	String netRateTemp;
	private Map<String, String> bandResultMap;
	private Map<String, String> needTestMap;
	
	private String[] dialogSortArray;
	List<InstallBillVO> openBillList;
	ArrayList<InstallBillVO> sub_list;
	OpenBillListdapter openBillListdapter;
	InstallBillVO installBillVO,installBillVO4Check;
	Map<String,String> orderCodeMap;
	Spinner sp_orderCode;
	public ListView billRelatedList;
	/**
	 * 滑动手势处理
	 */
	GestureDetector mGestureDetector;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseActivity.remove(this);
	}
	
	/**  滑动手势  **/
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only horizontal distance over 120 px decides the direction. Any nonzero velocity is
		// enough. Returning false leaves the event unconsumed.
		if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 0) {
			leftPush();
			reworkTitel();
		} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 0) {
			rightPush();
			reworkTitel();
		}
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent paramMotionEvent) {
		return this.mGestureDetector.onTouchEvent(paramMotionEvent);
    }
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector before normal dispatch, so flings are seen even when a
        // child view consumes the touch.
        this.mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
	  private void reworkTitel() {
		
		}

	/**
	 * 将key数组循环右移一位
	 */
	private void rightPush() {
		// Rotates right by one, e.g. [a,b,c] becomes [c,a,b]. An empty array stays empty.
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == 0) {
				returnArray[0] = key[key.length - 1];
			} else {
				returnArray[i] = key[i - 1];
			}
		}
		key = returnArray;
	}
	
	/**
	 * 将key数组循环左移一位
	 */
	private void leftPush() {
		// Rotates left by one, e.g. [a,b,c] becomes [b,c,a].
		String[] returnArray = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == key.length-1) {
				returnArray[key.length - 1] = key[0];
			} else {
				returnArray[i] = key[i + 1];
			}
		}
		key = returnArray;
	}
	
	String[] key;
	
	private void swap(List<InstallBillVO> list,int x,int y) {
		InstallBillVO temp = list.get(x);
		list.set(x, list.get(y));
		list.set(y, temp);
	}
	
	/**
	 * 排序
	 * @param list   list传入的参数
	 * @param witch  排序方式
	 * @return 返回排序后的列表
	 * @throws ParseException
	 */
	private List<InstallBillVO> sort(List<InstallBillVO> list,int witch) throws ParseException {
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		//===============按地址排序
		if(witch==4){
			Map<String,InstallBillVO> treeMap = new TreeMap<String,InstallBillVO>();
			for (int i = 0; i < list.size(); i++) {
				InstallBillVO vo = list.get(i);
				// Appending the index keeps keys unique, so bills with the same address are all
				// kept. Among equal addresses the index orders as text, so index 10 sorts before
				// index 2.
				treeMap.put(vo.getInstAddr()+i+"="+vo.getBillId(),vo);
			}
			// The same list object is cleared, refilled and returned, so callers holding it see
			// the new order.
			list.clear();
			for (String key : treeMap.keySet()) {
				list.add(treeMap.get(key));
			}
			return list;
		}
		
		//===================按滞留时间、预约时间、时限、专业排序
		for (int i = 1; i < list.size(); i++) {
			for (int j = 0; j < list.size() - i; j++) {
				if(witch==0){
					// Appending "0" turns an empty limit into "0", so it parses as zero. The list
					// is bubble-sorted in place and swaps only on a strict decrease, so equal
					// limits keep their order.
					double temp1 = new Double(list.get(j).getBillLimit()+"0");
					double temp2 = new Double(list.get(j + 1).getBillLimit()+"0");
					if (temp2 < temp1) {
						swap(list,j,j+1);
					}
				}else if (witch==1) {
					
					// Empty times are replaced with an all-zero date. The default lenient parser
					// rolls that to a date long in the past, so such bills sort first. Any other
					// unparseable text throws ParseException and leaves the list partly sorted.
					Date temp1 = sd.parse((TextUtils.isEmpty(list.get(j).getBookStartTime())?"0000-00-00 00:00":list.get(j).getBookStartTime())); 
					Date temp2 = sd.parse((TextUtils.isEmpty(list.get(j+1).getBookStartTime())?"0000-00-00 00:00":list.get(j+1).getBookStartTime())); 
					if (temp2.compareTo(temp1)<=-1) {
						swap(list,j,j+1);
					}
				}else if (witch==2) {
					Date temp1 = sd.parse((TextUtils.isEmpty(list.get(j).getDealLineTime())?"0000-00-00 00:00":list.get(j).getDealLineTime()));
					Date temp2 = sd.parse((TextUtils.isEmpty(list.get(j+1).getDealLineTime())?"0000-00-00 00:00":list.get(j+1).getDealLineTime())); 
					if (temp2.compareTo(temp1)<=-1) {
						swap(list,j,j+1);
					}
				}else if (witch==3) {
					String temp1 = list.get(j).getSpecialtyId()+"";
					String temp2 = list.get(j + 1).getSpecialtyId()+"";
					// This swaps when the left id is smaller, so specialties end in descending
					// text order, unlike the ascending sorts above.
					if (temp1.compareTo(temp2)<=-1) {
						swap(list,j,j+1);
					}
				}
			}
		}
		return list;
	}
}
