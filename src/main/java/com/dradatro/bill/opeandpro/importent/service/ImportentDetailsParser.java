/*
 * Reads a bill-details service reply into the response map. For each body start tag handed to
 * parseBodyStart, ResultCode and Message become the "status" and "message" strings. BillInfo and
 * TaskInfo each create a VO, store it in the map and consume their own children up to the closing
 * tag. StepList stores a new empty list, and each later StepInfo appends a fresh step that the
 * following step-field tags fill in. The two fields below therefore carry state between calls, and
 * the tags must arrive in that order.
 */
package com.dradatro.bill.opeandpro.importent.service;

import com.dradatro.bill.opeandpro.importent.vo.ImportentInfoVO;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImportentDetailsParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * List stored under "stepInfoVOList"; it stays null until a StepList tag is seen, so a
     * StepInfo before it has no list to join.
     */
    private List<StepInfoVO> stepInfoVOList;

    /**
     * Step that StepName, ProcTime and the other step tags write to; each StepInfo replaces it, so
     * fields always go to the most recently started step.
     */
    private StepInfoVO billStepVO;

    public ImportentDetailsParser() {
        response = new BaseWsResponse();
    }


    /**
     * 填充 单据 详情 实体对象
     *
     * @param nodeName
     * @param parser
     * @param billDetailInfoVO
     * @throws XmlPullParserException
     * @throws IOException
     */
    public void getBillDetails(String nodeName, XmlPullParser parser,
            ImportentInfoVO billDetailInfoVO) throws XmlPullParserException, IOException {
        // Names match case-insensitively; nextText reads the element's text and leaves the parser
        // on its end tag, and any other tag is passed over by the caller's loop.
        if ("MainSn".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMainSn(parser.nextText());

        } else if ("Title".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setTitle(parser.nextText());

        } else if ("MakerName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMakerName(parser.nextText());

        } else if ("MakeTime".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMakeTime(parser.nextText());

        } else if ("MakeDeptName".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setMakeDeptName(parser.nextText());
        } else if ("InfoContent".equalsIgnoreCase(nodeName)) {
            billDetailInfoVO.setInfoContent(parser.nextText());
        }
    }

    /**
     * 填充 任务 详情 实体对象
     *
     * @param nodeName
     * @param parser
     * @param taskInfoVO
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void getTaskInfo(String nodeName, XmlPullParser parser, TaskInfoVO taskInfoVO)
            throws XmlPullParserException, IOException {
        if ("RepairdeptName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setRepairdeptName(parser.nextText());

        } else if ("RepairpostName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setRepairpostName(parser.nextText());
        }  else if ("RepairoperName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setRepairoperName(parser.nextText());

        }  else if ("DispoperName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setDispoperName(parser.nextText());

        } else if ("DispatchTime".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setDispatchTime(parser.nextText());

        } else if ("TaskProcFlag".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setTaskProcFlag(parser.nextText());

        } else if ("TaskProcFlagName".equalsIgnoreCase(nodeName)) {
            taskInfoVO.setTaskProcFlagName(parser.nextText());

        }
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("ResultCode".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("status", parser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            response.getHashMap().put("message", parser.nextText());

        } else if ("BillInfo".equalsIgnoreCase(nodeName)) { // 单据详情, 读到 BillInfo 结束标签为止

            // The VO goes into the map before its children are read, so it is present even when
            // BillInfo has no recognised children.
            ImportentInfoVO billDetailInfoVO = new ImportentInfoVO();

            response.getHashMap().put("billDetailInfoVO", billDetailInfoVO);

            int eventtype = parser.next();
            // Stops only at an END_TAG whose name is exactly "BillInfo"; the children's end tags
            // do not match, so the loop runs through all of them.
            while (eventtype != XmlPullParser.END_TAG || !"BillInfo".equals(parser.getName())) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        getBillDetails(parser.getName(), parser, billDetailInfoVO);
                        break;

                    default:
                        break;
                }

                eventtype = parser.next();

            }

        } else if ("TaskInfo".equalsIgnoreCase(nodeName)) { // 任务详情, 读到 TaskInfo 结束标签为止

            // Task fields go to this separate TaskInfoVO, not to the task fields declared on
            // ImportentInfoVO.
            TaskInfoVO taskInfoVO = new TaskInfoVO();
            response.getHashMap().put("taskInfoVO", taskInfoVO);

            int eventtype = parser.next();
            while (eventtype != XmlPullParser.END_TAG || !"TaskInfo".equals(parser.getName())) {
                switch (eventtype) {
                    case XmlPullParser.START_TAG:
                        getTaskInfo(parser.getName(), parser, taskInfoVO);
                        break;

                    default:
                        break;
                }

                eventtype = parser.next();

            }

        } else if ("StepList".equalsIgnoreCase(nodeName)) {

            // A second StepList replaces both this field and the map entry, so steps added before
            // it are no longer reachable from the response.
            stepInfoVOList = new ArrayList<StepInfoVO>();

            response.getHashMap().put("stepInfoVOList", stepInfoVOList);
        } else if ("StepInfo".equalsIgnoreCase(nodeName)) {
            billStepVO = new StepInfoVO();
            // Example: StepList followed by two StepInfo blocks, each with a StepName, yields a
            // list of two steps in document order, each holding its own name.
            stepInfoVOList.add(billStepVO); // 添加到 列表 VO 当

        }else if ("StepName".equalsIgnoreCase(nodeName)) {
            // A step tag that arrives before any StepInfo has no current step to fill.
            billStepVO.setStepName(parser.nextText());

        }else if ("ProcTime".equalsIgnoreCase(nodeName)) {
            billStepVO.setProcTime(parser.nextText());

        }else if ("OperName".equalsIgnoreCase(nodeName)) {
            billStepVO.setOperName(parser.nextText());

        }else if ("OperRegion".equalsIgnoreCase(nodeName)) {
            billStepVO.setOperRegion(parser.nextText());

        }else if ("DutyOperName".equalsIgnoreCase(nodeName)) {
            billStepVO.setDutyOperName(parser.nextText());

        }else if ("ProcDesc".equalsIgnoreCase(nodeName)) {
            billStepVO.setProcDesc(parser.nextText());

        }
    }

}
