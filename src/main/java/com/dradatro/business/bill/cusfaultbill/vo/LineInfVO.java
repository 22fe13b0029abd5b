/*
 * Holds the line and resource details of one subscriber line as text fields: terminal flags,
 * cabling and cabinet positions, switch and DSLAM capacity, OLT and PON data, the upstream ONU,
 * VOIP and SIP proxy settings, fibre box ports, user-side ODB data and E8C identifiers. Every
 * field is a private String that starts as null. Each field is written by its setter and read back
 * unchanged by its getter, with no parsing, trimming, range check or link between fields. No
 * method calls another, so callers may fill and read the fields in any order.
 */
package com.dradatro.business.bill.cusfaultbill.vo;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field stays null
 * until its setter is called; a getter called before that returns null.
 */
public class LineInfVO {
    /**
     * Kept as text rather than boolean, so its accessors are getIsHD and setIsHD, and any yes/no
     * test is a string comparison made by the caller.
     */
    private String isHD;                //是否是高清终端
    private String equipment;           //基础设备
    private String termType;            //终端类型
    private String pcable;              //配线光缆
    private String cabinet;             //分光分纤柜
    private String panel;               //分光分纤盘
    private String termCheck;           //是否核查机顶盒
    private String equipmentType;       //设备类型
    /**
     * The trunk cable is split across scable1 and scable2, each with its own accessors; setting
     * one never touches the other.
     */
    private String scable1;             //主干光缆1-8
    private String scable2;             //主干光缆9-16
    private String trunkNbr;            //中继群编号
    /**
     * Both capacity values are Strings, so nothing here sums them, compares them or checks that
     * the unused count stays within swtCap; a non-numeric or empty value is stored as given.
     */
    private String swtUnuseCap;         //可用端口数
    private String swtCap;              //交换机总容量
    private String dslamCode;           //设备ID
    private String dslamAddr;           //安装地址
    private String dslamModel;          //设备型号
    /**
     * dslamIP and oltIp share the same field comment but are separate fields, read through
     * getDslamIP and getOltIp.
     */
    private String dslamIP;             //管理IP
    private String dslamPortCode;       //家宽交换机端口
    private String dslamCap;            //家宽交换端口容量
    private String dslamUnuseCap;       //家宽交换端口可用容量
    private String onuSN;             //ONU序列号
    private String cir_fiber_cd;        //云电路光路编码
    private String circuit_speed;       //端口速率
    private String ips;                 //是否支持升速
    /**
     * Stored as text even though it holds a count; null, empty and non-numeric values all pass
     * through unchanged.
     */
    private String ip_num;              //公网固定IP数量
    private String broadbandType;       //宽带接入方式
    private String mdfh;                //驻点主横列
    private String mdfv;                //驻点主竖列
    private String oltName;             //OLT设备名称
    private String oltDevCode;          //OLT设备ID
    private String oltAddr;             //OLT设备安装地址
    private String oltDevCd;            //OLT设备类型
    private String oltPonCode;          //PON口编号
    private String oltIp;               //管理IP
    private String onuName;             //上联ONU名称
    private String onuDevCd;            //上联ONU型号
    private String onuAddr;             //ONU安装地址
    private String onuDevCode;          //上联ONU设备编码
    private String onuMac;              //上联ONU的MAC地址
    private String onuIp;               //上联ONU管理IP
    private String onuSs;               //上联ONU VLAN
    private String onuEid;              //ONU逻辑ID
    private String onuPortSpeed;        //ONU端口速率
    private String onuDevPortCode;      //ONU设备端口编码
    private String onuLanb;             //上联ONU设备LAN板
    private String ims_flag;             //IMS标识
    private String voice_port;           //话音口  VOIP端口号
    private String voip_account;         //VOIP账号
    private String voip_password;        //VOIP密码
    private String pri_proxy_server;     //主用代理SIP服务器
    private String pri_proxy_server_port;//主用代理SIP服务器端口
    private String sec_proxy_server;     //备用代理SIP服务器
    private String sec_proxy_server_port;//备用代理SIP服务器端口
    /**
     * e8c_card_sn and the later E8C_SN field both describe an E8C serial but are distinct fields
     * with distinct accessors, so a value written to one is not visible through the other.
     */
    private String e8c_card_no;          //E8C槽位号
    private String e8c_card_sn;          //E8C串号
    private String fJJX_DEVICE_SIDE_PORT;//分纤箱设备侧端口编码
    private String fJJX_USER_SIDE_PORT;  //分纤箱用户侧端口编码
    private String fJJX_DL;              //分纤箱地址
    private String fJJX_DL_XX;           //分纤箱地址详细信息
    private String fXH_DEVICE_SIDE_PORT;//分纤盒设备侧端口编码
    private String jJX_USER_SIDE_PORT;  //接头箱用户侧端口编码
    /**
     * pX_DL_XX and pX_DL are declared apart, and each is reached only through its own accessor
     * pair, getpX_DL_XX/setpX_DL_XX and getpX_DL/setpX_DL.
     */
    private String pX_DL_XX;
    private String pSTN_SIDE_PORT;      //PSTN尾纤
    private String aDSL_SIDE_PORT;      //ADSL尾纤

