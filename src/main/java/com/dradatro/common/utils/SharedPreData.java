/*
 * Wraps one private SharedPreferences file of the calling activity, opened in the constructor,
 * with a single editor shared by every write method. Each write method commits at once. The keys
 * xmlSerial and matlist hold lists of MaterialVO encoded as records of nine comma-separated
 * fields, each ending in a semicolon; writeData encodes them and readData decodes them by
 * position. The other helpers save keys with themselves as values, remove keys, test for a
 * non-empty value and wipe the whole file.
 */
package com.dradatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dradatro.business.bill.material.vo.MaterialVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharedPreData {
	/**
	 * Base of the app's private data directory; removeAll appends the package name and
	 * shared_prefs to it.
	 */
	private static String DATA_URL="/data/data/";
	SharedPreferences.Editor editor = null;
	Activity activity;
	SharedPreferences preferences;
	public SharedPreData(Activity activity,String fileName) {
		this.activity=activity;
		preferences=activity.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		
		editor = preferences.edit();
	}

	// 清空全部数据并删除对应的xml文件
	public void removeAll(String billIdXml) {
		try {
			editor.clear();
			editor.commit();
			// The preferences file itself is deleted after the commit; any exception is swallowed,
			// so a failure leaves no trace.
			File file=new File(DATA_URL+activity.getPackageName().toString()+"/shared_prefs",billIdXml);
			if(file.exists()){
				file.delete();
			}
		} catch (Exception e) {

		}
	}

	// 存数据实际封装最终方法
	public void writeData(String key, List<Object> list,String materailWay) {
		// Other keys, or a null or empty list, store an empty string under the key. Example: one
		// xmlSerial item gives
		// materailWay,stockType,materialId,1,termSerial,stockId,remark,name,stockType; which is
		// nine fields.
		StringBuffer str = new StringBuffer();
		//耗材列表封装成字符串，字段以逗号分隔，每条记录以分号结尾
		if("xmlSerial".equals(key)&&list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				str.append(materailWay+",");
				str.append(((MaterialVO)list.get(i)).getStockType()+",");
				str.append(((MaterialVO)list.get(i)).getMaterialId()+",");
				str.append("1,");
				str.append(((MaterialVO)list.get(i)).getTermSerial()+",");
				str.append(((MaterialVO)list.get(i)).getStockId()+",");
				str.append(((MaterialVO)list.get(i)).getRemark()+",");
				str.append(((MaterialVO)list.get(i)).getName()+",");
				str.append(((MaterialVO)list.get(i)).getStockType()+";");
			}
		}
		// matlist records take the way from each item and fix the fifth and sixth fields as N and
		// 0.
		if("matlist".equals(key)&&list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				MaterialVO matVO=(MaterialVO)list.get(i);
				str.append(matVO.getMaterialWay()+",");
				str.append(matVO.getUseWay()+",");
				str.append(matVO.getMaterialId()+",");
				str.append(matVO.getUsedMatNum()+",");
				str.append("N,");
				str.append("0,");
				str.append(matVO.getRemark()+",");
				str.append(matVO.getName()+",");
				str.append(matVO.getStockType()+";");
			}
		}
		
		editor.putString(key, str.toString());
		editor.commit();
	}

	// 存放键值对默认值
	public void saveByAry(String[] ary) {
		// Empty strings are skipped; each remaining string is stored as a key whose value is
		// itself.
		for (String str : ary) {
			if (!str.equals("")) {
				editor.putString(str, str);
			}
		}
		editor.commit();
	}

	// 按照传入的数组key的名字删除Key中的值
	public void removeByAry(String[] ary) {
		for (String str : ary) {
			if (preferences.contains(str)) {
				editor.remove(str);
			}
		}
		editor.commit();
	}

	// 校验Key 中的值是否为空
	public boolean checkData(String key) {
		String data = preferences.getString(key, null);
		// True only for a stored value that is neither missing nor empty.
		return (data != null && !"".equals(data)) ? true : false;
	}

	// 读数据封装实际最终方法
	
	public List<Object> readData(String key){
		// Returns an empty list for keys other than the two known ones, and null for a known key
		// whose value is missing or empty.
		List<Object> list=new ArrayList<Object>();
		String data=preferences.getString(key, null);
		if("xmlSerial".equals(key)){
			if(data!=null&&!"".equals(data)){
				// split drops trailing empty strings, so the final semicolon does not add an extra
				// empty record.
				String[]itemsArray=data.split(";");
				if(itemsArray!=null){
					for(int i=0;i<itemsArray.length;i++){
						MaterialVO matVO=new MaterialVO();
						String[] itemValue=itemsArray[i].split(",");
						// A record that does not split into exactly nine parts, such as one whose
						// remark contains a comma, is still added as an empty MaterialVO.
						if(itemValue!=null&&itemValue.length==9){
							matVO.setMaterialWay(itemValue[0]);
							matVO.setUseWay(itemValue[1]);
							matVO.setMaterialId(itemValue[2]);
							matVO.setUsedMatNum(itemValue[3]);
							matVO.setTermSerial(itemValue[4]);
							matVO.setStockId(itemValue[5]);
							matVO.setRemark(itemValue[6]);
							matVO.setName(itemValue[7]);
							matVO.setStockType(itemValue[8]);
						}
						list.add(matVO);
					}
				}else{
					list=null;
				}
				
			}else{
				list=null;
			}
		}else if("matlist".equals(key)){
			
			if(data!=null&&!"".equals(data)){
				String[] itemsArray=data.split(";");
				if(itemsArray!=null&&itemsArray.length>0){
					for(int i=0;i<itemsArray.length;i++){
						MaterialVO matInfo=new MaterialVO();
						String[] itemValue=itemsArray[i].split(",");
						if(itemValue!=null&&itemValue.length==9){
							matInfo.setMaterialWay(itemValue[0]);
							matInfo.setUseWay(itemValue[1]);
							matInfo.setMaterialId(itemValue[2]);
							
							matInfo.setUsedMatNum(itemValue[3]);
							matInfo.setTermSerial(itemValue[4]);
							matInfo.setStockId(itemValue[5]);
							matInfo.setRemark(itemValue[6]);
							matInfo.setName(itemValue[7]);
							matInfo.setStockType(itemValue[8]);
						}
						list.add(matInfo);
					}
				}else{
					list=null;
				}
			}else{
				list=null;
			}
			
		}
		return list;
	}
}
