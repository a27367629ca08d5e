/*
 * Keeps downloaded images as files in a hidden ".VootTVImageCache" folder under the app's external
 * files directory, so they can be read back later without the network. saveImage passes a URL to
 * Glide, and Glide's callback writes the decoded bitmap to a file through writeBitmap. isCached
 * and openCachedStream find the same folder through getCacheFile to test for a stored file and to
 * open it. The file name plus extension is the only key, and nothing here deletes or replaces a
 * stored file, so the first image saved under a name is the one that stays.
 */
package com.quanoza.tv.vootkids.n.playback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.utils.glide.GlideProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageCacheFiles {
    private final static String logTag = "f";

    /**
     * True only when the external files directory exists and the cache folder holds name plus
     * extension; for example ("Preview_42", ".jpg") checks for Preview_42.jpg. A null from
     * getCacheFile gives false.
     */
    public static boolean isCached(String fileName, String fileExtension) {
        File cacheFile = getCacheFile("/" + fileName + fileExtension);
        return (cacheFile != null && cacheFile.exists());
    }

    /**
     * Always stores a JPEG, with no view and no listener. The write happens later in Glide's
     * callback, so the file may not exist yet when this returns.
     */
    public static void saveImage(String url, String fileName)  {
        downloadAndSave(url, null, fileName,null, true);
    }

    /**
     * Returns null when the external files directory does not exist. It also returns null when
     * getExternalFilesDir gives null, because toString() then throws and the exception is caught.
     * It does not check that the cache subfolder exists, so a non-null result can still point to a
     * missing file.
     */
    private static File getCacheFile(String subPath) {
        File cacheDir;
        File cacheFile = null;
        try {
            cacheDir = new File(DroozerApplication.getInstance().getExternalFilesDir(null).toString());
            if (!cacheDir.exists())
                return null;

            String cacheFilePath = cacheDir.getPath() + "/.VootTVImageCache/";

            cacheFile = new File((cacheFilePath + subPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Receives the bitmap after a write attempt, but only when no cached file existed before the
     * download.
     */
    interface BitmapSavedListener {
        void onBitmapReady(Bitmap bitmap);
    }

    private static void downloadAndSave(final String bitmapUrl, final ImageView imageView,
                                        final String fileName,
                                        final ImageCacheFiles.BitmapSavedListener bitmapSavedListener,
                                        final boolean bitmapJPG) {
        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap is decoded at
        // the image's own dimensions.
        GlideProvider.getGlide(DroozerApplication.getInstance().getApplicationContext()).asBitmap().load(bitmapUrl)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    // A failed load is only passed to the base class: nothing is written and the
                    // listener is not called.
                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        super.onLoadFailed(drawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String fileType;
                        if (bitmapJPG)
                            fileType = ".jpg";
                        else
                            fileType = ".png";
                        // An existing file wins. The new bitmap is then dropped without a write or
                        // a listener call, and writeBitmap would refuse to overwrite in any case.
                        if (!isCached(fileName, fileType))
                        {
                            if (resource != null) {
                                writeBitmap(resource, fileName, bitmapJPG ? ".jpg": ".png");
                            }
                            if (bitmapSavedListener != null) {
                                bitmapSavedListener.onBitmapReady(resource);
                            }
                        }
                        DebugLog.logDebug(logTag,fileName + fileType + " Saved successfully");
                    }
                });
    }

    /**
     * The caller owns the returned stream and must close it. Null means there is no cached
     * preview: the lookup uses previewKey(ks) plus ".jpg", which is the name saveThumbnail
     * produces when it is given previewKey(id).
     */
    public static InputStream openPreviewStream(String ks) {
        return openCachedStream(PreviewThumbnails.previewKey(ks), ".jpg");
    }

    private static InputStream openCachedStream(String fileName, String extension) {
        InputStream inputStream = null;
        if (isCached(fileName, extension)) {
            File cacheFile = getCacheFile("/" + fileName + extension);
            if (cacheFile != null && cacheFile.exists()) {
                try {
                    inputStream = new FileInputStream(cacheFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return inputStream;
    }

    /**
     * Returns "success" after a write. It returns null when the file already exists, when the
     * external directory is unavailable or when any exception occurs; downloadAndSave ignores the
     * result.
     */
    private static String writeBitmap(Bitmap bmpBitmapImage, String Filename, String bitmapExtension) {
        String strReturn = null;
        DebugLog.logDebug(logTag, "In saveToSdCard File Name ==>" + Filename);
        FileOutputStream fos = null;
        File file_image;
        try {
            File extDirFiles = DroozerApplication.getInstance().getExternalFilesDir(null);

            if (extDirFiles != null) {
                File cacheDir = new File(extDirFiles.getAbsoluteFile(), ".VootTVImageCache");
                // The result of mkdir is ignored. If the folder cannot be made, opening the stream
                // below throws, and the general Exception handler catches it.
                cacheDir.mkdir();
                File file_create = new File(cacheDir.getAbsoluteFile(), Filename + bitmapExtension);
                if (file_create.exists()) {
                    return null;
                } else {
                    fos = new FileOutputStream(file_create);
                }

                file_image = new File(cacheDir.getAbsoluteFile(), file_create.getName());

                DebugLog.logDebug(logTag, "In saveToSdCard File Name ==>" + file_image.getAbsolutePath());
                // JPEG is written at quality 100. PNG is lossless, so Android ignores its quality
                // value of 90.
                if (bitmapExtension.equalsIgnoreCase(".jpg"))
                    bmpBitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                else
                    bmpBitmapImage.compress(Bitmap.CompressFormat.PNG, 90, fos);
                // The finally block closes the stream again; a second close on a FileOutputStream
                // has no effect.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                strReturn = "success";
            }
        } catch (SecurityException e) {

            Toast.makeText(DroozerApplication.getInstance(), DroozerApplication.getInstance().getString(R.string.permission_error), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strReturn;
    }
}