    private String userSide_ODB_addr;   //用户侧ODB地址
    private String userSide_ODB_code;   //用户侧ODB设备编码
    /**
     * This field has two setters, setUserSide_ODB_down_port_code and
     * setuserSide_ODB_down_port_code, which differ only in the case of the letter after set and
     * both assign it; whichever runs last decides what getUserSide_ODB_down_port_code returns.
     */
    private String userSide_ODB_down_port_code;//用户侧ODB设备跳接端口

    private String pX_DL;
    private String jjx_device_side_port;          //接头箱设备侧端口编码
    /**
     * terminal_type_name shares its field comment with termType, yet the two are independent
     * Strings and neither accessor reads or fills the other.
     */
    private String terminal_type_name;  //终端类型
    private String accessType;  //终端接入类型
    private String E8C_SN;//E8C串码
    /**
     * E8C_VOIP and E8C_SN start with capitals, unlike the other fields, and their accessors keep
     * that spelling as getE8C_VOIP, setE8C_VOIP, getE8C_SN and setE8C_SN.
     */
    private String E8C_VOIP;

    /**
     * The onuSN accessors come first in the class although the field is declared among the ONU
     * fields; the order of declaration has no effect on behaviour.
     */
    public String getOnuSN() {
		return onuSN;
	}

	public void setOnuSN(String onuSN) {
		this.onuSN = onuSN;
	}

	public String getIp_num() {
		return ip_num;
	}

	public void setIp_num(String ip_num) {
		this.ip_num = ip_num;
	}

	public String getIps() {
		return ips;
	}

	public void setIps(String ips) {
		this.ips = ips;
	}

	public String getCircuit_speed() {
		return circuit_speed;
	}

	public void setCircuit_speed(String circuit_speed) {
		this.circuit_speed = circuit_speed;
	}

	public String getCir_fiber_cd() {
		return cir_fiber_cd;
	}

	public void setCir_fiber_cd(String cir_fiber_cd) {
		this.cir_fiber_cd = cir_fiber_cd;
	}

	public String getTerminal_type_name() {
        return terminal_type_name;
    }

    public void setTerminal_type_name(String terminal_type_name) {
        this.terminal_type_name = terminal_type_name;
    }

    /**
     * This is one of two setters for the same field; the other, with a lowercase u after set,
     * appears further down. Keep both in step if the field is renamed or retyped.
     */
    public void setUserSide_ODB_down_port_code(String userSide_ODB_down_port_code) {
        this.userSide_ODB_down_port_code = userSide_ODB_down_port_code;
    }

    /**
     * Accessor names keep the field's exact spelling, including the lowercase first letter, as
     * here and in getaDSL_SIDE_PORT and the fJJX, fXH, jJX and pX accessors. Renaming a field
     * therefore means renaming its getter and setter with the same casing.
     */
    public String getpSTN_SIDE_PORT() {
        return pSTN_SIDE_PORT;
    }

    public void setpSTN_SIDE_PORT(String pSTN_SIDE_PORT) {
        this.pSTN_SIDE_PORT = pSTN_SIDE_PORT;
    }

