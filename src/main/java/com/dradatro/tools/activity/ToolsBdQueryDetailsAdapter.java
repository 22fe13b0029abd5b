/*
 * Binds a list of ToolsBdQueryDetailsVO entries to list rows, each showing a sequence number, the
 * account, session start and end times, duration, download, upload and total traffic, access type,
 * hotspot and roaming location. getCount sizes the list from detailsList. getView inflates
 * tools_bd_detailquery_item only for views that are not being recycled, and caches the row's text
 * views in a ViewHolder stored as the view's tag.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.tools.vo.ToolsBdQueryDetailsVO;

import java.util.List;

public class ToolsBdQueryDetailsAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Kept as the reference passed to the constructor; null is allowed and yields zero rows.
     */
    private List<ToolsBdQueryDetailsVO> detailsList = null;

    public ToolsBdQueryDetailsAdapter(Activity activity, List<ToolsBdQueryDetailsVO> pList) {
        detailsList = pList;
        layoutInflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any position.
        return detailsList != null ? detailsList.size() : 0;
    }

    /**
     * getItem and getItemId return fixed values; getView reads entries straight from detailsList
     * by position instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated and its eleven text views are looked up once; a recycled
        // convertView already carries its ViewHolder in the tag, so the findViewById calls are
        // skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the item root's layout parameters are not
            // resolved against the list.
            convertView = layoutInflater.inflate(R.layout.tools_bd_detailquery_item, null);
            holder.rowSnTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_rowNum);
            holder.bdAccountTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_account_tv);
            holder.startTimeTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_startTime);
            holder.endTimeTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_endTime);
            holder.timeTotalTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_timeTotal);
            holder.byteInTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_byteIn);
            holder.byteOutTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_byteOut);
            holder.byteTotalTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_byteTotal);
            holder.accessTypeNameTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_accessTypeName);
            holder.hotSpotNameTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_hotSpotName);
            holder.roamingLocationTV = (TextView) convertView.findViewById(R.id.tools_bd_detailquery_roamingLocation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (null != holder && null != detailsList && detailsList.size() > 0) {
            ToolsBdQueryDetailsVO toolsBdQueryDetailsVO = detailsList.get(position);
            // A null entry leaves the row untouched, so a recycled view keeps the texts it last
            // showed.
            if (null != toolsBdQueryDetailsVO) {
                // Row numbers are 1-based: position 0 shows "1", position 4 shows "5".
                holder.rowSnTV.setText((position + 1) + "");
                holder.bdAccountTV.setText(toolsBdQueryDetailsVO.getBdAccount());
                holder.startTimeTV.setText(toolsBdQueryDetailsVO.getStartT());
                holder.endTimeTV.setText(toolsBdQueryDetailsVO.getEndT());
                holder.timeTotalTV.setText(toolsBdQueryDetailsVO.getTimeTotal());
                holder.byteInTV.setText(toolsBdQueryDetailsVO.getByteIn());
                holder.byteOutTV.setText(toolsBdQueryDetailsVO.getByteOut());
                holder.byteTotalTV.setText(toolsBdQueryDetailsVO.getByteTotal());
                holder.accessTypeNameTV.setText(toolsBdQueryDetailsVO.getAccessTypeName());
                holder.hotSpotNameTV.setText(toolsBdQueryDetailsVO.getHotSpotName());
                holder.roamingLocationTV.setText(toolsBdQueryDetailsVO.getRoamingLocation());
            }
        }

        return convertView;
    }

    /**
     * Holds one row's text views so getView can rebind a recycled row without searching its layout
     * again.
     */
    public final class ViewHolder {
        public TextView rowSnTV;
        public TextView bdAccountTV;
        public TextView startTimeTV;  // session 开始时间
        public TextView endTimeTV;  // session 结束时间
        public TextView timeTotalTV; // 时长
        public TextView byteInTV;  //下载流量
        public TextView byteOutTV;  //上传流量
        public TextView byteTotalTV;  //总流量
        public TextView accessTypeNameTV;  // 账户类型
        public TextView hotSpotNameTV;   // hotspot 名称
        public TextView roamingLocationTV;  // 漫游地
    }

}
