/*
 * Carries out the action a user picks from a menu for a big-fault bill, choosing it by the menu
 * code in dealBill. Request, revert and feedback open a screen at once, with the bill in a Bundle
 * under the extra "b". The other actions run a background task that calls a web service and then,
 * in showView, either opens the next screen or shows a warning dialog. Dispatching is a two-step
 * chain: the reason items are fetched and kept in procCodeList, then the dispatchable users are
 * fetched, and both lists go to the dispatch screen. Accepting a bill records the result in
 * isAcceptOk and reports success through the onComplete hook.
 */
package com.dradatro.bill.bigfault.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradatro.bill.bigfault.activity.BigFaultAddDispatchActivity;
import com.dradatro.bill.bigfault.activity.BigFaultBillRequestActivity;
import com.dradatro.bill.bigfault.activity.BigFaultChgDispatchActivity;
import com.dradatro.bill.bigfault.activity.BigFaultDispathActivity;
import com.dradatro.bill.bigfault.activity.BigFaultFeedBackActivity;
import com.dradatro.bill.bigfault.activity.BigFaultRevertBillActivity;
import com.dradatro.bill.bigfault.vo.BigFaultBillVO;
import com.dradatro.bill.common.billStep.activity.BillStepActivity;
import com.dradatro.bill.common.billStep.service.GetBillStepParser;
import com.dradatro.bill.common.billStep.vo.BillStepVO;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.common.service.GetDispUserParser;
import com.dradatro.bill.common.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.DispUserVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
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

public class BigFaultBillBI extends BaseBI {
    private Activity activity;
    /**
     * Set by AcceptBillAsyTask: true after the service answers status "0", false after any other
     * answer, and false until an accept has finished.
     */
    private boolean isAcceptOk;
    /**
     * Dispatch reason items from the last successful GetProcCodeAsyncTask. GetrepairOperAsyncTask
     * reads this field instead of getting the list passed in, so it must be filled before that
     * task runs.
     */
    private List<ItemInfoVO> procCodeList;
	/**
	 * Change-dispatch and add-dispatch reason items, kept from the fetch until they are handed to
	 * their screens.
	 */
	private List<ItemInfoVO> chgCodeList;
	private List<ItemInfoVO> addCodeList;
    public BigFaultBillBI(Activity activity) {
        // The base class gets null; the helper keeps its own Activity, which every task and screen
        // launch below uses.
        super(null);
        this.activity = activity;
    }

