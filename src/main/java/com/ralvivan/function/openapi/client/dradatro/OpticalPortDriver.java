/*
 * Drives an optical port over a serial device. open calls SystemControl's gpio122On, waits 300 ms,
 * then opens /dev/ttyMSM2 at 115200. switchWavelength sends a code and starts output, and readInfo
 * turns a three-value read into power and unit. close closes the device and calls gpio122Off.
 * Every read fills and returns the same OpticalInfo object, so callers share it. open must succeed
 * before switching or reading, because those methods check both opened and port.
 */
package com.ralvivan.function.openapi.client.dradatro;

import com.ralvivan.function.pontest.SerialPort;

public class OpticalPortDriver {
    private final String devicePath = "/dev/ttyMSM2";
    private final int baudRate = 115200;
    private final int dataBits = 8;
    
    /**
     * True only after the device opened and its speed was set; cleared by close, and whenever port
     * is found null.
     */
    protected boolean opened;
    private SerialPort port = null;
    
    /**
     * One instance, changed and returned by readInfo and switchAndRead, so a value a caller holds
     * changes on the next read.
     */
    private OpticalInfo info = new OpticalInfo();
    
    /**
     * Replaced by each readdata result: index 0 is dBm, 1 the power value, 2 the unit code.
     */
    private double[] raw = new double[3]; 
    
    public OpticalPortDriver() {
        opened = false;
    }   

    public boolean open() {
        if (opened) {
            System.out.println("OP has been inited");
            return opened;
        }
        // A leftover port with opened false is taken as open again, without calling OpenDev.
        if (!(port == null)) {
            opened = true;
            System.out.println("OP has been inited, too");
            return opened;
        }
        SystemControl.getInstance().gpio122On();
        try {
            Thread.sleep( 300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the sleep was interrupted, the open still goes on; the interrupt is only printed.
        if ((opened)) {
            return opened;
        }
        port = new SerialPort();
        // OpenDev and setspeed report failure as -1; either failure drops the port and returns
        // false.
        if ((-1 != port.OpenDev(devicePath))) {
            if ((-1 != port.setspeed(baudRate))) {
                System.out.println("OP init ok");       
                opened = true;
                return opened;
            } else {
                port = null;
            }
        } else {
            port = null;
        }
        opened = false;
        return opened;
    }
    
    /**
     * The wavelength is stored in info before anything is written. Then the code goes out, 150 ms
     * pass and output starts; e.g. 1310 sends code 2. An interrupted sleep skips writedatastart
     * but still returns true.
     */
    public boolean switchWavelength(int wavelength) {
        if (!opened) {
            System.out.println("OP has not been init");
            return false;
        }
        if (port == null) {
            System.out.println("OP has not been init, too");
            opened = false;
            return false;
        }
        try {
            info.wavelength = wavelength;
            port.writedatalink(wavelengthToCode(wavelength));
            Thread.sleep( 150);
            port.writedatastart();
            System.out.println("OP has switched to " + info.wavelength);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * When closed, only valid is cleared and the old dBm and power stay. The unit code is cut to
     * int, so 3.0 gives uW; codes other than 2, 3 and 4 mark the reading invalid.
     */
    public OpticalInfo readInfo() {
        if (!opened || port == null) {
            info.valid = false;
        } else {
            raw = port.readdata(8);
            info.dbm = raw[0];
            info.watts = raw[1];
            switch((int)raw[2]) {
            case 2:
                info.valid = true;
                info.unit = "mW";
                break;
            case 3:
                info.valid = true;
                info.unit = "uW";
                break;
            case 4:
                info.valid = true;
                info.unit = "nW";
                break;
            default:
                info.valid = false;
            }
        }
        System.out.println(info.toString());
        return info;
    }
    
    /**
     * valid takes the switch result; a failed switch returns info without reading. Success waits
     * 1500 ms so the read reflects the new wavelength.
     */
    public OpticalInfo switchAndRead(int wavelength) {
        try {
            info.valid = switchWavelength(wavelength);
            if (info.valid) {
                Thread.sleep( 1500);
            } else {
                return info;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return readInfo();
    }
    
    /**
     * Inverse of wavelengthToCode for codes 0 to 5; code 3 and any unknown code give 1490.
     */
    protected int codeToWavelength(int code) {
       
        int ret = 1490;
        switch (code) {
        case 1:
            ret = 1300;
            break;
        case 2:
            ret = 1310;
            break;
        case 4:
            ret = 1550;
            break;
        case 5:
            ret = 1625;
            break;
        case 0:
            ret = 850;
            break;
        case 3:
        default:
            ret = 1490;
            break;
        } 
        return ret;
    }
    
    /**
     * Marks info invalid and stops output but leaves the device open.
     */
    public void stopOutput() { 
        if (!opened) {
            System.out.println("OP has not been init");
            return;
        }
        if (port == null) {
            System.out.println("OP has not been init, too");
            opened = false;
            return;
        }
        info.valid = false;
        port.writedatastop();
    }
    
    /**
     * Wavelengths not listed fall back to code 3, the same code as 1490; e.g. 1600 sends 3.
     */
    protected int wavelengthToCode(int wavelength) {
        int ret = 3;
        switch(wavelength) {
        case 1300:
            ret = 1;
            break;
        case 1310:
            ret = 2;
            break;
        case 1550:
            ret = 4;
            break;
        case 1625:
            ret = 5;
            break;
        case 850:
            ret = 0;
            break;
        case 1490:
            ret = 3;
            break;
        default:
            break;
        }
        return ret;
    }
    
    /**
     * Does nothing unless the port is open. gpio122Off runs only after the port is closed and
     * cleared.
     */
    public void close() {
        if (!opened) {
            System.out.println("OP has not been init");
            return;
        }
        if (port == null) {
            System.out.println("OP has not been init, too");
            opened = false;
            return;
        }
        // opened is cleared first, so other methods treat the port as closed while it is torn
        // down.
        opened = false;
        port.CloseDev();
        port = null;
        SystemControl.getInstance().gpio122Off();
    }
}
