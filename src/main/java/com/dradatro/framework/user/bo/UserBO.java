/*
 * Manages user accounts. It logs in either through the "login" web service or against the locally
 * stored account, changes passwords through "changPassword", and deletes accounts. A successful
 * login stores or refreshes the user row and sets Session.currUserVO, and an online login also
 * upgrades the user's menus; chgPassword relies on that session user being set. Deleting an
 * account first runs the registered clear-account callbacks, then removes the user's menus and
 * finally the user row.
 */
package com.dradatro.framework.user.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.IClearAccount;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.DomWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.dao.UserDAO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DateUtils;

import java.util.List;
import java.util.Map;

public class UserBO extends BaseBO<UserVO, UserDAO> {

	public UserBO(SQLiteDatabase db) {
		super(db);
		this.dao = new UserDAO();
	}

	/**
	 * The DAO is given the database before the query, and close() runs in finally whether or not
	 * the query throws.
	 */
	public UserVO findByLoginName(String loginName) {
		try {
			dao.setDB(getDB());
			return dao.findByLoginName(loginName);
		} finally {
			close();
		}
	}

	@SuppressWarnings("unchecked")
	public BaseWsResponse login(String loginName, String password, String imsi,
			String imei, String phoneNum) {

		BaseWsResponse response = null;

		// A true result goes to the server; a false result checks only the local account table.
		if (GlobalInfo.OnlineOrOffline()) {

			if (!GlobalInfo.getNetWorkStatus()) {
				response = new BaseWsResponse();
				response.setFaultCode("checkfailt");
				response.setFaultDesc(GlobalInfo.getString("sys_network_enabled"));
			} else {

				TemplateData templateData = new TemplateData();
				templateData.putString("loginName", loginName);
				templateData.putString("password", password);
				templateData.putString("imsi", imsi);
				templateData.putString("imei", imei);
				templateData.putString("phoneNum", phoneNum);
				templateData.putString("clientType", "ANDROID");

				response = new WsCaller<BaseWsResponse>(templateData, loginName,
						new LoginParser()).invoke("login");

				UserVO user = (UserVO) response.getHashMap().get("userVO");

				if (null != user) {

					user.versionMap = (Map<String, Version>) response.getHashMap().get(
							"versionMap");

					user.lastLoginTime = response.getTime();
					// The password is stored only when non-empty, because the offline branch
					// compares typed passwords against it.
					if (!TextUtils.isEmpty(password))
						user.password = password;

					// exits chooses between insert and update by userId, so a returning user keeps
					// one row.
					if (!exits(user.userId))
						this.add(user);
					else
						this.update(user);

					Session.currUserVO = user;

					List<MenuVO> menuList = (List<MenuVO>) response.getHashMap().get("menuList");
					MenuBO menuBO = new MenuBO();
					menuBO.upgrade(user, menuList);

					Logger.info("login", "联线登录成功！");

				} else {
					String faultCode = (String) response.getHashMap().get("failtCode");
					// A failtCode of "0" removes every local account and its menus before the
					// fault is reported.
					if ("0".equals(faultCode)) {
						this.deleteAllAccount();
					}
					if (!TextUtils.isEmpty(faultCode)) {
						response.setFaultCode(faultCode);
						response.setFaultDesc((String) response.getHashMap().get("failtDesc"));
					}
				}
			}

		} else {

			UserVO user = findByLoginName(loginName);

			response = new BaseWsResponse();
			if (null == user) {
				response.setFaultCode("checkfailt");
				response.setFaultDesc(GlobalInfo.getString("sys_login_noLocalAccount"));
			} else if (!user.password.equals(password)) {
				response.setFaultCode("checkfailt");
				response.setFaultDesc(GlobalInfo.getString("sys_login_passwordError"));
			}
			else {
				user.lastLoginTime = DateUtils.getCurrentDateTimeStr();
				this.update(user);

				Session.currUserVO = user;
				response.getHashMap().put("userVO", user);

				Logger.info("login", "离线登录成功！");
			}
		}
		return response;
	}

	/**
	 * Needs Session.currUserVO to be set by a prior login. A state of "1" means success and saves
	 * the new password locally; any other non-empty state becomes the fault code with "message" as
	 * its description; an empty or missing state leaves the response as returned.
	 */
	@SuppressWarnings("unchecked")
	public BaseWsResponse chgPassword(String oldPassword, String newPassword) {
		TemplateData templateData = new TemplateData();
		templateData.putString("loginName", Session.currUserVO.loginName);
		templateData.putString("oldPassword", oldPassword);
		templateData.putString("newPassword", newPassword);

		BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new DomWsResponseParser(
						new BaseWsResponse())).invoke("changPassword");

		String state = (String) response.getHashMap().get("state");
		if (!TextUtils.isEmpty(state) && !"1".equals(state)) {
			response.setFaultCode(state);
			response.setFaultDesc((String) response.getHashMap().get("message"));
		} else if ("1".equals(state)) {
			Session.currUserVO.password = newPassword;
			this.update(Session.currUserVO);

			Logger.info("chgpsw", "修改密码成功！");
		}
		return response;
	}

	public void deleteAccount(String loginName) {
		try {
			dao.setDB(getDB());
			UserVO user = dao.findByLoginName(loginName);
			if (null != user)
				deleteAccount(user);
		} finally {
			close();
		}
	}

	/**
	 * Every stored user goes through the private deleteAccount, and close() runs in finally after
	 * all of them.
	 */
	public void deleteAllAccount() {
		try {
			dao.setDB(getDB());
			List<UserVO> userList = dao.getAll();
			if (null != userList && userList.size() > 0) {
				for (UserVO user : userList) {
					deleteAccount(user);
				}
			}
		} finally {
			close();
		}
	}

	// 执行帐号删除的回调
	private void deleteAccount(UserVO user) {
		// Callbacks are class names registered under "clearAccount" and "02"; each is created with
		// its no-argument constructor and given the user. A failing callback is logged and
		// skipped, so the remaining callbacks still run and the account is still deleted.
		CallbackBO callbackbo = new CallbackBO(getDB());
		String[] callBackList = callbackbo.find("clearAccount", "02");

		if (null != callBackList && callBackList.length > 0) {
			for (String callback : callBackList) {
				try {
					IClearAccount clearAccount = (IClearAccount) Class
							.forName(callback).newInstance();
					clearAccount.handle(user);
				} catch (Exception e) {
					Logger.error("clear_account", e, "执行清除帐号回调异常！");
				}
			}
		}

		// Callbacks run before this point, so they still see the user's menus and row.
		MenuBO menuBO = new MenuBO(getDB());
		menuBO.deleteUserMenu(user.userId);
		this.delete(user.userId);
	}
}
