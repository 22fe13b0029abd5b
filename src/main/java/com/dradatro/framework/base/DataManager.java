/*
 * Runs data upgrade handlers on a background AsyncTask and reports to a BaseTaskHandler. initData
 * upgrades the system items, and upgradeData upgrades either one item or every item of a user. For
 * each VersionVO the class named in className is created as an IDataHandler. On success the
 * version record is saved with the handler's upgrade time; on failure or exception a localized
 * line is added to errBuf. After the task ends, close() is called and errBuf's text is passed to
 * doPostExecute.
 */
package com.dradatro.framework.base;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.bo.VersionBO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;
import java.util.UUID;

/**
 * 数据更新管理类
 */
public class DataManager extends BaseBI{

	private BaseTaskHandler<String, String> taskHandler;
	private UserVO userVO;
	private VersionBO versionBO;
	/**
	 * Replaced with a new builder at the start of each run; an empty result means that no item
	 * failed.
	 */
	private StringBuilder errBuf;
	
	public DataManager(BaseTaskHandler<String, String> taskHandler){
		super(null);
		this.userVO = Session.currUserVO;
		this.versionBO = new VersionBO(null);
		this.taskHandler = taskHandler;
	}
	
	/**
	 * 初始化系统数据
	 */
	public void initData(){
		taskHandler.doPreExecute();
		errBuf=new StringBuilder();
		List<VersionVO> list = versionBO.findSystemItemList();
		if(list!=null && list.size() > 0){
			Logger.debug("DataManager-->initData方法，获取系统数据升级项版本信息不为空");
			VersionVO params[] = list.toArray(new VersionVO[list.size()]);
			(new UpgradeDataAsyTask()).execute(params);
		}else{
			Logger.debug("DataManager-->initData方法，系统数据级项版本信息为空");
			// When there is nothing to upgrade, doPostExecute is still called with an empty
			// string, so it always follows doPreExecute.
			taskHandler.doPostExecute(errBuf.toString());
		}
	}
	
	/**
	 * 升级业务专业数据
	 * @param userId
	 * @param itemId 为空时，升级全部项，不为空，升级特定项
	 */
	public void upgradeData(String userId, String itemId){
		taskHandler.doPreExecute();
		errBuf=new StringBuilder();
		if (!TextUtils.isEmpty(itemId)) {
			// Holds exactly one element, the record returned by find for this user and item.
			VersionVO params[] = { versionBO.find(userId, itemId) };
			(new UpgradeDataAsyTask()).execute(params);
		} else {
		    List<VersionVO> list = versionBO.list(userId);
		    VersionVO params[] = list.toArray(new VersionVO[list.size()]);
		    (new UpgradeDataAsyTask()).execute(params);
		}
	}
	
	private class UpgradeDataAsyTask extends AsyncTask<VersionVO, String, Void>{

		@Override
		protected Void doInBackground(VersionVO... params) {
			if (params != null && params.length > 0) {
				for (VersionVO vo : params) {
					try {
						Logger.debug("DataManager-->UpgradeDataAsyTask方法");
						publishProgress(String.format(GlobalInfo.getString("sys_dataUpdate_ing"), vo.itemName));
						// The class needs a public no-argument constructor and must implement
						// IDataHandler. A failure to load or cast the class, or an exception
						// thrown by upgrade, is caught below, logged, and added to errBuf, and the
						// loop goes on to the next item.
						IDataHandler handler = (IDataHandler) Class.forName(vo.className).newInstance();
						// The upgrade receives Session.currUserVO as it is at run time, while
						// saveOrUpdateVersion uses the user captured in the constructor.
						if (handler.upgrade(vo, Session.currUserVO)) {
							saveOrUpdateVersion(vo, handler.getUpgradeTime());
						} else {
							errBuf.append(String.format(GlobalInfo.getString("sys_dataUpdate_fail"), vo.itemName)).append("\n");
						}
					} catch (Exception e) {
						Logger.error("data_update", e, "更新[" + vo.itemName + "]出现异常！");
						errBuf.append(String.format(GlobalInfo.getString("sys_dataUpdate_exception"), vo.itemName)).append("\n");
					}
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			taskHandler.doProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread once every item has been processed.
			close();
			taskHandler.doPostExecute(errBuf.toString());
		}
		
	}
	
	private void saveOrUpdateVersion(VersionVO vo, String upgradeTime){
		vo.updateTime = upgradeTime;
		// When isPrivate is "0" the record is stored under the shared user "01"; any other value
		// stores it under the current user.
		if ("0".equals(vo.isPrivate)) {
			vo.userId = "01";
		} else {
			vo.userId = userVO.userId;
		}
		// An empty recordId means no row exists yet, so a random UUID is assigned and the record
		// is inserted; otherwise the existing row is updated.
		if (TextUtils.isEmpty(vo.recordId)) {
			vo.recordId = UUID.randomUUID().toString();
			versionBO.add(vo);
		} else {
			versionBO.update(vo);
		}
	}
}
