/*
 * Displays, as a single-choice list, the process steps returned by the resource-change progress
 * query. onCreate reads tacheInfoList from the "bundle" extra set by ResModProcessDialog.
 * ResItemAdapter reads that same itemList field to build one row per TacheInfoVO, filling the
 * row's text views through a ViewHolder that is reused across recycled rows. The title bar's
 * return button closes the screen.
 */
package com.dradatro.reschange.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.reschange.vo.TacheInfoVO;

import java.util.List;

public class TacheList extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent and read by the adapter. It is null when the bundle
     * holds no entry under that key, which the adapter treats as an empty list.
     */
    private List<TacheInfoVO> itemList = null;
    private ListView itemListView;
    private ResItemAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.res_tachelist);

        Button returnButton = (Button) findViewById(R.id.sys$btn_return);
        returnButton.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("装机改资源进度信息");

        Intent intent = this.getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        itemList = (List<TacheInfoVO>) bundle.getSerializable("tacheInfoList");

        itemListView = (ListView) findViewById(R.id.res_tache_listview);
        // Single-choice mode, with focusable children in the rows kept from taking focus, lets
        // each row itself receive selection.
        itemListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        itemListView.setItemsCanFocus(false);

        adapter = new ResItemAdapter(this);
        itemListView.setAdapter(adapter);
    }

    /**
     * Only the return button is registered with this listener; it finishes the activity, which
     * returns to the screen beneath it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            this.finish();
            break;
        }
    }

    /**
     * 环节信息列表适配器
     *
     */
    private class ResItemAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * Shared across getView calls and reassigned on each one, so it holds only the holder of
         * the row currently being bound.
         */
        private ViewHolder holder;

        public ResItemAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A null list yields a count of zero, so the list never asks for a position in it.
            return itemList != null ? itemList.size() : 0;
        }

        public Object getItem(int position) {
            return itemList.get(position);
        }

        public long getItemId(int position) {
            // Row ids are simply positions, because the items carry no stable id of their own.
            return position;
        }

        /**
         * A row is inflated only when no view is offered for reuse. A recycled view carries its
         * ViewHolder in its tag, so the findViewById lookups run once per inflated row rather than
         * once per bind.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.res_tachelist_item, null);
                holder.tacheNameText = (TextView) convertView.findViewById(R.id.res_tache_tacheName);
                holder.workOrderIdText = (TextView) convertView.findViewById(R.id.res_tache_workOrderId);
                holder.workOrderFlagText = (TextView) convertView.findViewById(R.id.res_tache_workOrderFlag);
                holder.receiverText = (TextView) convertView.findViewById(R.id.res_tache_receiver);
                holder.executerText = (TextView) convertView.findViewById(R.id.res_tache_executer);
                holder.dealResultText = (TextView) convertView.findViewById(R.id.res_tache_dealResult);
                holder.dealBegTimeText = (TextView) convertView.findViewById(R.id.res_tache_dealBegTime);
                holder.dealEndTimeText = (TextView) convertView.findViewById(R.id.res_tache_dealEndTime);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every field of the TacheInfoVO at this position overwrites the recycled row's text,
            // so no value is left over from an earlier item.
            TacheInfoVO tacheInfoVO = itemList.get(position);
            holder.tacheNameText.setText(tacheInfoVO.getTacheName());
            holder.workOrderIdText.setText(tacheInfoVO.getWorkOrderId());
            holder.workOrderFlagText.setText(tacheInfoVO.getWorkOrderFlag());
            holder.workOrderFlagText.setText(tacheInfoVO.getWorkOrderFlag());
            holder.receiverText.setText(tacheInfoVO.getReceiver());
            holder.executerText.setText(tacheInfoVO.getExecuter());
            holder.dealResultText.setText(tacheInfoVO.getDealResult());
            holder.dealBegTimeText.setText(tacheInfoVO.getDealBegTime());
            holder.dealEndTimeText.setText(tacheInfoVO.getDealEndTime());

            return convertView;
        }

    }

    /**
     * Caches the text views of one res_tachelist_item row; one instance is stored as each inflated
     * row view's tag.
     */
    public final class ViewHolder {
        TextView tacheNameText;
        TextView workOrderIdText;
        TextView workOrderFlagText;
        TextView receiverText;
        TextView executerText;
        TextView dealResultText;
        TextView dealBegTimeText;
        TextView dealEndTimeText;

    }

}
