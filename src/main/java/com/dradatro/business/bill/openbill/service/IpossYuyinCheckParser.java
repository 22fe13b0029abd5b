/*
 * Reads the reply of a device operation call. The text of item23 goes into its own VO field, and
 * every other element inside data_info lands in a name-to-text map that is attached to the VO when
 * data_info ends. The VO is published under IpossYuyinCheckMap at the service end.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.IpossYuyinCheckVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IpossYuyinCheckParser extends BaseWsResponseParser<BaseWsResponse> {
	
	Map<String, String> data;
	
	IpossYuyinCheckVO ipossYuyinCheckVO;
	public IpossYuyinCheckParser() {
		response = new BaseWsResponse();
		ipossYuyinCheckVO = new IpossYuyinCheckVO();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("data_info".equalsIgnoreCase(nodeName)){
			data = new HashMap<String, String>();
		}
		else if("item23".equalsIgnoreCase(nodeName)){
			ipossYuyinCheckVO.setItems23((parser.nextText()));
		}
		else if (data != null) {
			data.put(nodeName, parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("IpossYuyinCheckMap", ipossYuyinCheckVO);
		}else if("data_info".equalsIgnoreCase(nodeName)){
			ipossYuyinCheckVO.setItemMap(data);
		}

	}
}
