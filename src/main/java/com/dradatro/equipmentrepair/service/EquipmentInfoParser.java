/*
 * Turns the XML reply to an equipment query into a BaseWsResponse whose hash map holds the result
 * code under "status", the message under "message" and an EquipmentInfoVO under "equipmentInfoVO".
 * Each start tag name passed to parseBodyStart picks one branch. A Results tag creates the value
 * object, and later field tags fill it in.
 */
package com.dradatro.equipmentrepair.service;

import com.dradatro.equipmentrepair.vo.EquipmentInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询设备信息解析类
 */
public class EquipmentInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Shared across parseBodyStart calls; it stays null until a Results tag is seen, so field tags
     * must come after Results.
     */
    private EquipmentInfoVO equipmentInfoVO;

    /**
     * 构造函数
     */
    public EquipmentInfoParser() {
        super();
        // Gives the inherited response a fresh BaseWsResponse for the branches below to fill.
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Names match case-insensitively, so "resultcode" also counts; unmatched names are
        // ignored. nextText reads the element's text and moves to its end tag.
        if ("ResultCode".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("message", parser.nextText());
        } else if ("Results".equalsIgnoreCase(name)) {
            equipmentInfoVO = new EquipmentInfoVO();

            // Stored before its fields are set; later setters update this same map entry.
            this.response.getHashMap().put("equipmentInfoVO", equipmentInfoVO);
        } else if ("EquipCode".equalsIgnoreCase(name)) {
            equipmentInfoVO.setEquipCode(parser.nextText());
        } else if ("EquipName".equalsIgnoreCase(name)) {
            equipmentInfoVO.setEquipName(parser.nextText());
        } else if ("Longitude".equalsIgnoreCase(name)) {
            equipmentInfoVO.setLongitude(parser.nextText());
        } else if ("Latitude".equalsIgnoreCase(name)) {
            equipmentInfoVO.setLatitude(parser.nextText());
        } else if ("Height".equalsIgnoreCase(name)) {
            equipmentInfoVO.setHeight(parser.nextText());
        } else if ("Address".equalsIgnoreCase(name)) {
            equipmentInfoVO.setAddress(parser.nextText());
        }
    }
}
