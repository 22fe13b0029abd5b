/*
 * Carries the detail record of one bill as many independent String fields. The first group, up to
 * dealDesc, has both getters and setters. The group after the region accessors has setters only,
 * so its values can be written but cannot be read back through this class. Times, flags and codes
 * are all kept as raw strings, and nothing here parses, validates or links one field to another.
 * Both BaseVO overrides return null, so the object has no identifier or ContentValues form of its
 * own.
 */
package com.dradatro.bill.cusfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class CusBillDetailInfoVO extends BaseVO {

    /**
     * A fixed serial version keeps Java serialization from computing one from the field list,
     * which this class changes often with its long field set.
     */
    private static final long serialVersionUID = 1L;
    /**
     * mainSn, dispatchSn and assMainSn are three separate strings, and setting one never copies
     * into the others.
     */
    private String mainSn;
    /**
     * regionId and regionName are stored separately, so a caller that changes the id must also set
     * the name, or the two fall out of step.
     */
    private String regionId ;
    private String regionName ;
    /**
     * The flag is held as text, so any comparison has to match the exact string the setter
     * received, including case and surrounding spaces.
     */
    private String processFlag;
    private String dispatchSn ;
    private String svrLevel;
    private String clogCode ;//报障号码
    private String broadBandRate ;//宽带速率
    private String subName;//客户名称
    private String contactor;//联系人
    private String contactphone;//联系电话
    private String subClVipFlag ; //客户等级
    /**
     * Time fields here and below (receptTime, reqrevertTime, reqendTime, bookStartTime,
     * bookEndTime) are plain strings with no format enforced, so ordering them means parsing
     * whatever text the source delivered.
     */
    private String receptTime ;//提单时间
    private String bloccustId;
    private String subClass;
    private String assMainSn ;//老业务单号
    private String reqrevertTime;
    private String lineType;
    private String hostCall;

    /**
     * specialtyCode, specialtyId and specialtyName are three unrelated fields, and the specialty
     * field set by setSpecialty further down is a fourth one.
     */
    private String specialtyCode;
    private String specialtyId;
    private String specialtyName;

    /**
     * nativeCode and nativeName are set independently, and neither setter looks the other up.
     */
    private String nativeCode;
    private String nativeName;
    private String complsrcName;//申告业务
    private String complcauseName;//申告原因
    /**
     * vercodeName (lowercase c) is a different field from verCodeName in the setter-only group, so
     * setVerCodeName does not change what getVercodeName returns.
     */
    private String vercodeName;//申告分类
    private String reqendTime;//预约完工时间
    private String bookStartTime;//上次预约时反馈开始时间
    private String bookEndTime;
    private String dealReason;//故障原因分类
    private String remark;//处理描述
    /**
     * address is separate from faultAddr in the setter-only group, and setFaultAddr leaves
     * getAddress untouched.
     */
    private String address;//受理地址
    private String bureauName;//局向
    private String dealDesc;
 
    public String getSubClVipFlag() {
        return subClVipFlag;
    }
    public void setSubClVipFlag(String subClVipFlag) {
        this.subClVipFlag = subClVipFlag;
    }
    public String getLineType() {
        return lineType;
    }
    public void setLineType(String lineType) {
        this.lineType = lineType;
    }
    public String getHostCall() {
        return hostCall;
    }
    public void setHostCall(String hostCall) {
        this.hostCall = hostCall;
    }
    public String getSpecialtyCode() {
        return specialtyCode;
    }
    public void setSpecialtyCode(String specialtyCode) {
        this.specialtyCode = specialtyCode;
    }
    public String getSpecialtyId() {
        return specialtyId;
    }
    /**
     * getDealDesc and setDealDesc sit between the specialtyId accessors, but they only touch
     * dealDesc.
     */
    public String getDealDesc() {
        return dealDesc;
    }
    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }
    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }
    public String getSpecialtyName() {
        return specialtyName;
    }
    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }
    public String getNativeCode() {
        return nativeCode;
    }
    public void setNativeCode(String nativeCode) {
        this.nativeCode = nativeCode;
    }
    public String getComplsrcName() {
        return complsrcName;
    }
    public void setComplsrcName(String complsrcName) {
        this.complsrcName = complsrcName;
    }
    public String getComplcauseName() {
        return complcauseName;
    }
    public void setComplcauseName(String complcauseName) {
        this.complcauseName = complcauseName;
    }
    public String getVercodeName() {
        return vercodeName;
    }
    public void setVercodeName(String vercodeName) {
        this.vercodeName = vercodeName;
    }
    public String getReqendTime() {
        return reqendTime;
    }
    public void setReqendTime(String reqendTime) {
        this.reqendTime = reqendTime;
    }
    public String getBookStartTime() {
        return bookStartTime;
    }
    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }
    public String getBookEndTime() {
        return bookEndTime;
    }
    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }
    public String getDealReason() {
        return dealReason;
    }
    public void setDealReason(String dealReason) {
        this.dealReason = dealReason;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    
    public String getSubClass() {
        return subClass;
    }
    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }
    public String getBloccustId() {
        return bloccustId;
    }
    public void setBloccustId(String bloccustId) {
        this.bloccustId = bloccustId;
    }
    public String getReqrevertTime() {
        return reqrevertTime;
    }
    public void setReqrevertTime(String reqrevertTime) {
        this.reqrevertTime = reqrevertTime;
    }
    public String getMainSn() {
        return mainSn;
    }
    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }
    public String getDispatchSn() {
        return dispatchSn;
    }
    public void setDispatchSn(String dispatchSn) {
        this.dispatchSn = dispatchSn;
    }
    public String getProcessFlag() {
        return processFlag;
    }
    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }
    public String getClogCode() {
        return clogCode;
    }
    public void setClogCode(String clogCode) {
        this.clogCode = clogCode;
    }
    public String getSvrLevel() {
        return svrLevel;
    }
    public void setSvrLevel(String svrLevel) {
        this.svrLevel = svrLevel;
    }
    public String getNativeName() {
        return nativeName;
    }
    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }
    public String getBureauName() {
        return bureauName;
    }
    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }
    public String getContactor() {
        return contactor;
    }
    public void setContactor(String contactor) {
        this.contactor = contactor;
    }
    public String getContactphone() {
        return contactphone;
    }
    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }
    public String getReceptTime() {
        return receptTime;
    }
    public void setReceptTime(String receptTime) {
        this.receptTime = receptTime;
    }
    public String getAssMainSn() {
        return assMainSn;
    }
    public void setAssMainSn(String assMainSn) {
        this.assMainSn = assMainSn;
    }
    public String getBroadBandRate() {
        return broadBandRate;
    }
    public void setBroadBandRate(String broadBandRate) {
        this.broadBandRate = broadBandRate;
    }
    public String getSubName() {
        return subName;
    }
    public void setSubName(String subName) {
        this.subName = subName;
    }
    public String getRegionId() {
        return regionId;
    }
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
    public String getRegionName() {
        return regionName;
    }
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
    // 监控箱（monitor_usr_getDetailsInfo）回填的字段
    private String specialty;
    private String hostCode;
    /**
     * complaintcause and complaintsrc are distinct from complcauseName and complsrcName above, and
     * their setters do not update those readable fields.
     */
    private String complaintcause;
    private String complaintsrc;
    private String firstReceptTime;
    private String complaintcauseDesc;
    /**
     * predetailinfo and preDetailInfo further down are two separate fields that differ only in
     * case, each with its own setter.
     */
    private String predetailinfo;
    private String billlimit;
    private String endTime;
    private String urgentFlag;
    private String srcprocsn;
    /**
     * This field is distinct from vercodeName above despite the near-identical name.
     */
    private String verCodeName;
    private String cityFlag;
    /**
     * lineTypeName is separate from lineType, so getLineType is not affected by setLineTypeName.
     */
    private String lineTypeName;
    private String managerTele;
    private String installDate;
    private String subInfo;
    /**
     * custLevel is independent of subClVipFlag above; each has its own setter and neither is
     * derived from the other.
     */
    private String custLevel;
    private String custMark;
    private String custBrand;
    private String faultSetment;
    private String dealMode;
    private String title;
    private String clogType;
    private String userProvince;
    private String userApanage;
    private String faultAddr;
    private String jfxtDetail;
    private String preDetailInfo;
    private String urgeContent;
    private String addIdea;
    /**
     * Writes only the specialty field, leaving specialtyCode, specialtyId and specialtyName
     * unchanged.
     */
    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }
    public void setComplaintcause(String complaintcause) {
        this.complaintcause = complaintcause;
    }
    public void setComplaintsrc(String complaintsrc) {
        this.complaintsrc = complaintsrc;
    }
    public void setFirstReceptTime(String firstReceptTime) {
        this.firstReceptTime = firstReceptTime;
    }
    public void setComplaintcauseDesc(String complaintcauseDesc) {
        this.complaintcauseDesc = complaintcauseDesc;
    }
    /**
     * Writes predetailinfo, all lowercase after pre, not the preDetailInfo field that
     * setPreDetailInfo assigns.
     */
    public void setPredetailinfo(String predetailinfo) {
        this.predetailinfo = predetailinfo;
    }
    public void setBilllimit(String billlimit) {
        this.billlimit = billlimit;
    }
    /**
     * endTime is a separate string from reqendTime and bookEndTime, and setting it does not touch
     * either.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setUrgentFlag(String urgentFlag) {
        this.urgentFlag = urgentFlag;
    }
    public void setSrcprocsn(String srcprocsn) {
        this.srcprocsn = srcprocsn;
    }
    /**
     * Assigns verCodeName only, so a value set here is not visible through getVercodeName.
     */
    public void setVerCodeName(String verCodeName) {
        this.verCodeName = verCodeName;
    }
    public void setCityFlag(String cityFlag) {
        this.cityFlag = cityFlag;
    }
    public void setLineTypeName(String lineTypeName) {
        this.lineTypeName = lineTypeName;
    }
    public void setManagerTele(String managerTele) {
        this.managerTele = managerTele;
    }
    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }
    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }
    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }
    public void setCustMark(String custMark) {
        this.custMark = custMark;
    }
    public void setCustBrand(String custBrand) {
        this.custBrand = custBrand;
    }
    public void setFaultSetment(String faultSetment) {
        this.faultSetment = faultSetment;
    }
    public void setDealMode(String dealMode) {
        this.dealMode = dealMode;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setClogType(String clogType) {
        this.clogType = clogType;
    }
    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }
    public void setUserApanage(String userApanage) {
        this.userApanage = userApanage;
    }
    public void setFaultAddr(String faultAddr) {
        this.faultAddr = faultAddr;
    }
    public void setJfxtDetail(String jfxtDetail) {
        this.jfxtDetail = jfxtDetail;
    }
    /**
     * Assigns preDetailInfo (capital D and I), leaving predetailinfo from setPredetailinfo as it
     * was.
     */
    public void setPreDetailInfo(String preDetailInfo) {
        this.preDetailInfo = preDetailInfo;
    }
    public void setUrgeContent(String urgeContent) {
        this.urgeContent = urgeContent;
    }
    public void setAddIdea(String addIdea) {
        this.addIdea = addIdea;
    }
    /**
     * Returns null for every instance, so no field is exposed as the identifier.
     */
    @Override
    public String getID() {
        return null;
    }
    /**
     * Returns null instead of ContentValues, so none of the fields, readable or setter-only, are
     * written out through this method.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
    
}
