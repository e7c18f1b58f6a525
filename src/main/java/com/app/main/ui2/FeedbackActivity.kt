/*
 * Shows a feedback form that collects a message, an 11-character phone contact and a feedback
 * type, then sends them to FeedbackViewModel as a FeedbackRequest. The radio group sets
 * feedbackType, which submitFeedback reads when it builds the request. The activity observes
 * feedbackResult and, when a message arrives, shows it, dismisses the contact dialog if one exists
 * and closes the activity. A contact-service dialog is created on first use, kept in the dialog
 * field and reused after that; its button copies a fixed number to the clipboard.
 */
package com.app.main.ui2

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.common.util.AppUtil
import app.common.util.DeviceUtil
import app.common.util.StatusBarUtil
import app.common.util.ToastUtil
import app.common.util.RouteLeafG
import app.check.util.PhoneUtil
import com.cleaner.ui.base.BaseActivity2
import com.sc.clear.pattern.R
import com.app.viewmodel.FeedbackViewModel
import com.cleaner.network.bean.FeedbackRequest
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseActivity2<FeedbackViewModel>() {
    /**
     * Stays null until showContactDialog first runs, so showMessageAndFinish uses a safe call on
     * it.
     */
    var dialog: Dialog? = null
    /**
     * onFeedbackTypeChanged sets this to 1, 2, 3 or 99, and submitFeedback copies it into the
     * request; if the selection never changes, 1 is sent.
     */
    var feedbackType = 1 // 默认反馈类型

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun createViewModel(): FeedbackViewModel = getViewModel(clazz = FeedbackViewModel::class)

    override fun observeViewModel() {
        // Each value the view model posts ends the screen, so whatever submit reports is shown
        // once as a toast and the activity finishes.
        viewModel.feedbackResult.observe(this) { message -> showMessageAndFinish(message) }
    }

    override fun onViewModelCleared() {}

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.fitLayout(this, findViewById<RelativeLayout>(R.id.ll_feedback))
        StatusBarUtil.init(this)

        if(intent!=null){
            // A missing extra reads as 0, so only an explicit 1001 picks the first title; any
            // other value, or no extra at all, shows the second title.
            if(intent.getIntExtra("feedbackType",0)==1001){
                findViewById<TextView>(R.id.tv_title).setText("投诉举报")
            }else{
                findViewById<TextView>(R.id.tv_title).setText("意见反馈")
            }
        }



        // setOnClickListener keeps only the last listener, so the later call on iv_back replaces
        // this one with onCancelClick; both handlers just call finish.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{ onBackPressedClick(it) }

        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Checks the field's whole length on every change, not the change itself, so the
                // toast appears each time the length changes and ends at 200 or more, including
                // when deleting from 201 down to 200.
                if (findViewById<EditText>(R.id.et_idea).length() >= 200) {
                    ToastUtil.showToast("已达到最大输入限制")
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { group, checkedId ->
            onFeedbackTypeChanged(group, checkedId)
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener{ onCancelClick(it) }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener{ submitFeedback(it) }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener{ onContactServiceClick(it) }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onBackPressedClick(view: View?) {
        finish()
    }

    // The checked type gets the highlight color, the others the normal one
    private fun onFeedbackTypeChanged(group: RadioGroup, checkedId: Int) {
        // Each branch sets the numeric type and recolors all four buttons, so exactly one shows
        // the checked color; an id not listed leaves both the type and the colors unchanged.
        when (checkedId) {
            R.id.rb_jy -> {
                feedbackType = 1
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.feedback_type_checked))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.feedback_type_normal));

            }
            R.id.rb_ts -> {
                feedbackType = 2
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.feedback_type_checked))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.feedback_type_normal));
            }
            R.id.rb_gz -> {
                feedbackType = 3
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.feedback_type_checked))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.feedback_type_normal));
            }
            R.id.rb_qt -> {
                feedbackType = 99
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.feedback_type_normal));
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.feedback_type_checked))
            }
        }
    }

    private fun submitFeedback(view: View) {
        // Both the length test and isValidPhone run on the untrimmed text, so surrounding spaces
        // count toward the 11 characters.
        if (findViewById<EditText>(R.id.et_phone).getText().toString().length != 11 || !PhoneUtil.isValidPhone(
                findViewById<EditText>(R.id.et_phone).getText().toString()
            )
        ) {
            ToastUtil.showToast("请输入正确的手机号码")
            return
        }

        // The predicate removes every leading and trailing character at or below the space
        // character, which covers spaces and ASCII control characters such as tabs and newlines.
        var feedback: String = findViewById<EditText>(R.id.et_idea).getText().toString().trim { it <= ' ' }
        if (RouteLeafG.isBlank(feedback)) {
            ToastUtil.showToast("反馈内容或者联系人不能为空")
            return
        }

        var contact: String = findViewById<EditText>(R.id.et_phone).getText().toString().trim { it <= ' ' }
        // The length test is again made on the untrimmed text, while contact is trimmed; an entry
        // of 11 spaces passes the length test but fails as blank.
        if (RouteLeafG.isBlank(contact) || findViewById<EditText>(R.id.et_phone).getText().toString().length != 11) {
            ToastUtil.showToast("反馈内容或者联系人不能为空")
            return
        }

        // Content and contact are read and trimmed again here rather than reusing feedback and
        // contact, with the same trim rule, so the values match what was checked above.
        val request: FeedbackRequest = FeedbackRequest()
        request.setAppSource("hyqlzs")
        request.setAppVersion(AppUtil.appVersion())
        request.setDeviceId(DeviceUtil.deviceId())
        request.setContent(findViewById<EditText>(R.id.et_idea).getText().toString().trim { it <= ' ' })
        request.setContactInformation(findViewById<EditText>(R.id.et_phone).getText().toString().trim { it <= ' ' })
        request.setFeedbackType(feedbackType)

        // The outcome comes back only through feedbackResult, observed in observeViewModel; this
        // method does not wait for a reply or finish the activity itself.
        viewModel.submit(request)
    }

    /**
     * Called only from the feedbackResult observer; the safe call covers the case where the
     * contact dialog was never opened.
     */
    private fun showMessageAndFinish(message: String) {
        ToastUtil.showToast(message)
        dialog?.dismiss()
        finish()
    }

    private fun onContactServiceClick(view: View) {
        showContactDialog()
    }

    private fun showContactDialog() {
        // Reusing the same Dialog means repeated taps show one instance rather than stacking new
        // ones.
        if (dialog == null) {
            dialog = Dialog(this, R.style.DialogTheme)
        }

        // The layout is set again on every show, so the close and copy views are new each time and
        // their listeners must be attached again below.
        dialog!!.setContentView(R.layout.dialog_contact_service)

        dialog!!.findViewById<View?>(R.id.dialog_close)
            ?.setOnClickListener(View.OnClickListener { view: View? -> dismissDialog(view) })
        dialog!!.findViewById<View?>(R.id.tv_qqhm)
            ?.setOnClickListener(View.OnClickListener { view: View? -> copyQqNumber(view) })
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
    }

    private fun dismissDialog(view: View?) {
        // Safe to force here because this is only reachable from a view inside the dialog, which
        // exists once showContactDialog has run.
        dialog!!.dismiss()
    }

    private fun copyQqNumber(view: View?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Puts a fixed plain-text value on the system clipboard with the label "Label", then
        // confirms with a short toast using the application context.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "100000001"))
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
