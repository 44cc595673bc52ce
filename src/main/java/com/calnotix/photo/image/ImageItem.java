package com.calnotix.photo.image;

import java.io.Serializable;

/**
 * A photo handed back by ImageGridActivity: its path, and the file name MainActivity gives it.
 */
public class ImageItem implements Serializable {
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
