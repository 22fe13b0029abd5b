/*
 * Reads a bill detail reply into a list of detail objects kept in the response map under billList.
 * A recordList node starts the list, each recordInfo node appends a new object, and every other
 * node is written into the current object through reflection.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.BillDetailInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 账单明细查询解析类
 *
 */
public class BillDetailInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    public BillDetailInfoParser() {
        this.response = new BaseWsResponse();
    }

    private BillDetailInfoVO billDetailInfoVO;
    private List<BillDetailInfoVO> billList;

    @Override
    public void parseBodyStart(String currentNodeName, XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        if ("ResponseStatus".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("ResponseStatus",
                    xmlParser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("message",
                    xmlParser.nextText());
        } else if ("recordList".equalsIgnoreCase(currentNodeName)) {
            // recordInfo nodes expect a recordList before them, since they add to billList without
            // a null check.
            billList = new ArrayList<BillDetailInfoVO>();
            response.getHashMap().put("billList",
                    billList);
        } else if ("recordInfo".equalsIgnoreCase(currentNodeName)) {
            billDetailInfoVO = new BillDetailInfoVO();
            billList.add(billDetailInfoVO);
        }else {
        	// Other nodes map onto the VO's "set" + node name setter
        	try {
				// getDeclaredMethod matches the name exactly, unlike the case-free checks above,
				// and finds only methods declared in the VO class itself. A node with no such
				// setter, or one that comes before the first recordInfo, ends in the catch with
				// its text unread.
				Method valueMethod = billDetailInfoVO.getClass().getDeclaredMethod("set" + currentNodeName, String.class);
				if(valueMethod != null)
					valueMethod.invoke(billDetailInfoVO, xmlParser.nextText());
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
}
