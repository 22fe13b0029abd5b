/*
 * Holds the attributes of one equipment slot as plain strings: network element, shelf and slot
 * numbers, type, capacity, province, board names and the boards it accepts. Every field is read
 * and written only through simple getters and setters, and the two overrides required by BaseVO
 * both return null, so this object supplies neither an id nor a ContentValues mapping.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferSlotInfoVO extends BaseVO {

    /**
     * Version number that Java serialization checks when reading back a stored instance; changing
     * it makes previously written forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String S_SLOT_ID;
    private String S_EMS_NAME;
    private String S_NE_ID;
    private String S_NATIVE_NE_NAME;
    private String S_SHELF_NO;
    private String S_SLOT_NO;
    /**
     * Kept as a String like every other field, so nothing here parses or validates a numeric
     * value.
     */
    private String I_DATA_DOMAIN_ID;
    private String S_OBJ_NAME;
    private String S_STAND_NAME;
    private String I_SLOT_TYPE;
    private String S_CAPACITY;
    private String S_PROV_CODE; // 属省
    private String S_FULL_NAME; // 板卡全名
    private String S_SHORT_NAME; // 板卡简称
    /**
     * One String rather than a collection; this class does no splitting of it.
     */
    private String S_ACCEPTABLE_EQ_TYPE_LIST;// 可插的板卡集合

    /**
     * Each accessor passes the reference straight through with no checks, so null or empty values
     * are stored and returned as given.
     */
    public String getS_SLOT_ID() {
        return S_SLOT_ID;
    }

    public void setS_SLOT_ID(String s_SLOT_ID) {
        S_SLOT_ID = s_SLOT_ID;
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

    public String getS_NATIVE_NE_NAME() {
        return S_NATIVE_NE_NAME;
    }

    public void setS_NATIVE_NE_NAME(String s_NATIVE_NE_NAME) {
        S_NATIVE_NE_NAME = s_NATIVE_NE_NAME;
    }

    public String getS_SHELF_NO() {
        return S_SHELF_NO;
    }

    public void setS_SHELF_NO(String s_SHELF_NO) {
        S_SHELF_NO = s_SHELF_NO;
    }

    public String getS_SLOT_NO() {
        return S_SLOT_NO;
    }

    public void setS_SLOT_NO(String s_SLOT_NO) {
        S_SLOT_NO = s_SLOT_NO;
    }

    public String getI_DATA_DOMAIN_ID() {
        return I_DATA_DOMAIN_ID;
    }

    public void setI_DATA_DOMAIN_ID(String i_DATA_DOMAIN_ID) {
        I_DATA_DOMAIN_ID = i_DATA_DOMAIN_ID;
    }

    public String getS_OBJ_NAME() {
        return S_OBJ_NAME;
    }

    public void setS_OBJ_NAME(String s_OBJ_NAME) {
        S_OBJ_NAME = s_OBJ_NAME;
    }

    public String getS_STAND_NAME() {
        return S_STAND_NAME;
    }

    public void setS_STAND_NAME(String s_STAND_NAME) {
        S_STAND_NAME = s_STAND_NAME;
    }

    public String getI_SLOT_TYPE() {
        return I_SLOT_TYPE;
    }

    public void setI_SLOT_TYPE(String i_SLOT_TYPE) {
        I_SLOT_TYPE = i_SLOT_TYPE;
    }

    public String getS_CAPACITY() {
        return S_CAPACITY;
    }

    public void setS_CAPACITY(String s_CAPACITY) {
        S_CAPACITY = s_CAPACITY;
    }

    public String getS_PROV_CODE() {
        return S_PROV_CODE;
    }

    public void setS_PROV_CODE(String s_PROV_CODE) {
        S_PROV_CODE = s_PROV_CODE;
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

    public String getS_ACCEPTABLE_EQ_TYPE_LIST() {
        return S_ACCEPTABLE_EQ_TYPE_LIST;
    }

    public void setS_ACCEPTABLE_EQ_TYPE_LIST(String s_ACCEPTABLE_EQ_TYPE_LIST) {
        S_ACCEPTABLE_EQ_TYPE_LIST = s_ACCEPTABLE_EQ_TYPE_LIST;
    }

    /**
     * Gives BaseVO a null id even when S_SLOT_ID is set, so code using this hook must handle null.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Produces no ContentValues, so this object yields no column mapping through this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
