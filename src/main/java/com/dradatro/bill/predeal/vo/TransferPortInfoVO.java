/*
 * Holds one record of text attributes, several of which place an item by shelf, board and port
 * number, as String properties with paired getters and setters. It contains no logic: setters
 * store their argument unchecked, getters return it unchanged, and an unset property reads as
 * null. Both BaseVO overrides return null, so nothing here yields an identifier or ContentValues,
 * and the data is reached only through the accessors.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferPortInfoVO extends BaseVO {

    /**
     * Serialization version stamp; changing it makes forms serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    private String S_PORT_ID;
    private String S_EMS_NAME;
    /**
     * S_NE_ID is plain text with no link kept to any other object; this class does not check that
     * it refers to an existing record.
     */
    private String S_NE_ID; //网元主键ID
    /**
     * Position numbers are text, so "02" and "2" differ under equals, and sorting them as strings
     * puts "10" before "9".
     */
    private String S_SHELF_NO; //所属框号
    private String S_BOARD_NO; //所属槽位号
    private String S_PORT_NO;//端口号
    private String I_STATE; //端口状态MIS唯一标识
    private String I_DATA_DOMAIN_ID;
    /**
     * Rate and capacity values are also text; this class neither parses them nor checks that they
     * are numeric.
     */
    private String I_RATE;
    private String I_OPTICAL_ELECTRICAL;
    private String I_TRANS_PORT_TYPE;
    /**
     * S_BOARD_ID and S_BOARD_NO are independent fields; setting one never updates the other.
     */
    private String S_BOARD_ID;
    private String S_FULL_NAME;
    private String S_SHORT_NAME;
    private String I_TRANS_PORT_FORMAT;
    private String S_MOI_NAME;
    private String S_NATIVE_NE_NAME;
    private String S_PROV_CODE;
    private String I_TRANS_PORT_DIRECTION;
    private String S_STAND_NAME;
    private String S_PORT_CODE;
    private String I_EQ_PORT_TYPE;
    private String S_MODEL;
    private String I_PORT_CAPACITY;
    

    /**
     * Getters return the stored reference; setters overwrite it with whatever is passed, null
     * included, without trimming.
     */
    public String getS_PORT_ID() {
        return S_PORT_ID;
    }
    public void setS_PORT_ID(String s_PORT_ID) {
        S_PORT_ID = s_PORT_ID;
    }
    public String getS_EMS_NAME() {
        return S_EMS_NAME;
    }
    public void setS_EMS_NAME(String s_EMS_NAME) {
        S_EMS_NAME = s_EMS_NAME;
    }
    
    
    public String getS_NE_ID() {
        return S_NE_ID;
    }
    public void setS_NE_ID(String s_NE_ID) {
        S_NE_ID = s_NE_ID;
    }
    public String getS_SHELF_NO() {
        return S_SHELF_NO;
    }
    public void setS_SHELF_NO(String s_SHELF_NO) {
        S_SHELF_NO = s_SHELF_NO;
    }
    public String getS_BOARD_NO() {
        return S_BOARD_NO;
    }
    public void setS_BOARD_NO(String s_BOARD_NO) {
        S_BOARD_NO = s_BOARD_NO;
    }
    public String getS_PORT_NO() {
        return S_PORT_NO;
    }
    public void setS_PORT_NO(String s_PORT_NO) {
        S_PORT_NO = s_PORT_NO;
    }
    public String getI_STATE() {
        return I_STATE;
    }
    public void setI_STATE(String i_STATE) {
        I_STATE = i_STATE;
    }
    public String getI_DATA_DOMAIN_ID() {
        return I_DATA_DOMAIN_ID;
    }
    public void setI_DATA_DOMAIN_ID(String i_DATA_DOMAIN_ID) {
        I_DATA_DOMAIN_ID = i_DATA_DOMAIN_ID;
    }
    public String getI_RATE() {
        return I_RATE;
    }
    public void setI_RATE(String i_RATE) {
        I_RATE = i_RATE;
    }
    public String getI_OPTICAL_ELECTRICAL() {
        return I_OPTICAL_ELECTRICAL;
    }
    public void setI_OPTICAL_ELECTRICAL(String i_OPTICAL_ELECTRICAL) {
        I_OPTICAL_ELECTRICAL = i_OPTICAL_ELECTRICAL;
    }
    public String getI_TRANS_PORT_TYPE() {
        return I_TRANS_PORT_TYPE;
    }
    public void setI_TRANS_PORT_TYPE(String i_TRANS_PORT_TYPE) {
        I_TRANS_PORT_TYPE = i_TRANS_PORT_TYPE;
    }
   
    public String getS_BOARD_ID() {
        return S_BOARD_ID;
    }
    public void setS_BOARD_ID(String s_BOARD_ID) {
        S_BOARD_ID = s_BOARD_ID;
    }
    
    public String getS_FULL_NAME() {
        return S_FULL_NAME;
    }
    public void setS_FULL_NAME(String s_FULL_NAME) {
        S_FULL_NAME = s_FULL_NAME;
    }
    public String getS_SHORT_NAME() {
        return S_SHORT_NAME;
    }
    public void setS_SHORT_NAME(String s_SHORT_NAME) {
        S_SHORT_NAME = s_SHORT_NAME;
    }
    public String getI_TRANS_PORT_FORMAT() {
        return I_TRANS_PORT_FORMAT;
    }
    public void setI_TRANS_PORT_FORMAT(String i_TRANS_PORT_FORMAT) {
        I_TRANS_PORT_FORMAT = i_TRANS_PORT_FORMAT;
    }
   
    public String getS_MOI_NAME() {
        return S_MOI_NAME;
    }
    public void setS_MOI_NAME(String s_MOI_NAME) {
        S_MOI_NAME = s_MOI_NAME;
    }
   
    public String getS_NATIVE_NE_NAME() {
        return S_NATIVE_NE_NAME;
    }
    public void setS_NATIVE_NE_NAME(String s_NATIVE_NE_NAME) {
        S_NATIVE_NE_NAME = s_NATIVE_NE_NAME;
    }
    public String getS_PROV_CODE() {
        return S_PROV_CODE;
    }
    public void setS_PROV_CODE(String s_PROV_CODE) {
        S_PROV_CODE = s_PROV_CODE;
    }
    public String getI_TRANS_PORT_DIRECTION() {
        return I_TRANS_PORT_DIRECTION;
    }
    public void setI_TRANS_PORT_DIRECTION(String i_TRANS_PORT_DIRECTION) {
        I_TRANS_PORT_DIRECTION = i_TRANS_PORT_DIRECTION;
    }
    
    
    /**
     * The full, short, standard and native name fields are filled independently; none is derived
     * from another.
     */
    public String getS_STAND_NAME() {
        return S_STAND_NAME;
    }
    public void setS_STAND_NAME(String s_STAND_NAME) {
        S_STAND_NAME = s_STAND_NAME;
    }
    public String getS_PORT_CODE() {
        return S_PORT_CODE;
    }
    public void setS_PORT_CODE(String s_PORT_CODE) {
        S_PORT_CODE = s_PORT_CODE;
    }
    public String getI_EQ_PORT_TYPE() {
        return I_EQ_PORT_TYPE;
    }
    public void setI_EQ_PORT_TYPE(String i_EQ_PORT_TYPE) {
        I_EQ_PORT_TYPE = i_EQ_PORT_TYPE;
    }
    public String getS_MODEL() {
        return S_MODEL;
    }
    public void setS_MODEL(String s_MODEL) {
        S_MODEL = s_MODEL;
    }
    public String getI_PORT_CAPACITY() {
        return I_PORT_CAPACITY;
    }
    public void setI_PORT_CAPACITY(String i_PORT_CAPACITY) {
        I_PORT_CAPACITY = i_PORT_CAPACITY;
    }
    /**
     * Always returns null, so this object offers no identifier through the BaseVO contract.
     */
    @Override
    public String getID() {
        return null;
    }
    /**
     * Always returns null; a caller expecting ContentValues from this object must handle null.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
}
