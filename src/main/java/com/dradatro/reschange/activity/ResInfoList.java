/*
 * Lists resources handed over in the launching intent and lets the user tick one. After the user
 * confirms, it asks the "res_occupyRimFreeRes" operation to occupy that resource. On success it
 * offers to continue: the chosen resource's id and code are added to dataMap, and ResModDialog
 * opens with that map. Selection state lives in two fields shared by the adapter and the checkbox
 * listener: isSelectsMap holds a tick flag per row position, and isSelectList holds the chosen
 * item. The occupy request reads only the first element of isSelectList, so one resource is acted
 * on per request.
 */
package com.dradatro.reschange.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.common.service.CommonParser;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.itms.bo.IAlterDialog;
import com.dradatro.reschange.vo.ResInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResInfoList extends BaseActivity implements View.OnClickListener {
    private ResItemAdapter adapter;

    private List<ResInfoVO> itemList;

    private String clogCodeStr;

    private ListView itemListView;

    private Button chgBtn;

    private Button cancelBtn;

    // item选中与否
    private HashMap<Integer, Boolean> isSelectsMap = new HashMap<Integer, Boolean>();

    /**
     * Holds at most one item, because the listener replaces it with a one-item list on a tick and
     * with an empty list on an untick; the change button requires it to be non-empty.
     */
    private List<ResInfoVO> isSelectList = new ArrayList<ResInfoVO>();

    /**
     * The occupy request reads "mainSn" and "ResType" from this map. On success "ResId" and
     * "ResCode" are added before the map is handed to ResModDialog.
     */
    private HashMap<String, String> dataMap;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_list);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("资源信息列表");

        // 传值
        itemList = (List<ResInfoVO>) getIntent().getBundleExtra("bundle").getSerializable("resInfoList");
        // itemList and these values all come from the Bundle extra "bundle". itemList must be
        // present, because the adapter constructor iterates it.
        clogCodeStr = getIntent().getBundleExtra("bundle").getString("clogCode");
        // dataMap may be absent; both the occupy request and the success handler check it for
        // null.
        dataMap = (HashMap<String, String>) getIntent().getBundleExtra("bundle").getSerializable("dataMap");
        itemListView = (ListView) findViewById(R.id.res_listview);

        // Rows are ticked through their own CheckBox, so the one-selection rule is kept by
        // checkedChangeListener rather than by the list's choice mode.
        itemListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        itemListView.setItemsCanFocus(false);
        // The adapter is created after itemList is loaded, because its constructor sizes
        // isSelectsMap from itemList.size().
        adapter = new ResItemAdapter(this);
        itemListView.setAdapter(adapter);

        chgBtn = (Button) findViewById(R.id.res_chg_button);
        cancelBtn = (Button) findViewById(R.id.res_cancel_button);
        chgBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        chgBtn.setBackgroundColor(Color.TRANSPARENT);
        cancelBtn.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;
        case R.id.res_chg_button:
            // After a tick and then an untick, isSelectList is empty, so that case also gets the
            // "not selected" warning.
            if (null != isSelectList && isSelectList.size() > 0) {
                // 占用资源
                DialogUtil.displayQuestion(this, "资源占用", "确认占用选中资源?", new View.OnClickListener() {
                    public void onClick(View v) {
                        new OccupyAsyncTask(ResInfoList.this).execute();
                    }
                }, new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
            }
            else {
                DialogUtil.displayWarning(this, "系统信息", "您还未选择资源!", false, null);
            }
            break;
        case R.id.res_cancel_button:
            finish();
            break;
        default:
            break;
        }
    }

    // 占用资源
    class OccupyAsyncTask extends CommonBaseAsyTask {

        public OccupyAsyncTask(Activity context) {
            this.activity = context;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            // Without dataMap the request carries no MainSn or ResType, only the login name and
            // ResId.
            if (dataMap != null) {
                templateData.putString("MainSn", dataMap.get("mainSn"));
                templateData.putString("ResType", dataMap.get("ResType"));
            }
            // 传入选中资源参数
            templateData.putString("ResId", isSelectList.get(0).getResId());

            BaseWsResponse response = new WsCaller<CommonParser>(templateData, Session.currUserVO.loginName,
                new CommonParser()).invoke("res_occupyRimFreeRes");
            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // A non-empty fault code takes precedence: a fixed resource string is shown and the
            // status is not read.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                int message = R.string.tip_cust_detail_fail_message;

                DialogUtil.displayWarning(activity, "系统信息", activity.getResources().getString(message), false, null);
            }
            else {
                // Status "0" offers the next step. "1" shows the server message alone, and "2"
                // wraps it in failure text. Any other value, or no status at all, gives a generic
                // retry message.
                if ("0".equals(result.getHashMap().get("status"))) { // 占用资源成功
                    // 显示下一步界面
                    DialogUtil.displayQuestion(activity, "系统提示", "成功锁定资源，确定装机改资源？", new View.OnClickListener() {
                        public void onClick(View v) {

                            // The map is created here when the intent carried none, so the chosen
                            // id and code can still be handed on.
                            if (dataMap == null) {
                                dataMap = new HashMap<String, String>();
                            }
                            // These key names match what ResModDialog reads; any key it reads that
                            // is not in this map stays null there.
                            dataMap.put("ResId", isSelectList.get(0).getResId());
                            dataMap.put("ResCode", isSelectList.get(0).getResCode());

                            // ResModDialog is used through IAlterDialog and builds its own form
                            // dialog over this activity.
                            IAlterDialog iface = new ResModDialog();
                            iface.showAlterDialog(activity, Session.currUserVO.loginName, dataMap);

                        }
                    }, new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    });
                }
                else if ("1".equals(result.getHashMap().get("status"))) {
                    DialogUtil.displayWarning(activity, "系统信息", (String) result.getHashMap().get("message"), false, null);
                }
                else if ("2".equals(result.getHashMap().get("status"))) { // 失败
                    DialogUtil.displayWarning(activity, "系统信息", "锁定资源失败：" + result.getHashMap().get("message") + "，请重试！",
                        false, null);
                }
                else {
                    DialogUtil.displayWarning(activity, "系统信息", "锁定资源失败，请重试！", false, null);
                }
            }
        }
    }

    private class ResItemAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ResItemAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            setValue();
        }

        private void setValue() {
            // Replaces the field with a new map holding false for every position; for example,
            // three items give {0:false, 1:false, 2:false}.
            isSelectsMap = new HashMap<Integer, Boolean>();
            for (int i = 0; i < itemList.size(); i++) {
                isSelectsMap.put(i, false);
            }
        }

        @Override
        public int getCount() {
            // Returns 0 when itemList is null.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each row gets
            // a fresh CheckBox with no earlier listener attached.
            View view = mInflater.inflate(R.layout.res_listitem, null);
            TextView codeText = (TextView) view.findViewById(R.id.resCode);
            TextView nameText = (TextView) view.findViewById(R.id.resName);
            TextView typeText = (TextView) view.findViewById(R.id.resType);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.res_checkContentBut);
            // 设置显示内容
            final ResInfoVO vo = itemList.get(position);
            nameText.setText(vo.getResName());
            codeText.setText(vo.getResCode());
            typeText.setText(vo.getResType());

            if (null != isSelectsMap && isSelectsMap.size() > 0) {
                // The state is restored before the listener is attached, so setting it here does
                // not fire onCheckedChanged.
                checkBox.setChecked(isSelectsMap.get(position));
                // Each row's listener keeps its own position and item, which it uses to update the
                // shared selection fields.
                checkBox.setOnCheckedChangeListener(new checkedChangeListener(position, vo));
            }
            return view;
        }
    }

    /**
     * 选中item事件
     */
    private class checkedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        private ResInfoVO vo;

        public checkedChangeListener(int position, ResInfoVO vo) {
            this.position = position;
            this.vo = vo;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A tick makes this row the only selection: every other position is set to false, and
            // the list is redrawn to show it. Unticking clears the selection.
            if (isChecked) { // 选
                // The list is replaced instead of appended to, so it holds only this row's item.
                isSelectList = new ArrayList<ResInfoVO>();
                isSelectList.add(vo);

                isSelectsMap.put(position, true); // 状态改变
                // For example, ticking row 2 of four leaves {0:false, 1:false, 2:true, 3:false}.
                for (int i = 0; i < itemList.size(); i++) {
                    if (i != position)
                        isSelectsMap.put(i, false);
                }
                // The redraw rebuilds every row from isSelectsMap; each row's state is set before
                // its new listener is attached, so the redraw does not call this method again.
                adapter.notifyDataSetChanged();
            }
            else {
                // With the list emptied, pressing the change button next shows the "not selected"
                // warning.
                isSelectList = new ArrayList<ResInfoVO>();
                isSelectsMap.put(position, false);
            }

        }
    }
}
