/*
 * Maps the XML body of the online speed-test reply into a BaseWsResponse. Status and message text
 * go into the response map, and the detail tags fill a single OnlineTestVO that is put into the
 * map under "onlineTestVO" for OnlineTestAsyncTask to read. Each start tag is matched
 * case-insensitively and unknown tags are ignored. The VO exists only after RETXML, so every
 * detail tag must come after it.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.ne.vo.OnlineTestVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OnlineTestParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * The VO created by the latest RETXML tag, which the detail tags write into; it is null until
	 * RETXML is seen.
	 */
	private OnlineTestVO onlineTestVO;

	public OnlineTestParser() {
		// Every parsed value ends up in this one response object's map.
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("STATE".equalsIgnoreCase(tag)){
			// nextText() consumes the element's text, so the value is stored as a plain string,
			// for example "0" for the success status.
			response.getHashMap().put("status", parser.nextText());
		}else if ("Message".equalsIgnoreCase(tag)){
			response.getHashMap().put("message", parser.nextText());
		}else if ("RETXML".equalsIgnoreCase(tag)){//返回的具体信息
			onlineTestVO = new OnlineTestVO();
			response.getHashMap().put("onlineTestVO", onlineTestVO);
		}else if ("NE_STATE".equalsIgnoreCase(tag)){//DSLAM是否可到达
			String value = parser.nextText();
			// Codes 0 and 1 become readable text, so "1" is stored as "DSLAM设备可到达"; any other
			// value is stored unchanged.
			if("0".equals(value)){
				value = "设备不可到达";
			}else if("1".equals(value)){
				value = "DSLAM设备可到达";
			}
			onlineTestVO.setNeState(value);
		}else if ("CURRATTAINABLERATEUP".equalsIgnoreCase(tag)){//	ADSL端口近端协商上联速率（KBPS）
			// Rates, noise margins and attenuations are kept as raw text and are not converted to
			// numbers.
			onlineTestVO.setCurrattainablerateup(parser.nextText());
		}else if ("CURRATTAINABLERATEDN".equalsIgnoreCase(tag)){//	ADSL端口近端协商下联速率（KBPS）
			onlineTestVO.setCurrattableratend(parser.nextText());
		}else if ("CURRRATEUP".equalsIgnoreCase(tag)){//	ADSL线路当前上行速率（KBPS）
			onlineTestVO.setCurrrateup(parser.nextText());
		}else if ("CURRRATEDN".equalsIgnoreCase(tag)){//	ADSL线路当前下行速率（KBPS）
			onlineTestVO.setCurrratend(parser.nextText());
		}else if ("CURRPORTRATEUP".equalsIgnoreCase(tag)){//	ADSL端口当前上联速率（KBPS）
			onlineTestVO.setCurrportrateup(parser.nextText());
		}else if ("CURRPORTRATEDN".equalsIgnoreCase(tag)){//ADSL端口当前下联速率（KBPS）
			onlineTestVO.setCurrportratend(parser.nextText());
		}else if ("CURRNSEMGNUP".equalsIgnoreCase(tag)){//ADSL线路上行信噪比（DB）
			onlineTestVO.setCurrnsemgnup(parser.nextText());
		}else if ("CURRNSEMGNDN".equalsIgnoreCase(tag)){//ADSL线路下行信噪比（DB）
			onlineTestVO.setCurrnsemgndn(parser.nextText());
		}else if ("CURRATNUP".equalsIgnoreCase(tag)){//ADSL线路上行衰减（DB）
			onlineTestVO.setCurratnup(parser.nextText());
		}else if ("CURRATNDN".equalsIgnoreCase(tag)){//ADSL线路下行衰减（DB）
			onlineTestVO.setCurratndn(parser.nextText());
		}else if ("DSL_IP".equalsIgnoreCase(tag)){
			onlineTestVO.setDslIp(parser.nextText());
		}else if ("DSL_SOCKET_NUM".equalsIgnoreCase(tag)){//端口
			onlineTestVO.setDslSocketNum(parser.nextText());
		}else if ("DSL_TYPE".equalsIgnoreCase(tag)){//接口类型
			onlineTestVO.setDslType(parser.nextText());
		}else if ("DSL_ADDR".equalsIgnoreCase(tag)){//接口位置
			onlineTestVO.setDslAddr(parser.nextText());
		}else if ("IS_QUALIFIED".equalsIgnoreCase(tag)){//用户线路是否达标
			onlineTestVO.setIsQualified(parser.nextText());
		}else if ("BANDWIDTH".equalsIgnoreCase(tag)){//用户协商带宽
			onlineTestVO.setBandwidth(parser.nextText());
		}else if ("PHYPORTSTATE".equalsIgnoreCase(tag)){
			onlineTestVO.setPhyportstate(parser.nextText());
		}else if ("ISQUALIFY".equalsIgnoreCase(tag)){//达标结果
			onlineTestVO.setIsqualify(parser.nextText());
		}else if ("VERCODE".equalsIgnoreCase(tag)){//VER码段
			onlineTestVO.setVercode(parser.nextText());
		}else if ("VSCRIPT".equalsIgnoreCase(tag)){
			onlineTestVO.setVsccript(parser.nextText());
		}
	}
}
