/*
 * Shows the route data sent by QueryRouteInfoActivity as pages in the inherited flipper. onCreate
 * reads every possible list, single-route VO and code string from the "billBundle" extra, leaving
 * absent ones null, then calls initUI. inflaterView builds one list page per non-null list, headed
 * by its code, plus one form page for the first non-null of dataRouteVO, lineRouteVO and
 * swpRouteVO. When launched from QueryRouteInfoActivity, which sends one result, a single page
 * results.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.statecosbill.open.vo.LinghtroutesVO;
import com.dradatro.bill.statecosbill.open.vo.OldLinghtroutesVO;
import com.dradatro.bill.statecosbill.open.vo.OldRelayinfosVO;
import com.dradatro.bill.statecosbill.open.vo.OtherRouteVO;
import com.dradatro.bill.statecosbill.open.vo.RelayinfosVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 路由信息
 */
public class RouteInfoShowActivity extends BillDetailsBaseActivity {

    private List<LinghtroutesVO> linghtroutesList;

    private List<OldLinghtroutesVO> oldLinghtroutesList;

    private List<OldRelayinfosVO> oldRelayinfosList;

    private List<RelayinfosVO> relayinfosList;

    private OtherRouteVO dataRouteVO;
    private OtherRouteVO lineRouteVO;
    private OtherRouteVO swpRouteVO;

    private String linghtCode;
    private String oldLinghtCode;
    private String relayCode;
    private String oldRelayCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuCode("IDM_PDA_ANDROID_STEATECOSBILL_OPEN");
        setModuleTitle("路由信息", false);

        // Each key is optional: the sender puts only one result, so the others read back as null.
        // The "billBundle" extra itself must exist, or each of these lines would throw.
        linghtroutesList = (List<LinghtroutesVO>) getIntent().getBundleExtra("billBundle").getSerializable(
                "linghtroutesList");
        oldLinghtroutesList = (List<OldLinghtroutesVO>) getIntent().getBundleExtra("billBundle").getSerializable(
                "oldLinghtroutesList");

        oldRelayinfosList = (List<OldRelayinfosVO>) getIntent().getBundleExtra("billBundle").getSerializable(
                "oldRelayinfosList");
        relayinfosList = (List<RelayinfosVO>) getIntent().getBundleExtra("billBundle").getSerializable(
                "relayinfosList");

        dataRouteVO = (OtherRouteVO) getIntent().getBundleExtra("billBundle").getSerializable(
                "dataRouteVO");
        lineRouteVO = (OtherRouteVO) getIntent().getBundleExtra("billBundle").getSerializable(
                "lineRouteVO");
        swpRouteVO = (OtherRouteVO) getIntent().getBundleExtra("billBundle").getSerializable(
                "swpRouteVO");

        // The codes were stored with putString; getSerializable still returns them because String
        // is Serializable.
        linghtCode = (String) getIntent().getBundleExtra("billBundle").getSerializable("linghtCode");
        oldLinghtCode = (String) getIntent().getBundleExtra("billBundle").getSerializable(
                "oldLinghtCode");
        relayCode = (String) getIntent().getBundleExtra("billBundle").getSerializable("relayCode");
        oldRelayCode = (String) getIntent().getBundleExtra("billBundle").getSerializable(
                "oldRelayCode");
        initUI();

    }

    /**
     * Lists are checked only for null, not size, so an empty list still adds a page with no rows.
     * Pages are added in the order linghtroutesList, oldLinghtroutesList, relayinfosList,
     * oldRelayinfosList.
     */
    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (linghtroutesList != null) {

            // Every list page reuses the same routeshow list layout; only the header code and the
            // adapter differ.
            View detailView = inflater.inflate(R.layout.bill_statecos_open_routeshow_list, null);
            ListView listView = (ListView) detailView.findViewById(R.id.route_listview);
            TextView code = (TextView) detailView.findViewById(R.id.bill_routeCode);
            code.setText(linghtCode);

            LinghtRouteAdapter linghtRouteAdapter = new LinghtRouteAdapter(this, linghtroutesList);
            listView.setAdapter(linghtRouteAdapter);

            flipper.addView(detailView);
        }
        if (oldLinghtroutesList != null) {

            View detailView = inflater.inflate(R.layout.bill_statecos_open_routeshow_list, null);
            ListView listView = (ListView) detailView.findViewById(R.id.route_listview);
            TextView code = (TextView) detailView.findViewById(R.id.bill_routeCode);
            code.setText(oldLinghtCode);

            OldLinghtRouteAdapter linghtRouteAdapter = new OldLinghtRouteAdapter(this, oldLinghtroutesList);
            listView.setAdapter(linghtRouteAdapter);

            flipper.addView(detailView);
        }

        // Relay pages come before old-relay pages here, the reverse of the order
        // QueryRouteInfoActivity uses to choose what to send.
        if (relayinfosList != null) {

            View detailView = inflater.inflate(R.layout.bill_statecos_open_routeshow_list, null);
            ListView listView = (ListView) detailView.findViewById(R.id.route_listview);
            TextView code = (TextView) detailView.findViewById(R.id.bill_routeCode);
            code.setText(relayCode);

            RelayRouteAdapter linghtRouteAdapter = new RelayRouteAdapter(this, relayinfosList);
            listView.setAdapter(linghtRouteAdapter);

            flipper.addView(detailView);
        }

        if (oldRelayinfosList != null) {

            View detailView = inflater.inflate(R.layout.bill_statecos_open_routeshow_list, null);
            ListView listView = (ListView) detailView.findViewById(R.id.route_listview);
            TextView code = (TextView) detailView.findViewById(R.id.bill_routeCode);
            code.setText(oldRelayCode);

            OldRelayRouteAdapter linghtRouteAdapter = new OldRelayRouteAdapter(this, oldRelayinfosList);
            listView.setAdapter(linghtRouteAdapter);

            flipper.addView(detailView);
        }

        // The single-route VOs form an else-if chain, so at most one form page is added even if
        // several are present; dataRouteVO comes before lineRouteVO, which comes before
        // swpRouteVO.
        if (dataRouteVO != null) {
            View detailView = inflater.inflate(R.layout.bill_statecos_open_otherroute_item, null);
            TableLayout container = (TableLayout) detailView
                    .findViewById(R.id.otherRoute$detail_tl_container);
            // FormsUtils.BackfillForms gets the VO and the table container of the freshly inflated
            // page.
            FormsUtils.BackfillForms(dataRouteVO, container);

            flipper.addView(detailView);

        } else if (lineRouteVO != null) {
            View detailView = inflater.inflate(R.layout.bill_statecos_open_otherroute_item, null);
            TableLayout container = (TableLayout) detailView
                    .findViewById(R.id.otherRoute$detail_tl_container);
            FormsUtils.BackfillForms(lineRouteVO, container);

            flipper.addView(detailView);

        } else if (swpRouteVO != null) {
            View detailView = inflater.inflate(R.layout.bill_statecos_open_otherroute_item, null);
            TableLayout container = (TableLayout) detailView
                    .findViewById(R.id.otherRoute$detail_tl_container);
            FormsUtils.BackfillForms(swpRouteVO, container);

            flipper.addView(detailView);

        }
    }

}
