/*
 * Gives callers a snapshot of DSL line data. The first fetchItems puts the AD device session into
 * its entry state, opens the PhyServer in mode 2 and waits seven seconds. Later calls reuse that
 * session and copy its route list. close exits the device session and shuts the PhyServer down, so
 * a following fetchItems sets everything up again.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DslTestClient {

    //线路数据会话
    PhyServer session = null;

    //AD设备状态管理
    AdDeviceSession manager = new AdDeviceSession();


    public DslTestClient(Context context, String serialDevice) {
    }

    private List waitForItems(long waitMillis, List sourceList)
            throws InterruptedException {
        synchronized (sourceList) {
            if (sourceList.size() == 0) {
                sourceList.wait(waitMillis);
            }
            List targetList;
            if (sourceList.size() == 0) {
                //返回线路信息空


                targetList = null;
            } else {
                //返回线路信息
                targetList = new ArrayList();
                targetList.addAll(sourceList);
            }
            return targetList;
        }
    }

    /**
     * 读取线路状态
     */
    public List fetchItems() {
        List result = null;
        //首次调用时建立会话
        if (session == null) {
            //AD设备状态进入
            manager.enter();
            session = PhyServer.getInstance(null, null);

            //设置模式为2
            session.setMode(2);
            // A failed connect runs close, which also undoes manager.enter, and returns null.
            // session is reset, so the next call retries setup.
            if (!session.connect()) {
                //连接失败则释放资源
                close();
                result = null;
                return result;
            }

            //等待七秒等待线路状态更新
            SystemClock.sleep(7000);
        }


        boolean gotLatest = false;
        final List latest = new ArrayList();
        try {
            //获取当前缓存当中的线路数据，失败时重试一次
            gotLatest = session.copyRouteList(latest) || session.copyRouteList(latest);
        } catch (Exception e) {
            Log.w("DslTestClient", "copyRouteList failed", e);
            // After an exception, the partly filled list is cleared and one more copy is tried; if
            // that throws too, null is returned.
            try {
                latest.clear();
                gotLatest = session.copyRouteList(latest);
            } catch (Exception retryError) {
                Log.w("DslTestClient", "copyRouteList retry failed", retryError);
            }
        }

        result = (gotLatest ? latest : null);

        //返回对应的结果
        return result;
    }

    /**
     * 释放掉session
     * 返回值固定为null
     */
    public String close() {
        if (manager != null) {
            manager.exit();
        }

        if (session != null) {
            session.shutdown();
            session = null;
        }

        return null;
    }

}
