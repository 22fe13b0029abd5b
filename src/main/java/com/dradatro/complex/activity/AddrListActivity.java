/*
 * Lets the user pick a standard address from segment records received in the "list" extra. Each
 * record's display name is copied into a parallel list that feeds the adapter. In the install flow
 * (tag "immBill") a pick returns the address text and segment id to the caller with RESULT_OK. Any
 * other tag instead runs a background query by segment code. On success that query opens
 * GuangResShowActivity, for a result when a tag is set and as a plain start otherwise. A result
 * that comes back with code ONEBILL_REQUEST is repackaged and handed on to this screen's own
 * caller.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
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
 * @详细地址列表界面
 * 
 */
public class AddrListActivity extends BaseActivity implements OnClickListener {

    private GresAddrAdapter adapter;
    /**
     * Index i holds the standName of segList element i, and the click handler relies on that
     * alignment to map a row back to its segment.
     */
    private ArrayList<String> addrName;
    private ArrayList<SegmInfoVo> segList;
    private ListView addrlistView;
    /**
     * segId and addr hold the values of the most recently clicked row.
     */
    private String segId;
    private String tag;
    private String addr;
    /**
     * These three flags start empty but are overwritten in onCreate from extras, so they become
     * null when the caller did not supply them.
     */
    private String adressCheck_adsl = "";
    private String adressCheck_itv = "";
    private String adressCheck_phone = "";

    /**
     * Used both as the request code for the results screen and as the result code this screen
     * returns upward.
     */
    static final int ONEBILL_REQUEST = 168;// 工单的请求码
    static final int MULTIFACTOR_ARRR_REQUEST = 169;// 地址核查的请求码
    static final int IMM_REQUEST = 199;// 装机的请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.complex_gresourceaddr_show);
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        backBut.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("地址列表");
        // This is null when the caller sent no "list" extra, and then only the warning is shown;
        // its button closes the screen.
        segList = this.getIntent().getParcelableArrayListExtra("list");
        if (segList != null) {
            addrName = new ArrayList<String>();
            for (int i = 0; i < segList.size(); i++) {
                String name = segList.get(i).getStandName();
                addrName.add(name);
            }
            addrlistView = (ListView) this.findViewById(R.id.complex_greaddrlist);
            // The tag and the address-check flags are read only when a list exists, because they
            // matter only once a row can be clicked.
            tag = getIntent().getStringExtra("tag");
            adressCheck_adsl = getIntent().getStringExtra("adressCheck_adsl");
            adressCheck_itv = getIntent().getStringExtra("adressCheck_itv");
            adressCheck_phone = getIntent().getStringExtra("adressCheck_phone");
            intUI();
        } else {
            DialogUtil.displayWarning(this, "系统提示", "未查询到关键词相关的详细地址信息！", false, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void intUI() {
        // Always non-null when called from onCreate. In the else branch the warning has no
        // listener, so unlike the one in onCreate it does not close the screen.
        if (addrName != null) {
            adapter = new GresAddrAdapter(this, addrName);
            addrlistView.setAdapter(adapter);
            addrlistView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: tapping row 2 sets addr to addrName[2] and segId to
                    // segList.get(2).getSegmId().
                    addr = addrName.get(position).toString();
                    segId = segList.get(position).getSegmId();
                    // equalsIgnoreCase returns false for a null tag, so a missing tag takes the
                    // query branch.
                    if ("immBill".equalsIgnoreCase(tag)) {// 装机
                        Intent intent = new Intent();
                        intent.putExtra("addr", addr);
                        intent.putExtra("segId", segId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        TemplateData templateData = new TemplateData();
                        // Only the segment code is sent; the server looks up resources for that
                        // segment.
                        templateData.putString("SegmCode", segId);
                        new QueryResinfoAsyncTask(AddrListActivity.this, templateData).execute();
                    }
                }
            });

        } else {
            DialogUtil.displayWarning(this, "系统提示", "未查询到关键词相关的详细地址信息！", false, null);
        }
    }

    /**
     * Queries resources for one address segment. service makes the "QueryResByAddr" call, parsed
     * by GuangFangParser, and showView turns the response into navigation or a warning.
     */
    private class QueryResinfoAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public QueryResinfoAsyncTask(Activity activity, TemplateData templateData) {
            // activity is a field inherited from CommonBaseAsyTask; showView uses it as the dialog
            // host and to start the results screen.
            this.activity = activity;
            this.templateData = templateData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading text is set after super.onPreExecute, because the base call is what
            // gives this task its proDialog.
            proDialog.setLoadingName("系统正在查询...");
        }

        @Override
        protected BaseWsResponse service(String... params) {
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName, new GuangFangParser());
            BaseWsResponse response = wsCaller.invoke("QueryResByAddr");
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A non-empty fault code means the call itself failed, so a fixed resource message is
            // shown instead of any server text.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            } else {
                // Read before the status check, but only used in the success branch.
                SegmInfoVo list = (SegmInfoVo) resultResponse.getHashMap().get("segmInfoVo");
                // ResponseStatus "0" is success; any other value shows the server's "message"
                // after the failure prefix.
                if ("0".equals(resultResponse.getHashMap().get("ResponseStatus"))) {
                    Intent intent = new Intent(AddrListActivity.this, GuangResShowActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    // Rows with the "immBill" tag never get here, so any non-null tag means the
                    // order flow. The results screen then gets tag "oneBill" and the three
                    // address-check flags, and is started for a result.
                    if (tag != null) {
                        intent.putExtra("tag", "oneBill");
                        intent.putExtra("adressCheck_adsl", adressCheck_adsl);
                        intent.putExtra("adressCheck_itv", adressCheck_itv);
                        intent.putExtra("adressCheck_phone", adressCheck_phone);
                        activity.startActivityForResult(intent, ONEBILL_REQUEST);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！" + resultResponse.getHashMap().get("message"),
                            false, null);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return: {
                this.finish();
            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switch matches on the result code; only ONEBILL_REQUEST is acted on, and every
        // other result is ignored.
        switch (resultCode) {
            case ONEBILL_REQUEST: {
                // The product object is read from bundle "bun" under key "proVO". It is then
                // wrapped again under the same keys, so the upstream caller gets the same shape.
                ProductInfVO productInfVO = (ProductInfVO) data.getBundleExtra("bun").getSerializable("proVO");
                Log.d("productInfVO-地址ID", productInfVO.getCustAddressId() + "");
                Log.d("productInfVO-地址全称", productInfVO.getCustAddress() + "");
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("proVO", productInfVO);
                intent.putExtra("bun", b);
                setResult(ONEBILL_REQUEST, intent);
                finish();
            }
                break;
            default:
                break;
        }
    }
}
