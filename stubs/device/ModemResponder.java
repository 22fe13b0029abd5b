/*
 * Stand-in for the ADSL modem that the tester reaches at 192.168.1.1 on its telnet port (can't be
 * had). JDK only, Java 8 source level. It binds 127.0.0.1 and answers a telnet-like text session:
 * "Login: " -> user, "Password: " -> password "admin", then a "> " prompt after each reply.
 * Commands answered, in the modem's text form the app's parsers read:
 *   get dsl config | get dsl params | get dsl stats cntrs | get dsl route | get atm vc intf
 *   (read by com.ralvivan...dradatro.ModemSocket / PhyServer), modify ... | commit,
 *   adsl info --show | adsl info --Bits (read by com.galvatia.adsltestdata.CmdTelnetEqTest).
 * The line figures it reports are the fields below (set them before a run to change them).
 *
 * Usage: java stubs/device/ModemResponder.java [port]   (default 2323)
 *   In-process: int port = ModemResponder.start(0); ... ModemResponder.stop();
 * App side: preferences device_modem_ip=127.0.0.1, device_modem_port=PORT.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ModemResponder {
	/** Line figures: rates and capabilities in kbps, margins/attenuation/power in dB. */
	public static volatile int downRate = 4091, upRate = 509, downMax = 20059, upMax = 1280;
	public static volatile double downSnr = 34.5, upSnr = 25.5, downAttn = 25.5, upAttn = 13.5, downPwr = 12.4,
			upPwr = 20.5;
	/** false: the line is not trained (no Showtime). */
	public static volatile boolean showtime = true;

	private static ServerSocket server;

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 2323);
		System.out.println("ModemResponder on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}

	/** Starts listening (port 0: any free port) and returns the port. */
	public static synchronized int start(int port) throws IOException {
		if (server != null) {
			return server.getLocalPort();
		}
		final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		server = ss;
		Thread accept = new Thread("modem-responder") {
			@Override
			public void run() {
				while (!ss.isClosed()) {
					try {
						final Socket s = ss.accept();
						Thread t = new Thread("modem-session") {
							@Override
							public void run() {
								session(s);
							}
						};
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
		return ss.getLocalPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				// closing anyway
			}
			server = null;
		}
	}

	private static void session(Socket s) {
		try {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			send(out, "Login: ");
			int state = 0; // 0 user, 1 password, 2 logged in
			StringBuilder line = new StringBuilder();
			int c;
			while ((c = in.read()) >= 0) {
				if (c == 255) { // telnet IAC: skip the option bytes
					int cmd = in.read();
					if (cmd >= 251 && cmd <= 254) {
						in.read();
					}
					continue;
				}
				if (c != '\r' && c != '\n') {
					if (c >= 32) {
						line.append((char) c);
					}
					continue;
				}
				String text = line.toString().trim();
				line.setLength(0);
				if (text.length() == 0) {
					continue;
				}
				if (state == 0) {
					state = 1;
					send(out, "\r\nPassword: ");
				} else if (state == 1) {
					state = "admin".equals(text) ? 2 : 0;
					send(out, state == 2 ? "\r\nLogin successful\r\n> " : "\r\nLogin incorrect\r\nLogin: ");
				} else {
					send(out, text + "\r\n" + reply(text) + "\r\n> ");
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	private static void send(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	static String reply(String cmd) {
		if (cmd.startsWith("get dsl config")) {
			return config();
		} else if (cmd.startsWith("get dsl params")) {
			return params();
		} else if (cmd.startsWith("get dsl stats cntrs")) {
			return stats();
		} else if (cmd.startsWith("get dsl route")) {
			return "Route          : adsl0 -> atm-0";
		} else if (cmd.startsWith("get atm vc intf")) {
			return vcs();
		} else if (cmd.startsWith("modify") || cmd.equals("commit")) {
			return "Set Done";
		} else if (cmd.equals("adsl info --show")) {
			return show();
		} else if (cmd.equals("adsl info --Bits")) {
			return bits();
		}
		return "Unknown command: " + cmd;
	}

	private static String pair(String k1, Object v1, String k2, Object v2) {
		return String.format(Locale.US, "%-18s: %-22s%-18s: %s\r\n", k1, v1, k2, v2);
	}

	private static String config() {
		return "\r\n" + pair("Whip", "Disable", "Annex Type", "ADSL2/2+")
				+ pair("Standard", "Adsl2PlusAuto", "Trellis coding", "Enable")
				+ pair("Conn Standard", showtime ? "ADSL2/2+" : "-", "Max Down Rate", "0x1ff")
				+ pair("Oper Status", showtime ? "Showtime/Data" : "Handshake", "Startup Progress", "0x0")
				+ pair("Fast Retrain", "Enable", "Bit Swap", "Enable") + "Profile           : Mii\r\n";
	}

	private static String params() {
		StringBuilder sb = new StringBuilder("\r\n");
		sb.append(pair("Vendor ID", "0039", "Self Test", "Passed"));
		sb.append(pair("Standard", "ADSL2/2+", "Trellis Coding", "-"));
		sb.append(pair("Local Tx. Power(dB)", downPwr, "Remote Tx.Power(dB)", upPwr));
		sb.append(pair("Local Line Atten(dB)", downAttn, "Remote Line Atten(dB)", upAttn));
		sb.append(pair("Local SNR Margin(dB)", downSnr, "Remote SNR Margin(dB)", upSnr));
		sb.append(pair("Tx Line Rate(kbps)", upRate, "Rx Line Rate(kbps)", downRate));
		sb.append(String.format(Locale.US, "Rx Line Capability :  %d kbps        Tx Line Capability :   %d kbps\r\n",
				downMax, upMax));
		sb.append("Upstream Bits Per Bin:\r\n").append(binRows(0, 2));
		sb.append("Downstream Bits Per Bin:\r\n").append(binRows(0, 4));
		return sb.toString();
	}

	private static String binRows(int first, int rows) {
		StringBuilder sb = new StringBuilder();
		for (int r = first; r < first + rows; r++) {
			sb.append(String.format(Locale.US, "Bin %3d =", r * 16));
			for (int j = 0; j < 16; j++) {
				sb.append(String.format(" %2x", (r * 16 + j) % 13 + 2));
			}
			sb.append("\r\n");
		}
		return sb.toString();
	}

	private static String stats() {
		return "\r\n" + pair("Near FEC Interleave", "0", "Near FEC Fast", "3")
				+ pair("Far FEC Interleave", "0", "Far FEC Fast", "1")
				+ pair("Near CRC Interleave", "0", "Near CRC Fast", "2")
				+ pair("Far CRC Interleave", "0", "Far CRC Fast", "0")
				+ pair("Near HEC Interleave", "0", "Near HEC Fast", "5")
				+ pair("Far HEC Interleave", "0", "Far HEC Fast", "4")
				+ pair("Local CRC0", "2", "Rmt CRC0", "0");
	}

	private static String vcs() {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= 6; i++) {
			sb.append(String.format(Locale.US, "%-40s %-6d%-15s %d\r\n", "LowIf           : atm-0", 0, " ", 30 + i));
			sb.append(String.format(Locale.US, "VC IfName       : %-12s  Status : Up      Encap : LLC\r\n", "aal5-" + i));
		}
		return sb.toString();
	}

	private static String col(String label, Object down, Object up) {
		return String.format(Locale.US, "%-16s%-16s%s\r\n", label, down, up);
	}

	private static String show() {
		StringBuilder sb = new StringBuilder("adsl: ADSL driver and PHY status\r\n");
		sb.append("Training Status:").append(showtime ? " Showtime" : " Training").append("\r\n");
		if (!showtime) {
			return sb.toString();
		}
		sb.append(String.format("%-24s%s\r\n", "Mode:", "ADSL2+"));
		sb.append("Channel:        FAST\r\n");
		sb.append(col("", "Down", "Up"));
		sb.append(col("SNR (dB):", downSnr, upSnr));
		sb.append(col("Attn(dB):", downAttn, upAttn));
		sb.append(col("Pwr(dBm):", downPwr, upPwr));
		sb.append(col("Max(Kbps):", downMax, upMax));
		sb.append(col("Rate (Kbps):", downRate, upRate));
		sb.append(col("SFErr:", 2, 0));
		sb.append(col("RSCorr:", 3, 1));
		sb.append(col("RSUnCorr:", 0, 0));
		sb.append(col("HEC:", 5, 4));
		return sb.toString();
	}

	private static String bits() {
		StringBuilder sb = new StringBuilder("Tone number      Bit Allocation\r\n");
		for (int tone = 0; tone < 64; tone++) {
			sb.append(String.format(Locale.US, "   %-13d%d\r\n", tone, tone < 6 ? 0 : tone % 13 + 2));
		}
		return sb.toString();
	}
}
