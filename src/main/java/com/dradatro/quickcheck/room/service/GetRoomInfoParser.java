/*
 * Reads a room-information XML reply into a BaseWsResponse map holding "status", "message" and one
 * RoomInfoVO under "roomInfoVO". The ROOMINFO element creates the VO and publishes it. The stream
 * is then consumed up to the ROOMINFO end tag, and each nested element name goes to getRoomInfo,
 * which maps the name to one setter and stores the element's text. Every value, including
 * coordinates and sizes, is kept as a string. If several ROOMINFO elements arrive, each replaces
 * the map entry, so only the last one remains.
 */
package com.dradatro.quickcheck.room.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 巡检机房按JobNumber查询的返回结果
 *
 */
public class GetRoomInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	public GetRoomInfoParser(){
		// Must exist before parseBodyStart, which writes straight into its hash map.
		response = new BaseWsResponse();
	}
	
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		if ("RETURNCODE".equalsIgnoreCase(nodeName)) {// 返回码
			response.getHashMap().put("status", parser.nextText());

		} else if ("Message".equalsIgnoreCase(nodeName)) {// 返回消息

			response.getHashMap().put("message", parser.nextText());

		} else if ("ROOMINFO".equalsIgnoreCase(nodeName)) {

			// A fresh VO for each ROOMINFO, so values from an earlier ROOMINFO never leak into a
			// later one.
			RoomInfoVO roomInfoVO = new RoomInfoVO();
			// Published before it is filled. The map holds this same object, so the setters below
			// show through it.
			response.getHashMap().put("roomInfoVO", roomInfoVO);

			// The first event after the ROOMINFO start tag. Text and end tags of children pass
			// through without action.
			int eventtype = parser.next();
			while (true) {
				// The end tag is matched in any case, like the start tag above.
				if (eventtype == XmlPullParser.END_TAG
						&& "ROOMINFO".equalsIgnoreCase(parser.getName())) {
					// Returning here leaves the parser on the ROOMINFO end tag, so the outer parse
					// carries on after it.
					return;
				}
				switch (eventtype) {
				case XmlPullParser.START_TAG:
					// Nested elements inside an unknown child are still visited, because the loop
					// only steps one event at a time.
					getRoomInfo(parser.getName(), parser, roomInfoVO);
					break;
				}
				eventtype = parser.next();
			}
		} 
	}

	/**
	 * 解析机房信息
	 * 
	 * @param s
	 * @param parser
	 * @param roomInfoVO
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void getRoomInfo(String s, XmlPullParser parser, RoomInfoVO roomInfoVO)
			throws XmlPullParserException, IOException {
		// The first matching name wins, and case is ignored. nextText throws
		// XmlPullParserException if a matched element has child elements, and that escapes
		// parseBodyStart.
		if ("netequipid".equalsIgnoreCase(s)) {
			roomInfoVO.setNetequipid(parser.nextText());
		} else if ("netequipname".equalsIgnoreCase(s)) {

			roomInfoVO.setNetequipname(parser.nextText());
		} else if ("netequipcode".equalsIgnoreCase(s)) {

			roomInfoVO.setNetequipcode(parser.nextText());
		} else if ("nettypename".equalsIgnoreCase(s)) {
			roomInfoVO.setNettypename(parser.nextText());
		} else if ("specialty".equalsIgnoreCase(s)) {

			roomInfoVO.setSpecialty(parser.nextText());
		} else if ("nettypeid".equalsIgnoreCase(s)) {
			roomInfoVO.setNettypeid(parser.nextText());
		} else if ("longitude".equalsIgnoreCase(s)) {
			// Kept as text. No check is made that it is numeric or in range.
			roomInfoVO.setLongitude(parser.nextText());
		} else if ("latitude".equalsIgnoreCase(s)) {

			roomInfoVO.setLatitude(parser.nextText());
		} else if ("netequipver".equalsIgnoreCase(s)) {
			roomInfoVO.setNetequipver(parser.nextText());
		} else if ("systemid".equalsIgnoreCase(s)) {
			roomInfoVO.setSystemid(parser.nextText());
		} else if ("machineroom".equalsIgnoreCase(s)) {

			roomInfoVO.setMachineroom(parser.nextText());
		} else if ("areacode".equalsIgnoreCase(s)) {
			roomInfoVO.setAreacode(parser.nextText());
		} else if ("remark".equalsIgnoreCase(s)) {
			roomInfoVO.setRemark(parser.nextText());
		} else if ("createname".equalsIgnoreCase(s)) {

			roomInfoVO.setCreatename(parser.nextText());
		} else if ("createtime".equalsIgnoreCase(s)) {
			roomInfoVO.setCreatetime(parser.nextText());
		} else if ("netsysid".equalsIgnoreCase(s)) {
			roomInfoVO.setNetsysid(parser.nextText());
		} else if ("equiptype".equalsIgnoreCase(s)) {

			roomInfoVO.setEquiptype(parser.nextText());
		} else if ("factoryid".equalsIgnoreCase(s)) {
			roomInfoVO.setFactoryid(parser.nextText());
		} else if ("isedit".equalsIgnoreCase(s)) {
			roomInfoVO.setIsedit(parser.nextText());
		} else if ("equipline".equalsIgnoreCase(s)) {

			roomInfoVO.setEquipline(parser.nextText());
		} else if ("height".equalsIgnoreCase(s)) {
			// Any repeat of a name later in the same ROOMINFO overwrites the earlier value.
			roomInfoVO.setHeight(parser.nextText());
		} else if ("address".equalsIgnoreCase(s)) {
			roomInfoVO.setAddress(parser.nextText());
		} else if ("needupdate".equalsIgnoreCase(s)) {

			roomInfoVO.setNeedupdate(parser.nextText());
		} else if ("netequipsource".equalsIgnoreCase(s)) {
			roomInfoVO.setNetequipsource(parser.nextText());
		} else if ("manageareacode".equalsIgnoreCase(s)) {
			roomInfoVO.setManageareacode(parser.nextText());
		} else if ("bureauname".equalsIgnoreCase(s)) {

			roomInfoVO.setBureauName(parser.nextText());
		} else if ("bureaucode".equalsIgnoreCase(s)) {
			roomInfoVO.setBureauCode(parser.nextText());
		} else if ("regional".equalsIgnoreCase(s)) {
			roomInfoVO.setRegional(parser.nextText());
		}
		else if ("property".equalsIgnoreCase(s)) {

			roomInfoVO.setProperty(parser.nextText());//物业属性(自建或租用)
		} else if ("jobnumber".equalsIgnoreCase(s)) {

			roomInfoVO.setJobNumber(parser.nextText());//工单编号
		} else if ("unitnumber".equalsIgnoreCase(s)) {

			roomInfoVO.setUnitNumber(parser.nextText());//机房所属单元
		}else if ("roomnumber".equalsIgnoreCase(s)) {
	
			roomInfoVO.setRoomNumber(parser.nextText());//机房编号
		}else if ("machinebuilding".equalsIgnoreCase(s)) {

			roomInfoVO.setMachineBuilding(parser.nextText());//机楼及层次/FTTB分纤点
		}else if ("linemode".equalsIgnoreCase(s)) {

			roomInfoVO.setLineMode(parser.nextText());//局向引入方式
		}else if ("buildingname".equalsIgnoreCase(s)) {

			roomInfoVO.setBuildingName(parser.nextText());//机楼
		}else if ("coolmode".equalsIgnoreCase(s)) {

			roomInfoVO.setCoolMode(parser.nextText());//散热方式
		}else if ("contacts".equalsIgnoreCase(s)) {

			roomInfoVO.setContacts(parser.nextText());//联系人
		}else if ("contactphone".equalsIgnoreCase(s)) {

			roomInfoVO.setContactPhone(parser.nextText());//联系电话
		}else if ("length".equalsIgnoreCase(s)) {

			// Length, width and area stay as the sent strings, with no unit conversion.
			roomInfoVO.setLength(parser.nextText());//长度
		}else if ("width".equalsIgnoreCase(s)) {

			roomInfoVO.setWidth(parser.nextText());//宽度
		}else if ("utilityarea".equalsIgnoreCase(s)) {

			roomInfoVO.setUtilityarea(parser.nextText());//实际使用面积
		}else if ("maintenanceunit".equalsIgnoreCase(s)) {

			roomInfoVO.setMaintenanceUnit(parser.nextText());//维护单位
		}else if ("dataunit".equalsIgnoreCase(s)) {

			roomInfoVO.setDataUnit(parser.nextText());//填表单位
		}else if ("datapeople".equalsIgnoreCase(s)) {

			roomInfoVO.setDataPeople(parser.nextText());//填表人
		}else if ("datatime".equalsIgnoreCase(s)) {

			roomInfoVO.setDataTime(parser.nextText());//填表日期
		}else if ("isoutdoor".equalsIgnoreCase(s)) {

			// Unmatched names read no text, and the loop just moves to the next event.
			roomInfoVO.setIsOutDoor(parser.nextText());//局外机标示
		}else if ("roomlevel".equalsIgnoreCase(s)) {

			roomInfoVO.setRoomlevel(parser.nextText());//机房等级
		}
	}

}
