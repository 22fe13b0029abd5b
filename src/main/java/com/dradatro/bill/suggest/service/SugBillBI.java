/*
 * Routes a suggestion-bill menu action to its handler. dealBill matches the menu code and either
 * opens the matching screen at once, passing the bill in a Bundle stored under the extra "b", or
 * first runs a web-service task whose result decides what happens next. Each task fills a
 * TemplateData with the session's login name and a bill key, then invokes a named web method
 * through WsCaller with a matching parser. Its showView checks the response status, and "0" counts
 * as success. The accept task records its outcome in the shared isAcceptOk flag, and the
 * department task keeps the fetched list in otherDeptInfoList before handing it on.
 */
package com.dradatro.bill.suggest.service;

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
import com.dradatro.bill.suggest.activity.SugAuditActivity;
import com.dradatro.bill.suggest.activity.SugChgDispatchActivity;
import com.dradatro.bill.suggest.activity.SugDispathActivity;
import com.dradatro.bill.suggest.activity.SugFeedbackActivity;
import com.dradatro.bill.suggest.activity.SugRequestActivity;
import com.dradatro.bill.suggest.activity.SugRevertActivity;
import com.dradatro.bill.suggest.vo.SugBillVO;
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

public class SugBillBI extends BaseBI {
    /** 是否接单成功 */
    private boolean isAcceptOk;

    /**
     * The only context for every screen this class starts and every dialog it shows, because the
     * constructor passes null to BaseBI.
     */
    private Activity activity;

    public SugBillBI( Activity activity ) {
        super( null );
        this.activity = activity;
    }

    /**
     * Matches on menuVO.menuCode, so menuVO must not be null, and a code outside these eight does
     * nothing. isDetail reaches only the revert branch, because the audit branch always passes
     * false.
     */
    public void dealBill( MenuVO menuVO, SugBillVO billVO, boolean isDetail ) {
        if ( "IDM_ANDROID_BILL_SUG_ACCEPT".equals( menuVO.menuCode ) ) {
            this.accept( billVO, menuVO );
        } else if ( "IDM_ANDROID_BILL_SUG_FEEDBACK".equals( menuVO.menuCode ) ) {
            this.feedBack( billVO, menuVO );
        } else if ( "IDM_ANDROID_BILL_SUG_REVERT".equals( menuVO.menuCode ) ) {
            this.revert( billVO, menuVO, isDetail );
        } else if ( "IDM_ANDROID_BILL_SUG_AUDIT".equals( menuVO.menuCode ) ) {
            this.audit( billVO, menuVO, false );
        } else if ( "IDM_ANDROID_BILL_SUG_REQUEST".equals( menuVO.menuCode ) ) {
            this.request( billVO, menuVO );
        } else if ( "IDM_ANDROID_BILL_SUG_BILLSTEP".equals( menuVO.menuCode ) ) {
            this.billStep( billVO, menuVO );
        } else if ( "IDM_ANDROID_BILL_SUG_DISPATCH".equals( menuVO.menuCode ) ) {
            this.dispatch( billVO, menuVO );
        } else if ( "IDM_ANDROID_BILL_SUG_CHGDISP".equals( menuVO.menuCode ) ) {
            this.chgDispatch( billVO, menuVO );
        }
    }

    /**
     * Finishes the current activity after starting the change-dispatch screen, so going back from
     * that screen skips the one that opened it.
     */
    private void chgDispatch( SugBillVO billVO, MenuVO menuVO ) {
        Intent intent = new Intent( activity, SugChgDispatchActivity.class );

        Bundle b = new Bundle();
        intent.putExtra( "b", b );
        b.putSerializable( "billVO", billVO );

        activity.startActivity( intent );
        activity.finish();
    }

    /**
     * The dispatch screen needs the list of users the bill can be assigned to, so it is fetched
     * first and GetrepairOperAsyncTask decides whether the screen opens.
     */
    private void dispatch( SugBillVO billVO, MenuVO menuVO ) {
        new GetrepairOperAsyncTask( activity, billVO ).execute();
    }

    /**
     * Steps are fetched in the background, and BillStepActivity opens only if the call succeeds.
     */
    private void billStep( SugBillVO billVO, MenuVO menuVO ) {
        new BillStepAsyncTask( activity, billVO ).execute();
    }

    /**
     * Unlike chgDispatch, this leaves the current activity open, so the user comes back to it from
     * the request screen.
     */
    private void request( SugBillVO billVO, MenuVO menuVO ) {
        Intent intent = new Intent( activity, SugRequestActivity.class );

        Bundle b = new Bundle();
        intent.putExtra( "b", b );
        b.putSerializable( "billVO", billVO );

        activity.startActivity( intent );
    }

