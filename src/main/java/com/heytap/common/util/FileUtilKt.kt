/*
 * Reads a text file into a StringBuilder and writes a string to a file, first creating any missing
 * parent directories. writeFile calls createParentDirs, which creates the directory prefix that
 * getParentPath takes before the last platform separator.
 */
package com.heytap.common.util

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

fun readFile(filePath: String, charsetName: String): StringBuilder? {
    val fileContent = StringBuilder("")
    val file = File(filePath)
    if (!file.isFile) {
        return null
    }

    for (line in file.readLines(Charset.forName(charsetName))) {
        fileContent.append(line)
        // readLines strips the line terminators, so every line, the last included, ends with CRLF
        // whatever the file used.
        fileContent.append("\r\n")
    }
    return fileContent
}

fun writeFile(filePath: String, content: String, append: Boolean): Boolean {
    try {
        if (content.isEmpty()) {
            return false
        }

        // the result is ignored: a path without a parent directory is still written
        createParentDirs(filePath)

        val distFile = File(filePath)
        if (!distFile.exists()) {
            distFile.createNewFile()
        }
        distFile.writeText(content)
        return true
    } catch (e: IOException) {
        return false
    }

}


private fun createParentDirs(path: String): Boolean {
    val parent = getParentPath(path)

    if (parent.isEmpty()) {
        return false
    }

    val parentFile = File(parent)

    if (!parentFile.exists()) {
        return parentFile.mkdirs()
    }

    return true
}

private fun getParentPath(path: String): String {
    if (path.isEmpty()) {
        return path
    }
    // With '/' as the separator, "a/b/c.txt" gives "a/b", while a bare "c.txt" gives an empty
    // string, which createParentDirs treats as having no parent.
    val index = path.lastIndexOf(File.separator)
    return if (index == -1) {
        ""
    } else path.substring(0, index)
}
