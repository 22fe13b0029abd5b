/*
 * Checks a list of selected materials by totalling the quantities of materials with classId "2" or
 * a terminal serial other than "N". Totals are kept for materialWay "1" and for every other way,
 * both overall and per device type. The result map holds ISPASS ("Y" or "N") and MSG. It fails
 * when the two totals differ, or, with matDeviceTypeCheck set, when the per-type totals do not
 * match.
 */
package com.dradatro.business.bill.material.bo;

import com.dradatro.business.bill.material.vo.SelectMatVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatComOperate 
{

	public Map<String,String> checkMat(List<SelectMatVO> matList,boolean matCheck,boolean matDeviceTypeCheck){  //materialWay 为1 是消耗 为2是回收
		
		double useTermAmount = 0.0;
		double recyleTermAmount = 0.0;
		
		Map<String,Double> useTermTypeMap = new HashMap<String,Double>();
		Map<String,Double> recyleTermTypeMap = new HashMap<String,Double>();
		
		Map<String,String> result = new HashMap<String,String>();
		
		result.put("ISPASS", "Y");
		result.put("MSG", "验证通过！");
		
		// 只统计设备类材料或带终端串号的材料
		for(int i =0 ;i<matList.size();i++){
			// With matCheck false nothing is counted, so the totals stay 0, both checks below are
			// skipped and the result remains a pass.
			if(matCheck && ((matList.get(i).getClassId() != null && matList.get(i).getClassId().equals("2")) || !matList.get(i).getTermSerial().equals("N")) ){
				if(matList.get(i).getMaterialWay().equals("1")){//消耗
					useTermAmount += Double.parseDouble(matList.get(i).getUseMatNum());
					String materialDeviceType = matList.get(i).getDeviceType();
					// A null or blank device type still adds to the overall total but not to any
					// per-type total.
					if(materialDeviceType != null && !"".equals(materialDeviceType)){
						if(useTermTypeMap.get(materialDeviceType) != null ){
							useTermTypeMap.put(materialDeviceType, Double.parseDouble(matList.get(i).getUseMatNum()) + useTermTypeMap.get(materialDeviceType));
						} else{
							useTermTypeMap.put(materialDeviceType, Double.parseDouble(matList.get(i).getUseMatNum()));
						}
					}
				} else { //回收
					recyleTermAmount += Double.parseDouble(matList.get(i).getUseMatNum());
					String materialDeviceType = matList.get(i).getDeviceType();
					if(materialDeviceType != null && !"".equals(materialDeviceType)){
						if(recyleTermTypeMap.get(materialDeviceType) != null){
							recyleTermTypeMap.put(materialDeviceType, Double.parseDouble(matList.get(i).getUseMatNum()) + recyleTermTypeMap.get(materialDeviceType));
						} else{
							recyleTermTypeMap.put(materialDeviceType, Double.parseDouble(matList.get(i).getUseMatNum()));
						}
					}
					
				}
			}
			
		}
		//检查消耗与回收的数量是否相等
		if(matCheck && useTermAmount>0 && useTermAmount!=recyleTermAmount ){
			result.put("ISPASS", "N");
			result.put("MSG", "消耗和回收的终端数量必须相同！");
		} else if(useTermAmount>0 && matDeviceTypeCheck){    //检查消耗与回收的终端型号是否需要一一对应
			boolean deviceTypeflag = true;
			// Equal sizes, plus every consumed type being present with an equal amount, means both
			// maps have the same types and amounts. Example: consumed {A:1, B:1} and recovered
			// {A:2} fail on size alone.
			if(useTermTypeMap.size() == recyleTermTypeMap.size()){
				if(useTermTypeMap != null && useTermTypeMap.size() > 0){
					Set<String> useTermTypeSet = useTermTypeMap.keySet();
					Iterator<String> useTermTypeSetiter = useTermTypeSet.iterator();
					while (useTermTypeSetiter.hasNext()) {
						String deviceType = useTermTypeSetiter.next();
						if(recyleTermTypeMap.get(deviceType) != null){
							if(!useTermTypeMap.get(deviceType).equals(recyleTermTypeMap.get(deviceType))){
								deviceTypeflag = false;
								break;
							}
						} else{
							deviceTypeflag = false;
							break;
						}
		            }
				}
			} else{
				deviceTypeflag = false;
			}
			
			if(!deviceTypeflag){
				result.put("ISPASS", "N");
				result.put("MSG", "消耗和回收的终端类型必须相同！");
			}
		}
		
		return result;
	}
}
