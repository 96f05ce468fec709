/*
 * Serves downloaded course files to a local player. The request path is taken as an absolute file
 * path, and the file is streamed only if it lies under the current user's download folder. That
 * folder is fixed when the server is built, so a later change of user is not seen.
 */
package com.pelvavex.android.pelvavex.server;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本地播放服务: 把下载到本地的课程文件(m3u8、keys、zg分片)按请求路径(即文件的绝对路径)交给播放器,
 * 只交出当前用户下载目录里的文件
 */
public class MyNanoHTTPD extends NanoHTTPD {
    private final String root;

    public MyNanoHTTPD(Context context, String hostname, int port) {
        super(hostname, port);
        String username = UserDataUtil.getUserName(context);
        if (TextUtils.isEmpty(username)) {
            username = "noUser";
        }
        root = MemoryUtil.getSDPath(context) + MyApplication.appPath + username + "/" + "DownLoad";
    }

    @Override
    public Response serve(IHTTPSession session) {
        File file = new File(session.getUri());
        try {
            // Comparing canonical paths resolves .. and links, and the added separator keeps a
            // sibling folder such as DownLoad2 from matching the root.
            if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(root).getCanonicalPath() + File.separator)) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
            }
            // Any file whose name doesn't end in .m3u8 is served as video/mp2t.
            String mime = file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t";
            return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }
}
