/*
 * Exception carrying an error code, a display message, and an optional method, data and business
 * type. The code can only be set through the constructors.
 */
package com.prinolor.app.lib.network.exception

class ApiException : Exception {
    var code = 0
        private set
    var displayMessage: String? = null
    var isExecute = true
    var method: String? = null
    var data: String? = null
    var businessType: String? = null

    /**
     * Leaves code at 0 and displayMessage null.
     */
    constructor(throwable: Throwable?) : super(throwable) {}

    constructor(throwable: Throwable?, code: Int, msg: String?) : super(msg, throwable) {
        this.code = code
        this.displayMessage = msg
    }

    constructor(throwable: Throwable?, code: Int, msg: String?, method: String) : super(
        msg, throwable
    ) {
        this.code = code
        this.method = method
        this.displayMessage = msg
    }
}
