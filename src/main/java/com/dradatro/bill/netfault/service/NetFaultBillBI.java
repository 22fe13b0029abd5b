/*
 * Turns a work-order menu action into the next step for a network-fault bill. dealBill picks a
 * handler by menu code. Some handlers open a screen at once and pass the bill in a Bundle stored
 * under the extra "b". Others run a CommonBaseAsyTask subclass: service() calls a named web
 * service with the session login name, and showView() either opens the next screen or shows a
 * warning. Dispatching takes two calls in a row. The appoint-cause dictionary is stored in the
 * shared procCodeList field, and the second task reads that field when it sends both lists to the
 * dispatch screen.
 */
package com.dradatro.bill.netfault.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.common.billStep.activity.BillStepActivity;
import com.dradatro.bill.common.billStep.service.GetBillStepParser;
import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetDispUserParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.netfault.activity.NetFaultAddDispatchActivity;
import com.dradatro.bill.netfault.activity.NetFaultChgDispatchActivity;
import com.dradatro.bill.netfault.activity.NetFeedbackActivity;
import com.dradatro.bill.netfault.activity.NetRequestActivity;
import com.dradatro.bill.netfault.activity.NetRevertBillActivity;
import com.dradatro.bill.netfault.activity.NetfaultDispathActivity;
import com.dradatro.bill.netfault.vo.NetFaultBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

/*
 * 网络故障工单操作类
 */
public class NetFaultBillBI extends BaseBI {
    /**
     * Context for every Intent, for each task and for finish(); all handlers and inner tasks share
     * this one activity.
     */
    private Activity activity;
    /**
     * Written only by the accept task: true after a "0" status and false otherwise; it is passed
     * on to onComplete.
     */
    private boolean isAcceptOk;
    /**
     * Dictionary items for the add-dispatch reasons; GetAddCodeAsyncTask.showView fills it and it
     * is then sent to the add-dispatch screen.
     */
    private List<ItemInfoVO> addCodeList;
    /**
     * Dictionary items for the change-dispatch reasons, filled by GetchgCodeAsyncTask.showView.
     */
    private List<ItemInfoVO> chgCodeList;
    /**
     * Appoint-cause items, filled by GetProcCodeAsyncTask and read later by
     * GetrepairOperAsyncTask, so the second task must only start after the first one succeeds.
     */
    private List<ItemInfoVO> procCodeList;

