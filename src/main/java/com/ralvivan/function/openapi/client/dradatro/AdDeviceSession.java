package com.ralvivan.function.openapi.client.dradatro;

import android.os.SystemClock;

class AdDeviceSession {
    public final static boolean DEBUG = false;

    /**
     * 保存建立PPPOE前的EthInfo
     */
    public EthInfo savedInfo = null;
    /**
     * 保存模块使用过程中的各类状态
     */
    DradatroConfig stateStore = new DradatroConfig();


    /**
     * AD模块进入时的状态处理
     */
    private void applyEnterState() {
        //加载原有的保存文件的ETH配置，记录到默认设置当中
        savedInfo = stateStore.getDefaultEthInfo();

        //用于保存当前的网口设置
        EthInfo curDefaultEthInfo = new EthInfo();

        //如果是初次进入：
        if (!stateStore.isXdslActive()) {
            // First entry stores the eth0 and modem power states and the current eth0 info, so
            // exit can restore them. savedInfo was read before this save, so the logins below use
            // the info stored earlier.
            DebugLog.logVerbose("AD设备进入时", " 检测到原AD状态为初次进入");

            //检测eth0是否有相关数据
            if (DeviceStatus.hasEth0()) {
                DebugLog.logVerbose("AD设备进入时", " 当前网卡已加电，故在此保存当前信息");

                //ADStateStore保存当前的eth0状态，保存eth0已加电的状态
                stateStore.setEth0Power(true);
                //把eth0的当前信息存储在本地的结构对象当中
                NetworkInfo2.loadEthInfo(curDefaultEthInfo);

                //保存当前的网口信息
                stateStore.saveEthInfo(curDefaultEthInfo);

                //利用之前读取的系统网口信息进行登陆
                DialupLauncher.startStaticIpConfig(savedInfo.ip, savedInfo.mask, savedInfo.gateway, savedInfo.dns1, savedInfo.dns2, null);
            } else {
                DebugLog.logVerbose("AD设备进入时", " 当前网卡未加电，故在此加电");
                stateStore.setEth0Power(false);
                DialupLauncher.startStaticIpConfig(savedInfo.ip, savedInfo.mask, savedInfo.gateway, savedInfo.dns1, savedInfo.dns2, null);
            }

            //对于modem是否有加电
            if (DeviceStatus.isModemPowered()) {
                DebugLog.logVerbose("AD设备进入时", " 当前猫已加电");
                stateStore.setModemPower(true);
            } else {
                DebugLog.logVerbose("AD设备进入时", " 当前猫未加电，在此加电");
                // On first entry, modemPowerOn runs only when the modem is unpowered.
                stateStore.setModemPower(false);
                //加电
                SystemControl.getInstance().modemPowerOn();
            }
        } else {
            //操作和上面一样，只是不保存状态，log信息有变化
            DebugLog.logVerbose("AD设备进入时", " 检测到原AD状态为再次进入");
            // Re-entry stores nothing. A login is started in either eth0 case, and modemPowerOn
            // runs whether or not the modem is powered.
            if (!DeviceStatus.hasEth0()) {
                DebugLog.logVerbose("AD设备进入时", " 当前网卡未加电，故在此加电");
                DialupLauncher.startStaticIpConfig(savedInfo.ip, savedInfo.mask, savedInfo.gateway, savedInfo.dns1, savedInfo.dns2, null);
            } else {
                DebugLog.logVerbose("AD设备进入时", " 当前网卡已加电");
                DialupLauncher.startStaticIpConfig(savedInfo.ip, savedInfo.mask, savedInfo.gateway, savedInfo.dns1, savedInfo.dns2, null);
            }
            if (!DeviceStatus.isModemPowered()) {
                DebugLog.logVerbose("AD设备进入时", " 当前猫未加电，在此加电");
                SystemControl.getInstance().modemPowerOn();
            } else {
                DebugLog.logVerbose("AD设备进入时", " 当前猫已加电");
                SystemControl.getInstance().modemPowerOn();
            }
        }
        //上述过程保存了之前信息与操作方式
        stateStore.setXdslModeIn();
    }

    private void restoreOriginalState() {
        // If eth0 was unpowered at entry, the two power-down commands run. Otherwise the stored
        // eth0 info is reapplied. modemPowerOff runs in both cases.
        DebugLog.logVerbose("AD退出时", " 恢复原状态");

        //如果之前eth0未加电：
        if (!stateStore.isEth0PowerOn()) {
            DebugLog.logVerbose("AD退出时", " 原网卡未加电，故在此进行掉电操作");
            SystemControl.getInstance().dcPowerOff();
            SystemControl.getInstance().closeLan();
        } else {
            //重新加载之前保存的eth0
            EthInfo ethInfo = stateStore.getEthInfo();


            DebugLog.logVerbose("AD退出时", " 原网卡已加电，故在此进行恢复网卡信息：" + ethInfo.ip);

            DialupLauncher.startStaticIpConfig(ethInfo.ip, ethInfo.mask,
                    ethInfo.gateway, ethInfo.dns1, ethInfo.dns2, null);
        }
        SystemControl.getInstance().modemPowerOff();
    }

    /**
     * The stored mode is set to out before the entry step. The entry step sets it to in at its
     * end.
     */
    public void enter() {
        //关闭原有的xdsl设置
        stateStore.setXdslModeOut();

        //初始化进入的时候配置
        applyEnterState();
    }

    /**
     * Runs the power-down commands and modemPowerOff, waits 100 ms, then reapplies the entry state
     * without resetting the stored mode first.
     */
    public void resetAndEnter() {
        SystemControl.getInstance().dcPowerOff();
        SystemControl.getInstance().closeLan();
        SystemControl.getInstance().modemPowerOff();
        SystemClock.sleep(100);
        applyEnterState();
    }

    public void saveState() {
        stateStore.setXdslModeStandoff();
    }

    /**
     * savedInfo is dropped even when already out. A second exit returns early, so restoring runs
     * once per entry.
     */
    public void exit() {
        savedInfo = null;
        if (stateStore.isXdslModeOut()) {
            return;
        }
        stateStore.setXdslModeOut();
        //ppp0状态不为3时执行
        if (SystemControl.getInstance().getPppoeLinkState() != 3) {
            SystemControl.getInstance().stopDhcp();
        }
        restoreOriginalState();
    }

}
