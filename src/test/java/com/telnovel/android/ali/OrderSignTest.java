/*
 * Checks the Alipay order helper against a key pair made here. buildOrderParamMap gives the
 * parameters and buildOrderParam the sorted, URL-encoded order string. getSign's output is checked
 * by rebuilding the signed content in content() and verifying it with the public key in
 * verifies(). The RSA2 flag picks SHA256withRSA and the RSA flag picks SHA1withRSA.
 */
package com.telnovel.android.ali;

import static org.junit.Assert.*;

import android.util.Base64;
import com.google.gson.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.net.URLDecoder;
import java.security.*;
import java.util.*;

/** The order string BuyActivity sends and its signature, checked with the matching public key. */
@RunWith(RobolectricTestRunner.class)
public class OrderSignTest {
    /**
     * Made once for the class and shared by both tests; only the private half is handed to the
     * helper, and the public half checks the result.
     */
    private static KeyPair keys;

    @BeforeClass
    public static void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    /**
     * PKCS#8 bytes of the private key as Base64; DEFAULT adds line breaks, which the helper must
     * accept.
     */
    private static String privateKey() {
        return Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT);
    }

    /**
     * Rebuilds the signed text as unencoded name=value pairs sorted by name, e.g. {b=2, a=1} gives
     * "a=1&b=2", so the signature is checked against the raw values.
     */
    private static String content(Map<String, String> map) {
        List<String> names = new ArrayList<>(map.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(sb.length() == 0 ? "" : "&").append(name).append('=').append(map.get(name));
        }
        return sb.toString();
    }

    private static boolean verifies(String algorithm, String content, String sign) throws Exception {
        assertTrue(sign, sign.startsWith("sign="));
        // Drops the five characters of "sign=", then undoes the URL encoding before the Base64
        // decoding.
        byte[] raw = Base64.decode(URLDecoder.decode(sign.substring(5), "UTF-8"), Base64.DEFAULT);
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(keys.getPublic());
        signature.update(content.getBytes("UTF-8"));
        return signature.verify(raw);
    }

    @Test
    public void orderParamsCarryTheAmountSortedAndEncoded() throws Exception {
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("app-1", true, 99.5);
        assertEquals("app-1", params.get("app_id"));
        assertEquals("alipay.trade.app.pay", params.get("method"));
        assertEquals("RSA2", params.get("sign_type"));
        assertEquals("RSA", OrderInfoUtil2_0.buildOrderParamMap("app-1", false, 1).get("sign_type"));
        JsonObject biz = JsonParser.parseString(params.get("biz_content")).getAsJsonObject();
        // A double amount of 99.5 must come out with two decimals.
        assertEquals("99.50", biz.get("total_amount").getAsString());
        assertFalse(biz.get("out_trade_no").getAsString().isEmpty());

        String order = OrderInfoUtil2_0.buildOrderParam(params);
        String[] pairs = order.split("&");
        assertEquals(params.size(), pairs.length);
        // The empty string sorts before any name, so the first pair always passes the strictly
        // ascending check.
        String last = "";
        for (String pair : pairs) {
            String name = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            assertTrue(name + " after " + last, name.compareTo(last) > 0);
            // A raw space, brace or quote would mean biz_content's JSON went out unencoded.
            assertFalse(pair, value.contains(" ") || value.contains("{") || value.contains("\""));
            assertEquals(params.get(name), URLDecoder.decode(value, "UTF-8"));
            last = name;
        }
    }

    @Test
    public void signatureVerifiesWithTheAlgorithmOfItsKind() throws Exception {
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("app-1", true, 12);
        String rsa2 = OrderInfoUtil2_0.getSign(params, privateKey(), true);
        assertTrue(verifies("SHA256withRSA", content(params), rsa2));
        // The same parameters and key, but the false flag must switch the digest to SHA-1.
        String rsa = OrderInfoUtil2_0.getSign(params, privateKey(), false);
        assertTrue(verifies("SHA1withRSA", content(params), rsa));
    }
}
