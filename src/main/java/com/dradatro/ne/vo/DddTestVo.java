/*
 * Holds one response as a flat set of String properties: a status code and fault text, up to three
 * OBD entries, link fields between network elements, and separate sections for OLT, ONU, BRAS,
 * Con, DSLAM, BAS and HJ devices. Each property has a getter and setter pair that stores or
 * returns the field unchanged, with no checks, conversion or logic across fields. No call order is
 * required. Any setter may run at any time, and a property that was never set reads as null.
 */
package com.dradatro.ne.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.io.Serializable;

/**
 * Every instance field declared here is a String, so default Java serialization can write each of
 * them without custom code. Whatever BaseVO holds is handled by that class, not here.
 */
public class DddTestVo extends BaseVO implements Serializable{
     
	/**
	 * Kept fixed so streams written before a String field was added still deserialize; the new
	 * field reads back as null. Changing the type of an existing field breaks reading streams that
	 * were written with the old type.
	 */
	private static final long serialVersionUID = 1L;
	/**定义返回返回值，是否成功,如果为000000 则代表成功，如果其他错误码表示失败**/
	private String ResponseStatus;
	/**定义失败时的原因**/
	private String FaultInfo;
	/**
	 * Stored and returned exactly as given. Nothing in this class reads it, so its accepted values
	 * are set by whoever fills the object.
	 */
	private String TestFlag;
	
	
	/**
	 * OBD data comes in three fixed slots, each a code, name and address trio. There is no list
	 * form, so a fourth entry would need three new fields and six accessors. Unused slots stay
	 * null.
	 */
	private String Obd1code  ;//OBD代码
	private String Obd1name  ;//OBD名称
	private String Obd1addr  ;//OBD地址

	private String Obd2code  ;//OBD代码
	private String Obd2name  ;//OBD名称
	private String Obd2addr  ;//OBD地址

	private String Obd3code  ;//OBD代码
	private String Obd3name  ;//OBD名称
	private String Obd3addr  ;//OBD地址
	
	//ODN-ONU
	private String ODN_ONU ;
	//OLT-ODN
	private String OLT_ODN;
	//ODN-ODN
	private String ODN_ODN;
	/**
	 * Held like every other field. Nothing here ties it to the OLT or ONU values.
	 */
	private String  IfID;
	//OLT信息段
	//start
	private String OLTDevName  ;//OLT名称
	private String OLTDevIp    ;//OLT地址
	private String OLTDevModel  ;//OLT设备型号
	private String OLTPortInfo  ;//OLT端口号
	private String OLTPonType  ;//POn类型
	private String OLTABType  ;//OLTA/B类型
	private String OLTOpenType  ;//开通类型
	private String OLTDevStat  ;//OLT设备状态
	private String OLTPAdminStat  ;//OLT端口管理状态
	private String OLTPOperStat  ;//OLT端口操作状态
	private String OLTBoardSoftver  ;//OLT单板软件版本
	/**
	 * The OLT power and attenuation values are text, not numbers. A reading such as "-21.5" has to
	 * be parsed before any threshold check, and a null or empty value has to be handled before
	 * parsing or the parse throws.
	 */
	private String OLTSOPower  ;//OLT发送光功率
	private String OLTROPower  ;//OLT接收光功率
	private String OLTAttenuator  ;//OLT光衰
	//end
	
	private String SOPower    ;//发送功率
	/**
	 * SOPower, ROPower, Attenuator and BoardSoftver are separate from the OLT-prefixed and
	 * Onu-prefixed fields of the same kind. Setting one never fills another, so a reader must use
	 * the field its producer actually sets.
	 */
	private String ROPower    ;//接收功率
	private String Attenuator  ;//光衰
	private String BoardSoftver  ;//单板软件版本
	
