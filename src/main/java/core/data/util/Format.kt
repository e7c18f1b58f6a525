package core.data.util

import app.core.util.SizeFormatter

fun format(size: Long): String = SizeFormatter.format(size)
