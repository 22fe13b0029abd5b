/*
 * Turns the bill-detail XML response into objects through start-tag and end-tag callbacks. A start
 * tag either creates a new bill, target, item or action object, or fills the current one with the
 * element's text. The matching end tag then links the finished object into its parent list. All
 * progress lives in fields shared across callbacks, so tags must come in document order (an
 * opening tag before its child fields). When the "service" element closes, the status/bill map and
 * the action list are published into the response.
 */
package com.dradatro.business.bill.agplanbill.service;

import com.dradatro.business.bill.agplanbill.vo.AgPlanActionInfoVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillDetailVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillItemVO;
import com.dradatro.business.bill.agplanbill.vo.AgPlanBillTargetVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAgPlanBillDetailParser extends
		BaseWsResponseParser<BaseWsResponse> {

	// ------------------------------响应值临时实体变量-----------------------------//

	Map<String, Object> queryAgPlanBillDetailMap = new HashMap<String, Object>();
	/**
	 * The current objects being filled. Each setter branch below assumes its opening tag has
	 * already created the object.
	 */
	AgPlanBillDetailVO agPlanBillDetailVO = null;
	/**
	 * Created once and shared: every target in the response is collected here, and the bill
	 * receives this same list.
	 */
	ArrayList<AgPlanBillTargetVO> targetList = new ArrayList<AgPlanBillTargetVO>();
	AgPlanBillTargetVO agPlanBillTargetVO = null;
	/**
	 * Replaced with a new list at each itemList start tag.
	 */
	List<AgPlanBillItemVO> itemList = null;
	AgPlanBillItemVO agPlanBillItemVO = null;
	private AgPlanActionInfoVO actionVO = null;
	private List<AgPlanActionInfoVO> actionVOList = new ArrayList<AgPlanActionInfoVO>();


	// 构造函数
	public QueryAgPlanBillDetailParser() {
		// response comes from the base parser and receives the published results at the end of
		// "service".
		response = new BaseWsResponse();
	}

	public void parseBodyStart(String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("status".equalsIgnoreCase(tag)) {
			// nextText reads the element's text and moves the parser to its end tag.
			queryAgPlanBillDetailMap.put("status", parser.nextText());
		} else if ("billInfo".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO = new AgPlanBillDetailVO();
		} else if ("plan_name".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setPlanName(parser.nextText());
		} else if ("plan_target_type".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setPlanTargetType(parser.nextText());
		} else if ("work_type".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setWorkType(parser.nextText());
		} else if ("plan_class".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setPlanClass(parser.nextText());
		} else if ("perform_type".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setPerformType(parser.nextText());
		} else if ("task_status".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setTaskStatus(parser.nextText());
		} else if ("plan_info".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setPlanInfo(parser.nextText());
		} else if ("task_limit_times".equalsIgnoreCase(tag)) {
			agPlanBillDetailVO.setTaskLimitTimes(parser.nextText());

			// 巡检对象
		} else if ("target".equals(tag)) {
			// Target and item tags are matched with exact case, whereas bill-info and action tags
			// ignore case.
			agPlanBillTargetVO = new AgPlanBillTargetVO();
		} else if ("target_ID".equals(tag)) {
			agPlanBillTargetVO.setTargetId(parser.nextText());
		} else if ("target_name".equals(tag)) {
			agPlanBillTargetVO.setTargetName(parser.nextText());
		} else if ("target_addr".equals(tag)) {
			agPlanBillTargetVO.setTargetAddr(parser.nextText());
		} else if ("target_ip".equals(tag)) {
			agPlanBillTargetVO.setTargetIp(parser.nextText());
		} else if ("target_info".equals(tag)) {
			agPlanBillTargetVO.setTargetInfo(parser.nextText());
		} else if ("target_remark".equals(tag)) {
			agPlanBillTargetVO.setTargetRemark(parser.nextText());

			// 动作项信息
		} else if ("itemList".equals(tag)) {
			// Items read after this are added here and attached to the current target when
			// itemList closes.
			itemList = new ArrayList<AgPlanBillItemVO>();
		} else if ("item".equals(tag)) {
			agPlanBillItemVO = new AgPlanBillItemVO();
		} else if ("item_ID".equals(tag)) {
			agPlanBillItemVO.setItemId(parser.nextText());
		} else if ("item_name".equals(tag)) {
			agPlanBillItemVO.setItemName(parser.nextText());
		} else if ("plan_content".equals(tag)) {
			agPlanBillItemVO.setPlanContent(parser.nextText());
		} else if ("normal_content".equals(tag)) {
			agPlanBillItemVO.setNormalContent(parser.nextText());
		} else if ("abort_content".equals(tag)) {
			agPlanBillItemVO.setAbortContent(parser.nextText());
		} else if ("result_remark".equals(tag)) {
			// The result_remark element fills the item's remark field.
			agPlanBillItemVO.setRemark(parser.nextText());
		} else if ("result_value".equals(tag)) {
			agPlanBillItemVO.setResultValue(parser.nextText());
		} else if ("is_confirm".equals(tag)) {
			agPlanBillItemVO.setIsConfirm(parser.nextText());
		} else if ("is_need_attach".equals(tag)) {
			agPlanBillItemVO.setIsNeedAttach(parser.nextText());
		} else if ("deal_result".equals(tag)) {
			agPlanBillItemVO.setDealResult(parser.nextText());
		} else if ("attach".equals(tag)) {
			agPlanBillItemVO.setAttach(parser.nextText());
		} else if ("final_time".equals(tag)) {
			agPlanBillItemVO.setFinalTime(parser.nextText());
		} else if ("confirm".equals(tag)) {
			agPlanBillItemVO.setConfirm(parser.nextText());
		} else if ("result_new_value".equals(tag)) {
			agPlanBillItemVO.setResultNewValue(parser.nextText());
		} else if ("result_old_value".equals(tag)) {
			agPlanBillItemVO.setResultOldValue(parser.nextText());
		} else if ("result_flag".equals(tag)) {
			agPlanBillItemVO.setResultFlag(parser.nextText());
		} else if ("verification_remark".equals(tag)) {
			agPlanBillItemVO.setVerificationRemark(parser.nextText());
			// 流程详情
		}  else if ("action".equalsIgnoreCase(tag)) {
			// Each action start begins a new record, which is added to actionVOList when the
			// action closes.
			actionVO = new AgPlanActionInfoVO();
		} else if ("taskSn".equalsIgnoreCase(tag)) {
			actionVO.setTaskSn(parser.nextText());
		} else if ("actionType".equalsIgnoreCase(tag)) {
			actionVO.setActionType(parser.nextText());
		} else if ("operateEndtime".equalsIgnoreCase(tag)) {
			actionVO.setOperateEndtime(parser.nextText());
		} else if ("nativenetName".equalsIgnoreCase(tag)) {
			actionVO.setNativenetName(parser.nextText());
		} else if ("operator".equalsIgnoreCase(tag)) {
			actionVO.setOperator(parser.nextText());
		} else if ("operatorGroup".equalsIgnoreCase(tag)) {
			actionVO.setOperatorGroup(parser.nextText());
		} else if ("agentorGroup".equalsIgnoreCase(tag)) {
			actionVO.setAgentorGroup(parser.nextText());
		} else if ("agentor".equalsIgnoreCase(tag)) {
			actionVO.setAgentor(parser.nextText());
		} else if ("taskStatus".equalsIgnoreCase(tag)) {
			actionVO.setTaskStatus(parser.nextText());
		} else if ("operateWay".equalsIgnoreCase(tag)) {
			actionVO.setOperateWay(parser.nextText());
		} else if ("remark".equalsIgnoreCase(tag)) {
			actionVO.setRemark(parser.nextText());
		} else if ("dealInfo".equalsIgnoreCase(tag)) {
			actionVO.setDealInfo(parser.nextText());
		}

	}

	public void parseBodyEnd(String tag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Each check is independent, so one end tag can trigger only the branch whose name it
		// matches.
		if ("data_info".equalsIgnoreCase(tag)) {
			queryAgPlanBillDetailMap.put("data_info", agPlanBillDetailVO);
		}
		if ("agPlanTaskItem".equalsIgnoreCase(tag)) {
			// Gives the bill the shared target list; its contents are those collected so far and
			// any added later.
			agPlanBillDetailVO.setTargetList(targetList);
		}
		if ("target".equalsIgnoreCase(tag)) {
			targetList.add(agPlanBillTargetVO);
		}
		if ("itemList".equalsIgnoreCase(tag)) {
			// Attaches the list to whichever target is current, so an itemList is expected inside
			// a target. For example, in a target holding an itemList with items, each item end
			// adds to the list, the itemList end attaches it to the target, and the target end
			// adds the target to targetList.
			agPlanBillTargetVO.setItemList(itemList);
		}
		if ("item".equalsIgnoreCase(tag)) {
			itemList.add(agPlanBillItemVO);
		}
		if ("action".equalsIgnoreCase(tag)) {
			actionVOList.add(actionVO);
		}
		if ("service".equalsIgnoreCase(tag)) {
			// Publishes both results only when "service" closes; before that, the response map
			// holds neither entry.
			response.getHashMap().put(
					"queryAgPlanBillDetailMap", queryAgPlanBillDetailMap);
			response.getHashMap().put("actionVOList",
					actionVOList);
		}
	}
}
