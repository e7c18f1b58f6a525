/*
 * Base for dialogs with a layout, a transparent window and an optional enter and exit animation on
 * the window's decor view. onCreate builds the content, then calls initViews. show starts the in
 * animator once the window exists. dismiss lets the out animator finish before the dialog really
 * closes.
 */
package app.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/** A dialog that inflates getLayoutId(), calls initViews(), dims by getDimAmount() and runs the optional in/out animators. */
abstract class BaseDialog(private val hostContext: Context) : Dialog(hostContext) {
    abstract fun getLayoutId(): Int
    protected abstract fun initViews()
    open fun getDimAmount(): Float = 0.5f
    open fun getInAnimator(): AnimatorSet? = null
    open fun getOutAnimator(): AnimatorSet? = null
    fun getHostContext(): Context = hostContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        // A transparent window background lets the layout's own shape show. The dim amount still
        // darkens what lies behind the dialog.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(getDimAmount())
        initViews()
    }

    override fun show() {
        super.show()
        // This runs after super.show, so the decor view exists and can be the animation target.
        getInAnimator()?.apply { setTarget(window?.decorView); start() }
    }

    override fun dismiss() {
        // With no out animator, the dialog closes at once. Otherwise the real dismiss waits for
        // the animation to end.
        val out = getOutAnimator() ?: return super.dismiss()
        out.setTarget(window?.decorView)
        out.addListener(object : AnimatorListenerAdapter() {
            // super@BaseDialog calls Dialog.dismiss directly; calling this override again would
            // start the animator in a loop.
            override fun onAnimationEnd(animation: Animator) = super@BaseDialog.dismiss()
        })
        out.start()
    }
}
