/*
 * Supplies the rows of one sub-bill's step list, one row per SubStepInfoVO in list order, with its
 * own row layout and container id. Rows are inflated once and then reused. Each bind passes the
 * current SubStepInfoVO and the row's container to FormsUtils.BackfillForms.
 */
package com.dradatro.bill.common.billStep.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.billStep.vo.SubStepInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class SubBillStepAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context activity;
    /**
     * Holds the caller's list reference; a null list gives zero rows.
     */
    private List<SubStepInfoVO> subStepList;

    public SubBillStepAdapter(Context context, List<SubStepInfoVO> subStepList) {
        mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.subStepList = subStepList;

    }

    @Override
    public int getCount() {
        return subStepList == null ? 0 : subStepList.size();
    }

    @Override
    public Object getItem(int position) {
        return subStepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_subbill_stepitem, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.subBill_step_item_container);

        // Runs on every bind, recycled rows included, so each row is filled from the item at its
        // current position rather than the one it was first made for.
        FormsUtils.BackfillForms(subStepList.get(position), container);

        return convertView;
    }

    private final class ViewHolder {

        public TextView subName;
        public TextView subTime;
        public TextView operName;
        public TextView stepName;
        public TextView procTime;
        public TextView stepLimit;
        public TextView stepDuration;
        public TextView isOutTime;
        public TextView pocDesc;
        public TextView procCodeDesc;
        public TextView workStationIp;

    }
}
