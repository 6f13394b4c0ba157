/*
 * Fetches the sticker sets, moves every set of type "pose" into a flat poseStickers list, and
 * keeps the remaining sets in stickerData; getStickerUrl searches both. Images are cached as files
 * under the app's files directory, each named by the MD5 hex of its URL, so the URL alone gives
 * the path and no index is kept. StartDownloadImage writes the file on a worker thread and posts
 * its callbacks to the main thread, while isStickerFileExists and loadImageBitmapFromInternal read
 * the same path synchronously.
 */
package com.ixvora.ixvora.manager.singleton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_sticker_data.Sticker;
import com.ixvora.ixvora.dao.get_sticker_data.StickerSet;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The chat sticker sets from the server and a file cache of their images in the app's internal
 * storage. The verification pose stickers come in a set of type "pose", kept apart from the sets
 * shown as sticker tabs.
 */
public class StickerManager {

    private static final String STICKER_DIR = "stickers";
    private static final String TYPE_POSE = "pose";

    private static StickerManager instance;

    /**
     * stickerData and poseStickers are replaced together on each successful load; poseStickers
     * starts empty, never null.
     */
    private GetDataItem<List<StickerSet>> stickerData;
    private List<Sticker> poseStickers = new ArrayList<>();
    /**
     * All download callbacks are posted through this handler, so they run on the main thread
     * whichever thread did the work.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static StickerManager getInstance() {
        if (instance == null)
            instance = new StickerManager();
        return instance;
    }

    private StickerManager() {

    }

    /**
     * The sticker-tab sets (tab i is set i); null until loaded.
     */
    public GetDataItem<List<StickerSet>> getStickerData() {
        return stickerData;
    }

    public List<Sticker> getPoseStickers() {
        return poseStickers;
    }

    /**
     * The image URL of any loaded sticker or pose; null when unknown.
     */
    public String getStickerUrl(Integer stickerId) {
        if (stickerId == null) {
            return null;
        }
        // Poses are searched before the tab sets, and the first sticker with the id wins.
        for (Sticker sticker : poseStickers) {
            if (stickerId.equals(sticker.getId())) {
                return sticker.getUrl();
            }
        }
        if (stickerData != null && stickerData.getData() != null) {
            for (StickerSet set : stickerData.getData()) {
                if (set.getStickers() == null) continue;
                for (Sticker sticker : set.getStickers()) {
                    if (stickerId.equals(sticker.getId())) {
                        return sticker.getUrl();
                    }
                }
            }
        }
        return null;
    }

    /**
     * onSuccess once the sets are kept, onFailed when the server refuses, onError when it cannot
     * be reached.
     */
    public void LoadStickerData(final Runnable onSuccess, final Runnable onFailed, final Runnable onError) {
        HttpManager.getInstance().getService().getStickers(new PostAccessToken()).enqueue(new MyCallBack<GetDataItem<List<StickerSet>>>() {
            @Override
            public void onSuccess(GetDataItem<List<StickerSet>> result) {
                // When the answer has no data the loop runs on a fresh empty list, and stickerData
                // keeps its null data.
                List<StickerSet> sets = result.getData() == null ? new ArrayList<StickerSet>() : result.getData();
                List<Sticker> poses = new ArrayList<>();
                Iterator<StickerSet> iterator = sets.iterator();
                while (iterator.hasNext()) {
                    StickerSet set = iterator.next();
                    if (TYPE_POSE.equals(set.getType())) {
                        if (set.getStickers() != null) {
                            poses.addAll(set.getStickers());
                        }
                        // Removing through the iterator edits result's own list in place, so the
                        // stored stickerData no longer holds pose sets and tab positions match the
                        // remaining sets.
                        iterator.remove();
                    }
                }
                poseStickers = poses;
                stickerData = result;
                // None of the three runnables is null-checked, so callers must pass all three.
                onSuccess.run();
            }

            @Override
            public void onUpdateLogin() {
                // After the login is refreshed, the whole request is sent again with the same
                // callbacks.
                LoadStickerData(onSuccess, onFailed, onError);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                onFailed.run();
            }

            @Override
            public void onFailed(String message) {
                onError.run();
            }
        });
    }

    private File getStickerFile(String url) {
        Context context = Contextor.getInstance().getContext();
        File dir = new File(context.getFilesDir(), STICKER_DIR);
        return new File(dir, fileNameFor(url));
    }

    /**
     * %032x left-pads with zeros, so every MD5 name is exactly 32 hex characters. Without MD5 the
     * name falls back to the string hash, which can be negative, such as "-42".
     */
    private static String fileNameFor(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(url.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }

    public boolean isStickerFileExists(String url) {
        return url != null && getStickerFile(url).exists();
    }

    /**
     * The cached image, decoded at 1/sampleSize of its size; null when it is not cached or cannot
     * be decoded.
     */
    public Bitmap loadImageBitmapFromInternal(String url, int sampleSize) {
        if (url == null) {
            return null;
        }
        File file = getStickerFile(url);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sampleSize below 1 becomes 1 (full size); BitmapFactory rounds other values down to a
        // power of two, so 3 decodes like 2.
        options.inSampleSize = Math.max(sampleSize, 1);
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Downloads the image into the cache off the main thread; the callbacks run on the main thread.
     */
    public void StartDownloadImage(final String url, final Runnable onSuccess, final Runnable onError) {
        if (url == null || url.isEmpty()) {
            // Even an invalid URL reports its error through the handler, so onError always runs
            // later on the main thread, never inline.
            mainHandler.post(onError);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getStickerFile(url);
                // Writing to a ".part" file and renaming it means a half-written download never
                // sits under the name that isStickerFileExists checks.
                File temp = new File(file.getParentFile(), file.getName() + ".part");
                HttpURLConnection connection = null;
                try {
                    // Creates the stickers directory on first use; the early returns here and
                    // below happen before any temp file is created.
                    if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                        mainHandler.post(onError);
                        return;
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        mainHandler.post(onError);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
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
                    // Disconnects on every path, including the early returns above.
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }
}
