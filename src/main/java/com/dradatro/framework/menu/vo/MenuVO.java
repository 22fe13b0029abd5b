/*
 * Holds one menu entry as stored in MOP_CL_MENU. The public fields mirror the table columns:
 * toContVals copies them into ContentValues for writes, and MenuDAO.loadVO fills them from a
 * cursor. getID uses menuId as the identity. Two private fields are not written to the table: a
 * cached drawable id and a run state that callers set.
 */
package com.dradatro.framework.menu.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;
import com.dradatro.framework.base.GlobalInfo;

public class MenuVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	public String menuPK;
	public String menuId;
	public String menuCode;
	public String menuName;
	public String parentId;
	public String iconName;
	public String linkUri;
	public String linkTarget;
	public String parameter;
	public String onlineMode;
	public String isShow;
	public String linkOut;
	public int sortOrder;
	public String isLeaf;
	public String treeCode;
	public String userId;
	
	/**
	 * Zero means the drawable id has not been resolved yet.
	 */
	private int iconId;
	private int runState;

	@Override
	public String getID() {
		return this.menuId;
	}
	
	public int getIconId() {
		// The drawable is looked up by iconName, and sys_icon_default is used when no drawable has
		// that name. The result is cached, but if both lookups return 0 the lookup runs again on
		// every call.
		if(iconId == 0) {
			iconId = GlobalInfo.getResourceId(iconName, "drawable");
			if(iconId == 0) {
				iconId = GlobalInfo.getResourceId("sys_icon_default", "drawable");
			}
		}
		return iconId;
	}

	@Override
	protected ContentValues toContVals() {
		ContentValues menVals = new ContentValues();
		menVals.put("menuPK", this.menuPK);
		menVals.put("menuId", this.menuId);
		menVals.put("menuCode", this.menuCode);
		menVals.put("menuName", this.menuName);
		menVals.put("parentId", this.parentId);
		menVals.put("iconName", this.iconName);
		menVals.put("linkUri", this.linkUri);
		menVals.put("linkTarget", this.linkTarget);
		menVals.put("parameter", this.parameter);
		menVals.put("onlineMode", this.onlineMode);
		menVals.put("isShow", this.isShow);
		menVals.put("linkOut", this.linkOut);
		menVals.put("sortOrder", this.sortOrder);
		menVals.put("isLeaf", this.isLeaf);
		menVals.put("treeCode", this.treeCode);
		menVals.put("userId", this.userId);
		return menVals;
	}

	public int getRunState() {
		return runState;
	}

	public void setRunState(int runState) {
		this.runState = runState;
	}
}
