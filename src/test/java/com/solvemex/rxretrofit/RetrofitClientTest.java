/*
 * Drives the application's Retrofit client against the test Host's backend and checks what each
 * request looked like on arrival as well as the reply. setUp registers a login-guarded
 * push-binding endpoint whose handler records in seen whether the body came encrypted, its pushId
 * and the driver the token resolved to. Tests put a token on the signer held by the client's
 * interceptor before calling, and tearDown stops the Host after each test.
 */
package com.solvemex.rxretrofit;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver.Host;
import com.solvemex.driver.api.LoadAPI;
import com.solvemex.driver.mine.api.MineAPI;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.rxretrofit.util.SignUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.config.ServerConfig;
import stub.backend.BackendRequest;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The request chain every job's call goes through, as the application sets it up: signature, token and
 * encryption of a form POST marked "e:1", and the reply read back; a GET's query values as given.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private Host host;
    /**
     * JUnit makes a fresh instance for each test, so this map starts empty every time, and a map
     * still empty after a call means no handler ran.
     */
    private final Map<String, Object> seen = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.backend.loginEndpoint("notify-web/pushBindingAddOrEdit/1.0", (BackendRequest req) -> {
            seen.put("encrypted", req.encrypted);
            seen.put("pushId", req.param("pushId"));
            seen.put("driver", req.driver.driverNo);
            return null;
        });
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private BaseEntity<JSONObject> updatePushId(String pushId) {
        LoadAPI api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, LoadAPI.class);
        // toBlocking().first() waits for the one reply; a server refusal still arrives here as a
        // reply with a non-zero code rather than as an error, which the refusal test relies on.
        return api.updatePushId(1, pushId, 1).toBlocking().first();
    }

    @Test
    public void encryptedFormPostCarriesTheDriversToken() {
        BackendState.Driver driver = host.backend.state().addDriver("13800000001", "张师傅");
        SignUtils.Signer signer = RetrofitClient.getInstance().getInterceptor().getSigner();
        // The signer needs both the token the backend issued at login and the driver's number as a
        // string.
        signer.token = host.backend.state().login(driver);
        signer.driverNo = String.valueOf(driver.driverNo);

        BaseEntity<JSONObject> reply = updatePushId("push-42");

        assertEquals(0, reply.code);
        assertEquals(true, seen.get("encrypted"));
        assertEquals("push-42", seen.get("pushId"));
        // The backend matched the token to this driver, not just accepted it.
        assertEquals(driver.driverNo, seen.get("driver"));
    }

    @Test
    public void unknownTokenGetsTheServersRefusal() {
        // No login issued this token, so the guarded endpoint must refuse it.
        RetrofitClient.getInstance().getInterceptor().getSigner().token = "no-such-token";

        BaseEntity<JSONObject> reply = updatePushId("push-42");

        assertTrue(reply.code != 0);
        // The refusal came before the handler, which never wrote to seen.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void queryValueWithAPlusSignArrivesAsGiven() {
        host.backend.endpoint("config-service/checkAppVersion/1.0", (BackendRequest req) -> {
            seen.put("currentVersion", req.param("currentVersion"));
            return null;
        });
        MineAPI api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, MineAPI.class);

        BaseEntity<Version> reply = api.versionCheck(2, 1, "1.0.0+2").toBlocking().first();

        assertEquals(0, reply.code);
        // A raw '+' in a query is commonly decoded as a space, so this checks the value reached
        // the backend unchanged.
        assertEquals("1.0.0+2", seen.get("currentVersion"));
    }
}
