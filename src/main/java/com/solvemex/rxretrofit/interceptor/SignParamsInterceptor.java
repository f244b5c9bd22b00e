/*
 * Plugs SignUtils.sign into the shared parameter rewriting, so every rewritten GET query and POST
 * body is passed through the given signer before it is sent.
 */
package com.solvemex.rxretrofit.interceptor;

import com.solvemex.rxretrofit.util.SignUtils;

import java.util.HashMap;

public class SignParamsInterceptor extends ParamsInterceptor {

    private SignUtils.Signer signer;

    public SignParamsInterceptor(SignUtils.Signer signer) {
        this.signer = signer;
    }

    @Override
    protected HashMap<String, String> applyParams(HashMap<String, String> params) {
        return SignUtils.sign(params, signer);
    }

    public SignUtils.Signer getSigner() {
        return signer;
    }
}