    /**
     * The flag goes in as execute's first parameter. The task's service stores it, and after the
     * department list arrives showView uses it to choose between the revert and audit screens.
     */
    private void revert( SugBillVO billVO, MenuVO menuVO, boolean isDetail ) {
        String flag = "revert";
        new getOtherDeptAsyncTask( activity, billVO, isDetail ).execute( flag );
    }

    /**
     * Uses the same department lookup as revert. The isDetail value only affects the revert path.
     */
    private void audit( SugBillVO billVO, MenuVO menuVO, boolean isDetail ) {
        String flag = "audit";
        new getOtherDeptAsyncTask( activity, billVO, isDetail ).execute( flag );
    }

    /**
     * Like request, this keeps the current activity alive under the feedback screen.
     */
    private void feedBack( SugBillVO billVO, MenuVO menuVO ) {
        Intent intent = new Intent( activity, SugFeedbackActivity.class );

        Bundle b = new Bundle();
        intent.putExtra( "b", b );
        b.putSerializable( "billVO", billVO );

        activity.startActivity( intent );
    }

    private void accept( SugBillVO installBillVO, MenuVO menuVO ) {
        new AcceptBillAsyTask( installBillVO, activity, menuVO ).execute();
    }

    /**
     * Empty here. A subclass of SugBillBI can override it to react to an accept, which calls it
     * only on success, with true.
     */
    public void onComplete( boolean sucess, MenuVO menuVO, SugBillVO billVO ) {}

    /**
     * 接单
     */
    private class AcceptBillAsyTask extends CommonBaseAsyTask {
        private SugBillVO billVO;
        private MenuVO menuVO;

