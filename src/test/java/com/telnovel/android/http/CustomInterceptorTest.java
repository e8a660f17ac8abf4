/*
 * Runs CustomInterceptor in a real OkHttp chain, with a second interceptor that records the
 * request and answers 200 without touching the network. The request names the host "Base" through
 * its Server header. The checks cover the rewritten URL, the dropped header and an Accept header
 * passed on once.
 */
package com.telnovel.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request chain's interceptor: the "Server" header picks the host and is not sent on. */
@RunWith(RobolectricTestRunner.class)
public class CustomInterceptorTest {

    @Test
    public void serverHeaderPicksTheHostAndIsDropped_otherHeadersGoOnce() throws Exception {
        // Maps the name in the Server header to the base URL the interceptor puts in place of the
        // request's own host.
        HttpUrlManager.INSTANCE.add("Base", "http://base.example/");
        // A one-slot array, because the lambda can only capture an effectively final local.
        Request[] sent = new Request[1];
        // Interceptors run in the order added, so the recorder sees the request after
        // CustomInterceptor has changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CustomInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://localhost/user/info")
                .header("Server", "Base").header("Accept", "application/json").build()).execute();

        // The path /user/info is kept and only scheme and host come from the mapping.
        assertEquals("http://base.example/user/info", sent[0].url().toString());
        assertNull(sent[0].header("Server"));
        // Exactly one Accept value, so the rebuilt request did not copy it twice.
        assertEquals(Collections.singletonList("application/json"), sent[0].headers("Accept"));
    }
}