	//ONU信息段
	//start
	private String ONUDevName  ;//ONU名称
	private String ONUDevIp  ;//ONU地址
	private String ONUDevModel  ;//ONU型号
	private String ONUOnuSn  ;//ONU标识
	private String ONUPortInfo  ;//ONU置换上联口
	private String ONUPonType  ;//POn类型
	private String ONUDevStat  ;//ONU设备状态
	private String OnuPAdmin  ;//ONU端口管理状态
	private String OnuPOper  ;//ONU端口操作状态
	/**
	 * Port states live in four fixed slots, P1 to P4, plus OnuPOper for the port as a whole. There
	 * is no indexed accessor, so code that walks the ports must call each getter by name.
	 */
	private String OnuP1Oper  ;//ONU端口1操作状态
	private String OnuP2Oper  ;//ONU端口2操作状态
	private String OnuP3Oper  ;//ONU端口3操作状态
	private String OnuP4Oper  ;//ONU端口4操作状态
	private String Onusoftver  ;//ONU软件版本
	private String Onuhardver  ;//ONU硬件版本
	/**
	 * UAdminStat and UOperStat are independent of OnuUAdminStat and OnuUOperStat declared below.
	 * Writing one pair leaves the other pair null.
	 */
	private String UAdminStat  ;//ONU U口管理状态
	private String UOperStat  ;//ONU U口操作状态
	private String OpticalLen  ;//光接口接收光功率
	/**
	 * Independent of OnuAuthModel below. The two may hold different values or one may be null.
	 */
	private String AuthModel;//认证模式

	private String ONUPOWOff  ;//ONU供电
	//end

	/**ONU发送光功率**/
	private String OnuSOPower;
	/**ONU接收光功率**/
	private String OnuROPower;
	/**ONU衰减**/
	private String OnuAttenuator;
	/**ONU U口管理状态**/
	private String OnuUAdminStat;
	/**ONU U口操作状态**/
	private String OnuUOperStat;
	/**ONU认证模式**/
	private String OnuAuthModel;
	/**故障原因描述**/
	private String Fault_Reason_Desc;

	//Bas信息段
	//start
	private String BrasDevName  ;//BRAS设备名称
	private String BrasDevIp  ;//BRAS设备地址
	private String BrasDevModel  ;//bras设备型号
	private String BrasDevStat  ;//Bras设备状态
	private String BrasAdmin  ;//Bras端口管理状态
	private String BrasOper  ;//Bras端口操作状态
	/**
	 * A String, not a boolean. Any presence check compares text, and a null (never set) has to be
	 * treated apart from whatever value the producer sends.
	 */
	private String BrasExist  ;//Bras存在标志
	private String BrasIfDesc  ;//接口描述
	//end

	//Con信息段
	//start
	private String ConDevName  ;//Con设备名称
	private String ConDevIp  ;//Con设备地址
	private String ConDevModel  ;//Con设备型号
	private String ConDevStat  ;//Con设备状态
	private String ConAdmin  ;//Con端口管理状态
	private String ConOper  ;//Con端口操作状态
	/**
	 * Same form as BrasExist: a text flag that stays null until set.
	 */
	private String ConExist  ;//Con存在标志
	private String ConIfDesc  ;//接口描述
	//end

    /**DSLAM端口最大的上行速率**/
    private String Dslam_port_max_uprate;
    /**DSLAM端口最大的下行速率**/
    private String Dslam_port_max_downrate;
    /**
     * These two states are read and written through getDslam_port_oper_state and
     * getDslam_port_admin_state further down.
     */
    private String Dslam_port_oper_state;
    private String Dslam_port_admin_state;
    /**DSLAM端口**/
    private String Dslam_port_index;
    /**DSLAM设备状态**/
    private String Dslam_state;
    /**DSLAM设备型号**/
    private String Dslam_type;
    /**DSLAM地址**/
    private String Dslam_ip;
    /**DSLAM下行配置速率**/
    private String Dslam_downCfgSpeed;
    /**DSLAM上行配置速率**/
    private String Dslam_upCfgSpeed;
    /**DSLAM下行速率**/
    private String Dslam_downSpeed;
    /**DSLAM上行速率**/
    private String Dslam_upSpeed;
    /**DSLAM下行噪声**/
    private String Dslam_downNoise;
    /**DSLAM上行噪声**/
    private String Dslam_upNoise;
    /**DSLAM下行衰减**/
    private String Dslam_downDamping;
    /**DSLAM上行衰减**/
    private String Dslam_upDamping;
    /**DSLAM下行时延**/
    private String Dslam_downDelay;
    /**DSLAM上行时延**/
    private String Dslam_upDelay;
    
    /**BAS名称**/
    private String Bas_device_name;
    /**BAS地址**/
    private String Bas_ip;
    /**BAS端口**/
    private String Bas_port_index;
    /**BAS端口管理状态**/
    private String Bas_port_admin_state;
    /**BAS端口操作状态**/
    private String  Bas_port_oper_state;
    /**BAS设备状态，**/
    private String Bas_state;
    /**BAS设备型号**/
    private String Bas_type;
    
