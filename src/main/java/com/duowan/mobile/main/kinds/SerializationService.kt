package com.duowan.mobile.main.kinds

/**
 * JSON service that the app may hand to the init builder; KindsManager keeps it in jsonService.
 */
interface SerializationService
