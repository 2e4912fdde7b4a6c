/*
 * Lets a caller pick an image and receive a copy of it at a given path. start launches this
 * activity for a result with outPath. onCreate opens the system content picker for images, and
 * onActivityResult copies the chosen content to outPath. A successful copy returns RESULT_OK with
 * the path under "outPath". A cancel, missing data or copy error finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.alvatix.base.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the system picker, copies it to outPath and returns that path as "outPath".
 */
public class PickerImageActivity extends Activity {
    private static final String OUT_PATH = "outPath";
    private static final int REQ_PICK = 1;

    public static void start(Activity activity, int requestCode, String outPath) {
        activity.startActivityForResult(new Intent(activity, PickerImageActivity.class).putExtra(OUT_PATH, outPath), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the picker is not opened again; its pending result
        // still comes to onActivityResult.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The target path comes from the intent that start built.
        String outPath = getIntent().getStringExtra(OUT_PATH);
        if (resultCode == RESULT_OK && data != null && data.getData() != null && outPath != null) {
            File file = new File(outPath);
            // Creates any missing parent directories so FileOutputStream can create the file.
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            // try-with-resources closes both streams whether the copy succeeds or fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The result is set only after the whole stream has been copied. An exception
                // skips it, so the caller sees a cancel.
                setResult(RESULT_OK, new Intent().putExtra(OUT_PATH, outPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
