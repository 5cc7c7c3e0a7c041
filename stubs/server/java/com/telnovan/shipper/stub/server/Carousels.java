package com.telnovan.shipper.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Images the platform's operators publish: the front page banners (carousel/list?type=1) and the
 * about-us pictures (carousel/aboutus). Each image is served from files/.
 */
public class Carousels {

    private final ApiServer server;
    private final List<String> banners = new ArrayList<>();
    private final List<String> aboutUs = new ArrayList<>();

    Carousels(ApiServer server) {
        this.server = server;
        server.route("GET", "carousel/list", call -> images(call, "1".equals(call.param("type")) ? banners : new ArrayList<>()));
        server.route("GET", "carousel/aboutus", call -> images(call, aboutUs));
    }

    private static List<JsonObject> images(ApiServer.Call call, List<String> names) {
        List<JsonObject> list = new ArrayList<>();
        for (String name : names) {
            JsonObject image = new JsonObject();
            image.addProperty("imgUrl", call.baseUrl() + "files/" + name);
            list.add(image);
        }
        return list;
    }

    /** An operator puts up a front page banner. */
    public void publishBanner(String name, byte[] png) {
        synchronized (server) {
            server.files.put(name, png);
            banners.add(name);
        }
    }

    /** An operator adds a picture to the about-us page. */
    public void publishAboutUs(String name, byte[] png) {
        synchronized (server) {
            server.files.put(name, png);
            aboutUs.add(name);
        }
    }
}
