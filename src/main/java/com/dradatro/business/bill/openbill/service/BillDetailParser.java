/*
 * Builds an open-bill detail object from an XML web-service response, working one tag at a time:
 * parseBodyStart reacts to each start tag and parseBodyEnd to each end tag, and both share the
 * instance fields below. Container start tags create empty value objects, and leaf tags copy their
 * text into whichever object is current. The custInfo, newLineInfo/oldLineInfo and
 * newEponInfo/oldEponInfo blocks are read whole inside parseBodyStart by their own event loops,
 * which hand each child tag to a helper. End tags link the pieces together, and the service end
 * tag publishes the finished detail and the collected actions into the response's hash map.
 */
package com.dradatro.business.bill.openbill.service;

import android.text.TextUtils;

import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.CustInfoVO;
import com.dradatro.business.bill.openbill.vo.EponInfoVO;
import com.dradatro.business.bill.openbill.vo.LineInfoVO;
import com.dradatro.business.bill.openbill.vo.LineVO;
import com.dradatro.business.bill.openbill.vo.OpenActinInfoVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Results are not returned from a method; they are stored under two keys in the hash map of the
 * inherited response object that the constructor creates.
 */
public class BillDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The top-level result. It is created together with the parser, gets its status on a status
     * start tag, and gets its other parts when billInfo closes.
     */
    private OpenBillDetailVO billDetail = new OpenBillDetailVO();

    /**
     * The bill currently being filled. It stays null until a billInfo start tag, and every
     * bill-level leaf tag writes into whatever object this field holds at that moment.
     */
    private BillInfoVO billInfo = null;

    /**
     * Filled by the nested loop that runs on a custInfo start tag. It is read again at billInfo
     * close, where its broadband account may be copied onto the bill.
     */
    private CustInfoVO custInfo = null;

    /**
     * Created on a lineInfo start tag. When lineInfo closes, it receives the new and old line
     * objects and the new and old EPON objects.
     */
    private LineInfoVO lineInfo = null;

    /**
     * Filled through parseLineInfoStart while the newLineInfo block is read. It is attached to
     * lineInfo only when lineInfo closes.
     */
    private LineVO newLineInfo = null;

    /**
     * Same as newLineInfo, but built from the oldLineInfo block.
     */
    private LineVO oldLineInfo = null;

    /**
     * Filled through parseEponInfoStart from the newEponInfo block, and attached to lineInfo at
     * lineInfo close.
     */
    private EponInfoVO newEponInfo = null;

    /**
     * Same as newEponInfo, but built from the oldEponInfo block.
     */
    private EponInfoVO oldEponInfo = null;

    /**
     * Created on a task start tag. The task-level leaf tags such as taskId and dispatchTime write
     * into it.
     */
    private Task task = null;

    /**
     * Each completed action is appended here in document order when its end tag arrives. The list
     * is published under the key actionVOList.
     */
    private List<OpenActinInfoVO> actionVOList = new ArrayList<OpenActinInfoVO>();

    /**
     * The action being filled between an action start tag and its end tag. parseBodyEnd sets it
     * back to null once the action has been stored.
     */
    private OpenActinInfoVO actionVO = null;

    /**
     * Creates the response whose hash map parseBodyEnd writes into when the service element
     * closes.
     */
    public BillDetailParser() {
        super();
        response = new BaseWsResponse();
    }

    /**
     * Dispatches on the tag name, mostly with case-insensitive matching. The checks are split into
     * several independent if/else chains, but each name appears in only one branch, so each tag
     * triggers at most one action. Leaf branches call nextText, which reads the element's text and
     * leaves the parser on that element's end tag.
     */
    @Override
    public void parseBodyStart(String startTag, XmlPullParser parser) throws XmlPullParserException,
            IOException {

        // The status is stored on billDetail itself, not on billInfo, so it is kept even when no
        // billInfo element appears.
        if ("status".equalsIgnoreCase(startTag)) {
            billDetail.setStatus(parser.nextText());
        }
        else if ("billInfo".equalsIgnoreCase(startTag)) {
            // A new billInfo object replaces any earlier one. Every bill leaf branch below writes
            // into whatever object this field holds.
            billInfo = new BillInfoVO();
        }
        if ("billId".equalsIgnoreCase(startTag)) {
            billInfo.setBillId(parser.nextText());
        }
        else if ("billSn".equalsIgnoreCase(startTag)) {
            billInfo.setBillSn(parser.nextText());
        }
        if ("spsOrderId".equalsIgnoreCase(startTag)) {
            billInfo.setSpsOrderId(parser.nextText());
        }
        else if ("spsApplyDate".equalsIgnoreCase(startTag)) {
            billInfo.setSpsApplyDate(parser.nextText());
        }
        if ("specialtyId".equalsIgnoreCase(startTag)) {
            billInfo.setSpecialtyId(parser.nextText());
        }
        else if ("specialtyName".equalsIgnoreCase(startTag)) {
            billInfo.setSpecialtyName(parser.nextText());
        }
        if ("businessType".equalsIgnoreCase(startTag)) {
            billInfo.setBusinessType(parser.nextText());
        }
        else if ("businessTypeName".equalsIgnoreCase(startTag)) {
            billInfo.setBusinessTypeName(parser.nextText());
        }
        if ("workType".equalsIgnoreCase(startTag)) {
            billInfo.setWorkType(parser.nextText());
        }
        else if ("workTypeName".equalsIgnoreCase(startTag)) {
            billInfo.setWorkTypeName(parser.nextText());
        }
        if ("workAction".equalsIgnoreCase(startTag)) {
            billInfo.setWorkAction(parser.nextText());
        }
        else if ("workActionName".equalsIgnoreCase(startTag)) {
            billInfo.setWorkActionName(parser.nextText());
        }
        if ("createTime".equalsIgnoreCase(startTag)) {
            billInfo.setCreateTime(parser.nextText());
        }
        if ("receptAddr".equalsIgnoreCase(startTag)) {
            billInfo.setReceptAddr(parser.nextText());
        }
        else if ("billStatus".equalsIgnoreCase(startTag)) {
            billInfo.setBillStatus(parser.nextText());
        }
        if ("billStatusName".equalsIgnoreCase(startTag)) {
            billInfo.setBillStatusName(parser.nextText());
        }
        else if ("serviceNo".equalsIgnoreCase(startTag)) {
            billInfo.setServiceNo(parser.nextText());
        }
        if ("oldServiceNo".equalsIgnoreCase(startTag)) {
            billInfo.setOldServiceNo(parser.nextText());
        }
        else if ("billType".equalsIgnoreCase(startTag)) {
            billInfo.setBillType(parser.nextText());
        }
        if ("billTypeName".equalsIgnoreCase(startTag)) {
            billInfo.setBillTypeName(parser.nextText());
        }
        else if ("payType".equalsIgnoreCase(startTag)) {
            billInfo.setPayType(parser.nextText());
        }
        if ("payTypeName".equalsIgnoreCase(startTag)) {
            billInfo.setPayTypeName(parser.nextText());
        }
        else if ("billingType".equalsIgnoreCase(startTag)) {
            billInfo.setBillingType(parser.nextText());
        }
        if ("billingTypeName".equalsIgnoreCase(startTag)) {
            billInfo.setBillingTypeName(parser.nextText());
        }
        else if ("acessType".equalsIgnoreCase(startTag)) {
            billInfo.setAcessType(parser.nextText());
        }
        if ("acessTypeName".equalsIgnoreCase(startTag)) {
            billInfo.setAcessTypeName(parser.nextText());
        }
        else if ("bookStartTime".equalsIgnoreCase(startTag)) {
            billInfo.setBookStartTime(parser.nextText());
        }
        if ("bookEndTime".equalsIgnoreCase(startTag)) {
            billInfo.setBookEndTime(parser.nextText());
        }
        else if ("dealLineTime".equalsIgnoreCase(startTag)) {
            billInfo.setDealLineTime(parser.nextText());
        }
        if ("billLimit".equalsIgnoreCase(startTag)) {
            billInfo.setBillLimit(parser.nextText());
        }
        else if ("spsApplyId".equalsIgnoreCase(startTag)) {
            billInfo.setSpsApplyId(parser.nextText());
        }
        if ("spsBillSn".equalsIgnoreCase(startTag)) {
            billInfo.setSpsBillSn(parser.nextText());
        }
        else if ("bureauName".equalsIgnoreCase(startTag)) {
            billInfo.setBureauName(parser.nextText());
        }
        if ("nativeNetId".equalsIgnoreCase(startTag)) {
            billInfo.setNativeNetId(parser.nextText());
        }
        else if ("isTriggerOdmName".equalsIgnoreCase(startTag)) {
            billInfo.setIsTriggerOdmName(parser.nextText());
        }
        else if ("brandNum".equals(startTag)) {
            billInfo.setBrandNum(parser.nextText());
        }
        else if ("selfManagementFlag".equals(startTag)) {
            billInfo.setSelfManagementFlag(parser.nextText());
        }
        else if ("deviceCode".equals(startTag)) {
            billInfo.setDeviceCode(parser.nextText());
        }
        else if ("portRate".equals(startTag)) {
            billInfo.setPortRate(parser.nextText());
        }
        else if ("groupId".equalsIgnoreCase(startTag)) {
            billInfo.setGroupId(parser.nextText());
        }
        else if ("accessMode".equalsIgnoreCase(startTag)) {
            billInfo.setAccessMode(parser.nextText());
        }
        else if ("userRemark".equalsIgnoreCase(startTag)) {
            billInfo.setUserRemark(parser.nextText());
        }
        else if ("netRate".equalsIgnoreCase(startTag)) {
            billInfo.setNetRate(parser.nextText());
        }
        else if ("cn2".equalsIgnoreCase(startTag)) {
            billInfo.setCn2(parser.nextText());
        }
        else if ("resourceInfo".equalsIgnoreCase(startTag)) {
            billInfo.setResourceInfo(parser.nextText());
        }
        else if ("supportBillId".equalsIgnoreCase(startTag)) {
            billInfo.setSupportBillId(parser.nextText());
        }
        else if ("custInfo".equalsIgnoreCase(startTag)) {
            // The whole custInfo block is read here rather than tag by tag through the caller. Its
            // children therefore go to parseCustInfoStart and never reach the bill-level checks
            // below.
            custInfo = new CustInfoVO();
            // Starts from the first event after the custInfo start tag. Only START_TAG events are
            // handled; text and other events are stepped over.
            int eventType = parser.next();
            // The loop stops on the custInfo end tag, compared with equals, and leaves the parser
            // positioned on that tag.
            while (!(eventType == XmlPullParser.END_TAG && "custInfo".equals(parser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parseCustInfoStart(parser.getName(), parser, custInfo);
					break;
				}
				eventType = parser.next();
			}
        }
        // lineInfo only creates the container here. Its line and EPON parts come from separate
        // blocks and are linked to it when lineInfo closes.
        if ("lineInfo".equalsIgnoreCase(startTag)) {
            lineInfo = new LineInfoVO();
        }
        else if ("lineMsg".equalsIgnoreCase(startTag)) {
            billInfo.setLineMsg(parser.nextText());
        }
        if ("phyNbr".equalsIgnoreCase(startTag)) {
            billInfo.setPhyNbr(parser.nextText());
        }
        else if ("oldPhyNbr".equalsIgnoreCase(startTag)) {
            billInfo.setOldPhyNbr(parser.nextText());
        }
        else if ("subService".equalsIgnoreCase(startTag)) {
            billInfo.setSubService(parser.nextText());
        }
        // Reads the newLineInfo block with the same loop pattern used for custInfo. Each child
        // start tag is passed to parseLineInfoStart with newLineInfo as the target.
        if ("newLineInfo".equalsIgnoreCase(startTag))
        {
            newLineInfo = new LineVO();
            int eventType = parser.next();
            while (!(eventType == XmlPullParser.END_TAG && "newLineInfo".equals(parser.getName())))
            {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parseLineInfoStart(parser.getName(), parser, newLineInfo);
					break;
				}
				eventType = parser.next();
			}
        }else if ("oldLineInfo".equalsIgnoreCase(startTag)) {
            // Uses the same helper as the newLineInfo block, so old and new line data share one
            // set of tag rules and one "$" prefixing scheme.
            oldLineInfo = new LineVO();
            int eventType = parser.next();
            while (!(eventType == XmlPullParser.END_TAG && "oldLineInfo".equals(parser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parseLineInfoStart(parser.getName(), parser, oldLineInfo);
					break;
				}
				eventType = parser.next();
			}
        }
        
        // Reads the newEponInfo block until its end tag. The children are copied by
        // parseEponInfoStart into a fresh EponInfoVO.
        if ("newEponInfo".equalsIgnoreCase(startTag)) {
        	newEponInfo = new EponInfoVO();
            int eventType = parser.next();
            while (!(eventType == XmlPullParser.END_TAG && "newEponInfo".equals(parser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parseEponInfoStart(parser.getName(), parser, newEponInfo);
					break;
				}
				eventType = parser.next();
			}
        }else if ("oldEponInfo".equalsIgnoreCase(startTag)) {
        	// Builds the old EPON object the same way, using the same helper.
        	oldEponInfo = new EponInfoVO();
            int eventType = parser.next();
            while (!(eventType == XmlPullParser.END_TAG && "oldEponInfo".equals(parser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parseEponInfoStart(parser.getName(), parser, oldEponInfo);
					break;
				}
				eventType = parser.next();
			}
        }
        if ("task".equalsIgnoreCase(startTag)) {
            // A new task object replaces any earlier one. The task leaf tags below write into
            // whatever object this field holds.
            task = new Task();
        }
        else if ("taskId".equalsIgnoreCase(startTag)) {
            task.setTaskId(parser.nextText());
        }
        if ("taskSn".equalsIgnoreCase(startTag)) {
            task.setTaskSn(parser.nextText());
        }
        else if ("taskStatus".equalsIgnoreCase(startTag)) {
            task.setTaskStatus(parser.nextText());
        }
        if ("taskStatusName".equalsIgnoreCase(startTag)) {
            task.setTaskStatusName(parser.nextText());
        }
        else if ("subTaskStatus".equalsIgnoreCase(startTag)) {
            task.setSubTaskStatus(parser.nextText());
        }
        if ("subTaskStatusName".equalsIgnoreCase(startTag)) {
            task.setSubTaskStatusName(parser.nextText());
        }
        else if ("dispatchTime".equalsIgnoreCase(startTag)) {
            task.setDispatchTime(parser.nextText());
        }
        else if ("dealObjectGroup".equalsIgnoreCase(startTag)) {
            task.setDealObjectGroup(parser.nextText());
        }
        else if ("dealObjectId".equalsIgnoreCase(startTag)) {
            task.setDealObjectId(parser.nextText());
        }
        else if ("action".equalsIgnoreCase(startTag)) {
            // Starts a new action. The action leaf tags below match by name alone, wherever they
            // appear, and write into this object until the action end tag clears it.
            actionVO = new OpenActinInfoVO();
        }
        else if ("actionType".equalsIgnoreCase(startTag)) {
            actionVO.setActionType(parser.nextText());
        }
        else if ("operateEndtime".equalsIgnoreCase(startTag)) {
            actionVO.setOperateEndtime(parser.nextText());
        }
        else if ("operator".equalsIgnoreCase(startTag)) {
            // Only the first operator text within an action is stored. If an operator is already
            // set, or no action is open, nextText is not called, so this method leaves that
            // element's text unread.
            if (actionVO != null) {
                if (actionVO.getOperator() == null) {
                    actionVO.setOperator(parser.nextText());
                }
            }
        }
        else if ("operatorGroup".equalsIgnoreCase(startTag)) {
            actionVO.setOperatorGroup(parser.nextText());
        }
        else if ("remark".equalsIgnoreCase(startTag)) {
            actionVO.setRemark(parser.nextText());
        }
    }

    /**
     * Links the objects built by parseBodyStart when their end tags arrive, and finally publishes
     * the results when service closes.
     */
    @Override
    public void parseBodyEnd(String endTag, XmlPullParser parser) throws XmlPullParserException,
            IOException {
        if ("action".equalsIgnoreCase(endTag)) {
            // The action is appended first and the field cleared afterwards. The list keeps the
            // completed object, and the tags that follow do not write into it.
            actionVOList.add(actionVO);
            actionVO = null;
        }
        else if ("billInfo".equalsIgnoreCase(endTag)) {
            // Joins the work type name and the action name. For example, "Install" and "New" give
            // "Install/New". If either value is null, Java string concatenation writes it as
            // "null", giving for example "null/New".
            billInfo.setWorkActionName(billInfo.getWorkTypeName() + "/" + billInfo.getWorkActionName());
            // The customer's broadband account is copied onto the bill only when it is neither
            // null nor empty. In that case the bill keeps any value it already had.
            if (custInfo.getBandAccount() != null && !"".equals(custInfo.getBandAccount())) {
                billInfo.setBandAccount(custInfo.getBandAccount());
            }
            
            // These are object references taken at this moment. Fields filled later on the same
            // objects still show up, but a lineInfo or task that is first created after billInfo
            // closes is not linked here.
            billDetail.setBillInfo(billInfo);
            billDetail.setCustInfo(custInfo);
            billDetail.setLineInfo(lineInfo);
            billDetail.setTask(task);
        }
        else if ("lineInfo".equalsIgnoreCase(endTag)) {
            // Links the four parts to the container. Any part whose block was absent stays as the
            // field holds it, which is null for a fresh parser.
            lineInfo.setNewLineInfo(newLineInfo);
            lineInfo.setOldLineInfo(oldLineInfo);
            lineInfo.setNewEponInfoVO(newEponInfo);
            lineInfo.setOldEponInfoVO(oldEponInfo);
        }
        // This is a separate if because service is not one of the names above. Both results go
        // into the map under fixed keys that the caller of this parser reads.
        if ("service".equalsIgnoreCase(endTag)) {
            response.getHashMap().put("openBillInfo", billDetail);
            response.getHashMap().put("actionVOList", actionVOList);
        }
    }
    
    /**
     * Fills a given action from one child start tag, using the same tag names as the action branch
     * in parseBodyStart. Here an empty operator counts as unset, because TextUtils.isEmpty is true
     * for null and for a zero-length string.
     */
    private void parseActionStart(String startTag, XmlPullParser parser, OpenActinInfoVO oba) throws XmlPullParserException, IOException {
        if ("actionType".equalsIgnoreCase(startTag)) {
            oba.setActionType(parser.nextText());
        }
        else if ("operateEndtime".equalsIgnoreCase(startTag)) {
            oba.setOperateEndtime(parser.nextText());
        }
        else if ("operator".equalsIgnoreCase(startTag)) {
            // For example, if the first operator text was "" and a later one is "Li", the value
            // becomes "Li". In parseBodyStart, only null counts as unset.
            if (TextUtils.isEmpty(oba.getOperator())) {
                oba.setOperator(parser.nextText());
            }
        }
        else if ("operatorGroup".equalsIgnoreCase(startTag)) {
            oba.setOperatorGroup(parser.nextText());
        }
        else if ("remark".equalsIgnoreCase(startTag)) {
            oba.setRemark(parser.nextText());
        }
    }
    
    /**
     * Handles one child start tag of the custInfo block per call, and writes the element's text to
     * the matching field of the given object. Names that match nothing are ignored, and the parser
     * is not advanced.
     */
    private void parseCustInfoStart(String startTag, XmlPullParser parser, CustInfoVO custInfo) throws XmlPullParserException, IOException {
        if ("subName".equalsIgnoreCase(startTag)) {
            custInfo.setSubName(parser.nextText());
        }
        else if ("relPhone".equalsIgnoreCase(startTag)) {
            custInfo.setRelPhone(parser.nextText());
        }
        if ("linkMan".equalsIgnoreCase(startTag)) {
            custInfo.setLinkMan(parser.nextText());
        }
        else if ("linkPhone".equalsIgnoreCase(startTag)) {
            custInfo.setLinkPhone(parser.nextText());
        }
        if ("instAddr".equalsIgnoreCase(startTag)) {
            custInfo.setInstAddr(parser.nextText());
        }
        else if ("oldInstAddr".equalsIgnoreCase(startTag)) {
            custInfo.setOldInstAddr(parser.nextText());
        }
        if ("presentDevice".equalsIgnoreCase(startTag)) {
            custInfo.setPresentDevice(parser.nextText());
        }
        else if ("presentDeviceNum".equalsIgnoreCase(startTag)) {
            custInfo.setPresentDeviceNum(parser.nextText());
        }
        else if ("recycleDevice".equalsIgnoreCase(startTag)) {
            custInfo.setRecycleDevice(parser.nextText());
        }
        else if ("recycleDeviceNum".equalsIgnoreCase(startTag)) {
            custInfo.setRecycleDeviceNum(parser.nextText());
        }
        if ("vipFlag".equalsIgnoreCase(startTag)) {
            custInfo.setVipFlag(parser.nextText());
        }
        else if ("bandAccount".equalsIgnoreCase(startTag)) {
            // This value is copied onto billInfo at billInfo close when it is not empty.
            custInfo.setBandAccount(parser.nextText());
        }
        if ("bandAccPwd".equalsIgnoreCase(startTag)) {
            custInfo.setBandAccPwd(parser.nextText());
        }
        else if ("oldBandAccount".equalsIgnoreCase(startTag)) {
            custInfo.setOldBandAccount(parser.nextText());
        }
        if ("certType".equalsIgnoreCase(startTag)) {
            custInfo.setCertType(parser.nextText());
        }
        else if ("certTypeName".equalsIgnoreCase(startTag)) {
            custInfo.setCertTypeName(parser.nextText());
        }
        if ("idCardNo".equalsIgnoreCase(startTag)) {
            custInfo.setIdCardNo(parser.nextText());
        }
        else if ("handleMan".equalsIgnoreCase(startTag)) {
            custInfo.setHandleMan(parser.nextText());
        }
        if ("handleManId".equalsIgnoreCase(startTag)) {
            custInfo.setHandleManId(parser.nextText());
        }
        else if ("servLevel".equalsIgnoreCase(startTag)) {
            custInfo.setServLevel(parser.nextText());
        }
        if ("servLevelName".equalsIgnoreCase(startTag)) {
            custInfo.setServLevelName(parser.nextText());
        }
        else if ("subType".equalsIgnoreCase(startTag)) {
            custInfo.setSubType(parser.nextText());
        }
        if ("subTypeName".equalsIgnoreCase(startTag)) {
            custInfo.setSubTypeName(parser.nextText());
        }
        else if ("custManager".equalsIgnoreCase(startTag)) {
            custInfo.setCustManager(parser.nextText());
        }
        if ("custManagerPhn".equalsIgnoreCase(startTag)) {
            custInfo.setCustManagerPhn(parser.nextText());
        }
        else if ("idnNumber".equalsIgnoreCase(startTag)) {
            custInfo.setIdnNumber(parser.nextText());
        }
        if ("oldIdnNumber".equalsIgnoreCase(startTag)) {
            custInfo.setOldIdnNumber(parser.nextText());
        }
        else if ("fixMan".equalsIgnoreCase(startTag)) {
            custInfo.setFixMan(parser.nextText());
        }
        if ("brandId".equalsIgnoreCase(startTag)) {
            custInfo.setBrandId(parser.nextText());
        }
        else if ("brandIdName".equalsIgnoreCase(startTag)) {
            custInfo.setBrandIdName(parser.nextText());
        }
        if ("custBrandId".equalsIgnoreCase(startTag)) {
            custInfo.setCustBrandId(parser.nextText());
        }
        else if ("custBrandIdName".equalsIgnoreCase(startTag)) {
            custInfo.setCustBrandIdName(parser.nextText());
        }
        if ("custGroup".equalsIgnoreCase(startTag)) {
            custInfo.setCustGroup(parser.nextText());
        }
        else if ("custGroupName".equalsIgnoreCase(startTag)) {
            custInfo.setCustGroupName(parser.nextText());
        }
        if ("custLevel".equalsIgnoreCase(startTag)) {
            custInfo.setCustLevel(parser.nextText());
        }
        else if ("custLevelName".equalsIgnoreCase(startTag)) {
            custInfo.setCustLevelName(parser.nextText());
        }
        if ("subClassXL".equalsIgnoreCase(startTag)) {
            custInfo.setSubClassXL(parser.nextText());
        }
        else if ("subClassXLName".equalsIgnoreCase(startTag)) {
            custInfo.setSubClassXLName(parser.nextText());
        }
        if ("subClassDL".equalsIgnoreCase(startTag)) {
            custInfo.setSubClassDL(parser.nextText());
        }
        else if ("subClassDLName".equalsIgnoreCase(startTag)) {
            custInfo.setSubClassDLName(parser.nextText());
        }
		else if ("cameraSrc".equalsIgnoreCase(startTag)) {
			custInfo.setCameraSrc(parser.nextText());
		}else if ("phoneNum".equalsIgnoreCase(startTag)) {
			custInfo.setPhoneNum(parser.nextText());
		}
    }
    
    /**
     * Handles one child start tag of a line block. Several values get a "$" prefix, and the rest
     * are stored exactly as read.
     */
    private void parseLineInfoStart(String startTag, XmlPullParser parser, LineVO lineInfo) throws XmlPullParserException, IOException {
        if ("bandMdfh".equalsIgnoreCase(startTag)) {
        	// bandMdfh and bandMdfv are prefixed only when they are non-empty. For example, "A01"
        	// becomes "$A01", while "" stays "".
        	String bandMdfh = parser.nextText();
        	if (bandMdfh != null && !bandMdfh.equals("")) {
        		lineInfo.setBandMdfh("$"+bandMdfh);
			}else {
				lineInfo.setBandMdfh("");
			}
        }
        else if ("bandMdfv".equalsIgnoreCase(startTag)) {
        	String bandMdfv = parser.nextText();
        	if (bandMdfv != null && !bandMdfv.equals("")) {
        		lineInfo.setBandMdfv("$"+bandMdfv);
			}else {
				lineInfo.setBandMdfv("");
			}
        }
        if ("bandMdfInerv".equalsIgnoreCase(startTag)) {
        	lineInfo.setBandMdfInerv(parser.nextText());
        }
        else if ("bandMdfOuterh".equalsIgnoreCase(startTag)) {
        	// bandMdfOuterh is prefixed without a check, so an empty element stores "$" and "B2"
        	// stores "$B2".
        	lineInfo.setBandMdfOuterh("$"+parser.nextText());
        }
        if ("dataDevice".equalsIgnoreCase(startTag)) {
        	lineInfo.setDataDevice(parser.nextText());
        }
        else if ("lanSwitchNbr".equalsIgnoreCase(startTag)) {
        	// lanSwitchNbr is also always prefixed, the same way as bandMdfOuterh.
        	lineInfo.setLanSwitchNbr("$"+parser.nextText());
        }
        if ("trunkName".equalsIgnoreCase(startTag)) {
        	lineInfo.setTrunkName(parser.nextText());
        }
        else if ("trunkNbr".equalsIgnoreCase(startTag)) {
        	lineInfo.setTrunkNbr(parser.nextText());
        }
        if ("cabinet".equalsIgnoreCase(startTag)) {
        	lineInfo.setCabinet(parser.nextText());
        }
        else if ("cabinetSeq".equalsIgnoreCase(startTag)) {
        	lineInfo.setCabinetSeq(parser.nextText());
        }
        if ("panel".equalsIgnoreCase(startTag)) {
        	lineInfo.setPanel(parser.nextText());
        }
        else if ("hubId".equalsIgnoreCase(startTag)) {
        	lineInfo.setHubId(parser.nextText());
        }
        if ("exchangeAddr".equalsIgnoreCase(startTag)) {
        	lineInfo.setExchangeAddr(parser.nextText());
        }
        else if ("floorSwitchNbr".equalsIgnoreCase(startTag)) {
        	lineInfo.setFloorSwitchNbr(parser.nextText());
        }
    }
    
    
    /**
     * Handles one child start tag of an EPON block and copies its text unchanged into the named
     * field. The same helper fills both the new and the old EPON objects.
     */
    private void parseEponInfoStart(String startTag, XmlPullParser parser, EponInfoVO eponInfo) throws XmlPullParserException, IOException {
        if ("onuDevice".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuDevice(parser.nextText());
        }
        else if ("onuMac".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuMac(parser.nextText());
        }
        if ("onuDevType".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuDevType(parser.nextText());
        }
        else if ("onuDevIp".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuDevIp(parser.nextText());
        }
        if ("onuDevManageAddr".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuDevManageAddr(parser.nextText());
        }
        else if ("onuDevAddr".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuDevAddr(parser.nextText());
        }
        if ("onuPort".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuPort(parser.nextText());
        }
        else if ("iadDevice".equalsIgnoreCase(startTag)) {
        	eponInfo.setIadDevice(parser.nextText());
        }
        if ("iadMac".equalsIgnoreCase(startTag)) {
        	eponInfo.setIadMac(parser.nextText());
        }
        else if ("iadDevType".equalsIgnoreCase(startTag)) {
        	eponInfo.setIadDevType(parser.nextText());
        }
        if ("iadDevIp".equalsIgnoreCase(startTag)) {
        	eponInfo.setIadDevIp(parser.nextText());
        }
        else if ("iadDevManageAddr".equalsIgnoreCase(startTag)) {
        	eponInfo.setIadDevManageAddr(parser.nextText());
        }
        if ("iadDevAddr".equalsIgnoreCase(startTag)) {
        	eponInfo.setIadDevAddr(parser.nextText());
        }
        else if ("oltDevice".equalsIgnoreCase(startTag)) {
        	eponInfo.setOltDevice(parser.nextText());
        }
        if ("oltDevType".equalsIgnoreCase(startTag)) {
        	eponInfo.setOltDevType(parser.nextText());
        }
        else if ("oltDevIp".equalsIgnoreCase(startTag)) {
        	eponInfo.setOltDevIp(parser.nextText());
        }
        if ("oltDevManageAddr".equalsIgnoreCase(startTag)) {
        	eponInfo.setOltDevManageAddr(parser.nextText());
        }
        else if ("oltDevAddr".equalsIgnoreCase(startTag)) {
        	eponInfo.setOltDevAddr(parser.nextText());
        }
        if ("oltVlanId".equalsIgnoreCase(startTag)) {
        	eponInfo.setOltVlanId(parser.nextText());
        }
        else if ("eid".equalsIgnoreCase(startTag)) {
        	eponInfo.setEid(parser.nextText());
        }
        if ("ssNode".equalsIgnoreCase(startTag)) {
        	eponInfo.setSsNode(parser.nextText());
        }
        else if ("odbCode".equalsIgnoreCase(startTag)) {
        	eponInfo.setOdbCode(parser.nextText());
        }
        if ("onuVlanId".equalsIgnoreCase(startTag)) {
        	eponInfo.setOnuVlanId(parser.nextText());
        }
        else if ("obdPort".equalsIgnoreCase(startTag)) {
        	eponInfo.setObdPort(parser.nextText());
        }
        if ("e8cSN".equalsIgnoreCase(startTag)) {
        	eponInfo.setE8cSN(parser.nextText());
        }
        else if ("fiberCode".equalsIgnoreCase(startTag)) {
        	eponInfo.setFiberCode(parser.nextText());
        }
        // fiberInfo is the last tag handled. Any other name leaves the object unchanged and does
        // not advance the parser.
        if ("fiberInfo".equalsIgnoreCase(startTag)) {
        	eponInfo.setFiberInfo(parser.nextText());
        }
    }
}
