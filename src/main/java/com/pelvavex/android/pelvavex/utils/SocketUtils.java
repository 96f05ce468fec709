/*
 * Keeps one Autobahn WebSocket connection and turns each incoming message into a call on the
 * LivingActivitytIF listener given at construction. After connect(url), text frames and
 * zlib-compressed binary frames are read as comma-separated records, and the first field picks
 * which listener method runs; unjzlib does the decompression. disConnect and connectSuccess act on
 * the same connection object, which the constructor creates once and later connect calls reuse.
 */
package com.pelvavex.android.pelvavex.utils;

import com.pelvavex.android.pelvavex.interfaces.LivingActivitytIF;
import com.jcraft.jzlib.ZInputStream;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WebSocket 连接管理
 */
public class SocketUtils {
    WebSocketConnection wsc;
    /**
     * May be null; the text-frame branches and the E and P binary branches skip the listener call
     * when it is.
     */
    private LivingActivitytIF activityListener;

    public SocketUtils(LivingActivitytIF activityListener) {
        this.activityListener = activityListener;
        wsc = new WebSocketConnection();
    }


    /**
     * 断开连接
     */
    public void disConnect() {
        wsc.disconnect();
    }

    /**
     * 连接并分发收到的消息
     *
     * @param url
     */
    public void connect(String url) {
        // If the library throws WebSocketException, the trace is only printed and nothing reaches
        // the listener, so connectSuccess() is the way to check the outcome.
        try {
            wsc.connect(url, new WebSocketHandler() {
                @Override
                public void onOpen() {
                    LogUtil.e("Socket", "连接成功");
                }

                @Override
                public void onTextMessage(String payload) {
                    LogUtil.e(wsc.isConnected() + "", "是否连接成功呢");
                    // A text payload of exactly "1" signals the connection is ready; a payload
                    // whose first comma field is "E", such as "E,12", goes whole to
                    // getFirstPPtData.
                    if (payload.equals("1")) {
                        LogUtil.e("onTextMessage", "222==" + payload);
                        if (activityListener != null) {
                            activityListener.connectFinish();
                        }
                    } else if (payload.split(",")[0].equals("E")) {
                        if (activityListener != null) {
                            activityListener.getFirstPPtData(payload);
                        }
                        LogUtil.e("onTextMessage", "111==" + payload);
                    }
                }

                @Override
                public void onRawTextMessage(byte[] payload) {
                    LogUtil.e("onRawTextMessage", "==" + payload.length);
                }

                @Override
                public void onBinaryMessage(byte[] payload) {
                    // Binary frames are zlib-compressed; after inflating, the bytes are decoded
                    // with the platform default charset and split on commas so sdata[0] holds the
                    // tag.
                    byte[] data = unjzlib(payload);
                    String s = new String(data);
                    String[] sdata = s.split(",");
                    LogUtil.e("onBinaryMessage", "****" + s);
                    LogUtil.e("onBinaryMessage", "++++" + sdata[0]);

                    // Tags are tested in the order E, P, OM, C+D, B+D, OE, and a frame matching
                    // none of them is dropped; E and P hand the full decoded string to the
                    // listener.
                    if (sdata[0].equals("E")) {
                        if (activityListener != null) {
                            activityListener.getSuccessData(s);
                        }
                        LogUtil.e("onBinaryMessage", "==" + s);
                    } else if (sdata[0].equals("P")) {
                        /**
                         *  画点画线
                         */
                        if (activityListener != null) {
                            activityListener.pointDrawLine(s);
                        }
                    }
                    else if (sdata[0].equals("OM")){
                        // substring(3) drops the "OM," prefix, so "OM,hello" passes "hello".
                        activityListener.constantDanMu(s.substring(3,s.length()));
                    }
                    else if (sdata[0].equals("C") && sdata[1].equals("D")) {
                        // For a frame like "C,D,a,b" the third and fourth fields are passed; the
                        // B,D branch below reads the same layout.
                        activityListener.clearPoint(sdata[2], sdata[3]);
                    } else if (sdata[0].equals("B") && sdata[1].equals("D")) {
                        activityListener.returnPoint(sdata[2], sdata[3]);
                    } else if (s.split(",")[0].equals("OE")){
                        LogUtil.e("接收到的音频数据","==="+s);
                        // Only the second field goes on, so "OE,xyz" passes "xyz".
                        activityListener.videoView(s.split(",")[1]);
                    }

                }

                @Override
                public void onClose(int code, String reason) {
                    LogUtil.e("onClose", "==" + reason);

                }
            });
        } catch (WebSocketException e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回解压缩字节数组
     *
     * @param object
     * @return obj
     */
    public static byte[] unjzlib(byte[] object) {
        // data is assigned only after the whole stream has been read, so an IOException makes this
        // method return null.
        byte[] data = null;
        try {
            //创建压缩数据字节输入流
            ByteArrayInputStream in = new ByteArrayInputStream(object);
            //解压缩输入流
            ZInputStream zIn = new ZInputStream(in);
            //创建一个长度合适的字节缓冲区
            byte[] buf = new byte[1024];
            // The loop reads up to 1024 bytes per pass until read returns -1; 2500 inflated bytes
            // arrive as 1024, 1024 and 452.
            int num = -1;
            //创建一个字节数组输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //读取解压流里数据存入缓冲区
            while ((num = zIn.read(buf, 0, buf.length)) != -1) {
                //将缓冲区内容输入到字节数组输出流
                baos.write(buf, 0, num);
            }
            //获取经过解压后的字节数组
            data = baos.toByteArray();
            //清空字节数组输出流缓冲区内容
            baos.flush();
            baos.close();
            zIn.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reports the live state of the shared connection rather than a cached flag.
     */
    public boolean connectSuccess() {
        return wsc.isConnected();
    }
}
