/*
 * Turns the XML reply of the broadband user query into a CustInfoVO and a ProductInfoVO through
 * pull-parser callbacks. parseBodyStart is called with each start tag's local name and, for known
 * leaf tags, reads the element text with nextText into whichever customer or product object is
 * current. Those objects and the result map are fields shared across callbacks, so tag order
 * matters: a custInfo or productInfo element must open before its children are filled.
 * parseBodyEnd stores the customer object when data_info closes and publishes the whole map into
 * the response under "crmUserInfoMap" when service closes.
 */
package com.dradatro.business.complex.adsl.service;

import com.dradatro.business.complex.adsl.vo.CustInfoVO;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能：根据查询条件，查询宽带用户信息
 */
public class QueryCrmUserInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Stays null until a custInfo element opens; customer setters reached before then throw, and
     * the catch below prints the exception and parsing continues.
     */
    CustInfoVO custInfo = null;
    /**
     * Starts as an empty object, so product tags met before any productInfo element still land
     * somewhere and are published with it.
     */
    ProductInfoVO productInfo = new ProductInfoVO();
    /**
     * Collects "status", "custInfo" and "productInfo"; QueryCrmUserInfoService.handleResult reads
     * exactly these keys.
     */
    Map<String,Object> crmUserInfoMap = new HashMap<String, Object>();

    /**
     * The inherited response is created here so parseBodyEnd has a hash map to publish into.
     */
    public QueryCrmUserInfoParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        try {
            // Tags are matched ignoring case, and the first matching branch wins.
            if ("status".equalsIgnoreCase(localName)) {
                // Stored as text; the service later compares it with "200 OK".
                crmUserInfoMap.put("status", xmlPullParser.nextText());

            } else if ("custInfo".equalsIgnoreCase(localName)) {
                // Each custInfo element replaces the previous object, so only the last one before
                // data_info closes is kept.
                custInfo = new CustInfoVO();
            } else if ("id".equalsIgnoreCase(localName) && xmlPullParser.getDepth() == 7) {
                custInfo.setId(xmlPullParser.nextText());
            } else if ("name".equalsIgnoreCase(localName) && xmlPullParser.getDepth() == 7) {
                custInfo.setName(xmlPullParser.nextText());
            } else if ("partyTypeCd".equalsIgnoreCase(localName)) {
                custInfo.setPartyTypeCd(xmlPullParser.nextText());
            } else if ("custStratagemId".equalsIgnoreCase(localName)) {
                custInfo.setCustStratagemId(xmlPullParser.nextText());
            } else if ("vipIdentifierId".equalsIgnoreCase(localName)) {
                custInfo.setVipIdentifierId(xmlPullParser.nextText());
            } else if ("custTypeId".equalsIgnoreCase(localName)) {
                custInfo.setCustTypeId(xmlPullParser.nextText());

            } else if ("indentNbr".equalsIgnoreCase(localName)) {
                custInfo.setIndentNbr(xmlPullParser.nextText());

            } else if ("indentNbrType".equalsIgnoreCase(localName)) {
                custInfo.setIndentNbrType(xmlPullParser.nextText());

            } else if ("areaId".equalsIgnoreCase(localName)) {
                custInfo.setAreaId(xmlPullParser.nextText());

            } else if ("addr".equalsIgnoreCase(localName)) {
                custInfo.setAddr(xmlPullParser.nextText());

            } else if ("linkNbr".equalsIgnoreCase(localName)) {
                custInfo.setLinkNbr(xmlPullParser.nextText());

            } else if ("custTypeName".equalsIgnoreCase(localName)) {
                custInfo.setCustTypeName(xmlPullParser.nextText());

            } else if ("indentInfo".equalsIgnoreCase(localName) && xmlPullParser.getDepth() == 7) {
                custInfo.setIndentInfo(xmlPullParser.nextText());

            } else if ("areaName".equalsIgnoreCase(localName)) {
                custInfo.setAreaName(xmlPullParser.nextText());
            }
            //进入产品信息节点
            else if ("productInfo".equalsIgnoreCase(localName)) {
                // Each productInfo element discards what earlier product tags filled in; only the
                // last product before service closes is published.
                productInfo = new ProductInfoVO();

            } else if ("netAccount".equalsIgnoreCase(localName)) {
                productInfo.setNetAccount(xmlPullParser.nextText());

            } else if ("accNbr".equalsIgnoreCase(localName)) {
                productInfo.setAccNbr(xmlPullParser.nextText());

            } else if ("prodId".equalsIgnoreCase(localName)) {
                productInfo.setProdId(xmlPullParser.nextText());

            } else if ("prodSpecId".equalsIgnoreCase(localName)) {
                productInfo.setProdSpecId(xmlPullParser.nextText());

            } else if ("prodSpecName".equalsIgnoreCase(localName)) {
                productInfo.setProdSpecName(xmlPullParser.nextText());

            } else if ("offeringId".equalsIgnoreCase(localName)) {
                productInfo.setOfferingId(xmlPullParser.nextText());

            } else if ("prodKindId".equalsIgnoreCase(localName)) {
                productInfo.setProdKindId(xmlPullParser.nextText());

            } else if ("productStatusCd".equalsIgnoreCase(localName)) {
                productInfo.setProductStatusCd(xmlPullParser.nextText());

            } else if ("productStatusName".equalsIgnoreCase(localName)) {
                productInfo.setProductStatusName(xmlPullParser.nextText());

            } else if ("servCreateDate".equalsIgnoreCase(localName)) {
                productInfo.setServCreateDate(xmlPullParser.nextText());

            } else if ("exchCode".equalsIgnoreCase(localName)) {
                productInfo.setExchCode(xmlPullParser.nextText());

            } else if ("exchName".equalsIgnoreCase(localName)) {
                productInfo.setExchName(xmlPullParser.nextText());

            } else if ("address".equalsIgnoreCase(localName)) {
                productInfo.setAddress(xmlPullParser.nextText());

            } else if ("orgProdFlag".equalsIgnoreCase(localName)) {
                productInfo.setOrgProdFlag(xmlPullParser.nextText());

            } else if ("payMethod".equalsIgnoreCase(localName)) {
                productInfo.setPayMethod(xmlPullParser.nextText());

            } else if ("payMethodName".equalsIgnoreCase(localName)) {
                productInfo.setPayMethodName(xmlPullParser.nextText());

            } else if ("payType".equalsIgnoreCase(localName)) {
                productInfo.setPayType(xmlPullParser.nextText());

            } else if ("payTypeName".equalsIgnoreCase(localName)) {
                productInfo.setPayTypeName(xmlPullParser.nextText());

            } else if ("openSvr".equalsIgnoreCase(localName)) {
                productInfo.setOpenSvr(xmlPullParser.nextText());

            } else if ("propertys".equalsIgnoreCase(localName)) {
                productInfo.setPropertys(xmlPullParser.nextText());

            } else if ("groupProduct".equalsIgnoreCase(localName)) {
                productInfo.setGroupProduct(xmlPullParser.nextText());

            } else if ("priceInfos".equalsIgnoreCase(localName)) {
                productInfo.setPriceInfos(xmlPullParser.nextText());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        // A reply without data_info leaves "custInfo" absent from the map, which the service
        // treats as nothing found.
        if ("data_info".equalsIgnoreCase(localName)) {
            crmUserInfoMap.put("custInfo", custInfo);
        }
        // The map reaches the response only here; if no service element closes, the response has
        // no "crmUserInfoMap" and handleResult shows the failure warning.
        if ("service".equalsIgnoreCase(localName)) {
            crmUserInfoMap.put("productInfo",productInfo);
            response.getHashMap().put("crmUserInfoMap",crmUserInfoMap);
        }
    }


}
