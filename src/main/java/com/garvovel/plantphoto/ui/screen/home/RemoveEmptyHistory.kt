/*
 * Deletes the current account's history records whose images are gone, then stores the number of
 * remaining records in unLockSize. A record with no image URIs is deleted at once. Any other
 * record is deleted when at least one of its URIs does not resolve to an existing document.
 */
package com.garvovel.plantphoto.ui.screen.home

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.documentfile.provider.DocumentFile

import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.data.room.DatabaseManager

suspend fun removeEmptyHistory(context: Context, unLockSize:MutableIntState){
    val accountDataid = ApiConfig.getInstance().accountInfo.dataid
    val ld = DatabaseManager.localHistoryDb.localHistoryEntityDao.getAllByDataId(accountDataid)
    ld.forEach {
        localHistoryEntity ->
        if (localHistoryEntity.imgUriList.isEmpty()) {
            DatabaseManager.localHistoryDb.localHistoryEntityDao.delete(localHistoryEntity)
        } else {
            // An entry is dropped as soon as one of its images is gone
            var isDelete = false

            for (itUri in localHistoryEntity.imgUriList){
                val file = DocumentFile.fromSingleUri(context, itUri)
                // A null DocumentFile counts as missing, so it triggers deletion just like a file
                // that does not exist.
                if (file == null || !file.exists()) {
                    isDelete = true
                    break
                }
            }

            if (isDelete) {
                DatabaseManager.localHistoryDb.localHistoryEntityDao.delete(localHistoryEntity)
            }
        }
    }

    // The query runs again after the deletions, so the count matches the rows actually kept. A
    // null result gives zero.
    val list = DatabaseManager.localHistoryDb.localHistoryEntityDao.getAllByDataId(accountDataid)
    unLockSize.intValue = list?.size ?: 0
}
