/*
 * Sends an operation-dispatch request to the remote method "predealInterfaceBO.itmsServiceDone"
 * and turns the reply into screen actions. searchData copies chosen keys from the caller's map
 * into a TemplateData and invokes WsCaller with a ServiceDoneParser. handleResult takes such a
 * reply and reads the parser's "resultMap". A fault code or a status other than "200 OK" raises a
 * warning. Otherwise a ServiceDoneVO with a usable result code is either backfilled into the
 * current screen's table or handed to a new ServiceDoneInf screen.
 */
package com.dradatro.business.complex.itms.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TableLayout;

import com.dradatro.R;
import com.dradatro.business.complex.itms.activity.ServiceDoneInf;
import com.dradatro.business.complex.itms.vo.ServiceDoneVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseException;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务下发(操作下发)
 * 业务类
 */
public class ServiceDoneService implements IAlterDialogBaseBo {
	
	 public ServiceDoneService() {}

	    // websService 调用
	    public BaseWsResponse searchData( Map<String,String> paramsMap ) throws BaseException{
	        
	        // Keys absent from paramsMap come back from Map.get as null and are passed to
	        // putString unchanged, so the caller must use exactly these key names.
	        TemplateData templateData = new TemplateData();
	        templateData.putString("ServiceType", paramsMap.get("ServiceType"));
	        templateData.putString("OperateType", paramsMap.get("OperateType"));
	        
	        templateData.putString("SearchType", paramsMap.get("SearchType"));      //查询类型
	        templateData.putString("UserInfoType", paramsMap.get("UserInfoType"));      //参数类型
	        templateData.putString("UserInfo", paramsMap.get("UserInfo"));               //参数
	        templateData.putString("UserInfo", paramsMap.get("UserInfo"));
	        
	        templateData.putString("DevSN", paramsMap.get("DevSN"));    //设备序列号
	        templateData.putString("areaCode", paramsMap.get("areaCode"));   //地市
	        
	        // loginName is not put into the template; it goes to WsCaller as its own argument, and
	        // ServiceDoneParser decides how the reply's hash map is filled.
	        BaseWsResponse  resultResponse  = new WsCaller<>(templateData, paramsMap.get("loginName"), new ServiceDoneParser())
	                .invoke("predealInterfaceBO.itmsServiceDone");

	        
	        return resultResponse ;
	    }

	    // 为表单赋值
	    @SuppressWarnings("unchecked")
		public void handleResult( BaseWsResponse WsResponse, Dialog alterDialog, Activity context ){
	    	
	        // A non-empty fault code means the call itself failed; on this path the query dialog
	        // is not dismissed.
	        if(WsResponse.getFaultCode() != null && !"".equals(WsResponse.getFaultCode()))
	        {
	        	 //调用出错
	        	DialogUtil.displayWarning( context, "系统信息", "业务下发操作失败,请重新操作！", false, null );
	        	return;
	        }
	        // 取得请求结果map
	        HashMap<String, Object> resultMap = (HashMap<String, Object>) WsResponse.getHashMap().get("resultMap");
	        //取得返回状态值
	        if(((String) resultMap.get("status")).equalsIgnoreCase("200 OK")){
	        	//取得返回的结果VO
		        ServiceDoneVO resultVo = (ServiceDoneVO) resultMap.get("resultVo");
		        
		        // Only an empty RstCode fails this test: a null RstCode passes, because
		        // "".equals(null) is false.
		        if(resultVo != null && !"".equals(resultVo.getRstCode())){
		        	//隐藏dialog
		        	alterDialog.dismiss();
		        	
		        	// The lookup picks the path: if the calling activity's layout contains this
		        	// table, the form is refilled in place; otherwise a new screen is opened.
		        	TableLayout container = (TableLayout) context.findViewById(R.id.itmsservicedone$detail_tl_container);
		            
		            //当前界面已有结果表单，回填数据
		            if (container != null) {
		                FormsUtils.BackfillForms(resultVo, container);
		                
		            }else{  //跳转到查询结果界面
		                Intent intent = new Intent(context, ServiceDoneInf.class);
		                // The VO travels as a Serializable extra under the key "resultVo".
		                intent.putExtra("resultVo", resultVo); 
		                context.startActivity(intent);
		            }
		            
		        }else{
		        	// Unlike the non-200 branch below, this branch leaves the dialog open.
		        	DialogUtil.displayWarning( context, "系统信息", "业务下发操作失败", false, null );
		        }
	        }else{
	        	alterDialog.dismiss();
	        	DialogUtil.displayWarning( context, "系统信息", "业务下发操作失败,请重新操作！", false, null );
	        }
	        
	    }
}
