/*
 * Lets the user pick which menu is stored as the index view setting. initDate builds a tree of
 * Node objects from MenuBO: a root named after the app, one node per top-level menu, and child
 * nodes for qualifying submenus. It pre-checks every node whose code matches the saved setting.
 * setPreson wraps the tree in a checkbox TreeAdapter for the list, and list taps expand or
 * collapse a node. The toolbar's first button saves the selection through SettingHelper and its
 * last button closes the screen; its handler reads the list adapter only when tapped, after
 * setPreson has set it.
 */
package com.dradatro.framework.system.desktop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.SettingHelper;

import java.util.List;

public class DesktopActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView code_list;
    private LinearLayout toolBar;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalInfo.getResourceId("sys_desktop", "layout"));// 定义内容区
        toolBar = (LinearLayout) findViewById(GlobalInfo.getResourceId("toolBar", "id"));
        code_list = (ListView) findViewById(GlobalInfo.getResourceId("code_list", "id"));
        code_list.setOnItemClickListener(this);
        // Four toolbar cells. Only position 0 (confirm) and position 3 (back) carry text and are
        // handled in the grid's click listener; the middle two are blank.
        String names[] = { "确定", "", "", "返回" };
        setToolBar(names, new int[] { 0, 3 });
        initDate();
    }

    private void initDate() {
        // The root holds the app name as text and "0" as its value.
        Node root = new Node(GlobalInfo.getString("app_name"), "0");
        root.setIcon(GlobalInfo.getResourceId("sys_icon", "drawable"));
        MenuBO menuBO = new MenuBO();
        List<MenuVO> parentMenuList = menuBO.finTop();
        if (parentMenuList != null) {
            // The saved code is read once before the loop; every top-level or child node whose
            // menuCode equals it starts checked, so an earlier choice appears selected.
            String settingCode = SettingHelper.getSetting(SettingHelper.INDEX_VIEW);
            for (MenuVO vo : parentMenuList) {
                Node node = new Node(vo.menuName, vo.menuCode);
                node.setParent(root);
                node.setIcon(vo.getIconId());
                node.setChecked(vo.menuCode.equals(settingCode));
                root.add(node);
                // Children are fetched with one findChildren call per top-level menu code; a null
                // list leaves that node without children.
                List<MenuVO> chlidMenuNamelist = menuBO.findChildren(vo.menuCode);
                if (chlidMenuNamelist != null) {
                    Node childNode = null;
                    for(MenuVO _vo:chlidMenuNamelist){
                        // Only children whose linkUri contains "com.dradatro" are listed. Children
                        // with an empty or other link are skipped. Top-level menus are always
                        // added, even with no listed children.
                        if(!TextUtils.isEmpty(_vo.linkUri) && _vo.linkUri.indexOf("com.dradatro")>-1){
                            childNode = new Node(_vo.menuName, _vo.menuCode);
                            childNode.setParent(node);
                            childNode.setIcon(_vo.getIconId());
                            childNode.setChecked(_vo.menuCode.equals(settingCode));
                            node.add(childNode);
                        }
                    }
                }
            }
        }
        setPreson(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on setPreson having installed a TreeAdapter on this list; the tapped row
        // position is passed to ExpandOrCollapse.
        TreeAdapter ta = (TreeAdapter) parent.getAdapter();
        ta.ExpandOrCollapse(position);
    }

    private void setPreson(Node root) {
        final TreeAdapter ta = new TreeAdapter(this, root);
        ta.setCheckBox(true);// 显示复选框
        ta.setExpandedCollapsedIcon(GlobalInfo.getResourceId("sys_desktop_tree_ex", "drawable"), GlobalInfo.getResourceId(
                "sys_desktop_tree_ec", "drawable"));
        ta.setExpandLevel(3);
        code_list.setAdapter(ta);
    }

    private void setToolBar(String[] name_array, int[] pos_array) {
        // Clearing first keeps repeated calls from stacking several grids in the toolbar.
        toolBar.removeAllViews();
        GridView toolbarGrid = new GridView(this);
        toolbarGrid.setNumColumns(4);
        toolbarGrid.setGravity(Gravity.CENTER);
        ToolbarAdapter adapter = new ToolbarAdapter(this, name_array, null, pos_array);
        toolbarGrid.setAdapter(adapter);
        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
                switch (position) {
                case 0:
                    // Every selected node is appended to msg as text(value), and menuCode keeps
                    // only the last node's value. Example: selections A(01) and B(0102) give msg
                    // "A(01),B(0102)" and save "0102".
                    List<Node> nodes = ((TreeAdapter) code_list.getAdapter()).getSeletedNodes();
                    String msg = "";
                    String menuCode = "";
                    for (int i = 0; i < nodes.size(); i++) {
                        Node n = nodes.get(i);
                        if (!msg.equals("")) {
                            msg += ",";
                        }

                        msg += n.getText() + "(" + n.getValue() + ")";
                        menuCode = n.getValue();
                    }
                    // msg stays empty only when no node is selected, because each node adds at
                    // least "()" to it.
                    if (msg.equals("")) {
                        Toast.makeText(DesktopActivity.this, "没有选中任何项", Toast.LENGTH_SHORT).show();
                    } else {
                        SettingHelper.saveSetting(SettingHelper.INDEX_VIEW, menuCode);
                        Toast.makeText(DesktopActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    finish();
                    break;
                default:
                    break;
                }
            }
        });
        toolBar.addView(toolbarGrid);
    }

}
