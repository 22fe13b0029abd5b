/*
 * Builds display titles from the child menus of IDM_PDA_ANDROID_ITV. It also turns a DEVInfoVO
 * list into parallel string arrays of device serials, either bare or prefixed with the OUI.
 */
package com.dradatro.business.itv.bo;

import com.dradatro.business.itv.vo.DEVInfoVO;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

public class ItvMenu {
	public String[] getItvMenuName(){
		List<MenuVO> menuList = (new MenuBO()).findChildren("IDM_PDA_ANDROID_ITV");
		String[] menuName = new String[menuList.size()];
		if(menuList!=null && menuList.size()>0){

			// Index i of the result always matches menuList.get(i), so titles keep the menu order.
			for(int i=0;i<menuList.size();i++){
				MenuVO menuVO = menuList.get(i);
				String menuNametemp = menuVO.menuName;
				if(menuNametemp !=null){
					// Only this one title is replaced by the longer password-reset title, and a
					// null menuName leaves its slot null.
					if("机顶盒密码重置".equals(menuNametemp)){
						menuName[i] = "ITV机顶盒业务密码重置";
					}else{
						menuName[i] = menuVO.menuName;

					}
				}

			}
		}
	    return menuName;
	}

	public String[] getOuiDevSn(List<DEVInfoVO> DevList){
		String[] oui_dev_sn_list = new String[DevList.size()];
		for(int i = 0;i< DevList.size();i++){
			// OUI and serial are joined with a hyphen, e.g. OUI 00E0FC and serial AB12 give
			// 00E0FC-AB12.
			oui_dev_sn_list[i] = DevList.get(i).getOui()+"-"+DevList.get(i).getDev_sn();
		}

		return oui_dev_sn_list;
	}

	public String[] getDevSn(List<DEVInfoVO> DevList){
		String[] dev_sn_list =new String[DevList.size()];
		for(int i=0;i<DevList.size();i++){
			dev_sn_list[i] = DevList.get(i).getDev_sn();
		}
		return dev_sn_list;
	}
}
