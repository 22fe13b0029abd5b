/*
 * Reads the child menus of "IDM_ANDROID_ITV" from MenuBO. It offers their names in menu order and
 * can map a displayed name back to its menu code. Both methods query MenuBO again on every call,
 * so results follow the current menu data.
 */
package com.dradatro.iptv.bo;

import android.text.TextUtils;

import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

public class ItvMenu {
    /**
     * Index i of the returned array holds the name of the i-th child menu, so a list position
     * chosen by name lines up with findChildren's order.
     */
    public String[] getItvMenuName(){
        List<MenuVO> menuList = new MenuBO().findChildren("IDM_ANDROID_ITV");
        String[] menuName = new String[menuList.size()];
        if(null != menuList && menuList.size() > 0){
            for (int i = 0; i < menuList.size(); i++) {
                MenuVO menuVO = menuList.get(i);
                menuName[i] = menuVO.menuName;
            }
            return menuName;
        }
        
        return menuName;
    }
    
    /**
     * Returns the code of the first child whose name equals codeName. It returns null for a null
     * or empty name, when there are no children, or when no name matches.
     */
    public static String getItvMenuCodeByName(String codeName){
        String menuCode = null;
        
        if(!TextUtils.isEmpty(codeName)){
            List<MenuVO> menuList = new MenuBO().findChildren("IDM_ANDROID_ITV");
            if(null != menuList && menuList.size() > 0){
                for (int i = 0; i < menuList.size(); i++) {
                    MenuVO menuVO = menuList.get(i);
                    if(codeName.equals(menuVO.menuName)){
                        menuCode = menuVO.menuCode;
                        return menuCode;
                    }
                }
                return menuCode;
            }else{
                return menuCode;
            }
        }else{
            return menuCode;
        }
    }
}
