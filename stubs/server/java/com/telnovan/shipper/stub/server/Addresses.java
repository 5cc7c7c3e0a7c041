package com.telnovan.shipper.stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book of AddressService: each account's saved addresses, listed in the order they
 * were added. A search value keeps the addresses whose name, phone, province, city, county or
 * detail contains it. An address needs a name, a phone, a province, city and county and a detail;
 * only its owner may change or delete it.
 */
public class Addresses {

    /** One saved address; Gson reads and writes it as the app's AddressInfo. */
    public static class Address {
        public int id;
        public String realName;
        public String telphone;
        public String address;
        public String province;
        public String provinceCode;
        public String city;
        public String cityCode;
        public String region;
        public String regionCode;
        transient long userId;
    }

    private final ApiServer server;
    private final List<Address> addresses = new ArrayList<>();
    private int lastId;

    Addresses(ApiServer server) {
        this.server = server;
        server.route("GET", "address/list", call -> {
            long userId = call.account().id;
            String key = call.param("searchValue") == null ? "" : call.param("searchValue");
            List<Address> found = new ArrayList<>();
            for (Address address : addresses) {
                if (address.userId == userId && (key.isEmpty() || matches(address, key))) {
                    found.add(address);
                }
            }
            return found;
        });
        server.route("POST", "address/add", call -> {
            Address address = checked(call.body(Address.class));
            address.userId = call.account().id;
            address.id = ++lastId;
            addresses.add(address);
            return null;
        });
        server.route("POST", "address/save", call -> {
            Address edited = checked(call.body(Address.class));
            Address old = owned(call.account(), edited.id);
            edited.userId = old.userId;
            addresses.set(addresses.indexOf(old), edited);
            return null;
        });
        server.route("POST", "address/delete/{addressId}", call -> {
            addresses.remove(owned(call.account(), Integer.parseInt(call.param("addressId"))));
            return null;
        });
    }

    private static boolean matches(Address address, String key) {
        for (String field : new String[]{address.realName, address.telphone, address.province, address.city, address.region, address.address}) {
            if (field != null && field.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static Address checked(Address address) {
        if (empty(address.realName)) {
            throw new ApiServer.Fail("请输入姓名");
        }
        if (empty(address.telphone)) {
            throw new ApiServer.Fail("请输入联系电话");
        }
        if (empty(address.provinceCode) || empty(address.cityCode) || empty(address.regionCode)) {
            throw new ApiServer.Fail("请选择省市区");
        }
        if (empty(address.address)) {
            throw new ApiServer.Fail("请输入详细地址");
        }
        return address;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private Address owned(Accounts.Account account, int id) {
        Address address = find(account, id);
        if (address == null) {
            throw new ApiServer.Fail("地址不存在");
        }
        return address;
    }

    /** The account's address of this id, or null. */
    Address find(Accounts.Account account, long id) {
        synchronized (server) {
            for (Address address : addresses) {
                if (address.id == id && address.userId == account.id) {
                    return address;
                }
            }
            return null;
        }
    }
}
