/*
 * Runs the speed test on a daemon thread and posts its events to speedUpdates on the main thread.
 * Each run is marked by a fresh token held in currentRun. A new run or stopTest replaces that
 * token. The worker, the read loop and every posted event compare against it, so a replaced run
 * stops reading and its late events are dropped.
 */
package com.nvnhekkxa.yetewgas.vnveygaks

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.speedtest.core.SpeedEvent
import com.sc.clear.pattern.App
import com.sc.clear.pattern.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Measures latency and download speed against the speed-test address (res/values speed_test_url). */
class SpeedViewModel : ViewModel() {
    val speedUpdates = MutableLiveData<SpeedEvent>()
    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var currentRun: Any? = null

    /** Starts a test: latency (event 3), [SAMPLES] download samples (event 5), then their average (event 6). */
    fun startTest() {
        // setValue requires the main thread, so startTest must be called there.
        speedUpdates.value = null
        val token = Any()
        currentRun = token
        val url = App.instance.getString(R.string.speed_test_url)
        thread(isDaemon = true) {
            try {
                var start = System.nanoTime()
                fetch(token, url + "ping")
                // Latency is the whole ping request in milliseconds, including connection setup.
                send(token, 3, (System.nanoTime() - start) / 1_000_000)
                var bytes = 0L
                var nanos = 0L
                repeat(SAMPLES) {
                    start = System.nanoTime()
                    val n = fetch(token, url + "download?bytes=" + SAMPLE_BYTES)
                    // A minimum of 1 ns keeps the speed division from dividing by zero.
                    val took = maxOf(System.nanoTime() - start, 1L)
                    if (currentRun !== token) return@thread
                    bytes += n
                    nanos += took
                    // The speed is in bytes per second: 1,048,576 bytes in 500,000,000 ns gives
                    // 2,097,152.
                    send(token, 5, n * 1_000_000_000 / took)
                }
                // The average is total bytes over total time, not the mean of the sample speeds.
                send(token, 6, bytes * 1_000_000_000 / nanos)
            } catch (e: IOException) {
                // A failed request ends the run without an event. The token is cleared only if
                // this run is still current, so a newer run is left alone.
                if (currentRun === token) currentRun = null
            }
        }
    }

    fun stopTest() {
        currentRun = null
    }

    override fun onCleared() = stopTest()

    private fun send(token: Any, type: Int, value: Long) {
        main.post { if (currentRun === token) speedUpdates.value = SpeedEvent(type, value) }
    }

    private fun fetch(token: Any, address: String): Long {
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { input ->
                val buffer = ByteArray(16384)
                var total = 0L
                // A replaced token ends the loop early, and the partial count is returned.
                while (currentRun === token) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    total += n
                }
                return total
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val SAMPLES = 5
        const val SAMPLE_BYTES = 1 shl 20
    }
}
