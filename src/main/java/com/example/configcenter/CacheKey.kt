package com.example.configcenter

/**
 * A network request that RemoteRepos can cache: requests that are equal (equals/hashCode) share
 * one cached answer.
 */
interface CacheKey
