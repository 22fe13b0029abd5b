/*
 * Fetches the categories of resource information that can be changed from a dictionary service and
 * shows them as a grid; tapping a category opens SmmsBillChangeResourceItemActivity for it.
 * onCreate stores the bill identifiers from the intent and starts the fetch task. The task's
 * onPostExecute replaces itemVOList with the parsed list, and only then installs the adapter and
 * the click listener. Both the adapter and the listener read the outer itemVOList directly, so
 * they see whatever list the fetch assigned. The bill identifiers are used here only to be
 * forwarded to the item screen.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.smms.service.SmmsBillGetChangeResourceInfoParser;
import com.dradatro.bill.smms.vo.SmmsBillChangeResItemInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SmmsBillChangeResourceActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridView;

    /**
     * Starts empty rather than null; a successful fetch replaces it wholesale with the list taken
     * from the response map.
     */
    private List<SmmsBillChangeResItemInfoVO> itemVOList = new ArrayList<SmmsBillChangeResItemInfoVO>();

    private String mainSn;

    private String dispatchSn;

    private String regionId;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.bill_smms_changeresource);
        setModuleTitle(R.string.bill_smms_changeRes, false);

        // These three string extras are only passed on to the item screen; a missing extra yields
        // null and is forwarded as null.
        mainSn = getIntent().getStringExtra("mainSn");
        dispatchSn = getIntent().getStringExtra("dispatchSn");
        regionId = getIntent().getStringExtra("regionId");

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);
        // The grid has no adapter until this task's result arrives.
        new SmmsBillGetChangeResInfoAsyTask().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    private class SmmsBillGetChangeResInfoAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        public void onPostExecute(BaseWsResponse resultResponse) {
            // Read before the status check so that a message sent by the server can be shown on
            // failure.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // Unchecked cast: the parser must store a list of SmmsBillChangeResItemInfoVO
                // under the itemVOList key.
                itemVOList = (List<SmmsBillChangeResItemInfoVO>) resultResponse.getHashMap().get("itemVOList");
                // A null or empty list gets a warning and leaves the grid without an adapter or
                // click handler.
                if (itemVOList != null && itemVOList.size() > 0) {
                    gridView = (GridView) findViewById(R.id.smmsBill$changeResource_item);
                    gridView.setAdapter(new ChangeResItemAdapter(SmmsBillChangeResourceActivity.this));

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Looks the item up by grid position in itemVOList, since the
                            // adapter's getItem returns null.
                            String itemId = itemVOList.get(position).getItemId();
                            String itemValue = itemVOList.get(position).getItemValue();
                            Intent intent = new Intent(SmmsBillChangeResourceActivity.this,
                                    SmmsBillChangeResourceItemActivity.class);
                            // The item id and display value travel with the three bill identifiers
                            // received in onCreate.
                            intent.putExtra("itemId", itemId);
                            intent.putExtra("itemValue", itemValue);
                            intent.putExtra("mainSn", mainSn);
                            intent.putExtra("dispatchSn", dispatchSn);
                            intent.putExtra("regionId", regionId);
                            SmmsBillChangeResourceActivity.this.startActivity(intent);
                        }

                    });
                } else {
                    DialogUtil.displayWarning(SmmsBillChangeResourceActivity.this, "系统提示", "获取信息修改类别为空！", false, null);
                }
            } else {
                // Falls back to a fixed failure text only when the server message is null or
                // empty.
                if (TextUtils.isEmpty(message)) {
                    message = "获取信息修改类别失败！";
                }
                DialogUtil.displayWarning(SmmsBillChangeResourceActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            // A dictionary query keyed by login name and the IDD_PLAN_OBJINFO_UPDATE code, while
            // WsCaller is still given the user id.
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_PLAN_OBJINFO_UPDATE");

            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new SmmsBillGetChangeResourceInfoParser());
            return caller.invoke("common_bill_getDictionaryTreeItems");
        }

    }

    private class ChangeResItemAdapter extends BaseAdapter {

        private Activity activity;

        public ChangeResItemAdapter(Activity view) {
            activity = view;
        }

        @Override
        public int getCount() {
            // Counts the shared outer list, so that list must not be null while the adapter is
            // set; onPostExecute installs the adapter only for a non-empty list.
            return itemVOList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data, so callers index itemVOList by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, and convertView is ignored.
            View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.bill_smms_changeresource_gridview_item, null);
            TextView name = (TextView) view.findViewById(R.id.gridview_item_name);
            name.setText(itemVOList.get(position).getItemValue());
            // In landscape, odd positions align right and even ones left: position 3 gives 3 % 2 =
            // 1, so right, and position 4 gives 0, so left. Portrait keeps the layout's own
            // gravity.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (position % 2 == 1) {
                    name.setGravity(Gravity.RIGHT);
                } else {
                    name.setGravity(Gravity.LEFT);
                }
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
            return view;
        }
    }

}
