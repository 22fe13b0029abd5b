/*
 * Adapts a list of fault bill records to ListView rows, one row per record, each with a 1-based
 * row number and eleven record fields. getView inflates the row layout only for a new row view,
 * caches its TextViews in a ViewHolder stored as the view's tag, and refills them when a view is
 * reused. Rows come from the list passed to the constructor, and nothing here adds to or changes
 * it. getItem and getItemId do not expose records: they give null and 0 for every position.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;

import java.util.List;

/***
 * 故障工单-重单列表adapter
 */
public class CusFaultRepeatAdapter extends BaseAdapter {
    /**
     * May be null; getCount and getView treat null and empty alike as no rows.
     */
    private List<CusFaultBillVO> cusFaultList = null;

    private LayoutInflater layoutInflater;

    public CusFaultRepeatAdapter(Activity context, List<CusFaultBillVO> cusFaultList) {
        
        this.cusFaultList = cusFaultList;

        // Only the inflater is kept from the activity, not the activity itself.
        this.layoutInflater = LayoutInflater.from(context);


    }

    /**
     * 条目总数
     */
    @Override
    public int getCount() {
      
        // Null and empty both give 0, so a ListView fed a null list shows no rows instead of
        // failing.
        if (cusFaultList != null && cusFaultList.size() > 0) {
            return cusFaultList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Always null, so AdapterView.getItemAtPosition cannot hand a record to a caller.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row layout's root layout params are not resolved
            // against the list.
            convertView = layoutInflater.inflate(R.layout.bill_cusfault_repeatbilllist_item, null);

            holder.rowNum_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_rowNum_tv);
            holder.clogCode_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_clogCode_tv);
            holder.mainSn_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_mainSn_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_title_tv);
            holder.specialtyName_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_specialtyName_tv);
            holder.repairOperName_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_repairOperName_tv);
            holder.receptTime_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_receptTime_tv);
            holder.limitTime_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_limitTime_tv);
            holder.duration_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_duration_tv);
            holder.isovertime_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_isovertime_tv);
            holder.satisfactionName_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_satisfactionName_tv);
            holder.processFlag_tv = (TextView) convertView.findViewById(R.id.bill_cusfault_repeatbilllist_processFlag_tv);
            // Storing the holder as the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Covers a recycled view that carries no tag; it is returned unfilled.
        if (holder == null) {
            return convertView;
        }

        if (cusFaultList == null || cusFaultList.size() <= 0) {
            return convertView;
        }

        // position comes from the ListView and stays below getCount, which is the list size.
        CusFaultBillVO cusFaultBillVO = cusFaultList.get(position);

        if (cusFaultBillVO == null) {
            return convertView;
        }


        // Positions start at 0, so the first row shows 1.
        holder.rowNum_tv.setText(String.valueOf(position + 1));
        // 全景流水号
        holder.clogCode_tv.setText(cusFaultBillVO.getClogCode());
        // 主流程编号
        holder.mainSn_tv.setText(cusFaultBillVO.getMainsn());
        // 工单标题
        holder.title_tv.setText(cusFaultBillVO.getBillTitle());
        // 专业
        holder.specialtyName_tv.setText(cusFaultBillVO.getSpecialtyName());
        // 维修人员/岗位
        holder.repairOperName_tv.setText(cusFaultBillVO.getRepairoperName() + "/" + cusFaultBillVO.getJob());
        // 接单时间
        holder.receptTime_tv.setText(cusFaultBillVO.getFirstReceptTime());
        // 修复时限
        holder.limitTime_tv.setText(cusFaultBillVO.getBillLimit());
        // 故障历时
        holder.duration_tv.setText(cusFaultBillVO.getBillLast());
        // 是否超时
        holder.isovertime_tv.setText(cusFaultBillVO.getIsTimeOut());
        // 满意度调查
        holder.satisfactionName_tv.setText(cusFaultBillVO.getSatisfactionName());
        // 工单状态
        holder.processFlag_tv.setText(cusFaultBillVO.getProcessFlagName());

        return convertView;
    }

    

    /**
     * Holds one row's twelve TextViews so getView can refill a reused row without looking them up
     * again.
     */
    public final class ViewHolder {

        public TextView rowNum_tv;

        public TextView clogCode_tv;

        public TextView mainSn_tv;

        public TextView title_tv;

        public TextView specialtyName_tv;

        public TextView repairOperName_tv;

        public TextView receptTime_tv;

        public TextView limitTime_tv;

        public TextView duration_tv;

        public TextView isovertime_tv;

        public TextView satisfactionName_tv;

        public TextView processFlag_tv;

    }


}
