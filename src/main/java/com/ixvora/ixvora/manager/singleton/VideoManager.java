package com.ixvora.ixvora.manager.singleton;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * A file cache of the lucky-draw result videos, one folder per result ("unblur", "blur") in the
 * app's internal storage. A file is named after the last path part of its URL.
 */
public class VideoManager {

    private static final String VIDEO_ROOT = "videos";

    private static VideoManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static VideoManager getInstance() {
        if (instance == null)
            instance = new VideoManager();
        return instance;
    }

    private VideoManager() {

    }

    private File getDirectory(String dirName) {
        Context context = Contextor.getInstance().getContext();
        return new File(new File(context.getFilesDir(), VIDEO_ROOT), dirName);
    }

    private File getFile(String url, String dirName) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = String.valueOf(url.hashCode());
        }
        return new File(getDirectory(dirName), name);
    }

    public boolean isFileExists(String url, String dirName) {
        return url != null && getFile(url, dirName).isFile();
    }

    public void makeDirectoryIfNotExists(String dirName) {
        File dir = getDirectory(dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Downloads the video off the main thread into a temporary file that is renamed when complete,
     * so a broken download never counts as cached. The callbacks run on the main thread.
     */
    public void StartDownloadVideo(final String url, final String dirName, final Runnable onSuccess, final Runnable onError) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getFile(url, dirName);
                File temp = new File(file.getParentFile(), file.getName() + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        mainHandler.post(onError);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[16384];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (temp.renameTo(file)) {
                        mainHandler.post(onSuccess);
                    } else {
                        mainHandler.post(onError);
                    }
                } catch (Exception e) {
                    temp.delete();
                    mainHandler.post(onError);
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * The cached file of the URL, or null when it is not cached.
     */
    public String getFilePath(String url, String dirName) {
        if (!isFileExists(url, dirName)) {
            return null;
        }
        return getFile(url, dirName).getAbsolutePath();
    }

    /**
     * The first complete video in the folder by name, or null when it holds none.
     */
    public String findFirstFilePathInDictory(String dirName) {
        File[] files = getDirectory(dirName).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(".part")) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
