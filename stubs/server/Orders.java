/*
 * Stand-in for the app's backend server: the borrow orders of every account, shared by the loan
 * flow that creates and fills them and the screens that list, show, cancel and delete them. An
 * order's fields are kept as the JSON the app reads (OrderBean, OrderApplyBean, the progress and
 * detail beans), so each route adds the fields it answers with.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Orders {

    static final int NO_ORDER = 1009;

    static final class Order {
        final int id;
        final String userId;
        final JsonObject data = new JsonObject();

        private Order(int id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextId = 1;

    /** A new order of the account, with its id, number and submit time. */
    synchronized Order create(Backend.Account owner) {
        Order order = new Order(nextId++, owner.userId);
        order.data.addProperty("id", order.id);
        order.data.addProperty("orderNo", String.format("JK%08d", order.id));
        order.data.addProperty("submitDateline", System.currentTimeMillis());
        order.data.addProperty("status", 0);
        orders.put(order.id, order);
        return order;
    }

    /** The account's order with that id; another account's order counts as missing. */
    synchronized Order get(Backend.Account owner, int id) {
        Order order = orders.get(id);
        if (order == null || !order.userId.equals(owner.userId)) {
            throw new Api.ApiError(NO_ORDER, "订单不存在");
        }
        return order;
    }

    /** The account's orders, newest first. */
    synchronized List<Order> of(Backend.Account owner) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(owner.userId)) {
                list.add(0, order);
            }
        }
        return list;
    }

    synchronized void remove(Order order) {
        orders.remove(order.id);
    }
}
