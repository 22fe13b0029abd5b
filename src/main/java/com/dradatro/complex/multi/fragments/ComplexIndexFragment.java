/*
 * Shows the composite-query modules the user has rights to and hands the chosen module's code to
 * the host. intData reads labels and menu entries for the IDM_ANDROID_COMPQUERY right, keeps the
 * menu codes in code and fills the list through OperTypeListAdapter. A row click looks the code up
 * in FragmentConf.confMap. When a fragment is configured, the code is passed to the host through
 * the callback set by setCallback, which must be called before such a click. The header's back
 * button finishes the activity and the home button opens Index.
 */
package com.dradatro.complex.multi.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.common.bo.InitRight;
import com.dradatro.complex.multi.bo.FragmentConf;
import com.dradatro.complex.multi.callback.FragmentCallbackInf;
import com.dradatro.conditionhis.bo.ConditionBO;
import com.dradatro.framework.Index;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplexIndexFragment extends Fragment implements android.view.View.OnClickListener{

    /** 显示列表项名称 */
    private ListView operTypeListView = null;

    /** 列表项对应的Adapter */
    private OperTypeListAdapter operTypeListAdapter = null;
    /**
     * code[i] is the menu code behind list row i, so rows and menuList entries must line up by
     * position.
     */
    private String[] code = null;
    private String[] name = null;
    /** 标题头按钮 */
    private Button backBtn = null, homeBtn = null;

    private TextView title = null;

    private FragmentActivity context;

    /** 有权限的菜单列表 */
    private List menuList;

    private ConditionBO conditionBO;

    /**
     * Null until setCallback is called; a click on a configured row dereferences it.
     */
    private FragmentCallbackInf callback;

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.complex_main, null);
        this.context = (FragmentActivity) inflater.getContext();
        // Views are bound first because setListener and intData use them.
        getUIComponent(view);
        setListener();
        intData();
        return view;
    }

    /**
     * 初始化业务菜单
     */
    private void intData(){
        List<Map<String, Object>> infData = new ArrayList<Map<String, Object>>();
        InitRight right = new InitRight();
        // Row labels come from getModuleName and codes from getModule, both for the same right
        // key.
        String[] typeStrings = right.getModuleName("IDM_ANDROID_COMPQUERY", "无权限,请配置权限!");
        menuList = right.getModule("IDM_ANDROID_COMPQUERY");
        if (menuList != null && menuList.size() > 0) {
            // When no menu is returned, code stays null while names may still be listed, so
            // clicks on those rows are ignored.
            code = new String[menuList.size()];
            for (int i = 0; i < menuList.size(); i++) {
                MenuVO menuVO = (MenuVO) menuList.get(i);
                code[i] = menuVO.menuCode;
            }
        }
        name = new String[typeStrings.length];
        for (int i = 0; i < typeStrings.length; i++) {
            // Each label becomes a map under key info, the one key the adapter reads.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("info", typeStrings[i]);
            infData.add(map);
            name[i] = typeStrings[i];
        }
        operTypeListAdapter = new OperTypeListAdapter(context, infData);
        operTypeListView.setAdapter(operTypeListAdapter);
        conditionBO = new ConditionBO();
        ((RelativeLayout) backBtn.getParent()).setVisibility(View.GONE);
    }

    private void setListener(){
        operTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                ListView lView = (ListView) parent;
                Map itemAtPosition = (Map) lView.getItemAtPosition(position);
                if (code == null) {
                    return;
                }
                // The row position indexes code directly, so the list must not have more rows than
                // code has entries.
                String key = code[position];
                Map<String, Fragment> confMap = FragmentConf.confMap;
                // Only the presence of a configured fragment is checked; the host gets the code
                // under key code, not the fragment itself.
                Fragment fragment = confMap.get(key);
                if (null != fragment) {
                    Map<String, String> transInfo = new HashMap<String, String>();
                    transInfo.put("code", key);
                    callback.transfer(transInfo);
                } else {
                    Toast.makeText(context, "模块未配置", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
    }

    private void getUIComponent(View view){
        operTypeListView = (ListView) view.findViewById(R.id.complex$operationType_lv_list);

        backBtn = (Button) view.findViewById(R.id.com$backButton);
        homeBtn = (Button) view.findViewById(R.id.com$queryButton);
        title = (TextView) view.findViewById(R.id.com$tv_title);
        title.setText("综合查询");
        homeBtn.setText("首页");
    }

    public void onClick(View v){
        switch (v.getId()) {
            case R.id.com$backButton:
                // Back closes the host activity rather than popping a fragment.
                context.finish();
                break;
            case R.id.com$queryButton:
                // 点击进入首页
                Intent homeIntent = new Intent(context, Index.class);
                // Opens Index as a new activity; this one is not finished.
                startActivity(homeIntent);
                break;
        }
    }

    /**
     * Binds the info text of each map to a row; row positions match the code array.
     */
    public class OperTypeListAdapter extends BaseAdapter{
        /** 初始化后的布局管理器 */
        private LayoutInflater mInflater = null;

        /** Item列表项 */
        private List<Map<String, Object>> item = null;

        public OperTypeListAdapter(Context context, List<Map<String, Object>> data){
            mInflater = LayoutInflater.from(context);
            item = data;
        }

        public int getCount(){
            return item.size();
        }

        public Object getItem(int arg0){
            return item.get(arg0);
        }

        public long getItemId(int arg0){
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent){
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when convertView is null, otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.complex_opertype_listitems, null);

                holder.info = (TextView) convertView.findViewById(R.id.complex$operationType_tv_info);
                holder.enterBtn = (Button) convertView.findViewById(R.id.complex$operationType_bt_enter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.info.setText((String) item.get(position).get("info"));
            return convertView;
        }
    }

    /**
     * Caches a row's views so getView does not search the layout again.
     */
    public final class ViewHolder{

        /** 项标题 */
        public TextView info;

        /** 进入按钮 */
        public Button enterBtn;
    }

    /**
     * Must be set by the host before the user opens a configured module.
     */
    public void setCallback(FragmentCallbackInf callback){
        this.callback = callback;
    }

}
