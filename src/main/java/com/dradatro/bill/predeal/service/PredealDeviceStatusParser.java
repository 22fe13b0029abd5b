/*
 * Turns a device status reply into BaseWsResponse map entries: two result strings, three
 * description strings, and lists of optical-power, device and board records. Each list tag creates
 * and registers a list. Each repeating record tag appends a new object to that list, and the leaf
 * tags after it fill the most recent object.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.BoardStatusInfoVO;
import com.dradatro.bill.predeal.vo.DeviceStatusInfoVO;
import com.dradatro.bill.predeal.vo.DeviceStatusPowerInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PredealDeviceStatusParser extends BaseWsResponseParser<BaseWsResponse> {
	
	/**
	 * Each pair holds the list being filled and its latest record between calls. They stay null
	 * until the matching list and record tags are seen.
	 */
	private DeviceStatusPowerInfoVO  deviceStatusPowerInfoVO;
	private List<DeviceStatusPowerInfoVO> deviceStatusPowerInfoVOList;
	private DeviceStatusInfoVO deviceStatusInfoVO;
	private List<DeviceStatusInfoVO> deviceStatusInfoList;
	private BoardStatusInfoVO boardStatusInfoVO;
	private List<BoardStatusInfoVO> boardStatusInfoList;
	
	public PredealDeviceStatusParser(){
		this.response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String qName, XmlPullParser parser) throws XmlPullParserException, IOException{
		// Dispatch looks only at the element name, not its parent. A leaf name such as DT
		// therefore always fills the current DeviceStatusInfoVO wherever it appears, while the
		// board section uses distinct names such as BOARDMEM and BOARDCPU.
		if("RESULTCODE".equalsIgnoreCase(qName)){
			this.response.getHashMap().put("status", parser.nextText());
		}else if("RESULTMESSAGE".equalsIgnoreCase(qName)){
			this.response.getHashMap().put("message", parser.nextText());
		}else if ("OMDDMDESC".equalsIgnoreCase(qName)) {
			this.response.getHashMap().put("omddmDesc", parser.nextText());
		}else if ("OMDDMLIST".equalsIgnoreCase(qName)) {
			// The list is stored in the map before any OMDDM entry arrives, and later adds reach
			// the caller through the same reference.
			deviceStatusPowerInfoVOList = new ArrayList<DeviceStatusPowerInfoVO>();
			this.response.getHashMap().put("deviceStatusPowerInfoVOList", deviceStatusPowerInfoVOList);
		}else if ("OMDDM".equalsIgnoreCase(qName)) {
			//循环节点
			deviceStatusPowerInfoVO = new DeviceStatusPowerInfoVO();
			// Appending before the fields are read keeps list order equal to document order.
			// RXPOWER and TXPOWER then fill this object.
			deviceStatusPowerInfoVOList.add(deviceStatusPowerInfoVO);
		}else if ("RXPOWER".equalsIgnoreCase(qName)) {
			deviceStatusPowerInfoVO.setRxPower(parser.nextText());
		}else if ("TXPOWER".equalsIgnoreCase(qName)) {
			deviceStatusPowerInfoVO.setTxPower(parser.nextText());
		}else if ("DEVDESC".equalsIgnoreCase(qName)) {
			// DEVDESC is a plain string in the map, separate from the DEVSTATUSLIST records.
			this.response.getHashMap().put("devDesc", parser.nextText());
		}else if ("DEVSTATUSLIST".equalsIgnoreCase(qName)) {
			deviceStatusInfoList = new ArrayList<DeviceStatusInfoVO>();
			this.response.getHashMap().put("deviceStatusInfoList", deviceStatusInfoList);
		}else if ("DEVSTATUS".equalsIgnoreCase(qName)) {
			//循环节点
			deviceStatusInfoVO = new DeviceStatusInfoVO();
			// Two DEVSTATUS elements give a two-item deviceStatusInfoList, and DEVNAME through
			// TEMPERATURE set fields on whichever was added last.
			deviceStatusInfoList.add(deviceStatusInfoVO);
		}else if ("DEVNAME".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setDevName(parser.nextText());
		}else if ("DEVIP".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setDevIp(parser.nextText());
		}else if ("DT".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setDt(parser.nextText());
		}else if ("DEVER".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setDever(parser.nextText());
		}else if ("MEM".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setMem(parser.nextText());
		}else if ("CPU".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setCpu(parser.nextText());
		}else if ("TEMPERATURE".equalsIgnoreCase(qName)) {
			deviceStatusInfoVO.setTemperature(parser.nextText());
		}else if ("BOARDDESC".equalsIgnoreCase(qName)) {
			this.response.getHashMap().put("boardDesc", parser.nextText());
		}else if ("BOARDSTATUSLIST".equalsIgnoreCase(qName)) {
			boardStatusInfoList = new ArrayList<BoardStatusInfoVO>();
			// A repeated BOARDSTATUSLIST replaces both the field and the map entry, so boards read
			// under the earlier list are no longer reachable from the response.
			this.response.getHashMap().put("boardStatusInfoList", boardStatusInfoList);
		}else if ("BOARDSTATUS".equalsIgnoreCase(qName)) {
			//循环节点
			boardStatusInfoVO = new BoardStatusInfoVO();
			boardStatusInfoList.add(boardStatusInfoVO);
		}else if ("BOARDID".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setBoardId(parser.nextText());
		}else if ("BSTAT".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setbStat(parser.nextText());
		}else if ("BOARDTYPE".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setBoardType(parser.nextText());
		}else if ("BSERVICE".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setbService(parser.nextText());
		}else if ("PNUM".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setpNum(parser.nextText());
		}else if ("SWVER".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setSwver(parser.nextText());
		}else if ("HWVER".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setHwver(parser.nextText());
		}else if ("BOARDMEM".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setBoardMem(parser.nextText());
		}else if ("BOARDCPU".equalsIgnoreCase(qName)) {
			boardStatusInfoVO.setBoardCpu(parser.nextText());
		}
	}
}
