/*
 * Supplies rows for a list of older relay records, one row per OldRelayinfosVO, each inflated from
 * the relay-route item layout. getView looks up that layout's TableLayout and fills it from the
 * record at the same position through FormsUtils.BackfillForms. The list is kept as passed in, and
 * a null list counts as empty.
 */
package com.dradatro.bill.statecosbill.open.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.bill.statecosbill.open.vo.OldRelayinfosVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class OldRelayRouteAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<OldRelayinfosVO> relayinfosList;

    public OldRelayRouteAdapter(Activity activity, List<OldRelayinfosVO> relayinfosList) {
        this.mInflater = LayoutInflater.from(activity);
        this.relayinfosList = relayinfosList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view has no positions to pass to getItem or
        // getView.
        return relayinfosList == null ? 0 : relayinfosList.size();
    }

    @Override
    public Object getItem(int position) {
        return relayinfosList.get(position);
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
            convertView = mInflater.inflate(R.layout.bill_statecos_open_relayroute_item, null);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The relay table is refilled from the current record on every call, whether the row is
        // new or recycled.
        TableLayout layout = (TableLayout) convertView.findViewById(R.id.relayroute$detail_tl_container);
        OldRelayinfosVO relay = relayinfosList.get(position);
        FormsUtils.BackfillForms(relay, layout);
        return convertView;
    }

    private final class ViewHolder {

        // 子架
        private String subframe;
        private String port;
        // 模块板
        private String board;
        // 机房
        private String room;
        private String solt;
        // ODF
        private String odf;
        // 设备
        private String netelem;
        // 机柜
        private String cabinets;
        // 机架
        private String chassis;

    }
}
