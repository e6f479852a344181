/*
 * Probes IPv4 and IPv6 reachability by sending a hand-built DNS query over UDP to fixed public
 * resolvers and checking whether any IPv4 address comes back. query builds the request with
 * encodeDNSMessage and encodeDomainName, sends it, then parses the reply with decodeDNSMessage,
 * skipDomainName and longToIp, appending addresses to a list the caller supplies. The public
 * checks wrap query in synchronous, Observable and Single forms that differ in how failures
 * surface: thrown, mapped to false, or emitted as an error. The ping-based checks only open and
 * connect a UDP channel. No mutable state is shared between calls.
 */
package com.yy.mobile.http.dns

import com.yy.mobile.http.dns.CommonUtilsKt.IP
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.channels.DatagramChannel

object DnsProbe {

    /**
     * Receive timeout in milliseconds, applied as the socket's soTimeout in query.
     */
    private const val TIME_OUT: Int = 5000

    /**
     * Used both as the request stream's initial capacity and as the fixed size of the response
     * buffer, so longer replies are cut at this length.
     */
    private const val BUFFER_SIZE: Int = 8192

    private const val DNS_PORT: Int = 53

    private const val DOMAIN_NAME: String = "alidns.com"

    /**
     * [DNS_SERVER_V4_PRIMARY] 223.5.5.5
     */
    private const val DNS_SERVER_V4_PRIMARY: String = "223.5.5.5"

    /**
     * [DNS_SERVER_V4_SECONDARY] 223.6.6.6
     */
    private const val DNS_SERVER_V4_SECONDARY: String = "223.6.6.6"

    /**
     * [DNS_SERVER_V6_PRIMARY] 2400:3200::1
     */
    private const val DNS_SERVER_V6_PRIMARY: String = "2400:3200::1"

    /**
     * [DNS_SERVER_V6_SECONDARY] 2400:3200:baba::1
     */
    private const val DNS_SERVER_V6_SECONDARY: String = "2400:3200:baba::1"

    /**
     * The collected addresses are not printed; only a timeout or other IOException produces
     * output.
     */
    fun main(args: Array<String>) {
        val ipList: MutableList<String> = mutableListOf()
        try {
            query(DNS_SERVER_V4_PRIMARY, DOMAIN_NAME, ipList)
        } catch (e: SocketTimeoutException) {
            println("Timeout")
        } catch (e: IOException) {
            println("Unexpected IOException: $e")
            e.printStackTrace(System.out)
        }

        println()
    }

    fun haveV4sync(): Boolean {
        return queryDns(DNS_SERVER_V4_PRIMARY)
    }

    /**
     * Unlike haveV4sync, an IOException other than a receive timeout reaches the caller, while a
     * timeout yields false because query leaves the list empty.
     */
    @Throws(IOException::class)
    fun haveV4syncThrow(): Boolean {
        val ipList: MutableList<String> = mutableListOf()
        query(DNS_SERVER_V4_PRIMARY, DOMAIN_NAME, ipList)
        return ipList.isNotEmpty()
    }

    @Throws(IOException::class)
    fun haveV6syncThrow(): Boolean {
        val ipList: MutableList<String> = mutableListOf()
        query(DNS_SERVER_V6_PRIMARY, DOMAIN_NAME, ipList)
        return ipList.isNotEmpty()
    }

    /**
     * Tries the primary then the secondary address; any Throwable from both attempts becomes
     * false, so in practice nothing is thrown despite the annotation.
     */
    @Throws(IOException::class)
    fun haveV6syncExThrow(): Boolean {
        return try {
            ping(DNS_SERVER_V6_PRIMARY)
        } catch (e: Throwable) {
            try {
                ping(DNS_SERVER_V6_SECONDARY)
            } catch (e: Throwable) {
                false
            }
        }
    }

    @Throws(IOException::class)
    fun haveV4syncExThrow(): Boolean {
        return try {
            ping(DNS_SERVER_V4_PRIMARY)
        } catch (e: Throwable) {
            try {
                ping(DNS_SERVER_V4_SECONDARY)
            } catch (e: Throwable) {
                false
            }
        }
    }

