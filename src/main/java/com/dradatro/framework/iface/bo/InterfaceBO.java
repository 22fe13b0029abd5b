/*
 * Keeps the local table of interface configurations in step with the server. upgrade(VersionVO,
 * UserVO) asks the "interfaceItem" interface for changes since the local version's updateTime,
 * records the reply's time for getUpgradeTime, and passes the parsed list to upgrade(List), which
 * applies every item in one transaction.
 */
package com.dradatro.framework.iface.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.iface.dao.InterfaceDAO;
import com.dradatro.framework.iface.vo.InterfaceVO;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class InterfaceBO extends BaseBO<InterfaceVO, InterfaceDAO> implements
		IDataHandler {

	/**
	 * Set only after a fetch without a fault code; null until then.
	 */
	private String upgradeTime;

	public InterfaceBO(SQLiteDatabase db) {
		super(db);
		dao = new InterfaceDAO();
	}

	public InterfaceBO() {
		dao = new InterfaceDAO();
	}

	/**
	 * 数据更新
	 * 
	 * @return 更新成功返回true，更新失败返回false
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean upgrade(VersionVO localVersion,UserVO currUser) {

		String lastUpdateTime = localVersion == null ? "" : localVersion.updateTime;

		TemplateData templateData = new TemplateData();
		templateData.putString("lastUpdateTime", lastUpdateTime);
		templateData.putString("clientType", "ANDROID");
		
		WsCaller<BaseWsResponse> ws = new WsCaller<BaseWsResponse>(templateData,
				Session.currUserVO.loginName, new InterfaceParser());
		// invoke(String) looks up the "interfaceItem" configuration locally first, so if that row
		// is absent the call returns the "nointerface" fault and this method returns false.
		BaseWsResponse result = ws.invoke("interfaceItem");

		if (!TextUtils.isEmpty(result.getFaultCode())) {
			return false;
		} else {
			upgradeTime = result.getTime();
			// Put there by InterfaceParser when the service element ends; if absent, upgrade(null)
			// changes nothing and returns true.
			List<InterfaceVO> versions = (List<InterfaceVO>) result.getHashMap().get("interfaceList");
			return upgrade(versions);
		}

	}


	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}
	
	public boolean upgrade(List<InterfaceVO> list) {

		try {
			beginTransaction();
			
			if(list != null && list.size() > 0) {
				for (InterfaceVO itemVO :list) {
					// Only "0" deletes; any other value, null included, inserts or updates by
					// code.
					if("0".equals(itemVO.isValid)) {
						delete(itemVO.code);
					}else {
						if(exits(itemVO.code)) {
							update(itemVO);
						}else {
							add(itemVO);
						}
					}
				}
			}	

			// Not reached when an item fails, so the transaction is ended without being marked
			// successful.
			setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新接口信息异常！");
			return false;
		} finally {
			// Runs on both the success and failure paths, ending the transaction and closing
			// before the method returns.
			endTransaction();
			close();
		}

		return true;
	}
}
