/*
 * Declares the Koin dependency graph as four shared repository-layer singletons and three view
 * models, with each get() resolving a constructor argument by type.
 */
package app.di.modules

import app.data.repository.SettingsLoader
import app.data.repository.SettingsManager
import app.data.repository.SettingsRepository
import app.data.repository.SettingsStore
import com.app.viewmodel.FeedbackViewModel
import com.app.viewmodel.HomeViewModel
import com.app.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object KoinModules {

    val repositoryDefinition = module {
        // Each single is created once, on first request, and then shared by every consumer.
        single { SettingsRepository() }
        single { SettingsManager(get()) }
        single { SettingsLoader(get()) }
        single { SettingsStore(get()) }
    }

    val serviceDefinition = module {
        // Each view model gets one instance per Android ViewModel owner, so it survives
        // configuration changes.
        viewModel { FeedbackViewModel(get()) }
        viewModel { HomeViewModel(get()) }
        viewModel { ProfileViewModel(get()) }
    }

    /**
     * Both modules must be loaded together, because the view models' dependencies resolve only
     * when they are injected.
     */
    val modules = listOf(serviceDefinition, repositoryDefinition)
}
