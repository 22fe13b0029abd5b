/*
 * Fills a BaseWsResponse from the XML body of an open-bill detail response. Given an element name
 * and the pull parser positioned on it, one long case-insensitive else-if chain decides where the
 * element goes. Status and message text become map entries. OpBillData and OpServiceData each
 * create a value object and store it in the map, and BILLSTEPINFOS creates a step list. Every
 * other recognised element writes its text into the object most recently created for its group.
 * The current objects live in fields between calls, so container elements must arrive before their
 * children, and unrecognised names are ignored.
 */
package com.dradatro.bill.open.service;

import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.bill.open.vo.OpenStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 开通工单详情返回数据的解析器
 */
public class GetDetailsParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Target for the order fields from mainSn through netLevel; it is replaced at each OpBillData
     * element.
     */
    private BillDetailInfoVO billDetailInfoVO;
    /**
     * Target for the resource fields from fiberInfo through bottomequipPort; it is replaced at
     * each OpServiceData element.
     */
    private OpenServicesInfoVO openServicesInfoVO;
    /**
     * Step currently being filled; a new one is created and appended at each BILLSTEPINFO element.
     */
    private OpenStepInfoVO openStepInfoVO;
    /**
     * Steps in document order, stored in the map under "openStepInfoVOList" once BILLSTEPINFOS is
     * reached.
     */
    private List<OpenStepInfoVO> openStepInfoVOList;

    /**
     * Creates the response object that parseBodyStart fills and that the inherited response field
     * refers to.
     */
    public GetDetailsParser() {
        super();
        this.response = new BaseWsResponse();
    }

    /**
     * Reads values with nextText, which returns the text of a text-only element and leaves the
     * parser on its end tag. An element that holds child elements makes nextText throw
     * XmlPullParserException, so container names only create objects and never read text.
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Only the first matching branch runs, so the order of the chain decides which object an
        // element name is written to.
        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else

        if ("Message".equalsIgnoreCase(nodeName)) {
            // The comparison ignores case, so MESSAGE, Message and message all land under the
            // "message" key.
            response.getHashMap().put("message", xpp.nextText());
        } else if ("OpBillData".equalsIgnoreCase(nodeName)) {
            // The object goes into the map before its fields arrive. Later field elements change
            // this same instance, so nothing has to be stored again when parsing ends.
            billDetailInfoVO = new BillDetailInfoVO();
            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);

        } else if ("OpServiceData".equalsIgnoreCase(nodeName)) {
            // A response without OpServiceData leaves openServicesInfoVO null, so service field
            // elements must come after this element.
            openServicesInfoVO = new OpenServicesInfoVO();
            response.getHashMap().put("openServicesInfoVO", openServicesInfoVO);

        } else if ("mainSn".equalsIgnoreCase(nodeName)) {
            // Each branch from here to netLevel needs a preceding OpBillData element; on a fresh
            // parser billDetailInfoVO is null until then.
            billDetailInfoVO.setMainSn(xpp.nextText());
        } else if ("DispatchSn".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setDispatchSn(xpp.nextText());
        } else if ("processFlag".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProcessFlag(xpp.nextText());
        } else if ("clogCode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setClogCode(xpp.nextText());
        } else if ("specialty".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSpecialty(xpp.nextText());
        } else if ("subApplyNo".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyNo(xpp.nextText());
        } else if ("contactor".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setContactor(xpp.nextText());
        } else if ("contactphone".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setContactphone(xpp.nextText());
        } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
            // The minute unit is appended to the raw text: a limit of 30 is stored as "30分钟", and
            // an empty element gives just "分钟".
            billDetailInfoVO.setBilllimit(xpp.nextText() +"分钟");
        } else if ("EndTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setEndTime(xpp.nextText());
        } else if ("BookingDate".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBookingDate(xpp.nextText());
        } else if ("subClVipFlag".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubClVipFlag(xpp.nextText());
        } else if ("bandAccPwd".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBandAccPwd(xpp.nextText());
        } else if ("bandAccounts".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBandAccounts(xpp.nextText());
        } else if ("address".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAddress(xpp.nextText());
        } else if ("payInfo".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPayInfo(xpp.nextText());
        } else if ("orderId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOrderId(xpp.nextText());
        } else if ("subApplyNo".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyNo(xpp.nextText());
        } else if ("subApplyTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubApplyTime(xpp.nextText());
        } else if ("lineResource".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setLineResource(xpp.nextText());
        } else if ("bureauName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBureauName(xpp.nextText());
        } else if ("remark".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRemark(xpp.nextText());
        } else if ("phyTelephone".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPhyTelephone(xpp.nextText());
        } else if ("idCardNo".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIdCardNo(xpp.nextText());
        } else if ("bandConnType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBandConnType(xpp.nextText());
        } else if ("telAddBusiness".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTelAddBusiness(xpp.nextText());
        } else if ("identifyDn".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setIdentifyDn(xpp.nextText());
        } else if ("repairOper".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRepairOper(xpp.nextText());
        } else if ("repairPost".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRepairPost(xpp.nextText());
        } else if ("repairUnit".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRepairUnit(xpp.nextText());
        } else if ("receptTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setReceptTime(xpp.nextText());
        } else if ("bssOrderId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBssOrderId(xpp.nextText());
        } else if ("newBureauId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setNewBureauId(xpp.nextText());
        } else if ("assetIntegrationId".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAssetIntegrationId(xpp.nextText());
        } else if ("productCode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setProductCode(xpp.nextText());
        } else if ("CircuitLineType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setCircuitLineType(xpp.nextText());
        } else if ("ISSight".equalsIgnoreCase(nodeName)) {
            // The flag is turned into display text: "1" becomes "是" and "2" becomes "否". Any other
            // value, including empty text, leaves the field as it was, which is null on a new
            // object. The match is exact, so " 1" with a space matches neither.
            String isSightStr =xpp.nextText();
            if("1".equals(isSightStr)){
                billDetailInfoVO.setiSSight("是");
            }else if("2".equals(isSightStr)){
                billDetailInfoVO.setiSSight("否");
            }
        } else if ("bureauCode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBureauCode(xpp.nextText());
        } else if ("bureauName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBureauName(xpp.nextText());
        } else if ("regionCode".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRegionCode(xpp.nextText());
        } else if ("regionName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRegionName(xpp.nextText());
        } else if ("relationDesc".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRelationDesc(xpp.nextText());
        } else if ("teleType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTeleType(xpp.nextText());
        } else if ("oldTeleType".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setOldTeleType(xpp.nextText());
        } else if ("billRemark".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBillRemark(xpp.nextText());
        } else if ("businessAcceptor".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setBusinessAcceptor(xpp.nextText());
        } else if ("acceptStaffNbr".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAcceptStaffNbr(xpp.nextText());
        } else if ("acceptorPlace".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setAcceptorPlace(xpp.nextText());
        } else if ("payTypeName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setPayTypeName(xpp.nextText());
        } else if ("linkRate".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setLinkRate(xpp.nextText());
        } else if ("subName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setSubName(xpp.nextText());
        } else if ("remark02".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setRemark02(xpp.nextText());
        } else if ("netLevel".equalsIgnoreCase(nodeName)) {
            // The chain does not end here; the else carries on into the service group below, so
            // one call still runs at most one branch.
            billDetailInfoVO.setNetLevel(xpp.nextText());
        } else

        /****************  openService数据  ***********************************************/
        if ("fiberInfo".equalsIgnoreCase(nodeName)) {
            // Service fields are written only to the object created at the latest OpServiceData
            // element.
            openServicesInfoVO.setFiberInfo(xpp.nextText());
        } else if ("onuDevType".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setOnuDevType(xpp.nextText());
        } else if ("planeName".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setPlaneName(xpp.nextText());
        } else if ("terminalIn".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setTerminalIn(xpp.nextText());
        } else if ("terminalOut".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setTerminalOut(xpp.nextText());
        } else if ("cabinet".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setCabinet(xpp.nextText());
        } else if ("mdfH".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setMdfH(xpp.nextText());
        } else if ("oldMdfH".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setOldMdfH(xpp.nextText());
        } else if ("mdfV".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setMdfV(xpp.nextText());
        } else if ("scableP".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setScableP(xpp.nextText());
        } else if ("switchName".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setSwitchName(xpp.nextText());
        } else if ("lanPort".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setLanPort(xpp.nextText());
        } else if ("layFrameInfo".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setLayFrameInfo(xpp.nextText());
        } else if ("cabinetInfo".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setCabinetInfo(xpp.nextText());
        } else if ("panelInfo".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setPanelInfo(xpp.nextText());
        } else if ("adslMdfIn".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setAdslMdfIn(xpp.nextText());
        } else if ("adslMdfOut".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setAdslMdfOut(xpp.nextText());
        } else if ("scaleDataIn".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setScaleDataIn(xpp.nextText());
        } else if ("scaleDataOut".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setScaleDataOut(xpp.nextText());
        } else if ("logicPort".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setLogicPort(xpp.nextText());
        } else if ("applyRate".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setApplyRate(xpp.nextText());
        } else if ("bottomequipAddr".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setBottomequipAddr(xpp.nextText());
        } else if ("conMethod".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setConMethod(xpp.nextText());
        } else if ("bottomequipPort".equalsIgnoreCase(nodeName)) {
            openServicesInfoVO.setBottomequipPort(xpp.nextText());
        } else

        /****************  openStepInfo数据列表  ***********************************************/
        if ("BILLSTEPINFOS".equalsIgnoreCase(nodeName)) {
            // A second BILLSTEPINFOS would start a new empty list and replace the map entry, so
            // earlier steps would no longer be reachable from the response.
            openStepInfoVOList = new ArrayList<OpenStepInfoVO>();
            response.getHashMap().put("openStepInfoVOList", openStepInfoVOList);

        } else if ("BILLSTEPINFO".equalsIgnoreCase(nodeName)) {
            // The step is appended before its fields are parsed, so the list keeps document order
            // and the field elements that follow update this entry. It needs BILLSTEPINFOS first,
            // because the list is null before that.
            openStepInfoVO = new OpenStepInfoVO();
            openStepInfoVOList.add(openStepInfoVO);

        } else if ("ACTIONTYPENAME".equalsIgnoreCase(nodeName)) {
            // Step fields go to the step created most recently, so the fields of the second step
            // are only placed correctly once the second BILLSTEPINFO start tag has been seen.
            openStepInfoVO.setActiontypename(xpp.nextText());
        } else if ("OPERATETIME".equalsIgnoreCase(nodeName)) {
            openStepInfoVO.setOperatetime(xpp.nextText());
        } else if ("OPERATEUSERNAME".equalsIgnoreCase(nodeName)) {
            openStepInfoVO.setOperateusername(xpp.nextText());
        } else if ("CURRDEALUSERUNIT".equalsIgnoreCase(nodeName)) {
            openStepInfoVO.setCurrdealuserunit(xpp.nextText());
        }

    }

}
