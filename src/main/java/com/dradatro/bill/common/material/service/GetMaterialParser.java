/*
 * Turns a material query reply into a Page of MaterialVO items. ResultCode, Message and TotalCount
 * go onto the page, a Results element creates the list the page holds, each MaterailInfo element
 * appends a new MaterialVO, and the field elements that follow fill the most recently appended
 * item. The page is put into the response map under "page" only in parseBodyEnd, at the closing
 * service element. The three fields carry state from one call to the next, so the order of
 * elements in the reply matters.
 */
package com.dradatro.bill.common.material.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.material.vo.MaterialVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetMaterialParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Item that field elements write to. It is null until the first MaterailInfo element, so a
     * field element before that throws NullPointerException.
     */
    private MaterialVO materialVO;
    /**
     * Created at each Results element. A MaterailInfo element must come after Results, or the add
     * fails on null.
     */
    private List<MaterialVO> materialList;
    /**
     * Made once per parser with Contans.PAGE_SIZE and filled across calls.
     */
    private Page<MaterialVO> page = new Page<MaterialVO>(Contans.PAGE_SIZE);

    public GetMaterialParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(localName)) {
            page.setResultCode(new StringBuilder(String.valueOf(parser.nextText())).toString());
        } else if ("Message".equalsIgnoreCase(localName)) {
            // The message text goes to setResults, not to setResult, which receives the item list.
            page.setResults(new StringBuilder(String.valueOf(parser.nextText())).toString());
        } else if ("Results".equalsIgnoreCase(localName)) {
            materialList = new ArrayList<MaterialVO>();
            // The list is attached before any item is parsed, so items appended later appear in
            // the page with no further step.
            page.setResult(materialList);
        } else if ("TotalCount".equalsIgnoreCase(localName)) {
            // Surrounding whitespace is trimmed, so " 25 " becomes 25. Empty or non-numeric text
            // throws NumberFormatException.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        } else if ("MaterailInfo".equalsIgnoreCase(localName)) {
            materialVO = new MaterialVO();
            materialList.add(materialVO);
        } else if ("MaterialId".equalsIgnoreCase(localName)) {
            materialVO.setMaterialId(parser.nextText());
        } else if ("Code".equalsIgnoreCase(localName)) {
            materialVO.setCode(parser.nextText());
        } else if ("Name".equalsIgnoreCase(localName)) {
            materialVO.setName(parser.nextText());
        } else if ("Unit".equalsIgnoreCase(localName)) {
            materialVO.setMaterialUnit(parser.nextText());
        } else if ("UnitPrice".equalsIgnoreCase(localName)) {
            materialVO.setUnitPrice(parser.nextText());
        } else if ("Type".equalsIgnoreCase(localName)) {
            materialVO.setMaterialType(parser.nextText());
        } else if ("Specs".equalsIgnoreCase(localName)) {
            materialVO.setSpecs(parser.nextText());
        } else if ("Type".equalsIgnoreCase(localName)) {
            materialVO.setMaterialType(parser.nextText());
        } else if ("ComposeFlag".equalsIgnoreCase(localName)) {
            materialVO.setComposeFlag(parser.nextText());
        } else if ("OriginalId".equalsIgnoreCase(localName)) {
            materialVO.setOriginalId(parser.nextText());
        } else if ("OriginalName".equalsIgnoreCase(localName)) {
            materialVO.setOriginalName(parser.nextText());
        } else if ("ParentMaterialId".equalsIgnoreCase(localName)) {
            materialVO.setParentMaterialId(parser.nextText());
        } else if ("IsvalId".equalsIgnoreCase(localName)) {
            materialVO.setIsvalId(parser.nextText());
        } else if ("NativenetId".equalsIgnoreCase(localName)) {
            materialVO.setNativenetId(parser.nextText());
        } else if ("SystemId".equalsIgnoreCase(localName)) {
            materialVO.setSystemId(parser.nextText());
        } else if ("MaterialId".equalsIgnoreCase(localName)) {
            materialVO.setMaterialId(parser.nextText());
        } else if ("MaterialClassId".equalsIgnoreCase(localName)) {
            materialVO.setMaterialClassId(parser.nextText());
        } else if ("Creator".equalsIgnoreCase(localName)) {
            materialVO.setCreator(parser.nextText());
        } else if ("Remark".equalsIgnoreCase(localName)) {
            materialVO.setRemark(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("service".equalsIgnoreCase(localName)) {
            // Callers reading "page" get null if the reply never reaches this closing element.
            response.getHashMap().put("page", page);
        }
    }
}
