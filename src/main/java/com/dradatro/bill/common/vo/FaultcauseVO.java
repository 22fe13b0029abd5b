/*
 * Holds one fault-cause record in six public string fields. getID returns faultCode as the
 * record's key, and toContVals copies every field into a ContentValues under a key equal to the
 * field name, so a field left null is stored as a null value.
 */
package com.dradatro.bill.common.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class FaultcauseVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    public String recordId;  
    public String faultCode;  
    public String faultName;  
    public String specialtyId;    
    public String parentId;    
    public String nodeType;

    @Override
    public String getID()
    {
        return faultCode;
    }

    @Override
    protected ContentValues toContVals()
    {
        ContentValues faultCauseContent = new ContentValues();
        faultCauseContent.put( "recordId", recordId );
        faultCauseContent.put( "faultCode", faultCode ); 
        faultCauseContent.put( "faultName", faultName );  
        faultCauseContent.put( "specialtyId", specialtyId ); 
        faultCauseContent.put( "parentId", parentId );  
        faultCauseContent.put( "nodeType", nodeType ); 
        return faultCauseContent;
    }
    
}
