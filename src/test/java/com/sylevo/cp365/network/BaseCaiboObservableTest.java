/*
 * Runs AppClient against a JDK HttpServer on loopback, where every path answers with the test's
 * current answer string as text/plain. setUp starts the server and points AppClient at it through
 * the cp365.server.url property. Each test then sets answer, builds a new AppClient and checks
 * which error the subscriber gets. Code 0101 gives a SecurityThrowable with the server's message,
 * and a body that isn't JSON gives a ParseThrowable whose message contains that body.
 */
package com.sylevo.cp365.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

/**
 * AppClient against a stand-in server on a free port: the answer's code decides what the
 * subscriber gets.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCaiboObservableTest {

    private HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("cp365.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps later tests from being pointed at this stopped server.
        System.clearProperty("cp365.server.url");
    }

    private <T> TestSubscriber<T> run(rx.Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // If nothing terminates within ten seconds, the error assertions fail instead of the test
        // hanging.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return subscriber;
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
    public void unreadableAnswerGivesParseThrowable() {
        answer = "<html>busy</html>";
        TestSubscriber<BaseData> subscriber = run(new AppClient().deleteAddress("9"));

        subscriber.assertNoValues();
        subscriber.assertError(ParseThrowable.class);
        assertTrue(subscriber.getOnErrorEvents().get(0).getMessage().contains("busy"));
    }
}
