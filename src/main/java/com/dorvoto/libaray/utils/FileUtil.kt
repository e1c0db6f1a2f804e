/*
 * Places files in a named folder of shared storage and hands a file to other apps through the
 * system share sheet. makeFile only creates the folder; the file itself is made by whoever writes
 * it.
 */
package com.dorvoto.libaray.utils

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

object FileUtil {
    /**
     * The file [name] in the folder [folder] of the shared storage; the folder is made if missing.
     */
    fun makeFile(name: String, folder: String): File {
        val dir = File(Environment.getExternalStorageDirectory(), folder)
        // mkdirs leaves an existing folder as it is, so calling this again with the same folder is
        // harmless.
        dir.mkdirs()
        return File(dir, name)
    }

    /**
     * Opens the share sheet for [file] through the app's FileProvider (xml/file_paths).
     */
    fun shareFile(context: Context, file: File) {
        // getUriForFile throws if no provider is registered under this authority, the package name
        // plus ".fileprovider".
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/vnd.ms-excel")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
