/*
 * Fills a BaseWsResponse from a bill-details XML reply, one start tag at a time, and matches tag
 * names without regard to case. RETURNCODE and Message go into the response map as "status" and
 * "message". A BILLSTEPINFOS or RESULT tag starts a new list stored under
 * "marginalStepInfoVOList". Each billInfo tag appends a new MarginalStepInfoVO, and the step field
 * tags that follow fill in that latest entry.
 */
package com.dradatro.bill.marginal.service;

import com.dradatro.bill.marginal.vo.MarginalStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MarginalGetDetailsParser extends BaseWsResponseParser<BaseWsResponse>{

	  /**
	   * The list that billInfo entries are appended to. Each list tag replaces it along with its
	   * map entry, so steps read under an earlier list tag are no longer in the map.
	   */
	  private List<MarginalStepInfoVO> marginalStepInfoVOList;
	  /**
	   * The step that field tags write to. A field tag that comes before any billInfo throws
	   * NullPointerException.
	   */
	  private MarginalStepInfoVO marginalStepInfoVO;
	  
	   public MarginalGetDetailsParser() {
	        response = new BaseWsResponse();
	    }

	    @Override
	    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
	        if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
	        	response.getHashMap().put("status", parser.nextText());
	        }else if ("Message".equalsIgnoreCase(nodeName)) {
	        	response.getHashMap().put("message", parser.nextText());
	        }else if ("BILLSTEPINFOS".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVOList = new ArrayList<MarginalStepInfoVO>();
	        	response.getHashMap().put("marginalStepInfoVOList", marginalStepInfoVOList);
	        }else if ("RESULT".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVOList = new ArrayList<MarginalStepInfoVO>();
	        	response.getHashMap().put("marginalStepInfoVOList", marginalStepInfoVOList);
	        }else if ("billInfo".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO = new MarginalStepInfoVO();
	        	// A billInfo that comes before any BILLSTEPINFOS or RESULT tag throws
	        	// NullPointerException, because the list does not exist yet.
	        	marginalStepInfoVOList.add(marginalStepInfoVO);
	        }else if ("StepName".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO.setStepName(parser.nextText());
	        }else if ("ProcTime".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO.setProcTime(parser.nextText());
	        }else if ("ProcOperName".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO.setProcOperName(parser.nextText());
	        }else if ("procopertelPhone".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO.setProcopertelPhone(parser.nextText());
	        }else if ("repairPostName".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO.setRepairPostName(parser.nextText());
	        }else if ("procdesc".equalsIgnoreCase(nodeName)) {
	        	marginalStepInfoVO.setProcdesc(parser.nextText());
	        }	       
	    }
}
