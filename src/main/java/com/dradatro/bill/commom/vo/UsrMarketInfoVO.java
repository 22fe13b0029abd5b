/*
 * Holds one record as String fields with a getter and setter each, plus a list of FloHisVO.
 * Nothing here parses, converts or checks a value: counts, dates and flags stay text exactly as
 * set. getID and toContVals are overridden to return null, so the object gives BaseVO no key and
 * no column values.
 */
package com.dradatro.bill.commom.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

import java.util.List;

public class UsrMarketInfoVO extends BaseVO {
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String, counts and dates included, so no number or date parsing happens in
     * this class.
     */
    private String name;
    /**
     * Read through getId; the getID override near the end is a different method and returns null.
     */
    private String id;
    /**
     * count, telNum, bandNum, cNum and itvNum are kept as text, so an empty or non-numeric value
     * is stored without error.
     */
    private String count;
    private String telNum;
    private String bandNum;
    private String cNum;
    private String itvNum;
    private String rName;
    private String rId;
    private String rDesc;
    private String mainSn;

    private String scriptcontent;
    private String createTime;
    private String modifyTime;
    private String campaigndesc;
    private String assid;
    private String inacmode;
    private String targetobject;
    private String processflag;
    private String flag;
    private String datasrc;
    private String campname;
    private String msg;
    private String causeid;
    private String resultid;

    /**
     * begindate and endDate are plain strings, and no check ties one to the other.
     */
    private String begindate;
    private String endDate;

    private String recordSn;
    private String inacmodes;
    private String inacworkorderid;
    private String results;
    /**
     * flowHises and floHisVOList are set on their own; neither setter fills or clears the other.
     */
    private String flowHises;
    /**
     * The setter keeps the list reference it is given, and the getter returns that same list
     * without copying.
     */
    private  List<FloHisVO> floHisVOList;
    private String marketInfo;
    private String userInfo;

    public String getRecordSn() {
        return recordSn;
    }

    public void setRecordSn(String recordSn) {
        this.recordSn = recordSn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getBandNum() {
        return bandNum;
    }

    public void setBandNum(String bandNum) {
        this.bandNum = bandNum;
    }

    /**
     * The accessors for cNum, rName, rId and rDesc keep a lower-case letter after get or set, as
     * in getcNum.
     */
    public String getcNum() {
        return cNum;
    }

    public void setcNum(String cNum) {
        this.cNum = cNum;
    }

    public String getItvNum() {
        return itvNum;
    }

    public void setItvNum(String itvNum) {
        this.itvNum = itvNum;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getrId() {
        return rId;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }

    public String getrDesc() {
        return rDesc;
    }

    public void setrDesc(String rDesc) {
        this.rDesc = rDesc;
    }

    public String getAssid() {
        return assid;
    }

    public void setAssid(String assid) {
        this.assid = assid;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCampname() {
        return campname;
    }

    public void setCampname(String campname) {
        this.campname = campname;
    }

    public String getCampaigndesc() {
        return campaigndesc;
    }

    public void setCampaigndesc(String campaigndesc) {
        this.campaigndesc = campaigndesc;
    }

    public String getScriptcontent() {
        return scriptcontent;
    }

    public void setScriptcontent(String scriptcontent) {
        this.scriptcontent = scriptcontent;
    }

    public String getTargetobject() {
        return targetobject;
    }

    public void setTargetobject(String targetobject) {
        this.targetobject = targetobject;
    }

    public String getDatasrc() {
        return datasrc;
    }

    public void setDatasrc(String datasrc) {
        this.datasrc = datasrc;
    }

    public String getInacworkorderid() {
        return inacworkorderid;
    }

    public void setInacworkorderid(String inacworkorderid) {
        this.inacworkorderid = inacworkorderid;
    }

    public String getInacmodes() {
        return inacmodes;
    }

    public void setInacmodes(String inacmodes) {
        this.inacmodes = inacmodes;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public String getInacmode() {
        return inacmode;
    }

    public void setInacmode(String inacmode) {
        this.inacmode = inacmode;
    }

    public String getResultid() {
        return resultid;
    }

    public void setResultid(String resultid) {
        this.resultid = resultid;
    }

    public String getCauseid() {
        return causeid;
    }

    public void setCauseid(String causeid) {
        this.causeid = causeid;
    }

    public String getProcessflag() {
        return processflag;
    }

    public void setProcessflag(String processflag) {
        this.processflag = processflag;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFlowHises() {
        return flowHises;
    }

    public void setFlowHises(String flowHises) {
        this.flowHises = flowHises;
    }

    public List<FloHisVO> getFloHisVOList() {
        return floHisVOList;
    }

    public void setFloHisVOList(List<FloHisVO> floHisVOList) {
        this.floHisVOList = floHisVOList;
    }

    public String getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(String marketInfo) {
        this.marketInfo = marketInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns null rather than the id field; call getId for the stored value.
     */
    @Override
    public String getID() {
        return null;
    }

    /**
     * Returns null, so this object produces no ContentValues for storage.
     */
    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
