/*
 * Adapter that turns a list of RelateBillVO into rows of the related-bill list. Each row view is
 * inflated once and then recycled, with its child views cached in a ViewHolder stored as the
 * view's tag. For every position it copies the bill's text fields into the row and decides whether
 * to show a timeout marker by comparing the bill's end time with the current time; the marker
 * strip is shown only when at least one marker is visible.
 */
package com.dradatro.bill.openbill.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.openbill.vo.RelateBillVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RelateBillAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<RelateBillVO> relateList;
    private Resources resources;
    private Activity context;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound at that moment.
     */
    private ViewHolder holder;

    public RelateBillAdapter(Activity context,List<RelateBillVO> relatelist) {
        this.mInflater = LayoutInflater.from(context);
        this.relateList = relatelist;
        this.resources = context.getResources();
        this.context = context;
    }

    public int getCount() {
        // A null list is reported as empty, so the list view asks for no rows.
        return relateList == null ? 0 : relateList.size();
    }

    public Object getItem(int position) {
        return relateList.get(position);
    }

    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable if the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
       
        // A fresh view is inflated and its children looked up once; a recycled view gets its
        // cached holder back from the tag instead.
        if (convertView == null) {
        	this.holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_open_relate_item, null);
            holder.mainSn = (TextView) convertView.findViewById(R.id.open_relate_tv_mainSn);
            holder.subApplyNo = (TextView) convertView.findViewById(R.id.open$relate_tv_subApplyNo);
            holder.workType  = (TextView) convertView.findViewById(R.id.open_relate_tv_workType);
            holder.clogCode  = (TextView) convertView.findViewById(R.id.open$relate_tv_clogCode);
            holder.instaddress  = (TextView) convertView.findViewById(R.id.open$relate_tv_instaddress);
            holder.endTime  = (TextView) convertView.findViewById(R.id.open$relate_tv_endTime);
            holder.specialtyName  = (TextView) convertView.findViewById(R.id.open_relate_tv_specialtyName);
            holder.linkphone  = (TextView) convertView.findViewById(R.id.open_relate_tv_contactphone);
            holder.linkMan    = (TextView) convertView.findViewById(R.id.open_relate_tv_contactor);
            holder.timeoutlag = (TextView) convertView.findViewById(R.id.open_relate_tv_timeoutlag);
            holder.callOpt = (ImageButton) convertView.findViewById(R.id.open_relate_bt_billOpt);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.open$relate_ly_state_btn_list);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder)convertView.getTag();
        }
        
        RelateBillVO billVo = relateList.get(position);
        holder.clogCode.setText(billVo.getClogCode());
        holder.linkphone.setText(billVo.getContactphone());
        holder.linkMan.setText(billVo.getContactor());
        holder.mainSn.setText(billVo.getMainsn());
        holder.subApplyNo.setText(billVo.getSubApplyNo());
        holder.workType.setText(billVo.getWorkType());
        holder.specialtyName.setText(billVo.getSpecialtyName());
        holder.instaddress.setText(billVo.getInstaddress());
        holder.endTime.setText(billVo.getEndTime());

        // The marker is reset first because a recycled row may still show the previous bill's
        // timeout marker.
        holder.timeoutlag.setVisibility(View.GONE);
        holder.callOpt.setImageResource(R.drawable.bill_job_audit);

        // Counts the markers made visible for this row; only the timeout marker increments it, so
        // it is either 0 or 1.
        int stateBtnCount = 0;
        // 超时标记
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        try {
            // The end time must match yyyy-MM-dd HH:mm:ss; a bill whose end time lies in the past
            // gets the timeout background and a count of 1.
            Date timeoutDate = sd.parse(billVo.getEndTime());
            if (curDate.after(timeoutDate)) { // 如果当前时间超过结束时间
                holder.timeoutlag.setVisibility(View.VISIBLE);
                holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
                stateBtnCount++;
            }
        } catch (Exception e) {
            // An end time that fails to parse hides the marker but keeps its space; the count
            // stays 0, so the whole strip is hidden below anyway.
            holder.timeoutlag.setVisibility(View.INVISIBLE);
        }

        // 如果所有的标志位都不显示
        if (stateBtnCount == 0) {
            holder.ly_state_btn_list.setVisibility(View.GONE);
        }
        else {
            holder.ly_state_btn_list.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

	/**
	 * Cache of a row's child views so binding does not repeat findViewById for recycled rows.
	 */
	public final class ViewHolder {
        public  TextView mainSn;
        public  TextView subApplyNo;
        public  TextView workType;
        public  TextView specialtyName;
        public  TextView instaddress;
        public  TextView endTime;
        public  TextView clogCode;
        public  TextView linkMan;
        public  TextView linkphone;
        public  ImageButton callOpt;
        
        public  TextView timeoutlag;

        //状态标记列表
        public LinearLayout ly_state_btn_list;
        
    }
}