    /**
     * A menu code that matches no branch does nothing. The three dispatch actions are matched by
     * codes with the BIGCUST prefix, the rest by BIGFAULT. isDetail is passed on only to revert,
     * request and dispatch.
     */
    public void dealBill(MenuVO menuVO, BigFaultBillVO billVO, boolean isDetail) {
        if ("IDM_ANDROID_BILL_BIGFAULT_ACCEPT".equals(menuVO.menuCode)) { // 接单
            accept(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_BIGFAULT_FEEDBACK".equals(menuVO.menuCode)) { // 回访结单
            feedBack(billVO, menuVO);
        } else if ("IDM_ANDROID_BILL_BIGFAULT_REVERT".equals(menuVO.menuCode)) { // 申请返单
            revert(billVO, menuVO, isDetail);
        } else if ("IDM_ANDROID_BILL_BIGFAULT_REQUEST".equals(menuVO.menuCode)) { // 工单请求
            request(billVO, menuVO, isDetail);
        }else if ("IDM_ANDROID_BILL_BIGFAULT_BILLSTEP".equals(menuVO.menuCode)) { // 工单处理步骤
            billStep(billVO, menuVO);
        }else if ("IDM_ANDROID_BILL_BIGCUST_DISPATCH".equals(menuVO.menuCode)) { // 工单指派
            dispatch(billVO, menuVO, isDetail);
        }else if ("IDM_ANDROID_BILL_BIGCUST_CHGDISPATCH".equals(menuVO.menuCode)) { // 工单转派
            chgDispatch(billVO, menuVO);
        }else if ("IDM_ANDROID_BILL_BIGCUST_ADDDISPATCH".equals(menuVO.menuCode)) { // 工单加派
            addDispatch(billVO, menuVO);
        }
    }

    /**
	 * 加派
	 * @param billVO
	 * @param menuVO
	 */
    private void addDispatch(BigFaultBillVO billVO, MenuVO menuVO) {
		// The add-dispatch screen opens only if the reason fetch returns at least one item.
		new GetAddCodeAsyncTask(activity, billVO).execute();
	}

    /**
	 * 转派
	 * @param billVO
	 * @param menuVO
	 */
    private void chgDispatch(BigFaultBillVO billVO, MenuVO menuVO) {
		// The change-dispatch screen likewise opens only if at least one change reason comes back.
		new GetchgCodeAsyncTask(activity, billVO).execute();
	}

    /**
	 * 指派
	 * @param billVO
	 * @param menuVO
	 */
    private void dispatch(BigFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
		// Starts the dispatch chain: reasons first, then users, and only then the dispatch screen.
		new GetProcCodeAsyncTask(activity, billVO, isDetail).execute();
	}

	/**
     * 工单步骤
     *
     * @param billVO
     * @param menuVO
     */
    private void billStep(BigFaultBillVO billVO, MenuVO menuVO) {
        new BillStepAsyncTask(activity, billVO).execute();
    }

    /**
     * 工单请求
     *
     * @param billVO
     * @param menuVO
     */
    private void request(BigFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
        // No service call is made here; the request screen gets the bill and the isDetail flag
        // directly.
        Intent intent = new Intent(activity, BigFaultBillRequestActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        activity.startActivity(intent);
        // The calling activity is closed only when it was a detail view; from a list it stays open
        // beneath the new screen.
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * 申请返单
     *
     * @param billVO
     * @param menuVO
     * @param isDetail
     */
    private void revert(BigFaultBillVO billVO, MenuVO menuVO, boolean isDetail) {
        Intent intent = new Intent(activity, BigFaultRevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        b.putSerializable("isDetail", isDetail);
        // Request code 3 identifies the revert screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 3);
        if (isDetail) {
            activity.finish();
        }
    }

    /**
     * 回访结单
     *
     * @param billVO
     * @param menuVO
     */
    private void feedBack(BigFaultBillVO billVO, MenuVO menuVO) {
        // Unlike request and revert, feedback passes no isDetail flag and never closes the caller.
        Intent intent = new Intent(activity, BigFaultFeedBackActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    /**
     * 接单
     *
     * @param installBillVO
     * @param menuVO
     */
    private void accept(BigFaultBillVO installBillVO, MenuVO menuVO) {
        // The menu item is carried into the task so that onComplete can be told which action
        // succeeded.
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute();
    }

    /**
     * 完成动作后回调，由子类来实现。 如保存后，对当前Bill的处理。 如取消后，是否关闭当前Bill等
     *
     * @param sucess
     * @param menuVO
     */
    public void onComplete(boolean sucess, MenuVO menuVO, BigFaultBillVO billVO) {

    }

    /**
     * Sends the accept request for one bill, identified by its dispatch serial number together
     * with the user's mobile phone, and reports the outcome in a dialog.
     */
    private class AcceptBillAsyTask extends CommonBaseAsyTask {

        private BigFaultBillVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(BigFaultBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            // This is the task's inherited activity field; showView needs it for dialogs.
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success; any other value, including a missing status,
            // takes the failure branch.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                // onComplete is empty in this class, so success has no further effect unless a
                // subclass overrides it.
                onComplete(isAcceptOk, menuVO, billVO);
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // A missing message becomes an empty string, so the dialog reads "接单失败！" rather
                // than ending in "null".
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！" + message, false, null);

                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("Dispatchsn", billVO.getDispatchsn());
            templateData.putString("MobilePhone", Session.currUserVO.mobilePhone);

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new CommonWsResponseParser()).invoke("cusfault_accept");
            return response;
        }

    }

    /**
     * Fetches the processing steps of a bill and shows them in BillStepActivity, or a warning if
     * the service reports failure.
     */
    private class BillStepAsyncTask extends CommonBaseAsyTask {

        private BigFaultBillVO billVO;

        public BillStepAsyncTask(Activity activity, BigFaultBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the loading text is changed; the rest of the pre-execute work stays in the base
            // task.
            proDialog.setLoadingName("系统正在获取处理步骤...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                BillStepVO billStepVO = (BillStepVO) resultResponse.getHashMap().get("billStepVO");
                Intent intent = new Intent(activity, BillStepActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                b.putSerializable("billStepVO", billStepVO);
                // The menu code is fixed to the big-fault step code rather than taken from the
                // chosen MenuVO.
                b.putSerializable("menuCode", "IDM_ANDROID_BILL_BIGFAULT_BILLSTEP");
                activity.startActivity(intent);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取工单处理步骤失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Steps are requested by the bill's main serial number, whereas accept and the user
            // lookup use Dispatchsn.
            templateData.putString("MainSn", billVO.getMainsn());

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetBillStepParser()).invoke("common_getBillStepDetail");
            return response;
        }

    }

    /**
	 * 加派原因
	 */
	public class GetAddCodeAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null;
		private BigFaultBillVO billVO;

		public GetAddCodeAsyncTask(Activity activity, BigFaultBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);

			// Dictionary code that selects add-dispatch reasons. The three reason tasks differ
			// mainly in this code and in what they do with the result.
			templateData.putString("DictionaryCode", "IDD_SVR_ADDDISPCAUSE");

			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new GetItemInfoParser()).invoke("common_getDictionaryItems");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// The list is also kept in the outer addCodeList; a missing or empty list ends
				// here with a warning and no screen.
				addCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
				if (addCodeList == null || addCodeList.size() == 0) {
					DialogUtil.displayWarning(activity, "系统提示", "当前没有加派原因！", false, null);
					return;
				}
				Intent intent = new Intent(activity, BigFaultAddDispatchActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				b.putSerializable("billVO", billVO);
				// The list is cast to Serializable to fit the Bundle, so the list object the
				// parser returns must implement it or the cast throws.
				b.putSerializable("addCodeList", (Serializable) addCodeList);
				activity.startActivity(intent);
				// The current activity is closed once the add screen starts, whether or not it was
				// a detail view.
				activity.finish();
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取加派原因失败！", false, null);
			}
		}
	}

    /**
     * 指派原因
     */
    public class GetProcCodeAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private BigFaultBillVO billVO;
        private boolean isDetail;
        public GetProcCodeAsyncTask(Activity activity, BigFaultBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);

            // Dispatch reasons come from the same dictionary service as the add and change
            // reasons, under this code.
            templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetItemInfoParser()).invoke("common_getDictionaryItems");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // Stored in the outer procCodeList because GetrepairOperAsyncTask, started next,
                // reads it from there.
                procCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if (procCodeList == null || procCodeList.size() == 0) {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有指派原因！", false, null);
                    return;
                }
                // Users are fetched only after at least one reason exists; isDetail is just
                // carried forward to the dispatch screen.
                new GetrepairOperAsyncTask(activity, billVO,isDetail).execute();
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取指派原因失败！", false, null);
            }
        }
    }

    /**
     * Fetches change-dispatch reasons and, if there are any, opens the change-dispatch screen and
     * closes the current one.
     */
    public class GetchgCodeAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null;
		private BigFaultBillVO billVO;

		public GetchgCodeAsyncTask(Activity activity, BigFaultBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			templateData.putString("LoginName", Session.currUserVO.loginName);

			// Dictionary code that selects change-dispatch reasons.
			templateData.putString("DictionaryCode", "IDD_SVR_CHGCODE");

			BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
					new GetItemInfoParser()).invoke("common_getDictionaryItems");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				// Kept in the outer chgCodeList; a missing or empty list stops here with a
				// warning.
				chgCodeList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
				if (chgCodeList == null || chgCodeList.size() == 0) {
					DialogUtil.displayWarning(activity, "系统提示", "当前没有转派原因！", false, null);
					return;
				}
				Intent intent = new Intent(activity, BigFaultChgDispatchActivity.class);
				Bundle b = new Bundle();
				intent.putExtra("b", b);
				b.putSerializable("billVO", billVO);
				b.putSerializable("chgCodeList", (Serializable) chgCodeList);
				activity.startActivity(intent);
				activity.finish();
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取转派原因失败！", false, null);
			}
		}
	}

    /**
     * 指派人员
     */
    public class GetrepairOperAsyncTask extends CommonBaseAsyTask {
        /**
         * Last step of the dispatch chain: fetches the users the bill can go to and opens the
         * dispatch screen with them.
         */
        protected LoadingDialog proDialog = null;
        private BigFaultBillVO billVO;
        private boolean isDetail;
        public GetrepairOperAsyncTask(Activity activity, BigFaultBillVO billVO, boolean isDetail) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Users who can take the bill are looked up by its dispatch serial number.
            templateData.putString("Dispatchsn", billVO.getDispatchsn());

            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                    new GetDispUserParser()).invoke("common_getDispUserList");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                List<DispUserVO> dispUserList = (List<DispUserVO>) result.getHashMap().get("dispUserList");
                if (dispUserList == null || dispUserList.size() == 0) {
                    DialogUtil.displayWarning(activity, "系统提示", "当前没有指派人员！", false, null);
                    return;
                }
                Intent intent = new Intent(activity, BigFaultDispathActivity.class);
                Bundle b = new Bundle();
                intent.putExtra("b", b);
                b.putSerializable("billVO", billVO);
                b.putSerializable("isDetail", isDetail);
                // Both lists travel in the same Bundle: the reasons from the earlier task's outer
                // field and the users from this reply.
                b.putSerializable("procCodeList", (Serializable) procCodeList);
                b.putSerializable("dispUserList", (Serializable) dispUserList);
                // Request code 4 identifies the dispatch screen's result, and the caller is
                // finished right after the launch in every case.
                activity.startActivityForResult(intent, 4);
                activity.finish();
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取指派人员失败！", false, null);
            }
        }
    }


}
