/*
 * Reads an account error reply into a list of error records kept in the response map under
 * accountErrorInfoVOList. A recordList node creates the list, each recordInfo node appends a new
 * record, and the field nodes that follow fill the latest record. The status and fault texts go
 * into the map directly.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.AccountErrorInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 账号异常信息解析类
 *
 */
public class GetAccountErrorInfoParser extends
        BaseWsResponseParser<BaseWsResponse> {
    public GetAccountErrorInfoParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * The latest record appended; field nodes write into it, so they must come after a recordInfo.
     */
    private AccountErrorInfoVO accountErrorInfoVO;
    private List<AccountErrorInfoVO> accountErrorInfoVOList;

    @Override
    public void parseBodyStart(String currentNodeName, XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        // Unlike ADSLResParser, this parser stores ResponseStatus under the key status.
        if ("ResponseStatus".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("status",
                    xmlParser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("message",
                    xmlParser.nextText());
        } else if ("recordList".equalsIgnoreCase(currentNodeName)) {
            // A later recordList replaces both the field and the map entry, so only records after
            // the last recordList are returned.
            accountErrorInfoVOList = new ArrayList<AccountErrorInfoVO>();
            response.getHashMap().put(
                    "accountErrorInfoVOList", accountErrorInfoVOList);
        } else if ("recordInfo".equalsIgnoreCase(currentNodeName)) {
            // Needs a recordList first, since it adds to the list without a null check.
            accountErrorInfoVO = new AccountErrorInfoVO();
            accountErrorInfoVOList.add(accountErrorInfoVO);
        } else if ("UserAcct".equalsIgnoreCase(currentNodeName)) {
            String value = xmlParser.nextText();
            accountErrorInfoVO.setUserAcct(value);
        } else if ("AccesTime".equalsIgnoreCase(currentNodeName)) {
            accountErrorInfoVO.setAccesTime(xmlParser.nextText());
        } else if ("ServiceType".equalsIgnoreCase(currentNodeName)) {
            String value = xmlParser.nextText();
            accountErrorInfoVO.setServiceType(value);
        } else if ("PackageType".equalsIgnoreCase(currentNodeName)) {
            accountErrorInfoVO.setPackageType(xmlParser.nextText());
        } else if ("AuthResult".equalsIgnoreCase(currentNodeName)) {
            accountErrorInfoVO.setAuthResult(xmlParser.nextText());
        } else if ("Nas_ip".equalsIgnoreCase(currentNodeName)) {
            // Node names such as Nas_ip keep the service's spelling; matching ignores only case.
            accountErrorInfoVO.setNasIp(xmlParser.nextText());
        } else if ("Nas_port".equalsIgnoreCase(currentNodeName)) {
            accountErrorInfoVO.setNasPort(xmlParser.nextText());
        } else if ("PortType".equalsIgnoreCase(currentNodeName)) {
            accountErrorInfoVO.setPortType(xmlParser.nextText());
        } else if ("Caller_id".equalsIgnoreCase(currentNodeName)) {
            accountErrorInfoVO.setCallerId(xmlParser.nextText());
        }
    }
}
