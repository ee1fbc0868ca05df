/*
 * Holds one park entry; LogA fills these from the login response's parkInfoList, and park fields
 * start null.
 */
package com.obsator.apkpark

class Info {
    var parkId: Int? = null
    var parkName: String? = null
    var typeKeyword: String? = null

    var userType: Int = 0
    var companyName: String = ""
    var companyId: Int = 0
    var cloudName: String = ""
    var loginName: String = ""

    var cloudUrl: String = ""

    var phone: String = ""
}
