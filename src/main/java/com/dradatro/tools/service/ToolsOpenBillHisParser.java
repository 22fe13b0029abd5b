/*
 * Parses the reply for the historical opening work order list into a Page of OpenBillVO. Status
 * and message go both onto the page and into the response map, and TOTALCOUNT sets the page's
 * total. RESULT starts a fresh list that the map and the page share. Each BILLINFO appends a new
 * OpenBillVO, and the field tags that follow fill that latest object. The page is put under
 * "page", the key ToolsOpenBillHisListAsyTask reads, only when the closing service tag arrives.
 */
package com.dradatro.tools.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述：开通历史工单列表返回解析类
 */
public class ToolsOpenBillHisParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Filled across calls and published in parseBodyEnd. It is sized with the same
	 * Contans.PAGE_SIZE that the list task sends as PAGESIZE.
	 */
	private Page<OpenBillVO> page;
    /**
     * The bill being filled now; every field tag writes into it, so a field tag before any
     * BILLINFO finds it null.
     */
    private OpenBillVO installBillVO = null;
    /**
     * Shared by reference with the page and the response map, so bills appended later show up in
     * both.
     */
    private List<OpenBillVO> openBillList = null;

    public ToolsOpenBillHisParser() {
        response = new BaseWsResponse();
        page = new Page<OpenBillVO>(Contans.PAGE_SIZE);
    }

    @Override
    public void parseBodyStart(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        if ("RETURNCODE".equalsIgnoreCase(currentTag)) {
            // The status is kept on the page as text and is never parsed as a number.
            String status = "" + xpp.nextText();
            page.setResultCode(status);
            response.getHashMap().put("status", status);
        } else if ("MESSAGE".equalsIgnoreCase(currentTag)) {
        	String message = "" + xpp.nextText();
            page.setResults(message);
            response.getHashMap().put("message", message);
        } else if ("TOTALCOUNT".equalsIgnoreCase(currentTag)) {
            // The text is trimmed before parsing, so " 25 " gives 25. Non-numeric text makes
            // Integer.parseInt throw NumberFormatException.
            page.setTotalCount(Integer.parseInt(xpp.nextText().trim()));
        } else if ("RESULT".equalsIgnoreCase(currentTag)) {
            // A second RESULT tag swaps in a new empty list, which leaves bills added earlier out
            // of both the page and the map.
            openBillList = new ArrayList<OpenBillVO>();
            response.getHashMap().put("openBillList", openBillList);
            page.setResult(openBillList);
        } else if ("BILLINFO".equalsIgnoreCase(currentTag)) {
            installBillVO = new OpenBillVO();
            // RESULT must come before BILLINFO; otherwise the list is null and add throws
            // NullPointerException.
            openBillList.add(installBillVO);
        } else if ("CLOGCODE".equalsIgnoreCase(currentTag)) {
            installBillVO.setClogCode(xpp.nextText());
        }  else if ("PROCESSFLAG".equalsIgnoreCase(currentTag)) {
            installBillVO.setProcessFlag(xpp.nextText());
        } else if ("PROCESSNAME".equalsIgnoreCase(currentTag)) {
            installBillVO.setProcessFlagName(xpp.nextText());
        }  else if ("MAINSN".equalsIgnoreCase(currentTag)) {
            installBillVO.setMainsn(xpp.nextText());
        }  else if ("DISPATCHSN".equalsIgnoreCase(currentTag)) {
            installBillVO.setDispatchsn(xpp.nextText());
        }  else if ("WORKACTION".equalsIgnoreCase(currentTag)) {
            installBillVO.setWorkAction(xpp.nextText());
        }  else if ("WORKTYPE".equalsIgnoreCase(currentTag)) {
            installBillVO.setWorkType(xpp.nextText());
        } else if ("SPECIALTY".equalsIgnoreCase(currentTag)) {
            installBillVO.setSpecialty(xpp.nextText());
        } else if ("SPECIALTYNAME".equalsIgnoreCase(currentTag)) {
            installBillVO.setSpecialtyName(xpp.nextText());
        } else if ("BANDACCOUNTS".equalsIgnoreCase(currentTag)) {
            installBillVO.setBandAccounts(xpp.nextText());
        } else if ("CLIENTNAME".equalsIgnoreCase(currentTag)) {
            // CLIENTNAME and CLIENTTEL go into the bill's contact fields, and SUBADDRESS further
            // down goes into its address.
            installBillVO.setContactor(xpp.nextText());
        } else if ("CLIENTTEL".equalsIgnoreCase(currentTag)) {
            installBillVO.setContactphone(xpp.nextText());
        } else if ("VIPFLAG".equalsIgnoreCase(currentTag)) {
            installBillVO.setVIPFlag(xpp.nextText());
        } else if ("SUBADDRESS".equalsIgnoreCase(currentTag)) {
            installBillVO.setAddress(xpp.nextText());
        } else if ("NativeNetId".equalsIgnoreCase(currentTag)) {
            installBillVO.setNativeNetId(xpp.nextText());
        } else if ("REPAIROPERNAME".equalsIgnoreCase(currentTag)) {
            installBillVO.setRepairoperName(xpp.nextText());
        } else if ("REPAIRPOSTNAME".equalsIgnoreCase(currentTag)) {
            installBillVO.setJob(xpp.nextText());
        } else if ("BUREAUNAME".equalsIgnoreCase(currentTag)) {
            installBillVO.setBureauName(xpp.nextText());
        } else if ("HASTENNUM".equalsIgnoreCase(currentTag)) {
            // HASTENNUM and HASTENFLAG are stored as push times and push flag. ISORDERGROUP
            // becomes the relate flag and ORDERGROUPID the order id, all as raw text.
            installBillVO.setPushTimes(xpp.nextText());
        } else if ("HASTENFLAG".equalsIgnoreCase(currentTag)) {
            installBillVO.setPushFlag(xpp.nextText());
        } else if ("ISORDERGROUP".equalsIgnoreCase(currentTag)) {
            installBillVO.setRelateFlag(xpp.nextText());
        } else if ("ORDERGROUPID".equalsIgnoreCase(currentTag)) {
            installBillVO.setOrderId(xpp.nextText());
        }else if ("PAYTYPE".equalsIgnoreCase(currentTag)) {
            installBillVO.setPayType(xpp.nextText());
        }else if ("REALFAULTSPECIALTY".equalsIgnoreCase(currentTag)) {
            installBillVO.setRealFaultSpecialty(xpp.nextText());
        }else if ("DEVICEMODE".equalsIgnoreCase(currentTag)) {
            installBillVO.setDevicemode(xpp.nextText());
        }else if ("TERMINALINFO".equalsIgnoreCase(currentTag)) {
            installBillVO.setTerminalinfo(xpp.nextText());
        }else if ("OLDTERMINALINFO".equalsIgnoreCase(currentTag)) {
            installBillVO.setOldterminalinfo(xpp.nextText());
        } else if ("ARCHIVETIME".equalsIgnoreCase(currentTag)) {
            installBillVO.setArchiveTime(xpp.nextText());
        } 
    }

    @Override
    public void parseBodyEnd(String currentTag, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // The service tag is matched ignoring case. A reply with no closing service tag never puts
        // "page" into the response.
        if ("service".equalsIgnoreCase(currentTag)) {
            response.getHashMap().put("page", page);
        }
    }

}
