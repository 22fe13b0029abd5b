/*
 * Binds relay route records to list rows. Each new row inflates the relay route item layout, and
 * on every bind FormsUtils.BackfillForms fills its table container from the RelayinfosVO at that
 * position. A null list counts as empty, and row ids are positions.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.statecosbill.open.vo.RelayinfosVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 中继路由信息
 */
public class RelayRouteAdapter extends BaseAdapter {

    private List<RelayinfosVO> relayinfosList;
    private LayoutInflater mInflater;

    public RelayRouteAdapter(Activity context, List<RelayinfosVO> relayinfosList) {
        this.mInflater = LayoutInflater.from(context);
        this.relayinfosList = relayinfosList;
    }

    @Override
    public int getCount() {
        return relayinfosList == null ? 0 : relayinfosList.size();
    }

    @Override
    public Object getItem(int position) {
        return relayinfosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private final class ViewHolder {

        private String netelem;// 网元名称

        private String chassis;// 子架

        private String subframe;// 子框

        private String board;// 板卡

        private String room;// 机房

        private String cabinets;// 机柜

        private String solt;// 槽位

        private String port;// 端口

        private String odf; // ODF命名
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and tagged with a holder, and recycled rows are reused as they
        // are.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_statecos_open_relayroute_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The container is looked up on every call, recycled or not, and passed with this
        // position's VO to FormsUtils.BackfillForms.
        TableLayout container = (TableLayout) convertView.findViewById(R.id.relayroute$detail_tl_container);
        RelayinfosVO vo = relayinfosList.get(position);
        FormsUtils.BackfillForms(vo, container);

        return convertView;
    }

}
