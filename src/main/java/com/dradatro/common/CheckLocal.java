/*
 * Decides whether the device shows English and, if so, swaps known Chinese UI labels for English
 * ones. getLocale gives 0 or 1, and getStringResult uses that value to look labels up in a fixed
 * static table.
 */
package com.dradatro.common;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测系统语言类型
 */
public class CheckLocal {
	
	/**
	 * Keys must match the passed text exactly, including the leading spaces and full-width colons
	 * in entries such as " 框：". A key with different spacing is not found.
	 */
	private static Map<String, String> zn2en = new HashMap<String, String>();
	static {
		zn2en.put("设置语音更线", "Configure Voice Line Change");
		zn2en.put("竣工", "Construction Completed");
		zn2en.put("在途", "IN TRANSIT");
		zn2en.put("变更配线", "Change Distribution Line");
		zn2en.put("主干坏（配线坏）", "Trunk is Broken");
		zn2en.put("原资源查询", "Original Resource Query");
		zn2en.put("网络故障", "Network Fault");
		zn2en.put("装机单", "Installation Ticket");
		zn2en.put("客户故障", "User Fault");
		zn2en.put("接单", "Accpet Ticket");
		zn2en.put("反馈", "Feedback");
		zn2en.put("请求", "Request");
		zn2en.put("配置SN", "Configure SN");
		zn2en.put("语音更线", "Voice Line Change");
		zn2en.put("更换E8-C", "Change E8-C");
		zn2en.put("错误信息", "Error Information");
		zn2en.put("宽带解绑", "Broadband Unbinding");
		zn2en.put("密码查询", "Password Query");
		zn2en.put("密码复位", "Password Reset");
		zn2en.put("故障定位", "Fault Positioning");
		zn2en.put("发送短信", "Send SMS");
		zn2en.put("转派", "Tran-Dispatch");
		zn2en.put("材料补录", "Material Adding");
		zn2en.put("拍照", "Take Picture");
		zn2en.put("一键检测", "Push-to-test");
		zn2en.put("客户故障单：", "User Trouble Ticket：");
		zn2en.put("历史查询", "History");
		zn2en.put("架：", "Racket：");
		zn2en.put(" 框：", " Frame：");
		zn2en.put(" 槽：", " Slot：");
		zn2en.put(" 端口：", " Port：");
		zn2en.put("所有业务", "All");
		zn2en.put("上网", "Internet");
		zn2en.put("IPTV多端口", "IPTV multi-port");
		zn2en.put("未做", "Did not do");
		zn2en.put("成功", "Success");
		zn2en.put("失败", "Failure");
	}

	/**
	 * Private so the class is used only through its static methods.
	 */
	private CheckLocal() {
	}

	/**
	 * 获取本地语言环境
	 * 返回值：0 - 中文；
	 * 返回值：1 - 英文；
	 * @param mActivity
	 * @return 语言类型
	 */
	public static int getLocale(Activity mActivity) {
		Configuration conf = mActivity.getResources().getConfiguration();
		// The locale's name is shown in its own language, so an English locale yields text such as
		// "English (United States)", which the prefix test below detects.
		String spLanguage = conf.locale.getDisplayName(conf.locale);
		if (null == spLanguage) {
			return 0;
		}
		
		if (spLanguage.length() > 1) {
			// Upper-casing the first letter lets a display name that starts in lower case still
			// match "English".
			spLanguage = Character.toUpperCase(spLanguage.charAt(0)) + spLanguage.substring(1);
			if (spLanguage.startsWith("English")) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}
	
	/**
	 * Translates only when locale is 1. For example, (1, "成功") gives "Success", while (1, "abc")
	 * or (0, "成功") return the input unchanged.
	 */
	public static String getStringResult(int locale, String initStr) {
		if (locale == 1) {
			String result = zn2en.get(initStr);
			if (null != result) {
				return result;
			}
		}
		return initStr;
	}
}
