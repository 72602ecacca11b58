/*
 * Manages plugins identified by int ids, using PluginInfo entries in a static SparseArray and
 * downloads run by the system DownloadManager. The DownloadManager id for each plugin is stored in
 * the private "plugin-manager" SharedPreferences, so a pending download can be found again after
 * the process restarts. A download counts as complete only when the MD5 of the file in the plugin
 * directory equals PluginInfo.md5. Progress comes from DownloadManager while a download is
 * pending, running or paused, and is otherwise built from that MD5 check and the declared size.
 * startDownload enqueues or re-enqueues a download and then hands the stored id to a
 * DownloadListener. The listener watches the downloads provider and the completion broadcast and
 * reports through onProgress. An id needs a valid sPathMap entry before any method does work for
 * it.
 */
package com.pelratec.bookshelf.controller;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.md5.Md5Utils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.SharedPreferencesUtils;
import com.utils.io.ExternSDFile;
import com.utils.io.IOUtils;

import java.io.File;

public class PluginManager
{
    private String unusedTokenA = "qwert1231b4ghbw534q";

    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

    public static final  String TAG        = "PluginManager";
    public static final  int    QUICK_CHECK_BYTE = 4096;
    /**
     * This is the default when no id is stored, and it is what gets stored when enqueueing fails.
     */
    public static final long INVALID_DOWNLOADID = -1;

    /**
     * This prefix is joined with the plugin id to form the preference key; for example, plugin 3
     * is stored under "dowload-3".
     */
    private static final String PER_KEY          = "dowload-";
    private static final String DB_NAME          = "plugin-manager";

    /**
     * The map is static, so it is shared by every PluginManager instance and by the listeners.
     */
    protected static SparseArray<PluginInfo> sPathMap = new SparseArray<PluginInfo>();
    private static PluginManager sIntance; //保证全局单例

    protected ExternSDFile mSDFile = null;
    private   DownloadManager mDownloadManager = null;
    private SharedPreferences mSp = null;

    //全局保证一个实例
    public static PluginManager getInstance()
    {
        // The instance is created lazily on first call. The constructor reads the
        // ReaderApplication context, so that context must exist before the first call.
        if (sIntance == null)
        {
            sIntance = new PluginManager();
        }
        return sIntance;
    }

    protected PluginManager()
    {
        mSDFile = ExternSDFile.getInstance();
        // Downloads go through the system service, and the saved download ids live in a private
        // preferences file named by DB_NAME.
        mDownloadManager = (DownloadManager)ReaderApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        mSp = ReaderApplication.getContext().getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }

    public PluginInfo getPluginInfo(int id)
    {
        // Returns the entry only when it passes isValid and the SD-file helper exists, otherwise
        // null.
        PluginInfo info = sPathMap.get(id);

        if(info != null
                && info.isValid()
                && mSDFile != null)
        {
            return info;
        }

        return null;
    }

    /**
     * 判断是否已经下载完成
     *
     * @return
     */
    public boolean isDownloadFinish(int id)
    {
        PluginInfo info = sPathMap.get(id);
        if(info == null
                || !info.isValid()
                || mSDFile == null)
        {
            return false;
        }
        // Hashes the whole file on every call. info.md5 is non-empty after isValid, so a null hash
        // simply compares unequal and gives false.
        String md5 = Md5Utils.hashFile(mSDFile.getPluginAbsoluteDir() + info.name);
        if(!info.md5.equals(md5))
        {
            return false;
        }
        return true;
    }
    
    /**
     * 获取下载进度
     * @param id
     * @return
     */
    public PluginDownloadProgressInfo getProgressInfo(int id)
    {
        PluginInfo info = sPathMap.get(id);
        if(info == null
                || !info.isValid()
                )
        {
            return null;
        }        
        
        // This is null when no id is stored or when DownloadManager reports no active (pending,
        // running or paused) download for it.
        PluginDownloadProgressInfo result = getProgressInfoByDownloadId(queryDownloadId(id));
        // With no active download, or with every byte received, the value is rebuilt from the MD5
        // check. For example, with info.size 2048 a matching file gives 2048/2048, while a missing
        // or corrupt file gives 0/2048.
        if(result==null
                || result.totalSize == result.curSize)
        {
            if(result == null)
            {
                result = new PluginDownloadProgressInfo();
            }
            
            if(isDownloadFinish(id))
            {
                result.totalSize = info.size;
                result.curSize = info.size;
            }
            else
            {
                result.totalSize = info.size;
                result.curSize = 0;
            }
            
            return result;
        }
        
        // DownloadManager reports a total of -1 until the size is known. In that case the declared
        // size is used, so cur 512 and total -1 become 512 over info.size.
        if(result.totalSize<=0)
        {
            result.totalSize = info.size;
        }
        
        return result;
    }
    
