/*
 * Configures the shared VOParserBase to read an address-check reply into an AddrCheckVO: "Status"
 * holds the result code, "ErrMsg" the message and "Res" the value node, with an empty tree name.
 */
package com.dradatro.multifactorchg.service;

import com.dradatro.multifactorchg.vo.AddrCheckVO;
import com.dradatro.multifactorchg.vo.VOParserBase;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddrCheckParser extends VOParserBase<AddrCheckVO> {

    /**
     * Returning false for every node adds no node handling beyond what VOParserBase does.
     */
    @Override
    protected Boolean isParseNodeNotInBase(String nodename, XmlPullParser parser) throws XmlPullParserException, IOException {
        return false;
    }

    @Override
    protected AddrCheckVO createVO() {
        return new AddrCheckVO();
    }

    @Override
    protected String getResultCodeName() {
        return "Status";
    }

    @Override
    protected String getMessageName() {
        return "ErrMsg";
    }

    @Override
    protected String getVONodeName() {
        return "Res";
    }

    @Override
    protected String getVOTreeName() {
        return "";
    }

}
