/*
 * Builds the dial string, area code and screen texts used by the bill screens. It also turns
 * string resources and delimited strings into arrays and maps, and merges material lists. Session
 * supplies the resources, the "call_phone" attribute and the current user's local network id.
 * getNumber calls getNativeNetCode, which pairs two index-aligned resource arrays.
 */
package com.dradatro.business.bill.utils;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.framework.system.Session;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringUtil4Bill {
	/**
	 * 拼接拨号号码：前缀、按工单类型的按键序列、本地网区号、号码和结尾的#
	 */
	public static String getNumber(String phoneNum,String billType) {
		Object callPhone = Session.getSession().getAttribute("call_phone");
		String returnStr =Session.getSession().getResources().getString(R.string.number_prefix);
		// A non-empty "call_phone" session value replaces the resource prefix and gets a trailing
		// comma.
		if(null != callPhone && !callPhone.toString().equals("")){
			returnStr = callPhone+",";
		}
		// The special prefix takes four commas and skips the bill-type sequence. It also makes the
		// return below URL-encode the whole string, "#" included.
		if(returnStr.indexOf("1183307")>-1){
		    returnStr +=",,,,";
		}else if("OPEN".equalsIgnoreCase(billType)){
			returnStr += ",,5,";
		}else if("CUSFAULT".equalsIgnoreCase(billType)){
			returnStr += ",,6,";
		}
		
		// Skips the area code when the number already starts with it.
		if(phoneNum.length() <11 && !phoneNum.startsWith(getNativeNetCode(Session.currUserVO.nativeNetId))){
			returnStr +=getNativeNetCode(Session.currUserVO.nativeNetId);
		}
		
		return returnStr.indexOf("1183307")>-1?URLEncoder.encode((returnStr+phoneNum)+"#"):(returnStr+phoneNum)+"#";
	}
	
	/**
	 * 根据本地网ID查找对应的区号，找不到时返回空串
	 */
	public static String getNativeNetCode(String nativeNetid) {
		String returnCode = "";
		String[] nativeNetidStr = Session.getSession().getResources().getStringArray(R.array.nativeNetValue);
		String[] nativeNetCode = Session.getSession().getResources().getStringArray(R.array.nativeNet_CODE);
		for(int i=0;i<nativeNetidStr.length;i++){
			if(nativeNetid.equals(nativeNetidStr[i]))
			returnCode = nativeNetCode[i];
		}
		return returnCode;
	}
	
	/**
	 * 修改toptitle时将计数部分-1
	 * 
	 * @param tipTitle
	 *            原始TopTitle
	 * @return
	 */
	public static String updateTipTitle(String tipTitle) {
		int start = tipTitle.indexOf("(");
		int end = tipTitle.indexOf(")");
		String s = tipTitle.substring(start + 1, end);
		Integer m = new Integer(s);
		String tipTitleNoCount = tipTitle.substring(0, start + 1) + (m - 1) + tipTitle.substring(end);
		return tipTitleNoCount;
	}

	/**
	 * 修改toptitle时将计数部分统计出来
	 * 
	 * @param tipTitle
	 *            原始TopTitle
	 * @param billCount
	 *            综调单总数量
	 * @return
	 */
	public static String updateTipTitle(String tipTitle, int billCount) {
		int start = tipTitle.indexOf("(");
		int end = tipTitle.indexOf(")");
		String s = tipTitle.substring(start + 1, end);
		Integer m = billCount;
		String tipTitleNoCount = tipTitle.substring(0, start + 1) + m + tipTitle.substring(end);
		return tipTitleNoCount;
	}
	
	/**
	 * Splits each resource entry by the regex expr and keeps element index. Example: "01,ABC" with
	 * "," and index 1 gives "ABC". With index 2 it falls back to "01". An empty resource gives an
	 * empty array.
	 */
	public static String[] splitArray(int arrayKey,String expr,int index){
		String[] array = Session.getSession().getResources().getStringArray(arrayKey);
		String[] returnArray = new String[array.length];
		if(array.length>0){
			for(int i = 0;i< array.length;i++){
				String[] temp = array[i].split(expr);
				if(index + 1 >temp.length){
					returnArray[i] = temp[0];
				}else{
					returnArray[i] = temp[index];
				}
			}
			return returnArray;
		}
		return returnArray;
	}
	
	public static Boolean ifNull(String value){
		if(("".equals(value))||(value == null)){
			return true;
		}
		return false;
	}
	
	/**
	 * Strips one trailing symbol, if present. Example: "a,b," with "," gives "a,b". A null or
	 * empty data returns "", and a null symbol leaves data as is.
	 */
	public static String dealString(String data,String symbol){
		String s = "";
		if(data!= null && !"".equals(data)){
			char characte = data.charAt(data.length()-1);
			String last = String.valueOf(characte);
			if(symbol != null && symbol.equals(last))
				s = data.substring(0,data.length()-1);
			else
				s = data;
		}
		
		return s;
	}
	
	/**
	 * Appends to currentMatList only the entries whose materialId is not already there, and
	 * returns it. It mutates returnAddMatList by removing the duplicates. The ids in
	 * currentMatList must be non-null, since equals is called on them.
	 */
	public static List<MaterialVO> dealCurrentMatList(ArrayList<MaterialVO> returnAddMatList,
			ArrayList<MaterialVO> currentMatList){
		if(currentMatList == null){
			currentMatList = new ArrayList<MaterialVO>();
		}
		if(returnAddMatList != null){
						
			for(int i=0;i<currentMatList.size();i++){
				for(int j=0;j<returnAddMatList.size();j++){
					if((currentMatList.get(i).getMaterialId()).equals(returnAddMatList.get(j).getMaterialId())){
						returnAddMatList.remove(j);
					 	// Steps back after a removal so the element that shifted into slot j is
					 	// still checked.
					 	j--;
					}
				}
			}
			
			currentMatList.addAll(returnAddMatList);
			return currentMatList;
			
		}
		return currentMatList;
	}
	
	/**
	 * Parses "value,label;value,label" into a label-to-value HashMap, so order is not kept. Parts
	 * without exactly one comma are skipped, and a repeated label keeps the last value. value is
	 * unboxed, so null throws. When true, it adds a placeholder label with an empty value.
	 */
	public static Map<String,String> changeToMap(String itemValue,Boolean value){
		Map<String,String> map = new HashMap<String,String>();
		if(value)
			map.put("请选择回收材料名称", "");
		if(itemValue != null){
			String[] totalItemsArray = itemValue.split(";");
			if(totalItemsArray != null && totalItemsArray.length > 0){
				for(int i =0;i < totalItemsArray.length;i++){
					String[] itemArray = totalItemsArray[i].split(",");
					if(itemArray != null && itemArray.length == 2){
						map.put(itemArray[1],itemArray[0]);
					}
				}
			}else{
				return map;
			}
		}else{
			return map;
		}
		
		return map;
		
	}
}
