/*
 * Fetches the bills related to billId in the background, filters them for the current step and
 * hands them back to the calling screen by reflection. onPostExecute drops the current bill, keeps
 * only LINECHECK bills when taskStatus is LINECHECK, and sets two flags over the whole list. The
 * filtered list, the flags, billId and position are passed to getRelationResult on _c, which must
 * be an instance of classType. Failures and a zero count end in a warning dialog instead.
 */
package com.dradatro.business.bill.openbill.bo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.business.bill.openbill.activity.OpenBillList;
import com.dradatro.business.bill.openbill.service.OpenReleateBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * this class is for getting relation bills of a bill
 */
@SuppressLint("NewApi")
public class RelationBillAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
	private LoadingDialog proDialog = null;// 提示

	private Context _c = null;

	private String billId;
	private String taskStatus;//工单状态 传递下去
	private Class classType;
	/**
	 * Passed through unchanged to getRelationResult.
	 */
	private int position;;//传递下去的位置参数

	/**
	 * constructor 构造参数
	 * @param c
	 * @param d
	 * @param billId 工单id
	 * @param taskStatus
	 */
	public RelationBillAsyncTask(Context c, LoadingDialog d,String billId,String taskStatus,Class classType,int position) {
		this._c = c;
		this.proDialog = d;
		this.billId = billId;
		this.taskStatus = taskStatus;
		this.classType = classType;
		this.position = position;
	}

	@Override
	protected void onPostExecute(BaseWsResponse result) {
		if(proDialog!=null){
			proDialog.dismiss();
		}
		if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {
			HashMap<String,Object> returnMap = (HashMap<String,Object>) result.getHashMap().get("openBillMap");
			String status = (String) returnMap.get("status");
			if (status.equalsIgnoreCase("200 OK")) {
				// A "0" prefix makes an empty count parse as 0; "7" becomes "07", which parses to
				// 7.
				int total = Integer.parseInt("0" + (StringUtils.trimToEmpty((String) returnMap.get("count"))));
				if (total == 0) {
					DialogUtil.displayWarning(_c, "系统信息", "未找到可用的关联单！", false, null);
				} else {
					List<InstallBillVO> sub_list = (List<InstallBillVO>) returnMap.get("data_info");
					List<InstallBillVO> sub_list_temp = new ArrayList<InstallBillVO>();

					boolean isUserDev = false;//存在工作类型为30或31的工单
					boolean isGqItv = false;//存在高清工单

					// Both flags are computed over every bill, including the current one, while
					// only the other bills can enter sub_list_temp.
					for (int i = 0; i < sub_list.size(); i++) {

						if(sub_list.get(i).getWorkType()!=null&&(sub_list.get(i).getWorkType().equals("30")||sub_list.get(i).getWorkType().equals("31"))){
							isUserDev = true;
						}

						if(!isGqItv){//已找到高清工单后不再判断
							String isHd = sub_list.get(i).getIsHd();
							if(isHd!=null&&isHd.equalsIgnoreCase("Y")){
								isGqItv = true;
							}
						}

						//列表筛选
						if (sub_list.get(i).getBillId().equals(billId)) {

						}else{//非当前工单
							// The own status is compared ignoring case, but each related bill's
							// status must equal LINECHECK exactly. For example, with taskStatus
							// "linecheck", bills A (current), B in LINECHECK and C in another
							// status give [B].
							if (taskStatus.equalsIgnoreCase("LINECHECK")) {//到线路确认节点
								if (sub_list.get(i).getTaskStatus().equals("LINECHECK")) {
									sub_list_temp.add(sub_list.get(i));
								}
							}else{
								sub_list_temp.add(sub_list.get(i));
							}
						}
					}
					/*
					 * 获取关联单成功后，通过反射回调getRelationResult
					 */
					try {
						// Parameter types must match exactly, primitives included; any reflection
						// error is printed and the screen gets no callback.
						Method method = classType.getMethod("getRelationResult",List.class,boolean.class,boolean.class,String.class,int.class);
						method.invoke(_c,sub_list_temp,isUserDev,isGqItv,billId,position);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else {
				DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false, null);
			}
		} else {
			DialogUtil.displayWarning(_c, "系统信息", "获取关联单失败！", false, null);
		}
	}

	@Override
	protected void onPreExecute() {
		/* 提示后台正在进行处理 */
		// 提示框
		proDialog = new LoadingDialog(_c);
		proDialog.setCancelable(false);
		proDialog.show();
		proDialog.setLoadingName("系统正在进行处理...");
	}

	@Override
	protected BaseWsResponse doInBackground(String... arg0) {
		OpenReleateBillService service = new OpenReleateBillService();
		BaseWsResponse result = service.queryBillList(billId);
		return result;
	}

	/**
	 * Builds an OpenBillList directly, looks up getRelationResult with boxed parameter types, then
	 * invokes it with null and zero arguments; any exception is printed.
	 */
	public static void main(String args[]){
		Context context = new OpenBillList();
		try {
			Method method = OpenBillList.class.getMethod("getRelationResult",List.class,Boolean.class,Boolean.class,String.class,Integer.class);
			method.invoke(context,null,false,false,null,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
