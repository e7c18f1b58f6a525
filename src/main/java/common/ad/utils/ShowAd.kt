package common.ad.utils

import android.widget.FrameLayout

/** Ad slot: ads are stand-ins, so it stays empty. */
fun showAd(container: FrameLayout) {}
