/*
 * Builds a BaseWsResponse from an object-data reply. returnCode and resultDesc become "status" and
 * "message", and OBJECTINFO starts a list of TransferObjDataVO under "transferObjDataVOList".
 * There is no wrapper tag per item: each S_NE_ID opens a new item, and the name, board and port
 * tags that follow fill it.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.TransferObjDataVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TransferGetObjDataParser extends BaseWsResponseParser<BaseWsResponse> {

    private List<TransferObjDataVO> transferObjDataVOList;
    
    private TransferObjDataVO transferObjDataVO;

    public TransferGetObjDataParser() {
        super();
        response = new BaseWsResponse();
    }

    public void parseBodyStart(String node, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("returnCode".equalsIgnoreCase(node)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("resultDesc".equalsIgnoreCase(node)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("OBJECTINFO".equalsIgnoreCase(node)) {
            transferObjDataVOList = new ArrayList<TransferObjDataVO>();
            response.getHashMap().put("transferObjDataVOList", transferObjDataVOList);
        } else if ("S_NE_ID".equalsIgnoreCase(node)) {
        	// For example, S_NE_ID, S_PORT_ID, S_NE_ID, S_BOARD_ID yields two items: the first has
        	// a port id and the second a board id. Field tags must therefore follow an S_NE_ID.
        	transferObjDataVO = new TransferObjDataVO();
        	transferObjDataVOList.add(transferObjDataVO);
        	// The S_NE_ID text is read after the item is added, so the new item carries it as its
        	// net id.
        	transferObjDataVO.setNativeNetId(parser.nextText());
        } else if ("S_NATIVE_NE_NAME".equalsIgnoreCase(node)) {
        	transferObjDataVO.setNativeNetName(parser.nextText());
        } else if ("S_BOARD_ID".equalsIgnoreCase(node)) {
        	transferObjDataVO.setBoardId(parser.nextText());
        } else if ("S_BOARD_NAME".equalsIgnoreCase(node)) {
        	transferObjDataVO.setBoardName(parser.nextText());
        } else if ("S_PORT_ID".equalsIgnoreCase(node)) {
        	transferObjDataVO.setPortId(parser.nextText());
        } else if ("S_PORT_NAME".equalsIgnoreCase(node)) {
        	transferObjDataVO.setPortName(parser.nextText());
        }
    }

}
