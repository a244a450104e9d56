/*
 * Robolectric tests of MessageActivity, built directly with Robolectric's ActivityController and
 * read through the RecyclerView's MessageAdapter. The first test reads the first page of 8 and
 * scrolls to load the rest. It then closes the screen through its lifecycle, checks through
 * SequenceCounter that closing reset the count, and reopens the screen to see the rows as read.
 * The second test starts offline and retries from the error view.
 */
package com.oblanor.investment.ui.me.message;

import static com.oblanor.investment.TestUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblanor.investment.R;
import com.oblanor.investment.TestServer;
import com.oblanor.investment.TestUser;
import com.oblanor.investment.adapter.MessageAdapter;
import com.oblanor.investment.api.SequenceCounter;
import com.oblanor.investment.bean.MessageBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The message centre: the account's messages in pages of 8, read and unread, and the launcher
 * badge count reset when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void messagesArePagedShownUnreadThenReadAndTheBadgeIsReset() throws Exception {
        TestUser.registerAndLogIn("15911200061");
        // Two calls raise the counter before the screen opens, so the value read after closing
        // shows whether the close reset it.
        SequenceCounter.next();
        SequenceCounter.next();

        ActivityController<MessageActivity> first = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageAdapter adapter = adapter(first.get());
        waitUntil(() -> adapter.getData().size() == 8);
        assertEquals("系统维护完成", row(adapter, 0).getTitle());
        assertEquals("2018-05-20 06:00", row(adapter, 0).getDateStr());
        // The newest message leads the first page and is still unread (0).
        assertEquals(0, row(adapter, 0).getIsread());

        // Scrolling to the end loads the last page, which is short.
        RecyclerView list = first.get().findViewById(R.id.recyclerView);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Ten messages in all, so the second page holds only the last 2.
        waitUntil(() -> adapter.getData().size() == 10);
        assertEquals("欢迎使用", row(adapter, 9).getTitle());

        first.pause().stop().destroy();
        // Returning 1 here, after the two earlier calls, shows that the close put the counter
        // back.
        assertEquals(1, SequenceCounter.next());

        // Opened again, every message shows as read: the grey look.
        MessageActivity second = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageAdapter again = adapter(second);
        waitUntil(() -> again.getData().size() == 8);
        assertEquals(1, row(again, 0).getIsread());
        TextView title = ((RecyclerView) second.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg_center_title);
        // Read rows draw the title in #999999; parseColor gives the same int that
        // getCurrentTextColor returns.
        assertEquals(Color.parseColor("#999999"), title.getCurrentTextColor());
    }

    @Test
    public void withoutNetworkTheErrorViewShowsAndItsRetryLoads() throws Exception {
        TestUser.registerAndLogIn("15911200062");
        TestUser.setNetwork(false);
        Activity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The failed first load reports asynchronously, so the test waits for any toast before
        // checking its text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        FrameLayout content = screen.findViewById(R.id.fl_content);
        // The error view sits inside fl_content with its tv_fresh retry view; once the retried
        // load succeeds it is removed, so the later lookup returns null.
        assertNotNull(content.findViewById(R.id.tv_fresh));

        TestUser.setNetwork(true);
        content.findViewById(R.id.tv_fresh).performClick();
        MessageAdapter adapter = adapter(screen);
        waitUntil(() -> adapter.getData().size() == 8);
        assertNull(content.findViewById(R.id.tv_fresh));
    }

    private static MessageAdapter adapter(Activity screen) {
        return (MessageAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static MessageBean.ResultModelBean row(MessageAdapter adapter, int position) {
        // getData holds the adapter's item type, so each row is cast to the bean the screen shows.
        return (MessageBean.ResultModelBean) adapter.getData().get(position);
    }
}
