/*
 * Supplies rows for a list of older light-route records, one row per OldLinghtroutesVO. It uses
 * the same item layout and table container as the current light-route rows. getView fills that
 * table from the record at each position through FormsUtils.BackfillForms. The list is kept as
 * passed in, and a null list counts as empty.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.statecosbill.open.vo.OldLinghtroutesVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class OldLinghtRouteAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<OldLinghtroutesVO> linghtroutesList;

    public OldLinghtRouteAdapter(Activity activity, List<OldLinghtroutesVO> linghtroutesList) {
        this.mInflater = LayoutInflater.from(activity);
        this.linghtroutesList = linghtroutesList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view has no positions to pass to getItem or
        // getView.
        return linghtroutesList == null ? 0 : linghtroutesList.size();
    }

    @Override
    public Object getItem(int position) {
        return linghtroutesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps its holder tag; a fresh row is inflated without a parent and
        // tagged.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_statecos_open_linghtroute_item, null);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The table is refilled from the current record on every call, whether the row is new or
        // recycled.
        TableLayout layout = (TableLayout) convertView.findViewById(R.id.linghtroute$detail_tl_container);
        OldLinghtroutesVO linghtroute = linghtroutesList.get(position);
        FormsUtils.BackfillForms(linghtroute, layout);
        return convertView;
    }

    private final class ViewHolder {

        // 序号
        private String no;
        // A端设备
        private String aequt;
        // A端端子
        private String aport;
        // B端设备
        private String bequt;
        // B端端子
        private String bport;
        // 电路
        private String aline;
        private String bline;

    }
}
