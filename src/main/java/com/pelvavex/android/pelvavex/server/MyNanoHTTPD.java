/*
 * Serves local files over HTTP: the request path is used as an absolute file path, and the whole
 * file is streamed back with a playlist or transport-stream MIME type.
 */
package com.pelvavex.android.pelvavex.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本地播放服务: 把下载到本地的课程文件(m3u8、keys、zg分片)按请求路径(即文件的绝对路径)交给播放器
 */
public class MyNanoHTTPD extends NanoHTTPD {

    public MyNanoHTTPD(String hostname, int port) {
        super(hostname, port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The URI is used directly as a filesystem path, so a request for /a/b.m3u8 reads the file
        // /a/b.m3u8.
        File file = new File(session.getUri());
        if (!file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        // Any name that does not end in .m3u8, key files included, is sent as video/mp2t.
        String mime = file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t";
        try {
            return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }
}
