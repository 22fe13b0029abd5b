/*
 * Adapts the base list's cached CommonSupportBillVO entries to rows that show serial number, type,
 * process flag and create time. The base is given Contans.PAGE_SIZE. Each row view is inflated
 * once and reused, with its TextViews kept in a ViewHolder stored as the view's tag. Tapping a row
 * passes its position to the base class's toggle().
 */
package com.dradatro.support.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.support.vo.CommonSupportBillVO;

import java.util.List;

public class SupportMyBillAdapter extends BillListBaseAdapter<CommonSupportBillVO> {

    /**
     * 资源对象
     */
    private Resources resources;

    /**
     * 当前视图关联的Activity
     */
    private Activity context;

    /**
     * 缓存的工单数据
     */
    private List<CommonSupportBillVO> billLists;

    public SupportMyBillAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        resources = context.getResources();
        // This copies the reference to the base class's list, so items added to that same list
        // object show up here. If the base later assigns a new list object, this field still
        // points at the old one.
        this.billLists = super.billLists;
    }

    /**
     * The holder is shared across getView calls and describes only the row currently being bound.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in a new holder. Otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.support_my_billlist_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.support_tv_mainsn);
            holder.billType = (TextView) convertView.findViewById(R.id.support_tv_billtype);
            holder.processFlag = (TextView) convertView.findViewById(R.id.support_tv_processflag);
            holder.createTime = (TextView) convertView.findViewById(R.id.support_tv_createtime);
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.support$btn_showDetail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click listener is set again on every call. A recycled view may now show a different
        // position, and each new listener captures the current one.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });

        // The position must lie within billLists; the base adapter's count is expected to match
        // that list's size.
        CommonSupportBillVO billVo = billLists.get(position);
        holder.mainSn.setText(billVo.getMainSn());
        holder.billType.setText(billVo.getBillType());
        holder.processFlag.setText(billVo.getProcessFlag());
        holder.createTime.setText(billVo.getCreateTime());

        setListener(billVo);

        return convertView;
    }

    private void setListener(final CommonSupportBillVO billVO) {
    }

    /**
     * 列表中的ViewHolder
     * 
     */
    public final class ViewHolder {

        public TextView mainSn;
        public TextView billType;
        public TextView processFlag;
        public TextView createTime;
        public Button showDetailsBtn;
    }
}
