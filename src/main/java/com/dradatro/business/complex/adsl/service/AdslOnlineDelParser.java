/*
 * Turns the online-query and removal responses into entries of the response's HashMap, and reacts
 * only to body start tags. item0 and item2 keep their element text. A servicetypeName element
 * leaves a Boolean true marker whose presence alone means the user is online.
 */
package com.dradatro.business.complex.adsl.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// 宽带在线查询与剔除接口的解析类
public class AdslOnlineDelParser extends BaseWsResponseParser<BaseWsResponse> {

    public AdslOnlineDelParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Names match case-insensitively; nextText takes the element's text, and a repeated
        // element overwrites the earlier value.
        if ("item0".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("item0", parser.nextText());// 结果标志
        } else if ("item1".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("item1", parser.nextText());
        } else if ("item2".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("item2", parser.nextText());// 失败原因
        }
        // A separate if, outside the chain above, so it is tested for every start tag.
        if ("servicetypeName".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("servicetypeName", true);// 存在该节点表示用户在线
        }
    }
    


    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

    }
}
