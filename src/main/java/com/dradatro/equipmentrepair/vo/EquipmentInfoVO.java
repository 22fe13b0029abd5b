package com.dradatro.equipmentrepair.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class EquipmentInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
