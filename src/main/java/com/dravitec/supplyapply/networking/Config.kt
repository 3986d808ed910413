package com.dravitec.supplyapply.networking

/**
 * Shared settings. END_POINTS is the supply service under the server named by the system property
 * "backend.url"; mColorBar is the brand colour for the bars ("" keeps the theme's).
 */
object Config {
    var END_POINTS: String = System.getProperty("backend.url", "http://localhost:8088/") + "supplyapply/"
    var mColorBar: String? = ""
    var custid: String? = null
}