    //HJ信息段
    //start
    private String Hj_device_name;//HJ名称
    private String Hj_ip;//HJ地址
    private String Hj_type ;//HJ型号
    private String Hj_port_index  ;  //端口
    /**
     * HJ port states are text like the DSLAM and BAS ones. They are kept in separate fields, so
     * the three device sections never share values.
     */
    private String Hj_port_admin_state;//管理状态
    private String Hj_port_oper_state  ;  //操作状态
    private String Hj_state  ; //设备状态
    //end 

    /**HJ与DSLAM连接关系暂时为Hj_Dslam字段。如果此字段返回#则认为HJ与DSLAM不存在连接关系，如果返回节点值，则为连接节点**/
    private String Hj_Dslam  ;
    /**BAS与HJ连接关系暂时为Bas_HJ字段。如果此字段返回#则认为BAS与HJ不存在连接关系，如果返回节点值，则为连接节点**/
    private String Bas_Hj  ;

	/**
	 * 历史故障原因
	 */
	private String Reason;
	 /**
	  * These accessors come before the OLTCardStat field. Java resolves field names inside method
	  * bodies regardless of declaration order, so the placement changes nothing.
	  */
	 public String getOLTCardStat() {
		return OLTCardStat;
	}

	public void setOLTCardStat(String oLTCardStat) {
		OLTCardStat = oLTCardStat;
	}

	private String OLTCardStat;
	 
 
	/**
	 * The five business VLAN values are separate fields with their own accessor pairs. Code that
	 * needs all of them must read getOnuBusinessVlan1 through getOnuBusinessVlan5 in turn and skip
	 * the nulls.
	 */
	public String getOnuBusinessVlan1() {
		return OnuBusinessVlan1;
	}

	public void setOnuBusinessVlan1(String onuBusinessVlan1) {
		OnuBusinessVlan1 = onuBusinessVlan1;
	}

	public String getOnuBusinessVlan2() {
		return OnuBusinessVlan2;
	}

	public void setOnuBusinessVlan2(String onuBusinessVlan2) {
		OnuBusinessVlan2 = onuBusinessVlan2;
	}

	public String getOnuBusinessVlan3() {
		return OnuBusinessVlan3;
	}

	public void setOnuBusinessVlan3(String onuBusinessVlan3) {
		OnuBusinessVlan3 = onuBusinessVlan3;
	}

	public String getOnuBusinessVlan4() {
		return OnuBusinessVlan4;
	}

	public void setOnuBusinessVlan4(String onuBusinessVlan4) {
		OnuBusinessVlan4 = onuBusinessVlan4;
	}

	public String getOnuBusinessVlan5() {
		return OnuBusinessVlan5;
	}

	public void setOnuBusinessVlan5(String onuBusinessVlan5) {
		OnuBusinessVlan5 = onuBusinessVlan5;
	}

	private  String OnuBusinessVlan1;//置换VLAN-OnuBusinessVlan1
	private  String OnuBusinessVlan2;//置换VLAN-OnuBusinessVlan2
	private  String OnuBusinessVlan3;//置换VLAN-OnuBusinessVlan3
	private  String OnuBusinessVlan4;//置换VLAN-OnuBusinessVlan4
	private  String OnuBusinessVlan5;//置换VLAN-OnuBusinessVlan5
	
	/**
	 * getter setter 方法
	 */

	public String getDslam_downCfgSpeed() {
		return Dslam_downCfgSpeed;
	}

	/**
	 * Each setter stores the reference it receives. There is no trimming, null check or
	 * validation, so an empty string and null are both kept as given. String is immutable, so
	 * later changes by the caller cannot alter the stored value.
	 */
	public void setDslam_downCfgSpeed(String dslam_downCfgSpeed) {
		Dslam_downCfgSpeed = dslam_downCfgSpeed;
	}

	public String getDslam_upCfgSpeed() {
		return Dslam_upCfgSpeed;
	}

	public void setDslam_upCfgSpeed(String dslam_upCfgSpeed) {
		Dslam_upCfgSpeed = dslam_upCfgSpeed;
	}

	/**
	 * Configured and measured speeds are separate text fields. Comparing them means parsing both:
	 * "4096" against "8192" gives a ratio of 0.5. Compared as strings, "900" sorts after "8192",
	 * so plain string ordering gives wrong answers.
	 */
	public String getDslam_downSpeed() {
		return Dslam_downSpeed;
	}

