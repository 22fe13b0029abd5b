/*
 * Maps a line-resource XML response into a BaseWsResponse map holding "status", "message" and a
 * LineInfoVO under "lineInfoVO". parseBodyStart is handed each element name, compared ignoring
 * case. A Results start creates the record, and the field tags write into it, so they must appear
 * after Results. Fields from ClogCode to JntNo, except AccessType, are set only when their text is
 * non-empty; JntTerm and every later field is copied as read. AccessType and IsIms codes are
 * turned into display labels before storing, with unknown codes stored as an empty string.
 */
package com.dradatro.complex.service;

import android.text.TextUtils;

import com.dradatro.complex.vo.LineInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetLineInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Created at Results and stored in the map before any field is set, so values written
     * afterwards are visible through the map entry.
     */
    private LineInfoVO lineInfoVO;

    public GetLineInfoParser() {
        this.response = new BaseWsResponse();
    }

    public void parseBodyEnd(String localName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("Results".equalsIgnoreCase(localName)) {
        }
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("SERVICE".equalsIgnoreCase(localName)) {
        } else if ("ReturnCode".equalsIgnoreCase(localName)) {
            // nextText leaves the parser on the end tag; status and message are stored as raw
            // strings.
            this.response.getHashMap().put("status", xpp.nextText());
        } else if ("Message".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("message", xpp.nextText());

        } else if ("Results".equalsIgnoreCase(localName)) {
            // A second Results element would replace both this field and the map entry with an
            // empty record.
            lineInfoVO = new LineInfoVO();
            this.response.getHashMap().put("lineInfoVO", lineInfoVO);

        } else if ("ClogCode".equalsIgnoreCase(localName)) {
            // TextUtils.isEmpty is true for null or "", so an empty element keeps the current
            // value: a ClogCode of "A1" followed by an empty ClogCode still leaves "A1".
            String clogCode = xpp.nextText();
            if (!TextUtils.isEmpty(clogCode)) {
                lineInfoVO.setClogCode(clogCode);
            }
        } else if ("DireNo".equalsIgnoreCase(localName)) {
            String direNo = xpp.nextText();
            if (!TextUtils.isEmpty(direNo)) {
                lineInfoVO.setDireNo(direNo);
            }
        } else if ("StationNo".equalsIgnoreCase(localName)) {
            String StationNo = xpp.nextText();
            if (!TextUtils.isEmpty(StationNo)) {
                lineInfoVO.setStationNo(StationNo);
            }
        } else if ("PhyTelephone".equalsIgnoreCase(localName)) {
            String PhyTelephone = xpp.nextText();
            if (!TextUtils.isEmpty(PhyTelephone)) {
                lineInfoVO.setPhyTelephone(PhyTelephone);
            }
        } else if ("EqpType".equalsIgnoreCase(localName)) {
            String EqpType = xpp.nextText();
            if (!TextUtils.isEmpty(EqpType)) {
                lineInfoVO.setEqpType(EqpType);
            }
        } else if ("AccessType".equalsIgnoreCase(localName)) {
            // The numeric code is turned into a label: "14" gives "FTTH" and "15" gives "FTTO",
            // and 10, 11 and 12 each give their own label; any other text, such as "13" or an
            // empty element, stores "" and replaces any earlier value.
            String AccessType = "";
            String AccessType_N = xpp.nextText();
            if ("10".equals(AccessType_N)) {
                AccessType = "电接入";
            } else if ("11".equals(AccessType_N)) {
                AccessType = "EPON+AD接入";
            } else if ("12".equals(AccessType_N)) {
                AccessType = "EPON+LAN接入";
            } else if ("14".equals(AccessType_N)) {
                AccessType = "FTTH";
            } else if ("15".equals(AccessType_N)) {
                AccessType = "FTTO";
            }
            lineInfoVO.setAccessType(AccessType);
        } else if ("Mdf".equalsIgnoreCase(localName)) {
            String Mdf = xpp.nextText();
            if (!TextUtils.isEmpty(Mdf)) {
                lineInfoVO.setMdf(Mdf);
            }
        } else if ("Mdfv".equalsIgnoreCase(localName)) {
            String Mdfv = xpp.nextText();
            if (!TextUtils.isEmpty(Mdfv)) {
                lineInfoVO.setMdfv(Mdfv);
            }
        } else if ("Mdfh".equalsIgnoreCase(localName)) {
            String Mdfh = xpp.nextText();
            if (!TextUtils.isEmpty(Mdfh)) {
                lineInfoVO.setMdfh(Mdfh);
            }
        } else if ("CntNo".equalsIgnoreCase(localName)) {
            String CntNo = xpp.nextText();
            if (!TextUtils.isEmpty(CntNo)) {
                lineInfoVO.setCntNo(CntNo);
            }
        } else if ("CntName".equalsIgnoreCase(localName)) {
            String CntName = xpp.nextText();
            if (!TextUtils.isEmpty(CntName)) {
                lineInfoVO.setCntName(CntName);
            }
        } else if ("CntAddr".equalsIgnoreCase(localName)) {
            String CntAddr = xpp.nextText();
            if (!TextUtils.isEmpty(CntAddr)) {
                lineInfoVO.setCntAddr(CntAddr);
            }
        } else if ("CntInTerm".equalsIgnoreCase(localName)) {
            String CntInTerm = xpp.nextText();
            if (!TextUtils.isEmpty(CntInTerm)) {
                lineInfoVO.setCntInTerm(CntInTerm);
            }
        } else if ("CntOutTerm".equalsIgnoreCase(localName)) {
            String CntOutTerm = xpp.nextText();
            if (!TextUtils.isEmpty(CntOutTerm)) {
                lineInfoVO.setCntOutTerm(CntOutTerm);
            }
        } else if ("JntNo".equalsIgnoreCase(localName)) {
            String JntNo = xpp.nextText();
            if (!TextUtils.isEmpty(JntNo)) {
                lineInfoVO.setJntNo(JntNo);
            }
        } else if ("JntTerm".equalsIgnoreCase(localName)) {
            // From here on values are copied without the emptiness check, so an empty element
            // overwrites the field with the empty string nextText returns.
            lineInfoVO.setJntTerm(xpp.nextText());
        } else if ("JntAddr".equalsIgnoreCase(localName)) {
            lineInfoVO.setJntAddr(xpp.nextText());
        } else if ("DslamIp".equalsIgnoreCase(localName)) {
            lineInfoVO.setDslamIp(xpp.nextText());
        } else if ("DslamPortEx".equalsIgnoreCase(localName)) {
            lineInfoVO.setDslamPortEx(xpp.nextText());
        } else if ("SwitchNo".equalsIgnoreCase(localName)) {
            lineInfoVO.setSwitchNo(xpp.nextText());
        } else if ("SwitchPortEx".equalsIgnoreCase(localName)) {
            lineInfoVO.setSwitchPortEx(xpp.nextText());
        } else if ("PcblNo".equalsIgnoreCase(localName)) {
            lineInfoVO.setPcblNo(xpp.nextText());
        } else if ("PcblPair".equalsIgnoreCase(localName)) {
            lineInfoVO.setPcblPair(xpp.nextText());
        } else if ("PcblMdfPort".equalsIgnoreCase(localName)) {
            lineInfoVO.setPcblMdfPort(xpp.nextText());
        } else if ("PxblCntPort".equalsIgnoreCase(localName)) {
            lineInfoVO.setPxblCntPort(xpp.nextText());
        } else if ("Eid".equalsIgnoreCase(localName)) {
            lineInfoVO.setEid(xpp.nextText());
        } else if ("Tid".equalsIgnoreCase(localName)) {
            lineInfoVO.setTid(xpp.nextText());
        } else if ("SnNo".equalsIgnoreCase(localName)) {
            lineInfoVO.setSnNo(xpp.nextText());
        } else if ("IsIms".equalsIgnoreCase(localName)) {
            // Only "0" and "1" map to the two labels; any other text, for example "2", stores "".
            String IsIms = "";
            String IsIms_N = xpp.nextText();
            if ("0".equals(IsIms_N)) {
                IsIms = "否";
            } else if ("1".equals(IsIms_N)) {
                IsIms = "是";
            }
            lineInfoVO.setIsIms(IsIms);
        } else if ("ObdNo".equalsIgnoreCase(localName)) {
            lineInfoVO.setObdNo(xpp.nextText());
        } else if ("ObdName".equalsIgnoreCase(localName)) {
            lineInfoVO.setObdName(xpp.nextText());
        } else if ("PcblPair".equalsIgnoreCase(localName)) {
            lineInfoVO.setPcblPair(xpp.nextText());
        } else if ("ObdPortPosition".equalsIgnoreCase(localName)) {
            lineInfoVO.setObdPortPosition(xpp.nextText());
        } else if ("ObdAddr".equalsIgnoreCase(localName)) {
            lineInfoVO.setObdAddr(xpp.nextText());
        } else if ("OntNo".equalsIgnoreCase(localName)) {
            lineInfoVO.setOntNo(xpp.nextText());
        } else if ("OntName".equalsIgnoreCase(localName)) {
            lineInfoVO.setOntName(xpp.nextText());
        } else if ("OntPortPosition".equalsIgnoreCase(localName)) {
            lineInfoVO.setOntPortPosition(xpp.nextText());
        } else if ("OltManageIp".equalsIgnoreCase(localName)) {
            // Like the other unguarded fields, OLT and PON values are stored exactly as nextText
            // returns them, surrounding whitespace included.
            lineInfoVO.setOltManageIp(xpp.nextText());
        } else if ("OltPonEx".equalsIgnoreCase(localName)) {
            lineInfoVO.setOltPonEx(xpp.nextText());
        } else if ("PonPortType".equalsIgnoreCase(localName)) {
            lineInfoVO.setPonPortType(xpp.nextText());
        } else if ("PosPositType".equalsIgnoreCase(localName)) {
            lineInfoVO.setPosPositType(xpp.nextText());
        } else if ("PosPositNo".equalsIgnoreCase(localName)) {
            lineInfoVO.setPosPositNo(xpp.nextText());
        } else if ("PosPositName".equalsIgnoreCase(localName)) {
            lineInfoVO.setPosPositName(xpp.nextText());
        } else if ("PosPositAddr".equalsIgnoreCase(localName)) {
            lineInfoVO.setPosPositAddr(xpp.nextText());
        } else if ("BacMainDomain".equalsIgnoreCase(localName)) {
            lineInfoVO.setBacMainDomain(xpp.nextText());
        } else if ("BacBackUpDomain".equalsIgnoreCase(localName)) {
            lineInfoVO.setBacBackUpDomain(xpp.nextText());
        }
    }
}
