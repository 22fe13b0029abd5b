/*
 * Reads a reply for this query into a BaseWsResponse. retCode and retMsg go into the map as
 * "status" and "message". A DdywInfo element starts a ToolsQueryDdYwInfoVO stored under
 * "toolsQueryDdYwInfoVO". Each later recognised tag copies its text into the matching setter of
 * that object, and unrecognised tags are ignored.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.tools.vo.ToolsQueryDdYwInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName: QueryDdYwInfoToCssInterfaceParser
 * @Description: 调单业务信息查询MWS
 */
public class QueryDdYwInfoToCssInterfaceParser extends BaseWsResponseParser<BaseWsResponse>{


    /**
     * Current target for the field tags; it is null until DdywInfo appears. Each new DdywInfo
     * replaces it and its map entry, so only the last one is kept.
     */
    private ToolsQueryDdYwInfoVO toolsQueryDdYwInfoVO;
  
  /**
   * 构造函数
   */
    public QueryDdYwInfoToCssInterfaceParser() {

        super();
        // Each parser holds its own response; reusing one instance keeps adding to the same map.
        this.response = new BaseWsResponse();
    }
    
    /* (non-Javadoc)
     * @see com.dradatro.framework.iface.BaseWsResponseParser#parseBodyStart(java.lang.String, org.xmlpull.v1.XmlPullParser)
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Every tag name here matches ignoring case; nextText returns the element's text and
        // throws if the element holds child elements.
        if ("retCode".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("status", parser.nextText());

        } else if ("retMsg".equalsIgnoreCase(name)) {
            this.response.getHashMap().put("message", parser.nextText());

        } else if ("DdywInfo".equalsIgnoreCase(name)) {
            // The object goes into the map at once, so fields set later are seen through the map
            // entry without a second put.
            toolsQueryDdYwInfoVO = new ToolsQueryDdYwInfoVO();
            this.response.getHashMap().put("toolsQueryDdYwInfoVO", toolsQueryDdYwInfoVO);

        } else if ("ID0".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setID0(parser.nextText());

        } else if ("ZQY".equalsIgnoreCase(name)) {
            // The remaining branches follow one pattern: the tag text is passed unchanged, as a
            // string, to the setter of the same name.
            toolsQueryDdYwInfoVO.setZqy(parser.nextText());

        } else if ("FJ".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setFj(parser.nextText());

        } else if ("ZJ".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setZj(parser.nextText());

        } else if ("WGBM".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setWgbm(parser.nextText());

        } else if ("WGMC".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setWgmc(parser.nextText());

        } else if ("CJR".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setCjr(parser.nextText());

        } else if ("CJRQ".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setCjrq(parser.nextText());

        } else if ("YDGXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setYdgxkds(parser.nextText());

        } else if ("YDTLKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setYdtlkds(parser.nextText());

        } else if ("YDWLXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setYdwlxkds(parser.nextText());

        } else if ("LTGXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setLtgxkds(parser.nextText());

        } else if ("LTTLKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setLttlkds(parser.nextText());

        } else if ("LTWLXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setLtwlxkds(parser.nextText());

        } else if ("HSGXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setHsgxkds(parser.nextText());

        } else if ("HSTLKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setHstlkds(parser.nextText());

        } else if ("HSWLXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setHswlxkds(parser.nextText());

        } else if ("CCGXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setCcgxkds(parser.nextText());

        } else if ("CCTLKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setCctlkds(parser.nextText());

        } else if ("CCWLXKDS".equalsIgnoreCase(name)) {
            toolsQueryDdYwInfoVO.setCcwlxkds(parser.nextText());

        }
      
    }

    
}