	public void setDslam_downSpeed(String dslam_downSpeed) {
		Dslam_downSpeed = dslam_downSpeed;
	}

	public String getDslam_upSpeed() {
		return Dslam_upSpeed;
	}

	public void setDslam_upSpeed(String dslam_upSpeed) {
		Dslam_upSpeed = dslam_upSpeed;
	}

	public String getDslam_downNoise() {
		return Dslam_downNoise;
	}

	public void setDslam_downNoise(String dslam_downNoise) {
		Dslam_downNoise = dslam_downNoise;
	}

	/**
	 * Noise, attenuation and delay follow the same up and down pattern as speed. Each direction is
	 * its own field, so filling only one direction leaves the other null.
	 */
	public String getDslam_upNoise() {
		return Dslam_upNoise;
	}

	public void setDslam_upNoise(String dslam_upNoise) {
		Dslam_upNoise = dslam_upNoise;
	}

	public String getDslam_downDamping() {
		return Dslam_downDamping;
	}

	public void setDslam_downDamping(String dslam_downDamping) {
		Dslam_downDamping = dslam_downDamping;
	}

	public String getDslam_upDamping() {
		return Dslam_upDamping;
	}

	public void setDslam_upDamping(String dslam_upDamping) {
		Dslam_upDamping = dslam_upDamping;
	}

	public String getDslam_downDelay() {
		return Dslam_downDelay;
	}

	public void setDslam_downDelay(String dslam_downDelay) {
		Dslam_downDelay = dslam_downDelay;
	}

	public String getDslam_upDelay() {
		return Dslam_upDelay;
	}

	public void setDslam_upDelay(String dslam_upDelay) {
		Dslam_upDelay = dslam_upDelay;
	}

	/**
	 * The OLT optical getters return the raw text. Units and sign are whatever the producer wrote,
	 * since nothing here converts them.
	 */
	public String getOLTSOPower() {
		return OLTSOPower;
	}

	public void setOLTSOPower(String oLTSOPower) {
		OLTSOPower = oLTSOPower;
	}

	public String getOLTROPower() {
		return OLTROPower;
	}

	public void setOLTROPower(String oLTROPower) {
		OLTROPower = oLTROPower;
	}

	public String getOLTAttenuator() {
		return OLTAttenuator;
	}

	public void setOLTAttenuator(String oLTAttenuator) {
		OLTAttenuator = oLTAttenuator;
	}

	public String getOLTBoardSoftver() {
		return OLTBoardSoftver;
	}

	public void setOLTBoardSoftver(String oLTBoardSoftver) {
		OLTBoardSoftver = oLTBoardSoftver;
	}

	/**
	 * The OBD accessors map one-to-one onto the three fixed slots. Reading slot 2 while slot 1 is
	 * null is allowed, because nothing keeps the slots filled in order.
	 */
	public String getObd1code() {
		return Obd1code;
	}

	public void setObd1code(String obd1code) {
		Obd1code = obd1code;
	}

	public String getObd1name() {
		return Obd1name;
	}

	public void setObd1name(String obd1name) {
		Obd1name = obd1name;
	}

	public String getObd1addr() {
		return Obd1addr;
	}

	public void setObd1addr(String obd1addr) {
		Obd1addr = obd1addr;
	}

	public String getObd2code() {
		return Obd2code;
	}

	public void setObd2code(String obd2code) {
		Obd2code = obd2code;
	}

	public String getObd2name() {
		return Obd2name;
	}

	public void setObd2name(String obd2name) {
		Obd2name = obd2name;
	}

	public String getObd2addr() {
		return Obd2addr;
	}

	public void setObd2addr(String obd2addr) {
		Obd2addr = obd2addr;
	}

	public String getObd3code() {
		return Obd3code;
	}

	public void setObd3code(String obd3code) {
		Obd3code = obd3code;
	}

	public String getObd3name() {
		return Obd3name;
	}

	public void setObd3name(String obd3name) {
		Obd3name = obd3name;
	}

	public String getObd3addr() {
		return Obd3addr;
	}

	public void setObd3addr(String obd3addr) {
		Obd3addr = obd3addr;
	}

	public String getOnuSOPower() {
		return OnuSOPower;
	}

	public void setOnuSOPower(String onuSOPower) {
		OnuSOPower = onuSOPower;
	}

	public String getOnuROPower() {
		return OnuROPower;
	}

