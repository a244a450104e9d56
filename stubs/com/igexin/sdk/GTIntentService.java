/*
 * Stand-in for the Getui push SDK's GTIntentService (not served by any registry): written from the
 * app's service/IntentService, which overrides the callbacks below.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Base of the app's push receiver. PushManager hands it each event as an Intent; the event is
 * passed on to the matching callback, with the service itself as the Context.
 */
public abstract class GTIntentService extends IntentService {

    static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    static final String ACTION_MESSAGE_DATA = "com.igexin.sdk.action.MESSAGE_DATA";
    static final String ACTION_COMMAND_RESULT = "com.igexin.sdk.action.COMMAND_RESULT";
    static final String EXTRA_CLIENT_ID = "clientid";
    static final String EXTRA_PAYLOAD = "payload";
    static final String EXTRA_ACTION = "action";
    static final String EXTRA_DETAIL = "detail";

    public GTIntentService() {
        super("GTIntentService");
    }

    /**
     * Gives a service made by PushManager its Context, as the system does when it starts one.
     */
    void attach(Context base) {
        attachBaseContext(base);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if (ACTION_CLIENT_ID.equals(action)) {
            onReceiveServicePid(this, Process.myPid());
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            // Online state is only ever reported as true, once, right after the client id, unlike
            // the Getui SDK, which reports it again as its connection to the push server goes down
            // or comes back.
            onReceiveOnlineState(this, true);
        } else if (ACTION_MESSAGE_DATA.equals(action)) {
            onReceiveMessageData(this,
                    new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        } else if (ACTION_COMMAND_RESULT.equals(action)) {
            onReceiveCommandResult(this, new GTCmdMessage(
                    intent.getIntExtra(EXTRA_ACTION, 0), intent.getStringExtra(EXTRA_DETAIL)));
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
