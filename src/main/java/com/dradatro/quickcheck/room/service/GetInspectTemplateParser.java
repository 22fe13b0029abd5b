/*
 * Parses an inspection web-service reply in one of two shapes, chosen by the searchType given to
 * the constructor. With "ZGXJ" it gathers status, message, total count and a list of InspectItemVO
 * from ITEMINFOS/ITEM elements. With any other value, null included, it gathers status, message
 * and a list of InspectTemplateVO from TEMPLATEINFOS/TEMPLATEINFO elements. In both modes the
 * container element creates the list field and puts it in the response map. Each record element
 * then appends a VO and consumes its children up to its own end tag, handing each start tag to the
 * matching field reader. The container must come before its records.
 */
package com.dradatro.quickcheck.room.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.InspectTemplateVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取检查模版信息
 *
 */
public class GetInspectTemplateParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Fixed at construction. It decides which element names are recognised at all, so elements of
	 * the other shape are ignored.
	 */
	private String searchType;
	/**
	 * Used only outside "ZGXJ" mode. Filled in place after being put in the map under
	 * "inspectTemplateList".
	 */
	private List<InspectTemplateVO> inspectTemplateList;
	/**
	 * Used only in "ZGXJ" mode. Filled in place after being put in the map under
	 * "rectificaInspectList".
	 */
	private List<InspectItemVO> rectificaInspectList;
	
	public GetInspectTemplateParser(String searchType){
		this.searchType = searchType;
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		// Unlike the element names, the mode is compared exactly and case-sensitively, so "zgxj"
		// selects the template shape. A null searchType makes equals return false and also selects
		// it.
		if ("ZGXJ".equals(searchType)) {// 整改巡检
		
			if ("RETURNCODE".equalsIgnoreCase(nodeName)) {// 返回码
				response.getHashMap().put("status", parser.nextText());

			} else if ("Message".equalsIgnoreCase(nodeName)) {// 返回消息

				response.getHashMap().put("message", parser.nextText());
			} else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {// 总记录数

				// The count is kept as raw text and not parsed to a number.
				response.getHashMap().put("totalCount", parser.nextText());

			} else if ("ITEMINFOS".equalsIgnoreCase(nodeName)) {// 巡检项信息

				rectificaInspectList = new ArrayList<InspectItemVO>();
				response.getHashMap().put("rectificaInspectList", rectificaInspectList);
			} else if ("ITEM".equalsIgnoreCase(nodeName)) {

				InspectItemVO rectificaInspectVO = new InspectItemVO();
				rectificaInspectList.add(rectificaInspectVO);

				// Reads every start tag until the ITEM end tag, whatever its case, and returns
				// with the parser left on that end tag.
				int eventtype = parser.next();
				while (true) {
					if (eventtype == XmlPullParser.END_TAG && "ITEM".equalsIgnoreCase(parser.getName())) {
						return;
					}
					switch (eventtype) {
					case XmlPullParser.START_TAG:
						getRectificaInspectInfo(parser.getName(), parser,rectificaInspectVO);
						break;
					}
					eventtype = parser.next();
				}

			} 
		} else {

			if ("RETURNCODE".equalsIgnoreCase(nodeName)) {// 返回码
				response.getHashMap().put("status", parser.nextText());

			} else if ("Message".equalsIgnoreCase(nodeName)) {// 返回消息

				response.getHashMap().put("message", parser.nextText());

			} else if ("TEMPLATEINFOS".equalsIgnoreCase(nodeName)) {// 巡检模板信息

				inspectTemplateList = new ArrayList<InspectTemplateVO>();
				response.getHashMap().put("inspectTemplateList", inspectTemplateList);
			} else if ("TEMPLATEINFO".equalsIgnoreCase(nodeName)) {

				InspectTemplateVO inspectTemplateVO = new InspectTemplateVO();
				inspectTemplateList.add(inspectTemplateVO);

				// Same scan as for ITEM, ending at the TEMPLATEINFO end tag.
				int eventtype = parser.next();
				while (true) {
					if (eventtype == XmlPullParser.END_TAG && "TEMPLATEINFO".equalsIgnoreCase(parser.getName())) {// Template
						return;
					}
					switch (eventtype) {
					case XmlPullParser.START_TAG:
						getInspectTemplateInfo(parser.getName(), parser,inspectTemplateVO);
						break;
					}
					eventtype = parser.next();
				}

			} 

		}

	}

	/**
	 * Reads the same fields as the plain item parser, plus itemHisId, itemHisScore and mainSn. It
	 * has no templatename or scoreValue.
	 */
	private void getRectificaInspectInfo(String s, XmlPullParser parser,InspectItemVO rectificaInspectVO)
			throws XmlPullParserException, IOException {
		// Names match regardless of case, so "ITEMNAME" and "itemName" both reach setItemname.
		if ("itemHisId".equalsIgnoreCase(s)) {
			rectificaInspectVO.setItemHisId(parser.nextText());
		} else if ("itemHisScore".equalsIgnoreCase(s)) {
			rectificaInspectVO.setItemHisScore(parser.nextText());
		} else if ("itemid".equalsIgnoreCase(s)) {
			rectificaInspectVO.setItemid(parser.nextText());
		} else if ("itemName".equalsIgnoreCase(s)) {
			rectificaInspectVO.setItemname(parser.nextText());
		} else if ("itemValue".equalsIgnoreCase(s)) {
			rectificaInspectVO.setItemValue(parser.nextText());
		} else if ("itemrule".equalsIgnoreCase(s)) {
			rectificaInspectVO.setItemrule(parser.nextText());
		} else if ("creator".equalsIgnoreCase(s)) {
			rectificaInspectVO.setCreator(parser.nextText());
		} else if ("creatpost".equalsIgnoreCase(s)) {
			rectificaInspectVO.setCreatpost(parser.nextText());
		} else if ("creatunit".equalsIgnoreCase(s)) {
			rectificaInspectVO.setCreatunit(parser.nextText());
		} else if ("creatdate".equalsIgnoreCase(s)) {
			rectificaInspectVO.setCreatdate(parser.nextText());
		} else if ("remark".equalsIgnoreCase(s)) {
			rectificaInspectVO.setRemark(parser.nextText());
		} else if ("conclusiont".equalsIgnoreCase(s)) {
			rectificaInspectVO.setConclusiontType(parser.nextText());
		} else if ("mainSn".equalsIgnoreCase(s)) {
			rectificaInspectVO.setMainSn(parser.nextText());
		}
	}

	/**
	 * Template field reader. Names not listed are left unread, and the record loop steps past
	 * them.
	 */
	private void getInspectTemplateInfo(String s, XmlPullParser parser,
			InspectTemplateVO inspectTemplateVO) throws XmlPullParserException, IOException {
		if ("templateid".equalsIgnoreCase(s)) {
			inspectTemplateVO.setTemplateid(parser.nextText());
		} else if ("templatename".equalsIgnoreCase(s)) {

			inspectTemplateVO.setTemplatename(parser.nextText());
		} else if ("templatetype".equalsIgnoreCase(s)) {

			inspectTemplateVO.setTemplatetype(parser.nextText());
		} else if ("templateattri".equalsIgnoreCase(s)) {
			inspectTemplateVO.setTemplateattri(parser.nextText());
		} else if ("department".equalsIgnoreCase(s)) {

			inspectTemplateVO.setDepartment(parser.nextText());
		} else if ("roomtype".equalsIgnoreCase(s)) {
			inspectTemplateVO.setRoomtype(parser.nextText());
		} else if ("roomgrade".equalsIgnoreCase(s)) {
			inspectTemplateVO.setRoomgrade(parser.nextText());
		} else if ("specialty".equalsIgnoreCase(s)) {

			inspectTemplateVO.setSpecialty(parser.nextText());
		} else if ("isroutine".equalsIgnoreCase(s)) {
			inspectTemplateVO.setIsroutine(parser.nextText());
		} else if ("creator".equalsIgnoreCase(s)) {
			inspectTemplateVO.setCreator(parser.nextText());
		} else if ("creatpost".equalsIgnoreCase(s)) {

			inspectTemplateVO.setCreatpost(parser.nextText());
		} else if ("creatunit".equalsIgnoreCase(s)) {
			inspectTemplateVO.setCreatunit(parser.nextText());
		} else if ("creatdate".equalsIgnoreCase(s)) {
			inspectTemplateVO.setCreatdate(parser.nextText());
		} else if ("remark".equalsIgnoreCase(s)) {
			inspectTemplateVO.setRemark(parser.nextText());
		}
	}
}
