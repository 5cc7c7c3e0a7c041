package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the image grid of the lzy image picker, which no registry serves. It lets the
 * system picker choose one image, copies it into the cache directory and returns it with result
 * code RESULT_CODE_ITEMS as an ArrayList of one ImageItem in the EXTRA_RESULT_ITEMS extra. Nothing
 * picked (or no picker available) returns RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final int REQUEST_CODE_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the system picker is already open and answers this instance.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_CODE_PICK);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可用的图片选择程序", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = copyToCache(data.getData());
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(new ImageItem(file.getAbsolutePath()));
                Intent result = new Intent();
                result.putExtra(EXTRA_RESULT_ITEMS, items);
                setResult(RESULT_CODE_ITEMS, result);
            } catch (IOException | SecurityException e) {
                Toast.makeText(this, "读取图片失败", Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }

    private File copyToCache(Uri uri) throws IOException {
        String type = getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(getCacheDir(), "picked_image_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
