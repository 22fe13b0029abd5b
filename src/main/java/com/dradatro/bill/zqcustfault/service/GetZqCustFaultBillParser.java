/*
 * Builds one page of pending tickets from a list-query reply. parseBodyStart handles each element
 * as the base parser reaches it: status fields go onto a Page sized by Contans.PAGE_SIZE, BillList
 * creates the list the page exposes, and each BillInfo appends a fresh value object. Every later
 * field element is written into the most recently appended object. Elements are read flat rather
 * than in nested loops, so each field belongs to whichever BillInfo came last. parseBodyEnd
 * publishes the page under the key page when the closing service element arrives.
 */
package com.dradatro.bill.zqcustfault.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.zqcustfault.vo.ZqCustFaultBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 方法描述: 	查询待办工单列表 Parser
 *
 */

public class GetZqCustFaultBillParser extends BaseWsResponseParser<BaseWsResponse> {

	/**
	 * Cursor to the bill currently being filled; it is replaced at each BillInfo start tag.
	 */
	private ZqCustFaultBillVO bigFaultBillVO;
	private Page<ZqCustFaultBillVO> page;
    /**
     * The same list instance is handed to the page, so items added later show up in the page's
     * result.
     */
    private List<ZqCustFaultBillVO> cusFaultBillList;

    public GetZqCustFaultBillParser(){
        page = new Page<ZqCustFaultBillVO>(Contans.PAGE_SIZE);
        response = new BaseWsResponse();
    }	
	
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
    	
    	  if ("ResultCode".equalsIgnoreCase(nodeName)) {
              page.setResultCode(parser.nextText());
          } else if ("Message".equalsIgnoreCase(nodeName)) {
              page.setResults(parser.nextText());
          } else if ("TotalCount".equalsIgnoreCase(nodeName)) {
              // trim strips surrounding whitespace before parsing; text that is not a whole
              // number, including an empty element, makes Integer.parseInt throw
              // NumberFormatException.
              page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
          } 
    	
          //BillList
          if ("BillList".equalsIgnoreCase(nodeName)) {
              cusFaultBillList = new ArrayList<ZqCustFaultBillVO>();
              page.setResult(cusFaultBillList);
          } else if("BillInfo".equalsIgnoreCase(nodeName)) {
              bigFaultBillVO = new ZqCustFaultBillVO();
              cusFaultBillList.add(bigFaultBillVO);
          }
          //BillInfo
          else if ("Clogcode".equalsIgnoreCase(nodeName)) {
	          bigFaultBillVO.setClogCode(parser.nextText());
          }else if ("MainProcFlag".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setMainProcFlag(parser.nextText());
	      }else if ("ProcessFlag".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setProcessFlag(parser.nextText());
	      }else if ("Subprocflag".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setSubprocflag(parser.nextText());
	      }else if ("Mainsn".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setMainsn(parser.nextText());
	      }else if ("Dispatchsn".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setDispatchsn(parser.nextText());
	      }else if ("Specialty".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setSpecialty(parser.nextText());
	      }else if ("SpecialtyName".equalsIgnoreCase(nodeName)) {
	           bigFaultBillVO.setSpecialtyName(parser.nextText());
	      } else if ("Billlimit".equalsIgnoreCase(nodeName)) {
	            // Appends the minutes suffix, so a Billlimit of 45 becomes 45分钟.
	            bigFaultBillVO.setBilllimit(parser.nextText() + "分钟");
	      } else if ("ReqRevertTime".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setReqRevertTime(parser.nextText());
	      } else if ("Contactor".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setContactor(parser.nextText());
	      } else if ("Contactphone".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setContactphone(parser.nextText());
	      } else if ("FirstreceptTime".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setFirstreceptTime(parser.nextText());
	      } else if ("MqBookingBegTime".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setMqBookingBegTime(parser.nextText());
	      } else if ("MqBookingEndTime".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setMqBookingEndTime(parser.nextText());
	      } else if ("FaultCustLevel".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setFaultCustLevel(parser.nextText());
	      } else if ("IsPermitRevert".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setIsPermitRevert(parser.nextText());
	      } else if ("IsPermitChgDisp".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setIsPermitChgDisp(parser.nextText());
	      } else if ("IsPermitHangUp".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setIsPermitHangUp(parser.nextText());
	      } else if ("IsValidateRepair".equalsIgnoreCase(nodeName)) {
	            bigFaultBillVO.setIsValidateRepair(parser.nextText());
	      } 
    }
    
    
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        // The page reaches the response map only here; until the closing service tag is seen, the
        // map has no page entry.
        if ("service".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("page", page);
        }
    }
}
