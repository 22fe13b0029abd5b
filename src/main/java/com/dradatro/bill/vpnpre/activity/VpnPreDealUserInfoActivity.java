/*
 * Shows a number passed in by the launching screen in an edit box and, when the user searches,
 * opens ShowUserInfoActivity with that number and the main number. onCreate reads both extras and
 * strips a four-character prefix from the number before showing it. It also wires the return and
 * search buttons to onClick. Searching with an empty box shows a warning and stays on this screen.
 */
package com.dradatro.bill.vpnpre.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

public class VpnPreDealUserInfoActivity extends BaseActivity implements View.OnClickListener {

  private Button queryBtn;
  private EditText vpnSnEdit;
  private String mainSn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pre_vpn_predeal_userinfo);
    setModuleTitle(R.string.vpn_queryuserinfo, false);

    // 取得用户信息
    String vpnSn = getIntent().getExtras().getString("vpnSn");

    // Kept in a field because it is only used later, when onClick passes it on unchanged; it is
    // never shown or edited here.
    mainSn = getIntent().getExtras().getString("mainSn");

    // The check keeps cutdown from running on null; a missing or empty number goes into the edit
    // box as it is.
    if (!TextUtils.isEmpty(vpnSn)) {
      vpnSn = cutdown(vpnSn);
    }

    vpnSnEdit = (EditText) findViewById(R.id.vpn_predealuserinfo_edit);
    vpnSnEdit.setText(vpnSn);

    // 返回
    Button backBtn = (Button) findViewById(R.id.sys$btn_return);
    backBtn.setOnClickListener(this);

    queryBtn = (Button) findViewById(R.id.sys_search);
    queryBtn.setVisibility(View.VISIBLE);
    queryBtn.setOnClickListener(this);
  }

  // 去掉号码前的 5711/5710 前缀
  private String cutdown(String vpnSn) {
    // Example: "57111234" becomes "1234". "5712..." or anything shorter than four characters comes
    // back unchanged. Only one prefix is removed.
    if (vpnSn.startsWith("5711") || vpnSn.startsWith("5710")) {
      vpnSn = vpnSn.substring(4, vpnSn.length());
    }
    return vpnSn;

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.sys$btn_return:
        finish();
        break;
      case R.id.sys_search:
        // The text is read when the button is clicked, so any edit made after the prefix was
        // stripped is what gets sent. It is not trimmed, so text made only of spaces counts as
        // non-empty.
        String vpnSn = vpnSnEdit.getText().toString();
        if (TextUtils.isEmpty(vpnSn)) {
          DialogUtil.displayWarning(VpnPreDealUserInfoActivity.this, "系统提示", "号码不能为空", false, null);
          return;
        }
        // If the next screen fails to start, the exception is only printed; the user sees no
        // message.
        try {
          Intent intent = new Intent(VpnPreDealUserInfoActivity.this, ShowUserInfoActivity.class);
          intent.putExtra("vpnSn", vpnSn);
          intent.putExtra("mainSn", mainSn);
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
  }
}
