package cleanup.ad.common

import android.widget.FrameLayout

/** Ad slot: ads are stand-ins, so it stays empty. */
fun showAd(container: FrameLayout) {}
