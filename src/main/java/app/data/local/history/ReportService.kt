/*
 * save serializes the report with Gson and appends it; appendText creates the file when absent and
 * opens and closes it on each call.
 */
package app.data.local.history

import com.gardano.yuetexkja.nvnjashkrewa.SpeedReport
import com.google.gson.Gson
import com.sc.clear.pattern.App
import java.io.File

/** Keeps each speed-test report locally: one JSON line per report in files/speed_reports.json. */
object ReportService {
    fun save(report: SpeedReport) = File(App.instance.filesDir, "speed_reports.json").appendText(Gson().toJson(report) + "\n")
}
