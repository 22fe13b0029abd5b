/*
 * Turns a user-information web-service reply, read with an XmlPull parser, into one UserInfVO plus
 * a status string. parseBodyStart gets an element name with the parser positioned on that element.
 * It puts status into resultMap, creates a fresh UserInfVO at data_info and copies each listed
 * field's text into the matching setter. parseBodyEnd stores the object when data_info closes, and
 * when service closes it publishes resultMap under the key "resultMap" of the response, which is
 * where UserInfService reads it. The instance keeps state across calls, so one parser serves one
 * reply.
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

public class UserInfParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Collects the reply's results under the keys "status" and "resultVo"; this same map object is
     * what the response finally holds.
     */
    Map<String, Object> resultMap = new HashMap<String, Object>();
    /**
     * Stays null until a data_info element opens; every field branch below writes to it, so field
     * elements must come inside data_info.
     */
    UserInfVO resultVo = null;

    public UserInfParser() {
        // Gives the inherited response field an object whose hash map parseBodyEnd fills.
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {

        //判断XML文档开始标签是否和给定标签名称一致
        try{
            // nextText reads the element's text and moves to its end tag. It returns an empty
            // string for an empty element and throws XmlPullParserException when a child element
            // comes first, which sends control to the catch below. Matching ignores case, so
            // Status and STATUS are taken too.
            if ("status".equalsIgnoreCase(nodeName)) {
                resultMap.put("status", xpp.nextText());
            } else if ("data_info".equalsIgnoreCase(nodeName)) {
                // A second data_info replaces the object. The earlier one stays in resultMap only
                // if its end tag already stored it, and the later one then overwrites that entry.
                resultVo = new UserInfVO();
            } else if ("id".equalsIgnoreCase(nodeName) && xpp.getDepth() == 6) {
                // id and name are read only at depth 6; elements of those names at any other
                // nesting level are skipped and leave the fields unset.
                resultVo.setId(xpp.nextText());
            } else if ("name".equalsIgnoreCase(nodeName) && xpp.getDepth() == 6) {
                resultVo.setName(xpp.nextText());
            } else if ("partyTypeCd".equalsIgnoreCase(nodeName)) {
                resultVo.setPartyTypeCd(xpp.nextText());
            } else if ("custStratagemId".equalsIgnoreCase(nodeName)) {
                resultVo.setCustStratagemId(xpp.nextText());
            } else if ("custServGradeId".equalsIgnoreCase(nodeName)) {
                resultVo.setCustServGradeId(xpp.nextText());
            } else if ("vipIdentifierId".equalsIgnoreCase(nodeName)) {
                resultVo.setVipIdentifierId(xpp.nextText());
            } else if ("custTypeId".equalsIgnoreCase(nodeName)) {
                resultVo.setCustTypeId(xpp.nextText());
            } else if ("industryClassCd".equalsIgnoreCase(nodeName)) {
            	resultVo.setIndustryClassCd(xpp.nextText());
            } else if ("indentNbr".equalsIgnoreCase(nodeName)) {
            	resultVo.setIndentNbr(xpp.nextText());
            } else if ("indentNbrType".equalsIgnoreCase(nodeName)) {
            	resultVo.setIndentNbrType(xpp.nextText());
            } else if ("areaId".equalsIgnoreCase(nodeName)) {
            	resultVo.setAreaId(xpp.nextText());
            } else if ("addr".equalsIgnoreCase(nodeName)) {
            	resultVo.setAddr(xpp.nextText());
            } else if ("upId".equalsIgnoreCase(nodeName)) {
            	resultVo.setUpId(xpp.nextText());
            } else if ("servLevelId".equalsIgnoreCase(nodeName)) {
            	resultVo.setServLevelId(xpp.nextText());
            } else if ("servEnsureId".equalsIgnoreCase(nodeName)) {
            	resultVo.setServEnsureId(xpp.nextText());
            } else if ("secuGradeId".equalsIgnoreCase(nodeName)) {
            	resultVo.setSecuGradeId(xpp.nextText());
            } else if ("linkNbr".equalsIgnoreCase(nodeName)) {
            	resultVo.setLinkNbr(xpp.nextText());
            } else if ("Remarks".equalsIgnoreCase(nodeName)) {
            	resultVo.setRemarks(xpp.nextText());
            } else if ("custTypeName".equalsIgnoreCase(nodeName)) {
            	resultVo.setCustTypeName(xpp.nextText());
            } else if ("indentInfo".equalsIgnoreCase(nodeName)) {
            	resultVo.setIndentInfo(xpp.nextText());
            } else if ("areaName".equalsIgnoreCase(nodeName)) {
            	resultVo.setAreaName(xpp.nextText());
            } else if ("netAccount".equalsIgnoreCase(nodeName)) {
            	resultVo.setNetAccount(xpp.nextText());
            } else if ("accNbr".equalsIgnoreCase(nodeName)) {
            	resultVo.setAccNbr(xpp.nextText());
            } else if ("prodId".equalsIgnoreCase(nodeName)) {
            	resultVo.setProdId(xpp.nextText());
            } else if ("prodSpecId".equalsIgnoreCase(nodeName)) {
            	resultVo.setProdSpecId(xpp.nextText());
            } else if ("prodSpecName".equalsIgnoreCase(nodeName)) {
            	resultVo.setProdSpecName(xpp.nextText());
            } else if ("offeringId".equalsIgnoreCase(nodeName)) {
            	resultVo.setOfferingId(xpp.nextText());
            } else if ("prodKindId".equalsIgnoreCase(nodeName)) {
            	resultVo.setProdKindId(xpp.nextText());
            } else if ("productStatusCd".equalsIgnoreCase(nodeName)) {
            	resultVo.setProductStatusCd(xpp.nextText());
            } else if ("productStatusName".equalsIgnoreCase(nodeName)) {
            	resultVo.setProductStatusName(xpp.nextText());
            } else if ("servCreateDate".equalsIgnoreCase(nodeName)) {
            	resultVo.setServCreateDate(xpp.nextText());
            } else if ("exchCode".equalsIgnoreCase(nodeName)) {
				resultVo.setExchCode(xpp.nextText());
			} else if ("exchName".equalsIgnoreCase(nodeName)) {
				resultVo.setExchName(xpp.nextText());
			} else if ("address".equalsIgnoreCase(nodeName)) {
				resultVo.setAddress(xpp.nextText());
			} else if ("orgProdFlag".equalsIgnoreCase(nodeName)) {
				resultVo.setOrgProdFlag(xpp.nextText());
			} else if ("payMethod".equalsIgnoreCase(nodeName)) {
				resultVo.setPayMethod(xpp.nextText());
			} else if ("payMethodName".equalsIgnoreCase(nodeName)) {
				resultVo.setPayMethodName(xpp.nextText());
			} else if ("payType".equalsIgnoreCase(nodeName)) {
				resultVo.setPayType(xpp.nextText());
			} else if ("payTypeName".equalsIgnoreCase(nodeName)) {
				resultVo.setPayTypeName(xpp.nextText());
			} else if ("openSvr".equalsIgnoreCase(nodeName)) {
				resultVo.setOpenSvr(xpp.nextText());
			} else if ("propertys".equalsIgnoreCase(nodeName)) {
				resultVo.setPropertys(xpp.nextText());
			} else if("groupProduct".equalsIgnoreCase(nodeName)){
				resultVo.setGroupProduct(xpp.nextText());
			} else if("priceInfos".equalsIgnoreCase(nodeName)){
			    if(resultVo.getPriceInfos()==null || resultVo.getPriceInfos().equals(""))
			        resultVo.setPriceInfos(xpp.nextText());
			}
        }catch(XmlPullParserException xppe){
            //处理不存在的节点 
            try{
	            // Reached when nextText fails on a listed element, for example one that holds
	            // child elements. The public setter whose name is "set" followed by the node name,
	            // ignoring case, gets an empty string, and no other setter is tried.
	            Method[] methods=resultVo.getClass().getMethods();  
	            // getMethods lists public methods, inherited ones included. For a node named
	            // priceInfos the target is setPriceInfos, and the startsWith check means the match
	            // must begin with a lower-case set.
	            for(int i=0;i<methods.length;i++){  
	             Method method=methods[i];         
	             if(method.getName().equalsIgnoreCase("set"+nodeName)&&method.getName().startsWith("set")){
	            	 String value = "";
					// The setter must take a single String; any other signature makes invoke
					// throw, which the catch below prints.
					method.invoke(resultVo, value); //调用resultVo的property对应的set方法，并将设值      
	                return;
	              }  
	            }  
            }catch(Exception e){
            	// Reflection errors are only printed, and the method returns normally so parsing
            	// goes on. A node name with no matching setter simply falls out of the loop with
            	// nothing set.
            	e.printStackTrace();
            }
        }
        
        
        
    }

    @Override
    //parseBodyEnd()：解析节点结束。
    public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Stores the object built since data_info opened; if data_info never appears, resultMap
        // has no resultVo entry and readers get null.
        if ("data_info".equalsIgnoreCase(nodeName)) {
            resultMap.put("resultVo", resultVo);
        } else if ("service".equalsIgnoreCase(nodeName)) {
           // Publishes the map into the response once the service element closes; without that end
           // tag the response hash map gets no resultMap.
           response.getHashMap().put("resultMap", resultMap);
        }
    }

}
