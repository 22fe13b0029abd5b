/*
 * Turns the body of a suggestion-bill detail web-service reply into entries of a BaseWsResponse
 * hash map, keyed "status", "message", "sugBillDetailVO" and "custInfoVO". parseBodyStart is
 * handed body start tags: the result code and message are read as plain text, while a BillInfo or
 * CustInfo element is consumed whole by an inner pull loop that passes every nested start tag to
 * getBillDetails or getcustInfo. Those helpers match tag names without regard to case and copy a
 * matched element's text into one setter of the value object. Each value object is put into the
 * map before it is filled, so the map holds the same instance the loop then populates.
 */
package com.dradatro.bill.suggest.service;

import com.dradatro.bill.suggest.vo.SugBillDetailVO;
import com.dradatro.bill.suggest.vo.SugCustInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetSugBillDetailParser extends BaseWsResponseParser<BaseWsResponse> {
	
    /**
     * Creates the response whose hash map collects every value parsed below.
     */
    public GetSugBillDetailParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            // nextText returns the element's text and leaves the parser on the matching end tag;
            // it throws if the element has child elements.
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());
        } else if ("BillInfo".equalsIgnoreCase(nodeName)) {
            SugBillDetailVO sugBillDetailVO = new SugBillDetailVO();
            // Stored before parsing so the map already refers to the object the loop below fills;
            // a second BillInfo element would put a fresh object under the same key.
            response.getHashMap().put("sugBillDetailVO", sugBillDetailVO);

            // Steps past the BillInfo start tag itself, so the loop begins at its first child
            // event.
            int eventtype = parser.next();

            // Runs until an end tag named exactly BillInfo; unlike the case-insensitive test that
            // entered this branch, this one is case-sensitive. Children's end tags, text and
            // whitespace fall through with no action.
            while (eventtype != XmlPullParser.END_TAG || !"BillInfo".equals(parser.getName())) {
                switch (eventtype) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                    	// A matched child's text is consumed by nextText; an unmatched child is
                    	// not consumed, so its own children arrive as later events and are matched
                    	// by name as well.
                    	getBillDetails(parser.getName(), parser, sugBillDetailVO);
                    	break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        break;
                }
                // For <Title>x</Title>, the START_TAG case reads x and leaves the parser on
                // </Title>, and this call then moves to the event after it.
                eventtype = parser.next();
            
            }
        } else if ("CustInfo".equalsIgnoreCase(nodeName)) {
        	SugCustInfoVO sugCustInfoVO = new SugCustInfoVO();
            // Stored under custInfoVO rather than the variable's name; readers of the response
            // must use that key.
            response.getHashMap().put("custInfoVO", sugCustInfoVO);

            int eventtype = parser.next();

            // Same loop shape as BillInfo: it stops only on an end tag named exactly CustInfo.
            while (eventtype != XmlPullParser.END_TAG || !"CustInfo".equals(parser.getName())) {
                switch (eventtype) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                    	getcustInfo(parser.getName(), parser, sugCustInfoVO);
                    	break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        break;
                }
                eventtype = parser.next();
            
            }
        }
    }
    
    /**
     * 客户信息表
     * @param tagName
     * @param parser
     * @param custInfoVO
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getcustInfo(String tagName, XmlPullParser parser, SugCustInfoVO custInfoVO)throws XmlPullParserException, IOException{
    	// Each branch consumes the matched element's text with nextText; a tag with no branch
    	// leaves the parser where it is so the calling loop keeps walking.
    	if ("SubName".equalsIgnoreCase(tagName)) {
    		custInfoVO.setSubName(parser.nextText());
        } else if ("ServiceBrand".equalsIgnoreCase(tagName)) {
        	custInfoVO.setServiceBrand(parser.nextText());
        } else if ("SubClass".equalsIgnoreCase(tagName)) {
        	custInfoVO.setSubClass(parser.nextText());
        } else if ("HostCall".equalsIgnoreCase(tagName)) {
        	custInfoVO.setHostCall(parser.nextText());
        } else if ("Contactor".equalsIgnoreCase(tagName)) {
        	custInfoVO.setContactor(parser.nextText());
        } else if ("ContactPhone".equalsIgnoreCase(tagName)) {
        	custInfoVO.setContactPhone(parser.nextText());
        } else if ("VipManager".equalsIgnoreCase(tagName)) {
        	custInfoVO.setVipManager(parser.nextText());
        } else if ("CustType".equalsIgnoreCase(tagName)) {
        	custInfoVO.setCustType(parser.nextText());
        } else if ("CustMark".equalsIgnoreCase(tagName)) {
        	custInfoVO.setCustMark(parser.nextText());
        } else if ("NativeName".equalsIgnoreCase(tagName)) {
        	custInfoVO.setNativeName(parser.nextText());
        } else if ("RegionName".equalsIgnoreCase(tagName)) {
        	custInfoVO.setRegionName(parser.nextText());
        } else if ("BureauName".equalsIgnoreCase(tagName)) {
        	custInfoVO.setBureauName(parser.nextText());
        }else if ("Language".equalsIgnoreCase(tagName)) {
        	custInfoVO.setLanguage(parser.nextText());
        }else if ("Address".equalsIgnoreCase(tagName)) {
        	custInfoVO.setAddress(parser.nextText());
        }else if ("ClogType".equalsIgnoreCase(tagName)) {
        	custInfoVO.setClogType(parser.nextText());
        }
    	
    }

    /**
     * 工单明细表
     * @param tagName
     * @param parser
     * @param sugBillDetailVO
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getBillDetails(String tagName, XmlPullParser parser,
			SugBillDetailVO sugBillDetailVO) throws XmlPullParserException, IOException{
    	// Each branch consumes the matched element's text with nextText; an unmatched tag is left
    	// unread for the calling loop.
    	if ("MainSn".equalsIgnoreCase(tagName)) {
    		sugBillDetailVO.setMainSn(parser.nextText());
        } else if ("ProcessFlag".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setProcessFlag(parser.nextText());
        } else if ("Specialty".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setSpecialty(parser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setSpecialtyName(parser.nextText());
        } else if ("ClogCode".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setClogCode(parser.nextText());
        } else if ("ComplaintSrcName".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setComplaintSrcName(parser.nextText());
        } else if ("ComplaintChannel".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setComplaintChannel(parser.nextText());
        } else if ("Repairoper".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setRepairoper(parser.nextText());
        } else if ("SvrLevel".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setSvrLevel(parser.nextText());
        } else if ("ComplaintCause".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setComplaintCause(parser.nextText());
        } else if ("Srcprocsn".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setSrcprocsn(parser.nextText());
        } else if ("FirstReceptTime".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setFirstReceptTime(parser.nextText());
        } else if ("Title".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setTitle(parser.nextText());
        }else if ("Billlimit".equalsIgnoreCase(tagName)) {
        	// The raw limit text gets the fixed suffix 分钟 (minutes), so a reply of 30 is stored as
        	// "30分钟"; an empty element gives just "分钟".
        	sugBillDetailVO.setBilllimit(parser.nextText()+"分钟");
        }else if ("FirstReceptTime".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setFirstReceptTime(parser.nextText());
        }else if ("EndTime".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setEndTime(parser.nextText());
        }else if ("IsAnswer".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setIsAnswer(parser.nextText());
        }else if ("UrgentFlag".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setUrgentFlag(parser.nextText());
        }else if ("EndTime".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setEndTime(parser.nextText());
        }else if ("UrgentFlag".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setUrgentFlag(parser.nextText());
        }else if ("SvrLevel".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setSvrLevel(parser.nextText());
        }else if ("CustMood".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setCustMood(parser.nextText());
        }else if ("ComplaintCauseDesc".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setComplaintCauseDesc(parser.nextText());
        }else if ("UrgeContent".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setUrgeContent(parser.nextText());
        }else if ("AddIdea".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setAddIdea(parser.nextText());
        }else if ("BillNect".equalsIgnoreCase(tagName)) {
        	sugBillDetailVO.setBillNect(parser.nextText());
        }
    }
}
