/*
 * Supplies the rows of the main-step list on the bill step page, one row per StepInfoVO in list
 * order. Each row layout is inflated once and then reused. Its content is filled by passing the
 * step object and the row's container to FormsUtils.BackfillForms.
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
import com.dradatro.bill.common.billStep.vo.StepInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class BillStepAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context activity;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<StepInfoVO> stepList;

    public BillStepAdapter(Context context, List<StepInfoVO> stepList) {
        mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.stepList = stepList;

    }

    @Override
    public int getCount() {
        return stepList == null ? 0 : stepList.size();
    }

    @Override
    public Object getItem(int position) {
        return stepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the position rather than the item when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated only when the list offers no recycled view; a recycled view keeps
        // its holder tag and is filled again below for the current position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_step_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.bill_step_item_container);

        FormsUtils.BackfillForms(stepList.get(position), container);

        return convertView;
    }

    private final class ViewHolder {

        public TextView mainStepName;
        public TextView mainProcTime;
        public TextView mainName;
        public TextView mainOperName;
        public TextView stepLimit;
        public TextView stepDuration;
        public TextView isOutTime;
        public TextView mainOverTime;
        public TextView mainProcCodeDesc;
        public TextView workStationIp;
        public TextView mainPocDesc;



    }
}
