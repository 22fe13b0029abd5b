/*
 * Reads an XML web-service reply into the response's hash map, using one of five record layouts
 * chosen by the search type given to the constructor. Given the name of the element the pull
 * parser stands on, parseBodyStart stores the return code, message and total count as strings.
 * When RESULTS opens it creates the result list. For every ROW it builds one value object and
 * reads the row's children itself, up to the closing tag. Per-type helpers copy each recognised
 * child's text into a setter, and inspection rows go one level deeper into detail records. Each
 * list is put into the map before rows are added, so the map sees every row.
 */
package com.dradatro.quickcheck.room.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.quickcheck.room.vo.HisAlarmVO;
import com.dradatro.quickcheck.room.vo.HisFaultVO;
import com.dradatro.quickcheck.room.vo.HisInspectVO;
import com.dradatro.quickcheck.room.vo.HisPlanVO;
import com.dradatro.quickcheck.room.vo.RoomEquipVO;
import com.dradatro.quickcheck.room.vo.SubInspectVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps state between calls to parseBodyStart: the list created when RESULTS is seen stays in a
 * field so that later ROW elements in the same reply can append to it.
 */
public class GetRoomExtListInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Compared case-sensitively with the five codes; any other value, including null, matches no
     * branch, and then nothing at all is written to the response map.
     */
    private String searchType;       //查询类别：EMLIST-网元设备,HFLIST-历史故障，HPLIST-历史计划, HILIST-历史巡检, HALIST-历史告警
    /**
     * Only the list that matches searchType is ever assigned; the other four stay null for the
     * life of the instance.
     */
    private List<RoomEquipVO> roomEquipList;
    private List<HisFaultVO> hisFaultList;
    private List<HisPlanVO> hisPlanList;
    private List<HisInspectVO> hisInspectList;
    private List<HisAlarmVO> hisAlarmList;

    /**
     * 构造
     */
    public GetRoomExtListInfoParser(String searchType) {
        this.searchType = searchType;
        // The response starts empty; parseBodyStart writes into its hash map under the keys
        // status, message and totalCount, plus one list key for the chosen search type.
        response = new BaseWsResponse();
    }

    /**
     * bodyStart解析方式
     */
    @Override
    public void parseBodyStart(final String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        // Element names are matched ignoring case, while searchType is matched exactly. Elements
        // not named in a branch are ignored here. nextText needs the parser to stand on the start
        // tag and leaves it on the matching end tag, so a scalar value is fully consumed before
        // this method returns.
        if ("EMLIST".equals(searchType)) {
            if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
                // The code is kept as raw text with no check or conversion; a repeated RETURNCODE
                // overwrites the earlier value.
                response.getHashMap().put("status", parser.nextText());
            } else if ("Message".equalsIgnoreCase(nodeName)) {
                // Because of the case-insensitive match, MESSAGE, message and Message all land
                // under the same key.
                response.getHashMap().put("message", parser.nextText());
            } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
                // Stored as the raw string, not an integer; any numeric use needs its own parse
                // and its own handling of non-numeric text.
                response.getHashMap().put("totalCount", parser.nextText());
            } else if ("RESULTS".equalsIgnoreCase(nodeName)) {
                // The new list goes into the map before any rows exist, and rows added later show
                // up through that same reference. A second RESULTS element replaces both the field
                // and the map entry, so rows gathered before it no longer appear in the map.
                roomEquipList = new ArrayList<RoomEquipVO>();
                response.getHashMap().put("roomEquipList", roomEquipList);
            } else if ("ROW".equalsIgnoreCase(nodeName)) {
                RoomEquipVO roomEquipVO = new RoomEquipVO();
                roomEquipList.add(roomEquipVO);
                // The row's children are consumed here: events are read until an END_TAG named ROW
                // in any case. Example: <ROW><RECORDNO>7</RECORDNO></ROW> gives START_TAG
                // RECORDNO, which getRoomEquipInfo handles, leaving the parser on </RECORDNO>;
                // next() then returns the END_TAG for ROW, the loop stops, and the parser is left
                // on </ROW>.
                int eventtype = parser.next();
                // The condition stays true for text, whitespace and the closing tags of fields,
                // and only a closing ROW ends it. The start tags of an unrecognised field's own
                // children are therefore still passed to the helper.
                while ((eventtype != XmlPullParser.END_TAG) || !"ROW".equalsIgnoreCase(parser.getName())) {
                    switch (eventtype) {
                        case XmlPullParser.START_TAG:
                            // Only start tags are dispatched; text and whitespace between fields
                            // fall to the default branch and are skipped.
                            getRoomEquipInfo(parser.getName(), parser, roomEquipVO);
                            break;
                        default:
                            break;
                    }
                    // Advancing at the end of the body means the first event checked is the one
                    // right after the ROW start tag. An empty <ROW/> or <ROW></ROW> yields its
                    // END_TAG at once and adds a value object with every field unset.
                    eventtype = parser.next();
                }
            }

        } else if ("HFLIST".equals(searchType)) {
            if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
                // Status, message and total count use the same keys in every search type, so a
                // reader of the map can get them without knowing which type was parsed.
                response.getHashMap().put("status", parser.nextText());
            } else if ("Message".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("message", parser.nextText());
            } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("totalCount", parser.nextText());
            } else if ("RESULTS".equalsIgnoreCase(nodeName)) {
                // Fault results are published under hisFaultList; the same rule applies: the list
                // exists in the map before its rows.
                hisFaultList = new ArrayList<HisFaultVO>();
                response.getHashMap().put("hisFaultList", hisFaultList);
            } else if ("ROW".equalsIgnoreCase(nodeName)) {
                HisFaultVO hisFaultVO = new HisFaultVO();
                hisFaultList.add(hisFaultVO);
                // Same bounded row loop as the equipment branch, filling one HisFaultVO per ROW
                // through getHisFaultInfo and stopping at the closing ROW.
                int eventtype = parser.next();
                while ((eventtype != XmlPullParser.END_TAG) || !"ROW".equalsIgnoreCase(parser.getName())) {
                    switch (eventtype) {
                        case XmlPullParser.START_TAG:
                            getHisFaultInfo(parser.getName(), parser, hisFaultVO);
                            break;
                        default:
                            break;
                    }
                    eventtype = parser.next();
                }
            }
        } else if ("HPLIST".equals(searchType)) {
            if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("status", parser.nextText());
            } else if ("Message".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("message", parser.nextText());
            } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("totalCount", parser.nextText());
            } else if ("RESULTS".equalsIgnoreCase(nodeName)) {
                // Plan results are published under hisPlanList.
                hisPlanList = new ArrayList<HisPlanVO>();
                response.getHashMap().put("hisPlanList", hisPlanList);
            } else if ("ROW".equalsIgnoreCase(nodeName)) {
                HisPlanVO hisPlanVO = new HisPlanVO();
                hisPlanList.add(hisPlanVO);
                // Same row loop, with each field dispatched to getHisPlanInfo.
                int eventtype = parser.next();
                while ((eventtype != XmlPullParser.END_TAG) || !"ROW".equalsIgnoreCase(parser.getName())) {
                    switch (eventtype) {
                        case XmlPullParser.START_TAG:
                            getHisPlanInfo(parser.getName(), parser, hisPlanVO);
                            break;
                        default:
                            break;
                    }
                    eventtype = parser.next();
                }
            }
        } else if ("HILIST".equals(searchType)) {
            if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("status", parser.nextText());
            } else if ("Message".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("message", parser.nextText());
            } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("totalCount", parser.nextText());
            } else if ("RESULTS".equalsIgnoreCase(nodeName)) {
                hisInspectList = new ArrayList<HisInspectVO>();
                // Inspection results are published under hisInspectList; each entry may carry its
                // own list of detail records.
                response.getHashMap().put("hisInspectList", hisInspectList);
            } else if ("ROW".equalsIgnoreCase(nodeName)) {
                HisInspectVO hisInspectVO = new HisInspectVO();
                hisInspectList.add(hisInspectVO);
                // DETAILRECORDINFOS is not read with nextText, so its DETAILRECORDINFO children
                // reach this loop as start tags, and getHisInspectInfo then descends into each of
                // them.
                int eventtype = parser.next();
                while ((eventtype != XmlPullParser.END_TAG) || !"ROW".equalsIgnoreCase(parser.getName())) {
                    switch (eventtype) {
                        case XmlPullParser.START_TAG:
                            getHisInspectInfo(parser.getName(), parser, hisInspectVO);
                            break;
                        default:
                            break;
                    }
                    eventtype = parser.next();
                }
            }
        } else if ("HALIST".equals(searchType)) {
            if ("RETURNCODE".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("status", parser.nextText());
            } else if ("Message".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("message", parser.nextText());
            } else if ("TOTALCOUNT".equalsIgnoreCase(nodeName)) {
                response.getHashMap().put("totalCount", parser.nextText());
            } else if ("RESULTS".equalsIgnoreCase(nodeName)) {
                hisAlarmList = new ArrayList<HisAlarmVO>();
                // Alarm results are published under hisAlarmList.
                response.getHashMap().put("hisAlarmList", hisAlarmList);
            } else if ("ROW".equalsIgnoreCase(nodeName)) {
                HisAlarmVO vo = new HisAlarmVO();
                hisAlarmList.add(vo);
                int eventtype = parser.next();
                // Same row loop, ending at the closing ROW in any letter case.
                while ((eventtype != XmlPullParser.END_TAG) || !"ROW".equalsIgnoreCase(parser.getName())) {
                    switch (eventtype) {
                        case XmlPullParser.START_TAG:
                            getHisAlarmInfo(parser.getName(), parser, vo);
                            break;
                        default:
                            break;
                    }
                    eventtype = parser.next();
                }
            }
        }
    }

    /*
     * 历史告警信息
     */
    private void getHisAlarmInfo(String element, XmlPullParser parser, HisAlarmVO hisAlarmVO) throws XmlPullParserException, IOException {
        // Each recognised child's text becomes a string property of the alarm object, and an
        // unrecognised element is ignored. If a recognised element holds child markup, nextText
        // throws XmlPullParserException and the whole parse fails.
        if ("RECORDID".equalsIgnoreCase(element)) {      //业务主键
            hisAlarmVO.setRecordId(parser.nextText());
        } else if ("NETID".equalsIgnoreCase(element)) {      //网元标识
            hisAlarmVO.setNetId(parser.nextText());
        } else if ("NETNAME".equalsIgnoreCase(element)) {      //网元名称
            hisAlarmVO.setNetName(parser.nextText());
        } else if ("COPYTIME".equalsIgnoreCase(element)) {      //复制时间
            hisAlarmVO.setCopyTime(parser.nextText());
        } else if ("ALARMDATE".equalsIgnoreCase(element)) {      //上报时间
            hisAlarmVO.setAlarmDate(parser.nextText());
        } else if ("ALARMTYPE".equalsIgnoreCase(element)) {      //告警类型
            hisAlarmVO.setAlarmType(parser.nextText());
        } else if ("ALARMDEGREE".equalsIgnoreCase(element)) {      //告警级别
            hisAlarmVO.setAlarmDegree(parser.nextText());
        } else if ("ALARMNUM".equalsIgnoreCase(element)) {      //告警典型值
            hisAlarmVO.setAlarmNum(parser.nextText());
        } else if ("DISPNUM".equalsIgnoreCase(element)) {      //告警面板数量
            hisAlarmVO.setDispNum(parser.nextText());
        } else if ("REMARK".equalsIgnoreCase(element)) {      //告警内容
            // When REMARK appears more than once in a row, the later text replaces the earlier
            // one.
            hisAlarmVO.setRemark(parser.nextText());
        }
    }
    /*
     * 历史巡检信息
     */
    private void getHisInspectInfo(String element, XmlPullParser parser, HisInspectVO hisInspectVO) throws XmlPullParserException, IOException {
        // REMARK, TEMPLATEID and ISNEEDREFORM found directly under ROW go to the inspection
        // record. The same names inside DETAILRECORDINFO are consumed by the detail loop below and
        // go to the detail record instead.
        if ("RECORDID".equalsIgnoreCase(element)) {      //业务主键
            hisInspectVO.setRecordId(parser.nextText());
        } else if ("TEMPLATEID".equalsIgnoreCase(element)) {      //模板ID
            hisInspectVO.setTemplateId(parser.nextText());
        } else if ("INSPECTHNAME".equalsIgnoreCase(element)) {      //巡检项名称
            hisInspectVO.setInspecthName(parser.nextText());
        } else if ("REMARK".equalsIgnoreCase(element)) {      //备注
            hisInspectVO.setRemark(parser.nextText());
        } else if ("OPERATER".equalsIgnoreCase(element)) {      //操作人
            hisInspectVO.setOperater(parser.nextText());
        } else if ("OPERATPOST".equalsIgnoreCase(element)) {      //操作岗位
            hisInspectVO.setOperatPost(parser.nextText());
        } else if ("OPERATUNIT".equalsIgnoreCase(element)) {      //操作单位
            hisInspectVO.setOperatUnit(parser.nextText());
        } else if ("INSPECTMODE".equalsIgnoreCase(element)) {      //巡检方式
            hisInspectVO.setInspectMode(parser.nextText());
        } else if ("INSPECTTYPE".equalsIgnoreCase(element)) {      //巡检类型
            hisInspectVO.setInspectType(parser.nextText());
        } else if ("OPERATTIME".equalsIgnoreCase(element)) {      //操作时间
            hisInspectVO.setOperatTime(parser.nextText());
        } else if ("ISTIMEOUT".equalsIgnoreCase(element)) {      //是否超时
            hisInspectVO.setIsTimeout(parser.nextText());
        } else if ("ISNEEDREFORM".equalsIgnoreCase(element)) {      //是否需要整改
            hisInspectVO.setIsNeedReform(parser.nextText());
        } else if ("SCORE".equalsIgnoreCase(element)) {      //得分
            hisInspectVO.setScore(parser.nextText());
        } else if ("REFORMRECORDID".equalsIgnoreCase(element)) {      //输出整改单编号
            hisInspectVO.setReformRecordId(parser.nextText());
        } else if ("DETAILRECORDINFOS".equalsIgnoreCase(element)) {      //监测记录
            // Only creates an empty list and leaves the parser on the DETAILRECORDINFOS start tag,
            // so the row loop goes on to meet its DETAILRECORDINFO children. A second
            // DETAILRECORDINFOS in one row replaces the list and drops the details gathered before
            // it.
            List<SubInspectVO> list = new ArrayList<SubInspectVO>();
            hisInspectVO.setSubInspectList(list);
        } else if ("DETAILRECORDINFO".equalsIgnoreCase(element)) {      //监测记录
            SubInspectVO subInspectVO = new SubInspectVO();
            // Needs a DETAILRECORDINFOS earlier in the same row, because it appends to the list
            // that element set on this record.
            hisInspectVO.getSubInspectList().add(subInspectVO);
            // Bounded like the ROW loop but stopping at the closing DETAILRECORDINFO, so control
            // returns to the row loop with the parser on that end tag. Example:
            // <DETAILRECORDINFO><ITEMID>3</ITEMID><REMARK>x</REMARK></DETAILRECORDINFO> sets
            // itemId and remark on the new SubInspectVO and leaves the row's own remark unchanged.
            int eventtype = parser.next();
            while ((eventtype != XmlPullParser.END_TAG) || !"DETAILRECORDINFO".equalsIgnoreCase(parser.getName())) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        getSubInspectInfo(parser.getName(), parser, subInspectVO);
                        break;
                    default:
                        break;
                }
                eventtype = parser.next();
            }
        }
    }

    /*
     * DETAILRECORDINFO
     */
    private void getSubInspectInfo(String element, XmlPullParser parser, SubInspectVO subInspectVO) throws XmlPullParserException, IOException {
        // Reached only from the detail loop in getHisInspectInfo. Names are matched ignoring case,
        // and unknown ones are skipped.
        if ("SUBRECORDID".equalsIgnoreCase(element)) {      //详单业务主键
            subInspectVO.setSubRecordId(parser.nextText());
        } else if ("TEMPLATEID".equalsIgnoreCase(element)) {      //模板ID
            subInspectVO.setTemplateId(parser.nextText());
        } else if ("ITEMID".equalsIgnoreCase(element)) {      //巡检项ID
            subInspectVO.setItemId(parser.nextText());
        } else if ("DEFAULTVALUE".equalsIgnoreCase(element)) {      //默认值
            subInspectVO.setDefaultValue(parser.nextText());
        } else if ("ITEMSCORE".equalsIgnoreCase(element)) {      //得分
            subInspectVO.setItemScore(parser.nextText());
        } else if ("ITEMRULE".equalsIgnoreCase(element)) {      //规则
            subInspectVO.setItemRule(parser.nextText());
        } else if ("OPEROR".equalsIgnoreCase(element)) {      //操作人
            subInspectVO.setOperor(parser.nextText());
        } else if ("OPERPOST".equalsIgnoreCase(element)) {      //操作岗位
            subInspectVO.setOperPost(parser.nextText());
        } else if ("OPERDATE".equalsIgnoreCase(element)) {      //操作时间
            subInspectVO.setOperDate(parser.nextText());
        } else if ("REMARK".equalsIgnoreCase(element)) {      //备注
            subInspectVO.setRemark(parser.nextText());
        } else if ("ITEMNAME".equalsIgnoreCase(element)) {      //监测项目名称
            subInspectVO.setItemName(parser.nextText());
        } else if ("CREATUNIT".equalsIgnoreCase(element)) {      //创建单位
            subInspectVO.setCreatUnit(parser.nextText());
        } else if ("TASKID".equalsIgnoreCase(element)) {      //任务id
            subInspectVO.setTaskId(parser.nextText());
        } else if ("OPERATETYPE".equalsIgnoreCase(element)) {      //操作类别 0:整改 1：备注 2：不适用
            // The value is stored exactly as received; this code does not check it against the
            // codes listed in the comment.
            subInspectVO.setOperateType(parser.nextText());
        } else if ("CONCLUSIONT".equalsIgnoreCase(element)) {      //备注
            subInspectVO.setConclusiont(parser.nextText());
        } else if ("INSPECTRESULT".equalsIgnoreCase(element)) {      //巡检结果
            subInspectVO.setInspectResult(parser.nextText());
        } else if ("SRCRECORDID".equalsIgnoreCase(element)) {      //来源巡检单据ID
            subInspectVO.setSrcRecordId(parser.nextText());
        } else if ("ISNEEDREFORM".equalsIgnoreCase(element)) {      //是否整改
            subInspectVO.setIsNeedReform(parser.nextText());
        } else if ("REFORMSTATUS".equalsIgnoreCase(element)) {      //整改状态
            subInspectVO.setReformStatus(parser.nextText());
        }
    }

    /*
     * 计划信息
     */
    private void getHisPlanInfo(String element, XmlPullParser parser, HisPlanVO hisPlanVO) throws XmlPullParserException, IOException {
        // Plan rows are filled the same way: each recognised field is set from its text, and when
        // a name occurs twice in one row the later value wins.
        if ("RECORDID".equalsIgnoreCase(element)) {      //业务主键
            hisPlanVO.setRecordId(parser.nextText());
        } else if ("TASTID".equalsIgnoreCase(element)) {      //任务ID
            // Matched as spelled here, ignoring case; an element with any other spelling matches
            // no branch and is not stored.
            hisPlanVO.setTastId(parser.nextText());
        } else if ("TASTNAME".equalsIgnoreCase(element)) {      //任务名称
            hisPlanVO.setTastName(parser.nextText());
        } else if ("TASTITEMID".equalsIgnoreCase(element)) {      //任务项目ID
            hisPlanVO.setTastItemId(parser.nextText());
        } else if ("TASTITEMNAME".equalsIgnoreCase(element)) {      //任务项目名称
            hisPlanVO.setTastItemName(parser.nextText());
        } else if ("CONTENT".equalsIgnoreCase(element)) {      //计划内容
            hisPlanVO.setContent(parser.nextText());
        } else if ("CREATTIME".equalsIgnoreCase(element)) {      //创建时间
            hisPlanVO.setCreatTime(parser.nextText());
        } else if ("BEGINTIME".equalsIgnoreCase(element)) {      //开始时间
            hisPlanVO.setBeginTime(parser.nextText());
        } else if ("ENDTIME".equalsIgnoreCase(element)) {      //结束时间
            hisPlanVO.setEndTime(parser.nextText());
        } else if ("DEPARTMENT".equalsIgnoreCase(element)) {      //执行部门
            hisPlanVO.setDepartment(parser.nextText());
        } else if ("OPERATE".equalsIgnoreCase(element)) {      //执行人
            hisPlanVO.setOperate(parser.nextText());
        } else if ("OPERATETIME".equalsIgnoreCase(element)) {      //执行时间
            hisPlanVO.setOperateTime(parser.nextText());
        } else if ("ISTIMEOUT".equalsIgnoreCase(element)) {      //是否超时
            hisPlanVO.setIstimeout(parser.nextText());
        } else if ("CHECKTYPE".equalsIgnoreCase(element)) {      //考核类型
            hisPlanVO.setCheckType(parser.nextText());
        } else if ("CHECKER".equalsIgnoreCase(element)) {      //考核人
            hisPlanVO.setChecker(parser.nextText());
        } else if ("SOURCE".equalsIgnoreCase(element)) {      //计划来源
            hisPlanVO.setSource(parser.nextText());
        } else if ("ISINTERIM".equalsIgnoreCase(element)) {      //是否临时工单
            hisPlanVO.setIsInterim(parser.nextText());
        } else if ("ISEXCUTION".equalsIgnoreCase(element)) {      //是否执行
            hisPlanVO.setIsExcution(parser.nextText());
        } else if ("ISCHECKED".equalsIgnoreCase(element)) {      //是否考核
            hisPlanVO.setIsChecked(parser.nextText());
        } else if ("ISEXCEPTION".equalsIgnoreCase(element)) {      //是否异常
            hisPlanVO.setIsException(parser.nextText());
        } else if ("EXCEPTIONREASON".equalsIgnoreCase(element)) {      //异常原因
            hisPlanVO.setExceptionReason(parser.nextText());
        } else if ("NETID".equalsIgnoreCase(element)) {      //网络标识
            hisPlanVO.setNetId(parser.nextText());
        } else if ("COPYTIME".equalsIgnoreCase(element)) {      //复制时间
            // An element name not in this chain, such as an unlisted field, leaves the plan object
            // unchanged.
            hisPlanVO.setCopyTime(parser.nextText());
        }

    }

    /*
     * 故障信息
     */
    private void getHisFaultInfo(String element, XmlPullParser parser, HisFaultVO hisFaultVO) throws XmlPullParserException, IOException {
        // Fault rows: every value, including times and yes/no flags, stays the raw string from the
        // reply; no date or boolean conversion happens here.
        if ("RECORDID".equalsIgnoreCase(element)) {      //业务主键
            hisFaultVO.setRecordId(parser.nextText());
        } else if ("NETID".equalsIgnoreCase(element)) {      //网元标识
            hisFaultVO.setNetId(parser.nextText());
        } else if ("NETNAME".equalsIgnoreCase(element)) {      //网元名称
            hisFaultVO.setNetName(parser.nextText());
        } else if ("ROOMID".equalsIgnoreCase(element)) {      //机房编码
            hisFaultVO.setRoomId(parser.nextText());
        } else if ("MAINSN".equalsIgnoreCase(element)) {      //树显编码
            hisFaultVO.setMainSn(parser.nextText());
        } else if ("CLOGCODE".equalsIgnoreCase(element)) {      //故障单号
            hisFaultVO.setClogCode(parser.nextText());
        } else if ("TITLE".equalsIgnoreCase(element)) {      //工单主题
            hisFaultVO.setTitle(parser.nextText());
        } else if ("NATIVENETNAME".equalsIgnoreCase(element)) {      //本地网名称
            hisFaultVO.setNativenetName(parser.nextText());
        } else if ("SPECIALTYNAME".equalsIgnoreCase(element)) {      //专业名称
            hisFaultVO.setSpecialtyName(parser.nextText());
        } else if ("BUSINESS".equalsIgnoreCase(element)) {      //业务
            hisFaultVO.setBusiness(parser.nextText());
        } else if ("COMPLAINSRC".equalsIgnoreCase(element)) {      //来源
            hisFaultVO.setComplainSrc(parser.nextText());
        } else if ("FIRSTRECEPTTIME".equalsIgnoreCase(element)) {      //上报时间
            hisFaultVO.setFirstreceptTime(parser.nextText());
        } else if ("DISPATCHTIME".equalsIgnoreCase(element)) {      //闭环时间
            hisFaultVO.setDispatchTime(parser.nextText());
        } else if ("RESTORETIME".equalsIgnoreCase(element)) {      //障碍时间
            hisFaultVO.setRestoreTime(parser.nextText());
        } else if ("IFEFFECTCUSTOR".equalsIgnoreCase(element)) {      //是否影响客户
            hisFaultVO.setIfeffectcustor(parser.nextText());
        } else if ("COMPLAINTCAUSE".equalsIgnoreCase(element)) {      //故障类型
            hisFaultVO.setComplaintCause(parser.nextText());
        } else if ("COMPLAINTCAUSEDESC".equalsIgnoreCase(element)) {      //故障描述
            hisFaultVO.setComplaintCausedesc(parser.nextText());
        } else if ("ISQFFAULT".equalsIgnoreCase(element)) {      //是否全阻
            hisFaultVO.setIsqfFault(parser.nextText());
        } else if ("ISNENDOPTIMIZE".equalsIgnoreCase(element)) {      //是否为现网优化
            hisFaultVO.setIsNendOptimize(parser.nextText());
        } else if ("ISYZFAULT".equalsIgnoreCase(element)) {      //是否孤岛
            hisFaultVO.setIsyzFault(parser.nextText());
        } else if ("FAULTREASON".equalsIgnoreCase(element)) {      //故障现象
            hisFaultVO.setFaultReason(parser.nextText());
        } else if ("FAULTCAUSE".equalsIgnoreCase(element)) {      //故障原因
            hisFaultVO.setFaultCause(parser.nextText());
        } else if ("ISTIMEOUT".equalsIgnoreCase(element)) {      //是否超时
            hisFaultVO.setIsTimeout(parser.nextText());
        } else if ("FAULTPROCESS".equalsIgnoreCase(element)) {      //处理过程
            hisFaultVO.setFaultProcess(parser.nextText());
        } else if ("REMARK".equalsIgnoreCase(element)) {      //备注
            // Nothing follows REMARK, so any later unrecognised tag in a fault row is ignored.
            hisFaultVO.setRemark(parser.nextText());
        }
    }


    /*
     * equip信息
     */
    private void getRoomEquipInfo(String element, XmlPullParser parser, RoomEquipVO roomEquipVO) throws XmlPullParserException, IOException {
        // Equipment rows have the largest field set. The names are tested in order until one
        // matches, and the first match ends the chain, so a name listed twice would only ever
        // reach its first branch.
        if ("RECORDNO".equalsIgnoreCase(element)) {      //业务主键
            roomEquipVO.setRecordNo(parser.nextText());
        } else if ("EQUIPMENTCODE".equalsIgnoreCase(element)) {      //设备标识
            roomEquipVO.setEquipmentCode(parser.nextText());
        } else if ("EQUIPMENTNAME".equalsIgnoreCase(element)) {      //设备名称
            roomEquipVO.setEquipmentName(parser.nextText());
        } else if ("EQUIPMENTSTATUS".equalsIgnoreCase(element)) {      //设备状态
            roomEquipVO.setEquipmentStatus(parser.nextText());
        } else if ("SPECIALTYNAME".equalsIgnoreCase(element)) {      //业务专业
            roomEquipVO.setSpecialtyName(parser.nextText());
        } else if ("NATIVENETNAME".equalsIgnoreCase(element)) {      //本地网
            roomEquipVO.setNativeNetName(parser.nextText());
        } else if ("REGIONNAME".equalsIgnoreCase(element)) {      //区域
            roomEquipVO.setRegionName(parser.nextText());
        } else if ("BUREAUNAME".equalsIgnoreCase(element)) {      //供电局
            roomEquipVO.setBureauName(parser.nextText());
        } else if ("ADDRESS".equalsIgnoreCase(element)) {      //设备地址
            roomEquipVO.setAddress(parser.nextText());
        } else if ("BYNAME".equalsIgnoreCase(element)) {      //传输网络	（本设备挂接）
            // Like every other field here, the text is taken as one string; the parenthesised note
            // in the existing comment changes nothing in how it is read.
            roomEquipVO.setByName(parser.nextText());
        } else if ("BYCODE".equalsIgnoreCase(element)) {      //传输网络子系统编码（本设备挂接）
            roomEquipVO.setByCode(parser.nextText());
        } else if ("SRCNAME".equalsIgnoreCase(element)) {      //电源系统	（本设备挂接）
            roomEquipVO.setSrcname(parser.nextText());
        } else if ("EQUIPTYPE".equalsIgnoreCase(element)) {      //设备类型
            roomEquipVO.setEquipType(parser.nextText());
        } else if ("MANUFACTURER".equalsIgnoreCase(element)) {      //设备厂家
            roomEquipVO.setManufacturer(parser.nextText());
        } else if ("EQUIPMODE".equalsIgnoreCase(element)) {      //设备型号
            roomEquipVO.setEquipMode(parser.nextText());
        } else if ("SUBSPECIALTY".equalsIgnoreCase(element)) {      //所属子专业
            roomEquipVO.setSubSpecialty(parser.nextText());
        } else if ("ISCUSTOMER".equalsIgnoreCase(element)) {      //是否客户侧设备
            roomEquipVO.setIsCustomer(parser.nextText());
        } else if ("CUSTID".equalsIgnoreCase(element)) {      //客户ID
            roomEquipVO.setCustId(parser.nextText());
        } else if ("BUSINESS".equalsIgnoreCase(element)) {      //客户名称
            roomEquipVO.setBusiness(parser.nextText());
        } else if ("BIGSPECIALTY".equalsIgnoreCase(element)) {      //上级专业编码
            roomEquipVO.setBigSpecialty(parser.nextText());
        } else if ("INSPLACETYPE".equalsIgnoreCase(element)) {      //安放方式
            roomEquipVO.setInsplaceType(parser.nextText());
        } else if ("INSPLACE".equalsIgnoreCase(element)) {      //安放位置
            roomEquipVO.setInsplace(parser.nextText());
        } else if ("ACCEPTTIME".equalsIgnoreCase(element)) {      //验收时间
            roomEquipVO.setAcceptTime(parser.nextText());
        } else if ("BEGUSETIME".equalsIgnoreCase(element)) {      //开通时间
            roomEquipVO.setBeguseTime(parser.nextText());
        } else if ("ENDUSETIME".equalsIgnoreCase(element)) {      //终止使用时间
            roomEquipVO.setEnduseTime(parser.nextText());
        } else if ("ISEMS".equalsIgnoreCase(element)) {      //是否网管上报
            roomEquipVO.setIsEms(parser.nextText());
        } else if ("EMSNAME".equalsIgnoreCase(element)) {      //网管名称
            roomEquipVO.setEmsName(parser.nextText());
        } else if ("EQUIPCONTENT".equalsIgnoreCase(element)) {      //设备容量
            roomEquipVO.setEquipContent(parser.nextText());
        } else if ("NETSYSTEM".equalsIgnoreCase(element)) {      //所属网络系统
            roomEquipVO.setNetSystem(parser.nextText());
        } else if ("PROJECTID".equalsIgnoreCase(element)) {      //工程编号
            roomEquipVO.setProjectId(parser.nextText());
        } else if ("NETLEVEL".equalsIgnoreCase(element)) {      //网络层面
            roomEquipVO.setNetLevel(parser.nextText());
        } else if ("ISNATIVE".equalsIgnoreCase(element)) {      //是否本省内局站
            roomEquipVO.setIsNative(parser.nextText());
        } else if ("MAINTAINOPER".equalsIgnoreCase(element)) {      //维护级别
            roomEquipVO.setMaintainoper(parser.nextText());
        } else if ("SERVICEID".equalsIgnoreCase(element)) {      //业务ID
            roomEquipVO.setServiceId(parser.nextText());
        } else if ("SVRLEVEL".equalsIgnoreCase(element)) {      //业务级别
            roomEquipVO.setSvrLevel(parser.nextText());
        } else if ("BEFALARMLEVEL".equalsIgnoreCase(element)) {      //告警级别
            roomEquipVO.setBefalarmLevel(parser.nextText());
        } else if ("HEALTHLEVEL".equalsIgnoreCase(element)) {      //健康等级
            roomEquipVO.setHealthLevel(parser.nextText());
        } else if ("LINECODE".equalsIgnoreCase(element)) {      //光缆编码
            roomEquipVO.setLineCode(parser.nextText());
        } else if ("ASITEADDR".equalsIgnoreCase(element)) {      //A端站址
            roomEquipVO.setAsiteAddr(parser.nextText());
        } else if ("BSITEADDR".equalsIgnoreCase(element)) {      //B端站址
            roomEquipVO.setBsiteAddr(parser.nextText());
        } else if ("LONGLINECODE".equalsIgnoreCase(element)) {      //长途线路编码
            roomEquipVO.setLonglineCode(parser.nextText());
        } else if ("WAVEGUIDE".equalsIgnoreCase(element)) {      //波道标识
            roomEquipVO.setWaveguide(parser.nextText());
        } else if ("CIRCUITCODE".equalsIgnoreCase(element)) {      //电路编码
            roomEquipVO.setCircuitCode(parser.nextText());
        } else if ("SLOTWAY".equalsIgnoreCase(element)) {      //槽道号
            roomEquipVO.setSlotway(parser.nextText());
        } else if ("PHSPORT".equalsIgnoreCase(element)) {      //物理端口
            roomEquipVO.setPhsPort(parser.nextText());
        } else if ("ACCOUNTINFO".equalsIgnoreCase(element)) {      //台账信息
            roomEquipVO.setAccountInfo(parser.nextText());
        } else if ("OBJECTID".equalsIgnoreCase(element)) {      //弹性域关键字
            roomEquipVO.setObjectId(parser.nextText());
        } else if ("ISVALID".equalsIgnoreCase(element)) {      //是否有效
            roomEquipVO.setIsValid(parser.nextText());
        } else if ("OPENDATE".equalsIgnoreCase(element)) {      //创建时间
            roomEquipVO.setOpenDate(parser.nextText());
        } else if ("CONVDATE".equalsIgnoreCase(element)) {      //撤销时间
            roomEquipVO.setConvDate(parser.nextText());
        } else if ("MODIFYDATE".equalsIgnoreCase(element)) {      //修改时间
            roomEquipVO.setModifyDate(parser.nextText());
        } else if ("REMARK".equalsIgnoreCase(element)) {      //备注
            roomEquipVO.setRemark(parser.nextText());
        } else if ("LINEINFO".equalsIgnoreCase(element)) {      //路由
            // LINEINFO is read with nextText as well, so it must hold plain text; a nested element
            // inside it makes nextText throw XmlPullParserException.
            roomEquipVO.setLineInfo(parser.nextText());
        }
    }
}