	public void setOnuROPower(String onuROPower) {
		OnuROPower = onuROPower;
	}

	public String getOnuAttenuator() {
		return OnuAttenuator;
	}

	public void setOnuAttenuator(String onuAttenuator) {
		OnuAttenuator = onuAttenuator;
	}

	public String getOnuUAdminStat() {
		return OnuUAdminStat;
	}

	public void setOnuUAdminStat(String onuUAdminStat) {
		OnuUAdminStat = onuUAdminStat;
	}

	public String getOnuUOperStat() {
		return OnuUOperStat;
	}

	public void setOnuUOperStat(String onuUOperStat) {
		OnuUOperStat = onuUOperStat;
	}

	public String getOnuAuthModel() {
		return OnuAuthModel;
	}

	public void setOnuAuthModel(String onuAuthModel) {
		OnuAuthModel = onuAuthModel;
	}

	/**
	 * Returns the raw link value. The "#" marker is not translated into null or a flag, so callers
	 * compare against "#" themselves, and a null here means the value was never set.
	 */
	public String getBas_Hj() {
		return Bas_Hj;
	}

	public void setBas_Hj(String bas_Hj) {
		Bas_Hj = bas_Hj;
	}

	public String getHj_Dslam() {
		return Hj_Dslam;
	}

	public void setHj_Dslam(String hj_Dslam) {
		Hj_Dslam = hj_Dslam;
	}

	/**
	 * ODN_ONU, OLT_ODN and ODN_ODN hold link values as plain text. Nothing in this class checks
	 * that they agree with the OBD slots or the device sections.
	 */
	public String getODN_ONU() {
		return ODN_ONU;
	}

	public void setODN_ONU(String oDN_ONU) {
		ODN_ONU = oDN_ONU;
	}

	public String getOLT_ODN() {
		return OLT_ODN;
	}

	public void setOLT_ODN(String oLT_ODN) {
		OLT_ODN = oLT_ODN;
	}

	public String getODN_ODN() {
		return ODN_ODN;
	}

	public void setODN_ODN(String oDN_ODN) {
		ODN_ODN = oDN_ODN;
	}

	public String getIfID() {
		return IfID;
	}

	public void setIfID(String ifID) {
		IfID = ifID;
	}

	/**
	 * Returns the raw status. Writing the success test as "000000".equals(status) gives false for
	 * a null status instead of throwing a NullPointerException.
	 */
	public String getResponseStatus() {
		return ResponseStatus;
	}

	public void setResponseStatus(String responseStatus) {
		ResponseStatus = responseStatus;
	}

	/**
	 * FaultInfo, Fault_Reason_Desc and Reason are three independent text fields. Setting one
	 * leaves the others as they were.
	 */
	public String getFaultInfo() {
		return FaultInfo;
	}

	public void setFaultInfo(String faultInfo) {
		FaultInfo = faultInfo;
	}

	public String getTestFlag() {
		return TestFlag;
	}

	public void setTestFlag(String testFlag) {
		TestFlag = testFlag;
	}

	/**
	 * HJ accessors read and write only the Hj_ fields. Hj_Dslam is handled by its own pair above.
	 */
	public String getHj_type() {
		return Hj_type;
	}

	public void setHj_type(String hj_type) {
		Hj_type = hj_type;
	}

	public String getHj_device_name() {
		return Hj_device_name;
	}

	public void setHj_device_name(String hj_device_name) {
		Hj_device_name = hj_device_name;
	}

	public String getHj_state() {
		return Hj_state;
	}

	public void setHj_state(String hj_state) {
		Hj_state = hj_state;
	}

	public String getHj_port_admin_state() {
		return Hj_port_admin_state;
	}

	public void setHj_port_admin_state(String hj_port_admin_state) {
		Hj_port_admin_state = hj_port_admin_state;
	}

	public String getHj_ip() {
		return Hj_ip;
	}

	public void setHj_ip(String hj_ip) {
		Hj_ip = hj_ip;
	}

	public String getHj_port_oper_state() {
		return Hj_port_oper_state;
	}

	public void setHj_port_oper_state(String hj_port_oper_state) {
		Hj_port_oper_state = hj_port_oper_state;
	}

	public String getHj_port_index() {
		return Hj_port_index;
	}

	public void setHj_port_index(String hj_port_index) {
		Hj_port_index = hj_port_index;
	}

