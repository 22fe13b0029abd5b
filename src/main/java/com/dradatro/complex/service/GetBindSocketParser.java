/*
 * Turns a flat XML response into a BaseWsResponse map holding "status", "message" and a list of
 * BindSocketVO records under "bindSocketVOList". A recordList start creates the list, and each
 * recordInfo start appends a new record. IP, ProductId, Rate and Port tags fill the most recent
 * record, so they must follow a recordInfo, which must follow a recordList.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetBindSocketParser extends BaseWsResponseParser<BaseWsResponse> {

    private List<BindSocketVO> bindSocketVOList;
    
    /**
     * The record most recently opened by recordInfo; field tags write into it, and since it is
     * already in the list no further add is needed.
     */
    private BindSocketVO bindSocketVO;

    public GetBindSocketParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("ResponseStatus".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("status", xpp.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("message", xpp.nextText());
        } else if ("recordList".equalsIgnoreCase(localName)) {// 列表开始
            bindSocketVOList = new ArrayList<BindSocketVO>();
            this.response.getHashMap().put("bindSocketVOList", bindSocketVOList);

        } else if ("recordInfo".equalsIgnoreCase(localName)) {
            bindSocketVO = new BindSocketVO();
            bindSocketVOList.add(bindSocketVO);
        } else if ("IP".equalsIgnoreCase(localName)) {
            // All tags are matched ignoring case, so "ip" and "IP" both set the address of the
            // current record.
            bindSocketVO.setIp(xpp.nextText());
        } else if ("ProductId".equalsIgnoreCase(localName)) {
            bindSocketVO.setProductId(xpp.nextText());
        } else if ("Rate".equalsIgnoreCase(localName)) {
            bindSocketVO.setRate(xpp.nextText());
        } else if ("Port".equalsIgnoreCase(localName)) {
            bindSocketVO.setPort(xpp.nextText());
        }
    }
}
