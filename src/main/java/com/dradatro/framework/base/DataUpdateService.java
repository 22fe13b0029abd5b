package com.dradatro.framework.base;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

/**
 * 登录后在后台更新当前用户的全部数据项，完成后自行停止
 */
public class DataUpdateService extends BaseService {

	private boolean updating;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Session.currUserVO == null) {
			stopSelf();
		} else if (!updating) {
			updating = true;
			new DataManager(new BaseTaskHandler<String, String>() {
				@Override
				public void doPostExecute(String result) {
					if (!TextUtils.isEmpty(result)) {
						Logger.info(Logger.LOG_DATAUPDATE, result);
					}
					updating = false;
					stopSelf();
				}
			}).upgradeData(Session.currUserVO.userId, null);
		}
		return START_NOT_STICKY;
	}
}
