/*
 * Turns a bill-detail web-service XML reply into a BaseWsResponse whose hash map receives
 * "status", "message", one BusiKeepBillDetailInfoVO under "billDetailInfoVO" and a list of
 * BusiKeepStepInfoVO under "busiKeepStepInfoVOList". parseBodyStart handles one start-tag name at
 * a time, and parser.nextText() reads that element's text. The fields keep the object currently
 * being filled, so tag order matters. A detail tag such as ContactPhone only works after
 * BusiBillData has created the detail object. Step tags need BILLSTEPINFOS and then billInfo to
 * have come first. Tag names are matched ignoring case, and unknown tags are skipped.
 */
package com.dradatro.bill.businesskeep.service;

import com.dradatro.bill.businesskeep.vo.BusiKeepBillDetailInfoVO;
import com.dradatro.bill.businesskeep.vo.BusiKeepStepInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BusiKeepGetDetailsParser extends BaseWsResponseParser<BaseWsResponse>{

	/**
	 * Created only on a BusiBillData tag, so every later detail tag writes into this one object.
	 */
	private BusiKeepBillDetailInfoVO billDetailInfoVO;
	/**
	 * Replaced on each BILLSTEPINFOS tag, and the same list object is the one put in the response
	 * map.
	 */
	private List<BusiKeepStepInfoVO> busiKeepStepInfoVOList;
	/**
	 * The step most recently added to the list; ProcOperName, StepName, ProcTime and
	 * repairPostName fill it until the next billInfo tag.
	 */
	private BusiKeepStepInfoVO busiKeepStepInfoVO;
	
	public BusiKeepGetDetailsParser(){
		// The inherited response field must exist before the first parseBodyStart call, which
		// writes into its hash map.
		response=new BaseWsResponse();
	}

	@Override
	public void parseBodyStart(String tag,XmlPullParser parser) throws XmlPullParserException,IOException{
		// equalsIgnoreCase means "ReturnCode" or "returncode" also matches here.
		if("RETURNCODE".equalsIgnoreCase(tag)){
			response.getHashMap().put("status", parser.nextText());
		}else if("MESSAGE".equalsIgnoreCase(tag)){
			response.getHashMap().put("message", parser.nextText());
		}else if("BusiBillData".equalsIgnoreCase(tag)){
			// A repeated BusiBillData tag puts a fresh object under the same key, and later detail
			// tags fill only that new one.
			billDetailInfoVO=new BusiKeepBillDetailInfoVO();
			response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);
		}else if("ContactPhone".equalsIgnoreCase(tag)){
			billDetailInfoVO.setContactPhone(parser.nextText());
		}else if("BakcontactPhone".equalsIgnoreCase(tag)){
			billDetailInfoVO.setBakcontactPhone(parser.nextText());
		}else if("CustType".equalsIgnoreCase(tag)){
			billDetailInfoVO.setCustType(parser.nextText());
		}else if("IDType".equalsIgnoreCase(tag)){
			billDetailInfoVO.setIDType(parser.nextText());
		}else if("IDCno".equalsIgnoreCase(tag)){
			billDetailInfoVO.setIDCno(parser.nextText());
		}else if("ServiceStartTime".equalsIgnoreCase(tag)){
			billDetailInfoVO.setServiceStartTime(parser.nextText());
		}else if("ManagerName".equalsIgnoreCase(tag)){
			billDetailInfoVO.setManagerName(parser.nextText());
		}else if("TradeName".equalsIgnoreCase(tag)){
			billDetailInfoVO.setTradeName(parser.nextText());
		}else if("Branchbane1".equalsIgnoreCase(tag)){
			billDetailInfoVO.setBranchbane1(parser.nextText());
		}else if("Branchbane2".equalsIgnoreCase(tag)){
			billDetailInfoVO.setBranchbane2(parser.nextText());
		}else if("GridCode".equalsIgnoreCase(tag)){
			billDetailInfoVO.setGridCode(parser.nextText());
		}else if("AssetsCode".equalsIgnoreCase(tag)){
			billDetailInfoVO.setAssetsCode(parser.nextText());
		}else if("AssetId".equalsIgnoreCase(tag)){
			billDetailInfoVO.setAssetId(parser.nextText());
		}else if("BILLSTEPINFOS".equalsIgnoreCase(tag)){
			// A second BILLSTEPINFOS tag starts an empty list and replaces the earlier one in the
			// map.
			busiKeepStepInfoVOList=new ArrayList<BusiKeepStepInfoVO>();
			response.getHashMap().put("busiKeepStepInfoVOList", busiKeepStepInfoVOList);
		}else if("billInfo".equalsIgnoreCase(tag)){
			// The step is added to the list before its fields are read, so a billInfo with no
			// child tags still appears as a step with all fields null.
			busiKeepStepInfoVO=new BusiKeepStepInfoVO();
			busiKeepStepInfoVOList.add(busiKeepStepInfoVO);
		}else if("ProcOperName".equalsIgnoreCase(tag)){
			busiKeepStepInfoVO.setProcOperName(parser.nextText());
		}else if("StepName".equalsIgnoreCase(tag)){
			busiKeepStepInfoVO.setStepName(parser.nextText());
		}else if("ProcTime".equalsIgnoreCase(tag)){
			busiKeepStepInfoVO.setProcTime(parser.nextText());
		}else if("repairPostName".equalsIgnoreCase(tag)){
			busiKeepStepInfoVO.setRepairPostName(parser.nextText());
		}
		
		
	}
	
	
}
