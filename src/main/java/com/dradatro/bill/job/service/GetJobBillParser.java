/*
 * Turns the XML body of a job-ticket list reply into a Page of JobBillVO objects, published under
 * "page" in the response map. parseBodyStart matches the tag name passed in namespace: ResultCode,
 * Message and TotalCount go onto the page, a BillList tag creates a list attached to the page,
 * each BillInfo appends a fresh JobBillVO, and the field tags that follow fill that latest object.
 * parseBodyEnd publishes the page when the service element closes. Fields carry state between
 * calls, so tags must come in that order: BillList before any BillInfo, and BillInfo before its
 * fields.
 */
package com.dradatro.bill.job.service;

import com.dradatro.Contans;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.job.vo.JobBillVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 作业查询工单列表
 */
public class GetJobBillParser extends BaseWsResponseParser<BaseWsResponse> {
	private JobBillVO jobBillVO;
	private List<JobBillVO> jobBillList;
    /**
     * Created with Contans.PAGE_SIZE in the constructor, so each parser instance builds one page.
     */
    private Page<JobBillVO> page;
    
    public GetJobBillParser(){
    	response = new BaseWsResponse();
    	page = new Page<JobBillVO>(Contans.PAGE_SIZE);
    }
	
	
	@Override
	public void parseBodyStart(String namespace, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		//读取状态标识和描述信息
        if ("ResultCode".equalsIgnoreCase(namespace)) {
        	page.setResultCode(parser.nextText());
        } else if ("Message".equalsIgnoreCase(namespace)) {
        	// Message text is stored through setResults, kept apart from setResult, which holds
        	// the ticket list below.
        	page.setResults(parser.nextText());
        } else if ("TotalCount".equalsIgnoreCase(namespace)) {
        	// The text is trimmed before parsing; empty or non-numeric text throws
        	// NumberFormatException, which is not caught here.
        	page.setTotalCount(Integer.parseInt(parser.nextText().trim()));
        }
        
        //读取工单列表数据
        if("BillList".equalsIgnoreCase(namespace)){
            // Each BillList tag attaches a new list to the page, so a second BillList drops the
            // tickets parsed before it from the page.
            jobBillList =  new ArrayList<JobBillVO>();
            page.setResult(jobBillList);
        }else if("BillInfo".equalsIgnoreCase(namespace)){
        	jobBillVO = new JobBillVO();
        	// The object is added before its fields are read; later setters still show in the list
        	// because it holds the same reference.
        	jobBillList.add(jobBillVO);
        }else if("PersionTaskId".equalsIgnoreCase(namespace)){
        	// The task id comes from the PersionTaskId tag; matching ignores case but needs this
        	// exact spelling.
        	jobBillVO.setTaskId(parser.nextText());
        }else if("JobName".equalsIgnoreCase(namespace)){
        	jobBillVO.setJobName(parser.nextText());
        }else if("JobItemName".equalsIgnoreCase(namespace)){
        	jobBillVO.setJobItemName(parser.nextText());
        }else if("Equipment".equalsIgnoreCase(namespace)){
        	jobBillVO.setEquipment(parser.nextText());
        }else if("JobTypeName".equalsIgnoreCase(namespace)){
        	// JobTypeName and PeriodName text is stored through setJobType and setPeriod, so the
        	// list object keeps display names in those fields.
        	jobBillVO.setJobType(parser.nextText());
        }else if("Specialty".equalsIgnoreCase(namespace)){
        	jobBillVO.setSpecialty(parser.nextText());
        }else if("SpecialtyName".equalsIgnoreCase(namespace)){
        	jobBillVO.setSpecialtyName(parser.nextText());
        }else if("PlanStarttime".equalsIgnoreCase(namespace)){
        	jobBillVO.setPlanStarttime(parser.nextText());
        }else if("TimeLimit".equalsIgnoreCase(namespace)){
        	jobBillVO.setTimeLimit(parser.nextText());
        }else if("PeriodName".equalsIgnoreCase(namespace)){
        	jobBillVO.setPeriod(parser.nextText());
        }else if("DeptName".equalsIgnoreCase(namespace)){
        	jobBillVO.setDeptName(parser.nextText());
        }else if("DeptId".equalsIgnoreCase(namespace)){
        	jobBillVO.setDeptId(parser.nextText());
        }else if("ExecuteUserName".equalsIgnoreCase(namespace)){
        	jobBillVO.setExecuteUserName(parser.nextText());
        }else if("Distill".equalsIgnoreCase(namespace)){
        	jobBillVO.setIsDistill(parser.nextText());
        }else if("PendType".equalsIgnoreCase(namespace)){
        	jobBillVO.setPendType(parser.nextText());
        }else if("Distillstatus".equalsIgnoreCase(namespace)){
        	jobBillVO.setDistillstatus(parser.nextText());
        }else if("ExecuteUser".equalsIgnoreCase(namespace)){
        	jobBillVO.setExecuteUser(parser.nextText());
        }
	}
	
	@Override
	public void parseBodyEnd(String namespace, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
		// The page reaches the map only when the service end tag is seen; a reply without it
		// leaves "page" absent.
		if ("service".equalsIgnoreCase(namespace)){
			response.getHashMap().put("page", page);
        }
	}
}
