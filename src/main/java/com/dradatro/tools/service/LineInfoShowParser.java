/*
 * Turns a line-information reply into a BaseWsResponse. The return code and message go into its
 * map as "status" and "message". An INFO element becomes a LineInforVO stored under "lineInforVO",
 * and the field tags that follow fill it in.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.tools.vo.LineInforVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName: LineInfoShowParser
 * @Description: 专线信息查询MWS
 */
public class LineInfoShowParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The object opened by the latest INFO tag; it is null until one is seen, so the field tags
     * depend on an INFO tag coming first.
     */
    private LineInforVO lineInforVO;

    /**
     * 构造函数
     */
    public LineInfoShowParser() {
        super();
        // Each parser instance writes into its own response map.
        this.response = new BaseWsResponse();
    }

    /*
     * (non-Javadoc)
     * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Names match ignoring case, so "returncode" and "ReturnCode" both land here; nextText
        // reads the element's text and leaves the parser on its end tag.
        if ("RETURNCODE".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("status", parser.nextText());

        } else if ("Message".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("message", parser.nextText());

        } else if ("INFO".equalsIgnoreCase(name)) {
            // A second INFO replaces the map entry, so only the last block's object is kept.
            lineInforVO = new LineInforVO();
            this.response.getHashMap().put("lineInforVO", lineInforVO);

        } else if ("SUBNAME".equalsIgnoreCase(name)) {
            lineInforVO.setSubname(parser.nextText());

        } else if ("ADDRESS".equalsIgnoreCase(name)) {
            lineInforVO.setAddress(parser.nextText());

        } else if ("SUBTYPE".equalsIgnoreCase(name)) {
            lineInforVO.setSubtype(parser.nextText());

        } else if ("SUBCLASS".equalsIgnoreCase(name)) {
            lineInforVO.setSubclass(parser.nextText());

        } else if ("CONTACTPHONE".equalsIgnoreCase(name)) {
            lineInforVO.setContactphone(parser.nextText());

        } else if ("INSTALLDATE".equalsIgnoreCase(name)) {
            lineInforVO.setInstalldate(parser.nextText());

        } else if ("BUREAUNAME".equalsIgnoreCase(name)) {
            lineInforVO.setBureauname(parser.nextText());

        } else if ("REMARK".equalsIgnoreCase(name)) {
            lineInforVO.setRemark(parser.nextText());

        } else if ("SPECIALTYNAME".equalsIgnoreCase(name)) {
            lineInforVO.setSpecialtyname(parser.nextText());

        } else if ("LINEINFO".equalsIgnoreCase(name)) {
            lineInforVO.setLineinfo(parser.nextText());

        }
    }

}
