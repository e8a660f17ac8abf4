/*
 * Builds and signs an app-pay order for the payment client. buildOrderParamMap fills the request
 * pairs, stamping the current time and a fresh order number on every call, so the same map must be
 * passed to both later steps. buildOrderParam renders the pairs as a sorted, URL-encoded query.
 * getSign signs exactly those pairs, sorted the same way but unencoded.
 */
package com.telnovel.android.ali;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

/**
 * Builds the app-pay order string for the payment client and signs it with the merchant's key.
 */
public class OrderInfoUtil2_0 {

    private static final String CHARSET = "utf-8";

    /**
     * The order parameters of an app payment of the given amount (yuan).
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, double amount) {
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("timeout_express", "30m");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // Locale.US keeps a dot as the decimal separator and two decimals are always written; for
        // example, 99.5 becomes "99.50" and 12 becomes "12.00".
        biz.put("total_amount", String.format(Locale.US, "%.2f", amount));
        biz.put("subject", "会员注册");
        biz.put("out_trade_no", outTradeNo());

        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", appId);
        // biz_content is the JSON of a LinkedHashMap, so its fields keep insertion order; the
        // whole JSON is one value, which is encoded and signed as a unit.
        map.put("biz_content", new Gson().toJson(biz));
        map.put("charset", CHARSET);
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp is the device's local time, to the second.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /**
     * key=value pairs sorted by key, values URL-encoded, joined with &.
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * Signs the sorted, unencoded pairs and answers "sign=" with the URL-encoded Base64 signature.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        String sign;
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            // The signed text is the unencoded join in key order, such as
            // "app_id=...&biz_content={...}&charset=utf-8&...", taken as UTF-8 bytes.
            signature.update(join(map, false).getBytes(CHARSET));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            Timber.e(e);
            sign = "";
        }
        return "sign=" + encode(sign);
    }

    private static String join(Map<String, String> map, boolean encoded) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys sort by natural String order, so app_id comes before biz_content and sign_type
        // comes before timestamp.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // The separator goes only between pairs, so there is no leading or trailing &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            sb.append(key).append('=').append(encoded ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // This is form encoding: a space becomes "+" and "{" becomes "%7B".
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A merchant order number: the time to the second and a random tail.
     */
    private static String outTradeNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        // The result is always 20 digits: 14 digits of time plus nextInt(1000000) padded to six,
        // so 42 becomes "000042". Two calls in the same second differ only in that tail.
        return time + String.format(Locale.US, "%06d", new Random().nextInt(1000000));
    }
}
