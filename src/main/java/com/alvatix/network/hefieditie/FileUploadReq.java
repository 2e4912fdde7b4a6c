/*
 * Uploads one file as a multipart form POST by handing the body to CallBack.send, with no extra
 * headers and no progress dialog. The callback does the sending, parsing and delivery.
 */
package com.alvatix.network.hefieditie;

import com.alvatix.network.hefieditie.callback.CallBack;
import com.alvatix.network.xxgj.rec.BaseRec;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadReq {
    private final String url;
    private final String fileKey;
    private final String filePath;

    public FileUploadReq(String url, String fileKey, String filePath) {
        this.url = url;
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    public <T extends BaseRec> void doRequest(CallBack<T> cb) {
        File file = new File(filePath);
        // guessContentTypeFromName looks only at the file extension, so "a.png" gives "image/png".
        // An unknown extension gives null, which falls back to "application/octet-stream".
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody part = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        // The file goes in as one form part named fileKey, using the file's own name as the
        // filename.
        cb.send(url, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), part).build(), null, false);
    }
}
