package com.telnovan.shipper.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Price rules of the API stand-in. Area codes follow GB/T 2260: the first two digits name the
 * province, the first four the city.
 * <ul>
 * <li>Suggested freight per car: 300 within a city, 600 within a province, else 1000 plus 50 for
 * each step between the two province codes' first two digits (at most 2000); a large car costs
 * 1.5 times a small one.</li>
 * <li>Pick-up fee: 100 per car in a city with a pick-up point (the provincial capitals, whose
 * city code ends in 01); no fee (null) elsewhere. The V2 form is answered with code 101 and no
 * fee there, the old form with a failure.</li>
 * <li>The old form's cars are its VINs, each priced as a small car (as Orders prices them).</li>
 * <li>Insurance: a car is insured for its series' new price (brands.json), a used one for 60 % of
 * it; the premium is 0.3 % of the insured value.</li>
 * <li>Total (order/prices/total): the expected freight, or the suggested one when none is
 * given.</li>
 * <li>Delivery: 1 day after pick-up within a city, 2 within a province, else 3 plus one for each
 * 10 steps between the province codes.</li>
 * <li>A route the platform has withdrawn its quote for (withdrawQuote) gets no suggested price:
 * the request fails.</li>
 * </ul>
 */
public class Prices {

    private final ApiServer server;
    private final Set<String> withdrawn = new HashSet<>();

