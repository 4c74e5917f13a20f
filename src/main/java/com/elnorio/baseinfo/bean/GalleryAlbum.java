package com.elnorio.baseinfo.bean;

import java.util.ArrayList;

/**
 * A device photo album: its name and its image file paths.
 */
public class GalleryAlbum {
    public String name;
    public ArrayList<String> imagePaths = new ArrayList<>();
}
