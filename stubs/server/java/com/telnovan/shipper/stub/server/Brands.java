package com.telnovan.shipper.stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The vehicle brands and series of BrandService, read from brands.json. A brand is written as the
 * app's SimpleBrandInfo with its id, brandName and brandPrefix (the index letter), a series with
 * its id, name and sysVehicleClass. A search finds every series whose brand name, brand prefix or
 * series name contains the key, ignoring case. Each series also carries its new-car price, which
 * the insurance quote reads.
 */
public class Brands {

    public static class Series {
        public int id;
        public String name;
        public String sysVehicleClass;
        transient float price;
    }

    public static class Brand {
        public int id;
        public String brandName;
        public String brandPrefix;
        transient List<Series> series;
    }

    private final List<Brand> brands;

    Brands(ApiServer server) {
        // The file also gives the transient fields, which the replies leave out.
        brands = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().fromJson(
                new InputStreamReader(Brands.class.getResourceAsStream("/brands.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Brand>>() { }.getType());
        server.route("GET", "vehicle/brands", call -> brands);
        server.route("GET", "vehicle/{brandId}/series", call -> {
            for (Brand brand : brands) {
                if (String.valueOf(brand.id).equals(call.param("brandId"))) {
                    return brand.series;
                }
            }
            throw new ApiServer.Fail("品牌不存在");
        });
        server.route("GET", "vehicle/search", call -> {
            String key = call.param("key") == null ? "" : call.param("key").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (Brand brand : brands) {
                for (Series series : brand.series) {
                    if (!key.isEmpty() && (brand.brandName.toLowerCase(Locale.ROOT).contains(key)
                            || brand.brandPrefix.toLowerCase(Locale.ROOT).contains(key)
                            || series.name.toLowerCase(Locale.ROOT).contains(key))) {
                        JsonObject vehicle = new JsonObject();
                        vehicle.addProperty("vehicleBrandId", brand.id);
                        vehicle.addProperty("vehicleBrandName", brand.brandName);
                        vehicle.addProperty("vehicleSeriesId", series.id);
                        vehicle.addProperty("vehicleSeriesName", series.name);
                        vehicle.addProperty("vehicleBrandSeriesName", brand.brandName + series.name);
                        vehicle.addProperty("vehicleGrade", series.sysVehicleClass);
                        found.add(vehicle);
                    }
                }
            }
            return found;
        });
    }

    /** The series of this id, or null. */
    Series series(int seriesId) {
        for (Brand brand : brands) {
            for (Series series : brand.series) {
                if (series.id == seriesId) {
                    return series;
                }
            }
        }
        return null;
    }
}
