/*
 * Turns the body of a ticket-detail web service reply into a response map. parseBodyStart is
 * handed each element name and stores the result code and message as strings. For BillInfo,
 * CustInfo and LineInfo it creates one value object, puts it into the map at once, and then drains
 * the parser itself up to that element's closing tag. Inside each drain loop, every child start
 * tag goes to one of the three private field mappers, which read its text with nextText and set
 * the matching property; names that match no branch are skipped. Callers read the results back
 * under the keys status, message, zqCustBillDetailInfoVO, custInfoVO and lineInfoVO.
 */
package com.dradatro.bill.zqcustfault.service;

import com.dradatro.bill.bigfault.vo.BillDetailInfoVO;
import com.dradatro.bill.bigfault.vo.CustInfoVO;
import com.dradatro.bill.bigfault.vo.LineInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDetailsInfoParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * The response is created here so that each parser instance fills its own map; parseBodyStart
     * only writes entries into it and never replaces it.
     */
    public GetDetailsInfoParser() {
        response = new BaseWsResponse();
    }

    /**
     * 方法描述:   得到对应的属性值
     *
     * @param parser
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // nextText reads the element's text and leaves the parser on its end tag; an empty element
        // gives an empty string, and an element with child elements makes it throw
        // XmlPullParserException.
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {     // 具体的工单信息

            BillDetailInfoVO billDetailInfoVO = new BillDetailInfoVO();
            // The object goes into the map before its fields are read, so the map holds the same
            // reference that the loop fills; if BillInfo occurs twice, the second object replaces
            // the first under this key.
            response.getHashMap().put("zqCustBillDetailInfoVO", billDetailInfoVO);
            // Starts from the event after the BillInfo start tag; each handled child leaves the
            // parser on that child's end tag, and the next call at the bottom of the loop moves
            // past it.
            int event = parser.next();
            // This loop reads every event up to the closing BillInfo tag, so the child elements
            // never reach parseBodyStart; the name check ignores case, like the opening match.
            while (event != XmlPullParser.END_TAG || !"BillInfo".equalsIgnoreCase(parser.getName())) {

                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Child elements with no matching name pass through getBillDetails
                        // untouched, so the loop then walks their text and end tag as ordinary
                        // events and ignores them.
                        getBillDetails(parser.getName(), parser, billDetailInfoVO);
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }

            /**
             * 客户信息
             */
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {

            // Same pattern as BillInfo: the object is put into the map first, and the loop
            // consumes events up to the closing CustInfo tag.
            CustInfoVO custInfoVO = new CustInfoVO();
            response.getHashMap().put("custInfoVO", custInfoVO);

            int event = parser.next();
            while (event != XmlPullParser.END_TAG || !"CustInfo".equalsIgnoreCase(parser.getName())) {

                switch (event) {
                    case XmlPullParser.START_TAG:
                        // getcustInfo only consumes text for names it recognises; for example, a
                        // CustId child with text 1001 sets custId to the string 1001, unconverted.
                        getcustInfo(parser.getName(), parser, custInfoVO);
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }

            /**
             * 线路信息
             */
        } else if ("LineInfo".equalsIgnoreCase(nodeName)) {

            // Same pattern as BillInfo, ending at the closing LineInfo tag.
            LineInfoVO lineInfoVO = new LineInfoVO();
            // LineInfo children come in A and Z pairs (contact, phone, customer name, office
            // address) that getlineInfo maps to separate fields, plus bandwidth and circuit name.
            response.getHashMap().put("lineInfoVO", lineInfoVO);

            int event = parser.next();
            while (event != XmlPullParser.END_TAG || !"LineInfo".equalsIgnoreCase(parser.getName())) {

                switch (event) {
                    case XmlPullParser.START_TAG:
                        getlineInfo(parser.getName(), parser, lineInfoVO);
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
        }
    }

    /**
     * 方法描述:  得到线路信息
     *
     * @return void
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getlineInfo(String name, XmlPullParser parser, LineInfoVO lineInfoVO) throws XmlPullParserException, IOException {

        // Every comparison ignores case but needs a full-name match, so ACONTACTOR sets
        // aContactor, while AContactorName matches nothing and is skipped.
        if ("AContactor".equalsIgnoreCase(name)) {
            lineInfoVO.setaContactor(parser.nextText());
        } else if ("AContactorPhone".equalsIgnoreCase(name)) {
            lineInfoVO.setaContactorPhone(parser.nextText());
        } else if ("ACustName".equalsIgnoreCase(name)) {
            lineInfoVO.setaCustName(parser.nextText());
        } else if ("AOfficeAddr".equalsIgnoreCase(name)) {
            lineInfoVO.setaOfficeAddr(parser.nextText());
        } else if ("ZContactor".equalsIgnoreCase(name)) {
            lineInfoVO.setzContactor(parser.nextText());
        } else if ("ZContactorPhone".equalsIgnoreCase(name)) {
            lineInfoVO.setzContactorPhone(parser.nextText());
        } else if ("ZCustName".equalsIgnoreCase(name)) {
            lineInfoVO.setzCustName(parser.nextText());
        } else if ("ZOfficeAddr".equalsIgnoreCase(name)) {
            lineInfoVO.setzOfficeAddr(parser.nextText());
        } else if ("BandWidth".equalsIgnoreCase(name)) {
            lineInfoVO.setBandWidth(parser.nextText());
        } else if ("CircuitName".equalsIgnoreCase(name)) {
            lineInfoVO.setCircuitName(parser.nextText());
        }


    }

    /**
     * 方法描述:  得到客户信息
     *
     * @return void
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getcustInfo(String name, XmlPullParser parser, CustInfoVO custInfoVO) throws XmlPullParserException, IOException {

        // Every value is stored as the raw text string; nothing is trimmed or parsed to a number
        // here, so whitespace around the text is kept.
        if ("ManagerName".equalsIgnoreCase(name)) {
            custInfoVO.setManagerName(parser.nextText());
        } else if ("ManagerTele".equalsIgnoreCase(name)) {
            custInfoVO.setManagerTele(parser.nextText());
        } else if ("CustId".equalsIgnoreCase(name)) {
            custInfoVO.setCustId(parser.nextText());
        } else if ("CustLevel".equalsIgnoreCase(name)) {
            custInfoVO.setCustLevel(parser.nextText());
        } else if ("CustMark".equalsIgnoreCase(name)) {
            custInfoVO.setCustMark(parser.nextText());
        } else if ("SubType".equalsIgnoreCase(name)) {
            custInfoVO.setSubType(parser.nextText());
        } else if ("SubName".equalsIgnoreCase(name)) {
            custInfoVO.setSubName(parser.nextText());
        } else if ("CustLevel".equalsIgnoreCase(name)) {
            custInfoVO.setCustLevel(parser.nextText());
        } else if ("Address".equalsIgnoreCase(name)) {
            custInfoVO.setAddress(parser.nextText());
        } else if ("CityFlag".equalsIgnoreCase(name)) {
            custInfoVO.setCityFlag(parser.nextText());
        }
    }

    /**
     * 方法描述:   得到工单的详细信息
     *
     * @return void
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getBillDetails(String name, XmlPullParser parser, BillDetailInfoVO billDetailInfoVO) throws XmlPullParserException, IOException {

        // The first matching branch wins, and because each test is an exact case-insensitive
        // match, ReceptTime and FirstReceptTime cannot be confused despite the shared suffix.
        if ("MainSn".equalsIgnoreCase(name)) {
            billDetailInfoVO.setMainSn(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(name)) {
            billDetailInfoVO.setProcessFlag(parser.nextText());
        } else if ("SpecialtyId".equalsIgnoreCase(name)) {
            billDetailInfoVO.setSpecialtyId(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setSpecialtyName(parser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(name)) {
            billDetailInfoVO.setClogCode(parser.nextText());
        } else if ("Contactphone".equalsIgnoreCase(name)) {
            billDetailInfoVO.setContactphone(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(name)) {
            billDetailInfoVO.setContactor(parser.nextText());
        } else if ("VerCodeName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setVerCodeName(parser.nextText());
        } else if ("NativeName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setNativeName(parser.nextText());
        } else if ("RegionName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setRegionName(parser.nextText());
        } else if ("BureauName".equalsIgnoreCase(name)) {
            billDetailInfoVO.setBureauName(parser.nextText());
        } else if ("Complaintcause".equalsIgnoreCase(name)) {
            billDetailInfoVO.setComplaintcause(parser.nextText());
        } else if ("Complaintsrc".equalsIgnoreCase(name)) {
            billDetailInfoVO.setComplaintsrc(parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setFirstReceptTime(parser.nextText());
        } else if ("ReceptTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setReceptTime(parser.nextText());
        } else if ("ComplaintcauseDesc".equalsIgnoreCase(name)) {
            billDetailInfoVO.setComplaintcauseDesc(parser.nextText());
        } else if ("Title".equalsIgnoreCase(name)) {
            billDetailInfoVO.setTitle(parser.nextText());
        } else if ("Billlimit".equalsIgnoreCase(name)) {
            // Only this field is altered: the minutes suffix 分钟 is appended to the raw text, so a
            // value of 30 is stored as 30分钟, and an empty element yields just 分钟.
            billDetailInfoVO.setBilllimit(parser.nextText() + "分钟");
        } else if ("EndTime".equalsIgnoreCase(name)) {
            billDetailInfoVO.setEndTime(parser.nextText());
        } else if ("FaultCustLevel".equalsIgnoreCase(name)) {
            billDetailInfoVO.setFaultCustLevel(parser.nextText());
        } else if ("IsQfFault".equalsIgnoreCase(name)) {
            billDetailInfoVO.setIsQfFault(parser.nextText());
        } else if ("Remark".equalsIgnoreCase(name)) {
            billDetailInfoVO.setRemark(parser.nextText());
        }
    }
}
