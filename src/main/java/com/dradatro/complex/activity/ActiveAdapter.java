/*
 * Adapts a list of activity records to rows built from complex_active_item, filling each row's
 * container with that position's record through FormsUtils.BackfillForms; a null list counts as
 * zero rows.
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
import com.dradatro.complex.vo.ActiveVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class ActiveAdapter extends BaseAdapter
{

    private LayoutInflater mInflater;
    private List<ActiveVO> activeVOList;
    private Activity activity;


    public ActiveAdapter(Activity activity, List<ActiveVO> activeVOList)
    {
        this.mInflater = LayoutInflater.from( activity );
        this.activity = activity;
        this.activeVOList = activeVOList;
    }

    @Override
    public int getCount()
    {
        int count = 0;
        // A null list gives zero rows, so the ListView shows nothing instead of failing on size().
        if ( activeVOList == null )
        {
            count = 0;
        }
        else
        {
            count = activeVOList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return activeVOList.get( position );
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if ( convertView == null )
        {

            holder = new ViewHolder();

            convertView = mInflater.inflate( R.layout.complex_active_item, null );

            convertView.setTag( holder );

        }
        else
        {

            holder = (ViewHolder) convertView.getTag();

        }
        // Looked up on every call, both for new rows and for recycled ones, so a reused view is
        // always refilled.
        LinearLayout container = (LinearLayout)convertView.findViewById(R.id.complex_active_container);
        // Each row shows only its own record, taken by position from the list given to the
        // constructor.
        FormsUtils.BackfillForms(activeVOList.get(position), container);

        return convertView;
    }

    private final class ViewHolder
    {
        private TextView orderId;
        private TextView orderCode;
        private TextView event;
        private TextView netName;
        private TextView orderState;
        private TextView orderType;
        private TextView accessNumber;
        private TextView product;
        private TextView finishDate;
        private TextView stateDate;
        private TextView recvDate;
        private TextView origin;
        private TextView relateOrder;
        private TextView currentTrans;
        private TextView replyState;
    }

}
