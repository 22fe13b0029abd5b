/*
 * Parses the pending-bill count reply into a BaseWsResponse, storing ResultCode as "status",
 * Message as "message" and a list of QueryTaskNumVO under "queryTaskNumVOList". Start tags drive
 * the building: PendBillNumList creates the list, each PendBillNumInfo appends a new item, and the
 * type and count tags after it fill that item. When Results closes, the list is sorted by count,
 * largest first, and then its first two entries are swapped.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryTaskNumParser extends BaseWsResponseParser<BaseWsResponse>{

	QueryTaskNumVO queryTaskNumVO=new QueryTaskNumVO();
	List<QueryTaskNumVO> queryTaskNumVOList;
	public QueryTaskNumParser() {
		super();
		response=new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String unsetTag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		 if("ResultCode".equalsIgnoreCase(unsetTag)) {
	            // 返回码
	            response.getHashMap().put("status", parser.nextText());
	        }  else if("Message".equalsIgnoreCase(unsetTag)){
	        	   response.getHashMap().put("message", parser.nextText());
	        } else if ("PendBillNumList".equalsIgnoreCase(unsetTag)) {
	        	// PendBillNumInfo appends to this list, so it has to come after this tag.
	        	queryTaskNumVOList = new ArrayList<QueryTaskNumVO>();
	        	response.getHashMap().put("queryTaskNumVOList",queryTaskNumVOList);
	        } else if ("PendBillNumInfo".equalsIgnoreCase(unsetTag)) {	
	        	queryTaskNumVO = new QueryTaskNumVO();
	        	queryTaskNumVOList.add(queryTaskNumVO);
	        } else if ("PendBillType".equalsIgnoreCase(unsetTag)) {	
	        	queryTaskNumVO.setBusinessType(parser.nextText());
	        } else if ("PendBillNum".equalsIgnoreCase(unsetTag)) {	
	        	// Prefixing "0" turns empty text into 0, and "12" becomes "012", which parses as
	        	// 12; text with a sign or letters throws NumberFormatException.
	        	queryTaskNumVO.setNum(new Integer("0"+parser.nextText()));
	        }
	}
	@Override
	public void parseBodyEnd(String unsetTag, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if("Results".equalsIgnoreCase(unsetTag)) {
			// sort works in place, so the list already in the hash map gets the new order.
			// Example: counts 5, 3, 8 sort to 8, 5, 3, and the swap below gives 5, 8, 3.
			queryTaskNumVOList=sort(queryTaskNumVOList);
			if (queryTaskNumVOList.size() > 1) {
				swap(queryTaskNumVOList, 0, 1);
			}
        }
		
	}
	
	private void swap(List<QueryTaskNumVO> queryTaskNumVOList, int i, int j) {
		QueryTaskNumVO temp=queryTaskNumVOList.get(i);
		queryTaskNumVOList.set(i, queryTaskNumVOList.get(j));
		queryTaskNumVOList.set(j, temp);
	}
	
	// Bubble sort in place, largest count first
	private List<QueryTaskNumVO> sort(List<QueryTaskNumVO> queryTaskNumVOList) {
		// After pass i the i smallest counts sit at the tail, so each inner loop stops one sooner;
		// equal counts are never swapped.
		for (int i = 1; i < queryTaskNumVOList.size(); i++) {
			for (int j = 0; j < queryTaskNumVOList.size() - i; j++) {
				int a1=queryTaskNumVOList.get(j).getNum();
				int a2=queryTaskNumVOList.get(j + 1).getNum();
				if (a1<a2) {
					swap(queryTaskNumVOList, j, j + 1);
				}
			}
		}
		return queryTaskNumVOList;
	}
	
}