    Prices(ApiServer server) {
        this.server = server;
        server.route("POST", "order/v2/price/suggested", call -> {
            String origin = call.str("originCityCode");
            String deliver = call.str("deliverCityCode");
            quoted(origin, deliver);
            int small = count(call.json().getAsJsonArray("vehicles"), false);
            int large = count(call.json().getAsJsonArray("vehicles"), true);
            JsonObject price = new JsonObject();
            price.addProperty("amountSuggestedSum", suggested(origin, deliver, small, large));
            JsonArray infos = new JsonArray();
            infos.add(info("small", small, suggested(origin, deliver, 1, 0)));
            infos.add(info("large", large, suggested(origin, deliver, 0, 1)));
            price.add("amountSuggestedInfos", infos);
            return price;
        });
        server.route("POST", "order/v2/price/pickup", call -> {
            Float fee = pickupFee(call.str("originCityCode"), call.json().get("count").getAsInt());
            if (fee == null) {
                throw new ApiServer.Fail(101, "您所在的城市没有提车点", null);
            }
            return fee;
        });
        server.route("POST", "order/prices/suggested", this::oldFormSuggested);
        server.route("POST", "order/pickup", call -> {
            Addresses.Address origin = server.addresses.find(call.account(), call.json().get("originAddressId").getAsLong());
            if (origin == null) {
                throw new ApiServer.Fail("请先选择发车人信息");
            }
            Float fee = pickupFee(origin.cityCode, cars(call.json().getAsJsonArray("detailForms")));
            if (fee == null) {
                throw new ApiServer.Fail("您所在的城市没有提车点");
            }
            JsonObject info = new JsonObject();
            info.addProperty("amountPickUpSum", fee);
            return info;
        });
        server.route("POST", "order/prices/insurances", call -> {
            boolean used = call.json().has("usd") && call.json().get("usd").getAsBoolean();
            float worth = 0;
            JsonArray list = new JsonArray();
            for (JsonElement element : call.json().getAsJsonArray("detailForms")) {
                JsonObject form = element.getAsJsonObject();
                Brands.Series series = server.brands.series(form.get("vehicleSeriesId").getAsInt());
                if (series == null) {
                    throw new ApiServer.Fail("车型不存在");
                }
                float seriesWorth = series.price * (used ? 0.6f : 1f) * form.getAsJsonArray("vins").size();
                JsonObject row = new JsonObject();
                row.addProperty("vehicleName", form.get("vehicleBrandName").getAsString() + "-" + series.name);
                row.addProperty("allVehicleWorthOfSeries", seriesWorth);
                list.add(row);
                worth += seriesWorth;
            }
            JsonObject insurances = new JsonObject();
            insurances.addProperty("allVehicleWorth", worth);
            insurances.addProperty("allVehicleInsurances", Math.round(worth * 0.3f) / 100f);
            insurances.add("list", list);
            return insurances;
        });
        server.route("POST", "order/prices/total", call -> {
            float expect = call.json().has("amountExpect") ? call.json().get("amountExpect").getAsFloat() : 0;
            return expect > 0 ? expect : oldFormSuggested(call);
        });
        server.route("GET", "order/deliver_time", call -> {
            String origin = call.param("originCityCode");
            String deliver = call.param("deliverCityCode");
            if (origin == null || deliver == null) {
                throw new ApiServer.Fail("请选择发车人和收车人信息");
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar date = Calendar.getInstance();
            try {
                date.setTime(format.parse(call.param("pickupDate")));
            } catch (ParseException | NullPointerException e) {
                throw new ApiServer.Fail("提车日期不正确");
            }
            int originProvince = Integer.parseInt(origin.substring(0, 2));
            int deliverProvince = Integer.parseInt(deliver.substring(0, 2));
            date.add(Calendar.DATE, origin.substring(0, 4).equals(deliver.substring(0, 4)) ? 1
                    : originProvince == deliverProvince ? 2 : 3 + Math.abs(originProvince - deliverProvince) / 10);
            return format.format(date.getTime());
        });
    }

    private void quoted(String originCityCode, String deliverCityCode) {
        if (originCityCode == null || deliverCityCode == null) {
            throw new ApiServer.Fail("请选择发车地和收车地");
        }
        if (withdrawn.contains(originCityCode + ">" + deliverCityCode)) {
            throw new ApiServer.Fail("该线路运价波动较大,请联系客服");
        }
    }

    /** The old form's suggested freight: its cars, each priced as a small car. */
    private float oldFormSuggested(ApiServer.Call call) {
        String origin = call.str("originCityCode");
        String deliver = call.str("deliverCityCode");
        quoted(origin, deliver);
        return suggested(origin, deliver, cars(call.json().getAsJsonArray("detailForms")), 0);
    }

    private static JsonObject info(String type, int count, int perCar) {
        JsonObject info = new JsonObject();
        info.addProperty("type", type);
        info.addProperty("count", count);
        info.addProperty("amountSuggested", perCar);
        return info;
    }

    /** The V2 form's cars ({type, count}) of one size: "large", or small for any other type. */
    static int count(JsonArray vehicles, boolean large) {
        int cars = 0;
        for (JsonElement vehicle : vehicles) {
            if ("large".equals(vehicle.getAsJsonObject().get("type").getAsString()) == large) {
                cars += vehicle.getAsJsonObject().get("count").getAsInt();
            }
        }
        return cars;
    }

    /** The old form's cars: one a VIN. */
    private static int cars(JsonArray detailForms) {
        int cars = 0;
        for (JsonElement form : detailForms) {
            cars += form.getAsJsonObject().getAsJsonArray("vins").size();
        }
        return cars;
    }

    /** The platform stops quoting the route from one city to another. */
    public void withdrawQuote(String originCityCode, String deliverCityCode) {
        synchronized (server) {
            withdrawn.add(originCityCode + ">" + deliverCityCode);
        }
    }

    /** The platform quotes the route again. */
    public void restoreQuote(String originCityCode, String deliverCityCode) {
        synchronized (server) {
            withdrawn.remove(originCityCode + ">" + deliverCityCode);
        }
    }

    static int perSmallCar(String originCityCode, String deliverCityCode) {
        if (originCityCode.substring(0, 4).equals(deliverCityCode.substring(0, 4))) {
            return 300;
        }
        int origin = Integer.parseInt(originCityCode.substring(0, 2));
        int deliver = Integer.parseInt(deliverCityCode.substring(0, 2));
        if (origin == deliver) {
            return 600;
        }
        return Math.min(2000, 1000 + 50 * Math.abs(origin - deliver));
    }

    static int suggested(String originCityCode, String deliverCityCode, int small, int large) {
        int perCar = perSmallCar(originCityCode, deliverCityCode);
        return perCar * small + perCar * 3 / 2 * large;
    }

    static Float pickupFee(String cityCode, int cars) {
        return cityCode != null && cityCode.length() >= 4 && cityCode.startsWith("01", 2) ? 100f * cars : null;
    }
}
