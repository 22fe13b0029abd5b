/*
 * Business layer for a per-user menu tree stored on the device. It reads top-level, child and
 * single menu entries for the session user through MenuDAO, and it refreshes one user's menu from
 * a web service. upgrade(VersionVO, UserVO) calls the "menuItem" service, keeps the response time
 * for getUpgradeTime, and hands the parsed list to upgrade(UserVO, List), which replaces that
 * user's rows inside one transaction. Each method points the DAO at getDB() first and calls
 * close() when it finishes.
 */
package com.dradatro.framework.menu.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.dao.MenuDAO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;
import java.util.UUID;

public class MenuBO extends BaseBO<MenuVO, MenuDAO> implements IDataHandler {
	
	private String upgradeTime; 
	
	public MenuBO(SQLiteDatabase db) {
		super(db);
		dao = new MenuDAO();
	}
	
	public MenuBO() {
		dao = new MenuDAO();
	}
	
	public List<MenuVO> finTop() {
		List<MenuVO> list = null;
		
		try {
			// The read runs inside a transaction. Any exception is logged and null is returned,
			// but the finally block still ends the transaction and closes.
			this.beginTransaction();
			dao.setDB(this.getDB());
			// Session.currUserVO must be set before menus are read.
			list = dao.finTop(Session.currUserVO.userId);
			this.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("sys_error", e, "查询菜单时出现异常！");
			Logger.debug(e.getMessage());
			return null;
		} finally {
			this.endTransaction();
			close();
		}
		return list;
	}
	
	public MenuVO findByCode(String code) {
		try {
			dao.setDB(this.getDB());
			return dao.findByCode(code, Session.currUserVO.userId);
		} finally {
			close();
		}
	}
	
	public List<MenuVO> findChildren(String code) {
		try {
			dao.setDB(this.getDB());
			return dao.findChildren(code, Session.currUserVO.userId);
		} finally {
			close();
		}
	}
	
	public void deleteUserMenu(String userId){
		try {
			dao.setDB(this.getDB());
			dao.deleteUserMenu(userId);
		} finally {
			close();
		}
	}
	

	@Override
	public boolean upgrade(VersionVO vo,UserVO userVO) {
		TemplateData templateData = new TemplateData();
		templateData.putString("userId", userVO.userId);
		templateData.putString("clientType","ANDROID");
		
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, userVO.loginName, new MenuParser());
		//调用wsdl
		BaseWsResponse response = caller.invoke("menuItem");
		
		// A non-empty fault code means the service call failed, so the stored menus and
		// upgradeTime stay unchanged.
		if(!TextUtils.isEmpty(response.getFaultCode())) {
			return false;
		}
		
		upgradeTime = response.getTime();
		// If the response map has no "menuList" entry, the list is null, and the upgrade below
		// then only deletes the user's existing menus.
		List<MenuVO> menuList = (List<MenuVO>)response.getHashMap().get("menuList");
		return upgrade(userVO,menuList);
	} 

	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}

	public boolean upgrade(UserVO userVO,List<MenuVO> menuList){
		try {
			this.beginTransaction();
			dao.setDB(this.getDB());
			// The user's existing rows are removed first, so the new list fully replaces them. A
			// null or empty list leaves the user with no menus once the transaction is committed.
			deleteUserMenu(userVO.userId);
			if(menuList != null && menuList.size() > 0){
				for (MenuVO menuVO : menuList) {
					menuVO.userId = userVO.userId;
					// Each row gets a new random key, so menuPK values change on every refresh.
					menuVO.menuPK = UUID.randomUUID().toString();
					dao.add(menuVO);
				}
			}
			this.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新菜单信息异常！");
			return false;
		} finally {
			this.endTransaction();
			close();
		}
		return true;
	}
}