	/**
	 * The Bas_ fields and the Bras-prefixed fields are separate. Setting Bas_ip does not set
	 * BrasDevIp or the reverse, so each group is read on its own.
	 */
	public String getBas_type() {
		return Bas_type;
	}

	public void setBas_type(String bas_type) {
		Bas_type = bas_type;
	}

	public String getBas_device_name() {
		return Bas_device_name;
	}

	public void setBas_device_name(String bas_device_name) {
		Bas_device_name = bas_device_name;
	}

	public String getBas_state() {
		return Bas_state;
	}

	public void setBas_state(String bas_state) {
		Bas_state = bas_state;
	}

	public String getBas_port_admin_state() {
		return Bas_port_admin_state;
	}

	public void setBas_port_admin_state(String bas_port_admin_state) {
		Bas_port_admin_state = bas_port_admin_state;
	}

	public String getBas_ip() {
		return Bas_ip;
	}

	public void setBas_ip(String bas_ip) {
		Bas_ip = bas_ip;
	}

	public String getBas_port_oper_state() {
		return Bas_port_oper_state;
	}

	public void setBas_port_oper_state(String bas_port_oper_state) {
		Bas_port_oper_state = bas_port_oper_state;
	}

	public String getBas_port_index() {
		return Bas_port_index;
	}

	public void setBas_port_index(String bas_port_index) {
		Bas_port_index = bas_port_index;
	}

	/**
	 * DSLAM identity and state values are plain text. Two DSLAM records can only be matched by
	 * comparing these strings.
	 */
	public String getDslam_ip() {
		return Dslam_ip;
	}

	public void setDslam_ip(String dslam_ip) {
		Dslam_ip = dslam_ip;
	}

	public String getDslam_type() {
		return Dslam_type;
	}

	public void setDslam_type(String dslam_type) {
		Dslam_type = dslam_type;
	}

	public String getDslam_port_index() {
		return Dslam_port_index;
	}

	public void setDslam_port_index(String dslam_port_index) {
		Dslam_port_index = dslam_port_index;
	}

	public String getDslam_state() {
		return Dslam_state;
	}

	public void setDslam_state(String dslam_state) {
		Dslam_state = dslam_state;
	}

	public String getDslam_port_admin_state() {
		return Dslam_port_admin_state;
	}

	public void setDslam_port_admin_state(String dslam_port_admin_state) {
		Dslam_port_admin_state = dslam_port_admin_state;
	}

	public String getDslam_port_oper_state() {
		return Dslam_port_oper_state;
	}

	public void setDslam_port_oper_state(String dslam_port_oper_state) {
		Dslam_port_oper_state = dslam_port_oper_state;
	}

	/**
	 * Maximum rates are text like the configured and measured speeds. Comparing a measured speed
	 * against them also needs both sides parsed.
	 */
	public String getDslam_port_max_downrate() {
		return Dslam_port_max_downrate;
	}

	public void setDslam_port_max_downrate(String dslam_port_max_downrate) {
		Dslam_port_max_downrate = dslam_port_max_downrate;
	}

	public String getDslam_port_max_uprate() {
		return Dslam_port_max_uprate;
	}

	public void setDslam_port_max_uprate(String dslam_port_max_uprate) {
		Dslam_port_max_uprate = dslam_port_max_uprate;
	}

	/**
	 * The getter name keeps the field's underscores and capitals, so code binding by name must use
	 * exactly Fault_Reason_Desc.
	 */
	public String getFault_Reason_Desc() {
		return Fault_Reason_Desc;
	}

	public void setFault_Reason_Desc(String fault_Reason_Desc) {
		Fault_Reason_Desc = fault_Reason_Desc;
	}

	/**
	 * Con accessors touch only the Con fields and share no state with the Bras section.
	 */
	public String getConExist() {
		return ConExist;
	}

	public void setConExist(String conExist) {
		ConExist = conExist;
	}

	public String getConDevModel() {
		return ConDevModel;
	}

	public void setConDevModel(String conDevModel) {
		ConDevModel = conDevModel;
	}

	public String getConDevName() {
		return ConDevName;
	}

	public void setConDevName(String conDevName) {
		ConDevName = conDevName;
	}

	public String getConDevStat() {
		return ConDevStat;
	}

	public void setConDevStat(String conDevStat) {
		ConDevStat = conDevStat;
	}

	public String getConAdmin() {
		return ConAdmin;
	}

	public void setConAdmin(String conAdmin) {
		ConAdmin = conAdmin;
	}

