package android.serialport;

/** Stand-in for the serial port library's device finder; nothing of it is called. */
public class SerialPortFinder {
}
