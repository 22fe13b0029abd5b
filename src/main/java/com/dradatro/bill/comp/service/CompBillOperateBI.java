/*
 * Dispatches a bill operation chosen from a menu to its handler, keyed by the menu code. Most
 * handlers wrap the CompBillVO in a Bundle and start the screen for that operation, and two of
 * those screens are started for a result. Cancel and accept run asynchronous tasks instead. Cancel
 * asks the "compBill_gethastenlist" service for the main bill's sub-bills, parsed by
 * CompBillgetDispByMainSnParser, and opens the cancel screen only when some remain after
 * filtering. Accept calls "compBill_accept" and, on success, registers the action and returns to
 * the bill list.
 */
package com.dradatro.bill.comp.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.comp.activity.CompBillApplyHangUpActivity;
import com.dradatro.bill.comp.activity.CompBillCancelActivity;
import com.dradatro.bill.comp.activity.CompBillFeedbackActivity;
import com.dradatro.bill.comp.activity.CompBillHastenActivity;
import com.dradatro.bill.comp.activity.CompBillListActivity;
import com.dradatro.bill.comp.activity.CompBillRedistributeActivity;
import com.dradatro.bill.comp.activity.CompBillReleaseActivity;
import com.dradatro.bill.comp.activity.CompBillRevertActivity;
import com.dradatro.bill.comp.activity.CompBillWaitReplyActivity;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.bill.comp.vo.CompHastenDispBillVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Audio;
import com.dradatro.utils.NativeNetMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单操作业务逻辑处理类
 * 
 */
public class CompBillOperateBI extends BaseBI {

    /**
     * Host screen used as the context for every launched Intent and warning dialog; screens
     * started for a result report back to its onActivityResult.
     */
    private Activity activity;

