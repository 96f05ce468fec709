// Part of the server stand-in (see StubServer): the payment gateway of the com.brilavia SDK (a billing service: nothing is paid unless a test sets it).
package com.pelvavex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /payment (https 127.0.0.1:8441): one XML message per request, told apart by its bizType. It keeps the
 * partner users with their keys and bound cards, the pay accounts, the orders and the SMS codes it "sent", and
 * checks each request against the banks' card records (data file gatewayCards). A submitted payment is answered
 * as not made (payResult 2) unless a test has called {@link #setPaid}.
 */
public class Gateway {
    static final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    static final Map<String, JsonObject> banks = new LinkedHashMap<>();
    static final List<JsonObject> bins = new ArrayList<>();
    static final Map<String, JsonObject> cards = new LinkedHashMap<>();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Map<String, Sms> tokens = new LinkedHashMap<>();
    static final Map<String, String> smsCodes = new LinkedHashMap<>();
    static final Map<String, String> checkMsgs = new LinkedHashMap<>();
    static final Set<String> paid = new HashSet<>();
    static int serial = 1000;

    static class User {
        String certNo;
        PublicKey publicKey;
        final List<String> bound = new ArrayList<>();
    }

    static class Order {
        String amt;
        boolean submitted;
    }

    static class Sms {
        String pan, orderId, amt, code;
    }

    static class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    /** A test's own call: the payment of this partner user's order is made (the gateway never sets it by itself). */
    public static synchronized void setPaid(String partnerUserId, String orderId) {
        paid.add(partnerUserId + "|" + orderId);
    }

    /** The last SMS code sent to this phone, or null. */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    static void register(StubServer server) {
        JsonObject data = server.store.data;
        for (JsonElement e : data.getAsJsonArray("gatewayMerchants")) {
            merchants.put(e.getAsJsonObject().get("mebCode").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("gatewayBanks")) {
            banks.put(e.getAsJsonObject().get("bankId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("gatewayBins")) {
            bins.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("gatewayCards")) {
            cards.put(e.getAsJsonObject().get("pan").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("gatewayUsers")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            u.getAsJsonArray("bound").forEach(p -> user.bound.add(p.getAsString()));
            users.put(u.get("merchantId").getAsString() + "|" + u.get("partnerUserId").getAsString(), user);
        }
        for (JsonElement e : data.getAsJsonArray("gatewayAccounts")) {
            accounts.put(e.getAsJsonObject().get("userName").getAsString(), e.getAsJsonObject().deepCopy());
        }
        server.route("/payment", req -> StubServer.Reply.text("text/xml; charset=UTF-8", handle(req.body)));
    }

    static synchronized String handle(String xml) {
        String bizType = tag(xml, "bizType");
        try {
            switch (String.valueOf(bizType)) {
            case "M056": return orderCheckAndKey(xml);
            case "M007": return queryBind(xml);
            case "M060": return bankNames(xml);
            case "M057": return cardBin(xml);
            case "M006": return bindCard(xml);
            case "M005": return sendSms(xml);
            case "M009": return payNewCard(xml);
            case "M010": return payBoundCard(xml);
            case "M059": return payResult(xml);
            case "M008": return unbind(xml);
            case "M011": return loginLevel(xml);
            case "M001": return login(xml);
            case "M003": return realNameCheck(xml);
            case "M004": return registerSms(xml);
            case "M002": return registerAccount(xml);
            default: throw new Refused("不支持的交易类型");
            }
        } catch (Refused e) {
            return answer(bizType, "01", e.getMessage());
        } catch (Exception e) {
            return answer(bizType, "96", "系统故障");
        }
    }

    // ---- partner users, orders, cards ----

    /** 订单校验及获取用户密钥：checks the merchant and the order, issues the user's certificate number and key. */
    static String orderCheckAndKey(String xml) throws Exception {
        merchant(xml);
        String partnerUserId = tag(xml, "partnerUserId");
        if (empty(partnerUserId)) {
            throw new Refused("用户标识为空");
        }
        String orderId = tag(xml, "orderId"), amt = tag(xml, "amt");
        if (empty(orderId)) {
            throw new Refused("订单号为空");
        }
        if (!positiveAmount(amt)) {
            throw new Refused("订单金额不正确");
        }
        if (!String.valueOf(tag(xml, "merchantOrderTime")).matches("\\d{14}")) {
            throw new Refused("订单时间格式不正确");
        }
        Order order = orders.get(orderKey(xml, orderId));
        if (order != null && order.submitted) {
            throw new Refused("订单已提交，请勿重复支付");
        }
        order = new Order();
        order.amt = amt;
        orders.put(orderKey(xml, orderId), order);
        User user = users.computeIfAbsent(tag(xml, "merchantId") + "|" + partnerUserId, k -> new User());
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        user.certNo = "C" + (++serial);
        user.publicKey = pair.getPublic();
        String key = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        return answer("M056", "00", "成功", "certNo", user.certNo, "privateKey", key);
    }

    /** 查询绑定卡：the banks taken and the cards this user has bound. */
    static String queryBind(String xml) throws Refused {
        User user = user(xml);
        List<String> credit = new ArrayList<>(), debit = new ArrayList<>();
        for (JsonObject b : banks.values()) {
            if (b.get("credit").getAsBoolean()) {
                credit.add(b.get("bankId").getAsString());
            }
            if (b.get("debit").getAsBoolean()) {
                debit.add(b.get("bankId").getAsString());
            }
        }
        List<String> shortPans = new ArrayList<>(), bankIds = new ArrayList<>(), types = new ArrayList<>(), phones = new ArrayList<>();
        for (String pan : user.bound) {
            JsonObject card = cards.get(pan);
            shortPans.add(shortPan(pan));
            bankIds.add(card.get("bankId").getAsString());
            types.add(card.get("cardType").getAsString());
            String phone = card.get("phone").getAsString();
            phones.add(phone.substring(0, 3) + "****" + phone.substring(7));
        }
        return answer("M007", "00", "成功", "creditBankIds", String.join("#", credit), "debitBankIds", String.join("#", debit),
                "shortPans", String.join("#", shortPans), "bankIds", String.join("#", bankIds),
                "cardTypes", String.join("#", types), "shortPhones", String.join("#", phones));
    }

    static String bankNames(String xml) throws Refused {
        String ids = tag(xml, "bankIds");
        if (empty(ids)) {
            throw new Refused("银行代码为空");
        }
        List<String> names = new ArrayList<>();
        for (String id : ids.split("#")) {
            JsonObject b = banks.get(id);
            if (b == null) {
                throw new Refused("银行代码不存在：" + id);
            }
            names.add(b.get("name").getAsString());
        }
        return answer("M060", "00", "成功", "bankNames", String.join("#", names));
    }

    static String cardBin(String xml) throws Refused {
        String pan = String.valueOf(tag(xml, "pan"));
        if (!pan.matches("\\d{12,19}")) {
            throw new Refused("卡号格式不正确");
        }
        for (JsonObject bin : bins) {
            if (pan.startsWith(bin.get("bin").getAsString())) {
                return answer("M057", "00", "成功", "bankId", bin.get("bankId").getAsString(),
                        "cardType", bin.get("cardType").getAsString());
            }
        }
        throw new Refused("暂不支持该银行卡");
    }

    /** 验证卡信息（isBind=1 时绑定）：the card's holder, papers, phone (and for a credit card its expiry and CVV2). */
    static String bindCard(String xml) throws Refused {
        User user = user(xml);
        String pan = tag(xml, "pan");
        JsonObject card = checkCard(xml, pan);
        if (!card.get("bankId").getAsString().equals(tag(xml, "bankId"))) {
            throw new Refused("银行与卡号不符");
        }
        if ("1".equals(tag(xml, "isBind")) && !user.bound.contains(pan)) {
            user.bound.add(pan);
        }
        return answer("M006", "00", "成功");
    }

    /** 获取短信验证码：for a new card (pan and phone) or for a bound card (shortPan). */
    static String sendSms(String xml) throws Refused {
        User user = user(xml);
        String pan;
        if ("1".equals(tag(xml, "vaType"))) {
            pan = tag(xml, "pan");
            JsonObject card = cards.get(String.valueOf(pan));
            if (card == null) {
                throw new Refused("卡号不存在");
            }
            if (!card.get("phone").getAsString().equals(tag(xml, "phoneNo"))) {
                throw new Refused("手机号与银行预留手机号不符");
            }
        } else {
            pan = boundPan(user, tag(xml, "shortPan"), null);
        }
        if (empty(tag(xml, "orderId")) || !positiveAmount(tag(xml, "amt"))) {
            throw new Refused("订单信息不正确");
        }
        Sms sms = new Sms();
        sms.pan = pan;
        sms.orderId = tag(xml, "orderId");
        sms.amt = tag(xml, "amt");
        sms.code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        String token = Long.toHexString(Store.RANDOM.nextLong() & Long.MAX_VALUE);
        tokens.put(token, sms);
        smsCodes.put(cards.get(pan).get("phone").getAsString(), sms.code);
        return answer("M005", "00", "成功", "token", token);
    }

    static String payNewCard(String xml) throws Refused {
        user(xml);
        Sms sms = sms(xml);
        if (!sms.pan.equals(tag(xml, "pan"))) {
            throw new Refused("交易信息与验证码不符");
        }
        checkCard(xml, sms.pan);
        return submit("M009", xml, sms);
    }

    static String payBoundCard(String xml) throws Refused {
        User user = user(xml);
        Sms sms = sms(xml);
        String pan = boundPan(user, tag(xml, "shortPan"), null);
        if (!sms.pan.equals(pan)) {
            throw new Refused("交易信息与验证码不符");
        }
        JsonObject card = cards.get(pan);
        if ("1".equals(card.get("cardType").getAsString()) && !card.get("cvv2").getAsString().equals(tag(xml, "cvv2"))) {
            throw new Refused("CVV2错误");
        }
        return submit("M010", xml, sms);
    }

    /** Takes the payment for processing; whether it is made is answered by the pay result query. */
    static String submit(String bizType, String xml, Sms sms) throws Refused {
        if (!sms.orderId.equals(tag(xml, "orderId")) || !sms.amt.equals(tag(xml, "amt"))) {
            throw new Refused("交易信息与验证码不符");
        }
        Order order = orders.computeIfAbsent(orderKey(xml, sms.orderId), k -> new Order());
        if (order.submitted) {
            throw new Refused("订单已提交，请勿重复支付");
        }
        order.amt = sms.amt;
        order.submitted = true;
        tokens.values().remove(sms);
        return answer(bizType, "00", "交易已受理");
    }

    static String payResult(String xml) throws Refused {
        user(xml);
        String key = orderKey(xml, tag(xml, "orderId"));
        Order order = orders.get(key);
        if (order == null) {
            throw new Refused("订单不存在");
        }
        String result = !order.submitted ? "0" : paid.contains(key) ? "1" : "2";
        return answer("M059", "00", "1".equals(result) ? "支付成功" : "0".equals(result) ? "未支付" : "支付未成功",
                "payResult", result);
    }

    /** 解除绑定：one card (shortPan, bankId) or several (shortPans, bankIds joined by #). */
    static String unbind(String xml) throws Refused {
        User user = user(xml);
        String shortPans = tag(xml, "shortPans");
        if (empty(shortPans)) {
            user.bound.remove(boundPan(user, tag(xml, "shortPan"), tag(xml, "bankId")));
            return answer("M008", "00", "成功");
        }
        String bankIds = String.valueOf(tag(xml, "bankIds"));
        String[] pans = shortPans.split("#"), ids = bankIds.split("#");
        List<String> results = new ArrayList<>();
        for (int i = 0; i < pans.length; i++) {
            try {
                user.bound.remove(boundPan(user, pans[i], i < ids.length ? ids[i] : ""));
                results.add("1");
            } catch (Refused e) {
                results.add("2");
            }
        }
        return answer("M008", "00", "成功", "unbindResults", String.join("#", results), "shortPans", shortPans,
                "bankIds", bankIds);
    }

    // ---- pay accounts ----

    static String loginLevel(String xml) throws Refused {
        JsonObject account = accounts.get(String.valueOf(tag(xml, "userName")));
        if (account == null) {
            throw new Refused("用户名不存在");
        }
        return answer("M011", "00", "成功", "loginLevel", account.get("loginLevel").getAsString(),
                "serviceLevel", account.get("serviceLevel").getAsString(), "userMebCode", account.get("userMebCode").getAsString());
    }

    static String login(String xml) throws Refused {
        JsonObject account = accounts.get(String.valueOf(tag(xml, "userName")));
        if (account == null || !account.get("password").getAsString().equals(tag(xml, "password"))) {
            throw new Refused("用户名或密码错误");
        }
        return answer("M001", "00", "登录成功", "userMebCode", account.get("userMebCode").getAsString());
    }

    /** 实名验证：the card must be the holder's, with the papers given. */
    static String realNameCheck(String xml) throws Refused {
        String pan = tag(xml, "pan");
        JsonObject card = cards.get(String.valueOf(pan));
        if (card == null) {
            throw new Refused("卡号不存在");
        }
        if (!card.get("holderName").getAsString().equals(tag(xml, "holderName"))
                || !card.get("idType").getAsString().equals(tag(xml, "idType"))
                || !card.get("id").getAsString().equalsIgnoreCase(String.valueOf(tag(xml, "id")))) {
            throw new Refused("持卡人身份信息与银行预留信息不符");
        }
        String checkMsg = Long.toHexString(Store.RANDOM.nextLong() & Long.MAX_VALUE);
        checkMsgs.put(checkMsg, pan);
        return answer("M003", "00", "成功", "bankId", card.get("bankId").getAsString(), "checkMsg", checkMsg);
    }

    static String registerSms(String xml) throws Refused {
        String phone = String.valueOf(tag(xml, "phoneNo"));
        if (!phone.matches("1\\d{10}")) {
            throw new Refused("手机号码格式不正确");
        }
        if (accounts.containsKey(phone)) {
            throw new Refused("该手机号已注册");
        }
        smsCodes.put(phone, String.format("%06d", Store.RANDOM.nextInt(1000000)));
        return answer("M004", "00", "成功", "token", Long.toHexString(Store.RANDOM.nextLong() & Long.MAX_VALUE));
    }

    static String registerAccount(String xml) throws Refused {
        String userName = String.valueOf(tag(xml, "userName")), password = tag(xml, "password");
        if (accounts.containsKey(userName)) {
            throw new Refused("该手机号已注册");
        }
        if (!checkMsgs.containsKey(String.valueOf(tag(xml, "checkMsg")))) {
            throw new Refused("实名验证已失效，请重新验证");
        }
        if (empty(password) || !password.equals(tag(xml, "confirmPass"))) {
            throw new Refused("密码与确认密码不一致");
        }
        if (smsCodes.get(userName) == null || !smsCodes.get(userName).equals(tag(xml, "validateCode"))) {
            throw new Refused("短信验证码错误");
        }
        JsonObject account = new JsonObject();
        account.addProperty("userName", userName);
        account.addProperty("password", password);
        account.addProperty("loginLevel", 1);
        account.addProperty("serviceLevel", 110);
        account.addProperty("userMebCode", "100120" + (++serial));
        accounts.put(userName, account);
        smsCodes.remove(userName);
        return answer("M002", "00", "注册成功", "userMebCode", account.get("userMebCode").getAsString());
    }

    // ---- checks ----

    static JsonObject merchant(String xml) throws Refused {
        JsonObject m = merchants.get(String.valueOf(tag(xml, "mebCode")));
        if (m == null || !m.get("merchantId").getAsString().equals(tag(xml, "merchantId"))) {
            throw new Refused("商户不存在");
        }
        return m;
    }

    /**
     * The partner user named in the message's head, with the certificate number the gateway issued to it; the
     * message's content must be signed (SHA256withRSA) with the key issued with that certificate.
     */
    static User user(String xml) throws Refused {
        merchant(xml);
        User user = users.get(tag(xml, "merchantId") + "|" + tag(xml, "partnerUserId"));
        if (user == null || user.certNo == null || !user.certNo.equals(tag(xml, "certNo"))) {
            throw new Refused("用户证书无效，请重新发起支付");
        }
        int from = xml.indexOf("<msgContent>"), to = xml.indexOf("</msgContent>");
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(user.publicKey);
            signature.update(xml.substring(from, to + "</msgContent>".length()).getBytes(StandardCharsets.UTF_8));
            if (signature.verify(Base64.getDecoder().decode(String.valueOf(tag(xml, "sign"))))) {
                return user;
            }
        } catch (GeneralSecurityException | IllegalArgumentException | IndexOutOfBoundsException e) {
            // refused below
        }
        throw new Refused("报文签名验证失败");
    }

    /** A card the bank knows, with the holder's name, papers and phone (and expiry and CVV2 for a credit card). */
    static JsonObject checkCard(String xml, String pan) throws Refused {
        JsonObject card = cards.get(String.valueOf(pan));
        if (card == null) {
            throw new Refused("卡号不存在");
        }
        if (!card.get("holderName").getAsString().equals(tag(xml, "holderName"))
                || !card.get("idType").getAsString().equals(tag(xml, "idType"))
                || !card.get("id").getAsString().equalsIgnoreCase(String.valueOf(tag(xml, "id")))) {
            throw new Refused("持卡人身份信息与银行预留信息不符");
        }
        if (!card.get("phone").getAsString().equals(tag(xml, "phoneNo"))) {
            throw new Refused("手机号与银行预留手机号不符");
        }
        if ("1".equals(card.get("cardType").getAsString())
                && (!card.get("expireDate").getAsString().equals(tag(xml, "expireDate"))
                        || !card.get("cvv2").getAsString().equals(tag(xml, "cvv2")))) {
            throw new Refused("有效期或CVV2错误");
        }
        return card;
    }

    static String boundPan(User user, String shortPan, String bankId) throws Refused {
        for (String pan : user.bound) {
            if (shortPan(pan).equals(shortPan) && (bankId == null || cards.get(pan).get("bankId").getAsString().equals(bankId))) {
                return pan;
            }
        }
        throw new Refused("该卡未绑定");
    }

    static Sms sms(String xml) throws Refused {
        Sms sms = tokens.get(String.valueOf(tag(xml, "token")));
        if (sms == null) {
            throw new Refused("验证码已失效，请重新获取");
        }
        if (!sms.code.equals(tag(xml, "validateCode"))) {
            throw new Refused("短信验证码错误");
        }
        return sms;
    }

    /** Orders are kept per partner user (the message's head names it). */
    static String orderKey(String xml, String orderId) {
        return tag(xml, "partnerUserId") + "|" + orderId;
    }

    static String shortPan(String pan) {
        return pan.substring(0, 6) + pan.substring(pan.length() - 4);
    }

    static boolean positiveAmount(String amt) {
        return amt != null && amt.matches("\\d{1,12}") && Long.parseLong(amt) > 0;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- XML ----

    /** The text of the first element with this name, unescaped; null when absent. */
    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /** A reply in one line (the SDK's parsers take every text node, so no whitespace between the elements). */
    static String answer(String bizType, String code, String msg, String... kv) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><message xmlns=\"https://mobile.99bill.com/payment\">");
        append(sb, "bizType", bizType);
        append(sb, "responseCode", code);
        append(sb, "responseMsg", msg);
        for (int i = 0; i < kv.length; i += 2) {
            append(sb, kv[i], kv[i + 1]);
        }
        return sb.append("</message>").toString();
    }

    static void append(StringBuilder sb, String name, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        sb.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(name).append('>');
    }
}
