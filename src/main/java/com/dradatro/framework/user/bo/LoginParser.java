/*
 * Parses the XML body of a login web-service reply into the response's hash map, which
 * UserBO.login reads. Single text values go in under "failtCode" and "failtDesc"; a user element
 * becomes a UserVO, a menuList a list of MenuVO, and a versionList a map of Version keyed by
 * software code. Each container is put into the map as soon as its start tag is seen. It is then
 * filled in place while parseBodyStart walks the events up to the container's end tag, handing
 * each start tag to getUser, getMenu or getVersion.
 */
package com.dradatro.framework.user.bo;

import android.text.TextUtils;

import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginParser extends BaseWsResponseParser<BaseWsResponse> {
	private List<MenuVO> menuList = null;
	private Map<String, Version> versionMap = null;
	private MenuVO menuVO = null;
	private UserVO userVO = null;
	private Version version = null;

	public LoginParser() {
		response = new BaseWsResponse();
	}

	/**
	 * Tag names match case-insensitively here, but each loop below stops only at an end tag named
	 * exactly "user", "menuList" or "versionList".
	 */
	public void parseBodyStart(String tag, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		if ("failtCode".equalsIgnoreCase(tag)) {
			response.getHashMap().put("failtCode", xmlParser.nextText());
		} else if ("failtDesc".equalsIgnoreCase(tag)) {
			response.getHashMap().put("failtDesc", xmlParser.nextText());
		} else if ("user".equalsIgnoreCase(tag)) {
			userVO = new UserVO();
			response.getHashMap().put("userVO", userVO);
			// nextText in the helpers leaves the parser on the child's end tag, so next() here
			// moves on to the following sibling.
			int eventType = xmlParser.next();
			while (!(eventType == XmlPullParser.END_TAG && "user".equals(xmlParser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					getUser(xmlParser.getName(), xmlParser);
				default:
					break;
				}
				eventType = xmlParser.next();
			}
		} else if ("menuList".equalsIgnoreCase(tag)) {
			menuList = new ArrayList<MenuVO>();
			response.getHashMap().put("menuList", menuList);
			int eventType = xmlParser.next();
			while (!(eventType == XmlPullParser.END_TAG && "menuList".equals(xmlParser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					getMenu(xmlParser.getName(), xmlParser);
					break;
				default:
					break;
				}
				eventType = xmlParser.next();
			}
		} else if ("versionList".equalsIgnoreCase(tag)) {
			versionMap = new HashMap<String, Version>();
			response.getHashMap().put("versionMap", versionMap);
			int eventType = xmlParser.next();
			while (!(eventType == XmlPullParser.END_TAG && "versionList".equals(xmlParser.getName()))) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					getVersion(xmlParser.getName(), xmlParser);
					break;
				default:
					break;
				}
				eventType = xmlParser.next();
			}
		}
	}

	/**
	 * Fills the UserVO created for the current user element; tags not listed here are ignored, and
	 * the caller's loop walks over their content.
	 */
	private void getUser(String tag, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		if ("userId".equalsIgnoreCase(tag)) {
			userVO.userId = xmlParser.nextText();
		} else if ("userName".equalsIgnoreCase(tag)) {
			userVO.userName = xmlParser.nextText();
		} else if ("loginName".equalsIgnoreCase(tag)) {
			userVO.loginName = xmlParser.nextText();
		} else if ("postId".equalsIgnoreCase(tag)) {
			userVO.postId = xmlParser.nextText();
		} else if ("unitId".equalsIgnoreCase(tag)) {
			userVO.unitId = xmlParser.nextText();
		} else if ("unitName".equalsIgnoreCase(tag)) {
			userVO.unitName = xmlParser.nextText();
		} else if ("nativeNetId".equalsIgnoreCase(tag)) {
			userVO.nativeNetId = xmlParser.nextText();
		} else if ("mobilePhone".equalsIgnoreCase(tag)) {
			userVO.mobilePhone = xmlParser.nextText();
		} else if ("userRDN".equalsIgnoreCase(tag)) {
			userVO.userRDN = xmlParser.nextText();
		}
	}

	/**
	 * A versionItem start tag creates a new Version, and the child tags after it fill that object,
	 * so versionItem must come before its fields. The Version enters versionMap when softwareCode
	 * is read; fields read after that still land in it because the map holds the same object, and
	 * a repeated software code replaces the earlier entry.
	 */
	private void getVersion(String tag, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		if ("versionItem".equalsIgnoreCase(tag)) {
			version = new Version();
		} else if ("softwareCode".equalsIgnoreCase(tag)) {
			version.packageName = xmlParser.nextText();
			versionMap.put(version.packageName, version);
		} else if ("version".equalsIgnoreCase(tag)) {
			String strVersion = xmlParser.nextText();
			if (!TextUtils.isEmpty(strVersion)) {
				// An empty value keeps the default; non-numeric text throws NumberFormatException
				// out of the parse.
				version.version = Integer.parseInt(strVersion);
			}
		} else if ("versionDesc".equalsIgnoreCase(tag)) {
			version.versionDesc = xmlParser.nextText();
		} else if ("compatibleVersion".equalsIgnoreCase(tag)) {
			String strVersion = xmlParser.nextText();
			if (!TextUtils.isEmpty(strVersion)) {
				version.compatibleVersion = Integer.parseInt(strVersion);
			}
		}
	}

	/**
	 * Uses the same pattern as getVersion: menuItem appends a new MenuVO to menuList at once, and
	 * later child tags set fields on that most recent item.
	 */
	private void getMenu(String tag, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
		if ("menuItem".equalsIgnoreCase(tag)) {
			menuVO = new MenuVO();
			menuList.add(menuVO);
		} else if ("menuId".equalsIgnoreCase(tag)) {
			menuVO.menuId = xmlParser.nextText();
		} else if ("menuCode".equalsIgnoreCase(tag)) {
			menuVO.menuCode = xmlParser.nextText();
		} else if ("menuName".equalsIgnoreCase(tag)) {
			menuVO.menuName = xmlParser.nextText();
		} else if ("parentId".equalsIgnoreCase(tag)) {
			menuVO.parentId = StringUtils.trimToEmpty(xmlParser.nextText());
		} else if ("iconName".equalsIgnoreCase(tag)) {
			menuVO.iconName = xmlParser.nextText();
		} else if ("linkUri".equalsIgnoreCase(tag)) {
			menuVO.linkUri = xmlParser.nextText();
		} else if ("linkTarget".equalsIgnoreCase(tag)) {
			menuVO.linkTarget = xmlParser.nextText();
		} else if ("parameter".equalsIgnoreCase(tag)) {
			menuVO.parameter = xmlParser.nextText();
		} else if ("onlineMode".equalsIgnoreCase(tag)) {
			menuVO.onlineMode = xmlParser.nextText();
		} else if ("isShow".equalsIgnoreCase(tag)) {
			menuVO.isShow = xmlParser.nextText();
		} else if ("linkOut".equalsIgnoreCase(tag)) {
			menuVO.linkOut = xmlParser.nextText();
		} else if ("sortOrder".equalsIgnoreCase(tag)) {
			// A missing or empty sortOrder keeps the field's default.
			String strSortOrder = xmlParser.nextText();
			if (!TextUtils.isEmpty(strSortOrder)) {
				menuVO.sortOrder = Integer.parseInt(strSortOrder);
			}
		} else if ("isLeaf".equalsIgnoreCase(tag)) {
			menuVO.isLeaf = xmlParser.nextText();
		} else if ("treeCode".equalsIgnoreCase(tag)) {
			menuVO.treeCode = xmlParser.nextText();

		}
	}
}
