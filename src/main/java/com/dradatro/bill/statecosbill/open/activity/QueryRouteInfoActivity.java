/*
 * Lets the user pick a route type for the current bill, queries the statecos_open_route web
 * service with it, and opens RouteInfoShowActivity with the route data that comes back. onCreate
 * takes the bill from the launching intent, and initViews wires the buttons and fills the type
 * spinner. The query button in onClick builds a TemplateData request and runs BillAsyncTask. The
 * task's service method sends the request through WsCaller with GetRouteInfoParser. Its showView
 * method then stores the parsed lists and VOs in this activity's fields and forwards only the
 * first non-empty one, in a fixed priority order.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.statecosbill.open.service.GetRouteInfoParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.statecosbill.open.vo.LinghtroutesVO;
import com.dradatro.bill.statecosbill.open.vo.OldLinghtroutesVO;
import com.dradatro.bill.statecosbill.open.vo.OldRelayinfosVO;
import com.dradatro.bill.statecosbill.open.vo.OtherRouteVO;
import com.dradatro.bill.statecosbill.open.vo.RelayinfosVO;
import com.dradatro.bill.statecosbill.open.vo.StateOpenBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerCreater;

import java.io.Serializable;
import java.util.List;

/**
 * 路由信息
 */
public class QueryRouteInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the statecos_open_routeType string array; its selected label decides which query
     * type code is sent to the service.
     */
    private Spinner routeTypeSpinner;
    /**
     * Bill passed in by the caller; its main serial number goes into every query, and the bill is
     * forwarded to the display screen with each result.
     */
    private StateOpenBillVO billVO;

    /**
     * Route results from the latest query whose state was "0"; each one is overwritten on every
     * such reply and left null when the reply lacks its key.
     */
    private List<LinghtroutesVO> linghtroutesList;
    private List<OldLinghtroutesVO> oldLinghtroutesList;
    private List<OldRelayinfosVO> oldRelayinfosList;
    private List<RelayinfosVO> relayinfosList;

    /**
     * Single-record route results; one of them is forwarded only when all four lists above are
     * null or empty.
     */
    private OtherRouteVO dataRouteVO;
    private OtherRouteVO lineRouteVO;
    private OtherRouteVO swpRouteVO;
    private List<KeyValue<String, String>> routeTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_statecos_open_queryroute);
        setModuleTitle(R.string.bill_routeInfo_query, false);

        // The caller must put a bundle under "b" that holds the bill under "billVO";
        // getBundleExtra returns null when no such extra exists, and the next line would then
        // throw.
        Bundle bundle = getIntent().getBundleExtra("b");
        billVO = (StateOpenBillVO) bundle.getSerializable("billVO");

        initViews();
    }

    /**
     * Called once from onCreate, after billVO has been read; return and cancel both close the
     * screen, and the define button is relabelled as the query button.
     */
    private void initViews() {

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.sys$tv_title)).setText("路由信息查询");
        Button define = (Button) findViewById(R.id.bill_statecos_open_queryRoute_define);
        Button cancel = (Button) findViewById(R.id.bill_statecos_open_queryRoute_cancel);
        define.setText("查询");
        cancel.setOnClickListener(this);
        define.setOnClickListener(this);

        routeTypeSpinner = (Spinner) findViewById(R.id.bill_statecos_open_routeType);
        // SpinnerCreater gets the spinner and the label array; the labels must match the five
        // strings tested in onClick, or a selection maps to no code.
        new SpinnerCreater<String>(this, routeTypeSpinner, getResources().getStringArray(R.array.statecos_open_routeType));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_statecos_open_queryRoute_define:
                try {
                    // Maps the selected label to a two-digit query code in test order, e.g. the
                    // third label tested gives "03"; any other label leaves typeString empty.
                    String selectString = routeTypeSpinner.getSelectedItem().toString();
                    String typeString = "";
                    if ("管线路由".equals(selectString)) {
                        typeString = "01";
                    } else if ("传输路由".equals(selectString)) {
                        typeString = "02";
                    } else if ("数据路由".equals(selectString)) {
                        typeString = "03";
                    } else if ("交换路由".equals(selectString)) {
                        typeString = "04";
                    } else if ("实线路由".equals(selectString)) {
                        typeString = "05";
                    }

                    // An unmatched label stops here with a warning; the break leaves the switch,
                    // so no request is sent.
                    if (TextUtils.isEmpty(typeString)) {
                        DialogUtil.displayWarning(this, "系统提示", "查询类型和号码不能为空！", false, null);
                        break;
                    }

                    // The request carries the current session user's id, the bill's main serial
                    // number and the type code.
                    TemplateData templateData = new TemplateData();
                    templateData.putString("USERID", Session.currUserVO.userId);
                    templateData.putString("MAINSN", billVO.getMainsn());
                    templateData.putString("QryType", typeString);
                    // A new task is created on every click, and its result is handled later in
                    // BillAsyncTask.showView.
                    new BillAsyncTask(templateData, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bill_statecos_open_queryRoute_cancel:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Query task: service builds and invokes the web call, and showView reads the parsed reply and
     * writes into the outer activity's fields, so the results outlive the task.
     */
    private class BillAsyncTask extends CommonBaseAsyTask {

        private TemplateData templateData = null;

        public BillAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // activity is a field inherited from CommonBaseAsyTask; it is set here directly and
            // not through a super constructor.
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Success means the exact string "0" under "state"; any other value, a missing key or
            // a non-String value such as an Integer 0 falls to the failure warning.
            Object status = resultResponse.getHashMap().get("state");
            if ("0".equals(status)) {
                // All seven results are cast straight from the reply map; an absent key yields
                // null, and the checks below skip it.
                linghtroutesList = (List<LinghtroutesVO>) resultResponse.getHashMap().get("linghtroutesList");
                oldLinghtroutesList = (List<OldLinghtroutesVO>) resultResponse.getHashMap().get(
                        "oldLinghtroutesList");
                oldRelayinfosList = (List<OldRelayinfosVO>) resultResponse.getHashMap().get("oldRelayinfosList");
                relayinfosList = (List<RelayinfosVO>) resultResponse.getHashMap().get("relayinfosList");
                dataRouteVO = (OtherRouteVO) resultResponse.getHashMap().get("dataRouteVO");
                lineRouteVO = (OtherRouteVO) resultResponse.getHashMap().get("lineRouteVO");
                swpRouteVO = (OtherRouteVO) resultResponse.getHashMap().get("swpRouteVO");

                // The checks run in this order: linghtroutesList, oldLinghtroutesList,
                // oldRelayinfosList, relayinfosList, then dataRouteVO, lineRouteVO, swpRouteVO.
                // Only the first present one is sent, e.g. a reply with three relay entries and a
                // dataRouteVO opens the screen with just the relay list.
                if ((linghtroutesList != null) && (linghtroutesList.size() > 0)) {
                    // Each list branch also passes its matching code string, which
                    // RouteInfoShowActivity shows as the page header.
                    String linghtCode = (String) resultResponse.getHashMap().get("linghtCode");
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    billBundle.putString("linghtCode", linghtCode);
                    // This cast succeeds only if the list object built by the parser implements
                    // Serializable; otherwise a ClassCastException is thrown here.
                    billBundle.putSerializable("linghtroutesList", (Serializable) linghtroutesList);
                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else if ((oldLinghtroutesList != null) && (oldLinghtroutesList.size() > 0)) {
                    // Read from "oldLinghtCode" and stored under the same key, so it reaches the
                    // display screen's oldLinghtCode field and not its linghtCode.
                    String linghtCode = (String) resultResponse.getHashMap().get("oldLinghtCode");
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    billBundle.putString("oldLinghtCode", linghtCode);
                    billBundle.putSerializable("oldLinghtroutesList", (Serializable) oldLinghtroutesList);

                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else if ((oldRelayinfosList != null) && (oldRelayinfosList.size() > 0)) {
                    // The two relay branches follow the same pattern, using "oldRelayCode" and
                    // "relayCode" as the header keys.
                    String ralayCode = (String) resultResponse.getHashMap().get("oldRelayCode");
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    billBundle.putString("oldRelayCode", ralayCode);
                    billBundle.putSerializable("oldRelayinfosList", (Serializable) oldRelayinfosList);

                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else if ((relayinfosList != null) && (relayinfosList.size() > 0)) {
                    String ralayCode = (String) resultResponse.getHashMap().get("relayCode");
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    billBundle.putString("relayCode", ralayCode);
                    billBundle.putSerializable("relayinfosList", (Serializable) relayinfosList);

                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else if ((dataRouteVO != null)) {
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    // Each single-route branch uses its own key, as RouteInfoShowActivity reads them.
                    billBundle.putSerializable("dataRouteVO", dataRouteVO);

                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else if ((lineRouteVO != null)) {
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    billBundle.putSerializable("lineRouteVO", lineRouteVO);

                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else if ((swpRouteVO != null)) {
                    Bundle billBundle = new Bundle();
                    billBundle.putSerializable("billVO", billVO);
                    billBundle.putSerializable("swpRouteVO", swpRouteVO);

                    Intent intent = new Intent();
                    intent.putExtra("billBundle", billBundle);
                    intent.setClass(QueryRouteInfoActivity.this, RouteInfoShowActivity.class);
                    startActivity(intent);

                } else {
                    // Reached when the query succeeded but every list is null or empty and all
                    // three VOs are null.
                    DialogUtil.displayWarning(QueryRouteInfoActivity.this, "系统提示", "当前没有路由信息！", false, null);
                }
            } else {
                DialogUtil.displayWarning(QueryRouteInfoActivity.this, "系统提示", "查询失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The request is made under the current session user's id, and the reply map is parsed
            // by GetRouteInfoParser.
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
                    new GetRouteInfoParser());
            // statecos_open_route is the service name passed to invoke, and the response is
            // returned unchanged for showView.
            BaseWsResponse response = wsCaller.invoke("statecos_open_route");

            return response;
        }
    }
}
