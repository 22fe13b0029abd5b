/*
 * Refreshes the local dictionary from the server and serves item lists by dictionary code. upgrade
 * calls the dictionary web service with the stored update time, and DictionaryParser collects the
 * items. The list overload then replaces the whole table in one transaction. Each public database
 * method closes the BO when done.
 */
package com.dradatro.framework.dictionary.bo;

import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.dictionary.dao.DictionaryDAO;
import com.dradatro.framework.dictionary.vo.DictionaryVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class DictionaryBO extends BaseBO<DictionaryVO, DictionaryDAO> implements IDataHandler {
	private String upgradeTime;

	public DictionaryBO() {
		dao = new DictionaryDAO();
	}

	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}

	@Override
	public boolean upgrade(VersionVO dbVersion, UserVO userVO) {
		String lastUpdateTime = "";
		// Stays empty when no version is stored yet.
		if(dbVersion != null) lastUpdateTime = dbVersion.updateTime;
		
		TemplateData data = new TemplateData();
		data.putString("lastUpdateTime", lastUpdateTime);
		data.putString("clientType", "ANDROID");
		WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(data, Session.currUserVO.loginName, new DictionaryParser());
		BaseWsResponse wsResponse = caller.invoke("dictionary");
		
		// On a fault the BO is closed and upgradeTime keeps its previous value.
		if (!TextUtils.isEmpty(wsResponse.getFaultCode())) {
			close();
			return false;
		}
		
		upgradeTime = wsResponse.getTime();
		@SuppressWarnings("unchecked")
		List<DictionaryVO> itemList = (List<DictionaryVO>) wsResponse.getHashMap().get("itemList");
		return upgrade(itemList);
	}
	
	public boolean upgrade(List<DictionaryVO> itemList) {
		try {
			beginTransaction();
			// Unlike callback upgrades, the table is cleared first, so after a reply with 3 items
			// it holds exactly those 3. A null list leaves it empty.
			deleteAll();
			if (itemList != null && itemList.size() > 0) {
				for (DictionaryVO itemVO : itemList) {
					add(itemVO);
				}
			}
			setTransactionSuccessful();
		} catch(Exception e) {
			Logger.error("data_update", e, "更新字典信息异常！");
			// Returning from catch still runs finally, ending the transaction without
			// setTransactionSuccessful.
			return false;
		} finally {
			endTransaction();
			close();
		}
		return true;
	}
	
	public List<DictionaryVO> findItemList(String dictionaryCode) {
		try {
			// The DAO needs the current database set before each query.
			dao.setDB(getDB());
			return dao.findItemList(dictionaryCode);
		} finally {
			close();
		}
	}
}
