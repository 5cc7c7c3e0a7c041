package com.telnovan.shipper.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Messages and suggestions of the API stand-in: the endpoints of MessageService and
 * CustomerServiceService.
 * <ul>
 * <li>Each step of an order (placed, published, bid, deal, paid, picked up, delivered,
 * cancelled...) writes an order message (type 1) to the order's account.</li>
 * <li>A system message (type 2) is published by an operator to every account.</li>
 * <li>Each account has its own read flags; lists are newest first. message/not_read answers
 * whether the account has any unread message of either type.</li>
 * <li>A suggestion needs its content; the order number is optional.</li>
 * </ul>
 */
public class Messages {

    public static final int TYPE_ORDER = 1;
    public static final int TYPE_SYSTEM = 2;

    /** One message; Gson writes it as the app's MessageInfo. */
    public static class Message {
        public long id;
        public boolean isRead;
        public String orderNumber;
        public int messageType;
        public String messageTitle;
        public String messageContent;
        public String createTime;
        /** The account it was written to; 0 for a system message, which goes to every account. */
        transient long accountId;
        transient Set<Long> readBy = new HashSet<>();
    }

    /** One complaint or suggestion a shipper sent. */
    public static class Suggestion {
        public long accountId;
        public String orderNumber;
        public int type;
        public String content;
        public String createTime;
    }

    private final ApiServer server;
    private final List<Message> messages = new ArrayList<>();
    private final List<Suggestion> suggestions = new ArrayList<>();

    Messages(ApiServer server) {
        this.server = server;
        server.orders.listeners.add((order, what) -> write(order.userId, TYPE_ORDER, order.orderNumber, "订单消息", what));
        server.route("GET", "message/list", call -> {
            Accounts.Account account = call.account();
            String keyword = call.param("messageSearchValue");
            List<Message> found = of(account, Integer.parseInt(call.param("type")));
            found.removeIf(message -> keyword != null && !String.valueOf(message.messageTitle).contains(keyword) && !String.valueOf(message.messageContent).contains(keyword));
            return ApiServer.page(call, found);
        });
        server.route("GET", "message/not_read", call -> {
            Accounts.Account account = call.account();
            for (Message message : messages) {
                if (visible(message, account) && !message.readBy.contains(account.id)) {
                    return true;
                }
            }
            return false;
        });
        server.route("POST", "message/edit", call -> {
            Accounts.Account account = call.account();
            JsonObject body = call.json();
            if (!body.has("ids") || !body.get("ids").isJsonArray()) {
                throw new ApiServer.Fail("请选择消息");
            }
            for (JsonElement id : body.getAsJsonArray("ids")) {
                for (Message message : messages) {
                    if (message.id == id.getAsLong() && visible(message, account)) {
                        message.readBy.add(account.id);
                    }
                }
            }
            return null;
        });
        server.route("POST", "message/edit/all/{type}", call -> {
            Accounts.Account account = call.account();
            int type = Integer.parseInt(call.param("type"));
            for (Message message : messages) {
                if (message.messageType == type && visible(message, account)) {
                    message.readBy.add(account.id);
                }
            }
            return null;
        });
        server.route("POST", "advicemessage/save", call -> {
            Accounts.Account account = call.account();
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiServer.Fail("请输入投诉内容");
            }
            Suggestion suggestion = new Suggestion();
            suggestion.accountId = account.id;
            suggestion.orderNumber = call.str("orderNumber");
            suggestion.type = call.json().has("type") ? call.json().get("type").getAsInt() : 0;
            suggestion.content = content.trim();
            suggestion.createTime = Orders.now();
            suggestions.add(suggestion);
            return null;
        });
    }

    private static boolean visible(Message message, Accounts.Account account) {
        return message.accountId == 0 || message.accountId == account.id;
    }

    /** The message as this account sees it: its own read flag. */
    private static Message seenBy(Message message, Accounts.Account account) {
        Message copy = new Message();
        copy.id = message.id;
        copy.isRead = message.readBy.contains(account.id);
        copy.orderNumber = message.orderNumber;
        copy.messageType = message.messageType;
        copy.messageTitle = message.messageTitle;
        copy.messageContent = message.messageContent;
        copy.createTime = message.createTime;
        return copy;
    }

    private Message write(long accountId, int type, String orderNumber, String title, String content) {
        Message message = new Message();
        message.id = messages.size() + 1;
        message.accountId = accountId;
        message.messageType = type;
        message.orderNumber = orderNumber;
        message.messageTitle = title;
        message.messageContent = content;
        message.createTime = Orders.now();
        messages.add(message);
        return message;
    }

    // ---- the side of the platform's operators, for tests and runs ----

    /** An operator publishes a system message to every account. */
    public Message publishSystemMessage(String title, String content) {
        synchronized (server) {
            return write(0, TYPE_SYSTEM, null, title, content);
        }
    }

    /** The account's messages of one type, newest first, with its read flags. */
    public List<Message> of(Accounts.Account account, int type) {
        synchronized (server) {
            List<Message> found = new ArrayList<>();
            for (Message message : messages) {
                if (message.messageType == type && visible(message, account)) {
                    found.add(0, seenBy(message, account));
                }
            }
            return found;
        }
    }

    /** The complaints and suggestions shipper sent, oldest first. */
    public List<Suggestion> suggestions() {
        synchronized (server) {
            return new ArrayList<>(suggestions);
        }
    }
}
