/*
 * Parses the ITMS reply to a query for work orders and account-opening status. Result and device
 * elements go straight into the response map, while each row element becomes a
 * BssSheetAndOpenStatusVO collected in a list. parseBodyStart creates and fills the current row.
 * parseBodyEnd appends the row when it closes and publishes the whole list under bssSheetList when
 * data_info closes.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.business.complex.itms.vo.BssSheetAndOpenStatusVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Itms的根据用户标识来查询内网工单和开户状态信息
 */

public class QueryBssSheetAndOpenStatusParser extends BaseWsResponseParser<BaseWsResponse>{
	
	ArrayList<BssSheetAndOpenStatusVO> bssSheetList = new ArrayList<BssSheetAndOpenStatusVO>();
	BssSheetAndOpenStatusVO bssVO = null;
	
	public QueryBssSheetAndOpenStatusParser(){
    	
    	response=new BaseWsResponse();
    }
	
    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if("RstCode".equalsIgnoreCase(nodeName)){//返回结果代码
        	response.getHashMap().put("RstCode", parser.nextText());
        }else if("RstMsg".equalsIgnoreCase(nodeName)){//结果消息
        	response.getHashMap().put("RstMsg", parser.nextText());
        }else if("CmdID".equalsIgnoreCase(nodeName)){//命令ID
        	response.getHashMap().put("CmdID", parser.nextText());
        }else if("SN".equalsIgnoreCase(nodeName)){//终端SN
        	response.getHashMap().put("SN", parser.nextText());
        }else if("DevSN".equalsIgnoreCase(nodeName)){//设备序列号
        	response.getHashMap().put("DevSN", parser.nextText());
        }else if("DevType".equalsIgnoreCase(nodeName)){//设备型号
        	response.getHashMap().put("DevType", parser.nextText());
        }else if("row".equalsIgnoreCase(nodeName)){//工单明细初始化
        	bssVO = new BssSheetAndOpenStatusVO();
        }else if("DealDate".equalsIgnoreCase(nodeName)){//工单处理时间
        	bssVO.setDealDate(parser.nextText());
        }else if("ServiceType".equalsIgnoreCase(nodeName)){//业务类型
        	bssVO.setServiceType(parser.nextText());
        }else if("OpenStatus".equalsIgnoreCase(nodeName)){//开户状态
        	bssVO.setOpenStatus(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException, IOException{
    	// A row is added only at its end tag, once its fields are filled. The list itself is
    	// stored when data_info closes, so without a data_info end tag no bssSheetList key is set.
    	if("row".equalsIgnoreCase(localName)){
    		bssSheetList.add(bssVO);
    	}else if("data_info".equalsIgnoreCase(localName)){
    		response.getHashMap().put("bssSheetList", bssSheetList);
    	}
    	
    }
}