    /**
     * Returns true whenever a channel can be opened and connected to port 53 of the resolved
     * address; any failure from name parsing or connect propagates.
     */
    @Throws(IOException::class)
    fun ping(ip: String): Boolean {
        val datagramChannel: DatagramChannel = DatagramChannel.open()
        datagramChannel.use { channel ->
            channel.configureBlocking(false)
            channel.connect(InetSocketAddress(InetAddress.getByName(ip), DNS_PORT))
        }
        datagramChannel.close()
        return true
    }

    /**
     * Folds every failure, including IOException, into false.
     */
    private fun queryDns(ip: String) = try {
        val ipList: MutableList<String> = mutableListOf()
        query(ip, DOMAIN_NAME, ipList)
        ipList.isNotEmpty()
    } catch (e: Throwable) {
        false
    }

    /**
     * The flatMap runs on the io scheduler after subscription; query errors are swallowed, so the
     * stream emits false rather than an error.
     */
    fun haveV4Async(): Observable<Boolean> {
        return Observable.just("").subscribeOn(Schedulers.io()).flatMap {
            val ipList: MutableList<String> = mutableListOf()
            try {
                query(DNS_SERVER_V4_PRIMARY, DOMAIN_NAME, ipList)
            } catch (e: Throwable) {
            }
            Observable.just(ipList.isNotEmpty())
        }
    }

    fun haveV6sync(): Boolean {
        return queryDns(DNS_SERVER_V6_PRIMARY)
    }

    /**
     * Same shape as haveV4Async but against the IPv6 resolver; the question still asks for A
     * records, so success means the resolver answered with at least one IPv4 address.
     */
    fun haveV6Aync(): Observable<Boolean> {
        return Observable.just("").subscribeOn(Schedulers.io()).flatMap {
            var ipList: MutableList<String> = mutableListOf()
            try {
                query(DNS_SERVER_V6_PRIMARY, DOMAIN_NAME, ipList)
            } catch (e: Throwable) {

            }
            Observable.just(ipList.isNotEmpty())
        }
    }


