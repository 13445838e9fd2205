package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.util.DefaultEncryption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

/**
 * AppClient against a stand-in server on a free port: the request arrives signed as the server
 * recomputes it, and the answer's code decides what the subscriber gets.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCaiboObservableTest {

    private HttpServer server;
    private volatile String answer;
    private volatile String lastPath;
    private volatile Map<String, String> lastForm;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            lastForm = parseForm(readAll(exchange.getRequestBody()));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("cp365.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        System.clearProperty("cp365.server.url");
        new AppClient().setSessionId("");
    }

    @Subscribe
    public void onEvent(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    private <T> TestSubscriber<T> run(rx.Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return subscriber;
    }

    @Test
    public void okCodeGivesTheParsedDataAndTheRequestIsSigned() {
        answer = "{\"code\":\"0000\",\"message\":\"done\"}";
        AppClient client = new AppClient();
        client.setSessionId("abc123");
        TestSubscriber<BaseData> subscriber = run(client.deleteAddress("7"));

        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        assertEquals(1, subscriber.getOnNextEvents().size());
        assertEquals("0000", subscriber.getOnNextEvents().get(0).getCode());
        assertEquals("done", subscriber.getOnNextEvents().get(0).getMessage());

        assertEquals("/SesameHospitalControl.action;jsessionid=abc123", lastPath);
        String data = lastForm.get("data");
        JsonObject json = new Gson().fromJson(data, JsonObject.class);
        assertEquals("deleteAddress", json.get("action").getAsString());
        assertEquals("7", json.get("addressId").getAsString());
        String timeStamp = json.get("timeStamp").getAsString();
        assertEquals(DefaultEncryption.sign(data, timeStamp), lastForm.get("sign"));
    }

    @Test
    public void loginAgainCodePostsTheLoginEventOnly() {
        answer = "{\"code\":\"0001\",\"message\":\"please log in\"}";
        TestSubscriber<SelectMessageData> subscriber = run(new AppClient().readMessage("1"));

        subscriber.assertNoErrors();
        subscriber.assertNoValues();
        subscriber.assertCompleted();
        synchronized (events) {
            assertEquals(1, events.size());
            assertEquals("JumpLoginEvent", events.get(0).getClass().getSimpleName());
        }
    }

    @Test
    public void securityCodeGivesSecurityThrowable() {
        answer = "{\"code\":\"0101\",\"message\":\"account locked\"}";
        TestSubscriber<SelectMessageData> subscriber = run(new AppClient().readMessage("1"));

        subscriber.assertNoValues();
        subscriber.assertError(SecurityThrowable.class);
        assertEquals("account locked", subscriber.getOnErrorEvents().get(0).getMessage());
    }

    @Test
    public void otherCodeGivesServiceErrorWithItsCode() {
        answer = "{\"code\":\"0203\",\"message\":\"no such address\"}";
        TestSubscriber<BaseData> subscriber = run(new AppClient().deleteAddress("8"));

        subscriber.assertNoValues();
        subscriber.assertError(ServiceErrorThrowable.class);
        ServiceErrorThrowable error = (ServiceErrorThrowable) subscriber.getOnErrorEvents().get(0);
        assertEquals("0203", error.getErrorCode());
        assertEquals("no such address", error.getMessage());
    }

    @Test
    public void unreadableAnswerGivesParseThrowable() {
        answer = "<html>busy</html>";
        TestSubscriber<BaseData> subscriber = run(new AppClient().deleteAddress("9"));

        subscriber.assertNoValues();
        subscriber.assertError(ParseThrowable.class);
        assertTrue(subscriber.getOnErrorEvents().get(0).getMessage().contains("busy"));
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws java.io.UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
