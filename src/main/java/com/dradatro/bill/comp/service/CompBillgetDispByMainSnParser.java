/*
 * Builds a BaseWsResponse from the sub-bill query reply as the XML pull parser reports each start
 * tag. RETURNCODE and MESSAGE become the "status" and "message" entries, and BILLINFOLIST creates
 * the list stored under "list". Each BILLINFO appends a new CompHastenDispBillVO to that list, and
 * the field tags that follow fill in the latest entry.
 */
package com.dradatro.bill.comp.service;

import com.dradatro.bill.comp.vo.CompHastenDispBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 解析按主单查询的子单列表
 */
public class CompBillgetDispByMainSnParser extends BaseWsResponseParser<BaseWsResponse>{
	   public CompBillgetDispByMainSnParser() {
	        response = new BaseWsResponse();
	    }

	    /**
	     * Parsing state shared across calls: the list made by the latest BILLINFOLIST and the
	     * entry made by the latest BILLINFO. Field tags therefore need a preceding BILLINFO, and
	     * BILLINFO needs a preceding BILLINFOLIST.
	     */
	    private List<CompHastenDispBillVO> list;
	    private CompHastenDispBillVO compHastenDispBillVO;

	    @Override
	    public void parseBodyStart(String name, XmlPullParser xpp) throws XmlPullParserException, IOException {
	   
	        if ("RETURNCODE".equalsIgnoreCase(name)) {
	            response.getHashMap().put("status", xpp.nextText());
	        }else if ("MESSAGE".equalsIgnoreCase(name)) {
	            response.getHashMap().put("message", xpp.nextText());
	        }
	       else if ("BILLINFOLIST".equalsIgnoreCase(name)) {
	            list = new ArrayList<CompHastenDispBillVO>();
	            response.getHashMap().put("list", list);
	        }
	        else if ("BILLINFO".equalsIgnoreCase(name)) {
	        	compHastenDispBillVO=new CompHastenDispBillVO();
	            list.add(compHastenDispBillVO);
	        }
	        else if ("DISPATCHSN".equalsIgnoreCase(name)) {
	        	compHastenDispBillVO.setDispatchSn(xpp.nextText());
	        }
	       
	        else if ("PROCESSFLAG".equalsIgnoreCase(name)) {
	        	compHastenDispBillVO.setProcessFlag(xpp.nextText());
	        }
	        else if ("SUBPROCFLAGE".equalsIgnoreCase(name)) {
	        	compHastenDispBillVO.setSubProcFlage(xpp.nextText());
	        }
	        else if ("CURHANDLER".equalsIgnoreCase(name)) {
	        	compHastenDispBillVO.setCurhandler(xpp.nextText());
	        }
	        else if ("BILLTYPE".equalsIgnoreCase(name)) {
	        	compHastenDispBillVO.setBilltype(xpp.nextText());
	        }
	       
	    }
}
