/*
 * Static helpers for bill-processing screens. The dictionary helpers call GetDictionaryItemService
 * and unpack the "DictionaryMap" entry of the response into a list, a map or a single item. Two
 * fee calculators write per-item amounts and a total into text fields. The rest cover ListView
 * height, camera and map launching, installed-package checks, photo-metadata XML, an ADSL rate
 * check and clearing bill data. Some methods share state through session attributes (PRE_AI,
 * "ods_product_specialty" and the material keys), so a value fetched once is reused by later calls
 * until it is removed. Methods that read Session.currUserVO need a logged-in user whose
 * nativeNetId is set.
 */
package com.dradatro.business.bill.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.business.bill.material.service.CalculateExtendFeeService;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.vo.CodeExtensionVO;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.bill.vo.ExetendPriceVO;
import com.dradatro.common.utils.MyCameraActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members, so the two public maps below are mutable state shared by every caller
 * in the process.
 */
@SuppressLint("NewApi")
public class BillUtil {

    public final static String USEMATQUERYTYPE = "usematquerytype";
    public final static String REVERTCHECK = "revertcheck";
    public final static String GSANDTESTSWITCH = "gsandtestswitch";
    public final static String GSANDTESTFORCESWITCH = "gsandtestforceswitch";
    /**
     * Session attribute key under which initPreAi stores its code-to-"Y" map; a non-null value
     * there also marks the work as done.
     */
    public final static String PRE_AI = "pre_ai";

    public static Map<String, String> checkBusMap = new HashMap<String, String>();
    /**
     * Each key maps to itself, so callers can use containsKey or a non-null get as a
     * set-membership test.
     */
    public static Map<String, String> jsCheckPicMap = new HashMap<String, String>();
    static {
    	jsCheckPicMap.put("105036500", "105036500");
    	jsCheckPicMap.put("105036279", "105036279");
    	jsCheckPicMap.put("105036843", "105036843");
    	jsCheckPicMap.put("0002620", "0002620");
    	
    }
    
