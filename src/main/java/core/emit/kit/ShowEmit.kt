package core.emit.kit

import android.widget.FrameLayout

/** Ad slot: ads are stand-ins, so it stays empty. */
fun showEmit(container: FrameLayout) {}
