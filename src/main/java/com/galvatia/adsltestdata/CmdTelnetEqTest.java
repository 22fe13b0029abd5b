/*
 * Drives a modem console through a busybox telnet child process: it logs in, then keeps sending
 * "adsl info --show" and "adsl info --Bits" and parses the replies into line statistics and
 * per-tone bit counts. The run loop reads the process output, filters out terminal control
 * sequences with a ConsoleState machine and collects text lines in readBuff. Each time the "> "
 * prompt appears, the lines before it go to onEqTestCmdResult, which starts a handler thread
 * chosen by eqState. That handler parses the lines, reports the result, moves eqState on and sends
 * the next command through eqTestLoop, so commands and replies alternate. Watchdog threads restart
 * telnet when output or the post-password prompt never arrives, and EqRecoveryThread resends when
 * no command goes out for five seconds.
 */
package com.galvatia.adsltestdata;

import android.os.SystemClock;
import android.util.Log;

import com.dradatro.framework.base.GlobalInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements Runnable so that start can run the output reader on its own thread; the reader,
 * handler and watchdog threads all share eqState, clientState and the buffers.
 */
public class CmdTelnetEqTest extends BaseLineDataProvider implements Runnable {
	private static final String DEVICE_USER = "admin";
	private static final String DEVICE_PASSWORD = "admin";

	/**
	 * States of the escape-sequence filter in run; only consNormal lets printable bytes reach the
	 * line buffer.
	 */
	enum ConsoleState {
		consNormal, 
		consEscape,
		consHash, 
		consOpenSquare, 
		consCloseSquare, 
		consGetTitle, 
		consGetParams,
		consOpenParen,
		consCloseParen,
		consHaveParams,
		consDCS,
		consDCS1,
		consDCS2
		
	}
	
	/**
	 * esStart moves to esSync on the first prompt; esSync repeats until the line reports showtime,
	 * then esTest and esBits alternate.
	 */
	enum EquipState {
		esStart,
		esSync,		
		esTest,
		esBits
	}
	
	/**
	 * Login progress: csNone waits for "Login:", csUser for "Password:", csPassword for the
	 * outcome, and only csNormal accepts the "> " prompt.
	 */
	enum ClientState {
		csNone,
		csUser,
		csPassword,
		csNormal
	}
	
	/**
	 * EqRecoveryThread resends a command once more than this many seconds (5000 ms) pass with
	 * nothing sent.
	 */
	private static final int RECOVERY_SECONDS = 5;
	
	/**
	 * Holds only a carriage return, which sendTelnetCommand appends to every command.
	 */
	private static final String CRLF="\r";
	
	private ConsoleState conState = ConsoleState.consNormal;
	/**
	 * The constructor replaces this value with csNone through setInitStates.
	 */
	private ClientState clientState = ClientState.csUser;
	
	private EquipState eqState = EquipState.esStart;

	private boolean loggedIn = false;
	/**
	 * Set when a CSI sequence begins with '?' and cleared when such a sequence ends on a final
	 * byte other than 'h' or 'l'.
	 */
	private boolean seenQuestion = false;
		
	/**
	 * Lines received since the last prompt; the last element is the line still being assembled,
	 * which carries text across read chunks and becomes the first element of the next batch.
	 */
	private ArrayList<String> readBuff;
	
	
	/**
	 * One instance per handler is reused for every line: endLoop stops parseOutput, and obj holds
	 * handler state (1 for showtime in the sync handler, the parse phase 0 or 1 in the bits
	 * handler).
	 */
	class LineParseResult {
		public boolean endLoop=false;
		public Object obj = null;
	}
	
	/**
	 * The constructor copies the output lines and starts the thread itself, so creating a subclass
	 * instance is enough to parse a reply.
	 */
	abstract class EqCmdHandler extends Thread {
		protected ArrayList<String> cmdOutput = new ArrayList<String>();
		protected LineParseResult lineResult = new LineParseResult();

		public EqCmdHandler(ArrayList<String> eqOutput) {
			super();
			cmdOutput.addAll(eqOutput);
			start();
		}
		
		protected abstract LineParseResult onOutputLine(String line);
		
