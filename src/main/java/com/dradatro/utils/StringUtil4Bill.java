/*
 * Helpers for work-order screens that build phone-number strings from resource prefixes, map
 * local-network ids to codes, and rewrite the count in a title such as "待办(5)". They also split
 * resource arrays, trim one trailing character, merge material lists by material id, and parse
 * "id,name;id,name" text into a map. Methods that read resources go through
 * Session.getSession().getResources(), so they need a live session; the rest work only on strings
 * and lists.
 */
package com.dradatro.utils;

import com.dradatro.R;
import com.dradatro.bill.material.vo.MaterialVO;
import com.dradatro.framework.system.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * [支撑组件: 业务模块辅助类]
 */
public class StringUtil4Bill {

    /**
     * 根据串码号，添加前缀和后缀
     * 
     * @param phoneNum
     * @return
     */
    public static String getNumber(String phoneNum) {
        // The prefix comes from the number_prefix string resource, and the result is prefix,
        // number, then "#"; for example, number 123 gives prefix + "123#".
        String returnStr = Session.getSession().getResources().getString(R.string.number_prefix);
        return returnStr + phoneNum + "#";
    }

    /**
     * 根据串码号，添加前缀
     * 
     * @param phoneNum
     * @param bpmTaskNodeType （工单类型）
     * @return
     */
    public static String getNumber(String phoneNum, String bpmTaskNodeType) {
        String returnStr = null;
        // OPEN and CUSFAULT share number_prefix and BNET uses number_prefix_bnet, all matched
        // ignoring case, with no "#" added; any other type, including null, leaves returnStr null.
        if("OPEN".equalsIgnoreCase(bpmTaskNodeType)) {
            returnStr = Session.getSession().getResources().getString(R.string.number_prefix);
            returnStr = returnStr + phoneNum;
        }else if("CUSFAULT".equalsIgnoreCase(bpmTaskNodeType)) {
            returnStr = Session.getSession().getResources().getString(R.string.number_prefix);
            returnStr = returnStr + phoneNum;
        }else if("BNET".equalsIgnoreCase(bpmTaskNodeType)) {
            returnStr = Session.getSession().getResources().getString(R.string.number_prefix_bnet);
            returnStr = returnStr + phoneNum;
        }
        
        return returnStr;
    }
    
    /**
    * 根据本地网标识，获取编码数组中对应的编码
    * 
    * @param nativeNetid
    * @return
     */
    public static String getNativeNetCode(String nativeNetid) {
        String returnCode = "";
        // The two resource arrays are read as parallel lists: the id at position i in
        // nativeNetValue maps to the code at position i in nativeNet_CODE.
        String[] nativeNetidStr = Session.getSession().getResources().getStringArray(R.array.nativeNetValue);
        String[] nativeNetCode = Session.getSession().getResources().getStringArray(R.array.nativeNet_CODE);

        // The loop does not stop at a match, so if an id appears more than once the last matching
        // code wins; with no match the empty string is returned.
        for(int i = 0; i < nativeNetidStr.length; i++) {
            if(nativeNetid.equals(nativeNetidStr[i])) {
                returnCode = nativeNetCode[i];
            }
        }
        
        return returnCode;
    }
    
    /**
     * 自动更新待办工单中各个节点的数量
     * 
     * @param tipTitle 标题，括号中的数字减 1
     * @return
     */
    public static String updateTipTitle(String tipTitle) {
        // Uses the first "(" and the first ")", and the text between them must parse as an
        // integer; for example, "待办(5)" gives start 2, end 4, count 5 and result "待办(4)".
        int start = tipTitle.indexOf("(");
        int end = tipTitle.indexOf(")");
        String s = tipTitle.substring(start + 1, end);

        int count = new Integer(s).intValue();

        return tipTitle.substring(0, start + 1) + (count - 1) + tipTitle.substring(end);
    }

    /**
     * @param tipTitle
     * @param billCount 修改后的总数
     * @return
     */
    public static String updateTipTitle(String tipTitle, int billCount) {
        // Same bracket search as above, but the number is replaced by billCount rather than
        // decremented, so "待办(5)" with 3 gives "待办(3)".
        int start = tipTitle.indexOf("(");
        int end = tipTitle.indexOf(")");
        String s = tipTitle.substring(start + 1, end);
        return tipTitle.substring(0, start + 1) + billCount + tipTitle.substring(end);
    }

    /**
     * 按分隔符拆分某个资源数组的每一项，取指定位置的部分（不足时取第一部分）
     * @param arrayKey
     * @return
     */
    public static String[] splitArray(int arrayKey, String expr, int index) {
        String[] array = Session.getSession().getResources().getStringArray(arrayKey);
        String[] returnArray = new String[array.length];
        if(array.length > 0) {
            for(int i = 0; i < array.length; i++) {
                // expr is a regular expression as used by String.split, and an item with fewer
                // than index+1 parts falls back to its first part; for example, "01,abc" split on
                // "," gives "abc" for index 1 and "01" for index 2.
                String[] temp = array[i].split(expr);
                if(index + 1 > temp.length) {
                    returnArray[i] = temp[0];
                } else {
                    returnArray[i] = temp[index];
                }
            }
            return returnArray;
        } else {
            return returnArray;
        }
    }
    
