package com.sylevo.cp365.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The stub server on a free port, driven by AppClient: a verify code, register, login and the
 * session's token check; a wrong password and a bad sign are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Test
    public void registerLoginAndValidate() throws Exception {
        StubServer server = StubServer.start(0);
        String url = "http://localhost:" + server.port();
        System.setProperty("cp365.server.url", url);
        AppClient client = new AppClient();
        try {
            String phone = "13912345678";
            AuthCodeData code = client.getAuthCode(phone, "2", "0").toBlocking().single();
            client.register(phone, "secret1", StubServer.verifyCode(phone), code.getData().getCodeId(), "", "2", "", "")
                    .toBlocking().single();
            assertEquals("0", client.validateToken().toBlocking().single().getData());

            LoginData login = client.login(phone, "secret1").toBlocking().single();
            assertEquals(phone, login.getData().getLoginUser().getUserMobile());
            client.setSessionId(login.getSessionId());
            assertEquals("1", client.validateToken().toBlocking().single().getData());

            Throwable refused = client.login(phone, "wrong").map(data -> (Throwable) null).onErrorReturn(e -> e).toBlocking().single();
            assertEquals("0004", ((ServiceErrorThrowable) refused).getErrorCode());

            HttpURLConnection http = (HttpURLConnection) new URL(url + "/SesameHospitalControl.action").openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("data=" + URLEncoder.encode("{\"action\":\"getAllCity\",\"timeStamp\":\"1\"}", "UTF-8") + "&sign=bad")
                        .getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = Store.GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                assertEquals("0098", answer.get("code").getAsString());
            }
            assertTrue(client.getAllCity().toBlocking().single().getData().size() > 0);
        } finally {
            client.setSessionId("");
            server.stop();
        }
    }
}
