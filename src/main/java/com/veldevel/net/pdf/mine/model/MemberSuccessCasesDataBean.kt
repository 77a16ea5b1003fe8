/*
 * Mutable holder for one success-case entry; the star rating defaults to 5.
 */
package com.veldevel.net.pdf.mine.model

class MemberSuccessCasesDataBean {
    var title: String = ""
    var career: String = ""
    var starRating: Int = 5
    var memberType: String = ""
    var memberComment: String = ""
}