    /**
     * Returns a filled object only for rows whose status is pending, running or paused.
     * Successful, failed or missing rows, and the invalid id, give null. The cursor is closed in
     * finally on every path.
     */
    private PluginDownloadProgressInfo getProgressInfoByDownloadId(long downLoadId)
    {
        Cursor cursor = null;
        PluginDownloadProgressInfo result = null;
        if (downLoadId == INVALID_DOWNLOADID)
        {
            return result;
        }
        
        try
        {
            cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(downLoadId));
            if (cursor.moveToFirst()&&!cursor.isAfterLast())
            {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_PAUSED
                        || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PENDING)
                {
                    result = new PluginDownloadProgressInfo();
                    result.totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    result.curSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                }
            }
        }
        finally
        {
            IOUtils.closeQuietly(cursor);
        }
        
        return result;
    }
    
    public String getPluginPath(int id)
    {
        // Only checks that the entry is valid. The path is returned whether or not the file has
        // been downloaded.
        PluginInfo info = sPathMap.get(id);
        if(info == null
                || !info.isValid()
                )
        {
            return null;
        }
        return mSDFile.getPluginAbsoluteDir() + info.name;
    }
    
    /**
     * 开始下载
     * 使用listener来更新ui
     */
    public void startDownload(int id, DownloadListener listener)
    {
        // Does nothing when the file is already present with the right MD5, which also covers a
        // missing plugin entry, because isDownloadFinish then returns true only for a valid one.
        if(mDownloadManager == null
                || isDownloadFinish(id))
        {
            return;
        }
        
        final long downLoadId = queryDownloadId(id);
        
        // With no stored id the download is always started fresh.
        if(downLoadId<0)
        {
            download(id);            
        }
        else
        {
            Cursor cursor = null;            
            try
            {
                cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(downLoadId));
                if (cursor.moveToFirst()&&!cursor.isAfterLast())
                {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // A finished or failed row is removed before re-enqueueing. download() then
                    // overwrites the stored id with the new one. Pending, running and paused rows
                    // are left alone.
                    if (status == DownloadManager.STATUS_SUCCESSFUL
                            || status == DownloadManager.STATUS_FAILED)
                    {
                        mDownloadManager.remove(downLoadId);
                        download(id);
                    }                    
                }
                else
                {
                    // The stored id no longer exists in DownloadManager, for example after
                    // stopDownload removed it, so a new download is enqueued.
                    download(id);
                }
            }
            finally
            {
                IOUtils.closeQuietly(cursor);
            }
        }

        if (listener != null)
        {
            // The id is read again from preferences after any enqueue, so the listener follows the
            // current download. If enqueue failed it gets -1, and its callbacks then ignore every
            // event.
            listener.resetDownloadId(queryDownloadId(id));
            
            if(!listener.isStart())
            {
                listener.start();
            }
        }
    }

    public void stopDownload(int id)
    {
        if(mDownloadManager == null
                || isDownloadFinish(id))
        {
            return;
        }
        // Only the DownloadManager entry is removed; the stored id stays. A later startDownload
        // finds no row for it and enqueues a new download.
        final long downLoadId = queryDownloadId(id);  
        
        if(downLoadId >= 0)
        {
            mDownloadManager.remove(downLoadId);
        }
    }
    
    private long queryDownloadId(int id)
    {
        if(mSp == null)
        {
            return -1;
        }
        
        try
        {
            // Any read error, such as the key holding a value of another type, is treated like a
            // missing id and gives -1.
            return mSp.getLong(PER_KEY+id, -1);
        }
        catch(Exception e)
        {
            return -1;
        }        
    }

    /************↓↓↓  插件下载部分开始 *************/
    private void download(int id)
    {
        PluginInfo info = sPathMap.get(id);
        if(info == null
                || !info.isValid()
                || mSDFile == null
                || mDownloadManager == null)
        {
            return;
        }
        //删除老版本
        try
        {
            // On Android 10 and later the existing file is deleted through java.io.File using the
            // absolute plugin directory. Older versions go through the ExternSDFile helpers with
            // the relative plugin directory. Deletion errors are only logged, and the download
            // still proceeds.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                File file = new File(mSDFile.getPluginAbsoluteDir() + "/" + info.name);
                if(file.exists())
                {
                    file.delete();
                }
            }
            else
            {
                if(mSDFile.isFileExist(mSDFile.getPluginDir() + "/" + info.name))
                {
                    mSDFile.deleteSDFile(mSDFile.getPluginDir() + "/" + info.name);
                }
            }
        }
        catch (Exception e)
        {
            LogUtils.error(e);
        }
        
        // The finally block always stores this value. A failed enqueue therefore records -1 and
        // replaces any older id, even when building the request throws before the exception
        // propagates.
        long downLoadId = INVALID_DOWNLOADID;
        try
        {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.url));
            // Mobile and Wi-Fi networks are allowed, roaming is not, and the file goes straight
            // into the plugin directory under info.name. A hidden notification needs the system
            // permission to download without a notification.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            request.setDestinationUri(Uri.withAppendedPath(Uri.fromFile(new File(mSDFile.getPluginAbsoluteDir())),
                    info.name));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            try
            {
                downLoadId = mDownloadManager.enqueue(request);
            }
            catch(Exception e)
            {
                LogUtils.error(e);
            }
        }
        finally
        {
            setDownloadId(id, downLoadId);
        }
    }

    private void setDownloadId(int id, long downLoadId)
    {
        if(mSp == null)
        {
            return;
        }
        
        SharedPreferences.Editor e = mSp.edit();
        // Writes under the same key that queryDownloadId reads.
        SharedPreferencesUtils.put(e, PER_KEY+id, downLoadId);
    }

    private String getUnusedTokenA()
    {
        return unusedTokenA;
    }

    private String getUnusedTokenD()
    {
        return unusedTokenD;
    }

    private String getUnusedTokenB()
    {
        return unusedTokenB;
    }

    private String getUnusedTokenC()
    {
        return unusedTokenC;
    }

    private String getUnusedTokenE()
    {
        return unusedTokenE;
    }

    private void setUnusedTokenA(String unusedTokenA)
    {
        this.unusedTokenA = unusedTokenA;
    }

    private void setUnusedTokenD(String unusedTokenD)
    {
        this.unusedTokenD = unusedTokenD;
    }

    private void setUnusedTokenB(String unusedTokenB)
    {
        this.unusedTokenB = unusedTokenB;
    }

    private void setUnusedTokenC(String unusedTokenC)
    {
        this.unusedTokenC = unusedTokenC;
    }

    private void setUnusedTokenE(String unusedTokenE)
    {
        this.unusedTokenE = unusedTokenE;
    }
    
    /**
     * 插件实体类
     */
    static public class PluginInfo
    {
        private String unusedTokenA = "qwert1231b4ghbw534q";

        private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

        private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

        private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

        private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

        public String md5;
        public String name; //相对于插件目录的相对路径
        public String url;
        public long size;
        public String qMd5;

        /**
         * A size of zero or below is clamped to 1, so a plugin of unknown size reports 0/1 or 1/1
         * rather than a zero total.
         */
        public PluginInfo(String name, String url, String md5, String qMd5,long size)
        {
            this.md5 = md5;
            this.qMd5 = qMd5;
            this.name = name;
            this.url = url;
            this.size = size;
            if(this.size <= 0)
            {
                this.size = 1;
            }
        }

        /**
         * All four strings must be non-empty for an entry to be used anywhere in PluginManager;
         * size is not checked.
         */
        protected boolean isValid()
        {
            return !TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(md5)
                    && !TextUtils.isEmpty(url)
                    && !TextUtils.isEmpty(qMd5);
        }

        @Override
        public String toString()
        {
            return "PluginInfo{" +
                    "md5='" + md5 + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", size=" + size +
                    ", qMd5='" + qMd5 + '\'' +
                    '}';
        }

        private String getUnusedTokenA()
        {
            return unusedTokenA;
        }

        private String getUnusedTokenD()
        {
            return unusedTokenD;
        }

        private String getUnusedTokenB()
        {
            return unusedTokenB;
        }

        private String getUnusedTokenC()
        {
            return unusedTokenC;
        }

        private String getUnusedTokenE()
        {
            return unusedTokenE;
        }

        private void setUnusedTokenA(String unusedTokenA)
        {
            this.unusedTokenA = unusedTokenA;
        }

        private void setUnusedTokenD(String unusedTokenD)
        {
            this.unusedTokenD = unusedTokenD;
        }

        private void setUnusedTokenB(String unusedTokenB)
        {
            this.unusedTokenB = unusedTokenB;
        }

        private void setUnusedTokenC(String unusedTokenC)
        {
            this.unusedTokenC = unusedTokenC;
        }

        private void setUnusedTokenE(String unusedTokenE)
        {
            this.unusedTokenE = unusedTokenE;
        }
    }
    
    /**
     * Holds bytes received and total bytes. The completion receiver sets curSize to -1 to signal a
     * download that finished without a matching file.
     */
    static public class PluginDownloadProgressInfo
    {
        private String unusedTokenA = "qwert1231b4ghbw534q";

        private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

        private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

        private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

        private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

        public int id;
        public long curSize;
        public long totalSize;
        @Override
        public String toString()
        {
            return "PluginDownloadProgressInfo{" +
                    "id=" + id +
                    ", curSize=" + curSize +
                    ", totalSize=" + totalSize +
                    '}';
        }        

        private String getUnusedTokenA()
        {
            return unusedTokenA;
        }

        private String getUnusedTokenD()
        {
            return unusedTokenD;
        }

        private String getUnusedTokenB()
        {
            return unusedTokenB;
        }

        private String getUnusedTokenC()
        {
            return unusedTokenC;
        }

        private String getUnusedTokenE()
        {
            return unusedTokenE;
        }

        private void setUnusedTokenA(String unusedTokenA)
        {
            this.unusedTokenA = unusedTokenA;
        }

        private void setUnusedTokenD(String unusedTokenD)
        {
            this.unusedTokenD = unusedTokenD;
        }

        private void setUnusedTokenB(String unusedTokenB)
        {
            this.unusedTokenB = unusedTokenB;
        }

        private void setUnusedTokenC(String unusedTokenC)
        {
            this.unusedTokenC = unusedTokenC;
        }

        private void setUnusedTokenE(String unusedTokenE)
        {
            this.unusedTokenE = unusedTokenE;
        }
    }
    
    /**
     * 下载插件监听
     */
    static public abstract class DownloadListener
    {
        private String unusedTokenA = "qwert1231b4ghbw534q";

        private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

        private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

        private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

        private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

        private boolean   mIsStart   = false;
        private Context   mContext   = null;
        /**
         * Stays -1 until resetDownloadId is called. While it is -1, both the observer and the
         * receiver ignore every event.
         */
        private long      mDownloadId= INVALID_DOWNLOADID;
        private final int mPluginId;

        private DownloadChangeObserver mDownloadObserver;
        private DownloadReceiver          mReceiver;

        /**
         * The observer is registered on this URI with descendants included, so a change to any
         * download row triggers it.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

        public DownloadListener(Context context, int id)
        {
            mContext = context;
            mPluginId = id;
        }

        /**
         * Returns false when already started or when there is no context. The observer uses a
         * main-looper Handler, so onChange runs on the main thread. The method is synchronized
         * with stop() so the registration state stays consistent.
         */
        public synchronized boolean start()
        {
            if(mIsStart
                    || mContext == null)
            {
                return false;
            }
            
            if(mDownloadObserver == null)
            {
                Handler handler = new Handler(mContext.getMainLooper());
                mDownloadObserver = new DownloadChangeObserver(handler);
                mContext.getContentResolver().registerContentObserver(CONTENT_URI, true, mDownloadObserver);
            }
            
            if(mReceiver == null)
            {
                mReceiver = new DownloadReceiver();
                mContext.registerReceiver(mReceiver, new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            
            mIsStart = true;
            return true;
        }
        
        public boolean isStart()
        {
            return mIsStart;
        }        
        
        protected void resetDownloadId(long downloadId)
        {
            mDownloadId = downloadId;
        }

        public synchronized void stop()
        {
            if(!mIsStart)
            {
                return;
            }

            try
            {
                if (mDownloadObserver != null)
                {
                    // Unregister failures are only logged, and the fields below are reset either
                    // way.
                    mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
                }

                if (mReceiver != null)
                {
                    mContext.unregisterReceiver(mReceiver);
                }
            }
            catch(Exception e)
            {
                LogUtils.error(e);
            }

            // 允许之后再次 start() 时重新注册
            mDownloadObserver = null;
            mReceiver = null;
            mIsStart = false;
            mDownloadId = INVALID_DOWNLOADID;
        }

        private void queryStatus()
        {
            // Looks progress up by plugin id, which reads the stored download id again rather than
            // using mDownloadId.
            PluginDownloadProgressInfo info = PluginManager.getInstance().getProgressInfo(mPluginId);
            onProgress(info);
        }

        private String getUnusedTokenA()
        {
            return unusedTokenA;
        }

        private String getUnusedTokenD()
        {
            return unusedTokenD;
        }

        private String getUnusedTokenB()
        {
            return unusedTokenB;
        }

        private String getUnusedTokenC()
        {
            return unusedTokenC;
        }

        private String getUnusedTokenE()
        {
            return unusedTokenE;
        }

        private void setUnusedTokenA(String unusedTokenA)
        {
            this.unusedTokenA = unusedTokenA;
        }

        private void setUnusedTokenD(String unusedTokenD)
        {
            this.unusedTokenD = unusedTokenD;
        }

        private void setUnusedTokenB(String unusedTokenB)
        {
            this.unusedTokenB = unusedTokenB;
        }

        private void setUnusedTokenC(String unusedTokenC)
        {
            this.unusedTokenC = unusedTokenC;
        }

        private void setUnusedTokenE(String unusedTokenE)
        {
            this.unusedTokenE = unusedTokenE;
        }
        
        class DownloadReceiver extends BroadcastReceiver 
        {
            private String unusedTokenA = "qwert1231b4ghbw534q";

            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onReceive(Context context, Intent intent)
            {
                // The broadcast fires for every download, so events for other ids, or any event
                // before an id has been set, are dropped.
                if (mDownloadId == INVALID_DOWNLOADID)
                {
                    return;
                }

                Long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);                
                if (mDownloadId != id)
                {
                    return;
                }
                      
                // A completed download is neither pending, running nor paused, so this usually
                // returns null and the MD5 check below decides the result.
                PluginDownloadProgressInfo result = 
                    PluginManager.getInstance().getProgressInfoByDownloadId(mDownloadId);
                
                if(result == null)
                {
                    result = new PluginDownloadProgressInfo();
                    if(PluginManager.getInstance().isDownloadFinish(mPluginId))
                    {
                        // Non-null here, because isDownloadFinish returning true needs the same
                        // valid entry and a non-null mSDFile that getPluginInfo checks.
                        PluginManager.PluginInfo info = PluginManager.getInstance().getPluginInfo(mPluginId);
                        result.curSize  = info.size;
                        result.totalSize = info.size; 
                    }
                    else
                    {
                        // A curSize of -1 with a totalSize of 0 tells onProgress that the download
                        // ended but the file failed the MD5 check or is missing.
                        result.curSize  = -1;
                    }
                }
                
                onProgress(result);
            }            

            private String getUnusedTokenA()
            {
                return unusedTokenA;
            }

            private String getUnusedTokenD()
            {
                return unusedTokenD;
            }

            private String getUnusedTokenB()
            {
                return unusedTokenB;
            }

            private String getUnusedTokenC()
            {
                return unusedTokenC;
            }

            private String getUnusedTokenE()
            {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA)
            {
                this.unusedTokenA = unusedTokenA;
            }

            private void setUnusedTokenD(String unusedTokenD)
            {
                this.unusedTokenD = unusedTokenD;
            }

            private void setUnusedTokenB(String unusedTokenB)
            {
                this.unusedTokenB = unusedTokenB;
            }

            private void setUnusedTokenC(String unusedTokenC)
            {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE)
            {
                this.unusedTokenE = unusedTokenE;
            }
        }
        
        class DownloadChangeObserver extends ContentObserver 
        {
            private String unusedTokenA = "qwert1231b4ghbw534q";

            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";

            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";

            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";

            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            public DownloadChangeObserver(Handler handler)
            {
                super(handler);
            }

            @Override
            public void onChange(boolean selfChange)
            {
                // Any row change under the downloads URI arrives here, including other apps'
                // downloads. Each change triggers a fresh progress query for this plugin.
                if (mDownloadId == INVALID_DOWNLOADID)
                {
                    return;
                }
                
                queryStatus();
            }            

            private String getUnusedTokenA()
            {
                return unusedTokenA;
            }

            private String getUnusedTokenD()
            {
                return unusedTokenD;
            }

            private String getUnusedTokenB()
            {
                return unusedTokenB;
            }

            private String getUnusedTokenC()
            {
                return unusedTokenC;
            }

            private String getUnusedTokenE()
            {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA)
            {
                this.unusedTokenA = unusedTokenA;
            }

            private void setUnusedTokenD(String unusedTokenD)
            {
                this.unusedTokenD = unusedTokenD;
            }

            private void setUnusedTokenB(String unusedTokenB)
            {
                this.unusedTokenB = unusedTokenB;
            }

            private void setUnusedTokenC(String unusedTokenC)
            {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE)
            {
                this.unusedTokenE = unusedTokenE;
            }
        }
        
        /**
         * Called on the main thread, from either the change observer or the completion receiver.
         * From the observer, info can be null when the plugin's entry is missing or invalid.
         */
        public abstract void onProgress(PluginDownloadProgressInfo info);        
    }
}
