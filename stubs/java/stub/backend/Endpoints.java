// Stand-in for the app's backend, which can't be had here: its endpoints. Add one per line:
//   s.endpoint(path, req -> data)        anyone may call
//   s.loginEndpoint(path, req -> data)   needs a token that belongs to a driver (req.driver)
// Return the envelope's data (Map/JSONObject/List/bean/null); throw new BackendError(code, msg) to fail.
package stub.backend;

final class Endpoints {
    private Endpoints() {}

    static void registerAll(BackendServer s) {
        s.endpoint("cap/syncTime/1.0", req -> BackendServer.obj("time", req.state.now()));
    }
}
