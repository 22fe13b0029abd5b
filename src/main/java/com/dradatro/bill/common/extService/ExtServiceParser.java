package com.dradatro.bill.common.extService;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the common_getExtServiceList reply: "status", "message", "extServiceList" (ServiceList /
 * ServiceInfo: ServiceId, ServiceCode, ServiceContent, SChargeItem, Sequence) and "extChargeList"
 * (ChargeList / ChargeInfo: ChargeItem, Price, NumType).
 */
public class ExtServiceParser extends BaseWsResponseParser<BaseWsResponse> {

    private ArrayList<ExtServiceInfoVO> extServiceList;
    private ArrayList<ExtChargeInfoVO> extChargeList;
    private ExtServiceInfoVO serviceVO;
    private ExtChargeInfoVO chargeVO;

    public ExtServiceParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(name)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(name)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("ServiceList".equalsIgnoreCase(name)) {
            extServiceList = new ArrayList<ExtServiceInfoVO>();
            response.getHashMap().put("extServiceList", extServiceList);
        } else if ("ServiceInfo".equalsIgnoreCase(name)) {
            serviceVO = new ExtServiceInfoVO();
            extServiceList.add(serviceVO);
        } else if ("ServiceId".equalsIgnoreCase(name)) {
            serviceVO.setServiceId(parser.nextText());
        } else if ("ServiceCode".equalsIgnoreCase(name)) {
            serviceVO.setServiceCode(parser.nextText());
        } else if ("ServiceContent".equalsIgnoreCase(name)) {
            serviceVO.setServiceContent(parser.nextText());
        } else if ("SChargeItem".equalsIgnoreCase(name)) {
            serviceVO.setsChargeItem(parser.nextText());
        } else if ("Sequence".equalsIgnoreCase(name)) {
            serviceVO.setSequence(parser.nextText());
        } else if ("ChargeList".equalsIgnoreCase(name)) {
            extChargeList = new ArrayList<ExtChargeInfoVO>();
            response.getHashMap().put("extChargeList", extChargeList);
        } else if ("ChargeInfo".equalsIgnoreCase(name)) {
            chargeVO = new ExtChargeInfoVO();
            extChargeList.add(chargeVO);
        } else if ("ChargeItem".equalsIgnoreCase(name)) {
            chargeVO.setChargeItem(parser.nextText());
        } else if ("Price".equalsIgnoreCase(name)) {
            chargeVO.setPrice(parser.nextText());
        } else if ("NumType".equalsIgnoreCase(name)) {
            chargeVO.setNumType(parser.nextText());
        }
    }
}
