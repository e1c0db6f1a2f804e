/*
 * Shared constants: server URLs derived from one domain, a default per-package count, and an
 * update-check interval.
 */
package com.dorvoto.packing_system_2021.utils

const val DOMAIN = "http://www.packing.example"
const val APK_URL = DOMAIN+"/storage/"
const val BASE_URL = DOMAIN+"/api/"

const val PER_PACKAGE_COUNT_DEFAULT = "10"
/**
 * Counted in days; isUpdateDate returns true once this many whole days separate a date from now.
 */
const val CHECK_UPDATE_INTERVAL = 3
