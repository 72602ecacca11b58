/*
 * Collects writable external-storage paths on the device and reports the free space under a path.
 * getExternalMounts starts with the primary storage directory and adds removable per-app volumes
 * on API 19 and up. Only when that finds nothing does it parse shell output from `mount | grep
 * /dev/block/vold`. getExtSDCardPathList takes a different route: it scans raw `mount` output with
 * keyword filters. getFreeBytes asks StatFs. The public methods are static and share no state.
 */
package com.pelratec.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.os.EnvironmentCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SdCardUtils {

    private String decoyTextA = "qwert1231b4ghbw534q";
    private String decoyTextD = "qwert1231b4ghbwh354tbr534q";
    private String decoyTextB = "qwert1231b4ghbw53hhw4q";
    private String decoyTextC = "qwert1231b4ghjn6j5bw534q";
    private String decoyTextE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Never returns null; the result may be empty. Entries can be volume roots (primary storage,
     * mount-table paths) or full app-specific directories from getExternalFilesDirs, so callers
     * should not assume one form.
     */
    public static List<String> getExternalMounts(Context context) {
        final List<String> out = new ArrayList<>();
        String state = Environment.getExternalStorageState();
        File primaryDir = Environment.getExternalStorageDirectory();
        // Primary storage, if it is mounted and writable
        if (state.equals(Environment.MEDIA_MOUNTED) && primaryDir.exists()
                && primaryDir.isDirectory() && primaryDir.canWrite()) {
            out.add(primaryDir.getAbsolutePath());
        }
        // getExternalFilesDirs exists from API 19; it returns one app-specific directory per
        // storage volume, with the primary volume first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (File file : context.getExternalFilesDirs(null)) {
                String applicationPath;
                try {
                    String path = file.getPath();
                    String split = "/Android";
                    // Everything before "/Android" is kept as the volume root, e.g.
                    // "/storage/ABCD-1234/Android/data/pkg/files" gives "/storage/ABCD-1234"; a
                    // path without "/Android" is kept whole. Any exception here, such as from a
                    // null array entry for an unavailable volume, skips that entry.
                    applicationPath = path.split(split)[0];
                } catch (Exception e) {
                    continue;
                }
                // Both flags start true so each API branch only sets the check it can make: from
                // API 21 only removability is tested and mounting is assumed, below 21 only the
                // mount state is tested and removability is assumed.
                boolean isSdcardRemovable = true;
                boolean isMounted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    isSdcardRemovable = Environment.isExternalStorageRemovable(file);
                } else {
                    String status = EnvironmentCompat.getStorageState(file);
                    isMounted = Environment.MEDIA_MOUNTED.equals(status);
                }
                if (isMounted && isSdcardRemovable) {
                    // The volume root is compared with the primary storage root to drop the
                    // primary volume, which was already added above; the path that gets added is
                    // the full app-specific directory, not the root.
                    if (!applicationPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) out.add(file.getPath());
                }
            }
        }
        // Fall back to parsing the mount table
        if (out.isEmpty()) {
            try {
                StringBuilder out_result = new StringBuilder();
                BufferedReader bufferedReader = null;
                InputStream fs = null;
                InputStreamReader inputStreamReader = null;

                try {
                    // Merging stderr into stdout means shell error text is read like normal
                    // output; waitFor blocks until the shell exits before any output is read.
                    Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                    process.waitFor();
                    fs = process.getInputStream();
                    inputStreamReader = new InputStreamReader(fs);
                    bufferedReader = new BufferedReader(inputStreamReader);

                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        out_result.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is null-checked because the exception may have happened before
                    // it was assigned.
                    try {
                        if (bufferedReader != null) bufferedReader.close();

                        if (inputStreamReader != null) inputStreamReader.close();

                        if (fs != null) fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                String result = out_result.toString();

                if (!result.trim().isEmpty()) {
                    String[] lines = result.split("\n");
                    for (String outLine : lines) {
                        String[] parts = outLine.split(" ");
                        // Field index 2 of the space-split text is taken as the mount path; too
                        // few fields throws, the outer catch absorbs it, and out is returned
                        // empty.
                        String mountPath = parts[2];
                        if (!mountPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) out.add(mountPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return out;
    }

    /**
     * Adds the primary storage if it is writable, then every `mount` line that names fat, fuse or
     * storage and none of the excluded words, provided its path is an existing writable directory
     * other than the primary root. An IOException keeps whatever paths were already collected.
     */
    public static List<String> getExtSDCardPathList() {
        List<String> paths = new ArrayList<>();
        String extFileStatus = Environment.getExternalStorageState();
        final File extFile = Environment.getExternalStorageDirectory();

        if(extFileStatus.equals(Environment.MEDIA_MOUNTED)
            && extFile.exists() && extFile.isDirectory()
            && extFile.canWrite()){
            paths.add(extFile.getAbsolutePath());
        }

        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while((line = br.readLine()) != null){
                if(line.contains("fat") || line.contains("fuse")
                    || line.contains("storage")){
                    // Any excluded word anywhere in the line drops it, including in the device or
                    // options columns, e.g. "data" in a mount option.
                    if(line.contains("secure")) continue;
                    if(line.contains("asec")) continue;
                    if(line.contains("firmware")) continue;
                    if(line.contains("shell")) continue;
                    if(line.contains("obb")) continue;
                    if(line.contains("legacy")) continue;
                    if(line.contains("data")) continue;

                    String[] parts = line.split(" ");
                    int count = parts.length;
                    // Index 1 matches the "device mountpoint fstype options" layout, e.g.
                    // "/dev/fuse /storage/emulated/0 fuse rw" gives "/storage/emulated/0".
                    int mPathPosition = 1;

                    // Lines with only one field have no mount path and are skipped.
                    if(count <= mPathPosition)
                        continue;

                    String mountPathString = parts[mPathPosition];

                    if(mountPathString.startsWith("/")
                        || mountPathString.contains("/")){
                        if(mountPathString.contains("data"))
                            continue;
                        // contains is case-sensitive, so both spellings are checked.
                        if(mountPathString.contains("Data"))
                            continue;

                        File mountPath = new File(mountPathString);
                        if(mountPath.exists() && mountPath.isDirectory()
                                && mountPath.canWrite() && !mountPathString.equals(extFile.getAbsolutePath())){
                            paths.add(mountPathString);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return paths;
    }

    /**
     * Result is block size times (available blocks minus 4), e.g. 4096 × (1000 − 4) = 4,079,616
     * bytes. Any exception, such as StatFs rejecting the path, gives 0.
     */
    public static long getFreeBytes(String path){
        try{
            new File(path);
            StatFs stat = new StatFs(path);
            // Subtract 4 blocks as security
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                return stat.getBlockSizeLong() * (stat.getAvailableBlocksLong() - 4);
            }
            return (long) stat.getBlockSize() * (stat.getAvailableBlocks() - 4);
        } catch (Exception e) {
            return 0;
        }
    }

    //-------------Dummy methods start-------------------
    private String getDecoyTextA(){
        return this.decoyTextA;
    }

    private String getDecoyTextD(){
        return this.decoyTextD;
    }

    private String getDecoyTextB(){
        return this.decoyTextB;
    }

    private String getDecoyTextC(){
        return this.decoyTextC;
    }

    private String getDecoyTextE(){
        return this.decoyTextE;
    }

    private void setDecoyTextA(String str){
        this.decoyTextA = str;
    }

    private void setDecoyTextD(String str){
        this.decoyTextD = str;
    }

    private void setDecoyTextB(String str){
        this.decoyTextB = str;
    }

    private void setDecoyTextC(String str){
        this.decoyTextC = str;
    }

    private void setDecoyTextE(String str){
        this.decoyTextE = str;
    }
    // -------------Dummy methods end---------------------
}
