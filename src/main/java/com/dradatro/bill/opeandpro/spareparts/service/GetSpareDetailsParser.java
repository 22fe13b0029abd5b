/*
 * Turns the XML response of a spare-bill detail query into entries in a BaseWsResponse map.
 * parseBodyStart receives each start tag name. ResultCode and Message go to "status" and
 * "message". BillInfo and TaskInfo are read to their closing tag in inner loops, which fill a
 * SpareDetailVO and a TaskInfoVO through the two helper methods. StepList and EquipList each store
 * a new list. Each StepInfo or EquipInfo adds a new object, and that object is kept in a field so
 * the field tags that follow are written into it. A list tag must therefore come before its item
 * tags, and an item tag before its field tags.
 */
package com.dradatro.bill.opeandpro.spareparts.service;

import com.dradatro.bill.opeandpro.spareparts.vo.EquipInfoVO;
import com.dradatro.bill.opeandpro.spareparts.vo.SpareDetailVO;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 备件单详情 解析类
 *
 */
public class GetSpareDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Most recent step. The step field tags that follow write into it.
	 */
	private StepInfoVO billStepVO;
	/**
	 * Step list stored under "stepInfoVOList". It is replaced if another StepList tag appears.
	 */
	private List<StepInfoVO> stepInfoVOList;
	/**
	 * Most recent equipment entry. The equipment field tags that follow write into it.
	 */
	private EquipInfoVO equipInfoVO;
	/**
	 * Equipment list stored under "equipList".
	 */
	private List<EquipInfoVO> equipList;

	/**
	 * Each parser owns one response, and every tag writes into that response.
	 */
	public GetSpareDetailsParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String name, XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		// Tag names here are matched case-insensitively.
		if ("ResultCode".equalsIgnoreCase(name)) {
			response.getHashMap().put("status", xmlPullParser.nextText());
		} else if ("Message".equalsIgnoreCase(name)) {
			response.getHashMap().put("message", xmlPullParser.nextText());
		} else if ("BillInfo".equalsIgnoreCase(name)) {
			SpareDetailVO spareDetailVO = new SpareDetailVO();
			response.getHashMap().put("spareDetailVO", spareDetailVO);
			// The inner loop takes in all of BillInfo's children, so parseBodyStart never sees
			// them and names such as MainSn or Title are not matched at the outer level.
			int eventType = xmlPullParser.next();
			// 获取单据详情数据
			while (eventType != XmlPullParser.END_TAG
					|| !"BillInfo".equals(xmlPullParser.getName())) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String n1 = xmlPullParser.getName();
					getBillDetails(n1, xmlPullParser, spareDetailVO);
					break;
				}
				eventType = xmlPullParser.next();
			}
		} else if ("TaskInfo".equalsIgnoreCase(name)) {
			TaskInfoVO taskInfoVO = new TaskInfoVO();
			response.getHashMap().put("taskInfoVO", taskInfoVO);
			int eventType = xmlPullParser.next();
			// Same scheme as BillInfo, stopping at the exact end tag "TaskInfo".
			while (eventType != XmlPullParser.END_TAG || !"TaskInfo".equals(xmlPullParser.getName())) {
				switch(eventType) {
				case XmlPullParser.START_TAG:
					String n2 = xmlPullParser.getName();
					getTaskInfo(n2, xmlPullParser, taskInfoVO);
					break;
				}
				eventType = xmlPullParser.next();
			}
		} else if ("StepList".equalsIgnoreCase(name)) {
			stepInfoVOList = new ArrayList<StepInfoVO>();
			response.getHashMap().put("stepInfoVOList", stepInfoVOList);
		} else if ("StepInfo".equalsIgnoreCase(name)) {
			billStepVO = new StepInfoVO();
			// Needs a StepList earlier in the document, because stepInfoVOList is only created
			// there.
			stepInfoVOList.add(billStepVO);
		} else if ("StepName".equalsIgnoreCase(name)) {
			billStepVO.setStepName(xmlPullParser.nextText());
		} else if ("ProcTime".equalsIgnoreCase(name)) {
			billStepVO.setProcTime(xmlPullParser.nextText());
		} else if ("OperName".equalsIgnoreCase(name)) {
			billStepVO.setOperName(xmlPullParser.nextText());
		} else if ("OperRegion".equalsIgnoreCase(name)) {
			billStepVO.setOperRegion(xmlPullParser.nextText());
		} else if ("DutyOperName".equalsIgnoreCase(name)) {
			billStepVO.setDutyOperName(xmlPullParser.nextText());
		} else if ("ProcDesc".equalsIgnoreCase(name)) {
			// ProcDesc at this level belongs to the current step. Bill fields are read only inside
			// BillInfo.
			billStepVO.setProcDesc(xmlPullParser.nextText());
		} else if ("EquipList".equalsIgnoreCase(name)) {
			equipList = new ArrayList<EquipInfoVO>();
			response.getHashMap().put("equipList", equipList);
		} else if ("EquipInfo".equalsIgnoreCase(name)) {
			equipInfoVO = new EquipInfoVO();
			// Needs an EquipList earlier, because equipList is only created there.
			equipList.add(equipInfoVO);
		} else if ("EquipNameEN".equalsIgnoreCase(name)) {
			equipInfoVO.setEquipNameEN(xmlPullParser.nextText());
		} else if ("FactoryName".equalsIgnoreCase(name)) {
			equipInfoVO.setFactoryName(xmlPullParser.nextText());
		} else if ("UnitName".equalsIgnoreCase(name)) {
			equipInfoVO.setUnitName(xmlPullParser.nextText());
		} else if ("SpecialtyName".equalsIgnoreCase(name)) {
			equipInfoVO.setSpecialtyName(xmlPullParser.nextText());
		} else if ("EquipTypeName".equalsIgnoreCase(name)) {
			equipInfoVO.setEquipTypeName(xmlPullParser.nextText());
		} else if ("EquipModelName".equalsIgnoreCase(name)) {
			equipInfoVO.setEquipModelName(xmlPullParser.nextText());
		} else if ("BelongStoreRoom".equalsIgnoreCase(name)) {
			equipInfoVO.setBelongStoreRoom(xmlPullParser.nextText());
		}
	}

	/**
	 * Unknown tags are ignored without calling nextText, so the loop in parseBodyStart moves on
	 * into their children.
	 */
	private void getTaskInfo(String n2, XmlPullParser xmlPullParser, TaskInfoVO taskInfoVO) throws XmlPullParserException, IOException {
		if ("RepairdeptName".equalsIgnoreCase(n2)) {
			taskInfoVO.setRepairdeptName(xmlPullParser.nextText());
		} else if ("RepairpostName".equalsIgnoreCase(n2)) {
			taskInfoVO.setRepairpostName(xmlPullParser.nextText());
		} else if ("RepairoperName".equalsIgnoreCase(n2)) {
			taskInfoVO.setRepairoperName(xmlPullParser.nextText());
		} else if ("DispoperName".equalsIgnoreCase(n2)) {
			taskInfoVO.setDispoperName(xmlPullParser.nextText());
		} else if ("DispatchTime".equalsIgnoreCase(n2)) {
			taskInfoVO.setDispatchTime(xmlPullParser.nextText());
		} else if ("TaskProcFlag".equalsIgnoreCase(n2)) {
			taskInfoVO.setTaskProcFlag(xmlPullParser.nextText());
		} else if ("TaskProcFlagName".equalsIgnoreCase(n2)) {
			taskInfoVO.setTaskProcFlagName(xmlPullParser.nextText());
		}
	}

	/**
	 * Each known tag's text is stored with nextText, which leaves the parser on that tag's end tag
	 * before the loop advances.
	 */
	private void getBillDetails(String n1, XmlPullParser xmlPullParser, SpareDetailVO spareDetailVO) throws XmlPullParserException, IOException {
		if ("MainSn".equalsIgnoreCase(n1)) {
			spareDetailVO.setMainSn(xmlPullParser.nextText());
		} else if ("Title".equalsIgnoreCase(n1)) {
			spareDetailVO.setTitle(xmlPullParser.nextText());
		} else if ("Creatorname".equalsIgnoreCase(n1)) {
			spareDetailVO.setCreatorname(xmlPullParser.nextText());
		} else if ("Creator".equalsIgnoreCase(n1)) {
			spareDetailVO.setCreator(xmlPullParser.nextText());
		} else if ("Createdepname".equalsIgnoreCase(n1)) {
			spareDetailVO.setCreatedepname(xmlPullParser.nextText());
		} else if ("Createtime".equalsIgnoreCase(n1)) {
			spareDetailVO.setCreatetime(xmlPullParser.nextText());
		} else if ("Isstrideunitflag".equalsIgnoreCase(n1)) {
			spareDetailVO.setIsstrideunitflag(xmlPullParser.nextText());
		} else if ("Isreturnflag".equalsIgnoreCase(n1)) {
			spareDetailVO.setIsreturnflag(xmlPullParser.nextText());
		} else if ("Nativecheckopername".equalsIgnoreCase(n1)) {
			// Nativecheckopername and Nativecheckoper are the name and id that
			// SpareSubmitAuditActivity uses as the default reviewer.
			spareDetailVO.setNativecheckopername(xmlPullParser.nextText());
		} else if ("Nativechecktime".equalsIgnoreCase(n1)) {
			spareDetailVO.setNativechecktime(xmlPullParser.nextText());
		} else if ("Nativecheckresult".equalsIgnoreCase(n1)) {
			spareDetailVO.setNativecheckresult(xmlPullParser.nextText());
		} else if ("Nativecheckoper".equalsIgnoreCase(n1)) {
			spareDetailVO.setNativecheckoper(xmlPullParser.nextText());
		} else if ("Nativecheckmsg".equalsIgnoreCase(n1)) {
			spareDetailVO.setNativecheckmsg(xmlPullParser.nextText());
		} else if ("Provincecheckopername".equalsIgnoreCase(n1)) {
			spareDetailVO.setProvincecheckopername(xmlPullParser.nextText());
		} else if ("Provincechecktime".equalsIgnoreCase(n1)) {
			spareDetailVO.setProvincechecktime(xmlPullParser.nextText());
		} else if ("Provincecheckresult".equalsIgnoreCase(n1)) {
			spareDetailVO.setProvincecheckresult(xmlPullParser.nextText());
		} else if ("Provincecheckmsg".equalsIgnoreCase(n1)) {
			spareDetailVO.setProvincecheckmsg(xmlPullParser.nextText());
		} else if ("Reqfinishtime".equalsIgnoreCase(n1)) {
			spareDetailVO.setReqfinishtime(xmlPullParser.nextText());
		} else if ("Remark".equalsIgnoreCase(n1)) {
			spareDetailVO.setRemark(xmlPullParser.nextText());
		} else if ("Attemper".equalsIgnoreCase(n1)) {
			// Attemper, AttemperName and AttemperType are stored as separate strings.
			spareDetailVO.setAttemper(xmlPullParser.nextText());
		} else if ("AttemperName".equalsIgnoreCase(n1)) {
			spareDetailVO.setAttemperName(xmlPullParser.nextText());
		} else if ("AttemperType".equalsIgnoreCase(n1)) {
			spareDetailVO.setAttemperType(xmlPullParser.nextText());
		}
	}
}
