/*
 * Adapts a list of account records to rows built from complex_account_item. Each row's container
 * is filled by FormsUtils.BackfillForms, first from the customer record shared by all rows and
 * then from that row's account record. A null list counts as zero rows.
 */
package com.dradatro.complex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class AccountInfoAdapter extends BaseAdapter
{

    private LayoutInflater mInflater;
    private List<AccountInfoVO> accountInfoVOList;
    private CustInfoVO custInfoVO;

    public AccountInfoAdapter(Context activity, List<AccountInfoVO> accountInfoVOList, CustInfoVO custInfoVO)
    {
        this.mInflater = LayoutInflater.from( activity );
        this.accountInfoVOList = accountInfoVOList;
        this.custInfoVO = custInfoVO;
    }

    @Override
    public int getCount()
    {
        int count = 0;
        // A null list gives zero rows, so the ListView shows nothing instead of failing on size().
        if ( accountInfoVOList == null )
        {
            count = 0;
        }
        else
        {
            count = accountInfoVOList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return accountInfoVOList.get( position );
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if ( convertView == null )
        {

            holder = new ViewHolder();

            convertView = mInflater.inflate( R.layout.complex_account_item, null );

            convertView.setTag( holder );

        }
        else
        {

            holder = (ViewHolder) convertView.getTag();

        }
        // Looked up and refilled on every call, both for new rows and for recycled ones, so a
        // reused view never keeps the previous row's values.
        LinearLayout container = (LinearLayout)convertView.findViewById(R.id.complex_account_container);
        // The same customer record is written into every row before that row's own account record.
        FormsUtils.BackfillForms(custInfoVO, container);
        FormsUtils.BackfillForms(accountInfoVOList.get( position ), container);

        return convertView;
    }

    private final class ViewHolder
    {
        private TextView userName;
        private TextView netAccount;
        private TextView accountState;
        private TextView type;
        private TextView mac;
        private TextView password;
        private TextView productId;
        private TextView bindWidth;
        private TextView speedDown;
        private TextView userState;
        private TextView onlineDate;
        private TextView BusinessSpeed;
        private TextView isOnline;
        private TextView accessServer;
        private TextView autoIp;
        private TextView netSorcket;
        private TextView tieMess;

    }

}
