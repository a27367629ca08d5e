/*
 * Saves BaseModel objects as files with Java serialization, in an api folder under the app's
 * internal files directory, and wraps read, write and delete in RxJava Singles. Each Single does
 * its file work only when subscribed, and reports a null result or a failed delete as an error
 * with no message. prefetchRecentItems runs the delete Single for the recent_items file on the io
 * scheduler and ignores its outcome.
 */
package com.quanoza.tv.vootkids.util;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BaseModel;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ModelFileCache {

    /**
     * Creates the folder on first use, so the file streams below open against an existing
     * directory.
     */
    private static File getCacheDir() {

        File cacheDir = new File(DroozerApplication.getInstance().getFilesDir(), "/api");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }


    /**
     * Returns the deserialized model, or null when the file is missing, unreadable or not a
     * BaseModel. A failed cast is caught by the general catch.
     */
    public static BaseModel readModel(String filename) {
        ObjectInputStream inputStream = null;
        FileInputStream fileStream = null;
        try {
            fileStream = new FileInputStream(new File(getCacheDir(), filename));
            inputStream = new ObjectInputStream(fileStream);
            BaseModel model = (BaseModel) inputStream.readObject();
            return model;
        } catch (InvalidClassException ex) {
            // A class that no longer matches the serialized form leaves the file unusable, so the
            // file is deleted to stop the same failure on every read.
            deleteCacheFile(filename);
        } catch (Exception ex) {} finally {
            // Closing the ObjectInputStream also closes the file stream beneath it, so the file
            // stream is closed directly only when wrapping it failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Overwrites any existing file of that name. The stream closes before the filename is
     * returned, so a failure while opening, writing or closing gives null.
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
     * Returns true only when the file existed and was deleted; a missing file gives false.
     */
    public static boolean deleteCacheFile(String filename) {
        File file = new File(getCacheDir(), filename);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Runs readModel on each subscription and turns its null into an error, so subscribers see the
     * same error for a missing file and for a corrupt one.
     */
    public static Single<BaseModel> readModelSingle(final String filename) {
        return Single.create(new SingleOnSubscribe<BaseModel>() {
            @Override
            public void subscribe(SingleEmitter<BaseModel> emitter) {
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
     * A missing file counts as an error here, because deleteCacheFile returns false for it.
     */
    public static Single<String> deleteCacheFileSingle(final String filename) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) {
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
     * Emits the requested filename when writeModel returns non-null, and an error otherwise.
     */
    public static Single<String> writeModelSingle(final BaseModel baseModel, final String filename) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) {
                String fileName = writeModel(baseModel, filename);
                if (fileName != null) {
                    emitter.onSuccess(filename);
                } else {
                    emitter.onError(new Exception());
                }
            }
        });
    }

    public static void prefetchRecentItems() {
        // The delete runs on the io scheduler with callbacks on the main thread. Every callback is
        // empty, so success and failure are both ignored, and the Disposable is not kept.
        deleteCacheFileSingle("recent_items")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSuccess(String filename) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

        });
    }
}
