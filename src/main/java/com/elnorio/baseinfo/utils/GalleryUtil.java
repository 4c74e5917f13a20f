/*
 * Loads image albums off the main thread and delivers them on it. getGalleryAlbums queries
 * MediaStore on a new thread and fills one catch-all album plus one album per bucket name. The
 * albums keep the order in which each bucket is first seen, and the finished list is posted to the
 * main looper for the callback.
 */
package com.elnorio.baseinfo.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.bean.GalleryAlbum;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the device's images from MediaStore, newest first, grouped by folder; the first album holds all of them.
 */
public class GalleryUtil {
    public interface GalleryInterfaces {
        void onGalleryAlbumsLoaded(ArrayList<GalleryAlbum> albums);
    }

    public static void getGalleryAlbums(Context context, GalleryInterfaces callback) {
        // Uses the application context so the background thread does not keep the calling screen
        // alive.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            GalleryAlbum all = new GalleryAlbum();
            all.name = app.getString(R.string.matisse_default_bucket_name);
            // LinkedHashMap keeps buckets in first-seen order; since rows arrive newest first, the
            // folder holding the most recent image comes first.
            LinkedHashMap<String, GalleryAlbum> byName = new LinkedHashMap<>();
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // try-with-resources closes the cursor even if reading throws; a null cursor from
            // query is skipped by the loop check and is not closed.
            try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    // Column indexes follow the projection order: 0 is the file path and 1 the
                    // bucket name.
                    String path = c.getString(0);
                    // Images without a bucket name are grouped under the empty name.
                    String bucket = c.getString(1) == null ? "" : c.getString(1);
                    all.imagePaths.add(path);
                    GalleryAlbum album = byName.get(bucket);
                    if (album == null) {
                        album = new GalleryAlbum();
                        album.name = bucket;
                        byName.put(bucket, album);
                    }
                    album.imagePaths.add(path);
                }
            }
            ArrayList<GalleryAlbum> albums = new ArrayList<>();
            albums.add(all);
            albums.addAll(byName.values());
            // The callback runs on the main thread, so it may update views; with no images it
            // still gets one empty catch-all album.
            new Handler(Looper.getMainLooper()).post(() -> callback.onGalleryAlbumsLoaded(albums));
        }).start();
    }
}
