/*
 * Parses the XML body of a test-bill web-service reply into the shared BaseWsResponse hash map.
 * Each start tag that is passed to parseBodyStart is matched by name, ignoring case. The three
 * header tags become plain strings under "status", "message" and "returntype". A RESULTSET tag
 * creates a fresh ToolsTestBillVO and stores it in the map under "toolsTestBillVO". Every later
 * field tag copies its element text into that same VO through the matching setter, so callers read
 * one map entry to get the whole result.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.tools.vo.ToolsTestBillVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ToolsTestBillShowParserService extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds the VO opened by the latest RESULTSET tag; the field branches write into it, so it
     * must be set before any field tag is handled.
     */
    private ToolsTestBillVO toolsTestBillVO;

    /**
     * Creates the response here so parseBodyStart can put values into its map from the first tag
     * on.
     */
    public ToolsTestBillShowParserService() {
        this.response = new BaseWsResponse();
    }

    /**
     * nextText reads the text-only content of the current element and leaves the parser on its end
     * tag. A null or unknown qName matches no branch and changes nothing.
     */
    @Override
    public void parseBodyStart(String qName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        // These three header values go into the map as strings; a repeated tag overwrites the
        // earlier value for the same key.
        if ("RETURNCODE".equalsIgnoreCase(qName)) {
            response.getHashMap().put("status", xpp.nextText());
        } else if ("MESSAGE".equalsIgnoreCase(qName)) {
            response.getHashMap().put("message", xpp.nextText());
        } else if ("RETURNTYPE".equalsIgnoreCase(qName)) {
            response.getHashMap().put("returntype", xpp.nextText());
        } else if ("RESULTSET".equalsIgnoreCase(qName)) {
            // A second RESULTSET replaces both the field and the map entry, so only the last
            // result set survives in the response.
            toolsTestBillVO = new ToolsTestBillVO();
            response.getHashMap().put("toolsTestBillVO", toolsTestBillVO);
        } else if ("VSCRIPT".equalsIgnoreCase(qName)) {
            // Relies on a RESULTSET tag having come first; the tag spellings here and below are
            // matched exactly as written, apart from case.
            toolsTestBillVO.setVscript(xpp.nextText());
        } else if ("CURRNSEMGNUP".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurrnsemgnup(xpp.nextText());
        } else if ("CURRATTAINABLERATEDN".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurrattainableratedn(xpp.nextText());
        } else if ("CURRATNUP".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurratnup(xpp.nextText());
        } else if ("CURRNSEMGNDN".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurrnsemgndn(xpp.nextText());
        } else if ("CONFINTERLEAVEMAXTXRATEUP".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setConfinterleavemaxtxrateup(xpp.nextText());
        } else if ("CURRRATEUP".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurrrateup(xpp.nextText());
        } else if ("PHYPORTSTATE".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setPhyportstate(xpp.nextText());
        } else if ("CURRATNDN".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurratndn(xpp.nextText());
        } else if ("CURRRATEDN".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurrratedn(xpp.nextText());
        } else if ("CURRATTAINABLERATEUP".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setCurrattainablerateup(xpp.nextText());
        }else if ("SLOT_STATE".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setSlotstate(xpp.nextText());
        }else if ("VOIP_TID".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setVoiptid(xpp.nextText());
        }else if ("ONU_EPON_LENGTH".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnueponlength(xpp.nextText());
        }else if ("VOIP_SIP_PN".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setVoipsippn(xpp.nextText());
        }else if ("VOIP_SIP_USERNAME".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setVoipsipusername(xpp.nextText());
        }else if ("VOIP_REVERSED_POLARITY".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setVoipreversedpolarity(xpp.nextText());
        }else if ("VOIP_FAX_MODE".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setVoipfaxmode(xpp.nextText());
        }else if ("OLT_RXPOWER".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOltrxpower(xpp.nextText());
        }else if ("ONU_FM_VERSION".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnufmversion(xpp.nextText());
        }else if ("ONU_RXPOWER".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnurxpower(xpp.nextText());
        }else if ("OLT_TXPOWER".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOlttxpower(xpp.nextText());
        }else if ("ONU_FIXE_DBW_US".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnufixedbwus(xpp.nextText());
        }else if ("ONU_MAX_BW_US".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnumaxbwus(xpp.nextText());
        }else if ("ONU_MAX_BW_DS".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnumaxbwds(xpp.nextText());
        }else if ("ONU_OPER_STATE".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnuoperstate(xpp.nextText());
        }else if ("ONU_TXPOWER".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOnutxpower(xpp.nextText());
        }else if ("OLT_FM_VERSION".equalsIgnoreCase(qName)) {
            toolsTestBillVO.setOltfmversion(xpp.nextText());
        }
        
    }

    /**
     * Adds nothing of its own and defers end-tag handling to the base parser.
     */
    @Override
    public void parseBodyEnd(String qName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        super.parseBodyEnd(qName, xpp);
    }

}
