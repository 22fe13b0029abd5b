/*
 * Holds one record of descriptive attributes as String properties with paired getters and setters,
 * and carries them between the code that fills the object and the code that reads it. No method
 * computes or checks anything. Each setter stores its argument as given, null included, and each
 * getter returns the stored value. Both BaseVO overrides return null, so the object offers no
 * identifier and no ContentValues form, and its data is reached only through the property
 * accessors. No call order is required, and a property that was never set reads as null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class TransferNeInfoVO extends BaseVO {

    /**
     * Fixed serialization version stamp; if instances are serialized, changing this value makes
     * forms written under the old value fail to read back.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Every property is a String, the I_-prefixed ones included, so number-like values are kept as
     * text exactly as supplied and any conversion happens in the caller.
     */
    private String S_NE_NAME;
    private String S_NE_CODE;
    /**
     * Identifiers held as text must be compared with equals, not ==; for example "0101" and "101"
     * stay distinct here even though they read as the same number.
     */
    private String I_EMS_ID;
    private String I_DATA_DOMAIN_ID;
    private String S_NE_TYPE;
    private String S_NE_MODEL;
    private String S_NE_FRIEND_NAME;
    private String S_NE_ALIAS;
    private String S_NE_RES_NAME;
    private String I_NE_LEVEL;
    private String I_MANUFACTURER_ID;
    private String S_SYSTEM_ID;
    private String I_SITE_ID;
    private String I_ROOM_ID;
    private String I_SPEC_ID;// 规格ID
    private String I_SUB_SPEC;// 子规格
    /**
     * The flag fields are free text; nothing here limits them to a fixed set of values or maps
     * them to booleans.
     */
    private String I_IS_MANAGE;// 是否受监控
    private String I_IS_SEND_FAULT;// 是否派单
    /**
     * Coordinates stay unparsed, so a caller converting them with Double.parseDouble gets a
     * NumberFormatException on an empty or non-numeric string and a NullPointerException on null.
     */
    private String I_LONGITUDE;// 经度
    private String I_LATITUDE;// 纬度
    private String I_NET_LEVEL;// 网络分层
    private String I_CITY_ID;// 地市ID
    private String S_CITY_CODE;// 地市编码
    private String S_COUNTY_NAME;// 区县名称
    private String S_COUNTY_CODE;// 区县编码
    private String S_SITE_TYPE_NAME; // 站址类型
    private String S_IP_ADRESS;       // IP地址
    private String S_MANT_COMP;       // 维护主体
    private String S_MANT_POSITION;   // 维护岗位
    private String S_GRID_NAME;       //网格名称
    private String S_GRID_CODE;       //网格编码
    private String S_GRID_LOGIC_NAME; //局班名称
    private String S_GRID_LOGIC_CODE; //局班编码
    private String I_DATA_SOURCE;
    private String S_ROOM_NAME;
    private String I_SITE_TYPE;
    private String S_SITE_NAME;
    private String S_CITY_NAME;// 地市名称

    /**
     * Getters return the stored reference as is; a property never set reads as null.
     */
    public String getS_NE_NAME() {
        return S_NE_NAME;
    }

    /**
     * Setters store the argument without trimming or checking; a second call overwrites the first
     * and null clears the property.
     */
    public void setS_NE_NAME(String s_NE_NAME) {
        this.S_NE_NAME = s_NE_NAME;
    }

    public String getS_NE_CODE() {
        return S_NE_CODE;
    }

    public void setS_NE_CODE(String s_NE_CODE) {
        this.S_NE_CODE = s_NE_CODE;
    }

    public String getI_EMS_ID() {
        return I_EMS_ID;
    }

    public void setI_EMS_ID(String i_EMS_ID) {
        this.I_EMS_ID = i_EMS_ID;
    }

    public String getI_DATA_DOMAIN_ID() {
        return I_DATA_DOMAIN_ID;
    }

    public void setI_DATA_DOMAIN_ID(String i_DATA_DOMAIN_ID) {
        this.I_DATA_DOMAIN_ID = i_DATA_DOMAIN_ID;
    }

    public String getS_NE_TYPE() {
        return S_NE_TYPE;
    }

    public void setS_NE_TYPE(String s_NE_TYPE) {
        this.S_NE_TYPE = s_NE_TYPE;
    }

    public String getS_NE_MODEL() {
        return S_NE_MODEL;
    }

    public void setS_NE_MODEL(String s_NE_MODEL) {
        this.S_NE_MODEL = s_NE_MODEL;
    }

    public String getS_NE_FRIEND_NAME() {
        return S_NE_FRIEND_NAME;
    }

    public void setS_NE_FRIEND_NAME(String s_NE_FRIEND_NAME) {
        this.S_NE_FRIEND_NAME = s_NE_FRIEND_NAME;
    }

    public String getS_NE_ALIAS() {
        return S_NE_ALIAS;
    }

    public void setS_NE_ALIAS(String s_NE_ALIAS) {
        this.S_NE_ALIAS = s_NE_ALIAS;
    }

    public String getS_NE_RES_NAME() {
        return S_NE_RES_NAME;
    }

    public void setS_NE_RES_NAME(String s_NE_RES_NAME) {
        this.S_NE_RES_NAME = s_NE_RES_NAME;
    }


    public String getI_NE_LEVEL() {
        return I_NE_LEVEL;
    }

    public void setI_NE_LEVEL(String i_NE_LEVEL) {
        this.I_NE_LEVEL = i_NE_LEVEL;
    }

    public String getI_MANUFACTURER_ID() {
        return I_MANUFACTURER_ID;
    }

    public void setI_MANUFACTURER_ID(String i_MANUFACTURER_ID) {
        this.I_MANUFACTURER_ID = i_MANUFACTURER_ID;
    }

    public String getS_SYSTEM_ID() {
        return S_SYSTEM_ID;
    }

    public void setS_SYSTEM_ID(String s_SYSTEM_ID) {
        this.S_SYSTEM_ID = s_SYSTEM_ID;
    }

    public String getI_SITE_ID() {
        return I_SITE_ID;
    }

    public void setI_SITE_ID(String i_SITE_ID) {
        this.I_SITE_ID = i_SITE_ID;
    }

    public String getI_ROOM_ID() {
        return I_ROOM_ID;
    }

    public void setI_ROOM_ID(String i_ROOM_ID) {
        this.I_ROOM_ID = i_ROOM_ID;
    }

    public String getI_SPEC_ID() {
        return I_SPEC_ID;
    }

    public void setI_SPEC_ID(String i_SPEC_ID) {
        this.I_SPEC_ID = i_SPEC_ID;
    }

    public String getI_SUB_SPEC() {
        return I_SUB_SPEC;
    }

    public void setI_SUB_SPEC(String i_SUB_SPEC) {
        this.I_SUB_SPEC = i_SUB_SPEC;
    }

    public String getI_IS_MANAGE() {
        return I_IS_MANAGE;
    }

    public void setI_IS_MANAGE(String i_IS_MANAGE) {
        this.I_IS_MANAGE = i_IS_MANAGE;
    }

    public String getI_IS_SEND_FAULT() {
        return I_IS_SEND_FAULT;
    }

    public void setI_IS_SEND_FAULT(String i_IS_SEND_FAULT) {
        this.I_IS_SEND_FAULT = i_IS_SEND_FAULT;
    }

    public String getI_LONGITUDE() {
        return I_LONGITUDE;
    }

    public void setI_LONGITUDE(String i_LONGITUDE) {
        this.I_LONGITUDE = i_LONGITUDE;
    }

    public String getI_LATITUDE() {
        return I_LATITUDE;
    }

    public void setI_LATITUDE(String i_LATITUDE) {
        this.I_LATITUDE = i_LATITUDE;
    }

    public String getI_NET_LEVEL() {
        return I_NET_LEVEL;
    }

    public void setI_NET_LEVEL(String i_NET_LEVEL) {
        this.I_NET_LEVEL = i_NET_LEVEL;
    }

    public String getI_CITY_ID() {
        return I_CITY_ID;
    }

    public void setI_CITY_ID(String i_CITY_ID) {
        this.I_CITY_ID = i_CITY_ID;
    }

    public String getS_CITY_CODE() {
        return S_CITY_CODE;
    }

    public void setS_CITY_CODE(String s_CITY_CODE) {
        this.S_CITY_CODE = s_CITY_CODE;
    }
    
	public String getS_COUNTY_NAME() {
        return S_COUNTY_NAME;
    }

    public void setS_COUNTY_NAME(String s_COUNTY_NAME) {
        // The bare assignment works because the parameter name differs from the field in letter
        // case; giving the parameter the field's exact name would turn this into a self-assignment
        // that leaves the field null.
        S_COUNTY_NAME = s_COUNTY_NAME;
    }

    public String getS_COUNTY_CODE() {
        return S_COUNTY_CODE;
    }

    public void setS_COUNTY_CODE(String s_COUNTY_CODE) {
        S_COUNTY_CODE = s_COUNTY_CODE;
    }

    public String getS_SITE_TYPE_NAME() {
        return S_SITE_TYPE_NAME;
    }

    public void setS_SITE_TYPE_NAME(String s_SITE_TYPE_NAME) {
        S_SITE_TYPE_NAME = s_SITE_TYPE_NAME;
    }

    /**
     * The accessor names repeat the field's spelling exactly, so callers reach this property only
     * as getS_IP_ADRESS and setS_IP_ADRESS.
     */
    public String getS_IP_ADRESS() {
        return S_IP_ADRESS;
    }

    public void setS_IP_ADRESS(String s_IP_ADRESS) {
        S_IP_ADRESS = s_IP_ADRESS;
    }

    public String getS_MANT_COMP() {
        return S_MANT_COMP;
    }

    public void setS_MANT_COMP(String s_MANT_COMP) {
        S_MANT_COMP = s_MANT_COMP;
    }

    public String getS_MANT_POSITION() {
        return S_MANT_POSITION;
    }

    public void setS_MANT_POSITION(String s_MANT_POSITION) {
        S_MANT_POSITION = s_MANT_POSITION;
    }
    
    public String getS_GRID_NAME() {
        return S_GRID_NAME;
    }
    
    public void setS_GRID_NAME(String s_GRID_NAME) {
        S_GRID_NAME = s_GRID_NAME;
    }

    public String getS_GRID_CODE() {
        return S_GRID_CODE;
    }

    public void setS_GRID_CODE(String s_GRID_CODE) {
        S_GRID_CODE = s_GRID_CODE;
    }

    public String getS_GRID_LOGIC_NAME() {
        return S_GRID_LOGIC_NAME;
    }

    public void setS_GRID_LOGIC_NAME(String s_GRID_LOGIC_NAME) {
        S_GRID_LOGIC_NAME = s_GRID_LOGIC_NAME;
    }

    public String getS_GRID_LOGIC_CODE() {
        return S_GRID_LOGIC_CODE;
    }

    public void setS_GRID_LOGIC_CODE(String s_GRID_LOGIC_CODE) {
        S_GRID_LOGIC_CODE = s_GRID_LOGIC_CODE;
    }

    public String getI_DATA_SOURCE() {
		return I_DATA_SOURCE;
	}

	/**
	 * Parameter names here drop the underscores, which keeps them distinct from the fields so the
	 * unqualified assignments still target the fields.
	 */
	public void setI_DATA_SOURCE(String iDATASOURCE) {
		I_DATA_SOURCE = iDATASOURCE;
	}

	public String getS_ROOM_NAME() {
		return S_ROOM_NAME;
	}

	public void setS_ROOM_NAME(String sROOMNAME) {
		S_ROOM_NAME = sROOMNAME;
	}

	public String getI_SITE_TYPE() {
		return I_SITE_TYPE;
	}

	public void setI_SITE_TYPE(String iSITETYPE) {
		I_SITE_TYPE = iSITETYPE;
	}

	public String getS_SITE_NAME() {
		return S_SITE_NAME;
	}

	public void setS_SITE_NAME(String sSITENAME) {
		S_SITE_NAME = sSITENAME;
	}

	public String getS_CITY_NAME() {
		return S_CITY_NAME;
	}

	public void setS_CITY_NAME(String sCITYNAME) {
		S_CITY_NAME = sCITYNAME;
	}

	/**
	 * Always returns null, so this object exposes no identifier through the BaseVO contract; code
	 * needing a key reads it from the property getters.
	 */
	@Override
    public String getID() {
        return null;
    }

    /**
     * Always returns null, so no ContentValues are built from these properties; any caller of this
     * method must handle a null result.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
