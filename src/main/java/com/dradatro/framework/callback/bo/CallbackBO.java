/*
 * Keeps the local callback table in step with the server. upgrade asks the callbackItem web
 * service for changes since the stored update time, and CallbackParser turns the reply into
 * CallbackVO objects. The list overload then applies those objects inside one transaction. find
 * reads the class names registered for a target. Every public database method here calls close in
 * finally, so the BO is released after each call.
 */
package com.dradatro.framework.callback.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.callback.dao.CallbackDAO;
import com.dradatro.framework.callback.vo.CallbackVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class CallbackBO extends BaseBO<CallbackVO, CallbackDAO> implements
			IDataHandler {

	/**
	 * Server time taken from the last fault-free upgrade reply; it stays null until such a reply
	 * arrives.
	 */
	private String upgradeTime;

	public CallbackBO(SQLiteDatabase db) {
		super(db);
		dao = new CallbackDAO();
	}

	public CallbackBO() {
		dao = new CallbackDAO();
	}

	/**
	 * 根据目标主键和目标类型查询回调类名
	 */
	public String[] find(String targetId, String targetType) {
		try {
			// The DAO queries through its own db field, so it must be handed the current database
			// before find runs.
			dao.setDB(getDB());
			return dao.find(targetId, targetType);
		} finally {
			this.close();
		}
	}

	@Override
	public boolean upgrade(VersionVO dbVersion, UserVO userVO) {
		Logger.debug("CallbackBO-->upgrade方法");
		// An empty value is sent when no version row is stored yet.
		String lastUpdateTime = "";
		if (dbVersion != null)
			lastUpdateTime = dbVersion.updateTime;
		TemplateData data = new TemplateData();
		data.putString("lastUpdateTime", lastUpdateTime);
		data.putString("clientType", "ANDROID");
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
				data, Session.currUserVO.loginName,
				new CallbackParser());
		BaseWsResponse wsResponse = caller
				.invoke("callbackItem");

		// A non-empty fault code ends the upgrade before upgradeTime or any row changes.
		if (!TextUtils.isEmpty(wsResponse.getFaultCode()))
			return false;
		upgradeTime = wsResponse.getTime();

		@SuppressWarnings("unchecked")
		List<CallbackVO> callbackList = (List<CallbackVO>) wsResponse
				.getHashMap().get("callbackList");
		if(null != callbackList) {
			Logger.debug("CallbackBO-->upgrade方法,调接口callbackItem，返回回调条数：" +  callbackList.size());
		}

		// callbackList is null when the reply held no item elements; the overload then commits an
		// empty transaction.
		return this.upgrade(callbackList);
	}

	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}

	public boolean upgrade(List<CallbackVO> callbackList) {
		try {
			beginTransaction();
			if (callbackList != null && callbackList.size() > 0) {
				for (CallbackVO callbackVO : callbackList) {
					// An isValid of "0" removes the row by recordId. Any other value updates an
					// existing row or inserts a new one, so a recordId listed twice is inserted
					// and then updated.
					if ("0".equals(callbackVO.isValid)) {
						delete(callbackVO.recordId);
					} else if (exits(callbackVO.recordId)) {
						update(callbackVO);
					} else {
						add(callbackVO);
					}
				}
			}
			setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新扩展回调异常！");
			return false;
		} finally {
			endTransaction();
			close();
		}

		return true;
	}

}
