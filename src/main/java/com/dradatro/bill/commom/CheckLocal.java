/*
 * Translates fixed Chinese UI strings to English when the device locale is English, and returns
 * them unchanged otherwise. Callers first get a locale code from getLocale (1 for English, 0 for
 * anything else) and pass it to getStringResult with each string. A string is translated only if
 * it matches a key in the static table exactly.
 */
package com.dradatro.bill.commom;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

public class CheckLocal {

	private CheckLocal() {
	};

	/**
	 * Filled once by the static block below. Keys must match character for character, including
	 * the leading space in the rack-position keys and the full-width colons.
	 */
	private static Map<String, String> zn2en = new HashMap<String, String>();

	/**
	 * key中文 value英文
	 */

	static {
		// 设置语音更线
		zn2en.put("设置语音更线", "Configure Voice Line Change");
		// 竣工
		zn2en.put("竣工", "Construction Completed");
		// 在途
		zn2en.put("在途", "IN TRANSIT");
		// 变更配线
		zn2en.put("变更配线", "Change Distribution Line");
		// 主干坏
		zn2en.put("主干坏（配线坏）", "Trunk is Broken");
		// 原资源查询
		zn2en.put("原资源查询", "Original Resource Query");
		// 网络故障
		zn2en.put("网络故障", "Network Fault");
		// 装机单
		zn2en.put("装机单", "Installation Ticket");
		// 客户故障
		zn2en.put("客户故障", "User Fault");
		// 接单
		zn2en.put("接单", "Accpet Ticket");
		// 反馈
		zn2en.put("反馈", "Feedback");
		// 请求
		zn2en.put("请求", "Request");
		// 配置SN
		zn2en.put("配置SN", "Configure SN");
		// 语音更线
		zn2en.put("语音更线", "Voice Line Change");
		// 更换E8-C
		zn2en.put("更换E8-C", "Change E8-C");

		// error信息
		zn2en.put("错误信息", "Error Information");
		// 宽带解绑
		zn2en.put("宽带解绑", "Broadband Unbinding");
		// 密码查询
		zn2en.put("密码查询", "Password Query");
		// 密码复位
		zn2en.put("密码复位", "Password Reset");
		// 故障定位
		zn2en.put("故障定位", "Fault Positioning");
		// 发送短信
		zn2en.put("发送短信", "Send SMS");
		// 转派
		zn2en.put("转派", "Tran-Dispatch");
		// 材料补录
		zn2en.put("材料补录", "Material Adding");
		// 拍照
		zn2en.put("拍照", "Take Picture");
		// 一键检测
		zn2en.put("一键检测", "Push-to-test");
		// 客户故障单：
		zn2en.put("客户故障单：", "User Trouble Ticket：");

		// 历史查询
		zn2en.put("历史查询", "History");

		// 架：
		zn2en.put("架：", "Racket：");
		// 框：
		zn2en.put(" 框：", " Frame：");
		// 槽：
		zn2en.put(" 槽：", " Slot：");
		// 端口：
		zn2en.put(" 端口：", " Port：");

		// 所有业务
		zn2en.put("所有业务", "All");
		// 上网
		zn2en.put("上网", "Internet");
		// IPTV多端口
		zn2en.put("IPTV多端口", "IPTV multi-port");
		// 未做
		zn2en.put("未做", "Did not do");
		// 成功
		zn2en.put("成功", "Success");
		// 失败
		zn2en.put("失败", "Failure");

	}

	/**
	 * 判断系统语言，0简体 1英文
	 */
	public static int getLocale(Activity mActivity) {
		Configuration conf = mActivity.getResources().getConfiguration();
		// Uses the locale's name in its own language, so an English locale gives a name such as
		// "English (United States)".
		String language = conf.locale.getDisplayName(conf.locale);
		// The first letter is upper-cased before the prefix test, so a name starting "english"
		// also counts as English. A name of one character or fewer is never English.
		if (language != null && language.length() > 1
				&& (Character.toUpperCase(language.charAt(0)) + language.substring(1))
						.startsWith("English")) {
			// 是英文环境
			return 1;
		}
		return 0;
	}

	/**
	 * 前台页面中文转化为英文，不匹配则返回原值
	 * */
	public static String getStringResult(int local, String initStr) {
		// Any code other than 1 returns the input unchanged. A string with no table entry also
		// comes back unchanged.
		if (local == 1) {
			// 英文环境，查找对应的英文
			String englishText = zn2en.get(initStr);
			if (englishText != null) {
				return englishText;
			} else {
				// 初始值
				return initStr;
			}
		}
		return initStr;
	}

}
