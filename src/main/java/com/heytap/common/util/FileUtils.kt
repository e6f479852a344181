package com.heytap.common.util

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

/**
 * Read a file's content to a StringBuilder, each line followed by "\r\n".
 *
 * @param filePath the absolute path of the file
 * @param charsetName the encoding of the file
 * @return StringBuilder, or null if the path is not a file
 */
fun readFile(filePath: String, charsetName: String): StringBuilder? {
    val file = File(filePath)
    val stringBuilder = StringBuilder("")
    // Returns null for a missing path or a directory, before any read.
    if (!file.isFile) {
        return null
    }
    // Reads the whole file into memory; an unknown charsetName throws from Charset.forName. Every
    // line, including the last, gets CRLF.
    for (line in file.readLines(Charset.forName(charsetName))) {
        stringBuilder.append(line)
        stringBuilder.append("\r\n")
    }
    return stringBuilder
}

/**
 * Write string to file,if the file doesn't exists,then created.
 * The existing content of the file is replaced.
 *
 * @param filePath the absolute path of the file
 * @param content the string of the content
 * @param append not used
 * @return true: success false: fail
 */
fun writeFile(filePath: String, content: String, append: Boolean): Boolean {
    // Empty content returns false and leaves any existing file untouched.
    if (content.isEmpty()) {
        return false
    }
    return try {
        makeDirs(filePath)
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        // Replaces the whole content as UTF-8; only IOException becomes false.
        file.writeText(content)
        true
    } catch (e: IOException) {
        false
    }
}

/**
 * Make a directory,if the folder parented by the path is nonexistent
 * then make its parent.
 *
 * @param filePath the absolute file path
 * @return true: directory exists or is created false :not created
 */
private fun makeDirs(filePath: String): Boolean {
    val folderName = getFolderName(filePath)
    if (folderName.isEmpty()) {
        return false
    }
    val folder = File(folderName)
    return !((!folder.exists()) && !folder.mkdirs())
}

/**
 * Extract the folder path from a file path.
 *
 * @param filePath the file path
 * @return the path of the parent folder
 */
private fun getFolderName(filePath: String): String {
    if (filePath.isEmpty()) {
        return filePath
    }
    val filePos = filePath.lastIndexOf(File.separator)
    // E.g. "/a/b.txt" gives "/a"; a name with no separator gives "", so makeDirs creates nothing.
    return if (filePos == -1) "" else filePath.substring(0, filePos)
}
