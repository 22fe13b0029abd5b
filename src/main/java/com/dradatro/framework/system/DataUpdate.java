/*
 * Lists the updatable data items from VersionItemBO and lets the user update one item, or all of
 * them, for the current session user through DataManager. One DataManager with one
 * DataUpdateHandler is created on first use and then reused. The handler shows a loading dialog
 * that cannot be cancelled, displays progress text in it, and reports an empty result as success
 * and any other result as a warning. The reflash flag is set before each update starts and decides
 * whether the item list is reloaded from VersionItemBO when the update ends.
 */
package com.dradatro.framework.system;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.DataManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.version.bo.VersionItemBO;
import com.dradatro.framework.view.LoadingDialog;

import java.util.List;
import java.util.Map;

/**
 * 更新数据
 */
public class DataUpdate extends BaseActivity implements View.OnClickListener {

    private DataManager dataManager;
    /** 条目列表 */
    private List<Map<String, String>> itemList;
    /**
     * Source of the item list; list() is called again after updates that set reflash.
     */
    private VersionItemBO versionItemBO;
    private ItemListAdapter itemListAdapter;
    private ListView itemListView;

    /** 是否需要更新版本条目 */
    private boolean reflash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalInfo.getResourceId("sys_list", "layout"));
        setModuleTitle(GlobalInfo.getResourceId("title_sys_dataupdate", "string"), false);
        versionItemBO = new VersionItemBO();
        // Each map carries the itemName, itemCode and itemId keys that the adapter reads.
        itemList = versionItemBO.list();
        itemListView = (ListView) findViewById(GlobalInfo.getResourceId("sys_list_view", "id"));
        itemListAdapter = new ItemListAdapter(this);
        itemListView.setAdapter(itemListAdapter);

        Button dataUpdateAllButton = (Button) findViewById(GlobalInfo.getResourceId("sys_list_button", "id"));
        dataUpdateAllButton.setOnClickListener(this);
    }

    /**
     * 全部更新
     */
    public void onClick(View view) {
        // The update-all button is matched by its resource id.
        if (view.getId() == GlobalInfo.getResourceId("sys_list_button", "id")) {
            // Updating everything always reloads the list afterwards; upgradeData is called with
            // null as the item id.
            reflash = true;
            upgradeData(null);
        }
    }

    /**
     * 更新条目数据
     */
    private void upgradeData(String itemId) {
        // The manager is created once. Later updates reuse the same manager and handler, so the
        // handler's loadingDialog field is replaced each time an update starts.
        if (dataManager == null) {
            dataManager = new DataManager(new DataUpdateHandler());
        }
        // This reads the static Session.currUserVO, so it needs a logged-in user in the session
        // before an update starts.
        dataManager.upgradeData(Session.currUserVO.userId, itemId);
    }

    /**
     * 数据更新处理类
     */
    private class DataUpdateHandler
        extends BaseTaskHandler<String, String> {
        private LoadingDialog loadingDialog;

        public void doPreExecute() {
            loadingDialog = new LoadingDialog(DataUpdate.this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        public void doProgressUpdate(String... values) {
            // Only the first progress value is shown, as the dialog's label.
            loadingDialog.setLoadingName(values[0]);
        }

        public void doPostExecute(String result) {
            loadingDialog.dismiss();
            if (reflash) {
                // Assigning a new list is enough for the adapter, because it reads itemList from
                // the outer activity on every call.
                itemList = versionItemBO.list();
                itemListAdapter.notifyDataSetChanged();
            }
            // A null or empty result means success; any other text is shown as a warning.
            if (TextUtils.isEmpty(result)) {
                DialogUtil.displaySucess(DataUpdate.this, GlobalInfo.getString("sys_dataUpdate_sucess"), null);
            }
            else {
                DialogUtil.displayWarn(DataUpdate.this, result, null);
            }
        }
    }

    /**
     * 条目适配器类
     */
    private class ItemListAdapter
        extends BaseAdapter {

        private LayoutInflater mInflater;

        public ItemListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A null list counts as zero rows.
            return itemList != null ? itemList.size() : 0;
        }

        public Object getItem(int position) {
            return itemList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Each row view is inflated once and then reused. The holder stored as its tag keeps
            // the two child views, so a reused row needs no new lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(GlobalInfo.getResourceId("sys_dataupdate_item", "layout"), null);
                holder.itemText = (TextView) convertView.findViewById(GlobalInfo.getResourceId("DataItemText", "id"));
                holder.updateBut = (ImageButton) convertView.findViewById(GlobalInfo.getResourceId("DataUpdateBut",
                                                                                                   "id"));
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Map<String, String> itemMap = itemList.get(position);
            holder.itemText.setText(itemMap.get("itemName"));
            // The listener is set again on every bind, so a recycled row acts on the item it
            // currently shows, captured in the final itemMap.
            holder.updateBut.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Only the item with code versionItem sets reflash, so only its update reloads
                    // the list; every other item clears the flag.
                    if ("versionItem".equals(itemMap.get("itemCode"))) {
                        reflash = true;
                    }
                    else {
                        reflash = false;
                    }
                    upgradeData(itemMap.get("itemId"));
                }
            });
            return convertView;
        }

    }

    /**
     * Holds a row's text and button views so getView can skip findViewById when a row is reused.
     */
    private final class ViewHolder {
        TextView    itemText;
        ImageButton updateBut;
    }
}
