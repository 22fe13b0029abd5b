package com.dradatro.itms.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dradatro.R;
import com.dradatro.itms.vo.LineVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * Rows of the voice lines (LineVO) of a device configuration; each row is a form filled from one
 * LineVO by FormsUtils.BackfillForms, like BssSheetAndOpenStatusAdapter.
 */
public class LineAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<LineVO> lines;

    public LineAdapter(Context context, List<LineVO> lines) {
        mInflater = LayoutInflater.from(context);
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.itms_deviceconfig_line_item, parent, false);
        }
        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.itms_deviceconfig_line_container);
        FormsUtils.BackfillForms(lines.get(position), container);
        return convertView;
    }
}
