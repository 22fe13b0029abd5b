/*
 * Builds a paged list of ProductInfBillVO from a one-bill check reply. ResultCode and Message go
 * onto a Page, and each PRODUCT element adds a new VO to the list created at PRODUCTList. The
 * field elements that follow fill that latest VO. The finished Page is put in the response hash
 * map under "page" only when the closing service element is reached.
 */
package com.dradatro.ne.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.ne.vo.ProductInfBillVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OneBillCheckParse extends BaseWsResponseParser<BaseWsResponse> {

    private ProductInfBillVO pVO         = null;                                              // 当前业务用户
    private List<ProductInfBillVO> compBillList = null;                                              // 业务用户列表
    /**
     * Page size comes from Contans.PAGE_SIZE. This parser does not read any TotalCount element, so
     * the page's total is never set from the reply.
     */
    private Page<ProductInfBillVO> page          = new Page<ProductInfBillVO>(Contans.PAGE_SIZE);

    public OneBillCheckParse() {

        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) { // 返回代码
            page.setResultCode(parser.nextText() + "");
        } else if ("Message".equalsIgnoreCase(nodeName)) { // 返回信息
            page.setResults(parser.nextText() + "");
        } else if ("PRODUCTList".equalsIgnoreCase(nodeName)) { // 业务list
            compBillList = new ArrayList<ProductInfBillVO>();
            page.setResult(compBillList);

        } else if ("PRODUCT".equalsIgnoreCase(nodeName)) {// 业务
            pVO = new ProductInfBillVO();
            // Field elements always write to the most recent PRODUCT, so a field before any
            // PRODUCT, or a PRODUCT before PRODUCTList, meets a null reference.
            compBillList.add(pVO);
        } else if ("AreaCode".equalsIgnoreCase(nodeName)) {
            pVO.setAreaCode(parser.nextText());
        } else if ("AccNbr".equalsIgnoreCase(nodeName)) {
            pVO.setAccNbr(parser.nextText());
        } else if ("ProductId".equalsIgnoreCase(nodeName)) {
            pVO.setProductId(parser.nextText());
        } else if ("ReturnCode".equalsIgnoreCase(nodeName)) {
            pVO.setReturnCode(parser.nextText());
        } else if ("ReturnMessage".equalsIgnoreCase(nodeName)) {
            pVO.setReturnMessage(parser.nextText());
        }

    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Until this end tag is seen, the response holds no "page" entry.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }

}
