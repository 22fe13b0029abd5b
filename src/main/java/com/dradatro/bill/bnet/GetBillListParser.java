/*
 * Builds a Page of BnetBillVO objects from a bill list XML reply as the pull parser reports each
 * tag. parseBodyStart records the page-level return code, message and total count. It starts a new
 * list at RESULT and a new bill at each BILLINFO, and copies each known child element's text into
 * the current bill. The fields billVOs and billVO carry the current list and bill from one call to
 * the next, so tags must arrive in document order. parseBodyEnd puts the finished page into the
 * response map under "page" when the service element closes.
 */
package com.dradatro.bill.bnet;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析工单列表
 */
public class GetBillListParser extends BaseWsResponseParser<BaseWsResponse> {
   /**
    * The same list object that is set on page, so bills appended here show up in the page result
    * without copying.
    */
   private List<BnetBillVO> billVOs;
   /**
    * The bill that field tags write into. It is replaced at every BILLINFO, so each field tag
    * lands on the most recently opened bill.
    */
   private BnetBillVO billVO;
   private Page<BnetBillVO> page;

   public GetBillListParser() {
      super();
      // The page is created with Contans.PAGE_SIZE. The response is created here so parseBodyEnd
      // has a map to put the page into.
      this.page = new Page<BnetBillVO>(Contans.PAGE_SIZE);
      this.response = new BaseWsResponse();
   }

