/*
 * Maps service classes to ConfigParsers and memoizes each service's configInfo pair. Registration
 * keeps the first parser given for a class, and lookups fall back to ConfigParser.DEFAULT. clear
 * drops only the memoized pairs, not the registrations.
 */
package com.heytap.nearx.cloudconfig.api

import java.util.concurrent.ConcurrentHashMap

class ConfigParserFactory : ConfigParser {
    private val parserMap = LinkedHashMap<Class<*>, ConfigParser>()
    private val configServiceCache = ConcurrentHashMap<Class<*>, Pair<String, Int>>()

    fun registerConfigParser(configParser: ConfigParser? = null, vararg clazz: Class<*>) {
        val filteredClass = ArrayList<Class<*>>()
        clazz.forEach {
            if (!parserMap.containsKey(it)) {
                filteredClass.add(it)
            }
        }
        filteredClass.forEach {
            parserMap[it] = configParser ?: ConfigParser.DEFAULT
        }
    }

    /**
     * A memoized pair is returned even if a parser is registered afterwards, until clear runs.
     */
    override fun configInfo(service: Class<*>) = if (configServiceCache.containsKey(service)) {
        configServiceCache.get(service)!!
    } else {
        val parser = parserMap[service] ?: ConfigParser.DEFAULT
        parser.configInfo(service).apply {
            configServiceCache[service] = this
        }
    }

    internal fun clear() {
        configServiceCache.clear()
    }

}
