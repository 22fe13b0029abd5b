/*
 * Mutable, serializable record of string attributes for one line, grouped into blocks by the block
 * comments: area and access data, terminal, cable segments and boxes, frame and trunk wiring,
 * switch, DSLAM and broadband settings. It has no behaviour beyond one getter and one setter per
 * instance field. Callers may therefore fill and read it in any order, and any field they skip
 * stays null. No setter checks, trims, parses or cross-checks a value, so range, format and
 * consistency rules between related fields belong to the code that fills or reads the object.
 */
package com.dradatro.business.complex.line.vo;

import java.io.Serializable;

/**
 * The class does not override equals or hashCode, so two instances holding identical values are
 * different keys in a HashSet or HashMap, and only the same reference compares equal.
 */
public class TelLineInfVO implements Serializable {

    /**
     * Keeping this id fixed lets streams written before a field was added still deserialize, with
     * the added field left null. Changing the id, or turning any of these String fields into
     * another type, makes older serialized instances unreadable.
     */
    private static final long serialVersionUID = -3655883997298818227L;

    /**
     * Field names here mix snake case and camel case, and each accessor copies its field name
     * exactly after get or set, as in getArea_id. Renaming a field without renaming its accessors,
     * or the reverse, breaks every caller bound to the old method name.
     */
    private String area_id;// 地市ID

    private String areaName;// 地市名称

    private String accessType;// 接入方式
    private String accessNumber;// 接入号
    /**
     * The time is kept as an unparsed String, so its format is whatever the caller stores and
     * nothing here rejects an unreadable value.
     */
    private String onUseTime;

    private String tml_id;
    private String tmlName;

    // 专线
    private String line_prod_type; // 专线SPECCODE

    /**
     * The accessors for line_prod_type come before most field declarations; the class works the
     * same whatever order its members are declared in.
     */
    public String getLine_prod_type() {
        return line_prod_type;
    }

    public void setLine_prod_type(String line_prod_type) {
        this.line_prod_type = line_prod_type;
    }

    public String getTml_id() {
        return tml_id;
    }

    public void setTml_id(String tml_id) {
        this.tml_id = tml_id;
    }

    public String getTmlName() {
        return tmlName;
    }

    public void setTmlName(String tmlName) {
        this.tmlName = tmlName;
    }

    public String getOnUseTime() {
        return onUseTime;
    }

