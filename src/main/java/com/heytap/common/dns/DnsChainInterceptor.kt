/*
 * Marks a DnsInterceptor meant for use in a chain, adding no members.
 */
package com.heytap.common.dns

interface DnsChainInterceptor : DnsInterceptor
