package com.lzy.imagepicker.bean;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Stand-in for the picked-image item of the lzy image picker, which no registry serves: the file
 * the picker copied the image to, as a path and as a file Uri.
 */
public class ImageItem implements Serializable {

    public String path;

    // Uri is not Serializable; it is rebuilt from the path when the item is read back.
    public transient Uri uri;

    public ImageItem(String path) {
        this.path = path;
        this.uri = Uri.fromFile(new File(path));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (path != null) {
            uri = Uri.fromFile(new File(path));
        }
    }
}
