/*
 * Holds a status code, club name, button text and an array of note strings.
 */
package com.yy.mobile.fansclub.bean

class FansClubStatus {

    var status: Int = 0

    var clubName: String = ""

    var btntext: String = ""

    var notes: Array<String> = arrayOf()
}
