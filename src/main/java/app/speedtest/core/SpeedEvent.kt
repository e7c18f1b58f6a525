package app.speedtest.core

/** type 3: latency in ms; 5: a download sample in bytes/s; 6: the test's average in bytes/s. */
class SpeedEvent(val type: Int, val value: Long)
