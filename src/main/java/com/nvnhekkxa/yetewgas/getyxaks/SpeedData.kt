/*
 * One test's latency, top speed and average speed, all zero until set.
 */
package com.nvnhekkxa.yetewgas.getyxaks

class SpeedData {
    var netDelay = 0L
    var maxSpeed = 0L
    var averageSpeed = 0L
}