	public String getConIfDesc() {
		return ConIfDesc;
	}

	public void setConIfDesc(String conIfDesc) {
		ConIfDesc = conIfDesc;
	}

	public String getConDevIp() {
		return ConDevIp;
	}

	public void setConDevIp(String conDevIp) {
		ConDevIp = conDevIp;
	}

	public String getConOper() {
		return ConOper;
	}

	public void setConOper(String conOper) {
		ConOper = conOper;
	}

	/**
	 * Bras accessors touch only the Bras fields, so the BrasExist flag has no effect on what the
	 * other Bras getters return.
	 */
	public String getBrasExist() {
		return BrasExist;
	}

	public void setBrasExist(String brasExist) {
		BrasExist = brasExist;
	}

	public String getBrasDevModel() {
		return BrasDevModel;
	}

	public void setBrasDevModel(String brasDevModel) {
		BrasDevModel = brasDevModel;
	}

	public String getBrasDevName() {
		return BrasDevName;
	}

	public void setBrasDevName(String brasDevName) {
		BrasDevName = brasDevName;
	}

	public String getBrasDevStat() {
		return BrasDevStat;
	}

	public void setBrasDevStat(String brasDevStat) {
		BrasDevStat = brasDevStat;
	}

	public String getBrasAdmin() {
		return BrasAdmin;
	}

	public void setBrasAdmin(String brasAdmin) {
		BrasAdmin = brasAdmin;
	}

	public String getBrasIfDesc() {
		return BrasIfDesc;
	}

	public void setBrasIfDesc(String brasIfDesc) {
		BrasIfDesc = brasIfDesc;
	}

	public String getBrasDevIp() {
		return BrasDevIp;
	}

	public void setBrasDevIp(String brasDevIp) {
		BrasDevIp = brasDevIp;
	}

	public String getBrasOper() {
		return BrasOper;
	}

	public void setBrasOper(String brasOper) {
		BrasOper = brasOper;
	}

	/**
	 * Under JavaBeans naming, getOLTDevName gives the property OLTDevName, because its first two
	 * letters are both capitals. getObd1code gives obd1code. Tools that bind by bean property
	 * therefore use keys that differ in case from some field names but not others.
	 */
	public String getOLTDevName() {
		return OLTDevName;
	}

	public void setOLTDevName(String oLTDevName) {
		OLTDevName = oLTDevName;
	}

	public String getOLTDevIp() {
		return OLTDevIp;
	}

	public void setOLTDevIp(String oLTDevIp) {
		OLTDevIp = oLTDevIp;
	}

	public String getOLTDevModel() {
		return OLTDevModel;
	}

	public void setOLTDevModel(String oLTDevModel) {
		OLTDevModel = oLTDevModel;
	}

	public String getOLTPortInfo() {
		return OLTPortInfo;
	}

	public void setOLTPortInfo(String oLTPortInfo) {
		OLTPortInfo = oLTPortInfo;
	}

	public String getOLTPonType() {
		return OLTPonType;
	}

	public void setOLTPonType(String oLTPonType) {
		OLTPonType = oLTPonType;
	}

	public String getOLTABType() {
		return OLTABType;
	}

	public void setOLTABType(String oLTABType) {
		OLTABType = oLTABType;
	}

	public String getOLTOpenType() {
		return OLTOpenType;
	}

	public void setOLTOpenType(String oLTOpenType) {
		OLTOpenType = oLTOpenType;
	}

	public String getOLTDevStat() {
		return OLTDevStat;
	}

	public void setOLTDevStat(String oLTDevStat) {
		OLTDevStat = oLTDevStat;
	}

	public String getOLTPAdminStat() {
		return OLTPAdminStat;
	}

	public void setOLTPAdminStat(String oLTPAdminStat) {
		OLTPAdminStat = oLTPAdminStat;
	}

	public String getOLTPOperStat() {
		return OLTPOperStat;
	}

	public void setOLTPOperStat(String oLTPOperStat) {
		OLTPOperStat = oLTPOperStat;
	}

	/**
	 * These read the unprefixed power fields, not the OLT- or Onu-prefixed ones.
	 */
	public String getSOPower() {
		return SOPower;
	}

	public void setSOPower(String sOPower) {
		SOPower = sOPower;
	}

	public String getROPower() {
		return ROPower;
	}

	public void setROPower(String rOPower) {
		ROPower = rOPower;
	}

