/*
 * Persists tracked events in private app storage and hands finished batches back for upload. Each
 * event is appended as a comma-prefixed JSON object to one collector file. pack renames that file
 * to the done prefix plus the current millisecond time, which freezes it as a batch and lets the
 * next append start a new collector. query walks the renamed files, wraps each file's content into
 * a JSON array string, and deletes files older than three days or with no content. All public
 * methods are synchronized on the store instance, so appends, packing and queries do not
 * interleave.
 */
package com.zalrelin.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalrelin.utils.file.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 管理本地文件,只能在子线程调用这个类里的方法
 */
public class EventStore {

    /**
    * 日志存储的文件夹名称
    */
   private static final String LOG_FOLDER_NAME = "log";
   /**
    * 上报日志文件存储的文件夹
    */
   private static final String REPORT_FOLDER_NAME = "fantasy-report";
   /**
    * 待上传的日志文件：文件前部命名
    */
   private static final String LOG_FILE_DONE_PREFIX = "dlog_";
   /**
    * 日志保存时间（3天）
    */
   private static final int LOG_FILE_EXPIRED_TIME = 1000 * 60 * 60 * 24 * 3; // 3 days
   /**
    * 正在写入事件的日志文件名称
    */
   private static final String LOG_FILE_COLLECTOR = "log_collector";
   private static final String TAG = "EventStore";

   /**
    * 上下文环境
    */
   private Context context;

    /**
     * Keeps the application context rather than the caller's context.
     */
    public EventStore(Context context) {
       this.context = context.getApplicationContext();
    }

    /**
    * 获取文件夹路径：/data/data/当前应用包名/app_fantasy-report/log
    *
    * @return 文件夹路径，创建失败时返回空字符串
    */
   private String getLogFolderPath() {
      // getDir creates the app-private folder when needed, so mkdir only has to add the single log
      // level beneath it.
      String logDir = this.context.getDir(REPORT_FOLDER_NAME, Context.MODE_PRIVATE)
            .getAbsolutePath() + File.separator + LOG_FOLDER_NAME;
      File file = new File(logDir);
      boolean success = file.exists() && file.isDirectory();
      if (success || file.mkdir()) {
         return logDir;
      }
      return "";
   }

    /**
     * Delegates to writeLog; both lock the same instance, and the lock is reentrant, so the nested
     * call does not block.
     */
    public synchronized boolean append(@NonNull JSONObject eventElement) throws IOException {
        return writeLog(eventElement);
    }

    /**
    * 读取所有待上传的日志文件，同时删除过期或无效的文件
    *
    * @return 有效的日志文件
    */
   @NonNull
   public synchronized List<EventFile> query() {
      SALog.i(TAG, "query");

      List<EventFile> agendaBeans = new ArrayList<>();
      List<String> wrongFileName = new ArrayList<>();
      File logFolder = new File(getLogFolderPath());
      if (!logFolder.exists()) {
         return Collections.emptyList();
      }
      File[] files = logFolder.listFiles();
      if (Objects.isNull(files) || files.length <= 0) {
         return Collections.emptyList();
      }
      // Only regular files carrying the done prefix are packed batches; directories and the
      // collector file, whose name lacks the prefix, are skipped and never deleted here.
      for (File file : files) {
         String fileName = file.getName();
         if (!file.isFile()) {
            continue;
         }
         if (fileName.startsWith(LOG_FILE_DONE_PREFIX)) {
            // The rest of the name is the pack time in milliseconds, e.g. dlog_5000 gives 5000.
            String saveTimeStr = fileName.replace(LOG_FILE_DONE_PREFIX, "");
            String fileFullName = file.getAbsolutePath();
            //过滤过期数据：日志创建时的时间戳在3天以前就认为过期
            if (!TextUtils.isEmpty(saveTimeStr)) {
                  // A non-numeric suffix makes getTime return null, and a non-positive value is
                  // ignored as well; such files skip the age check and are still read.
                  Long saveTime = getTime(saveTimeStr);
                  if (Objects.nonNull(saveTime) && saveTime > 0) {
                     // The limit is 259,200,000 ms (3 × 24 × 60 × 60 × 1000), which fits in an
                     // int; a file packed 259,200,001 ms ago or earlier is marked for deletion and
                     // not read.
                     if ((System.currentTimeMillis() - saveTime) > LOG_FILE_EXPIRED_TIME) {
                        wrongFileName.add(fileFullName);
                     continue;
                  }
               }
            }
            // A file whose content is empty after trimming and dropping the leading comma is also
            // marked for deletion.
            String eventString = readLog(file);
            if (TextUtils.isEmpty(eventString)) {
               wrongFileName.add(fileFullName);
               } else {
                  agendaBeans.add(new EventFile(fileFullName, eventString));
               }
            }
         }
         //删除过期或内容为空的文件
      if (!wrongFileName.isEmpty()) {
         SALog.i(TAG, "删除过期或无效文件" + wrongFileName.size() + "个。" + wrongFileName.toString());
         // delete re-enters this instance's lock, which is reentrant, so calling it from inside
         // query does not block.
         for (String name : wrongFileName) {
            delete(name);
         }
      }
      return agendaBeans;
   }

