package com.android.serialread;

/**
 * Receives the scanned text, or null when none arrived, from ScanManager.scan before scan returns.
 */
public interface ScanCallback {
  void onResult(String scanResult);
}
