/*
 * Opens the system management home page, showing a grid for the menu code taken from the "menuVO"
 * intent extra under a fixed title.
 */
package com.dradatro.framework.system;

import android.os.Bundle;

import com.dradatro.framework.base.BaseSquareActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * 系统管理首页
 */
public class SystemManage extends BaseSquareActivity {

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(GlobalInfo.getResourceId("sys_square_main", "layout"));// 定义内容区
        // Callers must put a MenuVO under "menuVO"; without it the next line dereferences null and
        // onCreate throws.
        MenuVO menuVO = (MenuVO) getIntent().getSerializableExtra("menuVO");

        displayGridView(menuVO.menuCode);

        setModuleTitle(GlobalInfo.getResourceId("title_sys_manage", "string"), false);// 设定标题
    }

}
