/*
 * Battery readings for display: percent, health code, voltage text and temperature.
 */
package com.power.bean

class BatteryInfo(val percent: Int, val batteryHealth: Int, val batteryVoltage: String, val batteryTemperature: Float)
