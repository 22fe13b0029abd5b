/*
 * Runnable for ScanManager that, on the thread that runs it, replaces the manager's bridge with a
 * new SerialReadJni, gives it the context and opens the serial port. Any exception is caught and
 * logged, which leaves the new object in place.
 */
package com.android.serialread;

import android.content.Context;
import android.util.Log;

class PortOpenTask implements Runnable {
  final ScanManager scanManager;
  private Context context = null;

  public PortOpenTask(ScanManager sm,Context ctx) {
    scanManager = sm;
    context=ctx;
  }

  @Override
  public void run() {
    try {
      // init
      scanManager.serialReadJni = new SerialReadJni();
      
      scanManager.serialReadJni.setContext(context);

      // open port
      scanManager.serialReadJni.openSerialPort();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(ScanManager.TAG, "usJni" + e.getMessage());
    }
  }

}
