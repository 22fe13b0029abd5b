/*
 * Extracts the rogueonu text of an ONU register reply into a VO and publishes it under
 * IpossRigstertMap when the service element ends. It matches the cancel check parser except for
 * the VO type and the map key.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.IpossEponRigsterCheckVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IpossEponRigsterCheckParser extends BaseWsResponseParser<BaseWsResponse> {
	
	Map<String, String> dataNull;
	
	IpossEponRigsterCheckVO ipossEponRigsterCheckVO;
	public IpossEponRigsterCheckParser() {
		response = new BaseWsResponse();
		ipossEponRigsterCheckVO = new IpossEponRigsterCheckVO();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		// nextText leaves the parser on the rogueonu end tag. If rogueonu appears more than once,
		// the last text wins.
		if("rogueonu".equalsIgnoreCase(nodeName)){
			ipossEponRigsterCheckVO.setRogueOnu(parser.nextText());
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)throws XmlPullParserException, IOException {
		if("service".equalsIgnoreCase(nodeName)){
			response.getHashMap().put("IpossRigstertMap", ipossEponRigsterCheckVO);
		}

	}

}
