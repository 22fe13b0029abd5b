package com.dradatro.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.tools.ToolsTestBase;

/** The BBS, from the board list to topics, replies and new posts. */
public class BbsTest extends ToolsTestBase {

	/** Boards with their child boards; a child board opens its topics. */
	private static Intent boardTopicsIntent() {
		return boardTopicsIntent(1, "B02问题求助");
	}

	/** Opens 技术支持's child board at the position (its name shown) from the board list. */
	private static Intent boardTopicsIntent(int child, String name) {
		Activity a = fromMenu("IDM_PDA_ANDROID_BBS");
		see(a, "技术支持");
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.list);
		list.expandGroup(1);
		see(list.getExpandableListAdapter().getChildView(1, child, true, null, list), name);
		int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, child));
		list.performItemClick(list, pos, 0);
		return nextStarted("topics");
	}

	private static ListActivity topics() {
		return start(boardTopicsIntent());
	}

	/** A child board of a board opens its topic list. */
	@Test
	public void boardsAndChildBoards() {
		assertEquals("B0202", boardTopicsIntent().getBundleExtra("bundle").getString("boardId"));
	}

	/** A board's topics, one page only; the newest topics of the whole BBS. */
	@Test
	public void topicListsArePaged() {
		ListActivity t = topics();
		see(row(t.getListView(), 2, 1), "机顶盒无法开机求助");
		click(t, R.id.bbs$topicList_pageNext);
		seeDialog("当前页为最后一页。");
		Activity bbs = fromMenu("IDM_PDA_ANDROID_BBS");
		click(bbs, R.id.bbs_topic$new);
		ListActivity mode = start(nextStarted("newest topics"));
		see(row(mode.getListView(), 2, 0), "光猫LOID配置经验");
	}

	/** Each board lists its own topics, and the 精华 tab only the topics marked 精华. */
	@Test
	public void boardsAndTabsListTheirOwnTopics() {
		assertEquals(Arrays.asList("IPTV组播配置经验"), titles(start(boardTopicsIntent(0, "B02经验分享")), 1));
		assertEquals(Arrays.asList("光猫LOID配置经验", "机顶盒无法开机求助"), titles(topics(), 2));
		Activity bbs = fromMenu("IDM_PDA_ANDROID_BBS");
		click(bbs, R.id.bbs_topic$essence);
		assertEquals(Arrays.asList("光猫LOID配置经验", "IPTV组播配置经验"), titles(start(nextStarted("精华 topics")), 2));
	}

	/** The titles of the topic list once it shows n rows. */
	private static List<String> titles(ListActivity t, int n) {
		ListView lv = t.getListView();
		row(lv, n, 0);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.bbs$topiclist_title)).getText().toString());
		}
		return out;
	}

	/** A topic shows its content and numbered replies. */
	@Test
	public void readTopic() {
		Activity info = topic();
		see(info, "主题T1001的内容");
		see(info, "1楼 | 回复标题:re:主题T1001");
	}

	private static Activity topic() {
		ListView lv = topics().getListView();
		lv.performItemClick(row(lv, 2, 0), 0, 0);
		return start(nextStarted("topic"));
	}

	/** A new topic is posted to the BBS server: what was typed reaches it. */
	@Test
	public void postTopic() throws Exception {
		for (String text : new String[] { "光猫掉线求助", "机顶盒升级经验" }) {
			ListActivity t = topics();
			click(t, R.id.bbs$topicList_add);
			Activity add = start(nextStarted("new topic"));
			type(add, R.id.bbs$topic_title, text);
			type(add, R.id.bbs$topic_content, text + "的内容");
			click(add, R.id.bbs_topic_add$define);
			seeDialog("发表成功!!!");
			press("确定");
			assertTrue(add.isFinishing());
			assertTrue(received().contains("title=" + text + "\n") && received().contains("content=" + text + "的内容\n"));
		}
	}

	/** A reply is posted to the BBS server and handed back to the topic screen. */
	@Test
	public void replyToTopic() throws Exception {
		for (String text : new String[] { "收到", "已处理完毕" }) {
			Activity info = topic();
			see(info, "楼主：测试员");
			click(info, R.id.bbs$topic$info_response);
			Activity reply = start(nextStarted("reply"));
			see(reply, "re:主题T1001");
			type(reply, R.id.bbs$topic_response_content, text);
			click(reply, R.id.bbs_topic_response_add$define);
			seeDialog("回复成功!!!");
			press("确定");
			assertEquals(10, shadowOf(reply).getResultCode());
			assertEquals(text, shadowOf(reply).getResultIntent().getBundleExtra("responseInfo").getString("content"));
			assertTrue(received().contains("topicId=T1001\n") && received().contains("content=" + text + "\n"));
		}
	}

	/** The reply is posted in the background: the screen stays free meanwhile, and shows the result once it is through. */
	@Test
	public void replyIsPostedInTheBackground() throws Exception {
		Activity info = topic();
		see(info, "楼主：测试员");
		click(info, R.id.bbs$topic$info_response);
		Activity reply = start(nextStarted("reply"));
		type(reply, R.id.bbs$topic_response_content, "收到");
		whileTasksWait(() -> {
			click(reply, R.id.bbs_topic_response_add$define);
			assertFalse(dialogTexts().toString().contains("回复成功"));
			return null;
		});
		seeDialog("回复成功!!!");
	}

	/** The text fields the stand-in received. */
	private static String received() throws Exception {
		return new String(Files.readAllBytes(new File(server().getUploadDir(), "fields.txt").toPath()), "UTF-8");
	}
}
