package core.data.util

class RubbishItem(val name: String, val path: String, val size: Long) {
    var isChecked = false
}