    /**
     * Both queries run one after the other on the io scheduler, so a full failure can take about
     * two receive timeouts before the error is emitted.
     */
    fun asyncCheckCurrentStack(): Single<IP> {
        return Single.create<IP> { emiter ->
            val v4Result = mutableListOf<String>()
            val v6Result = mutableListOf<String>()
            try {
                query(DNS_SERVER_V4_PRIMARY, DOMAIN_NAME, v4Result)
            } catch (e: Exception) {
            }

            try {
                query(DNS_SERVER_V6_PRIMARY, DOMAIN_NAME, v6Result)
            } catch (e: Exception) {
            }
            // Maps the two outcomes: both non-empty gives IPV6_V4, only v6 gives IPV6_ONLY, only
            // v4 gives IPV4_ONLY, and neither emits a RuntimeException.
            if (v4Result.isNotEmpty() && v6Result.isNotEmpty()) {
                emiter.onSuccess(IP.IPV6_V4)
            } else if (v4Result.isEmpty() && v6Result.isNotEmpty()) {
                emiter.onSuccess(IP.IPV6_ONLY)
            } else if (v4Result.isNotEmpty() && v6Result.isEmpty()) {
                emiter.onSuccess(IP.IPV4_ONLY)
            } else {
                emiter.onError(RuntimeException("network unavailable"))
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A receive timeout is swallowed and leaves [ipList] unchanged.
     */
    @Throws(IOException::class)
    internal fun query(dnsServerIP: String, domainName: String, ipList: MutableList<String>) {
        // Port 0 binds an ephemeral local port for this single exchange.
        val socket = DatagramSocket(0)
        socket.soTimeout = TIME_OUT
        val baos: ByteArrayOutputStream = ByteArrayOutputStream(BUFFER_SIZE)
        val dos: DataOutputStream = DataOutputStream(baos)
        var bais: ByteArrayInputStream? = null
        var dis: DataInputStream? = null
        try {
            encodeDNSMessage(dos, domainName)

            val serverAddress = InetAddress.getByName(dnsServerIP)
            socket.send(DatagramPacket(baos.toByteArray(), baos.size(), serverAddress, DNS_PORT))

            val responseData = ByteArray(BUFFER_SIZE)
            // The streams wrap responseData before receive fills it, which works because they read
            // the same array afterwards.
            bais = ByteArrayInputStream(responseData)
            dis = DataInputStream(bais)
            socket.receive(DatagramPacket(responseData, responseData.size))

            decodeDNSMessage(dis, ipList)
        } catch (e: SocketTimeoutException) {
        } finally {
            try {
                dis?.close()
            } catch (e: Throwable) {
            }
            try {
                bais?.close()
            } catch (e: Throwable) {
            }
            try {
                dos.close()
            } catch (e: Throwable) {
            }
            try {
                baos.close()
            } catch (e: Throwable) {
            }
            socket.close()
        }
    }

    /**
     * The request is 12 header bytes, the encoded name, then 4 bytes of type and class.
     */
    private fun encodeDNSMessage(output: DataOutputStream, domainName: String) {
        // Header: id, flags (recursion desired), one question, no other records
        output.writeShort(0x0001)
        output.writeShort(0x0100)
        output.writeShort(0x0001)
        output.writeShort(0x0000)
        output.writeShort(0x0000)
        output.writeShort(0x0000)
        encodeDomainName(output, domainName)
        // Question type A, class IN
        output.writeShort(0x0001)
        output.writeShort(0x0001)
        output.flush()
    }

    private fun encodeDomainName(output: DataOutputStream, domainName: String) {
        // Splits on dots and drops trailing empty labels, so a trailing dot adds no empty label;
        // alidns.com becomes 6 alidns 3 com 0.
        val labels = domainName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        for (label in labels) {
            output.writeByte(label.length)
            output.write(label.toByteArray())
        }
        output.writeByte(0x00)
    }

    /**
     * Reads only the answer count from the header and assumes exactly one question, as
     * encodeDNSMessage sends.
     */
    private fun decodeDNSMessage(input: DataInputStream, ipList: MutableList<String>) {
        input.skip(2)
        input.skip(2)
        input.skip(2)
        val answerCount: Short = input.readShort()
        input.skip(2)
        input.skip(2)

        // The question name is read as plain labels, since the echoed question is not parsed for
        // compression pointers.
        skipDomainName(input)

        input.skip(2)
        input.skip(2)

        for (i in 0 until answerCount) {
            // mark and reset let the first byte be inspected without consuming it; the backing
            // ByteArrayInputStream supports this.
            input.mark(1)
            val firstByte = input.readByte()
            input.reset()
            // A compressed name is a two-byte pointer
            if ((firstByte.toInt() and 0xC0) == 0xC0) {
                input.skip(2)
            } else {
                skipDomainName(input)
            }
            // After the name come type, class, a 4-byte TTL and the data length.
            val type: Short = input.readShort()
            input.skip(2)
            input.skip(4)
            val dataLength: Short = input.readShort()
            // Only A records with 4 data bytes are kept; others, such as CNAME, are skipped by
            // their length.
            if (type.toInt() == 0x0001 && dataLength.toInt() == 4) {
                val ip: Long = input.readInt().toLong()
                ipList.add(longToIp(ip))
            } else {
                input.skip(dataLength.toLong())
            }
        }
    }

    /**
     * Each length byte is followed by that many label bytes; the loop stops after reading the zero
     * terminator.
     */
    private fun skipDomainName(`in`: DataInputStream) {
        var length: Byte
        do {
            length = `in`.readByte()
            `in`.skip(length.toLong())
        } while (length.toInt() != 0x00)
    }

    /**
     * The readInt result is sign-extended when widened, but masking each shifted value with 0xFF
     * still gives the right octet; bytes 192,0,2,1 read as a negative int yet yield 192.0.2.1.
     */
    private fun longToIp(ip: Long): String {
        return ((ip shr 24) and 0xFF).toString() +
                "." + ((ip shr 16) and 0xFF) +
                "." + ((ip shr 8) and 0xFF) +
                "." + ((ip shr 0) and 0xFF)
    }
}
