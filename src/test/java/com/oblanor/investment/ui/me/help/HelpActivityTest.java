/*
 * Robolectric tests of the help centre and its lists, checked against the test server's seed data.
 * Screens are either started directly with AppLauncher.start or reached by a click, with the
 * started activity taken through AppLauncher.follow. listOf waits for a list's SwipeRefreshLayout
 * to stop refreshing, so row counts are read after the load ends. The last test turns the network
 * off before a list loads to check the failure path, and @After turns it back on.
 */
package com.oblanor.investment.ui.me.help;

import static com.oblanor.investment.ui.me.MeSession.tap;
import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.oblanor.investment.AppLauncher;
import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.ui.me.MeSession;
import com.oblanor.investment.ui.me.help.hot.HotActivity;
import com.oblanor.investment.ui.me.help.item.ItemActivity;
import com.oblanor.investment.ui.me.help.strategy.StrategyActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The help centre: a category, the hot questions and a question's answer, as the seed holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @After
    public void reconnect() {
        TestUser.setNetwork(true);
    }

    private static Activity openHelp() throws Exception {
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
    }

    private static RecyclerView listOf(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The view is looked up first and the wait comes after; the same RecyclerView holds the
        // rows once refreshing stops.
        waitUntil(() -> !((SwipeRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
        return rows;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.main_title_text)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's decor view, so any view in the window can be read through the View
     * overload.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The seed's 4 hot questions under their title, the first with its hot mark. */
    private static void assertListsTheHotQuestions(Activity hot) {
        assertEquals("热门问题", title(hot));
        RecyclerView rows = listOf(hot);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_hot_question_item_tag).getVisibility());
    }

    @Test
    public void aCategoryListsItsQuestionsAndAQuestionOpensItsAnswer() throws Exception {
        Activity help = openHelp();
        GridView grid = help.findViewById(R.id.gridView);
        // Clicks the third grid cell (child 2, position 2, id 2); getChildAt returns null unless
        // the grid has laid out at least three children.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Activity category = AppLauncher.follow(help);
        assertEquals("成功率", title(category));

        RecyclerView rows = listOf(category);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("为什么我的借款申请没有通过？", text(first, R.id.tv_hot_question_item_title));
        // In a category list the hot mark is hidden, unlike row 0 of the hot-question list.
        assertEquals(View.GONE, first.findViewById(R.id.iv_hot_question_item_tag).getVisibility());

        tap(first);
        Activity answer = AppLauncher.follow(category);
        // A question opens HelpItemActivity, while the hot-question entry further down opens
        // ItemActivity.
        assertTrue(answer instanceof HelpItemActivity);
        assertEquals("为什么我的借款申请没有通过？", text(answer, R.id.tv_hot_question_question));
        assertEquals("2018-03-10 16:45", text(answer, R.id.tv_help_question_time));
        assertTrue(text(answer, R.id.tv_hot_question_answer_content).startsWith("审核结果与个人信用记录"));
        assertEquals("2018-03-10 17:20", text(answer, R.id.tv_hot_question_answer_time));
        TagFlowLayout tags = answer.findViewById(R.id.help_tag_flowlayout);
        assertEquals(2, tags.getChildCount());

        // Back on the help centre, the hot questions.
        Activity again = openHelp();
        tap(again.findViewById(R.id.tv_hot_question));
        Activity hot = AppLauncher.follow(again);
        assertTrue(hot instanceof ItemActivity);
        assertListsTheHotQuestions(hot);
    }

    @Test
    public void theHotQuestionsScreenListsTheHotQuestions() throws Exception {
        // HotActivity started on its own shows the same four rows, with the same hot mark on the
        // first.
        assertListsTheHotQuestions(AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)));
    }

    @Test
    public void theStrategyScreenListsTheStrategies() throws Exception {
        Activity strategy = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), StrategyActivity.class));
        assertEquals("小贷攻略", title(strategy));
        RecyclerView rows = strategy.findViewById(R.id.recyclerView);
        // This list is not read through listOf: the wait covers both the adapter being set and its
        // two rows arriving.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void withoutNetworkTheListStopsLoadingAndSaysSo() throws Exception {
        Activity help = openHelp();
        // The network goes off after the help screen is open but before the strategy list loads,
        // so only that load fails: refreshing stops, the toast shows and no rows are added.
        TestUser.setNetwork(false);
        tap(help.findViewById(R.id.tv_small_loan_strategy));
        Activity strategy = AppLauncher.follow(help);

        RecyclerView rows = listOf(strategy);
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
