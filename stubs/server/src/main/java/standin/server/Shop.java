/*
 * Stand-in for the app's server, order part: products and prices, coupons from templates (each used
 * once), shipping addresses and regions, settlement priced from the product and the coupon, unpaid
 * orders with their pay status and detail, and the app version check. Nothing here marks an order paid:
 * the payment stand-ins answer unpaid.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Req;
import standin.server.StandInServer.Resp;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.open;
import static standin.server.StandInServer.route;

/**
 * Serves the order endpoints from in-memory maps of coupons, addresses and orders kept on the
 * shared server state, and reads products, coupon templates, regions and services from the seed.
 * Prices stay whole fen in the seed and on each Order and become yuan strings only in responses.
 * Settlement and commitOrder both take salePrice minus a coupon value checked by couponValue.
 * Order IDs count up from OD100001, and the detail ID comes from the same counter. orderByDetailID
 * rebuilds the address from the order's deliveryInfo rather than from the saved addresses.
 */
public final class Shop {

    public static final int UNPAID = 0;
    public static final int PAID = 1;

    public static final class Coupon {
        public String code;
        public String userID;
        public String templateCode;
        public String productID;
        public int value;
        public boolean used;
    }

    public static final class Address {
        public int id;
        public String userID;
        public String consignee;
        public String phoneNumber;
        public int streetID;
        public String address;
    }

    public static final class Order {
        public String orderID;
        public int orderDetailID;
        public String userID;
        public String productID;
        public String serviceID;
        public String couponCode;
        public String payInvoker;
        public int productAmount;
        public int couponAmount;
        public int orderAmount;
        public int payStatus = UNPAID;
        public JsonObject deliveryInfo;
        public long createdAt;
    }

    private final State state;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextAddress = 1;
    private int nextOrder = 1;

    Shop(State state) {
        this.state = state;
    }

    static void routes() {
        route("GET", "/products/findProductsByIDs", r -> s().products(r));
        route("POST", "/coupons/createCouponByTemplateCode", r -> s().createCoupon(r));
        route("POST", "/addresses/createOrUpdate", r -> s().saveAddress(r));
        route("GET", "/addresses/subRegions", r -> s().subRegions(r));
        route("POST", "/orders/settlement", r -> s().settlement(r));
        route("POST", "/orders/commitOrder", r -> s().commitOrder(r));
        route("GET", "/orders/getOrderPayStatus", r -> s().payStatus(r));
        route("GET", "/orders/%s/orderByDetailID", r -> s().orderByDetailID(r));
        open("GET", "/apps/checkVersion", r -> s().checkVersion(r));
    }

    private static Shop s() {
        return StandInServer.state().shop;
    }

    // ------------------------------------------------------------------ lookups

    /** The product with this ID ("_" and "-" count the same), or null. */
    JsonObject product(String productID) {
        if (productID == null) {
            return null;
        }
        String id = productID.trim().replace('_', '-');
        for (JsonElement e : Seed.arr(state.seed, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(Seed.str(p, "productID").replace('_', '-'))) {
                return p;
            }
        }
        return null;
    }

    public Order order(String orderID) {
        return orders.get(orderID);
    }

    /** Fen as the app shows yuan: "999" or "899.50". */
    static String yuan(int fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%d.%02d", fen / 100, fen % 100);
    }

