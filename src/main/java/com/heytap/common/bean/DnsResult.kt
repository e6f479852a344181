/*
 * Carries the outcome of resolving one DnsRequest: the IP list, a status code, a message, an
 * attached object and links to the DNS-stage and IP-stage results. Instances are made only through
 * Builder, which either starts empty from a request or, via toBuilder(), copies every field of an
 * existing result so callers can change a few fields and rebuild. The build method chosen decides
 * whether the new object links its dnsResult or ipResult to itself, and isSuccess() depends on
 * that link as well as on the code.
 */
package com.heytap.common.bean

import okhttp3.httpdns.IpInfo

/**
 * 功能描述: dns解析结果
 *
 */
class DnsResult private constructor(
        /**
         * 域名依赖
         */
        val domainUnit: DnsRequest,

        /**
         * DNS
         */
        var dnsResult: DnsResult?,

        /**
         * IP
         */
        var ipResult: DnsResult?,

        /**
         * ip结果列表
         */
        val ipList: MutableList<IpInfo>?,

        /**
         * code值
         */
        val code: Int,

        /**
         * message
         */
        val message: String,

        /**
         * obj
         */
        val obj: Any?,

        /**
         * 结果中数据的类型
         */
        type: Int = TYPE_DEFAULT) {


    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_DNS = 1
        const val TYPE_IP = 3

        /**
         * 请求成功
         */
        const val CODE_SUCCESS = 100

        /**
         * 使用本地dns
         */
        const val CODE_LOCAL_DNS = 101

        const val CODE_FALLBACK = 103

    }

    /**
     * A TYPE_DNS result stores itself as dnsResult and a TYPE_IP result stores itself as ipResult,
     * replacing what the builder passed. TYPE_DEFAULT keeps the passed values, which stay null on
     * a fresh Builder.
     */
    init {
        when (type) {
            TYPE_DNS -> {
                (this as DnsResult).dnsResult = this
            }
            TYPE_IP -> {
                (this as DnsResult).ipResult = this
            }
            else -> {
                // do nothing
            }
        }
    }

    fun domainUnit(): DnsRequest = domainUnit

    fun dnsResult(): DnsResult? = dnsResult

    fun ipResult(): DnsResult? = ipResult

    fun code(): Int = code

    fun message(): String = message

    fun obj(): Any? = obj

    /**
     * 请求成功标志
     */
    fun isSuccess(): Boolean {
        // Both conditions must hold. For example, code 100 built with buildDefault() from a fresh
        // Builder has a null dnsResult and returns false, and a CODE_LOCAL_DNS (101) result never
        // passes here.
        return code == CODE_SUCCESS && dnsResult != null
    }

    /**
     * ip结果列表, 为空时返回空列表
     */
    fun ipListOrEmpty(): List<IpInfo> {
        // When ipList is null, each call returns a new empty list rather than null.
        return ipList ?: ArrayList()
    }

    /**
     * 构建builder并且对内容进行赋值, 方便复用
     */
    fun toBuilder() = Builder(this)


    override fun toString(): String {
        // Self-links are printed as "self", because printing them would call this same toString
        // again without end.
        return "{ code:$code, message: $message, " +
                " list: <${ipList}>," +
                "dnsResult: ${if (dnsResult == this) "self" else dnsResult}, " +
                "ipResult: ${if (ipResult == this) "self" else ipResult} }"
    }

    class Builder(val domainUnit: DnsRequest) {
        private var dnsResult: DnsResult? = null
        private var ipResult: DnsResult? = null
        private var ipList: MutableList<IpInfo>? = null
        /**
         * A result built without setCode keeps -1.
         */
        private var code: Int = -1
        private var message: String = ""
        private var obj: Any? = null

        /**
         * Only references are copied, so the rebuilt result shares the same ipList and obj. An old
         * self-link still points at the original object unless the chosen build type resets it.
         */
        constructor(result: DnsResult) : this(result.domainUnit) {
            this.dnsResult = result.dnsResult
            this.ipResult = result.ipResult
            this.ipList = result.ipList
            this.code = result.code
            this.message = result.message
            this.obj = result.obj
        }

        fun setIpList(inetAddressList: MutableList<IpInfo>): Builder {
            this.ipList = inetAddressList
            return this
        }

        fun setCode(code: Int): Builder {
            this.code = code
            return this
        }

        fun setMessage(code: String): Builder {
            this.message = code
            return this
        }

        fun setObj(code: Any): Builder {
            this.obj = code
            return this
        }

        fun buildDefault(): DnsResult {
            val domainUnit = this.domainUnit ?: throw IllegalStateException("domainUnit == null")
            return DnsResult(domainUnit, dnsResult, ipResult, ipList, code, message, obj)
        }

        fun buildAsDnsResult(): DnsResult {
            val domainUnit = this.domainUnit ?: throw IllegalStateException("domainUnit == null")
            return DnsResult(domainUnit, dnsResult, ipResult, ipList, code, message, obj, TYPE_DNS)
        }

        fun buildAsIpResult(): DnsResult {
            val domainUnit = this.domainUnit ?: throw IllegalStateException("domainUnit == null")
            return DnsResult(domainUnit, dnsResult, ipResult, ipList, code, message, obj, TYPE_IP)
        }
    }
}
