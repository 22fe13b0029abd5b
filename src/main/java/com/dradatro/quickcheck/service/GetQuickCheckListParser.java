/*
 * Turns the XML body of the quick-inspection list reply into a Page of JobInfoVO rows.
 * parseBodyStart reacts to start tags: it fills the page's status fields, creates rows and fills
 * them. parseBodyEnd hands the finished page to the response map under "page" when the "service"
 * element closes. Tag names match without regard to case, and each handled tag's text is read with
 * nextText. The page, the current list and the current row are fields shared across calls, and the
 * list task creates a fresh parser for each request.
 */
package com.dradatro.quickcheck.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.quickcheck.vo.JobInfoVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 快速巡检
 */
public class GetQuickCheckListParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Collects status, total and rows for the whole reply; it is created once in the constructor
     * and published when the "service" element closes.
     */
    private Page<JobInfoVO> page;
    /**
     * Row currently being filled; it is replaced at each BillInfo start, so field tags write into
     * the most recent BillInfo.
     */
    private JobInfoVO jobInfoVO;
    /**
     * Receives every BillInfo row; it is the same object set on the page, so later adds show up in
     * the page's result.
     */
    private List<JobInfoVO> jobInfoVOList;

    /**
     * Page capacity uses Contans.PAGE_SIZE, the same value the list task sends as PageSize.
     */
    public GetQuickCheckListParser() {
        page = new Page<JobInfoVO>(Contans.PAGE_SIZE);
        this.response = new BaseWsResponse();
    }

    /**
     * Two separate if chains run for each tag: the first handles reply status and the second
     * handles the list and row fields. Their tag names do not overlap, so nextText, which consumes
     * the element text, is called at most once per tag.
     */
    @Override
    public void parseBodyStart(String localName, XmlPullParser pullParser) throws XmlPullParserException, IOException {
        // Response Status
        if ("ResultCode".equalsIgnoreCase(localName)) {
            this.page.setResultCode(pullParser.nextText());

        } else if ("Message".equalsIgnoreCase(localName)) {
            this.page.setResults(pullParser.nextText());

        } else if ("TotalCount".equalsIgnoreCase(localName)) {
            // TotalCount text is trimmed before parsing; text that is not an integer, such as an
            // empty string, makes Integer.parseInt throw NumberFormatException out of this method.
            this.page.setTotalCount(Integer.parseInt(pullParser.nextText().trim()));

        } else if ("NetEquipName".equalsIgnoreCase(localName)) {
            // NetEquipName goes straight into the response map, not into the page.
            this.response.getHashMap().put("NetEquipName", pullParser.nextText());
        }

        // Response Fields
        if ("BillList".equalsIgnoreCase(localName)) {
            // The list is created and attached to the page at BillList, so a reply with an empty
            // BillList yields an empty result rather than none.
            jobInfoVOList = new ArrayList<JobInfoVO>();
            this.page.setResult(jobInfoVOList);

        } else if ("BillInfo".equalsIgnoreCase(localName)) {
            // Precondition: the field tags below write through jobInfoVO, so they need a preceding
            // BillInfo start tag. Before the first BillInfo the field is null and a field tag
            // raises NullPointerException.
            jobInfoVO = new JobInfoVO();
            jobInfoVOList.add(jobInfoVO);

        } else if ("PersonTaskId".equalsIgnoreCase(localName)) {
            jobInfoVO.setPersonTaskId(pullParser.nextText());

        } else if ("JobName".equalsIgnoreCase(localName)) {
            jobInfoVO.setJobName(pullParser.nextText());

        } else if ("JobItemName".equalsIgnoreCase(localName)) {
            jobInfoVO.setJobItemName(pullParser.nextText());

        } else if ("EquipCode".equalsIgnoreCase(localName)) {
            jobInfoVO.setEquipCode(pullParser.nextText());

        } else if ("Equipment".equalsIgnoreCase(localName)) {
            jobInfoVO.setEquipment(pullParser.nextText());

        } else if ("JobTypeName".equalsIgnoreCase(localName)) {
            jobInfoVO.setJobTypeName(pullParser.nextText());
        } else if ("Specialty".equalsIgnoreCase(localName)) {
            jobInfoVO.setSpecialty(pullParser.nextText());
        } else if ("SpecialtyName".equalsIgnoreCase(localName)) {
            jobInfoVO.setSpecialtyName(pullParser.nextText());
        } else if ("PlanStarttime".equalsIgnoreCase(localName)) {
            jobInfoVO.setPlanStarttime(pullParser.nextText());
        } else if ("TimeLimit".equalsIgnoreCase(localName)) {
            jobInfoVO.setTimeLimit(pullParser.nextText());
        } else if ("PeriodName".equalsIgnoreCase(localName)) {
            jobInfoVO.setPeriodName(pullParser.nextText());
        } else if ("DeptId".equalsIgnoreCase(localName)) {
            jobInfoVO.setDeptId(pullParser.nextText());
        } else if ("DeptName".equalsIgnoreCase(localName)) {
            jobInfoVO.setDeptName(pullParser.nextText());
        } else if ("ExecuteUserName".equalsIgnoreCase(localName)) {
            jobInfoVO.setExecuteUserName(pullParser.nextText());
        } else if ("Distillstatus".equalsIgnoreCase(localName)) {
            jobInfoVO.setDistillstatus(pullParser.nextText());
        } else if ("Distill".equalsIgnoreCase(localName)) {
            String distill = pullParser.nextText();
            // Flags 1 and 0 become "是" and "否"; the comparison ignores case, and any other text,
            // including empty, is stored unchanged. For example "1" is stored as "是", while "2"
            // stays "2".
            if ("1".equalsIgnoreCase(distill)) {
                distill = "是";
            }else if ("0".equalsIgnoreCase(distill)) {
                distill = "否";
            }
            jobInfoVO.setDistill(distill);
        } else if ("PendType".equalsIgnoreCase(localName)) {
            jobInfoVO.setPendType(pullParser.nextText());
        } else if ("IsTemp".equalsIgnoreCase(localName)) {
            String isTemp = pullParser.nextText();
            if ("1".equalsIgnoreCase(isTemp)) {
                isTemp = "是";
            }else if ("0".equalsIgnoreCase(isTemp)) {
                isTemp = "否";
            }
            jobInfoVO.setIsTemp(isTemp);
        } else if ("UserId".equalsIgnoreCase(localName)) {
            jobInfoVO.setUserId(pullParser.nextText());
        } else if ("UserName".equalsIgnoreCase(localName)) {
            jobInfoVO.setUserName(pullParser.nextText());
        } else if ("ItemDesc".equalsIgnoreCase(localName)) {
            jobInfoVO.setItemDesc(pullParser.nextText());
        } else if ("Status".equalsIgnoreCase(localName)) {
            // Same 1/0 mapping as Distill, so a row's status holds "是", "否" or the raw text.
            String status = pullParser.nextText();
            if ("1".equalsIgnoreCase(status)) {
                status = "是";
            }else if ("0".equalsIgnoreCase(status)) {
                status = "否";
            }
            jobInfoVO.setStatus(status);
        } else if ("Ischeck".equalsIgnoreCase(localName)) {
            String ischeck = pullParser.nextText();
            if ("1".equalsIgnoreCase(ischeck)) {
                ischeck = "是";
            }else if ("0".equalsIgnoreCase(ischeck)) {
                ischeck = "否";
            }
            jobInfoVO.setIscheck(ischeck);
        } else if ("ExecuteDes".equalsIgnoreCase(localName)) {
            jobInfoVO.setExecuteDes(pullParser.nextText());
        } else if ("WriteDate".equalsIgnoreCase(localName)) {
            jobInfoVO.setWriteDate(pullParser.nextText());
        } else if ("AuditPeople".equalsIgnoreCase(localName)) {
            jobInfoVO.setAuditPeople(pullParser.nextText());
        } else if ("AuditDate".equalsIgnoreCase(localName)) {
            jobInfoVO.setAuditDate(pullParser.nextText());
        } else if ("AuditContent".equalsIgnoreCase(localName)) {
            jobInfoVO.setAuditContent(pullParser.nextText());
        } else if ("Longitude".equalsIgnoreCase(localName)) {
            jobInfoVO.setLongitude(pullParser.nextText());
        } else if ("Latitude".equalsIgnoreCase(localName)) {
            jobInfoVO.setLatitude(pullParser.nextText());
        } else if ("ErrorRange".equalsIgnoreCase(localName)) {
            jobInfoVO.setErrorRange(pullParser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser pullParser) throws XmlPullParserException, IOException {
        // The page is published only when the service element closes, so the "page" entry is
        // absent if the reply stops before that tag.
        if ("service".equalsIgnoreCase(localName)) {
            this.response.getHashMap().put("page", page);
        }
    }
}
