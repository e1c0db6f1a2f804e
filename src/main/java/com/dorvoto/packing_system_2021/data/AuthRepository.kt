/*
 * Passes the app and device ids straight through to AuthService, with no caching or error
 * handling.
 */
package com.dorvoto.packing_system_2021.data

import com.dorvoto.packing_system_2021.api.AuthService

import javax.inject.Inject

class AuthRepository @Inject constructor(private val autService: AuthService) {
    suspend fun getAuth(appId: String, deviceId: String): AuthResponse =
        autService.postAuth(appId, deviceId)

    suspend fun getVersion(appId: String): VersionResponse =
        autService.getVersion(appId)
}
