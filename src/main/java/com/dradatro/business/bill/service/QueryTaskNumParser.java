/*
 * Collects per-business-type to-do counts from the home page task reply into QueryTaskNumVO
 * objects, one per taskNumInfo element. When the service element closes, the list is sorted by
 * count, largest first. Its first two entries are then swapped, and the list is published as
 * queryTaskNumVOList.
 */
package com.dradatro.business.bill.service;

import com.dradatro.business.bill.vo.QueryTaskNumVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * @Description: TODO(首页待办事宜数据解析器)
 * 
 */
public class QueryTaskNumParser extends BaseWsResponseParser<BaseWsResponse> {

	List<QueryTaskNumVO> queryTaskNumVOList = new ArrayList<QueryTaskNumVO>();
	/**
	 * Pending entry filled by start tags; it is replaced with a fresh object each time a
	 * taskNumInfo closes.
	 */
	QueryTaskNumVO queryTaskNumVO = new QueryTaskNumVO();

	public QueryTaskNumParser() {
		response = new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("businessType".equalsIgnoreCase(nodeName)) {
			queryTaskNumVO.setBusinessType(parser.nextText());
		} else if ("taskNum".equalsIgnoreCase(nodeName)) {
			// Prefixing 0 makes empty text parse as 0, and text 12 becomes 012, which is 12.
			queryTaskNumVO.setNum(new Integer("0" + parser.nextText()));
		}
	}

	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("taskNumInfo".equalsIgnoreCase(nodeName)) {
			queryTaskNumVOList.add(queryTaskNumVO);
			queryTaskNumVO = new QueryTaskNumVO();
		}
		if ("service".equalsIgnoreCase(nodeName)) {
			// 排序方法
			queryTaskNumVOList = sort(queryTaskNumVOList);
			//交换前两项数据
			if (queryTaskNumVOList.size() > 1) {
				// For example, sorted counts 9, 5, 2 become 5, 9, 2.
				swap(queryTaskNumVOList, 0, 1);
			}
			response.getHashMap().put("queryTaskNumVOList", queryTaskNumVOList);
		}
	}

	/**
	 * 交换数据
	 * @param list
	 * @param x
	 * @param y
	 */
	private void swap(List<QueryTaskNumVO> list, int x, int y) {
		QueryTaskNumVO temp = list.get(x);
		list.set(x, list.get(y));
		list.set(y, temp);
	}

	/**
	 * 数据排序方法，按数量从大到小
	 * @param list
	 * @return
	 */
	private List<QueryTaskNumVO> sort(List<QueryTaskNumVO> list) {
		for (int i = 1; i < list.size(); i++) { 
			// Bubble sort in place: swapping only on a strict less-than keeps equal counts in
			// their arrival order.
			for (int j = 0; j < list.size() - i; j++) { 
				int temp1 = list.get(j).getNum();
				int temp2 = list.get(j+1).getNum();
				if(temp1<temp2){//排序操作
					swap(list, j, j + 1);
				}
			}
		}
		return list;
	}
	
}
