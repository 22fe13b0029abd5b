/*
 * Parses a pending-bill count reply into a list of QueryTaskNumVO under "queryTaskNumVOList", with
 * "status" and "message" alongside. Each PendBillNumInfo tag appends an entry, and the
 * PendBillType and PendBillNum tags fill it. When Results closes, the list is sorted by count from
 * high to low, and then its first two entries are swapped.
 */
package com.dradatro.bill.common.service;

import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryTaskNumParser extends BaseWsResponseParser<BaseWsResponse> {

    List<QueryTaskNumVO> queryTaskNumVOList;
    /**
     * Starts with a spare instance, so type or count tags seen before any PendBillNumInfo land
     * here and are not added to the list.
     */
    QueryTaskNumVO queryTaskNumVO = new QueryTaskNumVO();

    public QueryTaskNumParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("PendBillNumList".equalsIgnoreCase(tagName)) {
            queryTaskNumVOList = new ArrayList<QueryTaskNumVO>();
            response.getHashMap().put("queryTaskNumVOList", queryTaskNumVOList);
        }

        if ("PendBillNumInfo".equalsIgnoreCase(tagName)) {
            queryTaskNumVO = new QueryTaskNumVO();
            queryTaskNumVOList.add(queryTaskNumVO);
        } else if ("PendBillType".equalsIgnoreCase(tagName)) {
            queryTaskNumVO.setBusinessType(parser.nextText());
        } else if ("PendBillNum".equalsIgnoreCase(tagName)) {
            // Prefixing "0" lets empty text parse as 0. For example, "" becomes "0", which is 0,
            // and "15" becomes "015", which is 15. Text that is not a number throws
            // NumberFormatException.
            queryTaskNumVO.setNum(new Integer("0" + parser.nextText()));
        }

    }

    @Override
    public void parseBodyEnd(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("Results".equalsIgnoreCase(tagName)) {
            if (queryTaskNumVOList != null) {
                // The list is sorted in place, and the same list object stays in the response map.
                queryTaskNumVOList = sort(queryTaskNumVOList);
            }
            if (queryTaskNumVOList != null && queryTaskNumVOList.size() > 0) {
                if(queryTaskNumVOList.size() == 1) {
                    // The sort has still run; only the swap is skipped.
                    return;//只有一条数据，不用交换
                }
                //前两名互换而已
                swap(queryTaskNumVOList, 0, 1);
            }
        }
    }

    // 交换
    private void swap(List<QueryTaskNumVO> queryTaskNumVOList, int x, int y) {
        QueryTaskNumVO temp = queryTaskNumVOList.get(x);
        queryTaskNumVOList.set(x, queryTaskNumVOList.get(y));
        queryTaskNumVOList.set(y, temp);
    }

    // 排序
    private List<QueryTaskNumVO> sort(List<QueryTaskNumVO> queryTaskNumVOList) {
        // Bubble sort: pass i pushes the smallest remaining count to position size − i. Entries
        // with equal counts are never swapped, so they keep their order.
        for (int i = 1; i < queryTaskNumVOList.size(); i++) {
            for (int j = 0; j < queryTaskNumVOList.size() - i; j++) {
                int temp1 = queryTaskNumVOList.get(j).getNum();
                int temp2 = queryTaskNumVOList.get(j + 1).getNum();

                // Swapping when the earlier count is smaller gives descending order.
                if (temp1 < temp2) {
                    swap(queryTaskNumVOList, j, j + 1);
                }
            }
        }
        return queryTaskNumVOList;
    }
}
