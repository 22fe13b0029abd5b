/*
 * Routes a line-repair work order to an action picked by the menu code. Four codes open another
 * screen and pass the order in an Intent, while the accept code calls a remote service through an
 * async task. The Activity given at construction is the context for every Intent and for that
 * task. The task reports back into this object by setting isAcceptOk and, only on success, calling
 * the onComplete hook.
 */
package com.dradatro.bill.opeandpro.linerepair.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.opeandpro.activity.FeedbackActivity;
import com.dradatro.bill.opeandpro.activity.RevertBillActivity;
import com.dradatro.bill.opeandpro.linerepair.activity.FiberVaildTestActivity;
import com.dradatro.bill.opeandpro.linerepair.activity.LinChgDispatchActivity;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

/**
 * 工单业务逻辑类
 */
public class LineRepairBI extends BaseBI{
    /**
     * Context for all screen launches and the accept task; revert and chgDispatchBill finish it
     * when isDetail is true.
     */
    private Activity activity ;
    /**
     * Written only by AcceptBillAsyTask.showView: true after a "0" status, false otherwise, and
     * false until a response arrives.
     */
    private boolean isAcceptOk; // 回调方法用

    /**
     * Leaves activity null, while every branch of dealBill hands activity to an Intent or to the
     * accept task.
     */
    public LineRepairBI() {
        super(null);
    }

    public LineRepairBI(Activity activity) {
        super(null);
        this.activity = activity;
    }
    
    /**
     * 业务工单按菜单进行分发处理
     * @param menuVO 菜单
     * @param installBillVO 业务工单VO
     * @param isDetail 是否从详情界面进入
     * **/
    public void dealBill(MenuVO menuVO, OpeandProVO installBillVO, boolean isDetail) {
        // The constant sits on the left, so a null menuCode falls through every branch; a null
        // menuVO throws NullPointerException, and an unmatched code does nothing.
        if("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_ACCEPT".equals(menuVO.menuCode)){
            // 接单
            accept(installBillVO, menuVO);
        }else if("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_REVERT".equals(menuVO.menuCode)){
            // 竣工
            revert(installBillVO, menuVO, isDetail);
        }else if("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FIBERVAILDTEST".equals(menuVO.menuCode)){
            // 光纤验证
            fiberVaildTest(installBillVO, menuVO, isDetail);
        }else if("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FEEDBACK".equals(menuVO.menuCode)){
            // 回执
            feedBack(installBillVO, menuVO);
        }
        else if("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_CHGDISPATCH".equals(menuVO.menuCode)){
            // 改派
        	chgDispatchBill(installBillVO, menuVO, isDetail);
        }
    }    

    private void fiberVaildTest(OpeandProVO billVO, MenuVO menuVO,
            boolean isDetail) 
    {
        Intent intent = new Intent(this.activity,
                FiberVaildTestActivity.class);
        // billVO goes into the bundle stored under key "b", so a receiver finds it inside that
        // nested bundle rather than as a top-level extra.
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
		
	}
    
    private void feedBack(OpeandProVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(this.activity,
        		FeedbackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);		
	}

    /**
     * 跳转到改派界面
     * @param billVO
     * @param menuVO
     * @param isDetail
     */
    private void chgDispatchBill(OpeandProVO billVO, MenuVO menuVO,
            boolean isDetail) 
    {
        Intent intent = new Intent(this.activity,
                LinChgDispatchActivity.class);
        Log.i("sign", "sign");
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        // isDetail is autoboxed to a Boolean so it can be stored as a Serializable next to billVO.
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        // When entered from the detail screen, that screen is finished, so going back from the
        // dispatch screen does not return to it.
        if (isDetail) {
            activity.finish();
        }
    }
    
    /**
     * 跳转到竣工界面
     * @param billVO
     * @param menuVO
     * @param isDetail
     */
    private void revert(OpeandProVO billVO, MenuVO menuVO,
            boolean isDetail) 
    {
        Intent intent = new Intent(this.activity,
                RevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        if (isDetail) {
            activity.finish();
        }
    }
    
    /**
     * 接单Task
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask{
        /**
         * A non-static inner class, so it can write the enclosing object's isAcceptOk and call its
         * onComplete.
         */
        private OpeandProVO billVO;
        private MenuVO menuVO;
        public AcceptBillAsyTask(OpeandProVO billVO,Activity activity, MenuVO menuVO){
            this.billVO = billVO;
            // this.activity is a field inherited from CommonBaseAsyTask, not the outer field; the
            // unqualified activity in showView resolves to it too.
            this.activity = activity;
            this.menuVO = menuVO;
        }
                
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A missing status key yields null, which "0".equals treats as failure, so only the
            // exact string "0" counts as success.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                // The failure branch sets the flag but never calls onComplete.
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
                isAcceptOk = false;
            }            
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Request fields come from the logged-in user in Session.currUserVO and from the
            // order; the params given to execute are ignored.
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("TaskId", billVO.getTaskId());
            templateData.putString("Businesscode", billVO.getBusinesscode());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);
            
            BaseWsResponse response = new WsCaller<>(templateData,
                    Session.currUserVO.loginName, new CommonWsResponseParser()).invoke("lineRepair_acceptBill");
            return response;
        }
        
    }
    
    /**
     * 接单完成回调
     * @param sucess 接单是否成功
     * @param menuVO
     * @param installBillVO
     */
    public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO){
    };    
   
    /**
     * 业务工单接单处理
     * **/
    private void accept(OpeandProVO installBillVO, MenuVO menuVO) {
        AcceptBillAsyTask acceptBillAsyTask = new AcceptBillAsyTask(installBillVO,activity,menuVO);
        acceptBillAsyTask.execute();        
    }    
}
