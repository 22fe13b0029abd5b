package com.dradatro.framework.menu.bo;

import com.dradatro.framework.user.bo.LoginParser;

/**
 * menuItem接口返回结果解析器：菜单列表与登录返回的menuList格式相同
 * (&lt;menuList&gt;&lt;menuItem&gt;...&lt;/menuItem&gt;&lt;/menuList&gt;)，解析结果以"menuList"放入响应。
 */
public class MenuParser extends LoginParser {
}
