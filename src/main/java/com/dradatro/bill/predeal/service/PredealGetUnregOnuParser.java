/*
 * Gathers the unregistered ONU entries of a reply into a list of MDUUnRegOnuVO under
 * "unRegOnuVOList", next to "status" and "message". The plural UNREGONULISTS tag holds the list,
 * and each singular UNREGONULIST tag is one entry.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.MDUUnRegOnuVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealGetUnregOnuParser extends BaseWsResponseParser<BaseWsResponse> {

	private MDUUnRegOnuVO unRegOnuVO;
	private List<MDUUnRegOnuVO> unRegOnuVOList;
	
	public PredealGetUnregOnuParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String qName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("RESULTCODE".equalsIgnoreCase(qName)) {
			this.response.getHashMap().put("status", parser.nextText());
		}else if ("RESULTMESSAGE".equalsIgnoreCase(qName)) {
			this.response.getHashMap().put("message", parser.nextText());
		}else if ("UNREGONULISTS".equalsIgnoreCase(qName)) {
			// If UNREGONULISTS is absent, the map has no list entry at all rather than an empty
			// list.
			unRegOnuVOList = new ArrayList<MDUUnRegOnuVO>();
			this.response.getHashMap().put("unRegOnuVOList", unRegOnuVOList);
		}else if ("UNREGONULIST".equalsIgnoreCase(qName)) { //循环节点
			unRegOnuVO = new MDUUnRegOnuVO();
			unRegOnuVOList.add(unRegOnuVO);
		}else if ("MAC".equalsIgnoreCase(qName)) {
			// MAC, AUTHTIME and DT set fields on the entry appended last, so they must follow an
			// UNREGONULIST tag.
			unRegOnuVO.setMAC(parser.nextText());
		}else if ("AUTHTIME".equalsIgnoreCase(qName)) {
			unRegOnuVO.setAuthTime(parser.nextText());
		}else if ("DT".equalsIgnoreCase(qName)) {
			unRegOnuVO.setDT(parser.nextText());
		}
	}
}
