package android.serialport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the serial port library's SerialPort (the real class loads a native library when it
 * is loaded, so it cannot run here), with the barcode engine of the tester on its line: when the
 * trigger command ESC 'A' '2' CR is written, the engine answers with the code set by
 * {@link #setCode(String)} and CR LF; with no code under it, it stays silent.
 */
public class SerialPort {
	private static volatile String code;
	private static final byte[] CLOSED = new byte[0];

	private final LinkedBlockingQueue<byte[]> line = new LinkedBlockingQueue<byte[]>();
	private final StringBuilder command = new StringBuilder();

	/** Puts a code under the scanner engine (null for none). */
	public static void setCode(String c) {
		code = c;
	}

	public SerialPort(File device, int baudrate) throws SecurityException, IOException {
	}

	public InputStream getInputStream() {
		return new InputStream() {
			@Override
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				byte[] chunk;
				try {
					chunk = line.take();
				} catch (InterruptedException e) {
					throw new IOException("interrupted");
				}
				if (chunk == CLOSED) {
					line.offer(CLOSED);
					return -1;
				}
				int n = Math.min(len, chunk.length);
				System.arraycopy(chunk, 0, b, off, n);
				return n;
			}
		};
	}

	public OutputStream getOutputStream() {
		return new OutputStream() {
			@Override
			public void write(int b) {
				command.append((char) b);
				if (b == 0x0D) {
					String c = code;
					if ("\u001BA2\r".equals(command.toString()) && c != null && c.length() > 0) {
						line.offer((c + "\r\n").getBytes());
					}
					command.setLength(0);
				}
			}
		};
	}

	public void close() {
		line.offer(CLOSED);
	}
}
