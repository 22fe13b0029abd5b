package com.ralvivan.function.openapi.client.dradatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.dradatro.AppTestBase;
import com.dradatro.framework.base.GlobalInfo;

import standin.ModemResponder;

/**
 * xDSL line data read from the modem (the stand-in responder on 127.0.0.1) and parsed. The
 * modem is reached through ModemSocket directly: PhyServer.connect and DslTestClient's device session
 * first run root commands on the network card, which are never run here.
 */
public class XdslTest extends AppTestBase {

	private ModemSocket modem;

	@Before
	public void connectModem() throws Exception {
		GlobalInfo.setStringSharedPre("device_modem_ip", "127.0.0.1");
		GlobalInfo.setStringSharedPre("device_modem_port", String.valueOf(ModemResponder.start(0)));
		modem = ModemSocket.getInstance();
		assertTrue(modem.reconnect());
	}

	@After
	public void closeModem() {
		modem.closeSocket();
	}

	/** The gatherers' reads: a command's reply goes to the parser the factory keeps for it. */
	private void read(String command, List into) throws Exception {
		assertTrue(command, ParserFactory.getParserForCommand(command, into).parse(modem.sendCommand(command, 1500)));
	}

	/** After the config and line parameters are read, the rate service reports rates, SNR margin and attenuation. */
	@Test
	public void adslRateFromModem() throws Exception {
		AdslRateService service = new AdslRateService(RuntimeEnvironment.getApplication());
		service.adslReader.session = PhyServer.getInstance(null, null);
		read("get dsl config", PhyServer.dslConfigList);
		read("get dsl params", PhyServer.routeCache);
		String xml = service.handleRequest("getADSLRate");
		assertTrue(xml, xml.contains("<RESULTCODE>0</RESULTCODE>"));
		for (String col : new String[] { "当前下行速率\">4091kbps", "当前上行速率\">509kbps", "最大下行速率\">20059 kbps",
				"当前下行噪声余度\">34.5dB", "当前上行噪声余度\">25.5dB", "下行线路衰减\">25.5dB" }) {
			assertTrue(col + " in " + xml, xml.contains("PARAM_NAME=\"" + col + "<"));
		}
	}

	/** Error counters before the line's config is known: interleaved and fast counts are summed, near end down, far end up. */
	@Test
	public void statsCountersParsed() throws Exception {
		ParserFactory.reset();
		DslItem.lastDslFlag = false;
		List stats = new ArrayList();
		read("get dsl stats cntrs", stats);
		assertEquals("3/1", counters(stats, "NameVl_FEC"));
		assertEquals("2/0", counters(stats, "NameVl_CRC"));
		assertEquals("5/4", counters(stats, "NameVl_HEC"));
	}

	/** VC list: a VC line with no LowIf line before it (a read that starts mid-reply) is passed over. */
	@Test
	public void vcLineWithoutLowIfSkipped() {
		ParserFactory.reset();
		List vcs = new ArrayList();
		String vc = "VC IfName       : aal5-1        Status : Up      Encap : LLC";
		String lowIf = String.format("%-41s%-22s%s", "LowIf           : atm-0", "0", "32");
		ParserFactory.getParserForCommand("get atm vc intf", vcs).parse(Arrays.asList(vc, lowIf, vc));
		assertEquals(1, vcs.size());
		assertEquals("32", ((Map) vcs.get(0)).get("VCI"));
	}

	/** A reply shorter than the read buffer ends at its last character: the prompt line carries no padding. */
	@Test
	public void replyEndsAtPrompt() throws Exception {
		List lines = modem.sendCommand("get dsl route", 1500);
		assertEquals("> ", lines.get(lines.size() - 1));
	}

	static String counters(List rows, String name) {
		for (Object row : rows) {
			Map map = (Map) row;
			if (name.equals(map.get("phy_name"))) return map.get("phy_down") + "/" + map.get("phy_up");
		}
		throw new AssertionError(name + " missing in " + rows);
	}

	/** Optical readings: the watt value is brought to nW from the meter's unit; dBm is shown with two decimals. */
	@Test
	public void opticalPowerConversion() {
		PowerReading reading = new PowerReading();
		reading.info.dbm = -12.3;
		reading.info.watts = 0.5;
		reading.info.unit = "mW";
		assertEquals(500000.0, reading.getWatts(), 1e-6);
		reading.info.unit = "uW";
		assertEquals(500.0, reading.getWatts(), 1e-6);
		reading.info.unit = "nW";
		assertEquals(0.5, reading.getWatts(), 1e-6);
		assertEquals("-12.30dBm", reading.formatDbm());
	}
}
