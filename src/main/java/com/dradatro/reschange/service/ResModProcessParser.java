/*
 * Reads the body of a web-service reply into a BaseWsResponse map. The return code goes under
 * "status" and the message under "message". Each TacheInfo element becomes a TacheInfoVO in the
 * list stored under "tacheInfoList". Element names match without regard to case, and each field's
 * text is copied unchanged into the most recently opened record.
 */
package com.dradatro.reschange.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.reschange.vo.TacheInfoVO;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResModProcessParser extends BaseWsResponseParser<BaseWsResponse> {

	private TacheInfoVO tacheInfoVO;
	/**
	 * Created only when a TacheList element appears; each TacheInfo is appended to the list made
	 * most recently.
	 */
	private ArrayList<TacheInfoVO> tacheInfoList = null;

	public ResModProcessParser() {
		this.response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
		// This if is outside the else-if chain below, so it is tested for every element name,
		// along with that chain.
		if ("ReturnCode".equalsIgnoreCase(localName)) {
			this.response.getHashMap().put("status", parser.nextText());
		}

		if ("Message".equalsIgnoreCase(localName)) {
			this.response.getHashMap().put("message", parser.nextText());
		}
		
		else if ("TacheList".equalsIgnoreCase(localName)) {
			this.tacheInfoList = new ArrayList<TacheInfoVO>();
			this.response.getHashMap().put("tacheInfoList", this.tacheInfoList);
		}
		
		else if ("TacheInfo".equalsIgnoreCase(localName)) {
			// Each TacheInfo starts a new record and appends it at once. The field branches below
			// write into this latest record, so a TacheInfo must come before them.
			this.tacheInfoVO = new TacheInfoVO();
			this.tacheInfoList.add(this.tacheInfoVO);
		}
		
		else if ("WorkOrderId".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setWorkOrderId(parser.nextText());
		}
		
		else if ("TacheName".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setTacheName(parser.nextText());
		}
		
		else if ("WorkOrderFlag".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setWorkOrderFlag(parser.nextText());
		}
		
		else if ("Receiver".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setReceiver(parser.nextText());
		}
		
		else if ("Executer".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setExecuter(parser.nextText());
		}
		
		else if ("DealResult".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setDealResult(parser.nextText());
		}
		
		else if ("DealBegTime".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setDealBegTime(parser.nextText());
		}
		
		else if ("DealEndTime".equalsIgnoreCase(localName)) {
			this.tacheInfoVO.setDealEndTime(parser.nextText());
		}
	}

}
