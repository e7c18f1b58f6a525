/*
 * submitFeedback builds an ActivityNavigator with 2, creates its service and suspends on the
 * feedback call. SettingsManager, SettingsLoader and SettingsStore only hold a repository.
 */
package app.data.repository

import com.cleaner.network.bean.FeedbackRequest
import common.network.api.ActivityNavigator

/** The settings screens' data: the feedback goes to the backend. */
class SettingsRepository {
    suspend fun submitFeedback(request: FeedbackRequest) = ActivityNavigator(2).createService().feedback(request)
}

class SettingsManager(val repository: SettingsRepository)

class SettingsLoader(val repository: SettingsRepository)

class SettingsStore(val repository: SettingsRepository)
