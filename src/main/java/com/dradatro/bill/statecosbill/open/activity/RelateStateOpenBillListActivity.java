/*
 * Shows the bills related to a state-open bill as a list, with their count in the title. onCreate
 * reads the list from the "billBundle" extra under "relateList", gives it to the inner
 * RelateBillAdapter and sets the title; the return button just finishes the activity. The adapter
 * inflates one item layout per new row, keeps that row's views in a ViewHolder stored as its tag,
 * and fills them from the matching StateOpenRelateBillVO.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.statecosbill.open.vo.StateOpenRelateBillVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

/**
 * 关联工单信息展示
 */
public class RelateStateOpenBillListActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_stateopen_relate_list);
        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        ListView listView = (ListView) findViewById(R.id.state_relate_list_view);

        // The caller must supply "billBundle" with a non-null "relateList", because its size is
        // read directly for the title below.
        Bundle bundle = getIntent().getBundleExtra("billBundle");
        List<StateOpenRelateBillVO> relateList = (List<StateOpenRelateBillVO>) bundle
                .getSerializable("relateList");

        listView.setAdapter(new RelateBillAdapter(this, relateList));

        // With four related bills, for example, the title reads 关联工单(4).
        title.setText("关联工单(" + relateList.size() + ")");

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

    /**
     * 关联工单
     */
    public class RelateBillAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Resources resources;
        private List<StateOpenRelateBillVO> relateList;

        public RelateBillAdapter(Activity context, List<StateOpenRelateBillVO> relateList) {
            this.mInflater = LayoutInflater.from(context);
            this.relateList = relateList;
            resources = context.getResources();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return relateList == null ? 0 : relateList.size();
        }

        @Override
        public Object getItem(int position) {
            return relateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they carry no identity across changes to the list.
            return position;
        }

        /**
         * Keeps a row's view references, so findViewById runs only when that row is first
         * inflated; it rides on the row view through setTag.
         */
        public final class ViewHolder {
            public TextView mainSn;
            public TextView billType;
            public TextView serviceOrder;
            public TextView title;
            public TextView userInfo;
            public TextView regionId;
            public TextView time;

            public TextView processFlag;
            public Button callOpt;
            public Button showDetailsBtn;
        }

        /**
         * Shared across calls but reassigned at the start of every getView before use, so it
         * always refers to the row being bound.
         */
        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One-based number shown before the serial, e.g. position 0 prints "(1)" followed by
            // the main serial number.
            final int numTag = position + 1;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so layout parameters from the item layout's root
                // are not applied against the ListView.
                convertView = mInflater.inflate(R.layout.bill_statecos_open_relatebilllist_item, null);
                holder.mainSn = (TextView) convertView.findViewById(R.id.statecos_open$relatelist_tv_mainSn);
                holder.billType = (TextView) convertView.findViewById(R.id.statecos_open_billtype);
                holder.processFlag = (TextView) convertView.findViewById(R.id.statecos_open_processFlag);
                holder.serviceOrder = (TextView) convertView.findViewById(R.id.statecos_open_relate_serviceOrder);
                holder.title = (TextView) convertView.findViewById(R.id.statecos_open_relate_title);
                holder.userInfo = (TextView) convertView.findViewById(R.id.statecos_open_tv_userInfo);
                holder.regionId = (TextView) convertView.findViewById(R.id.statecos_open_tv_regionId);
                holder.time = (TextView) convertView.findViewById(R.id.statecos_open_relate_time);

                holder.callOpt = (Button) convertView.findViewById(R.id.statecos_open_relate_billOpt);
                holder.showDetailsBtn = (Button) convertView
                        .findViewById(R.id.statecos_relateOpenBillList$btn_showDetail);

                convertView.setTag(holder);
            } else {
                // A recycled row already carries its holder as its tag, so only the texts below
                // are rebound.
                holder = (ViewHolder) convertView.getTag();
            }
            StateOpenRelateBillVO billVO = relateList.get(position);
            holder.mainSn.setText("(" + numTag + ")" + billVO.getMainSn());
            holder.billType.setText(billVO.getBillType());
            holder.serviceOrder.setText(billVO.getServiceOrder());
            holder.title.setText(billVO.getTitle());
            holder.userInfo.setText(billVO.getUserInfo());
            holder.regionId.setText(billVO.getRegionId());
            holder.time.setText(billVO.getTime());
            // The process flag view shows the bill's process name.
            holder.processFlag.setText(billVO.getProcessName());

            return convertView;
        }

    }

}
