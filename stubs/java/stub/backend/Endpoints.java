// Stand-in for the app's backend, which can't be had here: its endpoints. Add one per line:
//   s.endpoint(path, req -> data)        anyone may call
//   s.loginEndpoint(path, req -> data)   needs a token that belongs to a driver (req.driver)
// Return the envelope's data (Map/JSONObject/List/bean/null); throw new BackendError(code, msg) to fail.
package stub.backend;

final class Endpoints {
    /** Login answers: the phone has no driver account (the app offers to register), the SMS code is wrong. */
    static final int NOT_REGISTERED = 63000;
    static final int WRONG_CODE = 61001;
    private static final java.util.Random RANDOM = new java.security.SecureRandom();

    private Endpoints() {}

    static void registerAll(BackendServer s) {
        ShellEndpoints.register(s);
        OrderEndpoints.register(s);
        s.endpoint("cap/syncTime/1.0", req -> BackendServer.obj("time", req.state.now()));
        s.endpoint("numen/getVerifyCode/1.0", req -> {
            String phone = req.require("phone");
            if (!phone.matches("1\\d{10}")) throw BackendError.badParam("phone");
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            req.state.smsCodes.put(phone, code);
            System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
            return BackendServer.obj("phone", phone);
        });
        s.endpoint("numen/driverLogin/1.0", req -> {
            BackendState.Driver d = req.state.driverByPhone(req.require("phone"));
            if (d == null) throw new BackendError(NOT_REGISTERED, "该手机号尚未注册");
            if (!req.require("verifyCode").equals(req.state.smsCodes.get(d.phone))) {
                throw new BackendError(WRONG_CODE, "验证码错误");
            }
            req.state.smsCodes.remove(d.phone);
            // the device's push id and the app's version, as the login sends them
            d.attrs.put("loginPushId", req.param("pushId", ""));
            d.attrs.put("appVersion", req.param("version", ""));
            return BackendServer.obj("driverNo", d.driverNo, "token", req.state.login(d), "phone", d.phone,
                    "cityCode", d.cityCode, "leaseNo", d.attrs.get("leaseNo"), "franchiseeFlag", 0, "commissionFee", 0);
        });
        MapEndpoints.register(s);
        TripEndpoints.register(s);
        s.loginEndpoint("numen/driverLoginOut/1.0", req -> {
            req.state.logout(req.driver);
            return null;
        });
        WorkEndpoints.register(s);
        InfraEndpoints.register(s);
        MyOrderEndpoints.register(s);
        MineEndpoints.register(s);
    }
}
