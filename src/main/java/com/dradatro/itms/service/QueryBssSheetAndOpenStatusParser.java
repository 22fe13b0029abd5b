/*
 * Parses a BSS work-order and activation-status reply into one SheetVO plus a list of SheetInfoVO
 * entries, both reached through the response map. A Sheets element creates the SheetVO and a fresh
 * list. Each sheetInfo element then appends a new entry, and the detail elements after it fill the
 * latest entry. Service type and open status codes are turned into Chinese labels.
 */
package com.dradatro.itms.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.itms.vo.SheetInfoVO;
import com.dradatro.itms.vo.SheetVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** BSS工单及开通状态查询 */
public class QueryBssSheetAndOpenStatusParser extends BaseWsResponseParser<BaseWsResponse> {

    private SheetVO sheetVO;
    private List<SheetInfoVO> sheetInfoList;
    /**
     * Holds the entry currently being filled. DealDate, ServiceType and OpenStatus write here, so
     * each needs a sheetInfo element before it.
     */
    private SheetInfoVO sheetInfoVO;

    public QueryBssSheetAndOpenStatusParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RstCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("RstMsg".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("CmdID".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("cmdId", xpp.nextText());
        } else if ("Sheets".equalsIgnoreCase(nodeName)) {
            // The SheetVO and the list must exist before SN, CityId and the other sheet fields and
            // before any sheetInfo; otherwise those branches dereference null.
            sheetVO = new SheetVO();
            response.getHashMap().put("sheetVO", sheetVO);
            sheetInfoList = new ArrayList<>();
        } else if ("SN".equalsIgnoreCase(nodeName)) {
            sheetVO.setSn(xpp.nextText());
        } else if ("CityId".equalsIgnoreCase(nodeName)) {
            sheetVO.setCityId(xpp.nextText());
        } else if ("CityName".equalsIgnoreCase(nodeName)) {
            sheetVO.setCityName(xpp.nextText());
        } else if ("DevSN".equalsIgnoreCase(nodeName)) {
            sheetVO.setDevSN(xpp.nextText());
        } else if ("DevType".equalsIgnoreCase(nodeName)) {
            sheetVO.setDevType(xpp.nextText());
        } else if ("sheetInfo".equalsIgnoreCase(nodeName)) {
            sheetInfoVO = new SheetInfoVO(); // 创建容器
            sheetInfoList.add(sheetInfoVO);
            // The list is put in the map only when the first entry is added, so a reply with no
            // sheetInfo has no "sheetInfoList" key. Later entries put the same list again under
            // the same key.
            response.getHashMap().put("sheetInfoList", sheetInfoList);
        } else if ("DealDate".equalsIgnoreCase(nodeName)) {
            sheetInfoVO.setDealDate(xpp.nextText());
        } else if ("ServiceType".equalsIgnoreCase(nodeName)) {  // 业务类型
            String serType = xpp.nextText();
            // Only codes 0, 14, 10 and 11 are mapped. Any other code leaves serviceType unset
            // rather than storing the raw text.
            if ("0".equals(serType)) {
                sheetInfoVO.setServiceType("所有业务");
            } else if ("14".equals(serType)) {
                sheetInfoVO.setServiceType("VOIP");
            } else if ("10".equals(serType)) {
                sheetInfoVO.setServiceType("上网");
            } else if ("11".equals(serType)) {
                sheetInfoVO.setServiceType("IPTV多端口");
            }
        } else if ("OpenStatus".equalsIgnoreCase(nodeName)) {   // 开通状态
            String openStatus = xpp.nextText();
            // Only 1, 0 and -1 are mapped. Any other value leaves openStatus unset.
            if ("1".equals(openStatus)) {
                sheetInfoVO.setOpenStatus("成功");
            } else if ("0".equals(openStatus)) {
                sheetInfoVO.setOpenStatus("未做");
            } else if ("-1".equals(openStatus)) {
                sheetInfoVO.setOpenStatus("失败");
            }
        }
    }


}
