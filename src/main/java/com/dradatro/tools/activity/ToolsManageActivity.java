/*
 * Lists the child entries of a menu passed in the launching intent, and opens the screen each
 * entry links to when its row is tapped. onCreate reads the "menuVO" extra, asks MenuBO for that
 * menu's children and hands them to ToolsAdapter. It then registers a TOUCH action for the tools
 * module. The adapter builds each row with its own click handler. That handler turns the entry's
 * link URI into an activity class and starts it, or shows a warning when no class can be resolved.
 */
package com.dradatro.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

public class ToolsManageActivity extends BaseActivity {

    private ListView mListView;

    private MenuBO menuBO;

    public ViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_list);
        setModuleTitle(R.string.tools, false);
        mListView = (ListView) findViewById(R.id.tools_listview);
        View back = findViewById(R.id.sys$btn_return);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // When the extra is absent, no adapter is set and no action is registered, so the screen
        // shows an empty list.
        MenuVO menuVO = (MenuVO) getIntent().getSerializableExtra("menuVO");
        if (menuVO != null) {
            String menuCode = menuVO.menuCode;
            if (menuBO == null) {
                menuBO = new MenuBO();
            }
            if (TextUtils.isEmpty(menuCode)) {
                menuBO.finTop();
            }
            List<MenuVO> menuList = menuBO.findChildren(menuCode);
            // A null or empty child list returns before the adapter and the TOUCH registration,
            // leaving the list blank.
            if (menuList == null || menuList.size() == 0) {
                return;
            }
            mListView.setAdapter(new ToolsAdapter(menuList));
            // This runs only once a non-empty list has been bound; the four-element array is
            // passed to the task as given.
            new CommonActionRegisterAsyTask().execute(new String[] { "", "TOUCH",
                    "IDM_PDA_ANDROID_TOOLS", "" });
        }
    }

    /**
     * Wraps the fixed child list; item ids are simply row positions, and the list is never changed
     * after construction.
     */
    private class ToolsAdapter extends BaseAdapter {
        List<MenuVO> list = null;

        public ToolsAdapter(List<MenuVO> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so rows are never recycled;
            // the shared holder field ends up pointing at whichever row was built last.
            holder = new ViewHolder();
            View view = LayoutInflater.from(ToolsManageActivity.this).inflate(R.layout.tools_list_listview, null);
            holder = new ViewHolder();
            holder.layout = (TableRow) view.findViewById(R.id.tools_list_layout);
            holder.modelName = (TextView) view.findViewById(R.id.tools_list_model);
            holder.modelName.setText(list.get(position).menuName);
            holder.preVpnEnter = (ImageView) view.findViewById(R.id.tools_list_enter);
            holder.preVpnEnter.setImageDrawable(getResources().getDrawable(R.drawable.sys_enter));
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Class<?> className = null;

                    try {

                        // The class name is the text after the first '@', appended directly to
                        // "com.dradatro". For example, "x@.tools.activity.Foo" becomes
                        // "com.dradatro.tools.activity.Foo", so the suffix must carry its own
                        // leading dot.
                        String uri = list.get(position).linkUri;
                        if (uri != null && !"".equalsIgnoreCase(uri)) {
                            if (uri.contains("@")) {
                                uri = uri.substring(uri.indexOf("@") + 1);
                                className = Class.forName("com.dradatro" + uri);
                            }
                        }
                    }
                    catch (ClassNotFoundException e) {
                        // An unknown class shows the entry name with the error string and returns
                        // before the null check below, so only one warning appears.
                        DialogUtil.displayWarning(ToolsManageActivity.this, "系统提示", list.get(position).menuName
                                + ToolsManageActivity.this.getString(R.string.tools_activity_error), false,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        return;
                    }
                    // className is still null when the URI is null, empty, or has no '@'; these
                    // cases get the same warning as an unknown class.
                    if (className == null) {
                        DialogUtil.displayWarning(ToolsManageActivity.this, "系统提示", list.get(position).menuName
                                + ToolsManageActivity.this.getString(R.string.tools_activity_error), false,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                    } else {
                        Intent in = new Intent(ToolsManageActivity.this, className);
                        startActivity(in);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Holds the row's views: the clickable row, the entry name and the enter icon.
     */
    static class ViewHolder {
        TableRow layout;
        TextView modelName;
        ImageView preVpnEnter;
    }

}
