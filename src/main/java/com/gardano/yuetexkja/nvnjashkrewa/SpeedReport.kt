/*
 * A mutable holder for one speed result's text fields, all empty until set.
 */
package com.gardano.yuetexkja.nvnjashkrewa

class SpeedReport {
    var downSpeed = ""
    var upSpeed = ""
    var nds = ""
    var deviceName = ""
    var createTime = ""
}
