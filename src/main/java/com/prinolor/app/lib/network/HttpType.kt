package com.prinolor.app.lib.network

/**
 * Request kinds, each carrying its name as a string code.
 */
enum class HttpType(var ecode:String) {
    POST("POST"), GET("GET"), DEL("DEL"), PUT("PUT"), PATCH("PATCH"), BODY("BODY");
}
