/*
 * Holds one version item as sent by the server and as stored in MOP_CL_VERSION_ITEM, with itemId
 * as its identity.
 */
package com.dradatro.framework.version.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 版本功能维护 VO
 * 
 */
public class VersionItemVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    public String itemId;
    public String itemCode;
    public String itemName;
    public String className;
    public String isPrivate;
    public String isSystem = "0";// 默认将所有数据作为版本相关数据处理
    /**
     * isValid only steers VersionItemBO between delete and write. toContVals leaves it out, so it
     * is never stored.
     */
    public String isValid;

    @Override
    protected ContentValues toContVals() {
        ContentValues values = new ContentValues();
        values.put("itemId", itemId);
        values.put("itemCode", itemCode);
        values.put("itemName", itemName);
        values.put("isPrivate", isPrivate);
        values.put("className", className);
        values.put("isSystem", isSystem);

        return values;
    }

    @Override
    public String getID() {

        return itemId;
    }
}
