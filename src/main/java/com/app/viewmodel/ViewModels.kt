/*
 * ViewModels for the settings screens. FeedbackViewModel sends a feedback request through
 * SettingsRepository and posts a text answer to LiveData for the screen to observe. HomeViewModel
 * and ProfileViewModel only hold their dependency for the screen to use.
 */
package com.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SettingsLoader
import app.data.repository.SettingsManager
import app.data.repository.SettingsRepository
import com.cleaner.network.bean.FeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel(private val repository: SettingsRepository) : ViewModel() {
    /** The backend's answer message. */
    val feedbackResult = MutableLiveData<String>()

    fun submit(request: FeedbackRequest) {
        // Runs on the main thread, so LiveData.value may be set directly.
        CoroutineScope(Dispatchers.Main).launch {
            feedbackResult.value = try {
                // A null message from the backend becomes "提交成功". Any exception becomes the fixed
                // failure text, so observers always get a string.
                repository.submitFeedback(request).msg ?: "提交成功"
            } catch (e: Exception) {
                "提交失败，请稍后重试"
            }
        }
    }
}

class HomeViewModel(val manager: SettingsManager) : ViewModel()

class ProfileViewModel(val loader: SettingsLoader) : ViewModel()
