/*
 * Reads a customer-information XML response into a BaseWsResponse map holding "status", "message"
 * and a CustInfoVO under "custInfoVO". Each element name passed to parseBodyStart is compared
 * ignoring case. A recordInfo start creates the record, and each later recognised tag copies its
 * text into it with nextText. Any customer field tag needs custInfoVO to exist, so recordInfo must
 * come before such tags.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.CustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCustInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Current record; reassigned on each recordInfo, so with several records the map entry and
     * later field writes both follow the newest one and earlier records drop out of the map.
     */
    private CustInfoVO custInfoVO;

    public GetCustInfoParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("ResponseStatus".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("status", xpp.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("message", xpp.nextText());
        } else if ("recordInfo".equalsIgnoreCase(localName)) {
            custInfoVO = new CustInfoVO();
            this.response.getHashMap().put("custInfoVO", custInfoVO);

        } else if ("CustName".equalsIgnoreCase(localName)) {
            // Every field tag stores its text unchanged, empty text included, overwriting any
            // earlier value from the same tag.
            custInfoVO.setCustName(xpp.nextText());
        } else if ("CustType".equalsIgnoreCase(localName)) {
            custInfoVO.setCustType(xpp.nextText());
        } else if ("CompleteDate".equalsIgnoreCase(localName)) {
            custInfoVO.setCompleteDate(xpp.nextText());
        } else if ("FeeType".equalsIgnoreCase(localName)) {
            custInfoVO.setFeeType(xpp.nextText());
        } else if ("AreaCode".equalsIgnoreCase(localName)) {
            custInfoVO.setAreaCode(xpp.nextText());
        } else if ("ServStatus".equalsIgnoreCase(localName)) {
            custInfoVO.setServStatus(xpp.nextText());
        } else if ("CompleteStatus".equalsIgnoreCase(localName)) {
            custInfoVO.setCompleteStatus(xpp.nextText());
        } else if ("CycleUsableBonus".equalsIgnoreCase(localName)) {
            custInfoVO.setCycleUsableBonus(xpp.nextText());
        } else if ("MemberLevel".equalsIgnoreCase(localName)) {
            custInfoVO.setMemberLevel(xpp.nextText());
        } else if ("BoundleName".equalsIgnoreCase(localName)) {
            custInfoVO.setBoundleName(xpp.nextText());
        } else if ("BindBillingNo".equalsIgnoreCase(localName)) {
            custInfoVO.setBindBillingNo(xpp.nextText());
        } else if ("BindInsStatus".equalsIgnoreCase(localName)) {
            custInfoVO.setBindInsStatus(xpp.nextText());
        } else if ("CustAddr".equalsIgnoreCase(localName)) {
            custInfoVO.setCustAddr(xpp.nextText());
        } else if ("UserAcct".equalsIgnoreCase(localName)) {
            custInfoVO.setUserAcct(xpp.nextText());
        } else if ("ProductName".equalsIgnoreCase(localName)) {
            custInfoVO.setProductName(xpp.nextText());
        } else if ("Ipv6Type".equalsIgnoreCase(localName)) {
            custInfoVO.setIpv6Type(xpp.nextText());
        }else if ("SpeedUp".equalsIgnoreCase(localName)) {
            custInfoVO.setSpeedUp(xpp.nextText());
        }else if ("SpeedDown".equalsIgnoreCase(localName)) {
            custInfoVO.setSpeedDown(xpp.nextText());
        }else if ("ITVFlag".equalsIgnoreCase(localName)) {
            // Upper-case tags such as ITVFlag, NEW_FUN_NAME and IVPNTYPE are also matched ignoring
            // case, so "itvflag" sets the same field.
            custInfoVO.setItvFlag(xpp.nextText());
        }else if ("UIM".equalsIgnoreCase(localName)) {
            custInfoVO.setUim(xpp.nextText());
        }else if ("IMSI".equalsIgnoreCase(localName)) {
            custInfoVO.setImsi(xpp.nextText());
        }else if ("NEW_FUN_NAME".equalsIgnoreCase(localName)) {
            custInfoVO.setNewFunName(xpp.nextText());
        }else if ("IVPNTYPE".equalsIgnoreCase(localName)) {
            custInfoVO.setIvpnType(xpp.nextText());
        }else if ("IVPNNO".equalsIgnoreCase(localName)) {
            custInfoVO.setIvpnNo(xpp.nextText());
        }else if ("SHORTNO".equalsIgnoreCase(localName)) {
            custInfoVO.setShortNo(xpp.nextText());
        }else if ("IVPNUSENO".equalsIgnoreCase(localName)) {
            custInfoVO.setIvpnUseNo(xpp.nextText());
        }else if ("IVPNNAME".equalsIgnoreCase(localName)) {
            custInfoVO.setIvpnName(xpp.nextText());
        }else if ("BusinessSpeed".equalsIgnoreCase(localName)) {
            // A tag that matches no branch reads no text, leaving the parser on its start tag.
            custInfoVO.setBusinessSpeed(xpp.nextText());
        }
    }
}
