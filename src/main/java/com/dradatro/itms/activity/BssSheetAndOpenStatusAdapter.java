/*
 * Adapts a list of SheetInfoVO to list rows. Each row uses the sheet info item layout, and
 * FormsUtils.BackfillForms fills its container from the item at that position.
 */
package com.dradatro.itms.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.itms.vo.SheetInfoVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

public class BssSheetAndOpenStatusAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<SheetInfoVO> sheetInfoList;

    public BssSheetAndOpenStatusAdapter(Context activity, List<SheetInfoVO> sheetInfoList) {
        mInflater = LayoutInflater.from(activity);
        this.sheetInfoList = sheetInfoList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView still index the list directly.
        return sheetInfoList == null ? 0 : sheetInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return sheetInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; a reused row keeps the holder
        // in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.itms_sheetinfo_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.itms_sheetinfo_container);
        // Filling runs on every call, so a reused row is overwritten with the values of its new
        // position.
        FormsUtils.BackfillForms(sheetInfoList.get(position), container);
        return convertView;
    }

    private final class ViewHolder {
        public TextView serviceType;
        public TextView dealDate;
        public TextView openStatus;
    }

}
