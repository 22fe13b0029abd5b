/*
 * Manages one text connection to the modem, held in a static socket, and turns commands into lists
 * of response lines. sendCommand needs a connected socket, which reconnect sets up by retrying
 * connect; waitForModem only probes reachability with a throwaway socket. connect accepts a link
 * when any reply follows the password being sent twice. readBuffer counts consecutive read
 * failures, reconnects at set counts and finally rethrows. When debugMode is set, sendCommand,
 * reconnect and waitForModem skip the network, and sendCommand answers from the canned strings.
 */
package com.ralvivan.function.openapi.client.dradatro;

import com.dradatro.framework.base.GlobalInfo;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ModemSocket {
    private static final String TAG = "ModemSocket";
    /**
     * Created lazily by getInstance and then reused by every caller of that method.
     */
    private static ModemSocket instance = null;
    /**
     * Read once, when the instance is built, from shared preferences, with a default when none is
     * stored.
     */
    private String host = GlobalInfo.getStringSharedPre("device_modem_ip", "192.168.1.1");
    /**
     * parseInt throws NumberFormatException for a non-numeric stored value, so building the
     * instance would fail.
     */
    private int port = Integer.parseInt(GlobalInfo.getStringSharedPre("device_modem_port", "23"));
    private String user = "admin";
    /**
     * Sent twice by verifyConnection and masked in writeCommand's log line; connect refuses to run
     * if it or user is null.
     */
    private String password = "admin";
    /**
     * Default capacity for readBuffer when it is passed 0, and the read length used by readLines.
     */
    private final int bufferSize = 10240;
    /**
     * Serves both as the connect attempt count in reconnect and as the consecutive-failure limit
     * in readBuffer.
     */
    private final int maxRetries = 5;
    private final int pollIntervalMs = 1000;
    /**
     * Checked by sendCommand, reconnect and waitForModem; readBuffer, connect and writeCommand
     * ignore it.
     */
    boolean debugMode = false;

    /**
     * Static, so every ModemSocket object shares it; null is what isConnected reports as
     * disconnected.
     */
    private static TextSocket socket = null;
    private static int retries = 0;

    // Canned modem responses returned in debug mode
    static String data = "$get dsl config\r\n\r\nWhip              : Disable               Annex Type         : ADSL2/2+\r\nStandard          : Adsl2PlusAuto         Trellis coding     : Enable\r\nConn Standard     : ADSL2/2+              Max Down Rate      : 0x1ff\r\nExpExchSeq        : Expanded              Framing structure  : Framing-3ET\r\nTxAttenuation(dB) : 0                     Coding Gain        : Auto\r\nTxBinAdjust       : Enable                RxBinAdjust        : Disable\r\nTxStartBin        : 6                     TxEndBin           : 31\r\nRxStartBin        : 6                     RxEndBin           : 511\r\nFast Retrain      : Enable                Esc Fast Retrain   : Disable\r\nMaxBits/bin On Rx : 15                    Bit Swap           : Enable\r\nDual Latency      : Disable               Pmode              : Enable\r\nPilot Request     : Enable                Last Failed Status : 0x0\r\nOper Status       : Showtime/Data         Startup Progress   : 0x0\r\nAC Mode item      : dbm                   AC Ttr R Offset    : 42\r\nAC Pilot Request  : Enable                EC Fdm Mode        : EC\r\nAuto SRA          : Disable               AutoSRA Sec/CRC    : 1800\r\nAutoSRA Sec/FEC   : 60                    AutoSRA UpShftPerd : 3600\r\nSRA Pwr Mgmt Mode : L2L3BothAllwd         AutoSRA DnShftPerd : 600\r\nProfile           : Mii\r\nAdv Capability    : Annex A T1.413 ADSL2\r\n                  : ADSL2/2+\r\nUpstreamBitswap   : Enable                Memory Mode       : Disabled\r\n\r\n$";
    static String data1 = "get dsl params\r\n\r\nVendor ID            : 0039\r\nRevision Number      : E.37.5.22\r\nSerial number        : 123456789abcdx\r\nSelf Test            : Passed              Framing Structure     : Unknown\r\nStandard             : ADSL2/2+            Trellis Coding        : -\r\nLocal Tx. Power(dB)  : 12.4                Remote Tx.Power(dB)   : 20.5\r\nLocal Line Atten(dB) : 25.5                Remote Line Atten(dB) : 13.5\r\nLocal SNR Margin(dB) : 34.5                Remote SNR Margin(dB) : 25.5\r\nTx Line Rate(kbps)   : 509                 Rx Line Rate(kbps)    : 4091\r\nUp SValue            : -                   Down SValue           : -\r\nUp DValue            : 2                   Down DValue           : 6\r\nData Boost           : Enabled             Max Att. DnS LR(kbps) : 20059\r\n\r\n           UpIntrlvd UpFast DownIntrlvd DownFast\r\nAS0(kbps): -         -      -           -\r\nAS1(kbps): -         -      -           -\r\nLS0(kbps): -         -      -           -\r\nLS1(kbps): -         -      -           -\r\nRValue   : -         -      -           -\r\n\r\nUpstream Bits Per Bin:\r\nBin   0 =  0  1  2  3  4  5  6  7  8  9  a  b  c  d  e  f\r\nBin  16 =  A  B  C  D  E  F  8  8  7  7  6  5  5  4  3  2\r\nBin  32 =  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0\r\nBin  48 =  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0\r\nDownstream Bits Per Bin:\r\nBin   0 =  f  f  F  F  0  0  0  0  0  0  0  0  0  0  0  0\r\nBin  16 =  0  0  0  1  1  2  1  1  2  2  2  3  3  3  4  4\r\nBin  32 =  4  4  5  4  5  5  5  5  5  5  5  5  5  5  5  5\r\nBin  48 =  5  5  5  5  5  5  5  5  5  5  5  5  5  5  5  5\r\nBin  64 =  5  5  5  5  5  5  5  5  5  5  5  5  2  5  2  5\r\nBin  80 =  5  5  5  5  6  2  5  5  6  5  5  6  5  5  6  5\r\nBin  96 =  5  5  5  5  6  5  5  5  5  5  5  5  5  5  5  5\r\nBin 112 =  5  5  5  5  5  5  5  5  5  5  5  5  5  4  5  5\r\nBin 128 =  5  5  5  5  5  5  5  5  5  4  3  4  5  5  4  5\r\nBin 144 =  5  4  4  4  4  4  3  3  0  1  3  4  4  4  5  5\r\nBin 160 =  4  5  5  4  5  5  4  5  4  4  4  4  4  4  4  4\r\nBin 176 =  4  4  4  4  4  4  4  4  3  2  0  2  3  3  3  4\r\nBin 192 =  4  4  4  4  3  4  4  4  3  4  4  4  4  4  4  4\r\nBin 208 =  4  4  4  4  4  3  4  4  4  4  4  4  4  4  4  4\r\nBin 224 =  4  3  3  2  1  1  2  3  3  4  4  4  4  4  4  4\r\nBin 240 =  0  4  4  4  3  4  4  4  4  4  3  4  3  3  3  4\r\nBin 256 =  3  4  3  4  3  4  3  4  4  0  3  4  4  3  4  4\r\nBin 272 =  3  4  3  4  3  3  3  4  3  3  3  3  3  3  3  3\r\nBin 288 =  3  3  3  3  3  3  3  3  3  4  3  3  3  3  3  3\r\nBin 304 =  2  1  3  3  3  3  3  3  3  3  3  3  3  3  3  2\r\nBin 320 =  3  3  3  2  3  2  2  2  2  2  2  2  2  1  2  1\r\nBin 336 =  1  2  1  1  1  0  0  0  0  1  0  1  1  1  1  1\r\nBin 352 =  1  1  1  1  0  1  1  1  1  1  1  0  1  1  1  1\r\nBin 368 =  1  0  1  0  1  1  1  1  0  0  0  0  0  0  0  0\r\nBin 384 =  0  0  0  0  1  0  1  1  1  0  0  1  1  0  1  1\r\nBin 400 =  0  0  0  1  0  1  1  0  0  0  1  1  1  1  0  0\r\nBin 416 =  0  0  0  0  0  0  1  0  0  1  1  1  1  1  1  0\r\nBin 432 =  0  0  1  0  0  1  0  0  1  1  0  0  0  0  0  0\r\nBin 448 =  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0\r\nBin 464 =  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0\r\nBin 480 =  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0\r\nBin 496 =  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0  0\r\nRx Line Capability :  20059 kbps        Tx Line Capability :   1280 kbps\r\nSNR Margin Per Bin:\r\nBin   0 =    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0\r\nBin  16 =    0    0    0   c2   b7   cd   ac   b7   b7   a3   9a   ac   b7   ac   d9   a3\r\nBin  32 =   cd   cd   f4   b7  133  112   e6   d9  112   f4   f4   d9  112   cd   cd   cd\r\nBin  48 =  102   e6   b7   c2   cd   cd   c2   e6   cd   f4   d9   d9   c2   c2   c2   c2\r\nBin  64 =   c2   c2   e6   cd   cd   cd   d9   d9   cd   c2   c2   e6   d9   c2   d9   cd\r\nBin  80 =   c2   c2   c2   cd   e6    0   cd   b7   b7   cd   c2   cd   c2   c2   cd   cd\r\nBin  96 =   c2   cd   c2   c2   cd   b7   c2   cd   c2   c2   c2   cd   cd   d9   cd   c2\r\nBin 112 =   c2   cd   c2   c2   c2   cd   cd   cd   d9   cd   d9   cd   cd   d9   cd   d9\r\nBin 128 =   e6   cd   cd   c2   cd   cd   e6   c2   c2   d9   b7   cd   cd   cd   cd   cd\r\nBin 144 =   cd   cd   cd   cd   cd   cd   cd   ac    0   ac   ac   c2   d9   d9   cd   cd\r\nBin 160 =   cd   cd   c2   c2   c2   c2   cd   cd   d9   cd   cd   d9   d9   cd   d9   cd\r\nBin 176 =   d9   d9   cd   cd   d9   cd   cd   cd   ac   cd    0   cd   ac   ac   a3   cd\r\nBin 192 =   c2   cd   cd   cd   ac   b7   c2   cd   a3   cd   d9   cd   cd   cd   cd   cd\r\nBin 208 =   c2   cd   c2   cd   cd   b7   b7   cd   d9   cd   c2   b7   c2   cd   c2   c2\r\nBin 224 =   cd   c2   d9   d9  102   b7   cd   c2   ac   cd   cd   c2   c2   cd   cd   c2\r\nBin 240 =    0   cd   cd   d9   ac   cd   cd   cd   e6   cd   ac   d9   a3   ac   b7   b7\r\nBin 256 =   91   cd   ac   cd   b7   c2   a3   c2   cd    0   ac   c2   cd   ac   cd   c2\r\nBin 272 =   a3   c2   a3   cd   ac   a3   ac   cd   b7   ac   ac   b7   ac   b7   b7   b7\r\nBin 288 =   ac   b7   ac   ac   b7   b7   ac   a3   a3   cd   ac   9a   a3   c2   b7   b7\r\nBin 304 =  102   b7   b7   b7   c2   c2   ac   ac   b7   ac   ac   a3   cd   a3   b7   c2\r\nBin 320 =   ac   ac   b7   b7   cd   c2   c2   cd   ac   b7   b7   c2   c2   c2   cd   d9\r\nBin 336 =   cd   b7   cd   d9   d9    0    0    0    0   cd    0   f4   d9   cd   d9   cd\r\nBin 352 =   d9   e6   cd   d9    0   cd   c2   cd   d9   f4   d9    0   c2   cd   d9   cd\r\nBin 368 =   d9    0   e6    0   cd   cd   e6   f4    0    0    0    0    0    0    0    0\r\nBin 384 =    0    0    0    0   c2    0   c2   cd   cd    0    0   cd   d9    0   f4   d9\r\nBin 400 =    0    0    0   c2    0   cd   cd    0    0    0   cd   c2   cd   c2    0    0\r\nBin 416 =    0    0    0    0    0    0   e6    0    0   e6   d9   d9   cd   d9   cd    0\r\nBin 432 =    0    0   d9    0    0   cd    0    0   d9   cd    0    0    0    0    0    0\r\nBin 448 =    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0\r\nBin 464 =    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0\r\nBin 480 =    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0\r\nBin 496 =    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0    0\r\n$";
    /**
     * Holds the echoes of two commands, so both the "get dsl stats cntrs" branch and the catch-all
     * branch return the failure counters as well.
     */
    static String data2 = "$get dsl stats cntrs\r\n\r\nNear SEF            : -              Near LOS      : -\r\nFar SEF             : -              Far LOS       : -\r\nNear FEC Interleave : -              Near FEC Fast : -\r\nFar FEC Interleave  : -              Far FEC Fast  : -\r\nNear CRC Interleave : -              Near CRC Fast : -\r\nFar CRC Interleave  : -              Far CRC Fast  : -\r\nNear NCD Interleave : -              Near NCD Fast : -\r\nFar NCD Interleave  : -              Far NCD Fast  : -\r\nNear HEC Interleave : -              Near HEC Fast : -\r\nFar HEC Interleave  : -              Far HEC Fast  : -\r\nNear OCD Interleave : -              Near OCD Fast : -\r\nLocal HEC0          : 0              Rmt HEC0      : 0\r\nLocal UAV Intvls    : 0              Rmt UAV Intvls: 7751\r\nLocal LOS Intvls    : 0              Rmt LOS Intvls: 0\r\nLocal FEC Intvls    : 0              Rmt FEC Intvls: 0\r\nLocal FEC0          : 0              Rmt FEC0      : 0\r\nLocal SES           : 0              Rmt SES       : 0\r\nLocal ES            : 0              Rmt ES        : 0\r\nLocal CRC0          : 0              Rmt CRC0      : 0\r\nLocal Bit Error     : 0              Rmt Bit Error : 0\r\nLocal CP HEC0       : 1330367        Rmt CP HEC0   : 38935\r\nLocal CP UpLayer    : 0              Rmt CP UpLayer: 8826\r\n$get dsl stats flrs\r\n\r\nLocal LOS Fail : 0          Remote LOS Fail : 0\r\nLocal SEF Fail : 0          Remote SEF Fail : 0\r\nLocal NCD Fail : 0          Remote NCD Fail : 0\r\nLocal LCD Fail : 0          Remote LCD Fail : 0\r\n$";

    public static synchronized ModemSocket getInstance() {
        // Builds the object on the first call and returns that same object afterwards, so all
        // callers share one lock along with the static socket.
        if (instance == null) {
            instance = new ModemSocket();
        }
        return instance;
    }

    /**
     * Package-private, so other code in this package can build more objects; each gets its own
     * failureCount and its own lock but shares the static socket.
     */
    ModemSocket() {
    }

    /**
     * Sets a 10240-char receive buffer, a traffic class and a 3000 ms read timeout. It returns
     * false on SocketException, but connect ignores the result and verifies the link anyway.
     */
    private boolean configureSocket() {
        boolean ret = true;
        try {
            socket.setReceiveBufferSize(bufferSize);
            socket.setTrafficClass(0x14);
            socket.setSoTimeout(3000);
        } catch (SocketException e) {
            ret = false;
            DebugLog.logError(TAG, "!!!!!!!!!!socket set timeout error");
        }
        return ret;
    }

    /**
     * Counts consecutive failed reads; a successful read resets it to 0.
     */
    int failureCount = 0;

    /**
     * Returns null when disconnected or when the read failed without reaching the limit. A
     * bufferSize of 0 selects the default capacity of 10240.
     */
    public synchronized CharBuffer readBuffer(int bufferSize) throws IOException,
            InterruptedException {
        CharBuffer charBuffer = null;
        if (isConnected()) {
            CharBuffer buf = CharBuffer.allocate(bufferSize == 0 ? this.bufferSize : bufferSize);
            try {
                charBuffer = socket.readChars(buf);
                failureCount = 0;
            } catch (IOException e) {
                DebugLog.logError(TAG, "!!!!!!!!!!!!!!!!!!!!!!MySocket Recv IOException");
                failureCount++;
                // Trace from 0: the 1st failure sets 1; the 2nd sets 2, which is bumped to 3 and
                // reconnects; the 4th sets 5, bumped to 6 and reconnects; the 5th sets 7 and
                // throws. The count is not reset by the throw, so the next failure throws at once
                // until a read succeeds.
                if (failureCount > maxRetries) {
                    throw e;
                }
            }
            // reconnect after repeated read failures
            if (failureCount % 3 == 2)
            {
                // Moving the count off a value with remainder 2 stops the next check from firing
                // on the same count. reconnect reads through this method again via
                // verifyConnection, so failures during verification also raise the count.
                failureCount++;
                reconnect();
            }
        }
        return charBuffer;
    }

    public synchronized List sendCommand(String command, int pauseBeforeReadMs) throws IOException,
            InterruptedException {
        // A null list makes readLines allocate a fresh one.
        return this.sendCommand(command, null, pauseBeforeReadMs);
    }

    public synchronized List sendCommand(String command, List lines, int pauseBeforeReadMs) throws IOException,
            InterruptedException {

        if (debugMode) {
            DebugLog.logVerbose("Xdsl ModemSocket", " !!!!!!!!!调试语句!!!!!!!!!!!");
            DebugLog.logVerbose("Xdsl ModemSocket", " 直接返回一个定值");
            CharBuffer charBuffer = null;
            // CharBuffer.append throws BufferOverflowException if the appended text exceeds this
            // capacity.
            charBuffer = CharBuffer.allocate(10240);
            if (command.contains("get dsl config")) {
                charBuffer.append(data);
            } else if (command.contains("get dsl params")) {
                charBuffer.append(data1);
            } else if (command.contains("get dsl stats cntrs")) {
                charBuffer.append(data2);
            } else {
                charBuffer.append(data);
                charBuffer.append(data1);
                charBuffer.append(data2);
            }
            // position is the number of chars appended. array() works because allocate returns a
            // heap buffer.
            String response = new String(charBuffer.array(), 0, charBuffer.position());
            List result = new ArrayList();
            // The class matches CR, LF and '|', so runs of any of them split lines and blank lines
            // vanish. A separator at the very start leaves an empty first element. For example,
            // "$get dsl config\r\n\r\nWhip..." gives "$get dsl config" and then "Whip...".
            String[] sResult = response.split("[\r|\n]+");
            for (int i = 0; i < sResult.length; i++) {
                result.add(sResult[i]);
            }
            return result;
        } else  {
            // No reconnect is attempted here; callers get null and must reconnect themselves.
            if (!isConnected()) {
                DebugLog.logError(TAG, "！！！！！ModemSocket 已经不存在");
                return null;
            }
            writeCommand(command);
            // The pause gives the modem time to produce output before the single read in
            // readLines.
            if (pauseBeforeReadMs > 0) {
                Thread.sleep(pauseBeforeReadMs);
            }
            return readLines(lines);
        }
    }

    /**
     * Read data and parse to a list of strings
     *
     * @param reuseList        list used repeatedly to prevent memory leak
     * @return List of read strings, or null on disconnection or when nothing was read
     */
    public synchronized List readLines(List reuseList) throws IOException {
        List lineList = null;
        if (isConnected()) {
            if (reuseList == null) {
                lineList = new ArrayList();
            } else {
                lineList = reuseList;
            }
            // Clearing here means a reused list holds only this read's lines. It is also emptied
            // when the read then returns null.
            lineList.clear();
            String response = null;
            // One read of at most bufferSize chars; its result is split whole.
            response = socket.readString(bufferSize);
            if (response == null) {
                return null;
            }
            String[] sLineList = response.split("[\r|\n]+");
            for (int i = 0; i < sLineList.length; i++) {
                lineList.add(sLineList[i]);
            }
        }
        // Null when disconnected, otherwise the lines of this read.
        return lineList;
    }

    /**
     * Send a string of commands
     *
     * @param command the command string
     */
    public synchronized void writeCommand(String command) throws InterruptedException {
        // Logged with the command so interleaved callers can be told apart.
        long threadId = Thread.currentThread().getId();
        if (isConnected()) {

            // Each char is followed by a 10 ms sleep, and CR, LF and the log line add two more, so
            // "get dsl params" (14 chars) takes at least 160 ms. Nothing is written, and no error
            // is raised, when disconnected.
            for (int i = 0; i < command.length(); i++) {
                char ch = command.charAt(i);
                // These checks skip the remaining writes instead of throwing
                // NullPointerException if the shared socket is null.
                if (socket != null) {
                    socket.writeChar(ch);
                }
                Thread.sleep(10);
            }
            if (socket != null) {
                socket.writeChar('\r');
            }
            Thread.sleep(10);
            if (socket != null) {
                socket.writeChar('\n');
            }
            // Any command equal to the password is logged masked, including the two sends in
            // verifyConnection.
            DebugLog.logInfo(TAG, " "+threadId +"  " + (command.equals(password) ? "******" : command));
            Thread.sleep(10);
        }
    }

    /**
     * 在规定的时间内测试猫是否可连接
     */
    public synchronized boolean waitForModem(long timeout) throws InterruptedException {
        // Returns true at once in debug mode. Otherwise it returns true on the first successful
        // probe, or false once the elapsed time reaches timeout; a timeout of 0 or less returns
        // false without probing.
        if (!debugMode) {
            Date nextTry = new Date();
            nextTry.setTime(new Date().getTime());
            Socket sk = null;
            boolean modemBecomeAvaliable = false;
            DebugLog.logInfo(TAG, "猫连接前：开始测试猫是否可用");
            // test for modem
            for (long i = 0; i < timeout; i = new Date().getTime() - nextTry.getTime()) {
                DebugLog.logInfo(TAG, "猫连接前：第" + i / 1000 + "次测试，下一步开始");

                // A probe is tried only when both interface checks pass.
                if (SystemControl.getInstance().hasEth0() && NetworkInfo2.isEth0Present()) {
                    DebugLog.logInfo(TAG, "猫连接前：网卡检测过程发现网卡已经可用");
                    try {
                        // A plain Socket is used only as a reachability probe and is closed as
                        // soon as it connects.
                        sk = new Socket(host, port);
                        modemBecomeAvaliable = true;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (modemBecomeAvaliable == true) {
                        if (sk != null) {
                            try {
                                sk.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        DebugLog.logInfo(TAG, "猫连接前：经测试：猫可用");
                        return true;
                    }
                } else {
                    DebugLog.logInfo(TAG, "猫连接前：网卡检测过程发现网卡暂未可用");
                    // While the interface is down, it starts a static address setup and waits 5 s.
                    // continue skips the 1 s wait below.
                    DialupLauncher.startStaticIpConfig("192.168.1.28", "255.255.255.0", null, null, null, null);
                    Thread.currentThread().sleep(5000);
                    continue;
                }

                DebugLog.logInfo(TAG, "猫连接前：第" + i / 1000 + "次测试，猫暂未可用，准备等待1秒");
                // One second between failed probes.
                Thread.currentThread().sleep(1000);
            }
            return false;

        } else {
            return true;
        }
    }

    /**
     * 验证ClientSocket是否连接正确
     */

    protected synchronized boolean verifyConnection() throws IOException, InterruptedException {
        // 连续发送两次密码，然后读取响应
        writeCommand(password);
        writeCommand(password);
        CharBuffer charBuffer = readBuffer(0);
        // Only the presence of a reply is checked, not its content, and readBuffer may have
        // reconnected along the way.
        boolean ok = (charBuffer != null);
        return ok;
    }

    protected synchronized boolean connect() throws IOException, InterruptedException {
        boolean ok = false;
        DebugLog.logWarn(TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n猫：准备与猫建立连接");
        if (host == null || password == null || user == null) {
            DebugLog.logError(TAG, "!!!!!!!!!!!!猫：重连失败，当前信息不足以重建连接，请注意传入的参数是否合法");
            DebugLog.logError(TAG, "当前地址为：" + host);
            DebugLog.logError(TAG, "当前端口为：" + port);
            DebugLog.logError(TAG, "当前用户名为：" + user);
            DebugLog.logError(TAG, "当前密码为：" + (password == null ? "null" : "******"));
            return ok;
        }
        // An existing socket is kept if it still answers. Otherwise it is closed, and a failure to
        // verify or close is logged and the socket closed before it is discarded.
        if (socket != null) {
            try {
                // verifyConnection can reach reconnect through readBuffer, which calls connect
                // again before this call returns.
                if (verifyConnection()) {
                    return true;
                } else {
                    socket.close();
                }
            } catch (IOException e) {
                DebugLog.logError(TAG, "猫：清理猫先前的连接出现异常");
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException ignored) {
                }
            }
            // Dropped whether it was closed cleanly or not, so a new socket is always built past
            // this point.
            socket = null;
        }

        // Exceptions from opening the socket propagate to the caller, and reconnect only catches
        // UnknownHostException among them.
        socket = new TextSocket(host, port);
        if (socket == null) {
            DebugLog.logError(TAG, "!!!!!!!!!!!!猫SOCKET:重建连接失败:socket is null");
            return ok;
        }
        // A configuration failure is only logged inside configureSocket; the connection is still
        // verified.
        configureSocket();

        ok = verifyConnection();

        return ok;
    }

    public synchronized boolean reconnect() throws IOException, InterruptedException {

        // Debug mode calls modemPowerOff and reports success without touching the socket.
        if (debugMode) {
            DebugLog.logVerbose("Xdsl ModemSocket", " !!!!!!!!!调试语句!!!!!!!!!!!");
            DebugLog.logVerbose("Xdsl ModemSocket", " 本语句为调试语句，给猫掉电");
            SystemControl.getInstance().modemPowerOff();
            return true;
        } else {
            int i;
            boolean ok = false;
            // Up to maxRetries (5) connect calls. UnknownHostException is caught and retried,
            // while other IOExceptions end the loop and propagate.
            for (i = 0; i < maxRetries; ++i) {
                try {
                    ok = connect();
                    if (ok) {
                        break;
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    DebugLog.logError(TAG, "猫连接");
                }
            }
            if (!ok) {
                return false;
            }
            return true;
        }
    }

    /**
     * Synchronized like the read and write methods; it nulls the socket shared by all instances,
     * which the per-character checks in writeCommand tolerate.
     */
    public synchronized void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
                // Cleared only after a successful close; if close throws, the reference stays and
                // isConnected keeps returning true.
                socket = null;
            }
        } catch (IOException e) {
            DebugLog.logError(TAG, "close socket failed");
        }
    }

    // 是否已经连接
    public boolean isConnected() {
        // Only tests for a socket object, not whether the modem still answers. It is not
        // synchronized, unlike the other public methods.
        return (socket != null);

    }
}
