/*
 * Whether any power source is plugged in, as a single flag.
 */
package com.power.bean

class ChargingState(val isConnected: Boolean)
