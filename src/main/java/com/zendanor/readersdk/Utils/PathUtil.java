/*
 * Builds and creates the app's book-content directories under the external files directory, and
 * deletes directory trees while counting what it removes.
 */
package com.zendanor.readersdk.Utils;

import android.content.Context;

import java.io.File;

public class PathUtil
{

    public static File getCacheDirectory(String dir, Context context)
    {
        // The folder is created on first use. The result of mkdirs is not checked, so callers get
        // the File either way.
        File cacheDirectory =  new File(getEbookDir(context).getAbsolutePath()+ File.separator+dir+File.separator);
        if(!cacheDirectory.exists())
            cacheDirectory.mkdirs();
        return cacheDirectory;

    }

    public static File getEbookDir(Context context)
    {
        // Resolves to <external files dir>/Android/data/<package>/bookContent.
        File ebookDir = new File(getExtDirPath(context) + File.separator + "Android/data/" + context.getPackageName() + File.separator + "bookContent");
        if (!ebookDir.exists())
            ebookDir.mkdirs();
        return ebookDir;
    }

    private static String getExtDirPath(Context context)
    {

        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    public static File getExtractEPUBDir(Context context)
    {
        // Builds the same path as getEbookDir but with a literal '/', so both name one directory
        // where the separator is '/'.
        File cacheDir = new File(getExtDirPath(context) + File.separator + "Android/data/" + context.getPackageName() + "/bookContent");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * Returns -1 if dir is not a directory. An empty directory gives 1 or 0, depending on whether
     * its delete worked. Otherwise it returns the number of files and directories removed,
     * stopping early with the count so far when a plain file cannot be deleted.
     */
    public static int removeDirectory(File dir) {
        int filesDeleted = 0;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files.length == 0) {
                boolean success = dir.delete();
                if (success == true)
                    filesDeleted = 1;
            } else if (files.length > 0) {
                // Each pass re-lists dir and follows the first subdirectory down until one
                // directory is emptied and deleted. For dir holding a.txt and sub/b.txt, listed in
                // that order: a.txt goes (1), sub's delete fails, b.txt goes (2), sub goes (3),
                // and the next pass deletes dir (4).
                do {
                    files = dir.listFiles();
                    File fileCurrent = dir;
                    boolean success;
                    // descend into the first subdirectory found, deleting plain files on the way,
                    // until the current directory itself can be deleted
                    do {
                        for (File file : files) {
                            if (file.isDirectory()) {
                                files = file.listFiles();
                                fileCurrent = file;
                                break;
                            }
                            boolean fileDeleted = file.delete();
                            if (fileDeleted == true)
                                filesDeleted++;
                            else
                                return filesDeleted;
                        }
                        success = fileCurrent.delete();
                    } while (success != true);
                    filesDeleted++;
                    if (!dir.exists()) {
                        break;
                    }
                    if (!dir.exists()) {
                        filesDeleted = 0;
                        break;
                    }
                } while (true);
            }
        } else
            filesDeleted = -1;
        return filesDeleted;
    }
}
