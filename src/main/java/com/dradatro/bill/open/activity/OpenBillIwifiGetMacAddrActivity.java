/*
 * Lets the user scan a MAC address for the bill passed in the launching intent, then looks up a
 * base address and opens a built URI with a VIEW intent. onCreate reads the bill and wires the
 * buttons. The search button starts QueryIwifiAddressAsyTask, whose service requests the items of
 * dictionary IDD_SVR_OPEN_IWIFI. Its showView takes the value of the item coded "iwifi" as the URI
 * prefix and appends the scanned MAC and bill fields as encoded parameters. A failed or empty
 * lookup shows a warning dialog instead.
 */
package com.dradatro.bill.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 
 * <pre>
 * 功能描述：爱WIFI扫描MAC地址
 * </pre>
 */
@SuppressLint("DefaultLocale")
public class OpenBillIwifiGetMacAddrActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate; showView reads the contact phone, address and band accounts from it
     * when building the URI.
     */
    private OpenBillVO billVO;
    private EditText macaddrET;
    /**
     * Base address taken from the dictionary lookup; it starts empty and is overwritten by every
     * matching item in showView.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_open_iwifi_macaddr);
        setModuleTitle("爱wifi", false);

        // 为了拿到账号信息
        billVO = (OpenBillVO) getIntent().getBundleExtra("bundle").getSerializable("billVO");
        macaddrET = (EditText) findViewById(R.id.bill_open_iwifi_macaddr);
        // Disabled so the user cannot type in it; the scan button hands this field to
        // CommonUtils.onBtnScan.
        macaddrET.setEnabled(false);
        Button macAddrBtn = (Button) findViewById(R.id.bill_open_iwifi_macaddr_btn);
        macAddrBtn.setOnClickListener(this);

        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);
        Button queryBtn = (Button) findViewById(R.id.sys_search);
        queryBtn.setOnClickListener(this);
        queryBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.bill_open_iwifi_macaddr_btn:
                CommonUtils.onBtnScan(this, macaddrET);
                break;
            case R.id.sys_search:
                String macAddr = macaddrET.getText().toString();
                // Stops the lookup until a MAC value is present, because the built URI carries it
                // as the mac parameter.
                if (TextUtils.isEmpty(macAddr)) {
                    Toast.makeText(this, "请先扫描MAC地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                new QueryIwifiAddressAsyTask(this).execute();
                break;
        }
    }

    private class QueryIwifiAddressAsyTask extends CommonBaseAsyTask {
        public QueryIwifiAddressAsyTask(Activity activity) {
            // Stored on the base task so showView can attach its warning dialogs to this activity.
            this.activity = activity;

        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            Map<String, Object> hm = resultResponse.getHashMap();
            // Uses "0".equals so a missing status falls to the failure branch rather than
            // throwing.
            if ("0".equals(hm.get("status"))) {
                List<ItemInfoVO> itemVOList = (List) hm.get("itemInfoList");
                if (itemVOList != null && itemVOList.size() > 0) {
                    // The loop does not break, so if several items have code "iwifi" (any case),
                    // the last one's value is used.
                    for (int i = 0; i < itemVOList.size(); i++) {
                        String itemCode = itemVOList.get(i).getItemCode();
                        if ("iwifi".equalsIgnoreCase(itemCode)) {
                            address = itemVOList.get(i).getItemValue();
                        }
                    }
                }
                if (!TextUtils.isEmpty(address)) {
                    Intent mIntent = new Intent();
                    // The prefix is joined directly to "mac=", so the dictionary value must end in
                    // "?" or "&"; a prefix ending in "?" with MAC AA:BB gives
                    // "...?mac=AA%3ABB&mobile=...", since Uri.encode escapes the colon.
                    mIntent.setData(Uri.parse(address + "mac=" + Uri.encode(macaddrET.getText().toString()) + "&mobile=" + Uri.encode(billVO.getContactphone()) + "&address="
                            + Uri.encode(billVO.getAddress()) + "&jobNumber=" + Uri.encode(Session.currUserVO.loginName) + "&bandAccounts="
                            + Uri.encode(billVO.getBandAccounts())));
                    System.out.println(mIntent.getData());
                    // A VIEW action lets the system choose which installed app handles the URI.
                    mIntent.setAction("android.intent.action.VIEW");
                    startActivity(mIntent);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "获取爱wifi调用地址信息为空！请查看字典“IDD_SVR_OPEN_IWIFI”。", false, null);
                }
            } else {
                // Uses the server's message when given; otherwise a fixed text naming the
                // dictionary.
                String message = (String) hm.get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "获取爱wifi调用地址信息失败！请查看字典“IDD_SVR_OPEN_IWIFI”。";
                }
                DialogUtil.displayWarning(activity, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // showView then reads status, itemInfoList and message from the map of the parsed
            // response.
            templateData.putString("DictionaryCode", "IDD_SVR_OPEN_IWIFI");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetItemInfoParser())
                    .invoke("getItemInfo");
            return response;
        }
    }
}
