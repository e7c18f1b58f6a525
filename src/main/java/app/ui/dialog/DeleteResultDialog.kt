/*
 * A ResultDialog under its own type, with the same layout and the same dismissing sure button.
 */
package app.ui.dialog

import android.app.Activity

class DeleteResultDialog(activity: Activity) : ResultDialog(activity)
