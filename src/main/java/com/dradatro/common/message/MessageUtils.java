/*
 * Builds a message text from a string resource template by replacing {{key}} placeholders with
 * values from a map.
 */
package com.dradatro.common.message;

import android.content.res.Resources;

import com.dradatro.framework.system.Session;

import java.util.Map;

public class MessageUtils {

	private String getMsgTemplateFormXml(int msgCode){
		Resources res = Session.getSession().getResources();
		return res.getString(msgCode);
	}
		
	/**
	 * The map must hold startTime and endTime, each at least ten characters long with the date in
	 * the first ten, or substring throws. When both dates match, only the four named keys are
	 * filled and endTime loses its first eleven characters, keeping the time part; any other
	 * placeholders stay as they are.
	 */
	public String  getMsg(int msgCode, Map<String,String> map){
		String msg = getMsgTemplateFormXml(msgCode);
		/**
		 * 开始与结束时间为同一天时，{{endTime}}只填入时间部分
		 */
		String startTime = map.get("startTime");
		String startDate = startTime.substring(0, 10);
		String endDate = map.get("endTime").substring(0, 10);
		if (startDate.equals(endDate)) {
			msg = msg.replace("{{startTime}}", startTime);
			msg = msg.replace("{{endTime}}", map.get("endTime").substring(11));
			msg = msg.replace("{{specialtyName}}", map.get("specialtyName"));
			msg = msg.replace("{{phone}}", map.get("phone"));
		}else {
			for(Map.Entry<String, String> entry : map.entrySet()){
				msg = msg.replace("{{"+entry.getKey()+"}}",entry.getValue());
			}
		}
		return msg;
	}
}