		/**
		 * Unparsable text yields 0.0 instead of an exception, so " 12.5 " gives 12.5 and "n/a"
		 * gives 0.0.
		 */
		protected double getDouble(String val) {
			val = val.trim();
			double res=0.0;
			try {
				res=Double.parseDouble(val);
			} catch (NumberFormatException e) {
			}
			return res;
		}
		
		
		/**
		 * Parses the text from the end of linePart up to index digitalIndex. For example, with
		 * line "Rate: 42", linePart "Rate: " and index 8, it parses "42". The default is used only
		 * when the label is absent; non-numeric text throws.
		 */
		protected Integer getIntegerV(String line, String linePart, String defaultValue, int digitalIndex) {
			if (line.contains(linePart)) {
				int pos0 = line.indexOf(linePart);
				String sVal = line.substring(linePart.length() + pos0, digitalIndex);
				return Integer.parseInt(sVal);
			} else {
				return Integer.parseInt(defaultValue);
			}			
		}


		/**
		 * Reads two fixed-width columns: [v1Pos, v2Pos) and v2Pos to the end. It returns null when
		 * the label is missing, and a line shorter than v2Pos throws
		 * StringIndexOutOfBoundsException.
		 */
		protected double[] getLinePartV(String line, String linePart, int v1Pos, int v2Pos) {
			double[] vals = null;
			if (line.contains(linePart)) {
				vals = new double[2];
				String sVal = line.substring(v1Pos,v2Pos);
				vals[0] = getDouble(sVal);
				sVal = line.substring(v2Pos);
				vals[1] = getDouble(sVal);				
			}
			return vals;
		}
		
		
		/**
		 * Once a test reply has been parsed and its down speed is positive, lineData is also
		 * published to Enviroment.retLineData.
		 */
		protected void parseOutput() {
			for (String line : cmdOutput) {
				LineParseResult result = onOutputLine(line);
				if (result.endLoop) {
					break;
				}
			}
			if ((this instanceof EqTestHandler) && (CmdTelnetEqTest.this.lineData
					.getDownSpeed() > 0)) {
				Enviroment.retLineData = CmdTelnetEqTest.this.lineData;
			}

		}

	}

	
	class EqSyncHandler extends EqCmdHandler {

		public EqSyncHandler(ArrayList<String> eqOutput) {
			super(eqOutput);
		}

		/**
		 * Ends the scan only on a line that contains both "Training Status:" and "Showtime";
		 * otherwise obj stays null.
		 */
		public LineParseResult onOutputLine(String line) {
			if (line.contains("Training Status:") && line.contains("Showtime")) {
				lineResult.endLoop = true;
				lineResult.obj = new Integer(1); // Showtime
			}		
			
			
			return lineResult;
		}
		
