/*
 * Reads a rowset of rows into a list of maps, one map per row, keyed by each child element's name
 * with its text as the value. The list and the total row count are attached to one VO, which is
 * published under IpossBoCeCheckMap when service ends.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.IpossBoCeCheckVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IpossBoceCheckParser extends BaseWsResponseParser<BaseWsResponse> {
	
	Map<String, String> data;
	List<Map<String, String>> dataList;
	
	IpossBoCeCheckVO ipossBoCeCheckVO;
	public IpossBoceCheckParser() {
		response = new BaseWsResponse();
		ipossBoCeCheckVO = new IpossBoCeCheckVO();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("rowset".equalsIgnoreCase(nodeName)){
			// The total comes from the first attribute of rowset, by position rather than by name.
			// A non-numeric value makes parseInt throw NumberFormatException.
			ipossBoCeCheckVO.setTotalRows(Integer.parseInt(parser.getAttributeValue(0)));
			dataList = new ArrayList<Map<String, String>>();
		}
		else if("row".equalsIgnoreCase(nodeName)){
			data = new HashMap<String, String>();
		}
		else if (data != null) {
			data.put(nodeName, parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("IpossBoCeCheckMap", ipossBoCeCheckVO);
		}
		else if("rowset".equalsIgnoreCase(nodeName)){
			ipossBoCeCheckVO.setRowList(dataList);
		}
		else if("row".equalsIgnoreCase(nodeName)){
			dataList.add(data);
			data = null;
		}

	}
}
