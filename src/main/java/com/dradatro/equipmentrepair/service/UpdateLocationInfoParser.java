/*
 * Reads the reply to a location update and keeps only the result code, under "status", and the
 * message, under "message", in a fresh BaseWsResponse; every other element is ignored.
 */
package com.dradatro.equipmentrepair.service;

import com.dradatro.equipmentrepair.vo.EquipmentInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 更新设备位置信息解析类
 */
public class UpdateLocationInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    private EquipmentInfoVO equipmentInfoVO;

    /**
     * 构造函数
     */
    public UpdateLocationInfoParser() {
        super();
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Case-insensitive match; nextText consumes the element's text up to its end tag.
        if ("ResultCode".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("message", parser.nextText());
        }
    }
}