    public CompBillOperateBI(Activity activity) {
        super(null);
        this.activity = activity;
    }
    /**
     * Compares operation.menuCode case-sensitively with each known code and calls the matching
     * handler. A null operation or an unknown code does nothing, and billVO is passed on without a
     * null check.
     */
    public void dealBill(MenuVO operation, CompBillVO billVO)
    {
    	  if (operation != null) {
              if ("IDM_PDA_ANDROID_COMPBILL_ACCEPT".equals(operation.menuCode)) {
                  this.accept(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_REVERT".equals(operation.menuCode)) {
                  this.revert(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_FEEDBACK".equals(operation.menuCode)) {
                  this.feedBack(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_HASTEN".equals(operation.menuCode)) {
                  this.hasten(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_REDISTRIBUTE".equals(operation.menuCode)) {
                  this.redistribute(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_CANCEL".equals(operation.menuCode)) {
                  this.cancel(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_RELEASEBILL".equals(operation.menuCode)) {
                  this.releaseBill(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_APPLYHANDUP".equals(operation.menuCode)) {
                  this.applyHangUp(billVO, operation);
              } else if ("IDM_PDA_ANDROID_COMPBILL_WAITREPLY".equals(operation.menuCode)) {
                  this.waitReply(billVO, operation);
              }
              else if ("IDM_PDA_ANDROID_COMPBILL_VIDEO".equals(operation.menuCode)) {
                  this.video(billVO, operation);
              }
          }
    }
    /**
     * Passes billVO.getMainSn() as the extra "MainSn" to the Audio screen; operation is not used.
     */
    private void video(CompBillVO billVO, MenuVO operation) {
		Intent intent = new Intent(activity,Audio.class);
		intent.putExtra("MainSn", billVO.getMainSn());
		activity.startActivity(intent);
	}

	/**
	 * This screen, and those opened by applyHangUp, redistribute and hasten, receive the bill as
	 * Serializable "billVO" inside a Bundle stored as the extra "bundle", so the receiving
	 * activities must unpack it with those two keys.
	 */
	private void waitReply(CompBillVO compBillVO, MenuVO operation) {
         Intent intent=new Intent(activity, CompBillWaitReplyActivity.class);
         Bundle b=new Bundle();
         b.putSerializable("billVO", compBillVO);
         intent.putExtra("bundle", b);
         activity.startActivity(intent);
    }
    private void applyHangUp(CompBillVO compBillVO, MenuVO operation) {
         Intent intent=new Intent(activity, CompBillApplyHangUpActivity.class);
         Bundle b=new Bundle();
         b.putSerializable("billVO", compBillVO);
         intent.putExtra("bundle", b);
         activity.startActivity(intent);
    }
	/**
     * 释放工单
     * 
	 * @param compBillVO 
	 * @param operation 
     */
    private void releaseBill(CompBillVO compBillVO, MenuVO operation) {
        Intent intent=new Intent(activity, CompBillReleaseActivity.class);
        Bundle b=new Bundle();
        b.putSerializable("billVO", compBillVO);
        intent.putExtra("bundle", b);
        // Request code 14111302 lets the host's onActivityResult tell this result apart from the
        // revert screen's, which uses 14111301.
        activity.startActivityForResult(intent, 14111302);
   }
    /**
     * 取消协办
     * 
     * @param compBillVO
     */
    private void cancel(CompBillVO compBillVO, MenuVO operation) {
        // No screen opens here: the task loads the main bill's sub-bills first, and the cancel
        // screen opens only if any qualify.
        new CompBillgetDispByMainSnAsyTask(activity, compBillVO).execute();
    }
    /**
     * Fetches the sub-bill list for compBillVO's main bill, then uses the parsed status, message
     * and list to choose between opening the cancel screen and showing a warning.
     */
    private class CompBillgetDispByMainSnAsyTask extends CommonBaseAsyTask{
    	private CompBillVO compBillVO;
    	public CompBillgetDispByMainSnAsyTask(Activity activity,CompBillVO compBillVO) {
             // Sets the task's inherited activity field, which showView uses for dialogs and for
             // the cancel screen.
             this.activity = activity;
    		 this.compBillVO=compBillVO;
         }
    	@Override
         public void showView(BaseWsResponse response0) {
             BaseWsResponse resultResponse = response0;
             String message = (String)resultResponse.getHashMap().get("message");
             // Status and message come from RETURNCODE and MESSAGE in the reply. Only a status of
             // "0" goes on to inspect the list; any other value shows the server message, or a
             // fixed failure text when that message is empty.
             if ("0".equals(resultResponse.getHashMap().get("status"))) {
                 @SuppressWarnings({ "unchecked" })
				List<CompHastenDispBillVO> list =(List<CompHastenDispBillVO>)resultResponse.getHashMap().get("list");
                 List<CompHastenDispBillVO> listrtn = new ArrayList<CompHastenDispBillVO>();
                 // A reply with no BILLINFOLIST leaves list null, which takes the same else branch
                 // as an empty list.
                 if (list != null &&list.size()>0) {
                	 for (int i = 0; i < list.size(); i++) {
                		 String tmp =list.get(i).getBilltype();
     					 // Keeps only entries whose bill type contains the character 协. For
     					 // example, types "协办", null and "" keep just the first entry, so the
     					 // cancel screen gets a one-element list.
     					 if(!TextUtils.isEmpty(tmp)&&tmp.contains("协")){
     						listrtn.add(list.get(i));
     					 }
     				}
                	 if(listrtn.size()!=0){
		                     Intent intent=new Intent(activity, CompBillCancelActivity.class);
		                     Bundle b=new Bundle();
		                     b.putSerializable("billVO", compBillVO);
		                     // Only the filtered entries are sent, under "dispList", beside the
		                     // bill; the ArrayList is cast to Serializable to fit the Bundle.
		                     b.putSerializable("dispList", (Serializable) listrtn);
		                     intent.putExtra("bundle", b);
		                     activity.startActivity(intent);
	                     
                	 }else{
                	        // Entries existed but none matched the filter, so the fixed text is
                	        // shown even if the server sent a message.
                	        DialogUtil.displayWarning(activity, activity.getResources().getString(R.string.system_tip), "没有可以取消的协办单！", false, null);
                	 }
                 }else {
                	 // For an empty or missing list, the server's message is shown when present,
                	 // otherwise the same fixed text as the filter-miss case.
                	 if(TextUtils.isEmpty(message)){
                   	  message="没有可以取消的协办单！";
                   	}
                   	DialogUtil.displayWarning(activity, activity.getResources().getString(R.string.system_tip), message, false, null);
                 }
             } 
             else {
            	 if(TextUtils.isEmpty(message)){
            	  message="获取协办子单失败！";
            	}
            	DialogUtil.displayWarning(activity, activity.getResources().getString(R.string.system_tip), message, false, null);
             }
         }

		@Override
		protected BaseWsResponse service(String... params) {
			// Only MAINSN is sent. The reply goes through CompBillgetDispByMainSnParser, so
			// showView finds "status", "message" and "list" in the hash map.
			TemplateData templateData = new TemplateData();
            templateData.putString("MAINSN", compBillVO.getMainSn());
        
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CompBillgetDispByMainSnParser()).invoke("compBill_gethastenlist");
            return response;
		}
	}
    /**
     * @Title: redistribute
     * @Description: 工单重分
     * @param compBillVO
     * @param operation
     * @return: void
     */
    private void redistribute(CompBillVO compBillVO, MenuVO operation) {
        Intent intent=new Intent(activity, CompBillRedistributeActivity.class);
        Bundle b=new Bundle();
        b.putSerializable("billVO", compBillVO);
        intent.putExtra("bundle", b);
        activity.startActivity(intent);
    }

    /**
     * @Title: hasten
     * @Description: 工单催单
     * @param compBillVO
     * @param operation
     * @return: void
     */
    private void hasten(CompBillVO compBillVO,MenuVO operation) {
        Intent intent=new Intent(activity, CompBillHastenActivity.class);
        Bundle b=new Bundle();
        b.putSerializable("billVO", compBillVO);
        intent.putExtra("bundle", b);
        activity.startActivity(intent);
    }

    /**
     * Unlike the other screens, the revert screen reads the bill under the key "compBillVO" inside
     * the extra "billBundle", and it reports back under request code 14111301.
     */
    public void revert(CompBillVO compBillVO, MenuVO operation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("compBillVO", compBillVO);

        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, CompBillRevertActivity.class);

        activity.startActivityForResult(intent, 14111301);
    }

    /**
     * 
     * @Title: accept
     * @Description: 工单接单
     * @param installBillVO
     * @return: void
     */
    public void accept(CompBillVO installBillVO, MenuVO menuVO) {
        // The menu entry is handed to the task but not kept by it; the request identifies the bill
        // only by billVO.getDispatchSn().
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }

    /**
     * 反馈
     * @param billVO 
     * @param operation 
     */
    public void feedBack(CompBillVO billVO, MenuVO operation) {
        Intent intent = new Intent(activity, CompBillFeedbackActivity.class);
        Bundle b = new Bundle();
        // The feedback screen must read its Bundle from the extra "b" rather than "bundle".
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    /**
     * 工单接单
     */
    public class AcceptBillAsyTask extends CommonBaseAsyTask {

        private CompBillVO billVO;

        public AcceptBillAsyTask(CompBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            this.activity = activity;
        }

        /**
         * On status "0", registers the action INCEPTBILL for the main bill, then shows a success
         * dialog. The dialog's button opens the bill list and finishes the current screen, so Back
         * does not return to it. Any other status shows a fixed failure text and ignores any
         * server message.
         */
        @Override
        public void showView(BaseWsResponse response) {
            BaseWsResponse resultResponse = response;
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                new CommonActionRegisterAsyTask().execute(billVO.getMainSn(), "INCEPTBILL",
                        "IDM_PDA_ANDROID_COMPBILL","");

                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, CompBillListActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
            }
            else {
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the logged-in user as OPERATOR, the device IP from NativeNetMap prefixed with
            // "[PDA]", and the dispatch sn. The reply goes through CommonWsResponseParser, and
            // showView reads its "status" entry.
            TemplateData templateData = new TemplateData();
            templateData.putString("OPERATOR", Session.currUserVO.userId);
            templateData.putString("IPADDRESS", "[PDA]" + NativeNetMap.getPsdnIp());
            templateData.putString("DISPATCHSN", billVO.getDispatchSn());

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("compBill_accept");
            return response;
        }

    }
    

}