    JsonObject region(int id) {
        for (JsonElement e : Seed.arr(state.seed, "regions")) {
            if (Seed.num(e.getAsJsonObject(), "regionID", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Province, city, district and street names of a region, from the top down. */
    List<String> regionPath(int id) {
        List<String> names = new ArrayList<>();
        JsonObject r = region(id);
        while (r != null) {
            names.add(0, Seed.str(r, "regionName"));
            int parent = Seed.num(r, "parentID", 0);
            r = parent == 0 ? null : region(parent);
        }
        return names;
    }

    JsonObject addressJson(Address a) {
        if (a == null) {
            return null;
        }
        List<String> path = regionPath(a.streetID);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("consignee", a.consignee);
        o.addProperty("phoneNumber", a.phoneNumber);
        o.addProperty("provinceName", path.size() > 0 ? path.get(0) : "");
        o.addProperty("cityName", path.size() > 1 ? path.get(1) : "");
        o.addProperty("districtName", path.size() > 2 ? path.get(2) : "");
        o.addProperty("streetName", path.size() > 3 ? path.get(3) : "");
        o.addProperty("streetID", a.streetID);
        o.addProperty("address", a.address);
        return o;
    }

    /** The user's address with this id, else the user's latest one, else null. */
    Address addressOf(String userID, int id) {
        Address a = addresses.get(id);
        if (a != null && a.userID.equals(userID)) {
            return a;
        }
        Address latest = null;
        for (Address x : addresses.values()) {
            if (x.userID.equals(userID)) {
                latest = x;
            }
        }
        return latest;
    }

    JsonObject productService(JsonObject product) {
        JsonObject svc = state.study.seedService(Seed.str(product, "serviceID"));
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("serviceName", Seed.str(svc, "serviceName"));
        o.addProperty("productID", Seed.str(product, "productID"));
        o.addProperty("serviceThumbnail", Seed.str(svc, "serviceImg"));
        o.addProperty("startDate", StudyCentre.day(now));
        o.addProperty("expiryDate", StudyCentre.day(now + Seed.num(svc, "serviceDays", 180) * StudyCentre.DAY));
        o.addProperty("serviceDesc", Seed.str(svc, "serviceTitle"));
        return o;
    }

    /** The value in fen of a coupon code for this user and product; -1 when it can't be used. */
    int couponValue(String userID, String code, String productID) {
        Coupon c = coupons.get(code);
        if (c == null || !c.userID.equals(userID) || c.used) {
            return -1;
        }
        if (c.productID != null && !c.productID.replace('_', '-').equals(productID.replace('_', '-'))) {
            return -1;
        }
        return c.value;
    }

    boolean owns(String userID, String serviceID) {
        StudyCentre.UserService us = state.study.get(userID, serviceID);
        return us != null && us.status() == StudyCentre.BOUGHT;
    }

    // ------------------------------------------------------------------ endpoints

    /** ?productIDs=A,B, -> {products: [{productID, productName, salePrice, originalPrice, serviceID}]}. */
    Resp products(Req r) {
        JsonArray list = new JsonArray();
        String ids = r.q("productIDs");
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject p = product(id);
            if (p != null) {
                JsonObject o = p.deepCopy();
                o.addProperty("productID", id.trim());
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("products", list);
        return ok(o);
    }

    /** {productID, couponTemplateCode}: a new coupon of the template for this user (once per template). */
    Resp createCoupon(Req r) {
        JsonObject b = r.json();
        String templateCode = Seed.str(b, "couponTemplateCode");
        String productID = Seed.str(b, "productID");
        JsonObject template = null;
        for (JsonElement e : Seed.arr(state.seed, "couponTemplates")) {
            if (templateCode != null && templateCode.trim().equalsIgnoreCase(Seed.str(e.getAsJsonObject(), "templateCode"))) {
                template = e.getAsJsonObject();
            }
        }
        JsonObject product = product(productID);
        if (template == null || product == null) {
            return fail(12001, "优惠码无效");
        }
        String forProduct = Seed.str(template, "productID");
        if (forProduct != null && !forProduct.equals(Seed.str(product, "productID"))) {
            return fail(12002, "该优惠码不适用于此课程");
        }
        for (Coupon c : coupons.values()) {
            if (c.userID.equals(r.user.userID) && c.templateCode.equalsIgnoreCase(templateCode.trim())) {
                return fail(12003, "该优惠码已使用过");
            }
        }
        Coupon c = new Coupon();
        c.code = "CP" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase();
        c.userID = r.user.userID;
        c.templateCode = templateCode.trim();
        c.productID = Seed.str(product, "productID");
        c.value = Seed.num(template, "value", 0);
        coupons.put(c.code, c);
        int sale = Seed.num(product, "salePrice", 0);
        JsonObject o = new JsonObject();
        o.addProperty("couponValue", c.value);
        o.addProperty("couponCode", c.code);
        o.addProperty("salePrice", sale);
        o.addProperty("originalPrice", Seed.num(product, "originalPrice", 0));
        o.addProperty("payPrice", Math.max(0, sale - c.value));
        return ok(o);
    }

    /** {userAddressID (0 = new), consignee, phoneNumber, streetID, address} -> {userAddressID}. */
    Resp saveAddress(Req r) {
        JsonObject b = r.json();
        String consignee = Seed.str(b, "consignee");
        String phone = Seed.str(b, "phoneNumber");
        String detail = Seed.str(b, "address");
        if (consignee == null || consignee.trim().isEmpty() || phone == null || phone.trim().isEmpty()
                || detail == null || detail.trim().isEmpty()) {
            return fail(13001, "请填写完整的收货信息");
        }
        int id = Seed.num(b, "userAddressID", 0);
        Address a = addresses.get(id);
        if (a == null || !a.userID.equals(r.user.userID)) {
            a = new Address();
            a.id = nextAddress++;
            a.userID = r.user.userID;
            addresses.put(a.id, a);
        }
        int street = Seed.num(b, "streetID", 0);
        if (street != 0 || a.streetID == 0) {
            if (street != 0 && region(street) == null) {
                return fail(13002, "地区不存在");
            }
            a.streetID = street;
        }
        a.consignee = consignee.trim();
        a.phoneNumber = phone.trim();
        a.address = detail.trim();
        JsonObject o = new JsonObject();
        o.addProperty("userAddressID", a.id);
        return ok(o);
    }

    /** ?regionID (0 = provinces) -> {subRegions: [{regionID, regionName}]}. */
    Resp subRegions(Req r) {
        int parent = r.q("regionID") == null ? 0 : Integer.parseInt(r.q("regionID"));
        JsonArray list = new JsonArray();
        for (JsonElement e : Seed.arr(state.seed, "regions")) {
            JsonObject reg = e.getAsJsonObject();
            if (Seed.num(reg, "parentID", 0) == parent) {
                JsonObject o = new JsonObject();
                o.addProperty("regionID", Seed.num(reg, "regionID", 0));
                o.addProperty("regionName", Seed.str(reg, "regionName"));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("subRegions", list);
        return ok(o);
    }

    /** {userAddressID, couponCode, serviceID}: prices the service's product with the coupon. */
    Resp settlement(Req r) {
        JsonObject b = r.json();
        JsonObject svc = state.study.seedService(Seed.str(b, "serviceID"));
        JsonObject product = svc == null ? null : product(Seed.str(svc, "productID"));
        if (product == null) {
            return fail(10404, "没有这个课程");
        }
        int sale = Seed.num(product, "salePrice", 0);
        int coupon = 0;
        String code = Seed.str(b, "couponCode");
        if (code != null && !code.trim().isEmpty()) {
            coupon = couponValue(r.user.userID, code.trim(), Seed.str(product, "productID"));
            if (coupon < 0) {
                return fail(12001, "优惠码无效");
            }
        }
        JsonObject o = new JsonObject();
        JsonArray payments = new JsonArray();
        JsonObject ali = new JsonObject();
        ali.addProperty("payInvoker", "AliPayApp");
        ali.addProperty("payName", "支付宝");
        payments.add(ali);
        JsonObject wx = new JsonObject();
        wx.addProperty("payInvoker", "WeiXinApp");
        wx.addProperty("payName", "微信支付");
        payments.add(wx);
        o.add("payments", payments);
        o.addProperty("isIOSReviewing", false);
        o.addProperty("productAmount", yuan(sale));
        o.addProperty("couponAmount", yuan(Math.min(coupon, sale)));
        o.addProperty("orderAmount", yuan(Math.max(0, sale - coupon)));
        o.add("userAddress", addressJson(addressOf(r.user.userID, Seed.num(b, "userAddressID", 0))));
        o.add("productService", productService(product));
        return ok(o);
    }

    /** Orders {productID, couponCode, payInvoker, deliveryInfo}: an unpaid order with its pay parameters. */
    Resp commitOrder(Req r) {
        JsonObject b = r.json();
        JsonObject product = product(Seed.str(b, "productID"));
        if (product == null) {
            return fail(10404, "没有这个课程");
        }
        String serviceID = Seed.str(product, "serviceID");
        if (owns(r.user.userID, serviceID)) {
            return fail(11001, "已开通该服务");
        }
        int sale = Seed.num(product, "salePrice", 0);
        int coupon = 0;
        String code = Seed.str(b, "couponCode");
        if (code != null && !code.trim().isEmpty()) {
            coupon = couponValue(r.user.userID, code.trim(), Seed.str(product, "productID"));
            if (coupon < 0) {
                return fail(12001, "优惠码无效");
            }
        }
        Order o = new Order();
        o.orderID = "OD" + (100000 + nextOrder);
        o.orderDetailID = nextOrder++;
        o.userID = r.user.userID;
        o.productID = Seed.str(product, "productID");
        o.serviceID = serviceID;
        o.couponCode = code == null || code.trim().isEmpty() ? null : code.trim();
        o.payInvoker = Seed.str(b, "payInvoker");
        o.productAmount = sale;
        o.couponAmount = Math.min(coupon, sale);
        o.orderAmount = Math.max(0, sale - coupon);
        o.deliveryInfo = b.has("deliveryInfo") && b.get("deliveryInfo").isJsonObject() ? b.getAsJsonObject("deliveryInfo") : null;
        o.createdAt = System.currentTimeMillis();
        orders.put(o.orderID, o);
        JsonObject d = new JsonObject();
        d.addProperty("orderPayStatus", o.payStatus);
        d.addProperty("orderID", o.orderID);
        d.add("orderDetails", details(o));
        d.addProperty("payInvoker", o.payInvoker);
        String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String ts = String.valueOf(o.createdAt / 1000);
        JsonObject wx = new JsonObject();
        wx.addProperty("appId", "wx-stand-in");
        wx.addProperty("partnerId", "stand-in-partner");
        wx.addProperty("prepayId", "prepay-" + o.orderID);
        wx.addProperty("nonceStr", nonce);
        wx.addProperty("timeStamp", ts);
        wx.addProperty("packageValue", "Sign=WXPay");
        wx.addProperty("sign", Accounts.md5(o.orderID + nonce + ts + o.orderAmount));
        wx.addProperty("payParam", "");
        d.add("weiXinApp", wx);
        JsonObject ali = new JsonObject();
        String param = "out_trade_no=" + o.orderID + "&total_amount=" + yuan(o.orderAmount) + "&subject=" + Seed.str(product, "productName");
        ali.addProperty("payParam", param + "&sign=" + Accounts.md5(param));
        d.add("aliPayApp", ali);
        return ok(d);
    }

    JsonArray details(Order o) {
        JsonArray list = new JsonArray();
        JsonObject od = new JsonObject();
        od.addProperty("orderDetailID", o.orderDetailID);
        od.addProperty("testType", 0);
        list.add(od);
        return list;
    }

    /** ?orderID -> {orderPayStatus, orderDetails}. */
    Resp payStatus(Req r) {
        Order o = orders.get(r.q("orderID"));
        if (o == null || !o.userID.equals(r.user.userID)) {
            return fail(10404, "没有这个订单");
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderPayStatus", o.payStatus);
        d.add("orderDetails", details(o));
        return ok(d);
    }

    /** /orders/{orderDetailID}/orderByDetailID -> OrdersOrderData. */
    Resp orderByDetailID(Req r) {
        Order o = null;
        for (Order x : orders.values()) {
            if (String.valueOf(x.orderDetailID).equals(r.arg(0)) && x.userID.equals(r.user.userID)) {
                o = x;
            }
        }
        if (o == null) {
            return fail(10404, "没有这个订单");
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderStatus", o.payStatus);
        d.addProperty("productAmount", yuan(o.productAmount));
        d.addProperty("couponAmount", yuan(o.couponAmount));
        d.addProperty("orderAmount", yuan(o.orderAmount));
        d.addProperty("successTips", o.payStatus == PAID ? "支付成功，课程已开通" : "订单未支付");
        Address a = null;
        if (o.deliveryInfo != null) {
            a = new Address();
            a.consignee = Seed.str(o.deliveryInfo, "consignee");
            a.phoneNumber = Seed.str(o.deliveryInfo, "receiverCellPhone");
            a.streetID = Seed.num(o.deliveryInfo, "deliveryRegionID", 0);
            a.address = Seed.str(o.deliveryInfo, "deliveryAddressDetail");
        }
        d.add("userAddress", addressJson(a));
        d.add("productService", productService(product(o.productID)));
        JsonObject group = new JsonObject();
        JsonObject svc = state.study.seedService(o.serviceID);
        group.addProperty("qrCodeUrl", Seed.str(svc, "weChatCode"));
        group.addProperty("slogan", Seed.str(svc, "serviceTitle"));
        group.addProperty("tips", "扫码加入班级群");
        d.add("classGroupInfo", group);
        return ok(d);
    }

    /** /apps/checkVersion -> {data: {latestVersion, versionName, desc, updateType, updateUrl}}. */
    Resp checkVersion(Req r) {
        JsonObject app = state.seed.has("app") ? state.seed.getAsJsonObject("app") : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("latestVersion", Seed.num(app, "latestVersion", 1));
        d.addProperty("versionName", Seed.str(app, "versionName"));
        d.addProperty("desc", Seed.str(app, "desc"));
        d.addProperty("updateType", Seed.num(app, "updateType", 0));
        d.addProperty("updateUrl", Seed.str(app, "apkKey") == null ? null : state.fileUrl(Seed.str(app, "apkKey")));
        return ok(d);
    }
}