		/**
		 * On showtime it enables the recovery watchdog and sends the first test command. Otherwise
		 * it retries the sync query after a 3 s delay on a fresh thread, but only while less than
		 * 90 s have passed since syncStart.
		 */
		public void run() {
			parseOutput();
			if (lineResult.endLoop && (lineResult.obj != null) && ((Integer)lineResult.obj).intValue() == 1) { //showtime				
				// Showtime, go to test state
				clientState = ClientState.csNormal;
				eqState = EquipState.esTest;
				Enviroment.EqTesting = true;
				Enviroment.mainActivity.startShow();
				recoveryThread.setEnabled(true);
				eqTestLoop();
			} else {
				boolean startNew = true; 
				// For example, with syncStart at 0 and the current time at 91000, 91000 > 90000,
				// so no further sync command is sent from here.
				if ((System.currentTimeMillis() - syncStart) > 90000) {
					startNew = false;
				}
				if (startNew) {					
					new Thread(){
						public void run() {
							long tm = System.currentTimeMillis();
							while ((System.currentTimeMillis() - tm) < 3000) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
							}
							eqTestLoop();
						};
					}.start();
				}
			}			
			
		}
		
		
		
	}
	
	class EqTestHandler extends EqCmdHandler {

		public EqTestHandler(ArrayList<String> eqOutput) {
			super(eqOutput);
		}

		/**
		 * Labels are checked in order, and the first match sets its pair and returns. Columns 16
		 * to 31 hold the downstream or local value and column 32 onward the upstream or remote
		 * one. endLoop is never set, so every line is read.
		 */
		public LineParseResult onOutputLine(String line) {
			double[] d2 = getLinePartV(line, "SNR (dB):", 16, 32);
			if (d2 != null) { //remote snr in [1]
				lineData.setRemoteMarg(d2[1]);
				lineData.setLocalMarg(d2[0]);
				return lineResult;
			} 
			d2 = getLinePartV(line, "Attn(dB):", 16, 32);
			if (d2 != null) { //remote atten in [1]
				lineData.setRemoteAttn(d2[1]);
				lineData.setLocalAttn(d2[0]);
				return lineResult;
			} 

			d2 = getLinePartV(line, "Pwr(dBm):", 16, 32);
			if (d2 != null) { //remote pwr in [1]
				lineData.setRemotePwr(d2[1]);
				lineData.setLocalPwr(d2[0]);
				return lineResult;
			} 
			
			d2 = getLinePartV(line, "Rate (Kbps):", 16, 32);
			if (d2 != null) { //Up speed in [1]
				lineData.setDownSpeed((int)d2[0]);
				lineData.setUpSpeed((int)d2[1]);
				return lineResult;
			} 



			d2 = getLinePartV(line, "Max(Kbps):", 16, 32);
			if (d2 != null) { //Up speed in [1]
				lineData.setMaxDownSpeed((int)d2[0]);
				lineData.setMaxUpSpeed((int)d2[1]);
				return lineResult;
			} 

			d2 = getLinePartV(line, "SFErr:", 16, 32);
			if (d2 != null) {
				lineData.setCRC((int)d2[0]);
				lineData.setCRC_U((int)d2[1]);
				return lineResult;
			} 
			
			d2 = getLinePartV(line, "RSCorr:", 16, 32);
			if (d2 != null) {
				lineData.setFEC((int)d2[0]);
				lineData.setFEC_U((int)d2[1]);
				lineData.setDOWNRSCorr(d2[0]);
				lineData.setUPRSCorr(d2[1]);
				return lineResult;
			} 			

			d2 = getLinePartV(line, "RSUnCorr:", 16, 32);
			if (d2 != null) {
				lineData.setDOWNRSUnCorr(d2[0]);
				lineData.setUPRSUnCorr(d2[1]);
				return lineResult;
			} 			

			d2 = getLinePartV(line, "HEC:", 16, 32);
			if (d2 != null) {
				lineData.setHEC((int)d2[0]);
				lineData.setHEC_U((int)d2[1]);
				return lineResult;
			} 			

			
			if (line.contains("Mode:")) {
				// The standard name is taken from column 24 to the end of the line.
				lineData.setStandard(line.substring(24).trim());				
				
			} else if (line.contains("Channel:")) {
				// Any channel line without "FAST" in it, ignoring case, counts as interleaved.
				if (line.toUpperCase().contains("FAST")) {
					lineData.setSpType(LineData.SpeedType.stFAST);
				} else {
					lineData.setSpType(LineData.SpeedType.stINTV);
				}
			}
			

			return lineResult;
		}
		
		public void run() {
			try {			
				parseOutput();

				onLineData(lineData);
			} finally {
				// Runs in finally so the bits query follows even if parsing or the listener
				// throws, provided testing is still on.
				eqState = EquipState.esBits;
				if (Enviroment.EqTesting) {					
					eqTestLoop();
				}
			}
		}
	}
	
	
	class EqBitsHandler extends EqCmdHandler {

		public EqBitsHandler(ArrayList<String> eqOutput) {
			super(eqOutput);
		}
		
		/**
		 * Phase 0 skips lines until the table header appears. Phase 1 reads the tone from columns
		 * 3 to 15 and the bits from 16 onward. A line of 16 or fewer characters, or a negative
		 * tone, ends the table, and unparsable rows are skipped.
		 */
		public LineParseResult onOutputLine(String line) {
			Integer state = (Integer)lineResult.obj;
			switch (state) {
			case 0:
				if (line.contains("Tone number      Bit Allocation")) {
					lineResult.obj = new Integer(1);
				}
				break;
			case 1:
				if (line.length() > 16) {
					try {
						// For example, "   12" padded with spaces to 16 characters and followed by
						// "9" gives s1 "12", so tone 12 is stored with 9 bits.
						String s1 = line.substring(3, 16);
						int tone = Integer.parseInt(s1.trim());
						
						if (tone >=0) {
							String s2 = line.substring(16);
							int bits = Integer.parseInt(s2.trim());
							tonebits.put(tone, bits);
						} else { 
							lineResult.endLoop = true;
						}
						
					} catch (NumberFormatException e) {
						
					}
				} else {
					lineResult.endLoop = true;
				}
			default:
				break;
			}
			
			return lineResult;
		}

		
		public void run() {
			// Phase and map are reset before parsing, so the switch in onOutputLine only ever sees
			// 0 or 1.
			lineResult.obj = new Integer(0);
			tonebits.clear();			
			try {
				parseOutput();
				onToneData(tonebits);
			} finally {
				eqState = EquipState.esTest;				
				if (Enviroment.EqTesting) {					
					// Spaces test commands EQ_LOOP_SEP ms apart. If the last test started 1200 ms
					// ago, the delay is 1950 - 1200 = 750 ms; a delay that is already negative
					// fires at once.
					new EqLoopStarter(EQ_LOOP_SEP + testStart - System.currentTimeMillis());
				}
				
			}
		}
	}
	
	
	/**
	 * Waits in 100 ms steps until mills have passed since construction, then sends the next
	 * command; it starts only if testing is on when it is created.
	 */
	class EqLoopStarter extends Thread {
		
		private long mills;
		private long tm;
		
		public EqLoopStarter(long mills) {
			super();
			this.mills = mills;
			tm = System.currentTimeMillis();
			if (Enviroment.EqTesting) {
				start();
			}
		}

		@Override
		public void run() {
			while ((System.currentTimeMillis() - tm) < mills) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {					
				}
			}
			eqTestLoop();			
		}			
	}
	
	/**
	 * tm is the time of the last send, kept current by touch. The loop ends when the program
	 * exits, stopRunning is called or the telnet process has ended.
	 */
	class EqRecoveryThread extends Thread {
		long tm;
		boolean enabled=false;
		boolean running;
		
		public EqRecoveryThread() {			
		}

		public void run() {
			
			try {
				tm = System.currentTimeMillis();
				running = true;
				while ((!Enviroment.programExited) && running && isTcConnected()) {
					if (isTcConnected()) {
						if (enabled) {
							// If the last send was at 10000 and the time is now 15100, 5100 >
							// 5000, so the state is flipped and a command goes out. Flipping means
							// a lost test reply is followed by a bits query and a lost bits reply
							// by a test query.
							if ((System.currentTimeMillis() - tm) > (RECOVERY_SECONDS * 1000)) {
								switch (eqState) {
								case esTest:
									eqState = EquipState.esBits;									
									break;
								case esBits:
									eqState = EquipState.esTest;									
									break;
								default:
									break;
								}
								tm = System.currentTimeMillis();								
								eqTestLoop();
							}
						} else {
							// While the thread is disabled the timer keeps being reset, so
							// enabling it does not fire at once.
							tm = System.currentTimeMillis();
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					} else {
						running = false;
					}

				}
				running = false;
			} catch (Exception e) {
				
			}
		}
		
		public void touch() {
			tm = System.currentTimeMillis();
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
			// running keeps a live loop from being started a second time.
			if (enabled && !running) {
				start();
			}
		}

		public void stopRunning() {
			this.running = false;
		}
		
		
	}
	
	private long syncStart;
	/**
	 * Target gap in ms between the starts of consecutive test commands.
	 */
	private static final long EQ_LOOP_SEP = 1950;
	/**
	 * Pause after sending the user name or password, taken on the reader thread.
	 */
	private static final long WAIT_TIME = 1000;
	
	private LineData lineData = new LineData();
	private HashMap<Integer, Integer> tonebits = new HashMap<Integer, Integer>();
	private long testStart = System.currentTimeMillis();
	
	public CmdTelnetEqTest(LineDataListener listener) {
		
		this.setListener(listener);
		readBuff = new ArrayList<String>();
		

		setInitStates();

	}
	
	private void setInitStates() {
		conState = ConsoleState.consNormal;
		clientState = ClientState.csNone;
		eqState = EquipState.esStart;
		loggedIn = false;

	}

	private InputStream tcis = null;
	private OutputStream tcos = null;
	private Process telnetProcess = null;
	
	private int noResponseCount = 0;
	private int noPassworkCount = 0;
	private boolean noPasswordForceExit = false;
	
	EqRecoveryThread recoveryThread = null;
	/**
	 * Each call launches a new telnet process to the address and port from shared preferences
	 * (port "23" by default) and starts a new reader and two watchdogs. It also creates a new
	 * recovery thread, which starts only after showtime. The watchdogs and run call this method
	 * again to retry.
	 */
	public void start() {
		
		try {
			
			telnetProcess = Runtime.getRuntime().exec("busybox telnet " + GlobalInfo.getStringSharedPre("device_modem_ip", Enviroment.useIp) + " " + GlobalInfo.getStringSharedPre("device_modem_port", "23"));
			tcos = telnetProcess.getOutputStream();
			tcis = telnetProcess.getInputStream();	
			

			// Cleared so the no-response watchdog measures this attempt only.
			processResponse = false;						
			Thread processReadThread = new Thread(this);
			processReadThread.start();
			
			Thread processResponseTestThread = new Thread(){
				private long tm;
				@Override
				public void run() {
					tm = System.currentTimeMillis();
					
					while ((System.currentTimeMillis() - tm) < 15000 && !processResponse) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					if (!processResponse) {
						if (telnetProcess != null) {
							telnetProcess.destroy();
						}
						
						// The count is never reset here: timeouts with counts 0, 1 and 2 each
						// restart, and the fourth timeout sets isLoginError.
						if (noResponseCount > 2) {
							Enviroment.isLoginError = true;
						} else {
							noResponseCount ++;
							
							Enviroment.mainActivity.lyt_gpio_ctl(10, 0);
							SystemClock.sleep(5000);
							Enviroment.mainActivity.restartEthnet();
							SystemClock.sleep(1000);
							CmdTelnetEqTest.this.start();
						}
					}
				}
			};
			processResponseTestThread.start();
			
			
			//checking telnet password response thread
			Thread processPasswordResponseTestThread = new Thread(){
				private long tm;
				@Override
				public void run() {
					// Waits 8 s, then up to 8 more for the prompt after the password, which clears
					// isSendPassward.
					SystemClock.sleep(8000);	
					tm = System.currentTimeMillis();
					while ((System.currentTimeMillis() - tm) < 8000 && !(processResponse && (!Enviroment.isSendPassward))) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// As a last try it sends a show command to draw out a prompt. It also marks
					// noPasswordForceExit so the reader's own relogin path stays out. If there is
					// still no prompt after 3 s, it kills the process and restarts, at most three
					// times.
					if (Enviroment.isSendPassward) {
						noPassworkCount ++;
						sendTelnetCommand("adsl info --show");
						noPasswordForceExit = true;
						SystemClock.sleep(3000);
						if (Enviroment.isSendPassward) { //no response
							if (telnetProcess != null) {
								telnetProcess.destroy();
							}
							
							if (noPassworkCount > 2) {
								Enviroment.isLoginError = true;
							} else {
								try {
									if (null != recoveryThread && recoveryThread.isAlive()) {
										recoveryThread.stop();		
										recoveryThread.interrupt();
									}
								} catch (Exception e) {
								}
								CmdTelnetEqTest.this.start();								
							}
						}
					}
				}
			};
			processPasswordResponseTestThread.start();
			
			
			recoveryThread = new EqRecoveryThread();
		} catch (Exception e) {

			Log.e("----- connect error --->", e.getMessage(), e);
		}
		
		
	}

	
	private void sendTelnetCommand(String cmd) {

		try {
			// Touching the recovery thread restarts its five-second timer after every command.
			tcos.write((cmd + CRLF).getBytes());		
			if (recoveryThread != null) {
				recoveryThread.touch();
			}
		} catch (IOException e) {
			Log.e("--- Error send telnet command -->", e.getMessage(), e);
		}
	}

	private void sendTelnetPassword(String psw) {

		try {
			// The password ends with both CR (13) and LF (10).
			tcos.write((psw).getBytes());
			tcos.write((char)13);
			tcos.write((char)10);
		} catch (IOException e) {
			Log.e("--- Error send telnet password -->", e.getMessage(), e);
		}
	}

	
	private void recordStartTm() {
		testStart = System.currentTimeMillis();
	}
	
	/**
	 * Sends the query for the current eqState; esStart sends nothing, and nothing is sent after
	 * the program exits. Only test commands record testStart.
	 */
	private void eqTestLoop() {
		if (!Enviroment.programExited) {
			switch (eqState) {
			case esSync:
				sendTelnetCommand("adsl info --show");
				break;
			case esTest:
				recordStartTm();
				sendTelnetCommand("adsl info --show");
				break;
			case esBits:
				sendTelnetCommand("adsl info --Bits");
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The first prompt only ends the login banner, so that output is discarded and the sync
	 * queries begin; later replies each get a handler thread.
	 */
	private void onEqTestCmdResult(ArrayList<String> eqOutput) {
		switch (eqState) {
		case esStart:

			this.eqState = EquipState.esSync;
			this.syncStart = System.currentTimeMillis();
			this.eqTestLoop();
			break;
		case esSync:
			new EqSyncHandler(eqOutput);
			break;
		case esTest:
			new EqTestHandler(eqOutput);	
			break;
		case esBits:
			new EqBitsHandler(eqOutput);	
			break;
		default:
			break;
		}

	}
	
	
	
	/**
	 * Clearing EqTesting keeps the handler and loop-starter threads from sending further commands.
	 */
	public void stop() {		
		if (null != recoveryThread) {		
			recoveryThread.stopRunning();		
		}
		Enviroment.EqTesting = false;
		setInitStates();
		

		try {
			if (isTcConnected()) {
				disconnectTc();
			}
		} catch (Throwable e) {

		}
	}

	
	private boolean isdigit(int c) {
		return (c >='0') && (c<='9');
	}
	
	/**
	 * The prompt must be exactly "> ". Because it has no newline, it is only seen on the partial
	 * line left at the end of a read chunk.
	 */
	private boolean isPrompt(String s) {
		return (clientState == ClientState.csNormal) && ("> ".equals(s));
	}

	private boolean isLogin(String s) {
		return (clientState == ClientState.csNone) && (s.contains("Login:"));
	}
	
	private boolean isPassword(String s) {
		return (clientState == ClientState.csUser) && (s.contains("Password:"));
	}
	
	private boolean isLoginFail(String s) {
		return (s.contains("Login incorrect") || s.contains("Login fail") || s.contains("登录失败"));
	}
	
	private boolean processResponse = false;
	
	/**
	 * Reads the process output in chunks until end of stream. Complete lines are appended to
	 * readBuff. At the end of each chunk the leftover partial line is merged in and checked for
	 * the login, password and command prompts.
	 */
	public void run() {
		InputStream instr = this.tcis;
		try {
			byte[] buff = new byte[2048];
			ByteArrayOutputStream bof = new ByteArrayOutputStream();
			int iRead = 0;
			
			while (true) {
				iRead = instr.read(buff);
				if (iRead <= 0) {
					break;
				}
				
				processResponse = true;
				
				int ch, nextCh;
				
				
			    for (int i = 0; i < iRead; i++) {
			    	
			    	// buff holds signed bytes, so each is masked to the range 0 to 255 here.
			    	ch = buff[i] & 0xFF;
			    	// At the end of a chunk nextCh is 0, so a CR LF pair split across two reads
			    	// yields an extra empty line.
			    	if (i < (iRead - 1)) {
			    		nextCh = buff[i + 1] & 0xFF;
			    	} else {
			    		nextCh = 0;
			    	}
			    	
    				if ((ch==13)||(ch==10)) {
    					//process the new line
    		            String aline = bof.toString();
    		            
    		            Log.d("getting a line: ",aline);
    		            // The finished text is joined to the last element, which may hold text
    		            // carried over from earlier chunks; then a new empty element is opened.
    		            if (readBuff.size()==0) {
    		            	readBuff.add(aline);    		            	
    		            } else {
    		            	int lastIdx = readBuff.size() - 1;
    		            	String prev = readBuff.get(lastIdx);
    		            	readBuff.set(lastIdx, prev + bof.toString());
    		            }
    		            
    		            readBuff.add("");    		           
			        	
    		            
    		            // Login runs csNone, then csUser on "Login:", then csPassword on
    		            // "Password:". The first non-empty line after the password decides: a failure
    		            // text stops the session, anything else counts as logged in.
    		            if (!loggedIn) {
    		            	switch (clientState) {    		            	
    		            	case csPassword:
    		            		// Empty lines are ignored while the login outcome is pending.
    		            		if (bof.size() == 0) {
    		            			break;
    		            		}
    		            		if (isLoginFail(bof.toString())) {
    		            			clientState = ClientState.csUser;
    		            			stop();
    		            		} else {
    		            			loggedIn = true;
    		    	        		clientState = ClientState.csNormal;
    		            		}    	        		
    		            		break;
    		            	

    		            	}
    		            }    		            
    		            bof.reset();
    		                    		            
			        	// here we could have LF CR or CR LF in enviroment
			        	// if the character is different - and the next character is of same type - ignore it
			        	if (ch!=nextCh && (nextCh==13 || nextCh==10)) {
			        		i++;
			        	}
			        	
				    	continue;		
					}
					
					// Drops other control bytes. 0x18 and 0x1A cancel any sequence in progress,
					// and ESC starts one.
					switch (ch) {
					case 0:
					case 7:
					case 8:
						continue;
					case '\t':
					case '\f':
					case 0xE:
					case 0xF:
					case 0x5:
					case 0x11:
					case 0x13:
						continue;
						
					case 0x18:
					case 0x1A:
						conState = ConsoleState.consNormal;
						continue;
					case 0x1b: // escape
				        conState = ConsoleState.consEscape;
				        continue;

				    case 127:
				    	continue;
				    }
					
					if (ch < 32) continue; 
					
					switch (conState) {
					case consNormal:
						// 0x90 opens a device control string, whose bytes are dropped until 0x9C.
						if (ch == 0x90) {
							conState = ConsoleState.consDCS;
							continue;
						}
				       
				        bof.write(ch);
				        continue;

				    case consEscape:
				        conState = ConsoleState.consNormal;
				        // An escape followed by any other byte returns to normal and drops both
				        // bytes.
				        switch (ch) {
				        case '[':
				            conState = ConsoleState.consOpenSquare;
				            break;
				        case ']':
				            conState = ConsoleState.consCloseSquare;
				            break;
				        case '(':
				            conState = ConsoleState.consOpenParen;
				            break;
				        case ')':
				            conState = ConsoleState.consCloseParen;				            
				            break;
				        case '#':
				            conState = ConsoleState.consHash;				            
				            break;
				        }
				        continue;

				    case consDCS:
						if (ch == '1') {
							continue;
						}
						if (isdigit(ch)) {							
							conState = ConsoleState.consDCS1;
							continue;
						}
				        conState = ConsoleState.consDCS2;
				        continue;
				        
				    case consDCS1:
				        conState = ConsoleState.consDCS2;
				    	continue;

				    case consDCS2:
				    	if (ch == 0x9C) {
				    		conState = ConsoleState.consNormal;
				    	}
				        continue;
				        

				    // Digits after "ESC ]" are skipped; the first other byte switches to title
				    // mode.
				    case consCloseSquare:
				        if (isdigit(ch)) {				        	
				        	continue;
				        }
				        conState = ConsoleState.consGetTitle;
				        continue;

					case consOpenParen:
				        conState = ConsoleState.consNormal;
				        continue;
				    case consCloseParen:
				        conState = ConsoleState.consNormal;
				        continue;
				    case consHash:
				        conState = ConsoleState.consNormal;
				        continue;
				        
				    case consGetTitle:
				        // title characters are dropped until the next control character
				        continue;
				    
				    // For "ESC [ 1 ; 3 2 m", the bytes '1', ';', '3' and '2' are skipped, and 'm'
				    // falls through to consHaveParams, which returns to normal without writing it.
				    // The missing breaks are what carry the final byte down.
				    case consOpenSquare:
				        if (ch=='?') {
				            seenQuestion = true;
				        	conState = ConsoleState.consGetParams;
				            continue;
				        }
				        conState = ConsoleState.consGetParams;				        

				    case consGetParams:
				    	if ((ch == ';') || (isdigit(ch))) {				    		
					    	continue;
				    	}
				    	conState = ConsoleState.consHaveParams;
	    				
				    case consHaveParams:
						conState = ConsoleState.consNormal;
				        switch (ch) {
				        case 'h':
				        case 'l':
				            break;

				            default:
				                if (seenQuestion) {
				                    seenQuestion = false;
				                } 
				                break;
				            }
				        continue;
				        }
			        	
			       }
			        
			        // The leftover partial line is merged into the last element, so readBuff's
			        // last entry grows across chunks until a newline arrives.
			        String prev = bof.toString();
			        if (readBuff.size() > 0) {
			        	int lastIdx = readBuff.size() - 1;
		            	prev = readBuff.get(lastIdx);
		            	prev += bof.toString();
		            	readBuff.set(lastIdx, prev);		            	
			        } else {
			        	readBuff.add(prev);
			        }
	        		        
		            Log.d("getting prev: ",prev);		            		            
		            bof.reset();
		            
		            // Login prompts have no newline, so they are matched on this partial text.
		            if (isLogin(prev)) {
		            	clientState  = ClientState.csUser;
		            	Log.d("LOGIN", "sending user name");
		            	sendTelnetCommand(DEVICE_USER);
		                SystemClock.sleep(WAIT_TIME);
		            	
		            } else if (isPassword(prev)) {
		            	clientState  = ClientState.csPassword;
		            	Log.d("LOGIN", "sending password");
		            	Enviroment.isSendPassward = true;
						sendTelnetPassword(DEVICE_PASSWORD);
						SystemClock.sleep(WAIT_TIME);
		            } else if (isPrompt(prev)) {
		            	Enviroment.isSendPassward = false;
		            	Enviroment.loginErrorNum = 0;
		            	// Everything before the last element is the command's reply. The last
		            	// element, holding the prompt, is kept, and the handler gets its own copy
		            	// while readBuff keeps filling.
		            	if (readBuff.size() > 0) {
		            		int lastIdx = readBuff.size() - 1;
		            		String lastLine = readBuff.remove(lastIdx);
		            		ArrayList<String> dummy = new ArrayList<String>(readBuff);
		            		readBuff.clear();
		            		readBuff.add(lastLine);
		            		onEqTestCmdResult(dummy);
		            	}
		            }
			        
			        
					if (Enviroment.programExited) {
						break;
					}
			}
			
			
		} catch (IOException ex) {
			if (Enviroment.EqTesting) {
				Log.e("---Error->", "Exception while reading process output:" + ex.getMessage(), ex);
			}
		} catch (Exception e) {
			
			Log.e("---Error->", "Exception while reading process output:" + e.getMessage(), e);
		}

		// Once reading stops, the process is ended if it is still running.
		try {
			if (isTcConnected()) {
				this.disconnectTc();
			}
		} catch (Exception ex) {
			Log.e("---Error->", "Exception while closing telnet:" + ex.getMessage(), ex);
		}	
		
		
		//登录失败尝试
		if (Enviroment.isSendPassward && (!noPasswordForceExit)) { //relogin times
			Enviroment.loginErrorNum ++;
			if (Enviroment.loginErrorNum < 3) {
				Enviroment.isSendPassward = false;
				
				readBuff = new ArrayList<String>();
				setInitStates();				
				
				if (null != recoveryThread && recoveryThread.isAlive()) {
					recoveryThread.stop();		
					recoveryThread.interrupt();
				}
				// Set true so the earlier no-response watchdog stops waiting and does not start a
				// second restart.
				processResponse = true;
				SystemClock.sleep(1000);
				start();
			} else { //relogin too many times
				processResponse = true; //avoid checking thread response
				SystemClock.sleep(1000);
				Enviroment.isLoginError = true;
			}

		}

	
	}
	
	/**
	 * Process.exitValue throws while the process is still running, so an exception here means
	 * connected; a null process counts as not connected.
	 */
	private boolean isTcConnected() {
		boolean ret = false;
		if (this.telnetProcess!=null) {
			try {
				this.telnetProcess.exitValue();			
			} catch (Exception ex) {
				ret = true;
			}
		} 
				
		return ret;
	}
	
	/**
	 * Requires telnetProcess to be non-null; callers check isTcConnected first.
	 */
	private void disconnectTc() {
		telnetProcess.destroy();
		telnetProcess = null;
	}
	
	
	
}
