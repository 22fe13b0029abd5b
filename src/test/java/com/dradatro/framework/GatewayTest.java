package com.dradatro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import org.junit.Test;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.DomWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.LoginParser;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.ZLibUtils;
import com.valroren.hapax.TemplateException;

/** The gateway call and the rules under every call: templates, compression, menus, the gateway's faults, the login reply. */
public class GatewayTest extends FrameworkTestBase {

	static WsCaller<BaseWsResponse> caller(TemplateData data) {
		return new WsCaller<BaseWsResponse>(data, USER, new DomWsResponseParser<BaseWsResponse>(new BaseWsResponse()));
	}

	/** The caller's values are escaped into the interface's template, sent, echoed and parsed back. */
	@Test
	public void callSendsTemplateAndParsesReply() {
		loginToHome();
		TemplateData data = new TemplateData();
		data.putString("loginName", " a<b&c ");
		BaseWsResponse reply = caller(data).invoke("changPassword");
		assertNull(reply.getFaultCode());
		assertEquals("用户a<b&c原密码错误", reply.getHashMap().get("message"));
	}

	/** Sections repeat per putList, read their parent's keys, hide when never shown; missing keys are empty; includes fail. */
	@Test
	public void templateDataRendering() throws Exception {
		TemplateData data = new TemplateData();
		data.putString("bill", "B1");
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("code", "A1");
		data.putList("item", row);
		row.put("code", "A2");
		data.putList("item", row);
		assertEquals("<i>B1A1</i><i>B1A2</i><m></m>", data.renderToString("{{#item}}<i>{{bill}}{{code}}</i>{{/item}}<m>{{missing}}</m>{{#none}}x{{/none}}"));
		try {
			data.renderToString("{{>header}}");
			fail("an include needs a loader");
		} catch (TemplateException expected) {
		}
	}

	/** Base64(zlib) as the server inflates it; with isCompress on, a whole login goes through compressed. */
	@Test
	public void compressedCalls() throws Exception {
		String xml = "<SERVICE><Body>工单 &lt;1&gt;</Body></SERVICE>";
		String packed = ZLibUtils.compress(xml);
		InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(packed)));
		assertEquals(xml, new String(readAll(in), "UTF-8"));
		assertEquals(xml, ZLibUtils.decompress(packed));
		Field compress = GlobalInfo.class.getDeclaredField("isCompress");
		compress.setAccessible(true);
		compress.set(null, true);
		try {
			loginToHome();
			assertEquals("测试员", Session.currUserVO.userName);
		} finally {
			compress.set(null, false);
		}
	}

	static byte[] readAll(InflaterInputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) out.write(b);
		return out.toByteArray();
	}

	static MenuVO menu(String id, String code, String parentId) {
		MenuVO menu = new MenuVO();
		menu.menuId = id;
		menu.menuCode = code;
		menu.menuName = code;
		menu.parentId = parentId;
		menu.iconName = "";
		return menu;
	}

	static List<String> codes(List<MenuVO> menus) {
		List<String> codes = new ArrayList<String>();
		for (MenuVO menu : menus) codes.add(menu.menuCode);
		return codes;
	}

	/** Top level is parentId '' (not NULL); children join their parent's menuId by its code; both per user. */
	@Test
	public void menuTopLevelAndChildren() {
		UserVO user = new UserVO();
		user.userId = "U1";
		UserVO other = new UserVO();
		other.userId = "U2";
		MenuBO menus = new MenuBO();
		menus.upgrade(user, Arrays.asList(menu("1", "IDM_A", ""), menu("2", "IDM_B", null), menu("3", "IDM_A1", "1"), menu("4", "IDM_A2", "1")));
		menus.upgrade(other, Arrays.asList(menu("1", "IDM_X", ""), menu("5", "IDM_X1", "1")));
		Session.currUserVO = user;
		assertEquals(Arrays.asList("IDM_A"), codes(menus.finTop()));
		assertEquals(Arrays.asList("IDM_A1", "IDM_A2"), codes(menus.findChildren("IDM_A")));
		assertNull(menus.findChildren("IDM_A1"));
	}

	/** No interface row: nothing is sent, fault nointerface. Server down: fault callfailt with no data. */
	@Test
	public void gatewayFaults() {
		BaseWsResponse missing = caller(new TemplateData()).invoke("noSuchInterface");
		assertEquals("nointerface", missing.getFaultCode());
		GlobalInfo.setStringSharedPre(GlobalInfo.SYS_WS_IP, "http://127.0.0.1:1");
		TemplateData data = new TemplateData();
		data.putString("loginName", USER);
		BaseWsResponse down = new WsCaller<BaseWsResponse>(data, USER, new LoginParser()).invoke("login");
		assertEquals("callfailt", down.getFaultCode());
		assertTrue(down.getHashMap().isEmpty());
	}

	/** LoginParser: a refusal gives failtCode/failtDesc and no user; a versionList gives the version per package. */
	@Test
	@SuppressWarnings("unchecked")
	public void loginParserRefusalAndVersions() {
		BaseWsResponse refused = new LoginParser().getResponse("<SERVICE><Header><ServCode>login</ServCode><Time>t</Time></Header>"
				+ "<Body><failtCode>1</failtCode><failtDesc>密码错误</failtDesc></Body></SERVICE>");
		assertNull(refused.getHashMap().get("userVO"));
		assertEquals("1", refused.getHashMap().get("failtCode"));
		assertEquals("密码错误", refused.getHashMap().get("failtDesc"));
		BaseWsResponse ok = new LoginParser().getResponse("<SERVICE><Header><ServCode>login</ServCode><Time>t</Time></Header><Body>"
				+ "<user><userId>U1</userId><loginName>test</loginName></user><versionList><versionItem><softwareCode>com.dradatro</softwareCode>"
				+ "<version>7</version><versionDesc>新版</versionDesc><compatibleVersion>3</compatibleVersion></versionItem></versionList></Body></SERVICE>");
		assertEquals("U1", ((UserVO) ok.getHashMap().get("userVO")).userId);
		Version version = ((Map<?, Version>) ok.getHashMap().get("versionMap")).get("com.dradatro");
		assertEquals(7, version.version);
		assertEquals(3, version.compatibleVersion);
	}
}