    public void setOnUseTime(String onUseTime) {
        this.onUseTime = onUseTime;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    /**
     * These fields are declared after accessors that use them. Java lets a method refer to a field
     * declared anywhere in the class, so moving declarations changes nothing at runtime.
     */
    private String terminalAttr;// 终端属性
    private String E8C_SN;// E8C_SN
    private String prodType;// 业务类型

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public String getTerminalAttr() {
        return terminalAttr;
    }

    public void setTerminalAttr(String terminalAttr) {
        this.terminalAttr = terminalAttr;
    }

    public String getE8C_SN() {
        return E8C_SN;
    }

    /**
     * The parameter e8c_SN differs from the field E8C_SN only in case. Java is case sensitive, so
     * the bare name on the left is the field. If the parameter were renamed to E8C_SN, this line
     * would assign the parameter to itself and leave the field unchanged; the same holds for every
     * setter written without this.
     */
    public void setE8C_SN(String e8c_SN) {
        E8C_SN = e8c_SN;
    }

    /**
     * This getter returns ZG_DL, which is declared further down the class.
     */
    public String getZG_DL() {
        return ZG_DL;
    }

    public void setZG_DL(String zG_DL) {
        ZG_DL = zG_DL;
    }

    public String getZG_DL_XX() {
        return ZG_DL_XX;
    }

    public void setZG_DL_XX(String zG_DL_XX) {
        ZG_DL_XX = zG_DL_XX;
    }

    /**
     * 主干段
     */
    private String ZG_DL; // 线缆
    /**
     * The cable and the pair within it are separate fields, and nothing keeps them in step.
     * Setting one never clears or checks the other.
     */
    private String ZG_DL_XX; // 线序

    /**
     * 主站侧交接箱
     */
    private String JJX_CODE; // 设备编码
    /**
     * The box code, address and port fields are independent strings, so a box code with a null
     * address is accepted.
     */
    private String JJX_ADDR; // 安装地址
    private String JJX_DEVICE_SIDE_PORT; // 主站侧交接箱设备侧端子
    private String JJX_USER_SIDE_PORT; // 主站侧交接箱用户侧端子

    /**
     * 配线段
     */
    private String PX_DL; // 线缆
    /**
     * Like ZG_DL_XX, this value sits apart from PX_DL and is not checked against it.
     */
    private String PX_DL_XX; // 线序

    /**
     * 终端侧交接箱
     */
    private String FJJX_CODE; // 设备编码
    private String FJJX_ADDR; // 安装地址
    private String FJJX_DEVICE_SIDE_PORT; // 终端侧交接箱设备侧端子
    private String FJJX_USER_SIDE_PORT; // 终端侧交接箱用户侧端子
    private String FJJX_DL; // 引入线-线缆
    /**
     * FJJX_DL and FJJX_DL_XX belong to the terminal-side box block only by their position here.
     * Their accessors have no link to the other FJJX fields.
     */
    private String FJJX_DL_XX; // 引入线-线序

    /**
     * 分纤盒
     */
    private String FXH_CODE; // 设备编码
    private String FXH_ADDR; // 安装地址
    private String FXH_DEVICE_SIDE_PORT; // 分纤盒设备侧端子
    /**
     * Both bounds live in one string. Nothing here splits the value or checks that the lower bound
     * is not above the upper one, so each reader must parse it.
     */
    private String FXH_UP_PORT_CODE_MIN_MAX; // 分纤盒设备侧端口号MIN—MAX

    /**
     * MDF排线
     */
    private String MDF_CODE; // P-MDF主干端设备编码
    private String MDF_H_P; // P-MDF主干端层
    private String MDF_Z_P; // P-MDF主干端框
    private String ZHONGJI_DL; // 中继线-缆
    private String ZHONGJI_DL_XX; // 中继线-序
    private String ZHONGJI_A_MDF_CODE; // A局端MDF设备编码
    private String ZHONGJI_A_MDF_H_P; // A局端MDF^P 主干端列
    private String ZHONGJI_A_MDF_Z_P; // A局端MDF^P 主干端框
    private String ZHONGJI_B_MDF_CODE; // B局端MDF设备编码
    private String ZHONGJI_B_MDF_H_P; // B局端MDF^P 主干端列
    private String ZHONGJI_B_MDF_Z_P; // B局端MDF^P 主干端框
    /**
     * The flag is a String rather than a boolean, so any text and null are all accepted. Readers
     * decide which values count as true, and a caller testing it with equals on a literal treats
     * null and unexpected text as false.
     */
    private String IS_MDF_2_MDF; // 是否MDF双层互通
    /**
     * 2B
     */
    private String swtCode;// 初始交换局
    private String swtPortCode;// 交换机端口
    private String swtAddr;// 交换机安装地址
    /**
     * Capacities are strings, and nothing checks that the unused capacity is at most the total.
     * Comparing them as text misorders numbers: "10".compareTo("9") is negative because '1' sorts
     * before '9', so callers must parse both values before comparing them.
     */
    private String swtUnuseCap;// 交换机剩余容量
    private String swtCap;// 交换机总容量
    /**
     * This field has a plain getter and setter and no logic of its own.
     */
    private String PN;// 端口号

    /**
     * 3B
     */
    private String dslamCode;// DSLAM编号
    private String dslamModel;// DSLAM型号
    private String dslamIP;// DSLAM_IP
    private String dslamPortCode;// DSLAM_PORT
    private String dslamAddr;// DSLAM安装地址
    /**
     * The DSLAM capacities have the same text-versus-number rule as the switch capacities: parse
     * them first, because "100" sorts before "20" as a string.
     */
    private String dslamUnuseCap;// DSLAM剩余容量
    private String dslamCap;// DSLAM总容量
    private String ADSL_SIDE_PORT;// (ADSL)设备侧端子
    /**
     * The ADSL-side and PSTN-side terminal values are stored separately, and neither setter looks
     * at the other.
     */
    private String PSTN_SIDE_PORT;// (PSTN) 设备侧端子

    /**
     * 宽带属性
     */
    private String broadbandAccessType;// 宽带接入类型
    private String broadbandType;// 宽带类型
    private String broadbandAttr;// 宽带属性
    /**
     * The accessors getA2PortAttr and setA2PortAttr keep the leading capital of the field name
     * A2PortAttr.
     */
    private String A2PortAttr;// A2端口属性
    private String isHomeAP;// 是否有有线猫
    /**
     * The rates are strings with no unit attached in this class, so the filling and reading code
     * must agree on the unit and the format.
     */
    private String prodUpMaxRate;// 上传速率
    private String prodDownMaxRate;// 下载速率
    private String isMulTerminal;// 是否多终端同时上网
    /**
     * This value is independent of broadbandType. Setting the second-level type does not require
     * or change the first-level one.
     */
    private String broadbandType2Value;// 宽带2级类型

    /**
     * userIpTypeId and userIpTypeName are separate fields. Setting one never updates the other, so
     * callers that change the id must also set a matching name.
     */
    private String userIpTypeId;
    
    private String JJX_DOWN_PORT_CODE;	//主站侧交接箱下联端口号
    
    private String FJJX_DOWN_PORT_CODE;	//终端侧交接箱下联端口号
    
    /**
     * This field is separate from FXH_UP_PORT_CODE_MIN_MAX, and nothing checks that the port code
     * falls within that range.
     */
    private String FXH_UP_PORT_CODE;	//分纤盒上联端口号
    
    private String VN;					//虚拟号码
    
    private String VN_NUM;				//虚拟号码归属码
    
    /**
     * twoPlanes is a String with no comment or check. Its accepted values are set by the code that
     * uses it.
     */
    private String twoPlanes;

    private String userIpTypeName; //内网服务

    public String getTwoPlanes() {
        return twoPlanes;
    }

    public void setTwoPlanes(String twoPlanes) {
        this.twoPlanes = twoPlanes;
    }

    /**
     * The getter for accessNumber sits far from the field declared near the top; it returns the
     * stored value or null.
     */
    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getJJX_CODE() {
        return JJX_CODE;
    }

    /**
     * This setter and those for every other field starting with an upper-case letter use the
     * case-differing parameter pattern, so the assignment needs no this prefix.
     */
    public void setJJX_CODE(String jJX_CODE) {
        JJX_CODE = jJX_CODE;
    }

    public String getJJX_ADDR() {
        return JJX_ADDR;
    }

    public void setJJX_ADDR(String jJX_ADDR) {
        JJX_ADDR = jJX_ADDR;
    }

    public String getFJJX_CODE() {
        return FJJX_CODE;
    }

    public void setFJJX_CODE(String fJJX_CODE) {
        FJJX_CODE = fJJX_CODE;
    }

    public String getFJJX_ADDR() {
        return FJJX_ADDR;
    }

    public void setFJJX_ADDR(String fJJX_ADDR) {
        FJJX_ADDR = fJJX_ADDR;
    }

    public String getFXH_CODE() {
        return FXH_CODE;
    }

    public void setFXH_CODE(String fXH_CODE) {
        FXH_CODE = fXH_CODE;
    }

    public String getFXH_UP_PORT_CODE_MIN_MAX() {
        return FXH_UP_PORT_CODE_MIN_MAX;
    }

    public void setFXH_UP_PORT_CODE_MIN_MAX(String fXH_UP_PORT_CODE_MIN_MAX) {
        // The range string is stored as given, including an empty string or null.
        FXH_UP_PORT_CODE_MIN_MAX = fXH_UP_PORT_CODE_MIN_MAX;
    }

    public String getFXH_ADDR() {
        return FXH_ADDR;
    }

    public void setFXH_ADDR(String fXH_ADDR) {
        FXH_ADDR = fXH_ADDR;
    }

    public String getJJX_DEVICE_SIDE_PORT() {
        return JJX_DEVICE_SIDE_PORT;
    }

    public void setJJX_DEVICE_SIDE_PORT(String jJX_DEVICE_SIDE_PORT) {
        JJX_DEVICE_SIDE_PORT = jJX_DEVICE_SIDE_PORT;
    }

    public String getJJX_USER_SIDE_PORT() {
        return JJX_USER_SIDE_PORT;
    }

    public void setJJX_USER_SIDE_PORT(String jJX_USER_SIDE_PORT) {
        JJX_USER_SIDE_PORT = jJX_USER_SIDE_PORT;
    }

    public String getPX_DL() {
        return PX_DL;
    }

    public void setPX_DL(String pX_DL) {
        PX_DL = pX_DL;
    }

    public String getPX_DL_XX() {
        return PX_DL_XX;
    }

    public void setPX_DL_XX(String pX_DL_XX) {
        PX_DL_XX = pX_DL_XX;
    }

    public String getFJJX_DEVICE_SIDE_PORT() {
        return FJJX_DEVICE_SIDE_PORT;
    }

    public void setFJJX_DEVICE_SIDE_PORT(String fJJX_DEVICE_SIDE_PORT) {
        FJJX_DEVICE_SIDE_PORT = fJJX_DEVICE_SIDE_PORT;
    }

    public String getFJJX_USER_SIDE_PORT() {
        return FJJX_USER_SIDE_PORT;
    }

    public void setFJJX_USER_SIDE_PORT(String fJJX_USER_SIDE_PORT) {
        FJJX_USER_SIDE_PORT = fJJX_USER_SIDE_PORT;
    }

    public String getFJJX_DL() {
        return FJJX_DL;
    }

    public void setFJJX_DL(String fJJX_DL) {
        FJJX_DL = fJJX_DL;
    }

    public String getFJJX_DL_XX() {
        return FJJX_DL_XX;
    }

    public void setFJJX_DL_XX(String fJJX_DL_XX) {
        FJJX_DL_XX = fJJX_DL_XX;
    }

    public String getFXH_DEVICE_SIDE_PORT() {
        return FXH_DEVICE_SIDE_PORT;
    }

    public void setFXH_DEVICE_SIDE_PORT(String fXH_DEVICE_SIDE_PORT) {
        FXH_DEVICE_SIDE_PORT = fXH_DEVICE_SIDE_PORT;
    }

    public String getMDF_CODE() {
        return MDF_CODE;
    }

    public void setMDF_CODE(String mDF_CODE) {
        // The MDF fields are set one at a time. Nothing requires a code before its layer or frame
        // values are set.
        MDF_CODE = mDF_CODE;
    }

    public String getMDF_H_P() {
        return MDF_H_P;
    }

    public void setMDF_H_P(String mDF_H_P) {
        MDF_H_P = mDF_H_P;
    }

    public String getMDF_Z_P() {
        return MDF_Z_P;
    }

    public void setMDF_Z_P(String mDF_Z_P) {
        MDF_Z_P = mDF_Z_P;
    }

    public String getZHONGJI_A_MDF_CODE() {
        return ZHONGJI_A_MDF_CODE;
    }

    public void setZHONGJI_A_MDF_CODE(String zHONGJI_A_MDF_CODE) {
        // The A-end and B-end trunk frame fields mirror each other. Each setter writes only its
        // own field, so an A-end value with a null B-end value is valid here.
        ZHONGJI_A_MDF_CODE = zHONGJI_A_MDF_CODE;
    }

    public String getZHONGJI_A_MDF_H_P() {
        return ZHONGJI_A_MDF_H_P;
    }

    public void setZHONGJI_A_MDF_H_P(String zHONGJI_A_MDF_H_P) {
        ZHONGJI_A_MDF_H_P = zHONGJI_A_MDF_H_P;
    }

    public String getZHONGJI_A_MDF_Z_P() {
        return ZHONGJI_A_MDF_Z_P;
    }

    public void setZHONGJI_A_MDF_Z_P(String zHONGJI_A_MDF_Z_P) {
        ZHONGJI_A_MDF_Z_P = zHONGJI_A_MDF_Z_P;
    }

    public String getZHONGJI_B_MDF_CODE() {
        return ZHONGJI_B_MDF_CODE;
    }

    public void setZHONGJI_B_MDF_CODE(String zHONGJI_B_MDF_CODE) {
        ZHONGJI_B_MDF_CODE = zHONGJI_B_MDF_CODE;
    }

    public String getZHONGJI_B_MDF_H_P() {
        return ZHONGJI_B_MDF_H_P;
    }

    public void setZHONGJI_B_MDF_H_P(String zHONGJI_B_MDF_H_P) {
        ZHONGJI_B_MDF_H_P = zHONGJI_B_MDF_H_P;
    }

    public String getZHONGJI_B_MDF_Z_P() {
        return ZHONGJI_B_MDF_Z_P;
    }

    public void setZHONGJI_B_MDF_Z_P(String zHONGJI_B_MDF_Z_P) {
        ZHONGJI_B_MDF_Z_P = zHONGJI_B_MDF_Z_P;
    }

    public String getZHONGJI_DL() {
        return ZHONGJI_DL;
    }

    public void setZHONGJI_DL(String zHONGJI_DL) {
        ZHONGJI_DL = zHONGJI_DL;
    }

    public String getZHONGJI_DL_XX() {
        return ZHONGJI_DL_XX;
    }

    public void setZHONGJI_DL_XX(String zHONGJI_DL_XX) {
        ZHONGJI_DL_XX = zHONGJI_DL_XX;
    }

    public String getIS_MDF_2_MDF() {
        return IS_MDF_2_MDF;
    }

    public void setIS_MDF_2_MDF(String iS_MDF_2_MDF) {
        // Any string is stored unchanged; a null argument clears a flag that was set before.
        IS_MDF_2_MDF = iS_MDF_2_MDF;
    }

    public String getSwtCode() {
        return swtCode;
    }

    public void setSwtCode(String swtCode) {
        this.swtCode = swtCode;
    }

    public String getSwtPortCode() {
        return swtPortCode;
    }

    public void setSwtPortCode(String swtPortCode) {
        this.swtPortCode = swtPortCode;
    }

    public String getSwtAddr() {
        return swtAddr;
    }

    public void setSwtAddr(String swtAddr) {
        this.swtAddr = swtAddr;
    }

    public String getSwtUnuseCap() {
        return swtUnuseCap;
    }

    public void setSwtUnuseCap(String swtUnuseCap) {
        // The value is stored as text; nothing parses it or compares it with swtCap.
        this.swtUnuseCap = swtUnuseCap;
    }

    public String getSwtCap() {
        return swtCap;
    }

    public void setSwtCap(String swtCap) {
        this.swtCap = swtCap;
    }

    public String getPN() {
        return PN;
    }

    /**
     * The parameter pN differs from the field PN only in case, so the bare PN on the left is the
     * field.
     */
    public void setPN(String pN) {
        PN = pN;
    }

    public String getDslamCode() {
        return dslamCode;
    }

    public void setDslamCode(String dslamCode) {
        this.dslamCode = dslamCode;
    }

    public String getDslamModel() {
        return dslamModel;
    }

    public void setDslamModel(String dslamModel) {
        this.dslamModel = dslamModel;
    }

    public String getDslamIP() {
        return dslamIP;
    }

    public void setDslamIP(String dslamIP) {
        this.dslamIP = dslamIP;
    }

    public String getDslamPortCode() {
        return dslamPortCode;
    }

    public void setDslamPortCode(String dslamPortCode) {
        this.dslamPortCode = dslamPortCode;
    }

    public String getDslamAddr() {
        return dslamAddr;
    }

    public void setDslamAddr(String dslamAddr) {
        this.dslamAddr = dslamAddr;
    }

    public String getDslamUnuseCap() {
        return dslamUnuseCap;
    }

    public void setDslamUnuseCap(String dslamUnuseCap) {
        // This setter accepts any string, so a non-numeric capacity is kept as given.
        this.dslamUnuseCap = dslamUnuseCap;
    }

    public String getDslamCap() {
        return dslamCap;
    }

    public void setDslamCap(String dslamCap) {
        this.dslamCap = dslamCap;
    }

    public String getADSL_SIDE_PORT() {
        return ADSL_SIDE_PORT;
    }

    public void setADSL_SIDE_PORT(String aDSL_SIDE_PORT) {
        ADSL_SIDE_PORT = aDSL_SIDE_PORT;
    }

    public String getPSTN_SIDE_PORT() {
        return PSTN_SIDE_PORT;
    }

    public void setPSTN_SIDE_PORT(String pSTN_SIDE_PORT) {
        PSTN_SIDE_PORT = pSTN_SIDE_PORT;
    }

    public String getBroadbandAccessType() {
        return broadbandAccessType;
    }

    public void setBroadbandAccessType(String broadbandAccessType) {
        this.broadbandAccessType = broadbandAccessType;
    }

    public String getBroadbandType() {
        return broadbandType;
    }

    public void setBroadbandType(String broadbandType) {
        this.broadbandType = broadbandType;
    }

    public String getBroadbandAttr() {
        return broadbandAttr;
    }

    public void setBroadbandAttr(String broadbandAttr) {
        this.broadbandAttr = broadbandAttr;
    }

    public String getA2PortAttr() {
        return A2PortAttr;
    }

    public void setA2PortAttr(String a2PortAttr) {
        // The parameter a2PortAttr differs from the field A2PortAttr only in case, so the
        // assignment targets the field.
        A2PortAttr = a2PortAttr;
    }

    public String getIsHomeAP() {
        return isHomeAP;
    }

    public void setIsHomeAP(String isHomeAP) {
        this.isHomeAP = isHomeAP;
    }

    public String getProdUpMaxRate() {
        return prodUpMaxRate;
    }

    public void setProdUpMaxRate(String prodUpMaxRate) {
        this.prodUpMaxRate = prodUpMaxRate;
    }

    public String getProdDownMaxRate() {
        return prodDownMaxRate;
    }

    public void setProdDownMaxRate(String prodDownMaxRate) {
        this.prodDownMaxRate = prodDownMaxRate;
    }

    public String getIsMulTerminal() {
        return isMulTerminal;
    }

    public void setIsMulTerminal(String isMulTerminal) {
        this.isMulTerminal = isMulTerminal;
    }

    public String getBroadbandType2Value() {
        return broadbandType2Value;
    }

    public void setBroadbandType2Value(String broadbandType2Value) {
        this.broadbandType2Value = broadbandType2Value;
    }

    public String getUserIpTypeId() {
        return userIpTypeId;
    }

    public void setUserIpTypeId(String userIpTypeId) {
        this.userIpTypeId = userIpTypeId;
    }

    public String getJJX_DOWN_PORT_CODE() {
        return JJX_DOWN_PORT_CODE;
    }

    public void setJJX_DOWN_PORT_CODE(String jJX_DOWN_PORT_CODE) {
        JJX_DOWN_PORT_CODE = jJX_DOWN_PORT_CODE;
    }

    public String getFJJX_DOWN_PORT_CODE() {
        return FJJX_DOWN_PORT_CODE;
    }

    public void setFJJX_DOWN_PORT_CODE(String fJJX_DOWN_PORT_CODE) {
        FJJX_DOWN_PORT_CODE = fJJX_DOWN_PORT_CODE;
    }

    public String getFXH_UP_PORT_CODE() {
        return FXH_UP_PORT_CODE;
    }

    public void setFXH_UP_PORT_CODE(String fXH_UP_PORT_CODE) {
        FXH_UP_PORT_CODE = fXH_UP_PORT_CODE;
    }

    public String getVN() {
        return VN;
    }

    /**
     * The parameter vN differs from the field VN only in case. The same pattern applies to
     * setVN_NUM below.
     */
    public void setVN(String vN) {
        VN = vN;
    }

    public String getVN_NUM() {
        return VN_NUM;
    }

    public void setVN_NUM(String vN_NUM) {
        VN_NUM = vN_NUM;
    }

    public String getUserIpTypeName() {
        return userIpTypeName;
    }

    public void setUserIpTypeName(String userIpTypeName) {
        // Like every setter here, this one returns nothing and does not validate. The last value
        // stored wins when it is called more than once.
        this.userIpTypeName = userIpTypeName;
    }
}
