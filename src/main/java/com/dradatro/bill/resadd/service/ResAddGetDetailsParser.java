/*
 * Reads the XML reply for one supplement work order into a BaseWsResponse: "status" and "message"
 * strings, a ResAddBillDetailInfoVO under "resAddBillDetailInfoVO" and a list of ResAddStepInfoVO
 * under "resAddStepInfoVOList". Each parseBodyStart call sees one start tag, matched without
 * regard to case, and either opens a container or reads a leaf's text into the object opened last.
 * The three fields carry that open object between calls. So RESADDBillData must come before its
 * leaf tags, BILLSTEPINFOS before each billInfo, and each billInfo before its step fields;
 * otherwise the field is null and the setter call throws NullPointerException.
 */
package com.dradatro.bill.resadd.service;

import com.dradatro.bill.resadd.vo.ResAddBillDetailInfoVO;
import com.dradatro.bill.resadd.vo.ResAddStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工单详情 的 返回结果解析
 */
public class ResAddGetDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Detail object created by the last RESADDBillData tag; every detail leaf tag writes into it.
     */
    private ResAddBillDetailInfoVO resAddBillDetailInfoVO; 
    /**
     * Step entry created by the last billInfo tag; StepName through procdesc write into it until
     * the next billInfo.
     */
    private ResAddStepInfoVO resAddStepInfoVO;
    /**
     * The list is put in the response map at BILLSTEPINFOS, and later billInfo entries are
     * appended to this same object, so the map sees them without being updated again.
     */
    private List<ResAddStepInfoVO> resAddStepInfoVOList;
    
    public ResAddGetDetailsParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(tagName)) { // 状态码
            response.getHashMap().put("status", xmlParser.nextText());

        } else if ("Message".equalsIgnoreCase(tagName)) { // 状态码描述信息
            response.getHashMap().put("message", xmlParser.nextText());
            
        } else if ("RESADDBillData".equalsIgnoreCase(tagName)) { // 工单详细信息
            resAddBillDetailInfoVO = new ResAddBillDetailInfoVO();//如果没有这句代码的话，会出现null
            // Stored before any field is filled, so the map holds the same object that the
            // following tags populate; a second RESADDBillData replaces both the field and the map
            // entry with an empty object.
            response.getHashMap().put("resAddBillDetailInfoVO", resAddBillDetailInfoVO);
            
        } else if ("MainSn".equalsIgnoreCase(tagName)) { 
            // Leaf tags call nextText, which reads the element text and leaves the parser on its
            // end tag; container tags do not call it, so their child tags still arrive as later
            // calls.
            resAddBillDetailInfoVO.setMainSn(xmlParser.nextText());
            
        } else if ("GisAddress".equalsIgnoreCase(tagName)) { 
            resAddBillDetailInfoVO.setGisAddress(xmlParser.nextText());
            
        } else if ("CableSubsFlag".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setCableSubsFlag(xmlParser.nextText());
            
        } else if ("Contactor".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setContactor(xmlParser.nextText());
            
        } else if ("ContactPhone".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setContactPhone(xmlParser.nextText());
            
        } else if ("CoverAddr".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setCoverAddr(xmlParser.nextText());
            
        } else if ("FacAddGisAddr".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setFacAddGisAddr(xmlParser.nextText());
            
        } else if ("GisCode".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setGisCode(xmlParser.nextText());
            
        } else if ("GridCode".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setGridCode(xmlParser.nextText());
            
        } else if ("LineBoxAddress".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setLineBoxAddress(xmlParser.nextText());
            
        } else if ("LineBoxCode".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setLineBoxCode(xmlParser.nextText());
            
        } else if ("PhotoElecFlag".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setPhotoElecFlag(xmlParser.nextText());
            
        } else if ("RepairPhone".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setRepairPhone(xmlParser.nextText());
            
        } else if ("TransBoxAddress".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setTransBoxAddress(xmlParser.nextText());
            
        } else if ("TransBoxCode".equalsIgnoreCase(tagName)) {
            resAddBillDetailInfoVO.setTransBoxCode(xmlParser.nextText());
            
        } else if ("UserAddress".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setUserAddress(xmlParser.nextText());
        } else if ("AddGisNum".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setAddGisNum(xmlParser.nextText());
        } else if ("FacAddGisNum".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setFacAddGisNum(xmlParser.nextText());
        } else if ("Price".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setPrice(xmlParser.nextText());
        } else if ("SovBusNum".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setSovBusNum(xmlParser.nextText());
        } else if ("TotalBusNum".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setTotalBusNum(xmlParser.nextText());
        } else if ("ADDTYPEFlAG".equalsIgnoreCase(tagName)){
            // Matching ignores case, so this odd-cased constant matches ADDTYPEFLAG in any casing.
            // The numeric code becomes its display label, e.g. "2" becomes 抢修增补; any other code,
            // including an empty one, leaves addTypeFlag unchanged.
            String addTypeFlag = xmlParser.nextText();
            if ("1".equals(addTypeFlag)) {
                resAddBillDetailInfoVO.setAddTypeFlag("零星增补");
            } else if ("2".equals(addTypeFlag)) {
                resAddBillDetailInfoVO.setAddTypeFlag("抢修增补");
            } else if ("3".equals(addTypeFlag)) {
                resAddBillDetailInfoVO.setAddTypeFlag("主干增补");
            }
        } else if ("LINENUMBER".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setLineNumber(xmlParser.nextText());
        } else if ("GDSWAPCODE".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setGdswapCode(xmlParser.nextText());
        } else if ("LINEBOXCODERE".equalsIgnoreCase(tagName)){
            resAddBillDetailInfoVO.setLineBoxCodere(xmlParser.nextText());
            
        } else if ("BILLSTEPINFOS".equalsIgnoreCase(tagName)){ // 信息集合
            resAddStepInfoVOList = new ArrayList<ResAddStepInfoVO>();
            // As with the detail object, a repeated BILLSTEPINFOS replaces the list and drops the
            // steps gathered before it.
            response.getHashMap().put("resAddStepInfoVOList", resAddStepInfoVOList);
        } else if ("billInfo".equalsIgnoreCase(tagName)){
            resAddStepInfoVO = new ResAddStepInfoVO();
            // Appended before its fields are read, so steps keep document order and a billInfo
            // with no child tags still yields an entry.
            resAddStepInfoVOList.add(resAddStepInfoVO);
        }  else if ("StepName".equalsIgnoreCase(tagName)) {
            resAddStepInfoVO.setStepName(xmlParser.nextText());
        } else if ("ProcTime".equalsIgnoreCase(tagName)) {
            resAddStepInfoVO.setProcTime(xmlParser.nextText());
        } else if ("ProcOperName".equalsIgnoreCase(tagName)){
            resAddStepInfoVO.setProcOperName(xmlParser.nextText());
        } else if ("procopertelPhone".equalsIgnoreCase(tagName)){
            resAddStepInfoVO.setProcopertelPhone(xmlParser.nextText());
        } else if ("repairPostName".equalsIgnoreCase(tagName)){
            resAddStepInfoVO.setRepairPostName(xmlParser.nextText());
        } else if ("procdesc".equalsIgnoreCase(tagName)){
            resAddStepInfoVO.setProcdesc(xmlParser.nextText());
        
        } 
        
    }

}