   @Override
   public void parseBodyStart(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
      // Tag names are compared ignoring case, so "returnCode" also matches.
      if ("RETURNCODE".equalsIgnoreCase(tag)) {
         // nextText returns the element's text and moves the parser to that element's end tag.
         page.setResultCode(parser.nextText());
      } else if ("MESSAGE".equalsIgnoreCase(tag)) {
         page.setResults(parser.nextText());
      }else if ("TOTALCOUNT".equalsIgnoreCase(tag)) {
         // trim strips surrounding whitespace before parsing, so "\n 25 " gives 25. Empty or
         // non-numeric text throws NumberFormatException out of this method.
         page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
      }
      
      // This chain is separate from the one above. The page-level tags are not named in it, so at
      // most one branch across both chains runs for any tag.
      if ("RESULT".equalsIgnoreCase(tag)) {
         // The new list is attached to page at once. A second RESULT element would replace the
         // page's list, and bills read earlier would drop out of it.
         billVOs = new ArrayList<BnetBillVO>();
         page.setResult(billVOs);
      } else if ("BILLINFO".equalsIgnoreCase(tag)) {
         billVO = new BnetBillVO();
         // A RESULT element must come before the first BILLINFO; otherwise billVOs is still null
         // and this add throws NullPointerException.
         billVOs.add(billVO);
      } else if ("CLOGCODE".equalsIgnoreCase(tag)) {
         // Every field branch needs a BILLINFO earlier in the reply, or billVO is null. Each
         // "@@@@" becomes "&", so "X@@@@Y" is stored as "X&Y".
         billVO.setClogCode(parser.nextText().replace("@@@@", "&"));
      } else if ("MAINSN".equalsIgnoreCase(tag)) {
         billVO.setMainSn(parser.nextText().replace("@@@@", "&"));
      }else if ("PROCESSFLAG".equalsIgnoreCase(tag)) {
         billVO.setProcessFlag(parser.nextText().replace("@@@@", "&"));
      }else if ("PROCESSNAME".equalsIgnoreCase(tag)) {
         // The PROCESSNAME element fills processFlagName, not processFlag.
         billVO.setProcessFlagName(parser.nextText().replace("@@@@", "&"));
      }else if ("INCEPTFLAG".equalsIgnoreCase(tag)) {
         billVO.setInceptFlag(parser.nextText().replace("@@@@", "&"));
      }else if ("DISPSN".equalsIgnoreCase(tag)) {
         billVO.setDispSn(parser.nextText().replace("@@@@", "&"));
      }else if ("COMPLCAUSENAME".equalsIgnoreCase(tag)) {
         billVO.setComplCauseName(parser.nextText().replace("@@@@", "&"));
      }else if ("SPECIALTYNAME".equalsIgnoreCase(tag)) {
         billVO.setSpecialtyName(parser.nextText().replace("@@@@", "&"));
      }else if ("ACCEPTTIME".equalsIgnoreCase(tag)) {
         billVO.setAcceptTime(parser.nextText().replace("@@@@", "&"));
      }else if ("ENDTIME".equalsIgnoreCase(tag)) {
         billVO.setEndTime(parser.nextText().replace("@@@@", "&"));
      }else if ("BILLLEFTTIMECONTENT".equalsIgnoreCase(tag)) {
         billVO.setBillLeftTimeContent(parser.nextText().replace("@@@@", "&"));
      }else if ("CONTACTOR".equalsIgnoreCase(tag)) {
         billVO.setContactor(parser.nextText().replace("@@@@", "&"));
      }else if ("CONTACTPHONE".equalsIgnoreCase(tag)) {
         billVO.setContactPhone(parser.nextText().replace("@@@@", "&"));
      }else if ("SUBNAME".equalsIgnoreCase(tag)) {
        billVO.setSubName(parser.nextText().replace("@@@@", "&"));
      }else if ("ALARMFLAG".equalsIgnoreCase(tag)) {
         billVO.setAlarmFlag(parser.nextText().replace("@@@@", "&"));
      }else if ("HASTENNUM".equalsIgnoreCase(tag)) {
         billVO.setHastenNum(parser.nextText().replace("@@@@", "&"));
      }else if ("HASTENFLAG".equalsIgnoreCase(tag)) {
         billVO.setHastenFlag(parser.nextText().replace("@@@@", "&"));
      }else if ("REPEATNUM".equalsIgnoreCase(tag)) {
         billVO.setRepeatNum(parser.nextText().replace("@@@@", "&"));
      }else if ("REPEATFLAG".equalsIgnoreCase(tag)) {
         billVO.setRepeatFlag(parser.nextText().replace("@@@@", "&"));
      }else if ("HANGUPNUM".equalsIgnoreCase(tag)) {
         billVO.setHangUpNum(parser.nextText().replace("@@@@", "&"));
      }else if ("RESOURCESN".equalsIgnoreCase(tag)) {
         // The RESOURCESN element fills the field spelled resouceSn.
         billVO.setResouceSn(parser.nextText().replace("@@@@", "&"));
      }else if ("PREDETAILINFO".equalsIgnoreCase(tag)) {
         billVO.setPredetailInfo(parser.nextText().replace("@@@@", "&"));
      }else if ("FAULTADDR".equalsIgnoreCase(tag)) {
         billVO.setFaultAddr(parser.nextText().replace("@@@@", "&"));
      }else if ("COMPLAINTSRC".equalsIgnoreCase(tag)) {
         billVO.setComplaintSrc(parser.nextText().replace("@@@@", "&"));
      }else if ("QUERYFLAG".equalsIgnoreCase(tag)) {
         billVO.setQueryFlag(parser.nextText().replace("@@@@", "&"));
      }else if ("ISHISTORY".equalsIgnoreCase(tag)) {
         billVO.setIsHistory(parser.nextText().replace("@@@@", "&"));
      }else if ("HOSTCALL".equalsIgnoreCase(tag)) {
         billVO.setHostCall(parser.nextText().replace("@@@@", "&"));
      }else if ("bigSpecialty".equalsIgnoreCase(tag)) {
         billVO.setBigSpecialty(parser.nextText().replace("@@@@", "&"));
      }else if ("bigSpecialtyName".equalsIgnoreCase(tag)) {
         billVO.setBigSpecialtyName(parser.nextText().replace("@@@@", "&"));
      }else if ("specialty".equalsIgnoreCase(tag)) {
         billVO.setSpecialty(parser.nextText().replace("@@@@", "&"));
      }else if ("specialtyName".equalsIgnoreCase(tag)) {
         billVO.setSpecialtyName(parser.nextText().replace("@@@@", "&"));
      }else if ("realFaultSpecialty".equalsIgnoreCase(tag)) {
         billVO.setRealFaultSpecialty(parser.nextText().replace("@@@@", "&"));
      }else if ("realFaultSpecialtyName".equalsIgnoreCase(tag)) {
         billVO.setRealFaultSpecialtyName(parser.nextText().replace("@@@@", "&"));
      }else if ("faultCause".equalsIgnoreCase(tag)) {
         billVO.setFaultCause(parser.nextText().replace("@@@@", "&"));
      }else if ("faultCauseName".equalsIgnoreCase(tag)) {
         billVO.setFaultCauseName(parser.nextText().replace("@@@@", "&"));
      }else if ("intercept".equalsIgnoreCase(tag)) {
         billVO.setIntercept(parser.nextText().replace("@@@@", "&"));
      }else if ("currentLimitTIme".equalsIgnoreCase(tag)) {
         // Stored with the same "@@@@" replacement; no time parsing happens here.
         billVO.setCurrentLimitTIme(parser.nextText().replace("@@@@", "&"));
      }else if ("REGIONID".equalsIgnoreCase(tag)) {
         billVO.setRegionId(parser.nextText().replace("@@@@", "&"));
      }else if ("REMARK01".equalsIgnoreCase(tag)) {
         billVO.setRemark01(parser.nextText().replace("@@@@", "&"));
      }else if ("HANGUPREPAIRID".equalsIgnoreCase(tag)) {
         // From here to the last branch the element text is stored unchanged, with no "@@@@" to
         // "&" replacement.
         billVO.setHangupRepairId(parser.nextText());
      }else if ("HANGUPREPAIRPOSTID".equalsIgnoreCase(tag)) {
         billVO.setHangupRepairPostId(parser.nextText());
      }else if ("HANGUPREPAIRTYPE".equalsIgnoreCase(tag)) {
         billVO.setHangupRepairType(parser.nextText());
      }else if ("HANGUPREPAIRPOSTNAME".equalsIgnoreCase(tag)) {
         billVO.setHangupRepairPostName(parser.nextText());
      }else if ("DISPATCHTIMELIMIT".equalsIgnoreCase(tag)) {
         billVO.setDispatchTimeLimit(parser.nextText());
      }else if ("SOURCEDEPT".equalsIgnoreCase(tag)) {
         billVO.setSourcedept(parser.nextText());
      }else if ("FACTORYNAME".equalsIgnoreCase(tag)) {
         billVO.setFactoryName(parser.nextText());
      }else if ("flaggather".equalsIgnoreCase(tag)) {
         billVO.setFlaggather(parser.nextText());
      }else if ("isAlarmRecovery".equalsIgnoreCase(tag)) {
         billVO.setIsAlarmRecovery(parser.nextText());
      }else if ("clogtype".equalsIgnoreCase(tag)) {
         billVO.setClogtype(parser.nextText());
      }
   }
   @Override
   public void parseBodyEnd(String tag, XmlPullParser parser) throws XmlPullParserException, IOException {

      // The service end tag closes the reply. Only then is the page, with its list and total
      // count, placed in the response map under the key "page".
      if ("service".equalsIgnoreCase(tag)) {
         response.getHashMap().put("page", page);
      }
   }
}
