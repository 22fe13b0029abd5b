/*
 * Builds a Page of ProductInfVO from a one-bill query reply. ResultCode, Message and TotalCount
 * set the page's header values, and PRODUCTList creates the list attached to the page. Each
 * PRODUCT appends a new VO, and the customer and product elements that follow fill that newest VO.
 * The Page enters the response hash map under "page" when the service element closes, which is
 * where OneBillQueryAsyTask and OneBillDialogAsyncTask read it.
 */
package com.dradatro.ne.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.ne.vo.ProductInfVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 一单一查解析类
 */
public class OneBillQueryInfParser extends BaseWsResponseParser<BaseWsResponse> {

    private ProductInfVO       pVO          = null;                                               // 当前业务用户
    private List<ProductInfVO> compBillList = null;                                               // 业务用户列表
    /**
     * Sized by Contans.PAGE_SIZE, with one Page per parser instance.
     */
    private Page<ProductInfVO> page         = new Page<ProductInfVO>(Contans.PAGE_SIZE);

    public OneBillQueryInfParser() {

        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) { // 返回代码
            page.setResultCode(parser.nextText() + "");
        } else if ("Message".equalsIgnoreCase(nodeName)) { // 返回信息
            page.setResults(parser.nextText() + "");
        } else if ("TotalCount".equalsIgnoreCase(nodeName)) { // totalCount小计
            // The text is trimmed before parsing, so " 2 " gives 2. Empty or non-numeric text
            // throws NumberFormatException out of the parse.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("PRODUCTList".equalsIgnoreCase(nodeName)) { // 业务list
            compBillList = new ArrayList<ProductInfVO>();
            page.setResult(compBillList);
        } else if ("PRODUCT".equalsIgnoreCase(nodeName)) {// 业务
            pVO = new ProductInfVO();
            // Field elements write to this latest VO, so a field before any PRODUCT, or a PRODUCT
            // before PRODUCTList, meets a null reference.
            compBillList.add(pVO);
        } else if ("AreaCode".equalsIgnoreCase(nodeName)) {
            pVO.setAreaCode(parser.nextText());
        } else if ("AccNbr".equalsIgnoreCase(nodeName)) {
            pVO.setAccNbr(parser.nextText());
        } else if ("ProductId".equalsIgnoreCase(nodeName)) {
            pVO.setProductId(parser.nextText());
        } else if ("ProductType".equalsIgnoreCase(nodeName)) {
            pVO.setProductType(parser.nextText());
        } else if ("CustName".equalsIgnoreCase(nodeName)) {
            pVO.setCustName(parser.nextText());
        } else if ("CustType".equalsIgnoreCase(nodeName)) {
            pVO.setCustType(parser.nextText());
        } else if ("CustTypeName".equalsIgnoreCase(nodeName)) {
            pVO.setCustTypeName(parser.nextText());
        } else if ("CustAddrss".equalsIgnoreCase(nodeName)) {
            pVO.setCustAddress(parser.nextText());
        } else if ("CustAddrssId".equalsIgnoreCase(nodeName)) {
            pVO.setCustAddressId(parser.nextText());
        } else if ("DepProductId".equalsIgnoreCase(nodeName)) {
            pVO.setDepProductId(parser.nextText());
        } else if ("DepProductType".equalsIgnoreCase(nodeName)) {
            pVO.setDepProductType(parser.nextText());
        }

    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // No "page" entry exists in the response before this end tag.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }
}
