/*
 * Stand-in for the Getui push SDK's PushManager (not served by any registry): written from the
 * app's callers. There is no push network: the client id is made on the device, aliases are
 * recorded on the device, and the push server's side is the deliver methods, which a stand-in
 * server or a test calls to push a message to this app.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_ALIAS = "alias";
    private static final int BIND_ALIAS_RESULT = 10010;
    private static final int UNBIND_ALIAS_RESULT = 10011;

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> serviceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts push with the app's push service. Once the receiver is registered too, it is given
     * the client id of this install.
     */
    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        serviceClass = userServiceClass;
        handOverClientId(context);
    }

    /**
     * Registers the service that receives the client id, messages and command results.
     */
    public void registerPushIntentService(Context context,
            Class<? extends GTIntentService> userIntentServiceClass) {
        intentServiceClass = userIntentServiceClass;
        handOverClientId(context);
    }

    /**
     * Records the alias (the user) this install receives pushes for.
     */
    public boolean bindAlias(Context context, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        // When a receiver is registered, the command result reaches it synchronously, before
        // bindAlias returns; the Getui SDK sends it only after its server answers.
        start(context, commandIntent(BIND_ALIAS_RESULT, "alias=" + alias));
        return true;
    }

    /**
     * Drops the alias if it is the one recorded. isSeft limits the unbinding to this install,
     * which is the only one this stand-in knows.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        SharedPreferences prefs = prefs(context);
        if (alias != null && alias.equals(prefs.getString(KEY_ALIAS, null))) {
            prefs.edit().remove(KEY_ALIAS).apply();
        }
        start(context, commandIntent(UNBIND_ALIAS_RESULT, "alias=" + alias));
        return true;
    }

    /**
     * The push server's side: hands a pass-through message with this payload to the registered
     * receiver's onReceiveMessageData. Nothing is delivered before push is initialized.
     */
    public void deliver(Context context, byte[] payload) {
        Intent intent = new Intent(GTIntentService.ACTION_MESSAGE_DATA);
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        start(context, intent);
    }

    /**
     * The push server's side for a message addressed to a user: delivered as by deliver only
     * while this install is bound to that alias.
     */
    public void deliverToAlias(Context context, String alias, byte[] payload) {
        if (alias.equals(prefs(context).getString(KEY_ALIAS, null))) {
            deliver(context, payload);
        }
    }

    /**
     * The client id is made once per install and kept in the app's preferences.
     */
    private void handOverClientId(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        Intent intent = new Intent(GTIntentService.ACTION_CLIENT_ID);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        start(context, intent);
    }

    private static Intent commandIntent(int action, String detail) {
        Intent intent = new Intent(GTIntentService.ACTION_COMMAND_RESULT);
        intent.putExtra(GTIntentService.EXTRA_ACTION, action);
        intent.putExtra(GTIntentService.EXTRA_DETAIL, detail);
        return intent;
    }

    /**
     * Runs the event on a new instance of the registered receiver, given the application
     * Context as the system would when starting it. Dropped until push is initialized and a
     * receiver is registered.
     */
    private void start(Context context, Intent intent) {
        if (serviceClass == null || intentServiceClass == null) {
            return;
        }
        GTIntentService service;
        try {
            service = intentServiceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + intentServiceClass.getName(), e);
        }
        service.attach(context.getApplicationContext());
        // onHandleIntent runs at once on the caller's thread, on a new instance whose onCreate is
        // never called and which is not stopped afterwards; a started IntentService gets onCreate
        // and runs each Intent on its own worker thread.
        service.onHandleIntent(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
