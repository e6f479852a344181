/*
 * Bridges Flutter and OkHttp for streaming HTTP over two method channels and one event channel. A
 * "requestHTTPStream" call builds a request. For POST or PUT it also registers a pipe-backed
 * body's sink under the request id and asks Dart, through "readStream", to push chunks with
 * "sendStream" and finish with "endSendStream". The status and headers come back as the call's
 * result. The body then follows as id-tagged events, each holding at most 16 KiB, and ends with an
 * end-flag event. "setHeyConfig" rebuilds the shared client, so only later requests use the new
 * settings.
 */
package com.heytap.flutter_tap.TapHttpClient

import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import com.heytap.baselib.cloudctrl.database.AreaCode
import com.heytap.common.LogLevel
import com.heytap.httpdns.env.ApiEnv
import com.heytap.okhttp.extension.HeyConfig
import com.heytap.trace.AppTraceConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * This one instance is the handler for both method channels and the event channel.
 */
class TapHttpStreamPlugin: FlutterPlugin, EventChannel.StreamHandler, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var context: Context
  /**
   * Also carries the outgoing "readStream" call that starts an upload.
   */
  private lateinit var channel : MethodChannel
  private lateinit var eventChannel: EventChannel
  private lateinit var configChannel: MethodChannel
  /**
   * Stays null until Dart listens; event senders use safe calls, so events sent before that are
   * silently dropped.
   */
  private var eventSink: EventChannel.EventSink? = null
  /**
   * Maps a request id to the write end of its upload body. It is concurrent because the main
   * thread inserts entries while IO coroutines write to them. Entries are removed only by
   * streamEnd.
   */
  private var bufferedSinks: MutableMap<String, BufferedSink> = ConcurrentHashMap()
  /**
   * Replaced by setHeyConfig; calls already enqueued keep the client they were made with.
   */
  private var client = OkHttpClient.Builder().build()
  companion object {
    const val KEY_URL: String = "url"
    const val METHOD_KEY: String = "method"
    const val HEADER_KEY: String = "header"
    const val KEY_DATA = "data"
    const val KEY_STATUS = "statusCode"
    const val END_KEY = "end"
    const val ID_KEY = "id"
    const val CONTENT_TYPE = "content-type"

    // Stores only context and channel on the plugin; the event and config channels are created
    // here but not kept in fields.
    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      val context = registrar.context()
      val plugin = TapHttpStreamPlugin()
      val channel = MethodChannel(registrar.messenger(), "TapHttpStream")
      plugin.context = context
      plugin.channel = channel
      channel.setMethodCallHandler(plugin)
      EventChannel(registrar.messenger(), "TapHttpEvent").setStreamHandler(plugin)
      MethodChannel(registrar.messenger(), "TapHttpDNSConfig").setMethodCallHandler(plugin)
    }
  }

  /**
   * Both method channels share this handler, so onMethodCall tells their calls apart by method
   * name alone.
   */
  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "TapHttpStream")
    channel.setMethodCallHandler(this)
    eventChannel = EventChannel(flutterPluginBinding.flutterEngine.dartExecutor, "TapHttpEvent")
    eventChannel.setStreamHandler(this)
    configChannel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "TapHttpDNSConfig")
    configChannel.setMethodCallHandler(this)
  }

  /**
   * A later listen replaces the earlier sink, so only one listener receives events.
   */
  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    this.eventSink = events
  }

  override fun onCancel(arguments: Any?) {
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    when {
      call.method == "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}")
      }
      call.method == "requestHTTPStream" -> {
        val url = call.argument<String>(KEY_URL)
        LoggerHolder.instance.mLogger.invoke("flutter call $url")
        // A missing url or id throws IllegalArgumentException before any request is built.
        require(url != null)
        val id = call.argument<String>(ID_KEY)
        require(id != null)
        val method = call.argument<String>(METHOD_KEY)
        // When method is absent, the branch ends without answering result.
        if (method != null) {
          var ct: String? = null
          var requestBuilder: Request.Builder = Request.Builder()
            .url(url)
          val map = call.argument<Map<String, String>>(HEADER_KEY)
          if (map != null) {
            val contentType = map[CONTENT_TYPE]
            if (contentType != null) {
              // Only the part before the first ';' becomes the media type, e.g. "application/json;
              // charset=utf-8" gives "application/json". The header key must be exactly lowercase
              // "content-type".
              val list = contentType.split(";")
              if (list.isNotEmpty()) {
                ct = list[0]
              }
            }
            // header() replaces any earlier value of the same name.
            for ((key, value) in map) {
              requestBuilder = requestBuilder.header(key, value)
            }
          }
          // Any other method value adds no body, so the request goes out as OkHttp's default GET.
          if (method == "POST" || method == "PUT") {
            val plainBody = PipeRequestBody(mediaType = ct)
            // The sink is registered before "readStream" is sent, so the first sendStream for this
            // id finds it.
            bufferedSinks[id] = plainBody.sink
            requestBuilder = if (method == "PUT") requestBuilder.put(plainBody) else requestBuilder.post(plainBody)
            channel.invokeMethod("readStream", id)
          }
          val request = requestBuilder.build()
          doRequestHTTPStream(request, call, result)
        }
      }
      // Runs on the IO dispatcher. A missing id or data throws inside the coroutine, and an
      // unknown id writes nothing; either way Dart then gets a null reply.
      call.method == "sendStream" -> {
        val id = call.argument<String>(ID_KEY)
        val data = call.argument<ByteArray>(KEY_DATA)
        GlobalScope.launch(Dispatchers.IO) {
          streamToSink(id!!, data!!)
          replyNull(result)
        }
      }
      // Closes and forgets the upload sink for id, then replies the string "0".
      call.method == "endSendStream" -> {
        val id = call.argument<String>(ID_KEY)
        GlobalScope.launch(Dispatchers.IO) {
          streamEnd(id!!)
          replyZero(result)
        }
      }
      // Each argument that is present is applied to a fresh builder; absent keys keep the
      // builder's defaults.
      call.method == "setHeyConfig" -> {
        val builder = HeyConfig.Builder()
        val config = call.argument<String>("appId")
        val envValue = call.argument<Int>("env")
        // appid and env
        if (config != null) {
          builder.setAppId(config)
        }
        if (envValue != null) {
          builder.setEnv(toEnv(envValue))
        }
        // logger
        val loggerEnable = call.argument<Boolean>("logEnable")
        if (loggerEnable != null) {
          if (loggerEnable) {
            builder.setLogLevel(LogLevel.LEVEL_VERBOSE)
          } else {
            builder.setLogLevel(LogLevel.LEVEL_NONE)
          }
        }
        // userAgent
        val defaultUserAgent = call.argument<String>("defaultUserAgent")
        if (defaultUserAgent != null) {
          builder.defaultUserAgent(defaultUserAgent)
        }
        // httpDnsConfig
        val httpDnsConfig = call.argument<Map<String, Any>>("httpDnsConfig")
        if (httpDnsConfig != null) {
          // These casts throw if a key is missing or holds another type.
          val enable = httpDnsConfig["enableHttpDns"] as Boolean
          val region = httpDnsConfig["region"] as String
          val appVersion = httpDnsConfig["appVersion"] as String
          val enableDnUnit = httpDnsConfig["enableDnUnit"] as Boolean
          val config = HttpDnsFactory.create(enable, region, appVersion, enableDnUnit)
          val whiteList = httpDnsConfig["innerWhiteList"] as List<String>
          config.setInnerWhiteList(whiteList)
          builder.useHttpDns(config)
        }
        // cloudConfig
        val cloudConfig = call.argument<Map<String, Any>>("cloudConfig")
        if (cloudConfig != null) {
          val productId = cloudConfig["productId"] as String
          // An empty productId skips cloud config; a non-numeric one throws NumberFormatException.
          if (productId.isNotEmpty()) {
            val id = productId.toLong()
            val areaCode = cloudConfig["area"] as String
            builder.setCloudConfig(id, toArea(areaCode))
          }
        }
        // appTraceConfig
        val traceConfig = call.argument<Map<String, Any>>("appTraceConfig")
        if (traceConfig != null) {
          val enableTrace = traceConfig["enableTrace"] as Boolean
          val traceConfigId = traceConfig["traceConfigId"] as String
          builder.useAppTrace(
                  AppTraceConfig(
                    enableTrace,
                    traceConfigId.toLong()
                  )
          )

        }
        // newBuilder keeps the existing client settings. The config is built with context, so the
        // plugin must be attached first.
        client = client.newBuilder()
          .config(builder.build(context))
          .build()
        // Replies the integer 0, unlike the string "0" from endSendStream.
        result.success(0)
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  /**
   * Answers rst once: with an error on failure, or with the id, status and headers on response.
   * The body then arrives only as events.
   */
  private fun doRequestHTTPStream(request: Request, call: MethodCall, rst: Result) {
    LoggerHolder.instance.mLogger.invoke("doRequestHTTPStream call ")
    val id = call.argument<String>(ID_KEY)
    client.newCall(request).enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        LoggerHolder.instance.mLogger.invoke("doRequestHTTPStream call onFailure " + e.toString())
        // OkHttp calls back on its own threads, and Flutter results are delivered on the main
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
          replyError(rst, e)
        }
      }

      override fun onResponse(call: Call, response: Response) {
        val streamId = id
        val headers = mutableMapOf<String, String>()
        // For a name with several values, response.header keeps only the last one.
        response.headers().names().forEach { name ->
          response.header(name)?.let { value -> headers[name] = value }
        }
        GlobalScope.launch(Dispatchers.IO) {
          // Status and headers reach Dart before any body event, and a 404 still streams its body.
          replyMap(rst, mapOf(ID_KEY to streamId, KEY_STATUS to response.code(), HEADER_KEY to headers))
          try {
            response.body()?.source()?.let {
              val buffer = Buffer()
              while (!it.exhausted()) {
                // Reads up to 16384 bytes. readByteArray empties the buffer, so each event carries
                // only the newly read bytes.
                it.read(buffer, 1024 * 16)
                sendEventData(mapOf(
                  ID_KEY to streamId,
                  KEY_DATA to buffer.readByteArray(),
                  END_KEY to 0
                ))
              }
              it.close()
            }
            // The end event with END_KEY 1 is also sent when the body is empty or absent.
            sendEventEnd(mapOf(
              ID_KEY to streamId,
              END_KEY to 1
            ))
            LoggerHolder.instance.mLogger.invoke("android rsp done" + request.url().toString())
          } catch (e: Exception) {
            print(e.message) // 处理读取异常
            // A read failure becomes an error event whose details carry the id, and no end event
            // follows it.
            sendEventError(e.message ?: "IOException while in body reading", streamId)
          } finally {
            // Closing the response in every case releases its connection.
            response.close()
          }
        }
      }
    })
  }


  /**
   * 0 maps to TEST and 1 to DEV; any other value, e.g. 2 or -1, maps to RELEASE.
   */
  private fun toEnv(value: Int):ApiEnv {
    return if (value == 0) {
      ApiEnv.TEST
    } else if (value == 1) {
      ApiEnv.DEV
    } else {
      return ApiEnv.RELEASE
    }
  }

  /**
   * Matching is case-sensitive, and unknown codes fall back to CN, e.g. "sea" gives CN.
   */
  private fun toArea(area: String):AreaCode {
    return when(area){
      "SEA" -> AreaCode.SEA
      "SA" ->  AreaCode.SA
      "EU" -> AreaCode.EU
      "CN" -> AreaCode.CN
      else -> {
        AreaCode.CN
      }
    }
  }

  /**
   * Returns null when no sink is registered for id.
   */
  private fun streamToSink(id: String, data: ByteArray):BufferedSink? {
    return bufferedSinks[id]?.write(data)
  }

  /**
   * Removing after close makes a repeated endSendStream for the same id do nothing.
   */
  private fun streamEnd(id: String) {
    bufferedSinks[id]?.close()
    bufferedSinks.remove(id)
  }

  /**
   * These helpers are called from IO coroutines and switch to the main thread before answering
   * Flutter.
   */
  private suspend fun replyNull(rst: MethodChannel.Result) = withContext(Dispatchers.Main) {
    rst.success(null)
  }

  private suspend fun replyZero(rst: MethodChannel.Result) = withContext(Dispatchers.Main) {
    rst.success("0")
  }

  private suspend fun replyError(rst: MethodChannel.Result, e: java.lang.Exception) = withContext(Dispatchers.Main) {
    rst.error("exception", e.message, null)
  }

  private suspend fun replyMap(rst: MethodChannel.Result, map: Map<String, Any?>) = withContext(Dispatchers.Main) {
    rst.success(map)
  }

  private suspend fun sendEventError(error: String, id: String?) = withContext(Dispatchers.Main) {
    eventSink?.error("body error", error, id)
  }

  private suspend fun sendEventData(map: Map<String, Any?>) = withContext(Dispatchers.Main) {
    eventSink?.success(map)
  }

  private suspend fun sendEventEnd(map: Map<String, Any?>) = withContext(Dispatchers.Main) {
    eventSink?.success(map)
  }

  /**
   * Clears the handlers of both method channels; the event channel's stream handler stays set.
   */
  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    configChannel.setMethodCallHandler(null)
  }
}
