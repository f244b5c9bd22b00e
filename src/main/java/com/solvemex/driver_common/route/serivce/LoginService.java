/*
 * Declares a routable provider contract whose single operation signs the user out.
 */
package com.solvemex.driver_common.route.serivce;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Metadata;

@Metadata
public interface LoginService  extends IProvider {
    void logout();
}