        /**
         * activity here is the field inherited from CommonBaseAsyTask, not SugBillBI's own field,
         * and showView uses it for its dialogs.
         */
        public AcceptBillAsyTask( SugBillVO billVO, Activity activity, MenuVO menuVO ) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            // On success this shows a confirmation, sets isAcceptOk and calls onComplete. On
            // failure it appends the server message, or nothing when that is null or empty, clears
            // the flag and skips onComplete.
            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {
                DialogUtil.displayWarning( activity, "系统提示", "接单成功！", false, null );
                isAcceptOk = true;
                onComplete( isAcceptOk, menuVO, billVO );
            } else {
                String message = (String) resultResponse.getHashMap().get( "message" );
                if ( TextUtils.isEmpty( message ) ) {
                    message = "";
                }
                DialogUtil.displayWarning( activity, "系统提示", "接单失败！" + message, false, null );
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // Sends the login name, the bill's dispatch serial and the user's mobile phone to
            // sug_accept. showView then reads the status and message entries from the parsed
            // response map.
            TemplateData templateData = new TemplateData();
            templateData.putString( "LoginName", Session.currUserVO.loginName );
            templateData.putString( "Dispatchsn", billVO.getDispatchsn() );
            templateData.putString( "MobilePhone", Session.currUserVO.mobilePhone );

            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName,
                new CommonWsResponseParser() ).invoke( "sug_accept" );
            return response;
        }
    }

    /**
     * @ClassName: 获取工单处理步骤AsyncTask
     */
    private class BillStepAsyncTask extends CommonBaseAsyTask {
        private SugBillVO billVO;

        public BillStepAsyncTask( Activity activity, SugBillVO billVO ) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets the label only after super.onPreExecute() has done the base preparation for
            // proDialog.
            proDialog.setLoadingName( "系统正在获取处理步骤..." );
        }

        @Override
        public void showView( BaseWsResponse resultResponse ) {
            if ( "0".equals( resultResponse.getHashMap().get( "status" ) ) ) {
                // On status "0" the parsed BillStepVO is forwarded to BillStepActivity together
                // with this module's bill-step menu code.
                BillStepVO billStepVO = ( (BillStepVO) resultResponse.getHashMap().get( "billStepVO" ) );
                Intent intent = new Intent( activity, BillStepActivity.class );

                Bundle b = new Bundle();
                intent.putExtra( "b", b );
                b.putSerializable( "billStepVO", billStepVO );
                b.putSerializable( "menuCode", "IDM_ANDROID_BILL_SUG_BILLSTEP" );

                activity.startActivity( intent );
            } else {
                DialogUtil.displayWarning( activity, "系统提示", "获取工单处理步骤失败！", false, null );
            }
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // Steps are looked up by the bill's main serial, not by the dispatch serial that
            // accept and dispatch send.
            TemplateData templateData = new TemplateData();
            templateData.putString( "LoginName", Session.currUserVO.loginName );
            templateData.putString( "MainSn", billVO.getMainSn() );

            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName,
                new GetBillStepParser() ).invoke( "common_getBillStepDetail" );
            return response;
        }
    }

    /**
	 * 获取指派人员的AsyncTask
	 */
	public class GetrepairOperAsyncTask extends CommonBaseAsyTask {
		protected LoadingDialog proDialog = null;
		private SugBillVO billVO;

		public GetrepairOperAsyncTask(Activity activity, SugBillVO billVO) {
			this.activity = activity;
			this.billVO = billVO;
		}

		@Override
		protected BaseWsResponse service(String... params) {
			TemplateData templateData = new TemplateData();
			// Sends the bill's dispatch serial to common_getDispUserList. GetDispUserParser puts
			// the users under dispUserList and the outcome under status.
			templateData.putString("LoginName", Session.currUserVO.loginName);
			templateData.putString("Dispatchsn", billVO.getDispatchsn());
			BaseWsResponse response = new WsCaller<BaseWsResponse>(
					templateData, Session.currUserVO.loginName,
					new GetDispUserParser())
					.invoke("common_getDispUserList");
			return response;
		}

		@Override
		public void showView(BaseWsResponse result) {
			if ("0".equals(result.getHashMap().get("status"))) {
				@SuppressWarnings("unchecked")
				List<DispUserVO> dispUserList = (List<DispUserVO>) result
						.getHashMap().get("dispUserList");
				// A null or empty list only shows a warning and keeps the current screen.
				// Otherwise the bill and the user list go to the dispatch screen, started with
				// request code 4, and the current activity is finished.
				if (null == dispUserList || dispUserList.size() == 0) {
					DialogUtil
							.displayWarning(activity, "系统提示", "当前没有指派人员！", false, null);
				} else {
					Intent intent = new Intent(activity,
							SugDispathActivity.class);

					Bundle b = new Bundle();
					intent.putExtra("b", b);
					b.putSerializable("billVO", billVO);
					b.putSerializable("dispUserList",
							(Serializable) dispUserList);

					activity.startActivityForResult(intent, 4);
					activity.finish();
				}
			} else {
				DialogUtil.displayWarning(activity, "系统提示", "获取指派人员失败！", false,
						null);
			}
		}
	}

    /**
     * 获取其它部门列表
     */
    private List<ItemInfoVO> otherDeptInfoList;

    public class getOtherDeptAsyncTask extends CommonBaseAsyTask {
        protected LoadingDialog proDialog = null;
        private SugBillVO billVO;
        // 重派、审批
        private String flag;
        // 是否从详情页过来
        private boolean isDetail;

        public getOtherDeptAsyncTask( Activity activity, SugBillVO billVO, boolean isDetail ) {
            this.activity = activity;
            this.billVO = billVO;
            this.isDetail = isDetail;
        }

        @Override
        protected BaseWsResponse service( String... params ) {
            // The mode is read from execute's first parameter here and kept for showView. revert
            // passes "revert" and audit passes "audit".
            flag = params[0];
            TemplateData templateData = new TemplateData();
            templateData.putString( "LoginName", Session.currUserVO.loginName );
            // The other-department list comes from the shared dictionary service under this fixed
            // dictionary code, not from anything about the bill.
            templateData.putString( "DictionaryCode", "IDD_SVR_COMP_OTHERDEPT" );
            BaseWsResponse response = new WsCaller<BaseWsResponse>( templateData, Session.currUserVO.loginName,
                new GetItemInfoParser() ).invoke( "common_getDictionaryItems" );
            return response;
        }

        @Override
        public void showView( BaseWsResponse result ) {
            if ( "0".equals( result.getHashMap().get( "status" ) ) ) {
                // The list is stored in the outer otherDeptInfoList field as well as passed on. A
                // null or empty list on a successful status changes nothing and shows no warning.
                otherDeptInfoList = (List<ItemInfoVO>) result.getHashMap().get( "itemInfoList" );
                if ( null != otherDeptInfoList && otherDeptInfoList.size() > 0 ) {
                    Intent intent = null;
                    Bundle b = new Bundle();

                    if ( "revert".equals( flag ) ) {
                        intent = new Intent( activity, SugRevertActivity.class );
                        // Only the revert screen gets isDetail. When it is true, the detail
                        // activity is finished before the revert screen starts, so going back does
                        // not return to it.
                        b.putSerializable( "isDetail", isDetail );
                        if ( isDetail ) {// 跳转到重派页时，需要finish详情页
                            activity.finish();
                        }
                    } else if ( "audit".equals( flag ) ) {
                        intent = new Intent( activity, SugAuditActivity.class );
                    }
                    // The bill and the department list go into b after b is attached. Both the
                    // revert and the audit screen start with request code 3.
                    intent.putExtra( "b", b );
                    b.putSerializable( "billVO", billVO );
                    b.putSerializable( "otherDeptInfoList", (Serializable) otherDeptInfoList );

                    activity.startActivityForResult( intent, 3 );
                }
            } else {
                DialogUtil.displayWarning( activity, "系统提示", "获取其它部门失败！", false, null );
            }
        }
    }
}
