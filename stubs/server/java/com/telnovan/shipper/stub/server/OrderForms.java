package com.telnovan.shipper.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the order forms read besides prices: the one-key (quick) orders, which the platform's
 * customer service takes up by phone (quickOrders lists them); the price enquiry text and the
 * shipper Q&A, both set by the platform's operators; and the re-order pre-fill, read off one of
 * the shipper's own orders.
 */
public class OrderForms {

    /** A one-key order as the app sends it (NetMsgOneKeyOrder), with who sent it and when. */
    public static class QuickOrder {
        public String originUserPhone;
        public String originProvinceCode;
        public String originProvinceName;
        public String originCityCode;
        public String originCityName;
        public String deliverProvinceCode;
        public String deliverProvinceName;
        public String deliverCityCode;
        public String deliverCityName;
        public int vehicleCount;
        public long userId;
        public String createTime;
    }

    private final ApiServer server;
    private final List<QuickOrder> quickOrders = new ArrayList<>();
    private String enquiryHtml;
    private final Map<String, String> questions = new LinkedHashMap<>();

    OrderForms(ApiServer server) {
        this.server = server;
        server.route("POST", "order/place/quick", call -> {
            QuickOrder order = call.body(QuickOrder.class);
            order.userId = call.account().id;
            if (order.originCityCode == null || order.deliverCityCode == null) {
                throw new ApiServer.Fail("请选择发车地和收车地");
            }
            if (order.originUserPhone == null || order.originUserPhone.trim().isEmpty()) {
                throw new ApiServer.Fail("请填写联系电话");
            }
            if (order.vehicleCount <= 0) {
                throw new ApiServer.Fail("请选择车辆数量");
            }
            order.createTime = Orders.now();
            quickOrders.add(order);
            return null;
        });
        server.route("GET", "order/enquiry", call -> {
            JsonObject enquiry = new JsonObject();
            enquiry.addProperty("enquiryHtml", enquiryHtml);
            return enquiry;
        });
        server.route("GET", "fqa/shipper", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : questions.entrySet()) {
                JsonObject qa = new JsonObject();
                qa.addProperty("question", entry.getKey());
                qa.addProperty("answer", entry.getValue());
                list.add(qa);
            }
            return list;
        });
        server.route("GET", "order/new/info", call -> replaceOrderDetail(server.orders.owned(call, call.param("orderNumber"))));
    }

    /** The app's ReplaceOrderDetail: the order's places, switches, remark, cars and prices. */
    private static JsonObject replaceOrderDetail(Orders.Order order) {
        JsonObject detail = ApiServer.GSON.toJsonTree(order).getAsJsonObject();
        JsonObject prefill = new JsonObject();
        for (String side : new String[]{"origin", "deliver"}) {
            for (String name : new String[]{"ProvinceName", "ProvinceCode", "CityName", "CityCode", "RegionName", "RegionCode", "Address", "AddressId", "UserName", "UserPhone"}) {
                if (detail.has(side + name)) {
                    prefill.add(side + name, detail.get(side + name));
                }
            }
        }
        prefill.addProperty("remark", order.remark);
        prefill.addProperty("pickup", order.pickup);
        prefill.addProperty("insurance", order.insurance);
        prefill.addProperty("used", order.used);
        prefill.addProperty("amountSuggested", order.amountSuggested);
        prefill.addProperty("amountPickUpSum", order.amountPickUpSum);
        prefill.addProperty("amountInsuranceSum", order.amountInsurance);
        prefill.add("detailForms", order.detailForms);
        return prefill;
    }

    // ---- the side of the platform's operators and customer service, for tests and runs ----

    public List<QuickOrder> quickOrders() {
        synchronized (server) {
            return Collections.unmodifiableList(new ArrayList<>(quickOrders));
        }
    }

    /** The text the price enquiry screen shows (HTML). */
    public void setEnquiry(String html) {
        synchronized (server) {
            enquiryHtml = html;
        }
    }

    /** The questions and answers shippers see, in this order. */
    public void setQuestions(Map<String, String> questionsAndAnswers) {
        synchronized (server) {
            questions.clear();
            questions.putAll(questionsAndAnswers);
        }
    }
}
