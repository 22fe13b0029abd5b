package com.dradatro.bill.bnet;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a resource reply in the same shape as the bill detail reply. RETURNCODE and MESSAGE go
 * into the map as "status" and "message", and BILLCONTENT yields a BnetBillDetailInfoVO under
 * "bnetBillDetailInfoVO".
 */
public class GetBnetResourceDetailsParserService extends BaseWsResponseParser<BaseWsResponse> {

    public GetBnetResourceDetailsParserService() {
        response = new BaseWsResponse();
    }

    @Override
    /**
     * xml节点的开始标记
     */
    public void parseBodyStart(String distalTag, XmlPullParser xml)
            throws XmlPullParserException, IOException {
        if("RETURNCODE".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("status", xml.nextText());
        }else if("MESSAGE".equalsIgnoreCase(distalTag)) {
            response.getHashMap().put("message", xml.nextText());
        }else if("BILLCONTENT".equalsIgnoreCase(distalTag)) {
            BnetBillDetailInfoVO bnetBillDetailInfoVO = new BnetBillDetailInfoVO();
            response.getHashMap().put("bnetBillDetailInfoVO", bnetBillDetailInfoVO);
            int eventtype = xml.next();
            // Everything up to the BILLCONTENT end tag is consumed here, so its children never
            // reach parseBodyStart. The end tag, like the start tag, is matched ignoring case.
            while(!(eventtype == XmlPullParser.END_TAG && "BILLCONTENT".equalsIgnoreCase(xml.getName()))) {
                switch (eventtype) {
                case XmlPullParser.START_TAG:
                    getBillResourceDetails(xml.getName(), xml, bnetBillDetailInfoVO);
                    break;
                default:
                    break;
                }
                eventtype = xml.next();
            }
            return;
        }
    }
    
    /**
     * 获取资源详细信息
     * @param distalTag
     * @param xml
     * @param bnetBillDetailInfoVO
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getBillResourceDetails(String distalTag, XmlPullParser xml, BnetBillDetailInfoVO bnetBillDetailInfoVO)throws XmlPullParserException ,IOException{
    }
}
