package com.ralvivan.support.openapi;

import com.ralvivan.BarcodeScannerFactory;
import com.ralvivan.BarcodeScannerH;
import com.ralvivan.BarcodeScannerJ;

/**
 *  条码扫描器接口
 * */
public abstract class StBarcodeScanner {

    /**
     * 使用条码扫描器的方式
     */
    public static enum Module {
        /**
         * H/M 型号
         */
        module_h,
        /**
         * J 型号
         */
        module_j
    }

    /**
     * 使用默认的扫描器初始化
     *
     * @return 全局唯一对象
     */
    public static synchronized StBarcodeScanner getInstance() {
        // The availability check runs before the singleton check, so a false result would return
        // null even if a scanner already existed.
        if (!ApiInfo.mayUhfExits()) {
            return null;
        }
        // The scanner is created lazily once. Later calls to either overload return the same
        // object.
        if (mSinglton == null) {
            mSinglton = BarcodeScannerFactory.createScanner();
        }
        return mSinglton;
    }

    /**
     * 通过{@link Module}来初始化
     *
     * @param module 扫描模块，用于指明不同的扫描器（各扫描器有些许不同）
     * @return 全局唯一对象
     */
    public static synchronized StBarcodeScanner getInstance(Module module) {
        if (!ApiInfo.mayUhfExits()) {
            return null;
        }
        // The module is only consulted on first creation. Once an instance exists, a different or
        // null module is ignored and the existing scanner is returned.
        if (mSinglton == null) {
            // A null module throws only when no scanner exists yet.
            if (module == null) {
                throw new IllegalArgumentException("pamrameter is null");
            }
            switch (module) {
                case module_h:
                    mSinglton = new BarcodeScannerH();
                    break;
                case module_j:
                    mSinglton = new BarcodeScannerJ();
                    break;
            }
        }
        return mSinglton;
    }

    /**
     * Shared by both getInstance overloads and only assigned inside them, under the class lock
     * taken by their synchronized modifiers.
     */
    private static StBarcodeScanner mSinglton;

    /**
     * 获取当前模块初始化状态
     *
     * @return 是否已初始化
     */
    public abstract boolean isInited();

    /**
     * 初始化
     *
     * @return 是否初始化成功
     * @throws InterruptedException
     */
    public abstract boolean init() throws InterruptedException;

    /**
     * 取消初始化
     */
    public abstract void uninit();

    /**
     * 回调接口
     */
    public static abstract class BarcodeScannedLisener {
        /**
         * 条码扫描结果回调
         *
         * @param barcode
         */
        public abstract void onBarcodeScanned(byte[] barcode);
    }

    /**
     * 设置条码扫描接口
     *
     * @param lisener
     */
    public abstract void setOnBarcodeScannedLisener(BarcodeScannedLisener lisener);

    /**
     * 单次触发扫描过程
     */
    public abstract void trigScan();

    /**
     * 停止扫描
     *
     * @throws IllegalStateException
     */
    public abstract void stopScan() throws IllegalStateException;

    /**
     * 扫描
     *
     * @return 条码（ASCLL码）字符串
     * @throws InterruptedException
     * @throws IllegalStateException
     */
    public abstract String scan() throws InterruptedException, IllegalStateException;

    /**
     * @deprecated <font color=darkred size=5> 该方法已经不再特别建议使用，请改用{@link #scan()}</font>
     */
    @Deprecated
    public static abstract class ContinuousScanningLisener {
        /**
         * @param barcode
         */
        public abstract void onNewBarcodeScanned(String barcode);
    }

    /**
     * @param lisener 设置连续扫描的监听接口
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws InterruptedException
     * @deprecated <font color=darkred size=5> 非特殊目的不再建议使用</font><br>
     * <p/>
     * 开始连续扫描
     */
    @Deprecated
    public abstract boolean startContinuousScanning(final ContinuousScanningLisener lisener)
            throws IllegalArgumentException, IllegalStateException,
            InterruptedException;

    /**
     * @throws InterruptedException 停止连续扫描
     */
    @Deprecated
    public abstract void stopContinuousScanning()
            throws InterruptedException;

    /**
     * @deprecated <font color=darkred size=5> 非特殊目的不再建议使用</font><br>
     * <p/>
     * <p/>
     * 查询连续扫描的状态（是否已开启识别连续扫描）
     * @return 连续扫描是否已开启
     */
    @Deprecated
    public abstract boolean isInContinuousScanning();
}
