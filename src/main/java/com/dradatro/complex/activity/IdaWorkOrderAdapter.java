/*
 * Shows a list of WorkOrderVO items, one row per item, by filling a complex_ida_item layout
 * through FormsUtils.BackfillForms. A null list counts as empty. Rows are recycled through the
 * convertView tag, and each bind refills the row from the current item.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.WorkOrderVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class IdaWorkOrderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<WorkOrderVO> workOrderVOList;
  
    private Activity activity;

    public IdaWorkOrderAdapter(Activity activity, List<WorkOrderVO> workOrderVOList) {
        mInflater = LayoutInflater.from(activity);
        this.workOrderVOList = workOrderVOList;
        this.activity = activity;
    }

    public int getCount() {
        // A null list gives a count of 0, so the list shows no rows.
        return workOrderVOList == null ? 0 : workOrderVOList.size();
    }

    public Object getItem(int position) {
        return workOrderVOList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new view is inflated only when convertView is null. The container is looked up and
     * refilled on every call, so a reused row shows the item at this position rather than its
     * earlier one.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.complex_ida_item, null);
            
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout container = (LinearLayout) convertView
                .findViewById(R.id.complex_ida_container);
        FormsUtils.BackfillForms(workOrderVOList.get(position), container);
        
        return convertView;
    }

    private final class ViewHolder {
        private TextView orderCode;
        private TextView orderType;
        private TextView orderId;
        private TextView accessNumber;
        private TextView product;
        private TextView orderState;
        private TextView relateOrder;
        private TextView recvDate;
        private TextView event;
        private TextView origin;
        private TextView currentTrans;
        private TextView replyState;
        private TextView finishDate;
        private TextView netName;
        private TextView stateDate;
    }

}
