/*
 * Runs a local HTTP proxy on the loopback interface that fetches a media URL given in the query
 * string, streams it back to the client and keeps a copy in a single cache file. main first
 * creates the cache directory with file(), then serves connections one at a time on the calling
 * thread, so a long download holds back every later client.
 */
package com.mp3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

public class mp3Socket {
    /**
     * Blocks indefinitely; "1" is returned only after an exception ends the accept loop, for
     * example when the port cannot be bound.
     */
    public static String main(int port) {
        // 确保缓存目录存在
        file();
        try {
            // 监听指定端口的TCP请求
            ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            // 循环处理请求
            while (true) {
                // 等待客户端连接
                Socket socket = serverSocket.accept();
                // 处理请求
                handleRequest(socket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    public static void file() {
        File cacheDir = new File("/sdcard/obneno/Cache/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static void handleRequest(Socket socket) {
        try {
            // 获取输出流和输入流
            OutputStream out = socket.getOutputStream();
            InputStream inputStream = socket.getInputStream();
            // 读取请求的第一行数据

            String input = new Scanner(inputStream).nextLine();
            // 检查请求方法
            String[] parts = input.split(" ");
            if (parts[0].equalsIgnoreCase("GET")) {
                // 是GET请求，返回歌曲文件
                String query = parts[1].substring(2);
                // With a limit of 2 the split happens only at the first '=', so any '=' inside the
                // media URL stays in param[1].
                String[] param = query.split("=", 2);
                if (param[0].equals("medialink")) {
                    URL medialink = new URL(param[1]);
                    // 获取URL连接并设置超时时间
                    HttpURLConnection connection = (HttpURLConnection) medialink.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setUseCaches(true);
                    connection.connect();
                    InputStream mediaInput = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    File cache = new File("/sdcard/obneno/Cache/.Mp3Cache.m");
                    // 缓存只保存当前播放的歌曲，先删除上一首的缓存
                    cache.delete();
                    if (!cache.createNewFile()) {
                        throw new Exception("文件创建失败");
                    } else {
                        FileOutputStream cacheStream = new FileOutputStream(cache);
                        int bytesRead;
                        // For HttpURLConnection the null header key yields the upstream status
                        // line, such as "HTTP/1.1 200 OK". Only that line and a blank line are
                        // sent, so no upstream headers reach the client.
                        String statusLine = connection.getHeaderField(null);
                        // 发送响应头
                        out.write(statusLine.getBytes());
                        out.write("\r\n\r\n".getBytes());
                        // Each chunk of up to 1024 bytes goes to both the client and the cache
                        // file and is flushed, so the client receives data while the download is
                        // still running.
                        while ((bytesRead = mediaInput.read(buffer)) != -1) {
                            out.write(buffer, 0, bytesRead);
                            cacheStream.write(buffer, 0, bytesRead);
                            // 刷新输出流
                            out.flush();
                        }
                        // 关闭输入流和连接
                        connection.disconnect();
                        cacheStream.flush();
                        cacheStream.close();
                        mediaInput.close();
                    }
                }
            }
            // A request that is not GET, or whose parameter is not medialink, gets no response and
            // its socket is simply closed.
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
            // 出错时也关闭客户端连接，播放器不再一直等待
            try { socket.close(); } catch (Exception ignored) { }
        }
    }
}
