/*
 * verifyApi builds a new ActivityNavigator for the stored type on every call and returns its
 * createService().
 */
package appkit.network.common

import common.network.api.ActivityNavigator

class ApiFactory(private val type: Int) {
    fun verifyApi() = ActivityNavigator(type).createService()
}
