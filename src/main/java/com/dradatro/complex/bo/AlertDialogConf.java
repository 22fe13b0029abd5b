/*
 * Keeps a static registry from query codes to the dialog objects that display each kind of query
 * result. The map is filled once, when the class is first loaded, with fourteen entries, and each
 * code is bound to a single dialog instance that every lookup then shares. A caller looks up an
 * IAlterDialog by its code and calls showAlterDialog on it; a code that is not in the map yields
 * null from the lookup.
 */
package com.dradatro.complex.bo;

import com.dradatro.complex.activity.ADSLResourceQueryDialog;
import com.dradatro.complex.activity.AccountErrorInfoQueryDialog;
import com.dradatro.complex.activity.AccountQueryDialog;
import com.dradatro.complex.activity.ArrearageStateQueryDialog;
import com.dradatro.complex.activity.BillResourceQueryDialog;
import com.dradatro.complex.activity.BindSocketQueryDialog;
import com.dradatro.complex.activity.CustQueryDialog;
import com.dradatro.complex.activity.GuangResourceQueryDialog;
import com.dradatro.complex.activity.HisBillQryDialog;
import com.dradatro.complex.activity.LineQueryDialog;
import com.dradatro.complex.activity.OnlineHisQueryDialog;
import com.dradatro.complex.activity.OrderOrBillQueryDialog;
import com.dradatro.complex.activity.PreQryDialog;
import com.dradatro.complex.activity.ServiceOpenQueryDialog;

import java.util.HashMap;
import java.util.Map;

public class AlertDialogConf {

	/**
	 * The map is public and not final, so code outside this class can add, replace or remove
	 * entries, or swap in a different map.
	 */
	public static Map<String, IAlterDialog> confMap = new HashMap<String, IAlterDialog>();

	// 线路质量查询
	static {
		// Keys must match the codes exactly, including case; putting a key a second time would
		// replace the earlier dialog.
		confMap.put("IDM_ANDROID_COMPQUERY_LINE",
				new LineQueryDialog());
		confMap.put("IDM_ANDROID_COMPQUERY_USER",
				new CustQueryDialog());

		// 账户信息
		confMap.put("IDM_ANDROID_COMPQUERY_ACCOUNTINFO",
				new AccountQueryDialog());

		// 宽带业务信息
		confMap.put("IDM_ANDROID_COMPQUERY_BROADBAND",
				new OnlineHisQueryDialog());

		// 开通状态信息
		confMap.put("IDM_ANDROID_COMPQUERY_OPENSTATE",
				new ServiceOpenQueryDialog());

		// 宽带帐号绑定串号查询
		confMap.put("IDM_ANDROID_COMPQUERY_BINDSOCKET",
				new BindSocketQueryDialog());

		// 宽带帐号错误信息查询
		confMap.put("IDM_ANDROID_COMPQUERY_USERERROR",
				new AccountErrorInfoQueryDialog());

		// 宽带预归档查询
		confMap.put("IDM_ANDROID_COMPQUERY_PREQY",
				new PreQryDialog());

		// 欠费状态信息查询
		confMap.put("IDM_ANDROID_COMPQUERY_ARREARAGESTATE",
				new ArrearageStateQueryDialog());

		// adsl资源查询
		confMap.put("IDM_ANDROID_COMPQUERY_ADSLRES",
				new ADSLResourceQueryDialog());
		
		// 订单和账单查询 
		confMap.put("IDM_ANDROID_COMPQUERY_ORDERANDBILL",new OrderOrBillQueryDialog());
		
		//播单资源查询
		confMap.put("IDM_ANDROID_COMPQUERY_BILLRES", new BillResourceQueryDialog());
		
		//光网资源查询
		confMap.put("IDM_ANDROID_COMPQUERY_GRES", new GuangResourceQueryDialog());
		
		//历史工单查询
		confMap.put("IDM_ANDROID_COMPQUERY_HISBILL", new HisBillQryDialog());
		
	}

}