    public String getaDSL_SIDE_PORT() {
        return aDSL_SIDE_PORT;
    }

    public void setaDSL_SIDE_PORT(String aDSL_SIDE_PORT) {
        this.aDSL_SIDE_PORT = aDSL_SIDE_PORT;
    }

    public String getIsHD() {
        return isHD;
    }

    public void setIsHD(String isHD) {
        this.isHD = isHD;
    }

    public String getpX_DL() {
        return pX_DL;
    }

    public void setpX_DL(String pX_DL) {
        this.pX_DL = pX_DL;
    }

    /**
     * jjx_device_side_port is all lowercase while its user-side partner is jJX_USER_SIDE_PORT, so
     * their accessors differ in case: getJjx_device_side_port versus getjJX_USER_SIDE_PORT.
     */
    public String getJjx_device_side_port() {
        return jjx_device_side_port;
    }

    public void setJjx_device_side_port(String jjx_device_side_port) {
        this.jjx_device_side_port = jjx_device_side_port;
    }

    public String getE8c_card_no() {
        return e8c_card_no;
    }

    public void setE8c_card_no(String e8c_card_no) {
        this.e8c_card_no = e8c_card_no;
    }

    public String getE8c_card_sn() {
        return e8c_card_sn;
    }

    public void setE8c_card_sn(String e8c_card_sn) {
        this.e8c_card_sn = e8c_card_sn;
    }

    /**
     * The VOIP fields (voice port, account, password, IMS flag, and the primary and secondary SIP
     * proxy hosts and ports) are independent Strings. Ports are not checked to be numeric, and no
     * secondary value stands in for an empty primary one.
     */
    public String getVoice_port() {
        return voice_port;
    }

    public void setVoice_port(String voice_port) {
        this.voice_port = voice_port;
    }

    public String getVoip_account() {
        return voip_account;
    }

    public void setVoip_account(String voip_account) {
        this.voip_account = voip_account;
    }

    public String getVoip_password() {
        return voip_password;
    }

    public void setVoip_password(String voip_password) {
        this.voip_password = voip_password;
    }

    public String getIms_flag() {
        return ims_flag;
    }

    public void setIms_flag(String ims_flag) {
        this.ims_flag = ims_flag;
    }

    public String getPri_proxy_server() {
        return pri_proxy_server;
    }

    public void setPri_proxy_server(String pri_proxy_server) {
        this.pri_proxy_server = pri_proxy_server;
    }

    public String getPri_proxy_server_port() {
        return pri_proxy_server_port;
    }

    public void setPri_proxy_server_port(String pri_proxy_server_port) {
        this.pri_proxy_server_port = pri_proxy_server_port;
    }

    public String getSec_proxy_server() {
        return sec_proxy_server;
    }

    public void setSec_proxy_server(String sec_proxy_server) {
        this.sec_proxy_server = sec_proxy_server;
    }

    public String getSec_proxy_server_port() {
        return sec_proxy_server_port;
    }

    public void setSec_proxy_server_port(String sec_proxy_server_port) {
        this.sec_proxy_server_port = sec_proxy_server_port;
    }
    
    public String getfJJX_DEVICE_SIDE_PORT() {
		return fJJX_DEVICE_SIDE_PORT;
	}
	public void setfJJX_DEVICE_SIDE_PORT(String fJJX_DEVICE_SIDE_PORT) {
		this.fJJX_DEVICE_SIDE_PORT = fJJX_DEVICE_SIDE_PORT;
	}
	public String getfJJX_USER_SIDE_PORT() {
		return fJJX_USER_SIDE_PORT;
	}
	public void setfJJX_USER_SIDE_PORT(String fJJX_USER_SIDE_PORT) {
		this.fJJX_USER_SIDE_PORT = fJJX_USER_SIDE_PORT;
	}
	/**
	 * 获取分纤箱地址
	 */
	public String getfJJX_DL() {
		return fJJX_DL;
	}
	public void setfJJX_DL(String fJJX_DL) {
		this.fJJX_DL = fJJX_DL;
	}
	/**
	 * fJJX_DL_XX is stored separately from fJJX_DL, so setting the detailed address leaves the
	 * short address untouched.
	 */
	public String getfJJX_DL_XX() {
		return fJJX_DL_XX;
	}
	public void setfJJX_DL_XX(String fJJX_DL_XX) {
		this.fJJX_DL_XX = fJJX_DL_XX;
	}
	public String getfXH_DEVICE_SIDE_PORT() {
		return fXH_DEVICE_SIDE_PORT;
	}
	public void setfXH_DEVICE_SIDE_PORT(String fXH_DEVICE_SIDE_PORT) {
		this.fXH_DEVICE_SIDE_PORT = fXH_DEVICE_SIDE_PORT;
	}
	public String getjJX_USER_SIDE_PORT() {
		return jJX_USER_SIDE_PORT;
	}
	public void setjJX_USER_SIDE_PORT(String jJX_USER_SIDE_PORT) {
		this.jJX_USER_SIDE_PORT = jJX_USER_SIDE_PORT;
	}
	public String getpX_DL_XX() {
		return pX_DL_XX;
	}
	public void setpX_DL_XX(String pX_DL_XX) {
		this.pX_DL_XX = pX_DL_XX;
	}

