/*
 * On start, the Application stores itself in instance and registers DialogHelper's instance for
 * every activity's lifecycle callbacks. It then starts Koin with the app's modules.
 */
package com.sc.clear.pattern

import android.app.Application
import app.di.modules.KoinModules
import appkit.util.common.DialogHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // This is set first because later code reads App.instance, and as a lateinit it throws if
        // read before it is set.
        instance = this
        registerActivityLifecycleCallbacks(DialogHelper.getInstance())
        stopKoin() // a fresh start each time an Application is made (Robolectric makes one per test)
        startKoin { androidContext(this@App); modules(KoinModules.modules) }
    }

    companion object {
        lateinit var instance: App
    }
}
