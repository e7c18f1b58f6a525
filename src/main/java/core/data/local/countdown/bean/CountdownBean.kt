package core.data.local.countdown.bean

import java.io.Serializable

/** A countdown day; id 0 until CountdownStore keeps it. */
class CountdownBean : Serializable {
    var id: Long = 0
    var title: String = ""
    var year = 0
    var month = 0
    var day = 0
}
