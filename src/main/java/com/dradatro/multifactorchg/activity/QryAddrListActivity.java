/*
 * Lists the address names of the SegmInfoVo entries passed in under "list" and lets the user pick
 * one to query its resources. A tap sends that entry's segment ID as "SegmCode" through
 * QueryResinfoAsyncTask to the "QueryResByAddr" service, and a successful answer opens
 * GuangResShowActivity for a result. When that screen returns with result code REQUEST, the
 * ProductInfVO it carries is passed back to this screen's own caller with the same code, and this
 * screen closes. If the list is missing, a warning is shown and the screen closes once it is
 * confirmed.
 */
package com.dradatro.multifactorchg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.activity.GuangResShowActivity;
import com.dradatro.complex.adapter.GresAddrAdapter;
import com.dradatro.complex.service.GuangFangParser;
import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.ne.vo.ProductInfVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <pre>
 * 地址列表
 * </pre>
 * 
 */
public class QryAddrListActivity extends BaseActivity implements View.OnClickListener {

    private ListView addrlistView;
    private ArrayList<String> addrName;
    private ArrayList<SegmInfoVo> segList;
    private GresAddrAdapter adapter;
    /**
     * tag arrives with the intent and is forwarded to GuangResShowActivity. segId holds the
     * segment ID of the last tapped entry.
     */
    private String tag, segId;

    /**
     * Serves both as the request code when opening GuangResShowActivity and as the result code
     * checked on return and then set for this screen's caller.
     */
    static final int REQUEST = 0xa9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
        setContentView(R.layout.complex_gresourceaddr_show);
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        backBut.setOnClickListener(this);
        TextView titleTV = (TextView) findViewById(R.id.sys$tv_title);
        titleTV.setText("地址列表");

        // getParcelableArrayListExtra gives null when no "list" extra was sent. In that case the
        // warning is shown and the screen finishes on its button instead of building the list.
        segList = getIntent().getParcelableArrayListExtra("list");
        if (segList != null) {
            addrName = new ArrayList<String>();
            // addrName is built in the same order as segList, so a tapped position indexes both
            // lists alike. For example, position 2 shows the third standard name and queries the
            // third segment ID.
            for (int i = 0; i < segList.size(); i++) {
                String name = segList.get(i).getStandName();
                addrName.add(name);
            }

            addrlistView = (ListView) findViewById(R.id.complex_greaddrlist);
            tag = getIntent().getStringExtra("tag");
            intUI();

        } else {
            DialogUtil.displayWarning(QryAddrListActivity.this, "系统提示",
                    "未查询到关键词相关的详细地址信息！",
                    false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }

    }

    private void intUI() {

        if (addrName != null) {
            adapter = new GresAddrAdapter(this, addrName);
            addrlistView.setAdapter(adapter);

            addrlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    String add = addrName.get(arg2).toString();
                    segId = segList.get(arg2).getSegmId();

                    // A fresh TemplateData holding only "SegmCode" is built on every tap, and each
                    // tap starts its own task.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("SegmCode", segId);
                    new QueryResinfoAsyncTask(QryAddrListActivity.this, templateData).execute();
                }
            });
        } else {
            DialogUtil.displayWarning(QryAddrListActivity.this, "系统提示",
                    "未查询到关键词相关的详细地址信息！",
                    false, null);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;

        default:
            break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared, so any screen returning REQUEST is handled this way. That
        // screen is expected to supply a "bun" bundle holding "proVO".
        if (resultCode == REQUEST) {

            /**
             * 返回查询结果
             */
            Bundle bundle2 = data.getBundleExtra("bun");
            ProductInfVO productInfVO = (ProductInfVO) bundle2.getSerializable("proVO");
            Log.d("productInfVO-地址ID", productInfVO.getCustAddressId()+"");
            Log.d("productInfVO-地址全称", productInfVO.getCustAddress()+"");

            // Rewraps the same object under the same keys, so this screen's caller reads it
            // exactly as this screen did.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("proVO", productInfVO);
            intent.putExtra("bun", bundle);
            setResult(REQUEST, intent);
            finish();
        }
    }

    private class QueryResinfoAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryResinfoAsyncTask(Activity hostActivity, TemplateData templateData) {
            activity = hostActivity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            // A non-empty fault code means the call itself failed and shows the fixed failure
            // text. Only otherwise is the response map consulted.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {// 判断是否请求成功
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {

                SegmInfoVo list = (SegmInfoVo) resultResponse.getHashMap().get("segmInfoVo");

                // A ResponseStatus of "0" means success. Any other value, including a missing one,
                // shows "查询失败！" followed by the map's "message".
                if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {

                    Intent intent = new Intent(QryAddrListActivity.this, GuangResShowActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("tag", tag);
                    // Started from activity, which here is this screen, so the result comes back
                    // to onActivityResult above.
                    activity.startActivityForResult(intent, REQUEST);
                } else {

                    // 查询失败，提示用户错误信息
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"), false, null);
                }
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Sends the template data along with the logged-in user's name, and hands the caller a
            // GuangFangParser for the reply.
            BaseWsResponse baseWsResponse = new WsCaller<>(templateData, Session.currUserVO.loginName,
                    new GuangFangParser()).invoke("QueryResByAddr");
            return baseWsResponse;
        }

    }

}
