/*
 * Value object carrying a test-junction code and name, with plain getters and setters. getID and
 * toContVals both return null, so an instance supplies no key and no ContentValues row to BaseVO.
 */
package com.dradatro.bill.common.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 测试结登记工单相关vo
 */
public class CsjInfoVO extends BaseVO
{
    private static final long serialVersionUID = 1L;
    
    private String csjCode; //测试结编码
    private String csjName; //测试结名称
    
    public String getCsjCode()
    {
        return csjCode;
    }
    public void setCsjCode( String csjCode )
    {
        this.csjCode = csjCode;
    }
    public String getCsjName()
    {
        return csjName;
    }
    public void setCsjName( String csjName )
    {
        this.csjName = csjName;
    }
    
    @Override
    public String getID()
    {
        return null;
    }
    @Override
    protected ContentValues toContVals()
    {
        return null;
    }
}
