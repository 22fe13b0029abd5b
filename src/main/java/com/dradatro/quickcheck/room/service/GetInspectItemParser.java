/*
 * Turns a web-service XML reply into a BaseWsResponse whose hash map holds the return code as
 * "status", the message and a list of InspectItemVO under "inspectItemList". The caller hands each
 * element name to parseBodyStart. ITEMINFOS creates the list, and each later ITEM appends a new VO
 * and consumes the stream up to its own end tag, passing every nested start tag to
 * getInspectItemInfo. The list field carries state across calls, so ITEMINFOS must come before any
 * ITEM.
 */
package com.dradatro.quickcheck.room.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.quickcheck.room.vo.InspectItemVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取检查模版项信息
 *
 */
public class GetInspectItemParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Created by ITEMINFOS and put straight into the response map, so ITEM entries appended later
	 * are visible through that map.
	 */
	private List<InspectItemVO> inspectItemList;

	public GetInspectItemParser(){
		// parseBodyStart writes into this response's map, so it has to exist before parsing
		// starts.
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		if ("RETURNCODE".equalsIgnoreCase(nodeName)) {// 返回码
			// nextText reads the element's text and leaves the parser on its end tag, so the
			// caller's loop moves on to the next element.
			response.getHashMap().put("status", parser.nextText());
			
		}else if ("Message".equalsIgnoreCase(nodeName)) {// 返回消息
			response.getHashMap().put("message", parser.nextText());
			
		} else if ("ITEMINFOS".equalsIgnoreCase(nodeName)) {//模板项信息
			inspectItemList = new ArrayList<InspectItemVO>();
			response.getHashMap().put("inspectItemList", inspectItemList); 
		
		} else if ("ITEM".equalsIgnoreCase(nodeName)) {

			InspectItemVO inspectItemVO = new InspectItemVO();
			inspectItemList.add(inspectItemVO);

			// The scan starts with the event after ITEM's start tag. It returns on ITEM's end tag,
			// which leaves the parser there so the outer parse resumes after the item.
			int eventtype = parser.next();
			while (true) {
				// The end tag is matched in any case, like the start tag, so an "ITEM" end tag in
				// any case ends the item.
				if (eventtype == XmlPullParser.END_TAG && "ITEM".equalsIgnoreCase(parser.getName())) {
					return;
				}
				switch (eventtype) {
				case XmlPullParser.START_TAG:
					// An unknown child is not skipped as a whole. The loop steps into it, so a
					// nested element with a known name is still read.
					getInspectItemInfo(parser.getName(), parser,
							inspectItemVO);
					break;
				}
				eventtype = parser.next();
			}
		}
	}


	/**
	 * 解析模板项信息
	 * 
	 * @param s
	 * @param parser
	 * @param inspectItemVO
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getInspectItemInfo(String s, XmlPullParser parser, InspectItemVO inspectItemVO)
			throws XmlPullParserException, IOException {
		// A repeated tag name overwrites the earlier value. Unmatched names read no text, and the
		// loop simply moves past them.
		if ("ITEMID".equalsIgnoreCase(s)) {
			inspectItemVO.setItemid(parser.nextText());
		} else if ("templatename".equalsIgnoreCase(s)) {

			inspectItemVO.setTemplatename(parser.nextText());
		} else if ("itemname".equalsIgnoreCase(s)) {

			inspectItemVO.setItemname(parser.nextText());
		} else if ("itemValue".equalsIgnoreCase(s)) {
			inspectItemVO.setItemValue(parser.nextText());
		} else if ("scoreValue".equalsIgnoreCase(s)) {

			inspectItemVO.setScoreValue(parser.nextText());
		} else if ("itemrule".equalsIgnoreCase(s)) {
			inspectItemVO.setItemrule(parser.nextText());
		} else if ("creator".equalsIgnoreCase(s)) {
			inspectItemVO.setCreator(parser.nextText());
		} else if ("creatpost".equalsIgnoreCase(s)) {

			inspectItemVO.setCreatpost(parser.nextText());
		} else if ("creatunit".equalsIgnoreCase(s)) {
			inspectItemVO.setCreatunit(parser.nextText());
		} else if ("creatdate".equalsIgnoreCase(s)) {
			inspectItemVO.setCreatdate(parser.nextText());
		} else if ("remark".equalsIgnoreCase(s)) {
			inspectItemVO.setRemark(parser.nextText());
		} else if ("conclusiont".equalsIgnoreCase(s)) {
			inspectItemVO.setConclusiontType(parser.nextText());
		}
	}
}
