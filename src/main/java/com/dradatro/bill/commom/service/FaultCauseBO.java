/*
 * Keeps a local SQLite copy of fault causes for each specialty, downloaded from the
 * "getFaultcause" web service. init asks the DAO whether the specialty is already stored. If it
 * is, init calls onInitComplte at once; otherwise it starts a background task that downloads and
 * saves the data, then calls onInitComplte on the UI thread whatever the outcome. The stored rows
 * for the specialty are replaced only when the reply status is "0", and the delete and re-add run
 * inside one transaction.
 */
package com.dradatro.bill.commom.service;

import android.os.AsyncTask;

import com.dradatro.bill.commom.dao.FaultCauseDAO;
import com.dradatro.bill.commom.vo.FaultcauseVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class FaultCauseBO extends BaseBO<FaultcauseVO, FaultCauseDAO> implements IDataHandler {
	/**
	 * Stays null until the first download that is also saved without error, and then holds that
	 * response's time.
	 */
	private String upgradeTime;

	public FaultCauseBO() {
		dao = new FaultCauseDAO();
	}
	
	@Override
	public String getUpgradeTime() {
		return this.upgradeTime;
	}

	@Override
	public boolean upgrade(VersionVO version, UserVO userVO) {
		// Runs the same download and save with an empty specialty id, so both the service query
		// and the local delete use that id.
		return upgrade("");
	}
	
	@Override
	public boolean upgradeDB() {
		return false;
	}

	/**
	 * 初始化，查询指定专业的阻断原因，如果本地已保存，则不进行查询，否则查询然后绑定到SQLite
	 */
	public void init(String specialtyId) {
		try {
			dao.setDB(getDB());
			// close in the finally block runs as soon as the task has started, not when it ends;
			// the background save gets its own handle through getDB.
			if (!dao.contain(specialtyId))
				new UpdateAsyncTask().execute(new String[] {specialtyId});
			else
				onInitComplte();
		} finally {
			close();
		}
	}
	
	/**
	 * 同步查询指定专业的阻断原因，然后绑定到SQLite
	 */
	private boolean upgrade(String specialtyId) {
		// Rewrites the stored rows only when status is "0". Returns true and sets upgradeTime only
		// when the rows were also saved. On any other status the local rows are left as they were.
		boolean success = false;
		TemplateData tempData = new TemplateData();
		tempData.putString("SpecialtyId", specialtyId);
        // 网络调用查询阻断原因
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(tempData, Session.currUserVO.loginName,
            new GetFaultInfoParser());
        // "getFaultcause"为WEBSERVICE接口名
        BaseWsResponse response = caller.invoke("getFaultcause");
        // "0"表示接口调用成功
        if ("0".equals(response.getHashMap().get("status"))) {
            @SuppressWarnings("unchecked")
            List<FaultcauseVO> faultcauseVOList = (List<FaultcauseVO>) response.getHashMap().get("faultList");
            // 保存到SQLite
            try {
                // The save wraps every failure in a RuntimeException, so this returns false and
                // leaves upgradeTime unchanged.
                upgrade(faultcauseVOList, specialtyId);
            } catch (RuntimeException e) {
                return false;
            }
        	success = true;
        	this.upgradeTime = response.getTime();
        }
        return success;
	}
	
	/**
	 * 将指定专业的阻断原因保存到SQLite
	 */
	private void upgrade(List<FaultcauseVO> dataList, String specialtyId) {
		try {
			// 打开事务
			beginTransaction();
			// The delete and the inserts run between beginTransaction and
			// setTransactionSuccessful, so a failure in either skips the success mark before
			// endTransaction.
			dao.setDB(getDB());
			// 删除指定专业的阻断原因
			dao.deleteBySpecialty(specialtyId);
			// 重新保存
			if (dataList != null && dataList.size() > 0) {
				// A null or empty list still leaves the specialty with no rows, because the delete
				// has already run.
				for (FaultcauseVO faultcause : dataList) {
					super.add(faultcause);
				}
			}
			// 提交事务
			setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新回单原因异常！");
			// The exception is rethrown wrapped, which upgrade(String) turns into a false result.
			throw new RuntimeException(e);
		} finally {
			// 结束事务
			endTransaction();
			// 关闭SQLite
			close();
		}
	}
	
	/**
	 * 在后台查询阻断原因并保存到SQLite，完成后回调onInitComplte
	 */
	private class UpdateAsyncTask extends AsyncTask<String, Void, Boolean> {
		
		@Override
		protected Boolean doInBackground(String... params) {
			// The sync result is discarded and null is returned, so onPostExecute fires the same
			// callback on success or failure.
			FaultCauseBO.this.upgrade(params[0]);
			return null;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			FaultCauseBO.this.onInitComplte();
		}
	}

	/**
	 * Empty hook, called either directly from init or on the UI thread after the background task;
	 * subclasses override it to react once the data is ready.
	 */
	public void onInitComplte() {
	}

}
