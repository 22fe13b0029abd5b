/*
 * Copies the text of elements item4 through item11 into the matching setters of one VO, and
 * publishes that VO under IpossEponAcceptMap when the service element ends. Any other element,
 * including other item numbers, is ignored.
 */
package com.dradatro.business.bill.openbill.service;

import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IpossEponAcceptParser extends BaseWsResponseParser<BaseWsResponse> {

	Map<String, String> dataNull;

	/**
	 * Created in the constructor and filled in place, so the published VO exists even when no item
	 * element arrived; items not seen stay unset.
	 */
	IpossEponAcceptCheckVO ipossEponAcceptCheckVO;

	public IpossEponAcceptParser() {
		response = new BaseWsResponse();
		ipossEponAcceptCheckVO = new IpossEponAcceptCheckVO();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Each name must match whole, ignoring case: ITEM4 matches item4, but item40 does not.
		// item1 to item3 and item12 onward fall through with no effect.
		if ("item4".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems4(parser.nextText());
		} else if ("item5".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems5(parser.nextText());
		} else if ("item6".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems6(parser.nextText());
		} else if ("item7".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems7(parser.nextText());
		} else if ("item8".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems8(parser.nextText());
		} else if ("item9".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems9(parser.nextText());
		} else if ("item10".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems10(parser.nextText());
		} else if ("item11".equalsIgnoreCase(nodeName)) {
			ipossEponAcceptCheckVO.setItems11(parser.nextText());
		}

	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// The VO is added only when the service end tag reaches this callback. Without that tag
		// the response map has no IpossEponAcceptMap entry.
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap()
					.put("IpossEponAcceptMap", ipossEponAcceptCheckVO);
		}

	}

}
