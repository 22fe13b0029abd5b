/*
 * Turns a menu selection into a user-info feedback request that runs as an async task. dealBill
 * acts only on the feedback menu code. feedback then starts FeedBackAsyTask with the main number
 * and the number, in that order. The task's service method sends both, plus the session user's id,
 * login name and mobile phone, to the vpn_predeal_feedback call. showView turns the response
 * status into a warning dialog on the activity given to the constructor.
 */
package com.dradatro.bill.vpnpre.service;

import android.app.Activity;

import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.vpnpre.vo.UserInfoVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

public class UserInfoBI extends BaseBI {

  /**
   * Set only by the one-argument constructor; feedback hands it to the task, which shows its
   * result dialog on it.
   */
  private Activity activity;

  public UserInfoBI() {
    super(null);
  }

  public UserInfoBI(Activity activity) {
    super(null);
    this.activity = activity;
  }

  public void dealBill(MenuVO menuVO, String mainSn, String vpnSn) {
    if (menuVO == null) {
      return;
    }
    System.out.println(menuVO.menuCode);
    if ("IDM_PDA_ANDROID_VPNPREBILL_QUERYUSERINFO_FEEDBACK".equals(menuVO.menuCode)) {

      feedback(menuVO, mainSn, vpnSn);

    }
  }

  // 用户信息反馈
  public void feedback(MenuVO menuVO, String mainSn, String vpnSn) {
    // Order matters: service reads params[0] as the main number and params[1] as the number.
    new FeedBackAsyTask(activity).execute(mainSn, vpnSn);
  }

  /**
   * 用户信息反馈
   **/
  private class FeedBackAsyTask extends CommonBaseAsyTask {

    public FeedBackAsyTask(Activity activity) {
      // This is a field inherited from CommonBaseAsyTask, because the task declares none of its
      // own; it is not the outer class's field.
      this.activity = activity;
    }

    @Override
    public void showView(BaseWsResponse resultResponse) {
      // Status "0" counts as success, and the message comes from the UserInfoVO stored under
      // "userInfoVO". Any other status, or none, shows a fixed failure text.
      if ("0".equals(resultResponse.getHashMap().get("status"))) {
        UserInfoVO userInfoVO = (UserInfoVO) resultResponse.getHashMap().get("userInfoVO");
        DialogUtil.displayWarning(activity, "系统提示", userInfoVO.getExcResult_FeedBack(), false, null);
      } else {
        DialogUtil.displayWarning(activity, "系统提示", "反馈失败！", false, null);
      }
    }

    @Override
    protected BaseWsResponse service(String... params) {
      String mainSn = params[0];
      String vpnSn = params[1];
      TemplateData templateData = new TemplateData();
      // Session.currUserVO must be set before the task runs, since its id, login name and phone
      // are read here. The number is sent under the key adslHmCode.
      templateData.putString("userId", Session.currUserVO.userId);
      templateData.putString("mainSn", mainSn);
      templateData.putString("adslHmCode", vpnSn);
      templateData.putString("outlineName", Session.currUserVO.loginName);
      templateData.putString("outlinePhone", Session.currUserVO.mobilePhone);

      BaseWsResponse response =
          new WsCaller<>(templateData, Session.currUserVO.userId, new getFeedBackParser())
              .invoke("vpn_predeal_feedback");
      return response;
    }

  }
}
