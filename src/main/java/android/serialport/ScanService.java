/*
 * Drives a serial barcode scanner. init opens the port through SerialPortFactory, loads a beep
 * sound and starts a ReadThread that passes each chunk it reads to onDataReceived.
 * startScanAndGetData then opens collection, switches the device on with lyt_gpio_ctl, resends a
 * four-byte command every 500 ms until the reader sees bytes, and polls until a chunk ending in a
 * newline has arrived. The caller's thread and the reader share scanCode, isCanGet, isFinished and
 * ReadThread.size, all volatile. init must run before startScanAndGetData; stop switches the
 * device off, interrupts the reader, closes the port and releases the sound pool.
 */
package android.serialport;

import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;

import com.jyq.lyt_demo.lyt_demo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class ScanService extends lyt_demo{
	
	private SerialPort mSerialPort = null;
	private OutputStream mOutputStream;
	private InputStream mInputStream;
	private ReadThread mReadThread;
	/**
	 * Text gathered from each chunk received while isCanGet is true; init and every
	 * startScanAndGetData reset it to empty.
	 */
	private volatile String scanCode="";
	private final String AUDIOPATH = "/system/app/himi_short.ogg";
	private SoundPool sp;
	private int soundId_short;
	private final String TAG = "COMCDEVICETEST";
	
	private volatile boolean isFinished = false;
	/**
	 * Gate for onDataReceived: init clears it, so bytes that arrive before a scan starts are
	 * dropped, and startScanAndGetData sets it.
	 */
	private volatile boolean isCanGet = false;
	
	/**
	 * Applies only to the command-resend loop, in seconds (60 becomes 60000 ms); the wait for the
	 * newline uses its own fixed 60000 ms.
	 */
	private long timeOut = 60; //单次超时时间（秒）
	
	/**	 
	* <p>Description:设置扫描超时时间</p>	 
	* @param time
	*/
	public void setTimeOut(long time){
		this.timeOut = time;
	}
	
	/**
	 * Always returns null; each checked failure becomes a RuntimeException with its own message. A
	 * second call closes the earlier port through the factory before it opens a new one.
	 */
	public String init(){
		scanCode = "";
		isCanGet = false;
		try {
			sp = new SoundPool(4, android.media.AudioManager.STREAM_MUSIC, 100);
			soundId_short = sp.load(AUDIOPATH, 1);
			if (mSerialPort != null) {
				SerialPortFactory.closeSerialPort();
			}
			mSerialPort = SerialPortFactory.getSerialPort();
	
			mOutputStream = mSerialPort.getOutputStream();
			mInputStream = mSerialPort.getInputStream();
			
			/* Create a receiving thread */
			mReadThread = new ReadThread();
			mReadThread.start();
			
		} catch (SecurityException e) {
			throw new RuntimeException("You do not have read/write permission to the serial port.");
		} catch (IOException e) {
			throw new RuntimeException("The serial port can not be opened for an unknown reason.");
		} catch (InvalidParameterException e) {
			throw new RuntimeException("Please configure your serial port first.");
		}
		return null;
	}
	
	/**
	 * Blocks the caller. It returns the gathered text including the trailing newline, and throws
	 * RuntimeException if lyt_gpio_ctl returns -1, if either wait runs out, or if a write fails.
	 */
	public String  startScanAndGetData(){
		scanCode = "";
		isCanGet = true;
		isFinished = false;
		int oldStatus = -1;
		
		oldStatus = lyt_gpio_ctl(7, 1);
		if(oldStatus==-1){
			throw new RuntimeException("扫描设备打开错误！");
		}
		// 先睡眠500毫秒之后再进行循环获取
		SystemClock.sleep(500);
		// The ints are narrowed to chars, and the chars are encoded with the default charset when
		// written.
		int[] cmd3 = new int[] { 0x1B, 0x41, 0x32, 0x0D };
		int ret = 0;
		char[] Cmd3 = new char[cmd3.length];
		for (int i = 0; i < cmd3.length; i++) {
			Cmd3[i] = (char) cmd3[i];
		}
		long startTime = System.currentTimeMillis();
		// Each pass zeroes size, writes the command and reads size back 500 ms later, so only
		// bytes that arrive after that write end the loop. With timeOut 60 this makes roughly 120
		// attempts before it gives up.
		while (ret == 0) {
			try {
				if (System.currentTimeMillis() - startTime > timeOut * 1000) {
					throw new RuntimeException("It is timeOut!");
				}
				mReadThread.size = 0;
				mOutputStream.write(new String(Cmd3).getBytes());
				// 500ms
				SystemClock.sleep(500);
				ret = mReadThread.size;
			} catch (IOException e) {
				Log.i(TAG, e.getMessage());
				throw new RuntimeException("It is timeOut!");
			}
		}
		// Second phase: checks every 300 ms for non-blank text together with isFinished, which
		// only a chunk ending in "\n" sets.
		startTime = System.currentTimeMillis();
		while (true) {
			if (System.currentTimeMillis() - startTime >= 60000) {
				throw new RuntimeException("It is timeOut!");
			}
			SystemClock.sleep(300);
			if (null != scanCode && !scanCode.trim().equals("") && isFinished) {
				break;
			}
		}

		SystemClock.sleep(2000);
		return scanCode;
	}
	
	
	
	/**	 
	* <p>Description: 接收读取到的数据	</p>
	* @param buffer
	* @param size	 
	*/
	private void onDataReceived(final byte[] buffer, final int size) {
		// Runs on the reader thread. Chunks are appended in arrival order, and completion is
		// detected only when a single chunk ends with "\n"; a newline in the middle of a chunk
		// does not finish the scan.
		if(size>0&&isCanGet){
			String tmpScanCode = new String(buffer, 0, size);
			scanCode+=tmpScanCode;
			if(tmpScanCode.endsWith("\n")){
				sp.play(soundId_short, 2, 2, 0, 0, 1);
				isFinished = true;
			}
		}
	}
	
	/**
	 * 
	 * <p>Description: 停止扫描并关闭串口</p>	 
	 */
	public void stop(){
		SystemClock.sleep(50);
		lyt_gpio_ctl(7, 0);
		SystemClock.sleep(50);
		if (mReadThread != null) {
			mReadThread.interrupt();
			SystemClock.sleep(50);
		}
		SerialPortFactory.closeSerialPort();
		mSerialPort = null;
		if (sp != null) {
			sp.release();
		}
	}
	
	/**
	 *  内部线程，使用此循环来检测是否有数据接入
	 *
	 */
	protected class ReadThread extends Thread {
		/**
		 * Byte count of the latest read. The trigger loop zeroes it and checks it again; a read
		 * that returns -1 leaves -1 here, which also counts as nonzero there.
		 */
		public volatile int size = 0;
		@Override
		public void run() {
			// The loop runs until stop interrupts it, so every scan after init is read.
			while (!isInterrupted()) {
				int size1 = 0;
				try {
					byte[] buffer = new byte[256];
					byte[] buf1 = new byte[256];
					if (mInputStream == null)
						return;
					size = mInputStream.read(buffer);
					// Every nonempty read is passed on, and size also records it for the trigger
					// loop.
					if (size >= 1) {
						for (int i = 0; i < size; i++) {
							// buf1 ends up holding the same first size bytes, so size1 equals size
							// when both are passed on.
							buf1[size1++] = buffer[i];
						}
						onDataReceived(buf1, size1);
					}
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}
}
