/*
 * Turns a paged bill-list web service reply into a Page of OpenBillVO objects, and puts the
 * status, message, bill list and page into the response map. The constructor first fetches the
 * relation-code dictionary from the getItemInfo service and keeps its items. Those items later
 * turn each relatecode value into a description and value pair. parseBodyStart handles one tag at
 * a time: RESULT opens the list, BILLINFO appends a fresh bill, and the field tags after it fill
 * that bill. The page goes into the map only when the service tag closes in parseBodyEnd.
 */
package com.dradatro.bill.open.service;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.Contans;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenBillParser extends BaseWsResponseParser<BaseWsResponse> {

    // 存放关联工单类型数据
    private List<ItemInfoVO> itemVOList;
    
    /**
     * Loads the relation code dictionary on the caller's thread (callers build the parser in their
     * background work), so it is there before any relatecode tag is parsed.
     */
    public OpenBillParser() {
        super();
        response = new BaseWsResponse();
        // doInBackground and onPostExecute are called directly rather than through execute(), so
        // the web call and the assignment of itemVOList both finish on the current thread before
        // the constructor returns, blocking that thread for the length of the call.
        GetRelationCodeAsyTask task = new GetRelationCodeAsyTask();
        task.onPostExecute(task.doInBackground());
    }

    /**
     * The bill most recently opened by a BILLINFO tag; every field tag writes into it, so field
     * tags must come after a BILLINFO tag.
     */
    private OpenBillVO installBillVO = null;
    /**
     * Created on each RESULT tag and shared by reference with both the page and the response map,
     * so bills added later show up in both.
     */
    private List<OpenBillVO> openBillList = null;
    /**
     * Collects the result code, message, total count and bill list; it is put under "page" when
     * the service tag closes.
     */
    private Page<OpenBillVO> page = new Page<>(Contans.PAGE_SIZE);

    @Override
    public void parseBodyStart(String rootTag, XmlPullParser parser) throws XmlPullParserException, IOException {

        // The return code is stored twice, as the page's result code and under "status"; MESSAGE
        // below does the same with setResults and "message".
        if ("RETURNCODE".equalsIgnoreCase(rootTag)) {
            String returncode = parser.nextText() + "";
            page.setResultCode(returncode);
            response.getHashMap().put("status", returncode);

        } else if ("MESSAGE".equalsIgnoreCase(rootTag)) {
            String msg = parser.nextText() + "";
            page.setResults(msg);
            response.getHashMap().put("message", msg);

        } else if ("TOTALCOUNT".equalsIgnoreCase(rootTag)) {
            // The text is trimmed before parsing, so surrounding whitespace is accepted; empty or
            // non-numeric text throws NumberFormatException out of this method.
            page.setTotalCount(Integer.parseInt(parser.nextText().trim()));

        } else if ("RESULT".equalsIgnoreCase(rootTag)) {
            // A second RESULT tag would replace the list in both places, dropping the bills parsed
            // before it.
            openBillList = new ArrayList<OpenBillVO>();
            response.getHashMap().put("openBillList", openBillList);
            page.setResult(openBillList);

        } else if ("BILLINFO".equalsIgnoreCase(rootTag)) {
            // Needs an earlier RESULT tag, since openBillList is null until then.
            installBillVO = new OpenBillVO();
            openBillList.add(installBillVO);

        } else if ("CLOGCODE".equalsIgnoreCase(rootTag)) {
            // Each field tag from here on copies the element text from nextText onto the current
            // bill as read. Several tags go to setters with other names, such as CLIENTNAME to
            // setContactor and REPAIRPOSTNAME to setJob.
            installBillVO.setClogCode(parser.nextText());

        } else if ("PROCESSFLAG".equalsIgnoreCase(rootTag)) {
            installBillVO.setProcessFlag(parser.nextText());

        } else if ("PROCESSNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setProcessFlagName(parser.nextText());
            
        } else if ("MAINSN".equalsIgnoreCase(rootTag)) {
            installBillVO.setMainsn(parser.nextText());

        } else if ("DISPATCHSN".equalsIgnoreCase(rootTag)) {
            installBillVO.setDispatchsn(parser.nextText());

        } else if ("WORKACTION".equalsIgnoreCase(rootTag)) {
            installBillVO.setWorkAction(parser.nextText());

        } else if ("WORKTYPE".equalsIgnoreCase(rootTag)) {
            installBillVO.setWorkType(parser.nextText());

        } else if ("SPECIALTY".equalsIgnoreCase(rootTag)) {
            installBillVO.setSpecialty(parser.nextText());

        } else if ("SPECIALTYNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setSpecialtyName(parser.nextText());

        } else if ("BANDACCOUNTS".equalsIgnoreCase(rootTag)) {
            installBillVO.setBandAccounts(parser.nextText());

        } else if ("ENDTIME".equalsIgnoreCase(rootTag)) {
            installBillVO.setEndTime(parser.nextText());

        } else if ("BOOKBEGTIME".equalsIgnoreCase(rootTag)) {
            installBillVO.setBookTime(parser.nextText());

        } else if ("CLIENTNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setContactor(parser.nextText());

        } else if ("CLIENTTEL".equalsIgnoreCase(rootTag)) {
            installBillVO.setContactphone(parser.nextText());
            
        } else if ("VIPFLAG".equalsIgnoreCase(rootTag)) {
            installBillVO.setVIPFlag(parser.nextText());

        } else if ("SUBADDRESS".equalsIgnoreCase(rootTag)) {
            installBillVO.setAddress(parser.nextText());

        } else if ("BOOKINGARMFLAG".equalsIgnoreCase(rootTag)) {
            installBillVO.setAlarmFlag(parser.nextText());

        } else if ("NativeNetId".equalsIgnoreCase(rootTag)) {
            installBillVO.setNativeNetId(parser.nextText());

        } else if ("REPAIROPERNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setRepairoperName(parser.nextText());

        } else if ("REPAIRPOSTNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setJob(parser.nextText());

        } else if ("BUREAUNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setBureauName(parser.nextText());
        } else if ("HASTENNUM".equalsIgnoreCase(rootTag)) {
            installBillVO.setPushTimes(parser.nextText());
        } else if ("HASTENFLAG".equalsIgnoreCase(rootTag)) {
            installBillVO.setPushFlag(parser.nextText());
        } else if ("ISORDERGROUP".equalsIgnoreCase(rootTag)) {
            installBillVO.setRelateFlag(parser.nextText());
        } else if ("ORDERGROUPID".equalsIgnoreCase(rootTag)) {
            installBillVO.setOrderId(parser.nextText());
        } else if ("PAYTYPE".equalsIgnoreCase(rootTag)) {
            installBillVO.setPayType(parser.nextText());
        } else if ("REALFAULTSPECIALTY".equalsIgnoreCase(rootTag)) {
            installBillVO.setRealFaultSpecialty(parser.nextText());
        } else if ("DEVICEMODE".equalsIgnoreCase(rootTag)) {
            installBillVO.setDevicemode(parser.nextText());
        } else if ("TERMINALINFO".equalsIgnoreCase(rootTag)) {
            installBillVO.setTerminalinfo(parser.nextText());
        } else if ("OLDTERMINALINFO".equalsIgnoreCase(rootTag)) {
            installBillVO.setOldterminalinfo(parser.nextText());
        } else if ("SUBNAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setSubName(parser.nextText());
        } else if ("BANDENJOYFLAG".equalsIgnoreCase(rootTag)) {
            installBillVO.setBandEnjoyFlag(parser.nextText());
        } else if ("complainFlag".equalsIgnoreCase(rootTag)) {
            installBillVO.setComplainFlag(parser.nextText());
        } else if ("SUBAPPLYTIME".equalsIgnoreCase(rootTag)) {
            installBillVO.setSubApplyTime(parser.nextText());
        } else if ("IDCARDNO".equalsIgnoreCase(rootTag)) {
            installBillVO.setIdCardNo(parser.nextText());
        } else if ("ISCONFIRMIDCARD".equalsIgnoreCase(rootTag)) {
            installBillVO.setIsConfirmIdCard(parser.nextText());
        } else if ("C4NAME".equalsIgnoreCase(rootTag)) {
            installBillVO.setC4Name(parser.nextText());
        } else if ("GISC4".equalsIgnoreCase(rootTag)) {
            installBillVO.setGisC4(parser.nextText());
        } else if ("INFOPOINTNUM".equalsIgnoreCase(rootTag)) {
            installBillVO.setInfoPointNum(parser.nextText());
        } else if ("XSTWG".equalsIgnoreCase(rootTag)) {
            installBillVO.setXstWg(parser.nextText());
        } else if ("PANEL1".equalsIgnoreCase(rootTag)) {
            installBillVO.setPanel1(parser.nextText());
        } else if ("REGIONID".equalsIgnoreCase(rootTag)) {
            installBillVO.setRegionId(parser.nextText());
        } else if ("SERVICEFLAG".equalsIgnoreCase(rootTag)) {
            installBillVO.setServiceFlag(parser.nextText());
        } else if ("relatecode".equalsIgnoreCase(rootTag)) {
            // Unlike the other fields, the raw code is not stored. It is looked up in the
            // dictionary and replaced by the matching item's description and value joined by a
            // comma. For example, code "A" matching an item with description "Fiber" and value "1"
            // gives "Fiber,1".
            String relatecode = parser.nextText();
            if (itemVOList != null && itemVOList.size() > 0) {
                for (int i = 0; i < itemVOList.size(); i++) {
                    // The loop does not stop at a match, so if several items share the code the
                    // last one wins; an empty code, an empty or null dictionary, or no match
                    // leaves relatecode unset on the bill.
                    if (!TextUtils.isEmpty(relatecode) && relatecode.equals(itemVOList.get(i).getItemCode())) {
                        installBillVO.setRelatecode(itemVOList.get(i).getItemDesc() + "," + itemVOList.get(i).getItemValue());
                    }
                }
            }
        } else if ("subProduct".equalsIgnoreCase(rootTag)) {
            installBillVO.setSubProduct(parser.nextText());
        } else if ("accesstype".equalsIgnoreCase(rootTag)) {
            installBillVO.setAccesstype(parser.nextText());
        } else if ("recepttime".equalsIgnoreCase(rootTag)) {
            installBillVO.setRecepttime(parser.nextText());
        } else if ("bookingEndTimeStr".equalsIgnoreCase(rootTag)) {
            installBillVO.setBookingEndTimeStr(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String rootTag, XmlPullParser parser) throws XmlPullParserException, IOException {
        // Because the page is published only here, a reply without a closing service tag leaves
        // "page" out of the map, although "openBillList" is already in it.
        if ("service".equalsIgnoreCase(rootTag)) {
            response.getHashMap().put("page", page);
        }
    }

    /**
     * An inner class so that onPostExecute can write the enclosing parser's itemVOList.
     */
    private class GetRelationCodeAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_OPEN_RELATIONCODE");
            // Calls getItemInfo with dictionary code IDD_SVR_OPEN_RELATIONCODE as the session's
            // current user, so Session.currUserVO must be set before the parser is built;
            // GetItemInfoParser parses the reply.
            WsCaller<BaseWsResponse> caller = new WsCaller<>(templateData, Session.currUserVO.userId, new GetItemInfoParser());
            BaseWsResponse itemInfoResponse = caller.invoke("getItemInfo");

            return itemInfoResponse;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // Only status "0" counts as success; any other status leaves itemVOList null, and
            // relatecode tags then set nothing.
            if ("0".equals(result.getHashMap().get("status"))) {
                itemVOList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
            }
        }
    }

}
