/*
 * Checks that connectivity broadcasts reach the receiver the application registers and become
 * EventBus events. connect sets Robolectric's active network, sends CONNECTIVITY_ACTION and idles
 * the main looper, so the receiver and subscribers have run before it returns. The test collects
 * NetStateEvent and FirstDeviceEvent in arrival order and checks which ones are posted, depending
 * on the stored first_device_register flag.
 */
package com.oblanor.investment.net.netstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblanor.investment.eventbus.FirstDeviceEvent;
import com.oblanor.investment.eventbus.NetStateEvent;
import com.oblanor.investment.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity changes reach the application's listener through the receiver it registers.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    /**
     * Both event types go into one list so their relative order can be checked.
     */
    private final List<Object> events = new ArrayList<>();
    private Context context;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Robolectric keeps the connectivity state for the tests after this one.
        connect(true);
    }

    @Subscribe
    public void onNetState(NetStateEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onFirstDevice(FirstDeviceEvent event) {
        events.add(event);
    }

    @Test
    public void connectingPostsNetStateAndFirstDeviceUntilTheDeviceIsRegistered() {
        connect(true);
        // Before the device is marked registered, a connect gives two events, with
        // FirstDeviceEvent first.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof FirstDeviceEvent);
        assertTrue(((NetStateEvent) events.get(1)).getIsOnNet());

        events.clear();
        // Setting the flag in the "msg" preferences marks the device registered, so the next
        // connect posts only the NetStateEvent.
        SPUtils.put(context, "first_device_register", true, "msg");
        connect(true);
        assertEquals(1, events.size());

        events.clear();
        // Disconnecting posts one NetStateEvent with isOnNet false and no FirstDeviceEvent.
        connect(false);
        assertEquals(1, events.size());
        assertFalse(((NetStateEvent) events.get(0)).getIsOnNet());
    }

    private void connect(boolean connected) {
        // A null active network is what reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is posted to the main looper; without idling, the list would still be
        // empty at the assertions.
        ShadowLooper.idleMainLooper();
    }
}
