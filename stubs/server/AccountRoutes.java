/*
 * Stand-in for the app's backend server: the main API's routes of one area of the app.
 */
package server;

import com.google.gson.JsonObject;

final class AccountRoutes {

    static void register(MainApi api, Backend backend, Orders orders, JsonObject seed) {
    }
}
