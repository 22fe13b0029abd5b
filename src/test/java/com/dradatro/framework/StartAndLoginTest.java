package com.dradatro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.dradatro.AppHost;
import com.dradatro.AppTestBase;
import com.dradatro.bbs.activity.BoardListActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

public class StartAndLoginTest extends AppTestBase {

	/** A real login against the server opens the home grid with the menu it granted. */
	@Test
	public void loginOpensHomeGridWithServerMenu() {
		Index index = loginToHome();
		assertEquals(USER, Session.currUserVO.loginName);
		GridView grid = (GridView) index.findViewById(GlobalInfo.getResourceId("gridview", "id"));
		ListAdapter adapter = grid.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) names.add(((MenuVO) adapter.getItem(i)).menuName);
		assertTrue(names.toString(), names.contains("系统管理"));
	}

	/** The start's -Dapp.open opens an entry past the grid's first screenful, as a tap on it does. */
	@Test
	public void startOpensEntryPastFirstScreenful() {
		assertEquals(BoardListActivity.class, AppHost.open(loginToHome(), "论坛").getClass());
	}
}