	public String getTrunkNbr() {
        return trunkNbr;
    }

    public void setTrunkNbr(String trunkNbr) {
        this.trunkNbr = trunkNbr;
    }

    /**
     * The switch and DSLAM capacity accessors return the stored text. A used count such as swtCap
     * "48" minus swtUnuseCap "12" giving 36 only exists after the caller parses both values and
     * handles null.
     */
    public String getSwtUnuseCap() {
        return swtUnuseCap;
    }

    public void setSwtUnuseCap(String swtUnuseCap) {
        this.swtUnuseCap = swtUnuseCap;
    }

    public String getSwtCap() {
        return swtCap;
    }

    public void setSwtCap(String swtCap) {
        this.swtCap = swtCap;
    }

    public String getDslamCode() {
        return dslamCode;
    }

    public void setDslamCode(String dslamCode) {
        this.dslamCode = dslamCode;
    }

    public String getDslamAddr() {
        return dslamAddr;
    }

    public void setDslamAddr(String dslamAddr) {
        this.dslamAddr = dslamAddr;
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

    public String getDslamCap() {
        return dslamCap;
    }

    public void setDslamCap(String dslamCap) {
        this.dslamCap = dslamCap;
    }

    public String getDslamUnuseCap() {
        return dslamUnuseCap;
    }

    public void setDslamUnuseCap(String dslamUnuseCap) {
        this.dslamUnuseCap = dslamUnuseCap;
    }

    public String getBroadbandType() {
        return broadbandType;
    }

    public void setBroadbandType(String broadbandType) {
        this.broadbandType = broadbandType;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getPcable() {
        return pcable;
    }

    public void setPcable(String pcable) {
        this.pcable = pcable;
    }

    public String getCabinet() {
        return cabinet;
    }

    public void setCabinet(String cabinet) {
        this.cabinet = cabinet;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getTermCheck() {
        return termCheck;
    }

    public void setTermCheck(String termCheck) {
        this.termCheck = termCheck;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getScable1() {
        return scable1;
    }

    public void setScable1(String scable1) {
        this.scable1 = scable1;
    }

    public String getScable2() {
        return scable2;
    }

    public void setScable2(String scable2) {
        this.scable2 = scable2;
    }

    public String getMdfh() {
        return mdfh;
    }

    public void setMdfh(String mdfh) {
        this.mdfh = mdfh;
    }

    public String getMdfv() {
        return mdfv;
    }

    public void setMdfv(String mdfv) {
        this.mdfv = mdfv;
    }

    /**
     * The OLT fields identify the device by name, code (oltDevCode), type (oltDevCd) and PON port.
     * oltDevCode and oltDevCd differ by only two letters, so check which one a caller needs.
     */
    public String getOltName() {
        return oltName;
    }

    public void setOltName(String oltName) {
        this.oltName = oltName;
    }

    public String getOltDevCode() {
        return oltDevCode;
    }

    public void setOltDevCode(String oltDevCode) {
        this.oltDevCode = oltDevCode;
    }

    public String getOltAddr() {
        return oltAddr;
    }

    public void setOltAddr(String oltAddr) {
        this.oltAddr = oltAddr;
    }

    public String getOltDevCd() {
        return oltDevCd;
    }

    public void setOltDevCd(String oltDevCd) {
        this.oltDevCd = oltDevCd;
    }

    public String getOltPonCode() {
        return oltPonCode;
    }

    public void setOltPonCode(String oltPonCode) {
        this.oltPonCode = oltPonCode;
    }

    public String getOltIp() {
        return oltIp;
    }

    public void setOltIp(String oltIp) {
        this.oltIp = oltIp;
    }

    /**
     * The ONU accessors cover two similar identifiers, onuDevCode and onuDevCd, plus
     * onuDevPortCode; each is a separate field.
     */
    public String getOnuName() {
        return onuName;
    }

    public void setOnuName(String onuName) {
        this.onuName = onuName;
    }

    public String getOnuDevCd() {
        return onuDevCd;
    }

    public void setOnuDevCd(String onuDevCd) {
        this.onuDevCd = onuDevCd;
    }

    public String getOnuAddr() {
        return onuAddr;
    }

    public void setOnuAddr(String onuAddr) {
        this.onuAddr = onuAddr;
    }

    public String getOnuDevCode() {
        return onuDevCode;
    }

    public void setOnuDevCode(String onuDevCode) {
        this.onuDevCode = onuDevCode;
    }

    public String getOnuMac() {
        return onuMac;
    }

    public void setOnuMac(String onuMac) {
        this.onuMac = onuMac;
    }

    public String getOnuIp() {
        return onuIp;
    }

    public void setOnuIp(String onuIp) {
        this.onuIp = onuIp;
    }

    public String getOnuSs() {
        return onuSs;
    }

    public void setOnuSs(String onuSs) {
        this.onuSs = onuSs;
    }

    public String getOnuEid() {
        return onuEid;
    }

    public void setOnuEid(String onuEid) {
        this.onuEid = onuEid;
    }

    public String getOnuPortSpeed() {
        return onuPortSpeed;
    }

    public void setOnuPortSpeed(String onuPortSpeed) {
        this.onuPortSpeed = onuPortSpeed;
    }

    public String getOnuDevPortCode() {
        return onuDevPortCode;
    }

    public void setOnuDevPortCode(String onuDevPortCode) {
        this.onuDevPortCode = onuDevPortCode;
    }

    public String getOnuLanb() {
        return onuLanb;
    }

    public void setOnuLanb(String onuLanb) {
        this.onuLanb = onuLanb;
    }

	/**
	 * accessType and terminal_type_name both concern the terminal, but each is set and read on its
	 * own.
	 */
	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}
	public void setUserSide_ODB_addr(String userSide_ODB_addr) {
		this.userSide_ODB_addr = userSide_ODB_addr;
	}
	public String getUserSide_ODB_addr() {
		return userSide_ODB_addr;
	}
	public void setUserSide_ODB_code(String userSide_ODB_code) {
		this.userSide_ODB_code = userSide_ODB_code;
	}
	public String getUserSide_ODB_code() {
		return userSide_ODB_code;
	}
	/**
	 * Performs the same assignment as setUserSide_ODB_down_port_code; a call to either leaves the
	 * field holding the given value, null included.
	 */
	public void setuserSide_ODB_down_port_code(
			String userSide_ODB_down_port_code) {
		this.userSide_ODB_down_port_code = userSide_ODB_down_port_code;
	}
	public String getUserSide_ODB_down_port_code() {
		return userSide_ODB_down_port_code;
	}
	/**
	 * The parameter shadows the field of the same name, so the this. prefix is what makes the
	 * assignment reach the field.
	 */
	public void setE8C_SN(String E8C_SN) {
		this.E8C_SN = E8C_SN;
	}
	public String getE8C_SN() {
		return E8C_SN;
	}  
	public void setE8C_VOIP(String E8C_VOIP) {
		this.E8C_VOIP = E8C_VOIP;
	}
	/**
	 * Returns null until setE8C_VOIP has been called, as every getter in this class does before
	 * its setter runs.
	 */
	public String getE8C_VOIP() {
		return E8C_VOIP;
	}
}
