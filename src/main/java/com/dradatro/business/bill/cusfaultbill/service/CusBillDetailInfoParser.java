/*
 * Turns a streamed XML web-service reply describing one fault bill into value objects and returns
 * them through the response's hash map. The base parser calls parseBodyStart for each opening tag
 * and parseBodyEnd for each closing tag. Start handlers create a holder object when its container
 * tag opens (saBill, saUserInfo, saLineInfo, saTask, action) and fill it from the text of later
 * child tags, so a container has to open before its children. End handlers link the holders,
 * collect finished actions, and on the closing service tag publish the status map, the action list
 * and the circuit list under three keys.
 */
package com.dradatro.business.bill.cusfaultbill.service;

import android.text.TextUtils;

import com.dradatro.business.bill.cusfaultbill.vo.CusActinInfoVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.cusfaultbill.vo.LineInfVO;
import com.dradatro.business.bill.cusfaultbill.vo.UserInfVO;
import com.dradatro.common.utils.HtmlRegexpUtils;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All parse state lives in instance fields, so an instance follows a single reply; the two lists
 * are created with the instance and only appended to.
 */
public class CusBillDetailInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Map for the circuit element being read inside circuit_list; a new one replaces it at each
	 * opening circuit tag.
	 */
	Map<String, String> circuit;
	/**
	 * Receives the status text and, when data_info closes, the assembled detail object; it is
	 * published as a whole under the key cusBillDetailInfoMap.
	 */
	Map<String, Object> cusBillDetailInfoMap = new HashMap<String, Object>();
	/**
	 * Created when saBill opens and given the four part objects when saBill closes.
	 */
	private CusBillDetailVO cusBillDetailVO = null;
	private CusBillVO cusBillVO = null;
	private UserInfVO userInfVO = null;
	private LineInfVO lineVO = null;
	private CusTaskVO cusTaskVO = null;
	/**
	 * One entry per closed action tag, in document order.
	 */
	private List<CusActinInfoVO> actionVOList = new ArrayList<CusActinInfoVO>();
	/**
	 * One tag-name-to-text map per circuit element, in document order.
	 */
	private List<Map<String, String>> circuitList = new ArrayList<Map<String, String>>();
	/**
	 * Action currently being filled; set back to null after its closing tag, so operator tags
	 * outside an action are skipped.
	 */
	private CusActinInfoVO actionVO = null;
	/**
	 * Last faultAddress text seen; used as the install address when the user info carries none.
	 */
	private String faultAddress = null;

	/**
	 * Supplies the response object that parseBodyEnd fills when the service tag closes.
	 */
	public CusBillDetailInfoParser() {
		super();
		this.response = new BaseWsResponse();
	}

	/**
	 * Dispatches on the tag name, ignoring case; for a leaf tag nextText returns its text and
	 * leaves the parser on that tag's closing tag. Any exception raised in a branch is caught and
	 * discarded, so that tag's value is not stored and parsing continues with the next tag.
	 */
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		try {
			// The status text goes straight into the shared map rather than into a value object.
			if ("status".equalsIgnoreCase(nodeName)) {
				cusBillDetailInfoMap.put("status", parser.nextText());
			} else if ("saBill".equalsIgnoreCase(nodeName)) {
				// Opening saBill starts the detail and bill holders; the user, line and task
				// holders are created by their own container tags.
				cusBillDetailVO = new CusBillDetailVO();
				cusBillVO = new CusBillVO();
			} else if ("billId".equalsIgnoreCase(nodeName)) {
				cusBillVO.setBillId(parser.nextText());
			} else if ("billSn".equalsIgnoreCase(nodeName)) {
				cusBillVO.setBillSn(parser.nextText());
			} else if ("dealCode".equalsIgnoreCase(nodeName)) {
				cusBillVO.setDealCode(parser.nextText());
			} else if ("customerName".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCustomerName(parser.nextText());
			} else if ("createInfo".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCreateInfo(parser.nextText());
			} else if ("createCause".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCreateCause(parser.nextText());
			} else if ("createCauseLabel".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCreateCauseLabel(parser.nextText());
			} else if ("callPhone".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCallPhone(parser.nextText());
			} else if ("InstallTime".equalsIgnoreCase(nodeName)) {
				cusBillVO.setInstallTime(parser.nextText());
			} else if ("userLinkPhone".equalsIgnoreCase(nodeName)) {
				cusBillVO.setUserLinkPhone(parser.nextText());
			} else if ("serviceLevel".equalsIgnoreCase(nodeName)) {
				cusBillVO.setServiceLevel(parser.nextText());
			} else if ("serviceLevelLabel".equalsIgnoreCase(nodeName)) {
				cusBillVO.setServiceLevelLabel(parser.nextText());
			} else if ("testResult".equalsIgnoreCase(nodeName)) {
				cusBillVO.setTestResult(parser.nextText());
			} else if ("billOvertimes".equalsIgnoreCase(nodeName)) {
				cusBillVO.setBillOvertimes(parser.nextText());
			} else if ("bookingBeginTime".equalsIgnoreCase(nodeName)) {
				cusBillVO.setBookingBeginTime(parser.nextText());
			} else if ("declareRemark".equalsIgnoreCase(nodeName)) {
				// Only the declare remark is run through HtmlRegexpUtils.filterHtml before it is
				// stored.
				cusBillVO.setDeclareRemark(HtmlRegexpUtils.filterHtml(parser.nextText()));
			} else if ("specialtyId".equalsIgnoreCase(nodeName)) {
				cusBillVO.setSpecialtyId(parser.nextText());
			} else if ("specialtyIdLabel".equalsIgnoreCase(nodeName)) {
				cusBillVO.setSpecialtyIdLabel(parser.nextText());
			} else if ("createTime".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCreateTime(parser.nextText());
			} else if ("billDeallineTime".equalsIgnoreCase(nodeName)) {
				cusBillVO.setBillDeallineTime(parser.nextText());
			} else if ("billLimit".equalsIgnoreCase(nodeName)) {
				cusBillVO.setBillLimit(parser.nextText());
			} else if ("netAccount".equalsIgnoreCase(nodeName)) {
				cusBillVO.setNetAccount(parser.nextText());
			} else if ("cn2".equalsIgnoreCase(nodeName)) {
				cusBillVO.setCn2(parser.nextText());
			} else if ("isDepositE8b".equalsIgnoreCase(nodeName)) {
				cusBillVO.setIsDepositE8b(parser.nextText());
			} else if ("extInfo".equalsIgnoreCase(nodeName)) {
				cusBillVO.setExtInfo(parser.nextText());
			} else if ("isNewInstall".equalsIgnoreCase(nodeName)) {
				cusBillVO.setIsNewInstall(parser.nextText());
			} else if ("userType".equalsIgnoreCase(nodeName)) {
				// Six known codes are replaced by fixed display labels; any other value, an empty
				// one included, is stored as received, e.g. 10001 becomes its label while 99 stays
				// 99.
				String val = parser.nextText();
				if("13".equals(val)) {
					cusBillVO.setUserType("局用客户");
				}else if("10005".equals(val)) {
					cusBillVO.setUserType("公话客户");
				}else if("10001".equals(val)) {
					cusBillVO.setUserType("大客户");
				}else if("10003".equals(val)) {
					cusBillVO.setUserType("公众客户");
				}else if("10002".equals(val)) {
					cusBillVO.setUserType("商业客户");
				}else if("10004".equals(val)) {
					cusBillVO.setUserType("流动客户");
				}else {
					cusBillVO.setUserType(val);
				}
			} else if ("supportBillId".equalsIgnoreCase(nodeName)) {
				cusBillVO.setSupportBillId(parser.nextText());
			} else if ("saUserInfo".equalsIgnoreCase(nodeName)) {
				// Opening saUserInfo creates the holder that the following user tags fill.
				userInfVO = new UserInfVO();
			} else if ("physicsCode".equalsIgnoreCase(nodeName)) {
				userInfVO.setPhysicsCode(parser.nextText());
			} else if ("relateCode".equalsIgnoreCase(nodeName)) {
				userInfVO.setRelateCode(parser.nextText());
			} else if ("identifyDn".equalsIgnoreCase(nodeName)) {
				userInfVO.setIdentifyDn(parser.nextText());
			} else if ("contactAddr".equalsIgnoreCase(nodeName)) {
				userInfVO.setContactAddr(parser.nextText());
			} else if ("installAddr".equalsIgnoreCase(nodeName)) {
				userInfVO.setInstallAddr(parser.nextText());
			} else if ("lineType".equalsIgnoreCase(nodeName)) {
				userInfVO.setLineType(parser.nextText());
			} else if ("imsFlag".equalsIgnoreCase(nodeName)) {
				userInfVO.setImsFlag(parser.nextText());
			} else if ("saLineInfo".equalsIgnoreCase(nodeName)) {
				// Opening saLineInfo creates the holder that the following line tags fill.
				lineVO = new LineInfVO();
			} else if ("equipment".equalsIgnoreCase(nodeName)) {
				lineVO.setEquipment(parser.nextText());
			} else if ("termType".equalsIgnoreCase(nodeName)) {
				lineVO.setTermType(parser.nextText());
			} else if ("pcable".equalsIgnoreCase(nodeName)) {
				lineVO.setPcable(parser.nextText());
			} else if ("cabinet".equalsIgnoreCase(nodeName)) {
				lineVO.setCabinet(parser.nextText());
			} else if ("panel".equalsIgnoreCase(nodeName)) {
				lineVO.setPanel(parser.nextText());
			} else if ("termCheck".equalsIgnoreCase(nodeName)) {
				lineVO.setTermCheck(parser.nextText());
			} else if ("equipmentType".equalsIgnoreCase(nodeName)) {
				lineVO.setEquipmentType(parser.nextText());
			} else if ("scable1".equalsIgnoreCase(nodeName)) {
				lineVO.setScable1(parser.nextText());
			} else if ("scable2".equalsIgnoreCase(nodeName)) {
				lineVO.setScable2(parser.nextText());
			} else if ("mdfh".equalsIgnoreCase(nodeName)) {
				lineVO.setMdfh(parser.nextText());
			} else if ("mdfv".equalsIgnoreCase(nodeName)) {
				lineVO.setMdfv(parser.nextText());
			} else if ("oltName".equalsIgnoreCase(nodeName)) {
				lineVO.setOltName(parser.nextText());
			} else if ("oltDevCode".equalsIgnoreCase(nodeName)) {
				lineVO.setOltDevCode(parser.nextText());
			} else if ("oltAddr".equalsIgnoreCase(nodeName)) {
				lineVO.setOltAddr(parser.nextText());
			} else if ("oltDevCd".equalsIgnoreCase(nodeName)) {
				lineVO.setOltDevCd(parser.nextText());
			} else if ("oltPonCode".equalsIgnoreCase(nodeName)) {
				lineVO.setOltPonCode(parser.nextText());
			} else if ("oltIp".equalsIgnoreCase(nodeName)) {
				lineVO.setOltIp(parser.nextText());
			} else if ("onuName".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuName(parser.nextText());
			} else if ("onuModel".equalsIgnoreCase(nodeName)) {
				// Several line tags land in differently named fields: onuModel goes to OnuDevCd,
				// onuCode to OnuDevCode, onuPortCode to OnuEid and onuPortSpec to OnuDevPortCode.
				lineVO.setOnuDevCd(parser.nextText());
			} else if ("onuAddr".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuAddr(parser.nextText());
			} else if ("onuCode".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuDevCode(parser.nextText());
			} else if ("onuMac".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuMac(parser.nextText());
			} else if ("onuIp".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuIp(parser.nextText());
			} else if ("onuSs".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuSs(parser.nextText());
			} else if ("onuPortCode".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuEid(parser.nextText());
			} else if ("accessType".equalsIgnoreCase(nodeName)) {
				lineVO.setAccessType(parser.nextText());
			} else if ("onuPortSpeed".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuPortSpeed(parser.nextText());
			} else if ("onuPortSpec".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuDevPortCode(parser.nextText());
			} else if ("onuLanb".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuLanb(parser.nextText());
			} else if ("onuSN".equalsIgnoreCase(nodeName)) {
				lineVO.setOnuSN(parser.nextText());
			} else if ("userSide_ODB_addr".equalsIgnoreCase(nodeName)) {
				lineVO.setUserSide_ODB_addr(parser.nextText());
			} else if ("userSide_ODB_code".equalsIgnoreCase(nodeName)) {
				lineVO.setUserSide_ODB_code(parser.nextText());
			} else if ("userSide_ODB_down_port_code".equalsIgnoreCase(nodeName)) {
				lineVO.setuserSide_ODB_down_port_code(parser.nextText());
			} else if ("E8C_SN".equalsIgnoreCase(nodeName)) {
				lineVO.setE8C_SN(parser.nextText());
			} else if ("E8C_VOIP".equalsIgnoreCase(nodeName)) {
				lineVO.setE8C_VOIP(parser.nextText());
			} else if ("zG_DL_XX".equalsIgnoreCase(nodeName)) {
				// zG_DL_XX is stored as the trunk number.
				lineVO.setTrunkNbr(parser.nextText());
			} else if ("JJX_DEVICE_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setJjx_device_side_port(parser.nextText());
			} else if ("JJX_USER_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setjJX_USER_SIDE_PORT(parser.nextText());
			} else if ("PX_DL".equalsIgnoreCase(nodeName)) {
				lineVO.setpX_DL(parser.nextText());
			} else if ("PX_DL_XX".equalsIgnoreCase(nodeName)) {
				lineVO.setpX_DL_XX(parser.nextText());
			} else if ("FJJX_DEVICE_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setfJJX_DEVICE_SIDE_PORT(parser.nextText());
			} else if ("FJJX_USER_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setfJJX_USER_SIDE_PORT(parser.nextText());
			} else if ("FJJX_DL".equalsIgnoreCase(nodeName)) {
				lineVO.setfJJX_DL(parser.nextText());
			} else if ("FJJX_DL_XX".equalsIgnoreCase(nodeName)) {
				lineVO.setfJJX_DL_XX(parser.nextText());
			} else if ("FXH_DEVICE_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setfXH_DEVICE_SIDE_PORT(parser.nextText());
			} else if ("e8c_card_no".equalsIgnoreCase(nodeName)) {
				lineVO.setE8c_card_no(parser.nextText());
			} else if ("e8c_card_sn".equalsIgnoreCase(nodeName)) {
				lineVO.setE8c_card_sn(parser.nextText());
			} else if ("voice_port".equalsIgnoreCase(nodeName)) {
				lineVO.setVoice_port(parser.nextText());
			} else if ("voip_account".equalsIgnoreCase(nodeName)) {
				lineVO.setVoip_account(parser.nextText());
			} else if ("voip_password".equalsIgnoreCase(nodeName)) {
				lineVO.setVoip_password(parser.nextText());
			} else if ("ims_flag".equalsIgnoreCase(nodeName)) {
				lineVO.setIms_flag(parser.nextText());
			} else if ("pri_proxy_server".equalsIgnoreCase(nodeName)) {
				lineVO.setPri_proxy_server(parser.nextText());
			} else if ("pri_proxy_server_port".equalsIgnoreCase(nodeName)) {
				lineVO.setPri_proxy_server_port(parser.nextText());
			} else if ("sec_proxy_server".equalsIgnoreCase(nodeName)) {
				lineVO.setSec_proxy_server(parser.nextText());
			} else if ("sec_proxy_server_port".equalsIgnoreCase(nodeName)) {
				lineVO.setSec_proxy_server_port(parser.nextText());
			} else if ("PSTN_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setpSTN_SIDE_PORT(parser.nextText());
			} else if ("ADSL_SIDE_PORT".equalsIgnoreCase(nodeName)) {
				lineVO.setaDSL_SIDE_PORT(parser.nextText());
			} else if ("isHD".equalsIgnoreCase(nodeName)) {
				lineVO.setIsHD(parser.nextText());
			} else if ("swtUnuseCap".equalsIgnoreCase(nodeName)) {
				lineVO.setSwtUnuseCap(parser.nextText());
			} else if ("swtCap".equalsIgnoreCase(nodeName)) {
				lineVO.setSwtCap(parser.nextText());
			} else if ("dslamCode".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamCode(parser.nextText());
			} else if ("dslamAddr".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamAddr(parser.nextText());
			} else if ("dslamModel".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamModel(parser.nextText());
			} else if ("dslamIP".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamIP(parser.nextText());
			} else if ("dslamPortCode".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamPortCode(parser.nextText());
			} else if ("dslamCap".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamCap(parser.nextText());
			} else if ("dslamUnuseCap".equalsIgnoreCase(nodeName)) {
				lineVO.setDslamUnuseCap(parser.nextText());
			} else if ("broadbandType".equalsIgnoreCase(nodeName)) {
				lineVO.setBroadbandType(parser.nextText());
			} else if ("ip_num".equalsIgnoreCase(nodeName)) {
				lineVO.setIp_num(parser.nextText());
			} else if ("ips".equalsIgnoreCase(nodeName)) {
				lineVO.setIps(parser.nextText());
			} else if ("circuit_speed".equalsIgnoreCase(nodeName)) {
				lineVO.setCircuit_speed(parser.nextText());
			} else if ("cir_fiber_cd".equalsIgnoreCase(nodeName)) {
				lineVO.setCir_fiber_cd(parser.nextText());
			} else if ("terminal_type_name".equalsIgnoreCase(nodeName)) {
				lineVO.setTerminal_type_name(parser.nextText());
			} else if ("saTask".equalsIgnoreCase(nodeName)) {
				// Opening saTask creates the holder that the following task tags fill.
				cusTaskVO = new CusTaskVO();
			} else if ("taskId".equalsIgnoreCase(nodeName)) {
				cusTaskVO.setTaskId(parser.nextText());
			} else if ("taskSn".equalsIgnoreCase(nodeName)) {
				cusTaskVO.setTaskSn(parser.nextText());
			} else if ("taskStatus".equalsIgnoreCase(nodeName)) {
				// An empty status is not stored, so a status already set on this task is kept;
				// e.g. an empty taskStatus element leaves the field unchanged.
				String value=parser.nextText();
				if (!"".equals(value)){
					cusTaskVO.setTaskStatus(value);
				}
			} else if ("taskStatusLabel".equalsIgnoreCase(nodeName)) {
				// Unlike the status itself, the label is stored even when empty.
				String value=parser.nextText();
				cusTaskVO.setTaskStatusLabel(value);
			} else if ("subTaskStatus".equalsIgnoreCase(nodeName)) {
				cusTaskVO.setSubTaskStatus(parser.nextText());
			} else if ("subTaskStatusLabel".equalsIgnoreCase(nodeName)) {
				cusTaskVO.setSubTaskStatusLabel(parser.nextText());
			} else if ("dealObjectGroup".equalsIgnoreCase(nodeName)) {
				cusTaskVO.setDealObjectGroup(parser.nextText());
			} else if ("dealObjectId".equalsIgnoreCase(nodeName)) {
				cusTaskVO.setDealObjectId(parser.nextText());
			} else if ("action".equalsIgnoreCase(nodeName)) {
				// Each opening action tag starts a new action; parseBodyEnd appends it to
				// actionVOList when the tag closes.
				actionVO = new CusActinInfoVO();
			}else if ("actionType".equalsIgnoreCase(nodeName)) {
				actionVO.setActionType(parser.nextText());
			} else if ("operateEndtime".equalsIgnoreCase(nodeName)) {
				actionVO.setOperateEndtime(parser.nextText());
			} else if ("operator".equalsIgnoreCase(nodeName)) {
				// Only the first operator inside an action is read; later operator tags in the
				// same action, and any outside an action, are left unread.
				if (actionVO!=null && TextUtils.isEmpty(actionVO.getOperator())) {
					actionVO.setOperator(parser.nextText());
				}
			} else if ("remark".equalsIgnoreCase(nodeName)) {
				actionVO.setRemark(parser.nextText());
			} else if ("dealInfo".equalsIgnoreCase(nodeName)) {
				actionVO.setDealInfo(parser.nextText());
			} else if ("dealUserId".equalsIgnoreCase(nodeName)) {
				actionVO.setDealUserId(parser.nextText());
			}else if ("operatorGroup".equalsIgnoreCase(nodeName)) {
				actionVO.setOperatorGroup(parser.nextText());
			}else if ("faultAddress".equalsIgnoreCase(nodeName)) {
				// Kept apart from userInfVO because it is only applied when saBill closes.
				faultAddress = parser.nextText();
				//故障地址
			}
			else if ("circuit_list".equalsIgnoreCase(nodeName)) {
				// Consumes the whole circuit_list subtree in this call and stops at its own
				// closing tag; the name checks in this loop are case-sensitive, unlike the
				// dispatch above.
				for (int eventtype = parser.next(); !(eventtype == XmlPullParser.END_TAG
						&& "circuit_list".equals(parser.getName()));eventtype = parser.next()) {
					// Each opening circuit tag starts a fresh map for the child tags that follow.
					if (eventtype == XmlPullParser.START_TAG && "circuit".equals(parser.getName())) {
						circuit = new HashMap<String, String>();
					} else if (eventtype == XmlPullParser.END_TAG && "circuit".equals(parser.getName())) {
						// The closing circuit tag appends the current map, so a circuit with no
						// children still adds an empty map.
						circuitList.add(circuit);
					} else {
						// Text and other non-tag events fall through the switch and are ignored.
						switch (eventtype) {
							case XmlPullParser.START_TAG:
								// Each child tag inside a circuit becomes a key holding its text,
								// so a repeated child name keeps the last text. nextText leaves
								// the parser on the child's closing tag, and the loop's next call
								// steps past it.
								circuit.put(parser.getName(),
										parser.nextText());
								break;
						}
					}
				}
				return;
			}
		}catch (Exception e) {}
	}

	/**
	 * Completes objects as their tags close; saBill must close before data_info and data_info
	 * before service, because each step reads what the earlier one stored.
	 */
	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("action".equalsIgnoreCase(nodeName)) {
			// Appends the finished action, then clears it so the next action starts empty.
			actionVOList.add(actionVO);
			actionVO = null;
		} else if ("saBill".equalsIgnoreCase(nodeName)) {
			// Falls back to the faultAddress text when the install address is null or empty; a
			// faultAddress tag is only used if it appeared before saBill closes.
			if(userInfVO.getInstallAddr() == null || userInfVO.getInstallAddr().equals("")){
				userInfVO.setInstallAddr(faultAddress);
			}
			// Links the four holders as they stand when saBill closes; a part whose container tag
			// never opened is passed as null.
			cusBillDetailVO.setCusBillVO(cusBillVO);
			cusBillDetailVO.setUserInfVO(userInfVO);
			cusBillDetailVO.setLineInfoVO(lineVO);
			cusBillDetailVO.setCusTaskVO(cusTaskVO);
		}else if ("data_info".equalsIgnoreCase(nodeName)) {
			// Stores the detail object built at the last saBill close into the shared map.
			cusBillDetailInfoMap.put("cusBillDetailVO", cusBillDetailVO);
		} else if ("service".equalsIgnoreCase(nodeName)) {
			// Publishes the status map, the actions and the circuits under three fixed keys, which
			// callers read from the response's hash map.
			response.getHashMap().put("cusBillDetailInfoMap",
					cusBillDetailInfoMap);
			response.getHashMap().put("actionVOList",
					actionVOList);
			response.getHashMap().put("circuitList",
					circuitList);
		}
	}
}