    /**
     * The base class gets null, and the activity is kept in this class's own field.
     */
    public NetFaultBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }    

    /**
     * Compares menuVO.menuCode against fixed codes, so menuVO must not be null; a code matching
     * none of them does nothing. isDetail only affects revert, request and dispatch, where true
     * means the calling detail screen is closed once the next screen opens.
     */
    public void dealBill(MenuVO menuVO, NetFaultBillVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_BILL_NETFAULT_ACCEPT".equals(menuVO.menuCode)) {
            accept(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_NETFAULT_FEEDBACK".equals(menuVO.menuCode)) {
            feedBack(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_NETFAULT_REVERT".equals(menuVO.menuCode)) {
            revert(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_NETFAULT_REQUEST".equals(menuVO.menuCode)) {
            request(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_NETFAULT_BILLSTEP".equals(menuVO.menuCode)) {
            billStep(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_NETFAULT_DISPATCH".equals(menuVO.menuCode)) {
            dispatch(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_NETFAULT_CHGDISPATCH".equals(menuVO.menuCode)) {
            chgDispatch(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_NETFAULT_ADDDISPATCH".equals(menuVO.menuCode)) {
            addDispatch(billVO, menuVO);
        }
    }

	/**
	 * Empty hook that the accept task calls only after a successful accept, with sucess set to
	 * true.
	 */
	public void onComplete(boolean sucess, MenuVO menuVO, NetFaultBillVO billVO) {
	}

   	/**
   	 * Loads the add-dispatch reasons first; the add-dispatch screen opens only if that list comes
   	 * back non-empty.
   	 */
   	private void addDispatch(NetFaultBillVO billVO, MenuVO menuVO) {
    	GetAddCodeAsyncTask getAddCodeAsyncTask =  new GetAddCodeAsyncTask(activity, billVO);
    	getAddCodeAsyncTask.execute();
	}
    
    /**
     * Loads the change-dispatch reasons first; the change-dispatch screen opens only if they are
     * found.
     */
    private void chgDispatch(NetFaultBillVO billVO, MenuVO menuVO) {
        GetchgCodeAsyncTask getchgCodeAsyncTask =  new GetchgCodeAsyncTask(activity, billVO);
        getchgCodeAsyncTask.execute();
    }

    /**
     * Starts the two-step chain: appoint causes, then dispatch users, then the dispatch screen.
     */
    private void dispatch(NetFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
    	GetProcCodeAsyncTask getProcCodeAsyncTask = new GetProcCodeAsyncTask(activity, billVO, isDetail);
    	getProcCodeAsyncTask.execute();
    }

    private void request(NetFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NetRequestActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        // In detail mode the detail screen is closed, so going back from the request screen skips
        // it.
        if (isDetail) {
            activity.finish();
        }
    }

    private void billStep(NetFaultBillVO billVO, MenuVO menuVO) {
        BillStepAsyncTask task = new BillStepAsyncTask(activity, billVO);
        task.execute();
    }

    private void revert(NetFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, NetRevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        // Opened for a result with request code 1, unlike request and feedBack, which use plain
        // startActivity.
        activity.startActivityForResult(intent, 1);
        if (isDetail) {
            activity.finish();
        }
    }

    private void feedBack(NetFaultBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, NetFeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    private void accept(NetFaultBillVO billVO, MenuVO menuVO) {
        AcceptBillAsyTask task = new AcceptBillAsyTask(billVO, activity, menuVO);
        task.execute();
    }
    
    /**
     * Fetches the processing steps of one bill by its main serial number and shows them in
     * BillStepActivity.
     */
    private class BillStepAsyncTask extends CommonBaseAsyTask{
        private NetFaultBillVO billVO;

        public BillStepAsyncTask(Activity activity, NetFaultBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets the loading text after the base onPreExecute, which creates proDialog.
            proDialog.setLoadingName("系统正在获取处理步骤...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "0" status selects the success branch; any other value, including a missing one,
            // shows a warning.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BillStepVO billStepVO = (BillStepVO)resultResponse.getHashMap().get("billStepVO");
                Intent intent = new Intent(activity, BillStepActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b",b);
                b.putSerializable("billStepVO", billStepVO);
                // The target screen gets this fixed menu code rather than the caller's menuVO.
                b.putSerializable("menuCode", "IDM_ANDROID_BILL_NETFAULT_BILLSTEP");
                activity.startActivity(intent);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取工单处理步骤失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("MainSn", billVO.getMainsn());
            // GetBillStepParser is expected to put "status" and "billStepVO" into the response map
            // that showView reads.
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetBillStepParser()).invoke("common_getBillStepDetail");
            return result;
        }                
    }    
    
    /**
     * Accepts the dispatch identified by Dispatchsn on behalf of the logged-in user.
     */
    private class AcceptBillAsyTask extends CommonBaseAsyTask{
        private NetFaultBillVO billVO;
        private MenuVO menuVO ;

        public AcceptBillAsyTask(NetFaultBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                // The flag is set before onComplete so that it already holds the result when the
                // hook runs.
                isAcceptOk = true;
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                // A null or empty server message becomes "", so the warning shows only the fixed
                // failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                if(TextUtils.isEmpty(message)){
                    message = "" ;
                }
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);
                isAcceptOk = false ;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            // Sends the session user's mobile phone along with the login name.
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("netfault_accept");
            return result;
        }
    }    
    
    /**
     * Loads the add-dispatch cause dictionary and, if it has entries, replaces the current screen
     * with the add-dispatch screen.
     */
    public class GetAddCodeAsyncTask extends CommonBaseAsyTask{
        private NetFaultBillVO billVO ;
        protected LoadingDialog proDialog=null;
        public GetAddCodeAsyncTask(Activity activity, NetFaultBillVO billVO) {
            this.activity = activity;
            this.billVO=billVO;
        }
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Selects which dictionary common_getDictionaryItems returns; the sibling tasks differ
            // mainly in this code and in the target screen.
            templateData.putString("DictionaryCode", "IDD_SVR_ADDDISPCAUSE");
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,new GetItemInfoParser()).invoke("common_getDictionaryItems");
            return result;
        }
        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))){
                addCodeList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
                // A null or empty list shows a warning instead of opening an empty selection
                // screen.
                if(addCodeList!=null && addCodeList.size()!=0){
                	Intent intent = new Intent(activity, NetFaultAddDispatchActivity.class);
    	 			Bundle b = new Bundle();
    	 			intent.putExtra("b",b);
    	 			b.putSerializable("billVO", billVO);
    	 			// The list is cast to Serializable to fit the Bundle; this relies on the
    	 			// parser returning a serializable List.
    	 			b.putSerializable("addCodeList", (Serializable)addCodeList);
    	 			activity.startActivity(intent);
    	 			// Unlike request and dispatch, this always closes the current screen, whether
    	 			// or not it is a detail view.
    	 			activity.finish();
                }else{
                	DialogUtil.displayWarning(activity, "系统提示", "当前没有加派原因！", false, null);
                }
            }else{
                DialogUtil.displayWarning(activity, "系统提示", "获取加派原因失败！", false, null);
            }
        }
    }
    
    /**
     * Loads the change-dispatch cause dictionary and, if it is non-empty, replaces the current
     * screen with the change-dispatch screen.
     */
    public class GetchgCodeAsyncTask extends CommonBaseAsyTask{
        private NetFaultBillVO billVO ;
        protected LoadingDialog proDialog=null;
        public GetchgCodeAsyncTask(Activity activity, NetFaultBillVO billVO) {
            this.activity = activity;
            this.billVO=billVO;
        }
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_SVR_CHGCODE");
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetItemInfoParser()).invoke("common_getDictionaryItems");
            return result;
        }
        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))){
            	chgCodeList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
                if(chgCodeList!=null && chgCodeList.size()!=0){
                	Intent intent = new Intent(activity, NetFaultChgDispatchActivity.class);
    	 			Bundle b = new Bundle();
    	 			intent.putExtra("b",b);
    	 			b.putSerializable("billVO", billVO);
    	 			b.putSerializable("chgCodeList", (Serializable)chgCodeList);
    	 			activity.startActivity(intent);
    	 			// Always closes the current activity, whatever the isDetail value of the
    	 			// caller.
    	 			activity.finish();
                }else{
                	DialogUtil.displayWarning(activity, "系统提示", "当前没有转派原因！", false, null);
                }
            }else{
                DialogUtil.displayWarning(activity, "系统提示", "获取转派原因失败！", false, null);
            }
        }
    }    
    
    /**
     * First step of dispatching: loads the appoint causes into procCodeList and, only if there are
     * some, starts the dispatch-user lookup.
     */
    public   class GetProcCodeAsyncTask extends CommonBaseAsyTask{
        private NetFaultBillVO billVO ;
        private boolean isDetail;
        protected LoadingDialog proDialog=null;
        public GetProcCodeAsyncTask(Activity activity, NetFaultBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO=billVO;
            this.isDetail = isDetail;
        }
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetItemInfoParser()).invoke("common_getDictionaryItems");
            return result;
        }
        @Override
        public void showView(BaseWsResponse result) {
        	if ("0".equals(result.getHashMap().get("status"))){
        		procCodeList = (List<ItemInfoVO>)result.getHashMap().get("itemInfoList");
        		 if(procCodeList!=null && procCodeList.size()!=0){
        			 // isDetail is passed through so that the final step can decide whether to
        			 // close the current screen.
        			 GetrepairOperAsyncTask task = new GetrepairOperAsyncTask(activity, billVO, isDetail);
        			 task.execute();
        		 }else{
        			 DialogUtil.displayWarning(activity, "系统提示", "当前没有指派原因！", false, null);
        		 }
        	}else{
        		DialogUtil.displayWarning(activity, "系统提示", "获取指派原因失败！", false, null);
        	}
        }
    }
    
    
    /**
     * Second step of dispatching: fetches the users this dispatch can go to, then opens the
     * dispatch screen with both the users and the causes loaded earlier.
     */
    public class GetrepairOperAsyncTask extends CommonBaseAsyTask{
        private NetFaultBillVO billVO ;
        private boolean isDetail;
        protected LoadingDialog proDialog=null;
        public GetrepairOperAsyncTask(Activity activity, NetFaultBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO=billVO;
            this.isDetail = isDetail;
        }
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            // The dispatch serial number sets the scope of the lookup, and GetDispUserParser fills
            // "dispUserList".
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetDispUserParser()).invoke("common_getDispUserList");
            return result;
        }
        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))){
                List<DispUserVO>  dispUserList = (List<DispUserVO>)result.getHashMap().get("dispUserList");
                if(dispUserList!=null && dispUserList.size()!=0){
                	Intent intent = new Intent(activity, NetfaultDispathActivity.class);
    	 			Bundle b = new Bundle();
    	 			intent.putExtra("b",b);
    	 			b.putSerializable("billVO", billVO);
    	 			b.putSerializable("isDetail", isDetail);
    	 			// Read from the outer field that GetProcCodeAsyncTask set, which is non-empty
    	 			// whenever this task was started by that chain.
    	 			b.putSerializable("procCodeList", (Serializable)procCodeList);
    	 			b.putSerializable("dispUserList",(Serializable)dispUserList);
    	 			activity.startActivity(intent);
                    // As in request, only detail mode closes the current screen after the dispatch
                    // screen opens.
                    if(isDetail){
                        activity.finish();
                    }
                }else{
                	DialogUtil.displayWarning(activity, "系统提示", "当前没有指派人员！", false, null);
                }
            }else{
                DialogUtil.displayWarning(activity, "系统提示", "获取指派人员失败！", false, null);
            }
        }
    }
}
