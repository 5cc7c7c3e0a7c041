package com.telnovan.shipper.stub.server;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The area tree of AreaService: provinces, their cities and the cities' counties with their
 * GB/T 2260 codes, read from areas.json (a few of each). Lists keep the file's order; an unknown
 * code has no children. The hottest cities are the ones the file names. A search finds every
 * county whose province, city or county name contains the key.
 */
public class Areas {

    /** A province, city or county; Gson writes it as the app's SimpleAddressInfo. */
    public static class Area {
        public String name;
        public String code;
    }

    private static class Tree {
        List<String> hottest;
        List<Tree.Node> provinces;

        static class Node {
            String name;
            String code;
            List<Node> cities = new ArrayList<>();
            List<Node> counties = new ArrayList<>();
        }
    }

    private final Tree tree;

    Areas(ApiServer server) {
        tree = ApiServer.GSON.fromJson(new InputStreamReader(Areas.class.getResourceAsStream("/areas.json"), StandardCharsets.UTF_8), Tree.class);
        server.route("GET", "area/provinces", call -> areas(tree.provinces));
        server.route("GET", "area/cities", call -> {
            Tree.Node province = find(tree.provinces, call.param("provinceCode"));
            return areas(province == null ? new ArrayList<>() : province.cities);
        });
        server.route("GET", "area/counties", call -> {
            Tree.Node city = null;
            for (Tree.Node province : tree.provinces) {
                city = city != null ? city : find(province.cities, call.param("cityCode"));
            }
            return areas(city == null ? new ArrayList<>() : city.counties);
        });
        server.route("GET", "area/hottest", call -> {
            List<JsonObject> hottest = new ArrayList<>();
            for (String code : tree.hottest) {
                for (Tree.Node province : tree.provinces) {
                    Tree.Node city = find(province.cities, code);
                    if (city != null) {
                        hottest.add(areaInfo(province, city, null));
                    }
                }
            }
            return hottest;
        });
        server.route("GET", "area/search", call -> {
            String key = call.param("key") == null ? "" : call.param("key");
            List<JsonObject> found = new ArrayList<>();
            for (Tree.Node province : tree.provinces) {
                for (Tree.Node city : province.cities) {
                    for (Tree.Node county : city.counties) {
                        if (!key.isEmpty() && (province.name.contains(key) || city.name.contains(key) || county.name.contains(key))) {
                            found.add(areaInfo(province, city, county));
                        }
                    }
                }
            }
            return found;
        });
    }

    private static Tree.Node find(List<Tree.Node> nodes, String code) {
        for (Tree.Node node : nodes) {
            if (node.code.equals(code)) {
                return node;
            }
        }
        return null;
    }

    private static List<Area> areas(List<Tree.Node> nodes) {
        List<Area> list = new ArrayList<>();
        for (Tree.Node node : nodes) {
            Area area = new Area();
            area.name = node.name;
            area.code = node.code;
            list.add(area);
        }
        return list;
    }

    /** The app's AreaInfo: province and city, and the county when given. */
    private static JsonObject areaInfo(Tree.Node province, Tree.Node city, Tree.Node county) {
        JsonObject info = new JsonObject();
        info.addProperty("province", province.name);
        info.addProperty("provinceCode", province.code);
        info.addProperty("city", city.name);
        info.addProperty("cityCode", city.code);
        if (county != null) {
            info.addProperty("region", county.name);
            info.addProperty("regionCode", county.code);
        }
        return info;
    }
}