	public String getAttenuator() {
		return Attenuator;
	}

	public void setAttenuator(String attenuator) {
		Attenuator = attenuator;
	}

	public String getBoardSoftver() {
		return BoardSoftver;
	}

	public void setBoardSoftver(String boardSoftver) {
		BoardSoftver = boardSoftver;
	}

	/**
	 * ONU identity accessors return stored text only. Nothing here derives a name or address from
	 * the serial number or any other field.
	 */
	public String getONUDevName() {
		return ONUDevName;
	}

	public void setONUDevName(String oNUDevName) {
		ONUDevName = oNUDevName;
	}

	public String getONUDevIp() {
		return ONUDevIp;
	}

	public void setONUDevIp(String oNUDevIp) {
		ONUDevIp = oNUDevIp;
	}

	public String getONUDevModel() {
		return ONUDevModel;
	}

	public void setONUDevModel(String oNUDevModel) {
		ONUDevModel = oNUDevModel;
	}

	public String getONUOnuSn() {
		return ONUOnuSn;
	}

	public void setONUOnuSn(String oNUOnuSn) {
		ONUOnuSn = oNUOnuSn;
	}

	public String getONUPortInfo() {
		return ONUPortInfo;
	}

	public void setONUPortInfo(String oNUPortInfo) {
		ONUPortInfo = oNUPortInfo;
	}

	public String getONUPonType() {
		return ONUPonType;
	}

	public void setONUPonType(String oNUPonType) {
		ONUPonType = oNUPonType;
	}

	public String getONUDevStat() {
		return ONUDevStat;
	}

	public void setONUDevStat(String oNUDevStat) {
		ONUDevStat = oNUDevStat;
	}

	public String getOnuPAdmin() {
		return OnuPAdmin;
	}

	public void setOnuPAdmin(String onuPAdmin) {
		OnuPAdmin = onuPAdmin;
	}

	public String getOnuPOper() {
		return OnuPOper;
	}

	public void setOnuPOper(String onuPOper) {
		OnuPOper = onuPOper;
	}

	/**
	 * One accessor pair per fixed port slot. A device with fewer ports simply leaves the later
	 * slots null.
	 */
	public String getOnuP1Oper() {
		return OnuP1Oper;
	}

	public void setOnuP1Oper(String onuP1Oper) {
		OnuP1Oper = onuP1Oper;
	}

	public String getOnuP2Oper() {
		return OnuP2Oper;
	}

	public void setOnuP2Oper(String onuP2Oper) {
		OnuP2Oper = onuP2Oper;
	}

	public String getOnuP3Oper() {
		return OnuP3Oper;
	}

	public void setOnuP3Oper(String onuP3Oper) {
		OnuP3Oper = onuP3Oper;
	}

	public String getOnuP4Oper() {
		return OnuP4Oper;
	}

	public void setOnuP4Oper(String onuP4Oper) {
		OnuP4Oper = onuP4Oper;
	}

	public String getOnusoftver() {
		return Onusoftver;
	}

	public void setOnusoftver(String onusoftver) {
		Onusoftver = onusoftver;
	}

	public String getOnuhardver() {
		return Onuhardver;
	}

	public void setOnuhardver(String onuhardver) {
		Onuhardver = onuhardver;
	}

	/**
	 * Reads the unprefixed U-port field, not OnuUAdminStat.
	 */
	public String getUAdminStat() {
		return UAdminStat;
	}

	public void setUAdminStat(String uAdminStat) {
		UAdminStat = uAdminStat;
	}

	public String getUOperStat() {
		return UOperStat;
	}

	public void setUOperStat(String uOperStat) {
		UOperStat = uOperStat;
	}

	public String getOpticalLen() {
		return OpticalLen;
	}

	public void setOpticalLen(String opticalLen) {
		OpticalLen = opticalLen;
	}

	public String getAuthModel() {
		return AuthModel;
	}

	public void setAuthModel(String authModel) {
		AuthModel = authModel;
	}

	/**
	 * The accessor names copy the field's exact capitals, so they are getONUPOWOff and
	 * setONUPOWOff.
	 */
	public String getONUPOWOff() {
		return ONUPOWOff;
	}

	public void setONUPOWOff(String oNUPOWOff) {
		ONUPOWOff = oNUPOWOff;
	}

	/**
	 * Returns the Reason field only. It is separate from FaultInfo and Fault_Reason_Desc.
	 */
	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}
}
