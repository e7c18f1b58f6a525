/*
 * The receiver is registered when this model is created and unregistered in onCleared. Each
 * broadcast, starting with the sticky one delivered at registration, becomes a BatteryInfo
 * followed by a ChargingState. Screens observe these only through the read-only getters.
 */
package com.monitor.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.power.bean.BatteryInfo
import com.power.bean.ChargingState

/** Feeds the battery screen from the sticky ACTION_BATTERY_CHANGED broadcast and its updates. */
class BatteryViewModel(app: Application) : AndroidViewModel(app) {
    private val info = MutableLiveData<BatteryInfo>()
    private val state = MutableLiveData<ChargingState>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // The level is scaled to a percent, so level 45 with scale 50 gives 90. A scale of 0
            // or less leaves the raw level. Voltage arrives in millivolts, so 4200 becomes "4.2V".
            // Temperature arrives in tenths of a degree, so 315 becomes 31.5.
            info.value = BatteryInfo(
                if (scale > 0) level * 100 / scale else level,
                intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN),
                "${intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f}V",
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
            )
            // after the info, so the charging text shows this broadcast's percentage
            state.value = ChargingState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
        }
    }

    init {
        app.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    fun batteryInfo(): LiveData<BatteryInfo> = info

    fun chargingState(): LiveData<ChargingState> = state

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
