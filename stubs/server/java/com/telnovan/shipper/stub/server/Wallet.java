package com.telnovan.shipper.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Wallets, bills and payments of the API stand-in: the endpoints of WalletService and PayService.
 * <ul>
 * <li>Each account has one balance (its own balanceId) and at most one pay password of 6 digits,
 * set once (type 1) and then only changed with the old one (type 2). Withdrawals and balance
 * payments need it.</li>
 * <li>A recharge (wx, alipay) or an order paid online (with the pay serial of the payment due, as
 * the order's detail gives it) creates a Ping++ charge, which stays unpaid until the payment
 * service confirms it (Java side); then the recharge is credited or the order marked paid. A
 * charge the payment service reports failed answers payresult with a failure.</li>
 * <li>A balance payment pays what the order has due at once; the amount sent must be that due
 * and the balance must cover it. A withdrawal to WeChat takes the amount off the balance at
 * once.</li>
 * <li>Each recharge, withdrawal, payment and operator credit writes a bill (the app's
 * Transaction): income 1, expense -1; lists are newest first.</li>
 * </ul>
 */
public class Wallet {

    public static final int INCOME = 1;
    public static final int EXPENSE = -1;

    /** One bill; Gson writes it as the app's Transaction. */
    public static class Transaction {
        public long transactionId;
        public String occurModel;
        public String orderNumber;
        public String paySerial;
        public float dealAmount;
        public int incomeExpendType;
        public String tradeResult = "成功";
        public String tradeChannel;
        public String tradeDescription;
        public String transactionDate;
        transient long userId;
    }

    private static class Balance {
        long balanceId;
        long cents;
        String payPassword;
    }

    private static class Charge {
        String id;
        long userId;
        String channel;
        long cents;
        String orderNumber;
        boolean paid;
        boolean failed;
        JsonObject json;
    }

    private final ApiServer server;
    private final Map<Long, Balance> balances = new HashMap<>();
    private final Map<String, Charge> charges = new LinkedHashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();

    /** Told of each Ping++ charge made (its id), as the payment service is. */
    public final List<Consumer<String>> chargeListeners = new ArrayList<>();

    Wallet(ApiServer server) {
        this.server = server;
        server.route("GET", "wallet/mybalance", call -> {
            Balance balance = balanceOf(call.account().id);
            JsonObject info = new JsonObject();
            info.addProperty("balance", balance.cents / 100f);
            info.addProperty("balanceId", balance.balanceId);
            info.addProperty("existPayPassword", balance.payPassword != null);
            return info;
        });
        server.route("POST", "wallet/querybalance", call -> {
            Balance balance = owned(call.account(), call.json().get("id").getAsLong());
            JsonObject info = new JsonObject();
            info.addProperty("id", balance.balanceId);
            info.addProperty("balance", balance.cents / 100f);
            return info;
        });
        server.route("POST", "wallet/paypassword/setup", call -> {
            JsonObject body = call.json();
            Balance balance = owned(call.account(), body.get("balanceId").getAsLong());
            String newPassword = call.str("newpayPassword");
            if (body.get("type").getAsInt() == 1) {
                if (balance.payPassword != null) {
                    throw new ApiServer.Fail("支付密码已设置");
                }
            } else {
                checkPayPassword(balance, call.str("oldpayPassword"), "原支付密码错误");
            }
            if (newPassword == null || !newPassword.matches("\\d{6}")) {
                throw new ApiServer.Fail("支付密码必须是6位数字");
            }
            if (!newPassword.equals(call.str("confirmPayPassword"))) {
                throw new ApiServer.Fail("两次输入的支付密码不一致");
            }
            balance.payPassword = newPassword;
            return null;
        });
        server.route("POST", "wallet/checkpaypass", call -> {
            checkPayPassword(balanceOf(call.account().id), call.str("payPassword"), "支付密码错误");
            return null;
        });
        server.route("POST", "wallet/balancepayCheck", call -> {
            Balance balance = balanceOf(call.account().id);
            if (balance.cents < cents(call.json().get("amount").getAsFloat())) {
                throw new ApiServer.Fail("余额不足");
            }
            return balance.cents / 100f;
        });
        server.route("POST", "wallet/recharge", call -> {
            long cents = cents(call.json().get("amount").getAsFloat());
            if (cents <= 0) {
                throw new ApiServer.Fail("充值金额必须大于0");
            }
            return charge(call.account(), call.str("channel"), cents, null).json;
        });
        server.route("POST", "wallet/transferstowx", call -> {
            Accounts.Account account = call.account();
            Balance balance = balanceOf(account.id);
            long cents = cents(call.json().get("amount").getAsFloat());
            String openId = call.str("openId");
            if (openId == null || openId.isEmpty()) {
                throw new ApiServer.Fail("请选择到账的微信");
            }
            checkPayPassword(balance, call.str("payPassword"), "支付密码错误");
            if (cents <= 0) {
                throw new ApiServer.Fail("提现金额必须大于0");
            }
            if (cents > balance.cents) {
                throw new ApiServer.Fail("余额不足");
            }
            balance.cents -= cents;
            return (int) write(account.id, EXPENSE, cents, "提现", "微信零钱", "余额提现", null, serial("TR")).transactionId;
        });
        server.route("GET", "transaction/mytransaction", call -> {
            long userId = call.account().id;
            List<Transaction> mine = new ArrayList<>();
            for (Transaction transaction : transactions) {
                if (transaction.userId == userId) {
                    mine.add(0, transaction);
                }
            }
            return ApiServer.page(call, mine);
        });
        server.route("GET", "transaction/detail/{transactionId}", call -> {
            long userId = call.account().id;
            for (Transaction transaction : transactions) {
                if (transaction.userId == userId && String.valueOf(transaction.transactionId).equals(call.param("transactionId"))) {
                    return transaction;
                }
            }
            throw new ApiServer.Fail("账单不存在");
        });
        server.route("POST", "pay", call -> {
            Accounts.Account account = call.account();
            Orders.Order order = server.orders.owned(call, call.str("orderNumber"));
            long due = cents(server.orders.due(order));
            if (due <= 0) {
                throw new ApiServer.Fail("订单无需支付");
            }
            if (cents(call.json().get("amount").getAsFloat()) != due) {
                throw new ApiServer.Fail("支付金额与订单应付金额不符");
            }
            if (!"balance".equals(call.str("channel"))) {
                if (!order.bOrderPayment.paySerial.equals(call.str("paySerial"))) {
                    throw new ApiServer.Fail("支付凭据无效");
                }
                return charge(account, call.str("channel"), due, order.orderNumber).json;
            }
            Balance balance = balanceOf(account.id);
            checkPayPassword(balance, call.str("payPassword"), "支付密码错误");
            if (balance.cents < due) {
                throw new ApiServer.Fail("余额不足");
            }
            balance.cents -= due;
            String serial = serial("BP");
            write(account.id, EXPENSE, due, "支付", "余额", "订单运费", order.orderNumber, serial);
            server.orders.paid(order, serial);
            return null;
        });
        server.route("POST", "payresult", call -> {
            long userId = call.account().id;
            Charge charge = charges.get(call.str("id"));
            if (!"charge".equals(call.str("object")) || charge == null || charge.userId != userId) {
                throw new ApiServer.Fail("支付记录不存在");
            }
            if (charge.failed) {
                throw new ApiServer.Fail("支付失败");
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", charge.id);
            result.addProperty("paid", charge.paid);
            return result;
        });
    }

    private static long cents(float yuan) {
        return Math.round(yuan * 100d);
    }

    static String serial(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase();
    }

    private static String channelName(String channel) {
        return "wx".equals(channel) ? "微信支付" : "支付宝";
    }

    private Balance balanceOf(long userId) {
        Balance balance = balances.get(userId);
        if (balance == null) {
            balance = new Balance();
            balance.balanceId = 100000 + userId;
            balances.put(userId, balance);
        }
        return balance;
    }

    private Balance owned(Accounts.Account account, long balanceId) {
        Balance balance = balanceOf(account.id);
        if (balance.balanceId != balanceId) {
            throw new ApiServer.Fail("余额账户不存在");
        }
        return balance;
    }

    private static void checkPayPassword(Balance balance, String payPassword, String wrong) {
        if (balance.payPassword == null) {
            throw new ApiServer.Fail("请先设置支付密码");
        }
        if (!balance.payPassword.equals(payPassword)) {
            throw new ApiServer.Fail(wrong);
        }
    }

    /** A Ping++ charge, as the app's Pingpp.createPayment takes it. */
    private Charge charge(Accounts.Account account, String channel, long cents, String orderNumber) {
        if (!"wx".equals(channel) && !"alipay".equals(channel)) {
            throw new ApiServer.Fail("不支持的支付渠道");
        }
        Charge charge = new Charge();
        charge.id = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        charge.userId = account.id;
        charge.channel = channel;
        charge.cents = cents;
        charge.orderNumber = orderNumber;
        JsonObject json = new JsonObject();
        json.addProperty("id", charge.id);
        json.addProperty("object", "charge");
        json.addProperty("created", System.currentTimeMillis() / 1000);
        json.addProperty("livemode", false);
        json.addProperty("paid", false);
        json.addProperty("app", "app_shipper");
        json.addProperty("channel", channel);
        json.addProperty("order_no", orderNumber != null ? orderNumber : serial("RC"));
        json.addProperty("amount", cents);
        json.addProperty("currency", "cny");
        json.addProperty("subject", orderNumber != null ? "订单运费" : "余额充值");
        json.addProperty("body", orderNumber != null ? "订单" + orderNumber + "运费" : "钱包余额充值");
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        // The credential holds only an empty object under the channel's key in this stub, unlike a
        // real Ping++ charge, whose credential carries the channel's payment parameters that the
        // client SDK needs to start the payment.
        credential.add(channel, new JsonObject());
        json.add("credential", credential);
        charge.json = json;
        charges.put(charge.id, charge);
        for (Consumer<String> listener : chargeListeners) {
            listener.accept(charge.id);
        }
        return charge;
    }

    private Transaction write(long userId, int type, long cents, String model, String channel, String description, String orderNumber, String serial) {
        Transaction transaction = new Transaction();
        transaction.transactionId = transactions.size() + 1;
        transaction.userId = userId;
        transaction.incomeExpendType = type;
        transaction.dealAmount = cents / 100f;
        transaction.occurModel = model;
        transaction.tradeChannel = channel;
        transaction.tradeDescription = description;
        transaction.orderNumber = orderNumber;
        transaction.paySerial = serial;
        transaction.transactionDate = Orders.now();
        transactions.add(transaction);
        return transaction;
    }

    // ---- the side of operators and the payment service, for tests and runs ----

    /** An operator credits the account's balance. */
    public void credit(Accounts.Account account, float amount) {
        synchronized (server) {
            long cents = cents(amount);
            balanceOf(account.id).cents += cents;
            write(account.id, INCOME, cents, "入账", "平台", "平台入账", null, serial("OP"));
        }
    }

    /** The account's balance now. */
    public float balance(Accounts.Account account) {
        synchronized (server) {
            return balanceOf(account.id).cents / 100f;
        }
    }

    /** Ids of the Ping++ charges made for the account, oldest first. */
    public List<String> charges(Accounts.Account account) {
        synchronized (server) {
            List<String> ids = new ArrayList<>();
            for (Charge charge : charges.values()) {
                if (charge.userId == account.id) {
                    ids.add(charge.id);
                }
            }
            return ids;
        }
    }

    /** The payment service confirms the charge paid: the recharge is credited, or the order paid. */
    public void chargePaid(String chargeId) {
        synchronized (server) {
            Charge charge = charges.get(chargeId);
            charge.paid = true;
            charge.json.addProperty("paid", true);
            if (charge.orderNumber == null) {
                balanceOf(charge.userId).cents += charge.cents;
                write(charge.userId, INCOME, charge.cents, "充值", channelName(charge.channel), "余额充值", null, charge.id);
            } else {
                write(charge.userId, EXPENSE, charge.cents, "支付", channelName(charge.channel), "订单运费", charge.orderNumber, charge.id);
                server.orders.paid(server.orders.find(charge.orderNumber), charge.id);
            }
        }
    }

    /** The payment service reports the charge failed. */
    public void chargeFailed(String chargeId) {
        synchronized (server) {
            charges.get(chargeId).failed = true;
        }
    }
}