    /** 
     * 判断字符串是否为null或者空字符串
     */
    public static Boolean ifNull(String value){
         // Testing "".equals first means a null value is checked without calling a method on it.
         if("".equals(value) || null == value) {
             return true;
         }
         return false;
    }
    
    /**
     * 从前台传入的String中，过滤掉字符串结尾指定的字符(传入的值为null或为空字符串时,直接返回空字符串)
     * @param data  传入的String值
     * @param symbol  检查字符串结尾指定的字符
     * @return 过滤后的字符串
     */
    public static String dealString(String data,String symbol) {
    	String last = "";
    	if(data == null || "".equals(data)) {
    		return "";
    	} else {
    		// At most one trailing character is removed, and only when symbol equals that single
    		// character; "a,b,," with "," becomes "a,b,", and a multi-character symbol never
    		// matches.
    		char lastChar = data.charAt(data.length()-1);
        	last= String.valueOf(lastChar);
        	
        	if(symbol != null && symbol.equals(last)) {
        		data = data.substring(0,data.length()-1);
        	}
    	}
    	return data;
    }
    
    
    public static List<MaterialVO> dealCurrentMatList(ArrayList<MaterialVO> returnAddMatList,ArrayList<MaterialVO> currentMatList) {
        int i;
        int j;
        // A null current list becomes a new empty one, so every item in returnAddMatList is then
        // kept.
        if(currentMatList == null) {
            currentMatList = new ArrayList<MaterialVO>();
        }
        if (returnAddMatList != null) {
            // Removes from returnAddMatList, in place, each item whose material id equals that of
            // any current item. The j-- after a removal stops the item that shifted into slot j
            // from being skipped. Items repeated within returnAddMatList are not compared with
            // each other.
            for(i = 0; i<currentMatList.size(); i++){
                for (j = 0; j < returnAddMatList.size(); j++) {
                    if (currentMatList.get(i).getMaterialId().equals(returnAddMatList.get(j).getMaterialId())) {
                        returnAddMatList.remove(j);
                        j--;
                    }
                }
            }

            // The returned list is currentMatList itself with the remaining new items appended, so
            // the caller's list is changed.
            currentMatList.addAll(returnAddMatList);
            return  currentMatList;
        } else {
            return  currentMatList;
        }
    }
    /**
     * @Title: changeToMap @Description: 将含有对应信息的字符串转换为map对象 @param
     * itemValue 含有对应信息的字符串(例：
     * T2E4735250D226AE0900000000,永久半永久类;T2E4735255D226AE1500000000,
     * 永久(道路取消类) ...) @param value
     * 是否含有首为“选择”的map元素(key为"请选择回收材料名称"，value为空)(传入参数备注：true, 或者false)
     * @return Map<String,String> 返回类型
     */
    public static Map<String,String> changeToMap(String itemValue,Boolean value) {
        // 根据字符串数组拼成的 Map
        Map<String, String> map = new HashMap<String, String>();// （形式：key-value 项的值-id）

        // value is unboxed here, so it must not be null; true adds a placeholder entry whose id is
        // empty.
        if (value) {
            map.put("请选择回收材料名称", "");
        }
        if (itemValue != null) {
            String[] totalItemsArray = itemValue.split(";");
            if (totalItemsArray != null && totalItemsArray.length > 0) {
                for (int i = 0; i < totalItemsArray.length; i++) {
                    // Each ";"-separated entry must split on "," into exactly two parts, with the
                    // name as key and the id as value, so "T1,A;T2,B" gives {A=T1, B=T2}. Entries
                    // with another part count are skipped, and a repeated name keeps the later id.
                    String[] itemArray = totalItemsArray[i].split(",");
                    if (itemArray != null && itemArray.length == 2) {
                        map.put(itemArray[1], itemArray[0]);
                    }
                }
            } else {
                return map;
            }
        } else {
            return map;
        }
        return map;
    }
    /**
     *@description:将字符串转换为大写（只将小写字母转换，并不转换其他字符）
     *@param text 要转换的字符串
     *@return String 转换后的字符串
     */
    public static String toUpperCase(String text) {
    	StringBuffer buffer = new StringBuffer();
    	if(text != null){
	    	// Only characters that Character.isLowerCase reports as lower case are changed;
	    	// everything else is copied unchanged, and null text gives "".
	    	for(int i=0; i<text.length(); i++ ){
		    	char c = text.charAt(i);
		    	if( Character.isLowerCase(c) ){
		    		buffer.append(Character.toUpperCase(c));
		    	} else {
		    		buffer.append(c);
		    	}
	    	}
    	}
    	return buffer.toString();
    }
}