    /**
    * 把正在写入的日志文件重命名为以当前时间戳命名的待上传文件
    */
   public synchronized boolean pack() {
      // query only reads files that already carry the done prefix, so events appended since the
      // last pack stay invisible to it until pack runs.
      return renameLogFile();
   }

    public synchronized boolean delete(@NonNull String filePath) {
        File file = new File(filePath);
        return file.delete();
    }

    /**
    * 这里具体执行写入文件操作
    *
    * @param eventElement 要追加的事件
    * @return 是否写入
    * @throws IOException
    */
   public synchronized boolean writeLog(@NonNull JSONObject eventElement) throws IOException {
      SALog.i(TAG, "writeLog eventElement=" + eventElement);
      File logDirectory = getLogCollectorFile();
      // The collector is created on the first write or after pack has renamed it away; if it
      // cannot be created the event is not written and false is returned, while an IOException
      // from createNewFile propagates.
      boolean success = logDirectory.exists() && logDirectory.isFile();
      if (!success && !logDirectory.createNewFile()) {
         return false;
      }
      // Each record is appended with a leading comma, so the file reads ",{...},{...}"; readLog
      // later strips the first comma to form an array.
      FileIOUtils.writeFileFromString(logDirectory, "," + eventElement, true);
      return true;
   }

    private File getLogCollectorFile() {
        String logCollectorFilePath = getLogFolderPath() + File.separator + LOG_FILE_COLLECTOR;
        return new File(logCollectorFilePath);
    }

    /**
    * 根据时间戳和日志文件夹，创建新文件
    *
    * @param createTimeAtomic 文件名中的时间戳
    * @return
    */
   private File getLogDoneFile(long createTimeAtomic) {
      // The current millisecond time used as the suffix both names the batch and records its age
      // for the expiry check in query.
      String filePath = getLogFolderPath() + File.separator + LOG_FILE_DONE_PREFIX + createTimeAtomic;
      return new File(filePath);
   }

    /**
    * 读取文件内容，并封装成 JSON 数组格式
    *
    * @param file 日志文件
    * @return 封装后的内容，无内容时返回空字符串
    */
   private String readLog(File file) {
      // Example: a file holding ",{"a":1},{"b":2}" is trimmed and loses its first comma, giving
      // [{"a":1},{"b":2}].
      String fileString = FileIOUtils.readFile2String(file);
      if (Objects.isNull(fileString) || TextUtils.isEmpty(fileString)) {
         return "";
      }
      // replaceFirst takes a regular expression; a plain comma matches literally, and only the
      // first occurrence in the trimmed text is removed.
      fileString = fileString.trim().replaceFirst(",", "");
      if (TextUtils.isEmpty(fileString)) {
         return "";
      }
      return "[" + fileString + "]";
   }

    private synchronized boolean renameLogFile() {
        SALog.i(TAG, "renameLogFile");
        File collectFile = getLogCollectorFile();
        // An absent or zero-length collector is not packed, so no empty batch files are produced.
        boolean collectFileExists = collectFile.exists() && collectFile.isFile() && collectFile.length() > 0;
        //重命名日志且重命名成功,返回true;否则返回false
        if (collectFileExists) {
            // The result of renameTo is returned as is; on failure the collector stays in place
            // and keeps receiving appends.
            return collectFile.renameTo(getLogDoneFile(System.currentTimeMillis()));
        } else {
            return false;
        }
    }

    private Long getTime(String timeStr) {
        Long longObject;
        try {
            // Any parse failure, including an overflowing or non-numeric suffix, becomes null
            // instead of propagating.
            longObject = Long.parseLong(timeStr);
        } catch (Exception e) {
            longObject = null;
        }
        return longObject;
    }
}
