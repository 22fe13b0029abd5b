/*
 * Sends a menu selection to the ONU MAC binding screen. dealBill ignores a null menu and acts only
 * on the matching menu code. macBinding opens UserInfoMacRegisterActivity with the main number and
 * the number as extras.
 */
package com.dradatro.bill.vpnpre.service;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.bill.vpnpre.activity.UserInfoMacRegisterActivity;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.menu.vo.MenuVO;

public class VpnPreDealBI extends BaseBI {

  private Activity activity;

  public VpnPreDealBI() {
    super(null);
  }

  public VpnPreDealBI(Activity activity) {
    super(null);
    this.activity = activity;
  }

  public void dealBill(MenuVO menuVO, String mainSn, String vpnSn) {
    if (menuVO == null) {
      return;
    }
    System.out.println(menuVO.menuCode);
    if ("IDM_PDA_ANDROID_VPNPREBILL_QUERYPREDEAL_ONUMAC".equals(menuVO.menuCode)) {
      macBinding(menuVO, mainSn, vpnSn);
    }
  }

  // ONU的MAC地址绑定
  public void macBinding(MenuVO menuVO, String mainSn, String vpnSn) {
    // This needs the one-argument constructor, since the stored activity both builds and starts
    // the intent.
    Intent intent = new Intent(this.activity, UserInfoMacRegisterActivity.class);
    intent.putExtra("mainSn", mainSn);
    intent.putExtra("vpnSn", vpnSn);
    this.activity.startActivity(intent);
  }
}
