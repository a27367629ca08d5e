package com.quanoza.tv.vootkids.util;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BaseModel;

import e.a.a0.b_2;
import e.a.u;
import e.a.v;
import e.a.w;
import e.a.x;
import e.a.z.b.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores BaseModel objects with Java serialisation, one file per name, under the app files
 * directory in "api".
 */
public class ModelFileCache {

    private static File getCacheDir() {

        // Created on demand. The mkdirs result is ignored, so a directory that could not be made
        // shows up as an I/O failure in the caller.
        File cacheDir = new File(DroozerApplication.getInstance().getFilesDir(), "/api");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    /**
     * Returns null for a missing file, unreadable data or a failed cast.
     */
    public static BaseModel readModel(String filename) {
        ObjectInputStream inputStream = null;
        try {
            inputStream = new ObjectInputStream(new FileInputStream(new File(getCacheDir(), filename)));
            BaseModel model = (BaseModel) inputStream.readObject();
            return model;
        } catch (InvalidClassException ex) {
            deleteCacheFile(filename);
        } catch (Exception ex) {} finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns filename on success and null on any failure. An existing file with the same name is
     * overwritten.
     */
    public static String writeModel(BaseModel videoSeason, String filename) {
        try (ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(new File(getCacheDir(), filename)))) {
            outputStream.writeObject(videoSeason);
            DebugLog.logMessage("File Name: " + filename + "Success");
        } catch (Exception ex) {
            DebugLog.logMessage("File Name: " + filename + "Error Messg: " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
        return filename;
    }


    /**
     * True only when the file existed and was deleted. A missing file gives false.
     */
    public static boolean deleteCacheFile(String filename) {
        File file = new File(getCacheDir(), filename);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * A null read becomes a bare Exception, so callers cannot tell a missing file from a corrupt
     * one.
     */
    public static u<BaseModel> readModelSingle(final String filename) {
        return u.d(new x<BaseModel>() {
            @Override
            public void a(v<BaseModel> emitter) {
                BaseModel baseModel = readModel(filename);
                if (baseModel != null) {
                    emitter.onSuccess(baseModel);
                } else {
                    emitter.onError(new Exception());
                }
            }
        });
    }

    /**
     * A missing file is also reported as an error.
     */
    public static u<String> deleteCacheFileSingle(final String filename) {
        return u.d(new x<String>() {
            @Override
            public void a(v<String> emitter) {
                boolean isDeleted = deleteCacheFile(filename);
                if (isDeleted) {
                    emitter.onSuccess(filename);
                } else {
                    emitter.onError(new Exception());
                }
            }
        });

    }

    /**
     * On success, emits the requested name.
     */
    public static u<String> writeModelSingle(final BaseModel baseModel, final String filename) {
        return u.d(new x<String>() {
            @Override
            public void a(v<String> emitter) {
                String fileName = writeModel(baseModel, filename);
                if (fileName != null) {
                    emitter.onSuccess(filename);
                } else {
                    emitter.onError(new Exception());
                }
            }
        });
    }

    /**
     * Deletes the "recent_items" cache file. Success and failure are both ignored.
     */
    public static void prefetchRecentItems() {
        deleteCacheFileSingle("recent_items")
                .i(e.a.g0.a.b()).f(a.a()).b(new w<String>() {
            @Override
            public void onSuccess(String filename) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(b_2 d) {
            }

        });
    }
}
