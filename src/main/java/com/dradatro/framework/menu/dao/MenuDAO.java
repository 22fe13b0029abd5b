/*
 * Data access for the MOP_CL_MENU table; the base DAO is given menuItemId as the key column, and
 * every query here is filtered by user id. loadVO maps the current cursor row onto a MenuVO by
 * column name and serves all three finders. Top-level entries are rows with an empty parentId,
 * children are found by joining a row to its parent's menuId for the same user, and single entries
 * are found by menuCode. Callers set the database with setDB before any query.
 */
package com.dradatro.framework.menu.dao;

import android.database.Cursor;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.ArrayList;
import java.util.List;

public class MenuDAO extends BaseDAO<MenuVO> {
	public MenuDAO(){
		super("MOP_CL_MENU", "menuItemId");
	}
	
	@Override
	protected MenuVO loadVO(Cursor cursor) {
		MenuVO menuVO = new MenuVO();
		menuVO.menuPK = cursor.getString(cursor.getColumnIndex("menuPK"));
		menuVO.menuId = cursor.getString(cursor.getColumnIndex("menuId"));
		menuVO.menuCode = cursor.getString(cursor.getColumnIndex("menuCode"));
		menuVO.menuName = cursor.getString(cursor.getColumnIndex("menuName"));
		menuVO.parentId = cursor.getString(cursor.getColumnIndex("parentId"));
		menuVO.iconName = cursor.getString(cursor.getColumnIndex("iconName"));
		menuVO.linkUri = cursor.getString(cursor.getColumnIndex("linkUri"));
		menuVO.linkTarget = cursor.getString(cursor.getColumnIndex("linkTarget"));
		menuVO.parameter = cursor.getString(cursor.getColumnIndex("parameter"));
		menuVO.onlineMode = cursor.getString(cursor.getColumnIndex("onlineMode"));
		menuVO.isShow = cursor.getString(cursor.getColumnIndex("isShow"));
		menuVO.linkOut = cursor.getString(cursor.getColumnIndex("linkOut"));
		menuVO.sortOrder = cursor.getInt(cursor.getColumnIndex("sortOrder"));
		menuVO.isLeaf = cursor.getString(cursor.getColumnIndex("isLeaf"));
		menuVO.treeCode = cursor.getString(cursor.getColumnIndex("treeCode"));
		menuVO.userId = cursor.getString(cursor.getColumnIndex("userId"));
		
		return menuVO;
	}
	
	public List<MenuVO> findChildren(String code,String userId) {
		List<MenuVO> list = null;
		// A self-join where c is the child and p is the parent with the given menuCode. Matching
		// userId on both sides keeps each user's tree separate, and the rows come back ordered by
		// sortOrder.
		String sql = "select c.* from mop_cl_menu c,mop_cl_menu p where c.parentId=p.menuId and c.userid=p.userid and p.menuCode=? and c.userId=? order by c.sortOrder";
		String[] params = new String[]{code,userId};
		Cursor cursor = db.rawQuery(sql, params);
		
		// An empty result returns null rather than an empty list, so callers must check for null.
		if (cursor.getCount() > 0) {
			list = new ArrayList<MenuVO>();
			while (cursor.moveToNext()) {
				MenuVO vo = loadVO(cursor);
				list.add(vo);
			}
		}
		cursor.close();
		
		return list;
	}
	
	public MenuVO findByCode(String code,String userId) {
		MenuVO vo = null;
		String sql = "select c.* from mop_cl_menu c where c.menuCode=? and c.userId=?";
		String[] params = new String[]{code, userId};
		Cursor cursor = db.rawQuery(sql, params);
		
		// Only the first matching row is loaded; if a user has several rows with the same code,
		// the others are ignored.
		if (cursor.getCount() > 0 && cursor.moveToNext()) {
			vo = loadVO(cursor);
		}
		cursor.close();
		
		return vo;
	}
	
	public List<MenuVO> finTop(String userId) {
		List<MenuVO> list = null;
		List<MenuVO> menList = null;
		// Top-level entries are rows stored with an empty-string parentId. A row whose parentId is
		// NULL does not match this condition.
		String sql = "select c.* from mop_cl_menu c where c.parentId='' and c.userId=? order by c.sortOrder";
		// A null userId skips the query and returns null, which is the same result as finding no
		// rows.
		if (userId != null) {
			String[] params = new String[]{userId};
			Cursor cursor = db.rawQuery(sql, params);
			
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					menList = new ArrayList<MenuVO>();
					while (cursor.moveToNext()) {
						MenuVO vo = loadVO(cursor);
						menList.add(vo);
					}
				}
				cursor.close();
				list = menList;
			}
		}
		
		return list;
	}
	
	public void deleteUserMenu(String userId){
		String[] param = new String[]{userId};
		// Removes every menu row for the user; the BO calls this before inserting a fresh menu
		// list.
		db.delete(tableName, "userId=?", param);
	}

}
