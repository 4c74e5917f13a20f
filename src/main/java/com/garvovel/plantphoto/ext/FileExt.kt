package com.garvovel.plantphoto.ext

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import com.garvovel.plantphoto.app.App
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds a timestamped temporary PNG file in the app's external pictures directory,
 * creating the directory if needed
 * @return the temporary file
 */
fun createOutputTempPng(): File {
    // getExternalFilesDir returns null when external storage is unavailable, and !! then throws.
    val directory = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    if (!directory.exists()) {
        directory.mkdirs()
    }
    // Names have one-second resolution, so calls within the same second get the same file and the
    // later write overwrites it.
    val timeTag = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
        .format(Date(System.currentTimeMillis()))
    return File(directory, "temp_${timeTag}.png")
}

// The method to rename a file, works on both content:// and file:// URIs
fun renameFile(context: Context, uri: Uri, newName: String): Uri? {
    var newUri: Uri? = null

    // For URIs from SAF (Storage Access Framework) or other content providers
    val documentFile = DocumentFile.fromSingleUri(context, uri)
    // A single-document file cannot be renamed: its renameTo throws, which counts as a failure.
    // The java.io rename is tried only for the file scheme. In every other case a failed rename
    // returns null.
    if (documentFile != null && runCatching { documentFile.renameTo(newName) }.getOrDefault(false)) {
        newUri = documentFile.uri
    } else if (uri.scheme.equals("file")) {
        // For direct file URIs
        val oldFile = File(uri.path ?: return null)
        val newFile = File(oldFile.parent, newName)

        if (oldFile.renameTo(newFile)) {
            newUri = Uri.fromFile(newFile)
        }
    }

    return newUri
}

fun renameTempFile(context: Context, uri: Uri): Uri {
    val outputStream = context.contentResolver.openInputStream(uri)
    // Create output file
    val codeFile = createOutputTempPng()
    outputStream?.use { input ->
        FileOutputStream(codeFile).use { output ->
            input.copyTo(output)
        }
    }
    // temp_yyyyMMdd_HHmmss.png becomes yyyyMMdd_HHmmss.png. If that rename fails, the temp file's
    // URI is returned.
    val renamed = File(codeFile.parent, codeFile.name.replace("temp_", ""))
    return if (codeFile.renameTo(renamed)) {
        Uri.fromFile(renamed)
    } else {
        Uri.fromFile(codeFile)
    }
}
