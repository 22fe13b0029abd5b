/*
 * Shows a read-only list of contact history records handed over by the launching screen, one row
 * per record with seven text fields. onCreate reads the list from the intent and attaches an inner
 * BaseAdapter that reads the same activity field. Rows are recycled through a ViewHolder stored as
 * each row view's tag. The return button closes the screen.
 */
package com.dradatro.bill.businesskeep.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.vo.BusiKeepHisRecordInfoVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class BusiKeepHisRecordActivity extends BaseActivity implements View.OnClickListener {

    private List<BusiKeepHisRecordInfoVO> hisRecordInfoVOList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_busikeep_hisrecord);
        setModuleTitle("接触历史信息查询", false);

        // The list arrives as a Serializable inside the nested "bundle" extra. It must be assigned
        // before the adapter is attached below, because getCount and getItem read this field
        // directly.
        hisRecordInfoVOList = (List<BusiKeepHisRecordInfoVO>) this.getIntent().getBundleExtra("bundle").getSerializable("hisRecordInfoVOList");

        ListView hisRecordInfoLV = (ListView) this.findViewById(R.id.bill_busikeep_hisrecord_ListView);

        hisRecordInfoLV.setAdapter(new HisRecordInfoAdapter());

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Backs the ListView with the outer activity's record list, so its count and items always
     * follow that field. Item ids are simply the row positions.
     */
    private class HisRecordInfoAdapter extends BaseAdapter {

        private ViewHolder holder;

        @Override
        public int getCount() {
            return hisRecordInfoVOList.size();
        }

        @Override
        public Object getItem(int position) {
            return hisRecordInfoVOList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Only a new row view is inflated and has its seven TextViews looked up. A recycled
            // row gets its holder back from the view tag, which avoids repeating the findViewById
            // calls on every scroll.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bill_busikeep_hisrecord_item, null);
                holder.campName = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_campName);
                holder.channelName = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_channelName);
                holder.inacModeName = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_inacModeName);
                holder.replyDate = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_replyDate);
                holder.resultName = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_resultName);
                holder.causeName = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_causeName);
                holder.remark = (TextView) convertView.findViewById(R.id.bill_busikeep_hisrecoed_remark);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Text is set only when the record at this position is non-null. Each of the seven
            // TextViews gets the matching getter of the record.
            if (holder != null && hisRecordInfoVOList != null && hisRecordInfoVOList.size() > 0) {
                BusiKeepHisRecordInfoVO infoVO = hisRecordInfoVOList.get(position);
                if (infoVO != null) {
                    holder.campName.setText(infoVO.getCampName());
                    holder.channelName.setText(infoVO.getChannelName());
                    holder.inacModeName.setText(infoVO.getInacModeName());
                    holder.replyDate.setText(infoVO.getReplyDate());
                    holder.resultName.setText(infoVO.getResultName());
                    holder.causeName.setText(infoVO.getCauseName());
                    holder.remark.setText(infoVO.getRemark());
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the seven text views of one row so getView can fill them without searching the layout
     * again.
     */
    public final class ViewHolder {

        public TextView campName;
        public TextView channelName;
        public TextView inacModeName;
        public TextView replyDate;
        public TextView resultName;
        public TextView causeName;
        public TextView remark;

    }
}
