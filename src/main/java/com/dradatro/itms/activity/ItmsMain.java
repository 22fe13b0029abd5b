/*
 * Main ITMS screen: it lists the operations the current user has rights to and opens the matching
 * dialog for each one. onCreate looks up the views, attaches listeners and then fills the list. A
 * click on the row at position p then takes code[p], looks it up in AlertDialogConf.confMap and
 * calls showAlterDialog with the dataMap extra from the launching intent. The back button finishes
 * the activity, and the home button starts Index.
 */
package com.dradatro.itms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.bo.InitRight;
import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.itms.bo.AlertDialogConf;
import com.dradatro.itms.bo.IAlterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ITMS业务主界面
 * 
 */
public class ItmsMain extends BaseActivity implements View.OnClickListener {
    /**
     * Menu entries of module IDM_ANDROID_ITMS as MenuVO objects; their menuCode values fill code
     * in the same order.
     */
    private List menuList;
    private ListView operTypeListView = null;
    private OperTypeListAdapter operTypeListAdapter = null;
    private Button backBtn = null;
    private Button homeBtn = null;
    private TextView title = null;
    /**
     * The "dataMap" extra of the launching intent, possibly null, passed unchanged to every dialog
     * opened from the list.
     */
    private HashMap<String, String> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complex_main);
        Intent inte = new Intent();
        mData = (HashMap<String, String>) this.getIntent().getSerializableExtra("dataMap");
        // getUIComponent must run before setListener, which uses the views it finds. intData fills
        // code, which the click listener reads.
        getUIComponent();
        setListener();
        intData();
        join(this);
    }

    // 取得主界面中的操作按钮界面元素
    private void getUIComponent() {
        operTypeListView = (ListView) findViewById(R.id.complex$operationType_lv_list);
        backBtn = (Button) findViewById(R.id.com$backButton);
        homeBtn = (Button) findViewById(R.id.com$queryButton);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("ITMS业务");
        homeBtn.setText("首页");
    }

    // 设置按钮及操作列表的监听
    private void setListener() {
        backBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        operTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ListView l = (ListView) arg0;
                Map itemMap = (Map) l.getItemAtPosition(arg2);
                // code stays null when the module has no menu entries, and clicks are then
                // ignored. Otherwise the row position indexes code directly, so the labels from
                // getModuleName and the menu list must line up one to one.
                if (code == null) {
                    return;
                }
                String operation = code[arg2];
                // 根据权限传过来的操作名称，取得需要显示的界面
                Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
                final IAlterDialog iface = confMap.get(operation);

                // This operation first asks for confirmation, and its dialog opens only on the
                // positive answer. An operation code with no entry in confMap leaves iface null,
                // and the click does nothing.
                if ("IDM_ANDROID_ITMS_USERDEVICECONFIG".equals(operation)) {

                    DialogUtil.displayQuestion(ItmsMain.this, "系统消息", "查询所需时间较长，是否继续？",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (iface != null) {
                                        iface.showAlterDialog(ItmsMain.this, Session.currUserVO.loginName, mData);
                                    }
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                }
                            });
                } else if (iface != null) {
                    iface.showAlterDialog(ItmsMain.this, Session.currUserVO.loginName, mData);
                }
            }

        });

    }

    /**
     * Menu codes in list order, or null if the module has no menu entries.
     */
    private String[] code = null;

    // 初始化数据源
    private void intData() {
        List<Map<String, Object>> infData = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;

        InitRight initRight = new InitRight();
        // Row labels come from operationList, one row per element, while code comes from menuList;
        // the two are fetched separately.
        String[] operationList = initRight.getModuleName("IDM_ANDROID_ITMS", "无权限,请配置权限!");
        menuList = initRight.getModule("IDM_ANDROID_ITMS");
        // 如果主界面中配置了菜单按钮，则获取菜单的功能标识code，用于对应的操作
        MenuVO menuVO;
        if (null != menuList && menuList.size() > 0) {
            code = new String[menuList.size()];
            for (int i = 0; i < menuList.size(); i++) {
                menuVO = (MenuVO) menuList.get(i);
                code[i] = menuVO.menuCode;
            }
        }

        for (int i = 0; i < operationList.length; i++) {
            map = new HashMap<String, Object>();
            map.put("info", operationList[i]); // 在此处控制对应操作的名称
            infData.add(map);
        }

        operTypeListAdapter = new OperTypeListAdapter(this, infData);
        operTypeListView.setAdapter(operTypeListAdapter); // 为操作名称列表建立适配器显示
    }

    /**
     * Handles only the title-bar buttons; list rows go through the item listener set in
     * setListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.com$backButton:
            finish();
            break;
        case R.id.com$queryButton:// 进入首页
            Intent i = new Intent(this, Index.class);
            startActivity(i);
            break;
        default:
            break;
        }
    }

    // 操作界面名称列表类
    public class OperTypeListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Map<String, Object>> item;

        public OperTypeListAdapter(Context context, List<Map<String, Object>> data) {
            this.mInflater = LayoutInflater.from(context);
            item = data;
        }

        public int getCount() {
            return this.item.size();
        }

        public Object getItem(int arg0) {
            return item.get(arg0);
        }

        /**
         * The row position doubles as the item id.
         */
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Recycles row views: a row is inflated only when convertView is null, and its widgets are
         * kept in a ViewHolder tag so later reuse skips findViewById.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.complex_opertype_listitems, null);
                holder.info = (TextView) convertView.findViewById(R.id.complex$operationType_tv_info);
                holder.enterBtn = (Button) convertView.findViewById(R.id.complex$operationType_bt_enter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.info.setText((String) item.get(position).get("info"));// 在此处控制对应操作的名称
            return convertView;
        }
    }

    /**
     * Cached widget references for one list row, stored as the row view's tag.
     */
    public final class ViewHolder {
        public TextView info;
        public Button enterBtn;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the join(this) call made in onCreate.
        BaseActivity.remove(this);
    }
}