    /**
     * Builds the map once per session: the first call that gets a successful response stores it,
     * and every later call returns at the cache check without a network request.
     */
    public static void initPreAi(){
    	GetDictionaryItemService dicService = new GetDictionaryItemService();
    	Object preAiObject = Session.getSession().getAttribute(PRE_AI);
    	if (null != preAiObject) {
            return;
        }
    	// Requests the whole dictionary; the empty second argument asks for no single item.
    	BaseWsResponse response = dicService.dictionaryInterface("IDD_PDA_REVERT_PRE_AI_ACTIVITY", "");
        Map<String, String> preAiMap = null;
        // A null or empty fault code means the call succeeded; any other fault leaves the session
        // untouched, so a later call tries again.
        if (response != null && (response.getFaultCode() == null || response.getFaultCode().equals(""))) {
            Map<String, Object> resultMap = (Map<String, Object>) response.getHashMap().get("DictionaryMap");
            // The dictionary status must equal "200 OK", ignoring case; otherwise nothing is
            // cached.
            String status = String.valueOf(resultMap.get("status"));
            if ("200 OK".equalsIgnoreCase(status)) {
                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) resultMap.get("dictionaryItemList");
                preAiMap = new HashMap<String, String>();
                for(int i=0;i<testList.size();i++){
                	DictionaryItemVO vo = testList.get(i);
                	String value = vo.getItemValue();
                	String itemCode = vo.getItemCode();
                	// Only items whose value is exactly "Y" are considered; the value must not be
                	// null.
                	if(value.equals("Y")){
                		// The "code|cities" form grants the code only where the city part contains
                		// the user's nativeNetId as a substring. For example, "A|0000003,0000004"
                		// with nativeNetId "0000004" puts A=Y. Because this test comes first, an
                		// item holding both "|" and "-" is handled here.
                		if(itemCode.indexOf("|")>-1){//表示预装信息
                			String[] ary = itemCode.split("\\|");
                			String preAiCode = ary[0];
                			String cityCode = ary[1];
                			if(cityCode.indexOf(Session.currUserVO.nativeNetId)>-1){//表示权限在此城市
                				preAiMap.put(preAiCode, "Y");
                			}
                		}else if(itemCode.indexOf("-")>-1){//表示删除在此城市的预装机顶盒
                			// The "code-cities" form is the inverse: the code is added only when
                			// the user's id is absent. For example, "A-0000003" adds A for user
                			// "0000004" but skips it for user "0000003". Only the first two
                			// dash-separated parts are read.
                			String[] ary = itemCode.split("-");
                			String preAiCode = ary[0];
                			String cityCode = ary[1];
                			if(!(cityCode.indexOf(Session.currUserVO.nativeNetId)>-1)){//表示不在此城市
                				preAiMap.put(preAiCode, "Y");
                			}
                		}else{
                			// A code with no city part applies to every user.
                			preAiMap.put(itemCode, "Y");
                		}
                	}
                }
                // The map is stored even when no item qualified; the resulting empty map still
                // stops later calls from fetching again.
                Session.getSession().setAttribute(PRE_AI, preAiMap);
            }
        }
    }

    /**
     * 返回地市对应的cityCode
     * @param nativeNetId
     * @return
     */
    public static String naId2Code(String nativeNetId){
    	// A null id and any id not listed below both return "025", so that result cannot tell the
    	// first mapping apart from an unknown id.
    	if(nativeNetId==null){
    		return "025";
    	}
    	// Each comparison uses exact equals on the full seven-character id.
    	if(nativeNetId.equals("0000003"))
    		return "025";
    	else if(nativeNetId.equals("0000013"))
    		return "0511";
    	else if(nativeNetId.equals("0000004"))
    		return "0510";
    	else if(nativeNetId.equals("0000007"))
    		return "0512";
    	else if(nativeNetId.equals("0000008"))
    		return "0513";
    	else if(nativeNetId.equals("0000012"))
    		return "0514";
    	else if(nativeNetId.equals("0000011"))
    		return "0515";
    	else if(nativeNetId.equals("0000005"))
    		return "0516";
    	else if(nativeNetId.equals("0000010"))
    		return "0517";
    	else if(nativeNetId.equals("0000009"))
    		return "0518";
    	else if(nativeNetId.equals("0000006"))
    		return "0519";
    	else if(nativeNetId.equals("0000014"))
    		return "0523";
    	else if(nativeNetId.equals("0000015"))
    		return "0527";
    	else 
    		return "025";
    	
    }

	/**
	 * Inverts the list into name-to-code pairs; when two entries share a name, the later one
	 * overwrites the earlier.
	 */
	public static HashMap<String, String> CusFCauseMapFilter(List<CodeExtensionVO> codeVoList) {
		HashMap<String, String> faultCauseMap = new HashMap<String, String>();
		for (CodeExtensionVO codeExtensionVO : codeVoList) {
			faultCauseMap.put(codeExtensionVO.getName(), codeExtensionVO.getCode());
		}
		return faultCauseMap;
	}

    /**
     * 调用接口获取字典项列表
     * @param dictionaryCode
     * @param dictionaryItem
     * @return
     */
    public static List<DictionaryItemVO> getDicList(String dictionaryCode,String dictionaryItem) {
        // Starts as an empty list so that a failed call yields no items. On success, the list is
        // taken directly from the response under "dictionaryItemList", so callers should treat
        // both empty and null as no items.
        List<DictionaryItemVO> dictionaryItemVOList = new ArrayList<DictionaryItemVO>();
        GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
        BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);
        if (result != null && result.getHashMap()!= null) {
            HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
            if (returnMap != null) {
                dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
            }
        }
        return dictionaryItemVOList;
    }

	/**
	 * Same unpacking as getDicList, but the request goes through getDictChildItem.
	 */
	public static List<DictionaryItemVO> getDicListByUser(String dictionaryCode,String dictionaryItem) {
		List<DictionaryItemVO> dictionaryItemVOList = new ArrayList<DictionaryItemVO>();
		GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
		BaseWsResponse result = dictionItemObject.getDictChildItem(dictionaryCode, dictionaryItem);
		if (result != null && result.getHashMap()!= null) {
			HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
			if (returnMap != null) {
				dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
			}
		}
		return dictionaryItemVOList;
	}

	/**
	 * Returns a blank DictionaryItemVO when the call fails. On success it returns whatever the
	 * response holds under "itemValueVO", which is null when that key is absent.
	 */
	public static DictionaryItemVO getDicItem(String dictionaryCode, String dictionaryItem) {
		DictionaryItemVO dictionaryItemVO = new DictionaryItemVO();
		GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
		BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);
		if (result != null && result.getHashMap() != null) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> returnMap = (HashMap<String, Object>)result.getHashMap().get("DictionaryMap");
			if (returnMap != null) {
				dictionaryItemVO = (DictionaryItemVO) returnMap.get("itemValueVO");
			}
		}
		return dictionaryItemVO;
	}

	/**
     * 获取字典项列表
     * @param dictionaryCode
     * @param dictionaryItem
     * @return Map<String,String>    键为字典名称，值为字典值
     */
    public static Map<String, String> getDicCode(String dictionaryCode,String dictionaryItem) {
        // Keys are item names and values are item values. A repeated name keeps the last value,
        // and the early return inside the branch hands back the same map as the final return.
        Map<String, String> map = new HashMap<String, String>();
        GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
        BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);
        if (result != null && result.getHashMap() != null) {
            HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
            if (returnMap != null) {
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    map.put(dictionaryItemVOList.get(i).getItemName(), dictionaryItemVOList.get(i).getItemValue());
                }
                return map;
            }
        }
        return map;
    }
    
    /**
     * Groups items by itemValue, and each group maps itemName to itemCode. For example, items
     * (name X, code c1, value v) and (name Y, code c2, value v) give {v={X=c1, Y=c2}}.
     */
    public static Map<String,Map<String, String>> getTVModel()
    {
    	Map<String,Map<String, String>> map = new HashMap<String, Map<String, String>>();
    	GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
        BaseWsResponse result = dictionItemObject.dictionaryInterface("IDD_SA_OPEN_TV_MODEL", "");
        if (result != null && result.getHashMap() != null) {
            HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
            if (returnMap != null) {
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                	String itemValue = dictionaryItemVOList.get(i).getItemValue();
                	// The first item with a given value creates its inner map; later items with
                	// that value add to the same object, which is already stored in the outer map.
                	if(map.get(itemValue)==null)
                	{
                		Map<String, String> map2= new HashMap<String,String>();
                		map2.put(dictionaryItemVOList.get(i).getItemName(), dictionaryItemVOList.get(i).getItemCode());
                		map.put(itemValue, map2);
                	}else{
                		Map<String, String> map2= map.get(itemValue);
                		map2.put(dictionaryItemVOList.get(i).getItemName(), dictionaryItemVOList.get(i).getItemCode());
                	}
                }
                return map;
            }
        }
        return map;
    }
    
    /**
     * Returns without touching any field if any input is null or empty. Amounts are written as
     * Java double strings such as "60.0".
     */
    public static void getExtendFee(Map<String, Double> countMap, Map<String, ExetendPriceVO> priceMap, Map<String, EditText> exetendFeeEtMap,EditText totalFeeEt) {
        if (countMap == null || countMap.isEmpty() || priceMap == null || priceMap.isEmpty() || exetendFeeEtMap == null || exetendFeeEtMap.isEmpty() || totalFeeEt == null) {
            return;
        }
        Set<String> countKeys = countMap.keySet();
        Set<String> feeKeys = exetendFeeEtMap.keySet();
        //默认0为上门并且是免费
        double doorFeeType = 0.0D;//上门费收费类型
        double routeAndwfNetCount = 0.0D;//路由加无线宽带价格项总次数
        double infopointCount = 0.0D;//便携放号终端次数
        double dayDoorFee = 0.0D;//日常上门费
        double nagitDoorFee = 0.0D;//晚间及节假日上门费
        double totalFee = 0.0D;//总计费用
        // First pass: collects counts only. The door-fee entry's count acts as a type selector (0
        // is free, 1 is the day rate, any other value is the night and holiday rate). Its price is
        // a "day,night" pair; if that pair does not have exactly two parts, both rates stay 0.
        for (String countKey : countKeys) {
            if ("IDD_EXETEND_SERVICE_DOOR_SER_FEE".equals(countKey)) {
                doorFeeType = countMap.get(countKey);
                String doorFeeStr = priceMap.get(countKey).getValue();//日间,晚间和节假日
                String[] doorFees = doorFeeStr.split(",");
                if (doorFees.length == 2) {
                    dayDoorFee = Double.valueOf(doorFees[0]);
                    nagitDoorFee = Double.valueOf(doorFees[1]);
                }
            } else if ("IDD_EXETEND_SERVICE_ROUTERTEST".equals(countKey)) {
                // Router and wireless counts are summed into one counter, which the ROUTERTEST
                // field later prices.
                routeAndwfNetCount += countMap.get(countKey);
            } else if ("IDD_EXETEND_SERVICE_WF_NETWORK".equals(countKey)) {
                routeAndwfNetCount += countMap.get(countKey);
            } else if ("IDD_EXETEND_SERVICE_INFOPOINT".equals(countKey)) {
                infopointCount = countMap.get(countKey);
            }
        }
        // With a charged door visit, the fields are filled in the first matching case: combined
        // router and wireless count of at least 1, then an info-point count of at least 1, then
        // neither.
        if (doorFeeType != 0) {
            if (routeAndwfNetCount >= 1) {
                for (String feeKey : feeKeys) {
                    if ("IDD_EXETEND_SERVICE_ROUTERTEST".equals(feeKey)) {
                        // Subtracts one from the combined count. For example, router 2 plus
                        // wireless 1 at price 30 gives (3 - 1) * 30 = 60.0.
                        exetendFeeEtMap.get(feeKey).setText((routeAndwfNetCount - 1) * Double.valueOf(priceMap.get(feeKey).getValue()) + "");
                    } else if ("IDD_EXETEND_SERVICE_DOOR_SER_FEE".equals(feeKey)) {
                        if (doorFeeType == 1) {
                            exetendFeeEtMap.get(feeKey).setText(dayDoorFee + "");
                        } else {
                            exetendFeeEtMap.get(feeKey).setText(nagitDoorFee + "");
                        }
                    } else {
                        // Every fee key not named above must have an entry in both countMap and
                        // priceMap, because its count is unboxed and its price parsed directly.
                        exetendFeeEtMap.get(feeKey).setText(countMap.get(feeKey) * Double.valueOf(priceMap.get(feeKey).getValue()) + "");
                    }
                    // The total re-parses the text just written into each field, so it always
                    // equals the sum of the displayed values.
                    totalFee += Double.valueOf(exetendFeeEtMap.get(feeKey).getText().toString());
                }
            } else if (infopointCount >= 1) {
                for (String feeKey : feeKeys) {
                    if ("IDD_EXETEND_SERVICE_ROUTERTEST".equals(feeKey)) {
                        exetendFeeEtMap.get(feeKey).setText("0");
                    } else if ("IDD_EXETEND_SERVICE_INFOPOINT".equals(feeKey)) {
                        exetendFeeEtMap.get(feeKey).setText((infopointCount - 1) * Double.valueOf(priceMap.get(feeKey).getValue()) + "");
                    } else if ("IDD_EXETEND_SERVICE_DOOR_SER_FEE".equals(feeKey)) {
                        if (doorFeeType == 1) {
                            exetendFeeEtMap.get(feeKey).setText(dayDoorFee + "");
                        } else {
                            exetendFeeEtMap.get(feeKey).setText(nagitDoorFee + "");
                        }
                    } else {
                        exetendFeeEtMap.get(feeKey).setText(countMap.get(feeKey) * Double.valueOf(priceMap.get(feeKey).getValue()) + "");
                    }
                    totalFee += Double.valueOf(exetendFeeEtMap.get(feeKey).getText().toString());
                }
            } else {
                // Neither discount applies here, so the router and info-point fields both show 0.
                for (String feeKey : feeKeys) {
                    if ("IDD_EXETEND_SERVICE_ROUTERTEST".equals(feeKey)) {
                        exetendFeeEtMap.get(feeKey).setText("0");
                    } else if ("IDD_EXETEND_SERVICE_INFOPOINT".equals(feeKey)) {
                        exetendFeeEtMap.get(feeKey).setText("0");
                    } else if ("IDD_EXETEND_SERVICE_DOOR_SER_FEE".equals(feeKey)) {
                        if (doorFeeType == 1) {
                            exetendFeeEtMap.get(feeKey).setText(dayDoorFee + "");
                        } else {
                            exetendFeeEtMap.get(feeKey).setText(nagitDoorFee + "");
                        }
                    } else {
                        
                        exetendFeeEtMap.get(feeKey).setText(countMap.get(feeKey) * Double.valueOf(priceMap.get(feeKey).getValue()) + "");
                    }
                    totalFee += Double.valueOf(exetendFeeEtMap.get(feeKey).getText().toString());
                }
            }
        } else {
            // With a free door visit, the door field is 0 and the router field charges the full
            // combined count with no unit subtracted.
            for (String feeKey : feeKeys) {
                if ("IDD_EXETEND_SERVICE_ROUTERTEST".equals(feeKey)) {//取路由和无线宽带次数和
                    exetendFeeEtMap.get(feeKey).setText(Double.valueOf(priceMap.get(feeKey).getValue()) * routeAndwfNetCount + "");
                } else if ("IDD_EXETEND_SERVICE_DOOR_SER_FEE".equals(feeKey)) {
                    exetendFeeEtMap.get(feeKey).setText("0");
                } else {
                    
                    exetendFeeEtMap.get(feeKey).setText(countMap.get(feeKey) * Double.valueOf(priceMap.get(feeKey).getValue()) + "");
                }
                totalFee += Double.valueOf(exetendFeeEtMap.get(feeKey).getText().toString());
            }
        }
        // Writes the total into totalFeeEt, formatted the same way as the per-item fields.
        totalFeeEt.setText(totalFee + "");
    }
	/**
	 * @param countMap 物料名称，使用次数
	 * @param priceMap 物料名称，单价
	 * @param extendFeeMap 物料名称，textView  用来显示费用信息
	 * @param totalFeeEt   计算总费用回调到这里
	 * @return
	 */
	public static String getExtendFeeNew (Map<String, Long> countMap, Map<String, Long> priceMap,
			Map<String, TextView> extendFeeMap, EditText totalFeeEt) {
		// Returns "" without touching any field when there are no counts, no fields or no total
		// field.
		if (countMap == null || countMap.isEmpty() || extendFeeMap == null || extendFeeMap.isEmpty() || totalFeeEt == null) {
            return "";
        }
		
		String extendFeeInfo = "";
        Set<String> countKeys = countMap.keySet();
        String i_mat_id = "";
        // Builds the request string in key-set order, e.g. {A=2, B=1} becomes "A:2,B:1".
        for (String countKey : countKeys) {
        	if ("".equals(i_mat_id))
        		i_mat_id = countKey + ":"+ countMap.get(countKey);
        	else
        		i_mat_id = i_mat_id + "," + countKey + ":"+ countMap.get(countKey);
		}
        CalculateExtendFeeService service = new CalculateExtendFeeService();
        // The server prices the request for the current user's nativeNetId; only a "200 OK" status
        // lets its "feeInfo" text be read.
        service.calculateExtendFee(Session.currUserVO.nativeNetId, i_mat_id);
        HashMap<String, Object> result = service.getMap();
        if (result != null && String.valueOf(result.get("status")).equalsIgnoreCase("200 OK")) {
        	extendFeeInfo = (String) ((Map)result.get("name2Value")).get("feeInfo");
        }
        if (StringUtil4Bill.ifNull(extendFeeInfo)) {
        	return "";
        }
        // The response is ";"-separated: "id:count:fee" entries first, then five trailing fields,
        // the last of which is the total. For example, in "A:1:30;B:0:0;f1;f2;f3;f4;90" the
        // entries are at indexes 0 and 1 and the total is "90".
        String[] extendFeeArray = extendFeeInfo.split(";");
        String totalFee = extendFeeArray[extendFeeArray.length - 1];
        totalFeeEt.setText(totalFee);
        // Green text on the total field marks a value filled in from the server.
        totalFeeEt.setTextColor(Color.GREEN);
        for (int i = 0; i < extendFeeArray.length - 5; i++) {
        	String feeId = extendFeeArray[i].split(":")[0];		//费用目录名
        	Long feeCountBack = Long.valueOf(extendFeeArray[i].split(":")[1]);			//费用目录使用次数
        	String fee = extendFeeArray[i].split(":")[2];		//费用目录计费信息
        	if (extendFeeMap.get(feeId) != null && countMap.get(feeId) != null 
        			&& priceMap.get(feeId) != null && feeCountBack < countMap.get(feeId)) {
        		fee += "(" + priceMap.get(feeId) * (countMap.get(feeId) - feeCountBack) + ")";
        	}
        	extendFeeMap.get(feeId).setText(fee);
		}
        
        // Rebuilds the string with the requested counts in place of the server's and the server
        // fee without the bracket. The five trailing fields are copied as they are, with no ";"
        // after the last. From the example above with A requested 3, the result is
        // "A:3:30;B:...;f1;f2;f3;f4;90".
        extendFeeInfo = "";
        for (int i = 0; i < extendFeeArray.length - 5; i++) {
        	String feeId = extendFeeArray[i].split(":")[0];		//费用目录名
        	String fee = extendFeeArray[i].split(":")[2];		//费用目录计费信息
        	extendFeeInfo = extendFeeInfo + feeId + ":" + countMap.get(feeId) + ":" + fee + ";";
		}
        for (int i = extendFeeArray.length - 5; i < extendFeeArray.length; i++) {
        	if (i == extendFeeArray.length -1)
        		extendFeeInfo += extendFeeArray[i];
        	else
        		extendFeeInfo += extendFeeArray[i] + ";";
        }
        return extendFeeInfo;
	}

    /**
     * 获取ODS业务产品专业
     * @param odsSpec
     * @return
     */
    public static String getOdsProductType(String odsSpec) {
    	String odsSpecType = "";
    	// The spec list is fetched once and cached in the session under "ods_product_specialty",
    	// but only when the result is not empty.
    	Object odsSpecTypeObject = Session.getSession().getAttribute("ods_product_specialty");
    	List<DictionaryItemVO> odsSpecTypeList = null;
		if (null != odsSpecTypeObject) {
			odsSpecTypeList = (ArrayList<DictionaryItemVO>) odsSpecTypeObject;
		}else{
			odsSpecTypeList = BillUtil.getDicList("IDD_SA_ODS_SPEC_TYPE", null);
			if (odsSpecTypeList == null || odsSpecTypeList.isEmpty()) {
				return odsSpecType;
			}
			Session.getSession().setAttribute("ods_product_specialty", odsSpecTypeList);
		}
		// Linear search by exact itemCode; the first match wins. No match leaves the empty string.
		for (DictionaryItemVO dictionaryItemVO : odsSpecTypeList) {
			if (dictionaryItemVO.getItemCode().equals(odsSpec)) {
				odsSpecType = dictionaryItemVO.getItemValue();
				break;
			}
		}
		// The item value can be the literal text "null", which is turned into an empty string.
		if ("null".equals(odsSpecType)) {
			odsSpecType = "";
		}
		return odsSpecType;
	}
    
    /***
     * 解决ListView与ScrollView嵌套只显示一行数据
     * @param listView
     */
    public static void setListViewHeight(ListView listView){
    	// 获取ListView对应的Adapter
    	ListAdapter listAdapter = listView.getAdapter();
    	// Without an adapter the layout is left unchanged.
    	if (listAdapter == null) {
    		return;
    	}
    	int totalHeight = 0;
    	int count = listAdapter.getCount();
    	for (int i = 0, len = count; i < len; i++) { // listAdapter.getCount()返回数据项的数目
    		// Inflates a fresh view for every item (no recycled view is passed), so the cost grows
    		// with the item count. measure(0, 0) passes unspecified specs in both directions, so
    		// each item reports its natural size.
    		View listItem = listAdapter.getView(i, null, listView);
    		listItem.measure(0, 0); // 计算子项View 的宽高
    		totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
    	}

    	ViewGroup.LayoutParams params = listView.getLayoutParams();
    	// Adds one divider between each pair of items, and Math.max keeps an empty list from going
    	// negative. For example, 3 items of 100 px with 2 px dividers give 304.
    	params.height = totalHeight + (listView.getDividerHeight() * Math.max(count - 1, 0));
    	// listView.getDividerHeight()获取子项间分隔符占用的高度
    	// params.height最后得到整个ListView完整显示需要的高度
    	listView.setLayoutParams(params);
    }
    /**
     * 设置listView高度（设置滚动条）
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
    	// 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Starts from 70 px of extra space on top of the measured items.
        int totalHeight = 70; //额外预留高度
        int len = listAdapter.getCount(); 
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, 3 items of 100 px with 2 px dividers give 70 + 300 + 4 = 374.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    
    /****
     * 拍照
     * @param activity
     * @param position 请求码
     * @param takenCode  照片文件名
     */
    public static void takePhoto(Activity activity,int position,String takenCode) {
    	// Photos are taken only when external storage is mounted; otherwise a long toast is shown
    	// instead.
    	String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
			// The "sys_camera_switch" preference, which defaults to true, picks the in-app camera.
			// That camera is given a folder under attachment/photo_flow rather than a file name.
			boolean ifFaced = GlobalInfo.getBooleanSharedPre("sys_camera_switch",true);
			if (ifFaced) {
				Intent intent=new Intent(activity,MyCameraActivity.class);
				intent.putExtra("imgPath",FileUtils.getFilePath("attachment"+File.separator+"photo_flow"));
				// position comes back as the request code in the activity's onActivityResult.
				activity.startActivityForResult(intent,position);
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String path = FileUtils.getFilePath("attachment/temp");
				// Every ".jpg" in the name is replaced, so "a.jpg" becomes "atemp.jpg"; names
				// without that ending are used as given.
				if(takenCode != null && takenCode.endsWith(".jpg")){
					takenCode = takenCode.replace(".jpg", "temp.jpg");
				}
				File file = new File(path, takenCode);// 创建一个File对象
				Uri uri = Uri.fromFile(file);
				// The system camera writes the full image to this file under attachment/temp.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				activity.startActivityForResult(intent, position);
			}
		} else {
			Toast.makeText(activity, "sd卡不可用,不能进行拍照上传",Toast.LENGTH_LONG).show();
		}
    }

	/*****
	 * 把物料字符串转化成物料集合，格式为 物料id,物料名称;物料id,物料名称
	 * @param totalStr
	 * @return
	 */
	public static List<MaterialVO> changeToList(String totalStr) {
		List<MaterialVO> itemList = new ArrayList<MaterialVO>();
		MaterialVO matVO = null;
		if (totalStr != null) {
			// Entries are separated by ";" and fields by ",". For example, "1,Cable;2,Box" gives
			// two items.
			String[] totalItemsArray = totalStr.split(";");
			if (totalItemsArray != null && totalItemsArray.length > 0) {
				for (int i = 0; i < totalItemsArray.length; i++) {
					matVO = new MaterialVO();
					// Each entry must contain at least one comma; any fields after the name are
					// ignored.
					String[] itemArray = totalItemsArray[i].split(",");
					matVO.setMaterialId(itemArray[0]);
					matVO.setName(itemArray[1]);
					itemList.add(matVO);
				}
			} else {
				return itemList;
			}
		} else {
			return itemList;
		}
		return itemList;
	}
	
	/****
	 * 保存拍摄照片
	 * @param upLoadResult
	 * @param photoInfoList
	 * @param installBillVO
	 * @param xmlFile
	 * @param groupId
	 */
	public static void savePhotoInfo(String upLoadResult,
			List<PhotoInfoVO> photoInfoList,
			InstallBillVO installBillVO,
			File xmlFile, String groupId) {
		// Any null argument returns without writing anything; an empty photo list still writes a
		// file with no entries.
		if (null == upLoadResult || photoInfoList == null 
				|| null == installBillVO || null == xmlFile) {
			return;
		}
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// Any exception, including failing to open xmlFile, is printed and swallowed, so the
		// caller gets no sign of failure.
		try {
			Map<String, Object> currMap = null;
			// One map per photo: bill-level fields are repeated for each photo, and only the type,
			// path, type name and file name vary.
			for (int i = 0; i < photoInfoList.size(); i++) {
				currMap = new HashMap<String, Object>();
				currMap.put("billId", installBillVO.getBillId());
				currMap.put("id", installBillVO.getBillSn());
				currMap.put("uploader", Session.currUserVO.loginName);
				currMap.put("taskId", installBillVO.getTaskId());
				currMap.put("upLoadResult", upLoadResult);
				currMap.put("type", photoInfoList.get(i).getPhotoTypeCode());
				currMap.put("address", installBillVO.getInstAddr());
				currMap.put("phone", installBillVO.getLinkPhone());
				// The file name is the text after the last "/", or empty when the path has no
				// slash.
				currMap.put("fileName", getFileName(photoInfoList.get(i).getPhotoPath()));
				currMap.put("name", installBillVO.getLinkMan());
				currMap.put("photoPath", photoInfoList.get(i).getPhotoPath());
				currMap.put("photoTypeName", photoInfoList.get(i).getPhotoTypeName());
				currMap.put("remark", "");
				currMap.put("groupId", groupId);
				dataList.add(currMap);
			}
			JumpPicUtil.createXml(new FileOutputStream(xmlFile), dataList, "photos", "photo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	public static void findAddress(Activity activity,String address) {
		// The result of checkOwnMap picks the app that receives the geo query.
		int mapType = checkOwnMap(activity);
		if (mapType == 1) {
			// The "geo:0,0?q=" form asks the target app to search for the address text rather than
			// go to fixed coordinates.
			Uri mUri = Uri.parse("geo:0,0?q=" + address);  
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);  
			mIntent.addFlags(0);
			mIntent.setPackage("com.baidu.BaiduMap");  
			activity.startActivity(mIntent);  
		} else if (mapType == 2) {
			Uri uri = Uri.parse("geo:0,0?q=" + address);  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			intent.setPackage("com.google.android.apps.maps");  
			activity.startActivity(intent);  
		} else {
			// If starting the generic geo intent throws, the address is opened as a web map search
			// instead.
			try {
				//执行搜索  
				Uri uri = Uri.parse("geo:0,0?q=" + address); 
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
				activity.startActivity(intent);  
			} catch (Exception e) {
				Intent i = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://ditu.google.cn/maps?hl=zh-CN&mrt=loc&q=" + address));
				activity.startActivity(i);
			}
		}
	}

	/*****
	 * 检查是否安装地图应用
	 * @param activity
	 * @return 1 百度 2 谷歌 0 无
	 */
	private static int checkOwnMap(Activity activity) {
		// 0 means no known map app, 1 and 2 are the two package names checked below.
		int mapType = 0;
		List<PackageInfo> packs = activity.getPackageManager().getInstalledPackages(0);
		PackageInfo p = null;
		for (int i = 0; i < packs.size(); i++) {
			p = packs.get(i);
			if (p.packageName == null) {
				continue;
			}
			if ("com.google.android.apps.maps".equals(p.packageName)) {
				// The scan stops here but only remembers mapType 1, so when both apps are
				// installed the result is 2 regardless of package order.
				mapType = 2;
				break;
			}
			if ("com.baidu.BaiduMap".equals(p.packageName)) {
				mapType = 1;
			}
		}
		return mapType;
	}

	/*****
	 * 检查指定包名的应用是否已安装
	 * @param activity
	 * @param packageName
	 * @return
	 */
	public static boolean checkActivity(Activity activity, String packageName) {
		// Returns true on the first package whose name exactly equals packageName.
		boolean flag = false;
		List<PackageInfo> packs = activity.getPackageManager().getInstalledPackages(0);
		PackageInfo p = null;
		for (int i = 0; i < packs.size(); i++) {
			p = packs.get(i);
			if (p.packageName == null) {
				continue;
			}
			if (packageName.equals(p.packageName)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/*****
	 * 获取文件名
	 * @param filePath
	 * @return
	 */
	private static String getFileName(String filePath) {
		String s = "";
		if (filePath == null || "".equals(filePath)) {
			return s;
		}
		// For example, "/sd/a/b.jpg" gives "b.jpg", while "b.jpg" has no slash and gives "".
		int pos = filePath.lastIndexOf("/");
		if (pos < 0) {
			return s;
		}
		s = filePath.substring(pos + 1);
		return s;
	}
	/**
	 * 验证ADSL测速
	 * @param upRate
	 * @param downRate
	 * @param netRateTemp
	 * @param item11
	 * @param item12
	 * @param item13
	 * @param item14
	 * @param item15
	 * @param item16
	 * @return
	 */
	public static String checkAdslRate(String upRate, String downRate,
			String netRateTemp, String item11, String item12, String item13,
			String item14, String item15, String item16) {
		String msg = null;
		// Only input shaped "up|down" is checked; otherwise the method returns null without
		// parsing.
		if (netRateTemp != null && !netRateTemp.equals("") && netRateTemp.indexOf("|")>-1) {
			try{
			String upActualSpeed = netRateTemp.split("\\|")[0];
			String upRatePar = upActualSpeed;
			String downActualSpeed = netRateTemp.split("\\|")[1];
			String downRatePar = downActualSpeed;
			double upRateMax, downRateMax;
			// Rates are converted to K: an "M" suffix is multiplied by 1024, a "K" or "KB" suffix
			// is stripped, and anything else has "B" stripped. For example, "2M" becomes 2048 and
			// "512KB" becomes 512.
			if (upRatePar != null && upRatePar.toUpperCase().endsWith("M")) {
				upRateMax = Double.parseDouble(upRatePar.toUpperCase().replace(
						"M", ""))*1024;
			} else if (upRatePar != null
					&& (upRatePar.toUpperCase().endsWith("K")
							|| upRatePar.toUpperCase().endsWith("KB"))) {
				upRateMax = Double.parseDouble(upRatePar.toUpperCase().replace(
						"K", "").replace("B",""));
			} else {
				upRateMax = Double.parseDouble(upRatePar.toUpperCase().replace(
						"B",""));
			}
			if (downRatePar != null
					&& downRatePar.toUpperCase().endsWith("M")) {
				downRateMax = Double.parseDouble(downRatePar.toUpperCase()
						.replace("M", ""))*1024;
			} else if (downRatePar != null
					&& (downRatePar.toUpperCase().endsWith("K")
							|| downRatePar.toUpperCase().endsWith("KB"))) {
				downRateMax = Double.parseDouble(downRatePar.toUpperCase().replace(
						"K", "").replace("B",""));
			} else {
				downRateMax = Double.parseDouble(downRatePar.toUpperCase().replace(
						"B",""));
			}
			// The download check requires item12 / 1.3 - downRateMax - 256 >= 0. For example,
			// item12 6000 with down "4M" gives 4615.4 - 4096 - 256 ≈ 263.4, which passes. On
			// failure, the message carries the shortfall.
			if(!(Double.parseDouble(item12)/1.3 - downRateMax -256 >=0)){
				 msg="下行速率不达标."+(Double.parseDouble(item12)/1.3 - downRateMax -256);
			 }else{
				// Runs only when the download check passed, and fails only when both differences
				// fall below their limits (below -15 and below -10).
				if(Integer.parseInt(item16)- Integer.parseInt(item14) <-15 && Integer.parseInt(item15)- Integer.parseInt(item13)<-10){
					msg="IPOSS测速不达标[容限和衰减值]";
				}
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		// null means either no limit was broken or the input could not be parsed, since exceptions
		// are printed and swallowed.
		return msg;
	}
	
	/*****
	 * 根据billId查找对应的图片目录，并删除图片文件
	 */
	public static void deletePic(String billId) {
		try {
			// Deletes each listed file that still exists; the mapping under billId stays in
			// Constant.billId2PicPath, and delete results are ignored.
			if (Constant.billId2PicPath.get(billId) != null) {
				Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
				if (index2Pic != null) {
					for (int i : index2Pic.keySet()) {
						String picPath = index2Pic.get(i);
						if (picPath != null) {
							File file = new File(picPath);
							if (file.exists()) {
								file.delete();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void cleanBillMat(){
		// The two string keys are reset to "" rather than removed, so readers get an empty string
		// instead of null; the three list keys are removed.
		Session.getSession().setAttribute("materialStr","");
		Session.getSession().setAttribute("materialStr2","");
		Session.getSession().removeAttribute("materialList");
		Session.getSession().removeAttribute("selectMatVOList");
		Session.getSession().removeAttribute("selectMatVOList2");
	}
	
	/**
	 * 根据订单类型返回接口编码
	 * @param code
	 * @return
	 */
	public static String code2IfaceCode(String code){
		// Codes are matched when they contain a key anywhere, tested top to bottom with the first
		// hit winning. A code with an explicit null mapping and an unmatched code return the same
		// null, so callers cannot tell them apart.
		if(code.indexOf("IDA_IPOSS_SYNC_RATE")>-1){
			return "predealInterfaceBO.ipossAdslSpeedSyncOperate";
		}else if(code.indexOf("IDA_ITMS_BUS_DONE")>-1){
			return "predealInterfaceBO.itmsServiceDone";
		}else if(code.indexOf("IDA_RADIUS_PORT_ACT")>-1){
			return "predealInterfaceBO.ipossEponUpOperate";
		}else if(code.indexOf("IDA_RADIUS_SET_BIND_STAUTS")>-1){
			return "predealInterfaceBO.radiusBindModifyService.user";
		}else if(code.indexOf("IDA_RADIUS_KICK_ONLINE")>-1){
			return "predealInterfaceBO.radiusOnlineUserDeleteService";
		}else if(code.indexOf("IDA_RADIUS_SYNC_RATE")>-1){
			return "predealInterfaceBO.raduisSyncPortService";
		}else if(code.indexOf("IDA_RADIUS_SYNC_ITV_RATE")>-1){
			return null;
		}else if(code.indexOf("IDA_IPTV_KICK_ONLINE")>-1){
			return "predealInterfaceBO.iptvOnlineTokenQueryService";
		}else if(code.indexOf("IDA_RADIUS_RESET_PWD")>-1){
			return "predealInterfaceBO.radiusPasswordModifyService";
		}else if(code.indexOf("IDA_STB_CHECK_REBOOT")>-1){
			return "setStbReboot";
		}else if(code.indexOf("IDA_STB_CHECK_UPDATE")>-1){
			return null;
		}else if(code.indexOf("IDA_STB_CHECK_PASSWD")>-1){
			return "predealInterfaceBO.itvnmSetPasswd";
		}
		return null;
	}
}
