/*
 * Parses the plug-information reply into a result code, a description and a UserInfVO carrying the
 * block flag and block note. parseBodyStart stores the status, result and desc text straight into
 * resultMap and fills the object created at data_info. parseBodyEnd stores the object when
 * data_info closes and hands resultMap to the response under "resultMap" when service closes.
 * UserPlugService reads "result", "desc" and "resultVo" from that map.
 */
package com.dradatro.business.complex.userinf.service;

import com.dradatro.business.complex.userinf.vo.UserInfVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserPlugInfParser extends BaseWsResponseParser<BaseWsResponse> {
    Map<String, Object> resultMap = new HashMap<String, Object>();
    UserInfVO resultVo = null;

    public UserPlugInfParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        //判断XML文档开始标签是否和给定标签名称一致
        try{
            if ("status".equalsIgnoreCase(nodeName)) {
                resultMap.put("status", xpp.nextText());
            } else if ("data_info".equalsIgnoreCase(nodeName)) {
                resultVo = new UserInfVO();
            } else if("result".equalsIgnoreCase(nodeName)){
                // result and desc are taken at any depth; a later element of the same name
                // overwrites the earlier value.
                resultMap.put("result", xpp.nextText());
            } else if("desc".equalsIgnoreCase(nodeName)){
                resultMap.put("desc", xpp.nextText());
            } else if ("isBlockUser".equalsIgnoreCase(nodeName) && xpp.getDepth() == 7) {//停机标识
                resultVo.setIsBlockUser(xpp.nextText());
            } else if ("blockInfo".equalsIgnoreCase(nodeName) && xpp.getDepth() == 7) {//停机说明
                resultVo.setBlockInfo(xpp.nextText());
            } 
       
           
        }catch(XmlPullParserException xppe){
            //处理不存在的节点 
            try{
	            // On a failed nextText, the public setter whose name is "set" followed by the node
	            // name, ignoring case, gets an empty string.
	            Method[] methods=resultVo.getClass().getMethods();  
	            for(int i=0;i<methods.length;i++){  
	             Method method=methods[i];         
	             // The startsWith check requires the lower-case set prefix, and the String
	             // argument below means only setters with one String parameter can succeed.
	             if(method.getName().equalsIgnoreCase("set"+nodeName)&&method.getName().startsWith("set")){
	            	 String value = "";
					method.invoke(resultVo, value); //调用resultVo的property对应的set方法，并将设值      
	                return;
	              }  
	            }  
            }catch(Exception e){
            	e.printStackTrace();
            }
        }
        
        
        
    }

    @Override
    //parseBodyEnd()：解析节点结束。
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // As in UserInfParser, the last data_info wins, and a reply without data_info leaves no
        // resultVo in the map.
        if ("data_info".equalsIgnoreCase(nodeName)) {
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(nodeName)) {
           response.getHashMap().put("resultMap", resultMap);
        }
    }

}
