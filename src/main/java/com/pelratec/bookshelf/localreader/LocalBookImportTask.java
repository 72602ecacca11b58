/*
 * Imports local text books into the bookshelf database and splits their text into chapters stored
 * as byte ranges. The import methods build LocalBook records through the LocalBookController
 * singleton, either from plain files or from archives whose .txt entries are extracted beside the
 * archive. The asynchronous imports report back through the listener interfaces. Chapter splitting
 * runs in two stages. analyzeChapters reads up to about the first 200,000 bytes, builds
 * title-based and fixed-130-line chapter lists together, keeps one of them by average chapter
 * size, and records the charset, chapter type and an import status of 1 when it stopped early. A
 * later importLocalBookChaptersExtra call sees status 1 and resumes from the end of the last
 * stored chapter with the matching analyzer, which sets status 0; all analyzers share mCharset and
 * the stop flag.
 */
package com.pelratec.bookshelf.localreader;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.CharsetDetector;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.localreader.io.BufferedRaf;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.localreader.modal.LocalBookChapter;
import com.pelratec.bookshelf.mapping.EBookInfo;
import com.utils.io.FileCompressUtils;
import com.utils.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalBookImportTask {
    private static final int CHAPTE_GAP_LINE_COUNT = 3;
    /**
     * Lines per chapter in fixed-line splitting. The cut lands at the start of the 130th counted
     * line, so the first such chapter covers 129 lines when it starts on the first counted line,
     * and later ones cover 130.
     */
    private static final int FIX_LINE_COUNT = 130;
    /**
     * Average bytes per title chapter below which analyzeChapters keeps title-based splitting. For
     * example, 150,000 bytes over 10 titles gives 15,000 and keeps titles, while over 5 titles it
     * gives 30,000 and falls back to fixed lines.
     */
    private static final int MINOR_CHAPTER_BYTE_COUNT = 20000;
    private String CHAPTER_TITLE_PREFIX;
    /**
     * Regular expression from the string resources; isChapterTitle searches for it anywhere in a
     * line.
     */
    private String CHAPTER_TITLE_PATTERN;
    /**
     * Charset the analyzers decode lines with. analyzeChapters fills it by detection and the
     * resume analyzers reload it from the book record, so it always reflects the last analysis
     * started on this instance.
     */
    private String mCharset="UTF-8";
    /**
     * Checked once per line by every analyzer, which returns false as soon as it is true. Only
     * stopImport writes it after construction, so once set, every later analysis on this instance
     * ends at its first line.
     */
    private Boolean iStopFlag=false;

    /**
     * Asks a running chapter analysis to end; the analyzer sees the flag at its next line and the
     * task then reports a cancel.
     */
    public void stopImport()
    {
        iStopFlag=true;
    }

    /**
     * Result callbacks for the file and archive imports, delivered from onPostExecute on the main
     * thread.
     */
    public interface ImportLocalBookListener{
        void onImportSuccess();
        void onImportFail(String errString);
    }
    /**
     * Receives the extracted .txt files when an archive yields more than one, and the task then
     * inserts nothing itself.
     */
    public interface ImportLocalBookSelectListener{
        void onSelectBooks(File[] files);
    }
    /**
     * Callbacks for chapter analysis. onImportProgress comes from the worker thread each time a
     * batch of five chapters is saved; the other three come from onPostExecute on the main thread.
     */
    public interface ImportLocalBookChapterListener{
        void onImportPreAnalyze();
        void onImportSuccess();
        void onImportProgress();
        void onImportCancel(String errString);
    }
    /**
     * Reads both title strings through ReaderApplication.getContext(), so that context must be
     * available before any instance is created.
     */
    public LocalBookImportTask(){
        CHAPTER_TITLE_PREFIX = ReaderApplication.getContext().getString(R.string.chapter_title_prefix);
        CHAPTER_TITLE_PATTERN = ReaderApplication.getContext().getString(R.string.chapter_title_pattern);
    }
    /**
     * Returns the stored record when the controller already knows the file. Otherwise it inserts a
     * new one with chapter index -1 and no import status set here, and returns whatever insertBook
     * returns. Runs on the calling thread.
     */
    public LocalBook syncImportLocalBook(File file){
        LocalBookController localBookController = LocalBookController.getInstance();
        LocalBook localBook = localBookController.getBookInDB(file);
        if(localBook != null){
            return localBook;
        }
        localBook = new LocalBook();
        localBook.setBname(getFileName(file));
        localBook.setBookPath(file.getAbsolutePath());
        localBook.setLastReadTime(new Date(System.currentTimeMillis()));
        localBook.setChapterIndex(-1);
        return localBookController.insertBook(localBook);
    }
    /**
     * Does the checks and extraction in the background and the database writes in onPostExecute.
     * The outer file argument is also used there for the book name and group, not only the files
     * returned from the background step.
     */
    public void importEbookLocalBook(final File file,final ImportLocalBookListener importLocalBookListener,final ImportLocalBookSelectListener importLocalBookSelectListener){
        new AsyncTask<File,String,File[]>(){
            private String unusedTokenOne="qwert1231b4ghbw534q";private String unusedTokenTwo="qwert1231b4ghbw53hhw4q";private String unusedTokenThree="qwert1231b4ghjn6j5bw534q";private String unusedTokenFour="qwert1231b4ghbwh354tbr534q";private String unusedTokenFive="qwert1231b4g5jwnhsthbw534q";
            // Failure reason read by getErrString: -1 already imported, -2 not a regular file, -3
            // unsupported type, -4 archive without .txt entries.
            private int mErrCode=0;
            @Override
            protected File[] doInBackground(File... files) {
                LocalBookController localBookController = LocalBookController.getInstance();
                String tmpFileName=null;
                File importFile=files[0];
                tmpFileName=importFile.getName();
                String tmpFilePath = importFile.getAbsolutePath();

                // The name check only admits these three extensions. The real format is then
                // decided from the file content, so a file with an accepted name can still end
                // with -3 below.
                if((!tmpFilePath.endsWith(".ebook"))&&(!tmpFilePath.endsWith(".zip"))&&(!tmpFilePath.endsWith(".rar"))) {
                    mErrCode=-3;
                    return null;
                }
                // A file counts as already imported when the controller knows its path or a group
                // already carries its file name, since archive imports below use the archive name
                // as the group.
                if ((localBookController.getBookInDB(importFile)==null)&&(!localBookController.isGroupExist(tmpFileName))) {
                    if(!importFile.isFile()){
                        mErrCode=-2;
                        return null;
                    }
                    else {
                        List<File> fileList = new ArrayList<File>();

                        // Detection goes by content, not by name: zip and rar are extracted, an
                        // empty result means the file itself is used as the book, and anything
                        // else is rejected with -3.
                        String suffix=FileUtils.getFileTypeByContent(tmpFilePath);
                        if ("zip".equals(suffix) || "rar".equals(suffix)) {
                            //解压压缩包中的 txt 文件
                            FileCompressUtils.CompressFilter filter = new FileCompressUtils.CompressFilter() {
                                @Override
                                public boolean filter(boolean isDir, String name) {

                                    if (isDir || TextUtils.isEmpty(name))
                                        return true;

                                    if (!name.endsWith(".txt"))
                                        return true;

                                    if (name.equals("说明.txt"))
                                        return true;

                                    if (name.contains("../"))
                                        return true;

                                    return false;
                                }

                                @Override
                                public String rename(String path, String name) {
                                    return path + '/' + name.replace("/", "-");
                                }
                            };
                            File dstFile = null;
                            // Strips the extension, so "/sdcard/x.ebook" extracts
                            // into "/sdcard/x".
                            String dstFolder = tmpFilePath.substring(0, tmpFilePath.lastIndexOf('.'));
                            if ("zip".equals(suffix))
                                FileCompressUtils.unzip(importFile.getAbsolutePath(), dstFolder, filter);
                            else
                                FileCompressUtils.unrar(importFile.getAbsolutePath(), dstFolder, filter);
                            dstFile = new File(dstFolder);

                            // Lists only the top level of the destination folder and keeps names
                            // ending in .txt. A null result, as when the folder does not exist, is
                            // handled like an empty one.
                            File[] txtFiles=dstFile.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    if (!TextUtils.isEmpty(filename) && filename.endsWith(".txt")) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });
                            if(txtFiles==null||txtFiles.length==0)
                            {
                                mErrCode=-4;
                                return null;
                            }
                            else
                                return txtFiles;
                        } else if (TextUtils.isEmpty(suffix)) {
                            return new File[]{importFile};
                        } else {
                            mErrCode=-3;
                            return null;
                        }
                    }
                }
                else {

                    mErrCode=-1;
                    return null;
                }
            }

            // Maps mErrCode to a user-facing message; -4 and any code without its own case fall to
            // the no-readable-content message.
            private String getErrString()
            {
                String re="";
                switch (mErrCode){
                    case -1:
                        re="该文件已经导入过";
                        break;
                    case -2:
                        re="导入的内容不存在或不是一个文件";
                        break;
                    case -3:
                        re="暂时不支持这种文件类型";
                        break;
                    default:
                        re="压缩文件中没有可读内容";
                        break;
                }
                return re;
            }
            @Override
            protected void onPostExecute(File[] files) {
                // Every failure path in doInBackground returns null, so the listener gets the
                // message chosen by mErrCode.
                if(files==null||files.length==0)
                {
                    if(importLocalBookListener!=null)
                        importLocalBookListener.onImportFail(getErrString());
                    return;
                }
                int count=files.length;
                // A single text file becomes one book named from the archive or ebook file through
                // EBookInfo, grouped under that file's name. For a plain ebook the stored path is
                // the ebook file itself.
                if(count==1) {
                    File txtFile=files[0];
                    LocalBook localBook = new LocalBook();
                    localBook.setBname(EBookInfo.getReadableName(file.getName()));
                    localBook.setBookPath(txtFile.getAbsolutePath());
                    localBook.setLastReadTime(new Date(System.currentTimeMillis()));
                    localBook.setChapterIndex(-1);
                    localBook.setImportStatus(2);
                    localBook.setGroup(file.getName());
                    LocalBookController.getInstance().insertBook(localBook);
                    if (importLocalBookListener != null) {
                        importLocalBookListener.onImportSuccess();
                    }
                }
                else
                {
                    // With several files, a given select listener takes over and nothing is
                    // inserted here. Without one, every file is inserted in one batch under the
                    // archive name as group, each named after its own file.
                    if (importLocalBookSelectListener!=null)
                        importLocalBookSelectListener.onSelectBooks(files);
                    else {
                        String grp=file.getName();
                        List<LocalBook> localBooks = new ArrayList<>();
                        for(int i=0;i<files.length;i++){
                            File txtFile=files[i];
                            LocalBook localBook = new LocalBook();
                            localBook.setBname(getFileName(txtFile));
                            localBook.setBookPath(txtFile.getAbsolutePath());
                            localBook.setLastReadTime(new Date(System.currentTimeMillis()));
                            localBook.setChapterIndex(-1);
                            localBook.setImportStatus(2);
                            localBook.setGroup(grp);
                            localBooks.add(localBook);
                        }
                        LocalBookController.getInstance().insertBooks(localBooks);
                        if (importLocalBookListener!=null)
                            importLocalBookListener.onImportSuccess();
                    }
                }
            }
        }.execute(file);
    }
    /**
     * Synchronous batch insert under group pn with import status 2; unlike the asynchronous
     * imports it does not look up existing records first.
     */
    public void syncImportEbookLocalBook(List<File> files,String pn){
        List<LocalBook> localBooks = new ArrayList<>();
        for(File file:files){
            LocalBook localBook = new LocalBook();
            localBook.setBname(getFileName(file));
            localBook.setBookPath(file.getAbsolutePath());
            localBook.setLastReadTime(new Date(System.currentTimeMillis()));
            localBook.setChapterIndex(-1);
            localBook.setImportStatus(2);
            localBook.setGroup(pn);
            localBooks.add(localBook);
        }
        LocalBookController.getInstance().insertBooks(localBooks);
    }

    /**
     * Inserts each file not yet in the database, all in one batch on the worker thread.
     * doInBackground returns 0 on its only path, so the listener receives onImportSuccess whenever
     * that path completes.
     */
    public void importLocalBook(final List<File> files,final ImportLocalBookListener importLocalBookListener){
        new AsyncTask<List<File>,String,Integer>(){
            private String unusedTokenOne="qwert1231b4ghbw534q";private String unusedTokenTwo="qwert1231b4ghbw53hhw4q";private String unusedTokenThree="qwert1231b4ghjn6j5bw534q";private String unusedTokenFour="qwert1231b4ghbwh354tbr534q";private String unusedTokenFive="qwert1231b4g5jwnhsthbw534q";
            @Override
            protected Integer doInBackground(List<File>... files1) {
                List<File> files = files1[0];
                LocalBookController localBookController = LocalBookController.getInstance();
                List<LocalBook> localBooks = new ArrayList<>();
                for(File file:files){
                    LocalBook book = localBookController.getBookInDB(file);
                    if(book == null) {
                        LocalBook localBook = new LocalBook();
                        localBook.setBname(getFileName(file));
                        localBook.setBookPath(file.getAbsolutePath());
                        localBook.setLastReadTime(new Date(System.currentTimeMillis()));
                        localBook.setChapterIndex(-1);
                        localBook.setImportStatus(2);
                        localBooks.add(localBook);
                    }
                }
                localBookController.insertBooks(localBooks);

                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                if(importLocalBookListener != null){
                    if(integer == 0){
                        importLocalBookListener.onImportSuccess();
                    }else{
                        importLocalBookListener.onImportFail("");
                    }
                }
            }
        }.execute(files);
    }

    /**
     * Picks one analysis pass from the book's stored state: status 1 resumes a partial analysis, a
     * book with no chapters gets a first pass, and any other book counts as done. A null book
     * returns at once with no callback.
     */
    public void importLocalBookChaptersExtra(final LocalBook localBook, final ImportLocalBookChapterListener importLocalBookChapterListener){
        if(localBook == null){
            return;
        }
        new AsyncTask<LocalBook,String,Integer>(){
            private String unusedTokenOne="qwert1231b4ghbw534q";private String unusedTokenTwo="qwert1231b4ghbw53hhw4q";private String unusedTokenThree="qwert1231b4ghjn6j5bw534q";private String unusedTokenFour="qwert1231b4ghbwh354tbr534q";private String unusedTokenFive="qwert1231b4g5jwnhsthbw534q";
            // Result codes passed from doInBackground to onPostExecute to choose the listener
            // callback.
            static final int RESULT_PRE_DONE = 1001;
            static final int RESULT_IMPORT_CANCEL = 1002;
            static final int RESULT_IMPORT_DONE = 1003;
            @Override
            protected Integer doInBackground(LocalBook... params) {
                LocalBook book = params[0];
                File file = new File(book.getBookPath());
                LocalBookController localBookController = LocalBookController.getInstance();
                int result = RESULT_IMPORT_DONE;

                //finish a pre analyze reading, continue to analyze
                if (book.getImportStatus() == 1){
                    List<LocalBookChapter> chapters  = localBookController.getChaptersByBid(book.getBid());
                    // Resumes where the last stored chapter ends. analyzeChapters drops the
                    // chapter cut off at the 200,000-byte limit, so this equals that dropped
                    // chapter's start. With no stored chapters it restarts at byte 0.
                    long offset=0;
                    if(chapters!=null&&chapters.size()>0)
                    {
                        LocalBookChapter chapter=chapters.get(chapters.size()-1);
                        offset=chapter.getStartOffset()+chapter.getLength();
                    }
                    // Continues with the splitting mode the first pass stored: 0 for titles, any
                    // other value for fixed lines.
                    if (book.getChapterType() == 0) {
                        //以章节名进行划分章节
                        if (analyzeChaptersByTitle(file, localBookController, book, importLocalBookChapterListener, offset)) {
                            result = RESULT_IMPORT_DONE;
                        } else {
                            result = RESULT_IMPORT_CANCEL;
                        }
                    } else {
                        //以固定行数进行章节的划分
                        if (analyzeChaptersByLines(file, localBookController, book, importLocalBookChapterListener, offset)) {
                            result = RESULT_IMPORT_DONE;
                        } else {
                            result = RESULT_IMPORT_CANCEL;
                        }
                    }
                } else {
                    /*首先检测书籍是否已经解析过
                    * 若有章节数存在则不进行从新拆分再解析*/
                    if (book.getTotalChapter() == 0) {
                        if (analyzeChapters(file, localBookController, book, importLocalBookChapterListener)) {
                            // Reported after any completed first pass, whether or not that pass
                            // reached the end of the file.
                            result = RESULT_PRE_DONE;
                        } else {
                            result = RESULT_IMPORT_CANCEL;
                        }
                    } else {
                        result = RESULT_IMPORT_DONE;
                    }
                }

                return result;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Runs on the main thread; with a null listener the result is dropped.
                if (importLocalBookChapterListener != null) {
                    switch (result) {
                        case RESULT_PRE_DONE:
                            importLocalBookChapterListener.onImportPreAnalyze();
                            break;
                        case RESULT_IMPORT_DONE:
                            importLocalBookChapterListener.onImportSuccess();
                            break;
                        case RESULT_IMPORT_CANCEL:
                            importLocalBookChapterListener.onImportCancel("");
                            break;
                    }
                }
            }
        }.execute(localBook);
    }
    /**
     * Title-based split from byte offset onward. endIndex holds the offset where the current line
     * starts, so each chapter starts at its title line, and its length is set once the next title
     * is found. Chapter indices continue from the book's total chapter count. Returns false only
     * when stopped; an IOException is printed and the method still returns true.
     */
    private boolean analyzeChaptersByTitle(File file,LocalBookController localBookController,LocalBook localBook,ImportLocalBookChapterListener importLocalBookChapterListener,long offset){
        long startIndex = 0;
        long endIndex = 0;
        long lineIndex = 0;
        long lastChapterPageLineIndex = 0;
        boolean isChapterExample = false;
        List<LocalBookChapter> localBookChapters = new ArrayList<>();
        BufferedRaf raf = null;

        try {
            raf = new BufferedRaf(file, "r");
            raf.seek(offset);
            startIndex = raf.getFilePointer();
            endIndex = startIndex;
            mCharset=localBook.getCharset();
            int cidx=localBook.getTotalChapter();
            String line;
            while ((line = raf.readNextLine()) != null) {
                if(iStopFlag) {
                    return false;
                }
                // Encoding to ISO-8859-1 maps each char 0–255 to exactly one byte, which recovers
                // the raw line bytes before they are decoded with the book's charset. This depends
                // on each char of the line standing for one file byte.
                String content = new String(line.getBytes("ISO-8859-1"), mCharset);
                lineIndex++;
                // Opens the first chapter at the first non-blank line, titled with that line
                // whether or not it matches the title pattern. After that, only the test below
                // adds chapters.
                if ((startIndex == endIndex || !isChapterExample) && !TextUtils.isEmpty(content.trim())) {
                    LocalBookChapter chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(content.trim());
                    chapter.setCidx(cidx++);
                    localBookChapters.add(chapter);
                    lastChapterPageLineIndex = lineIndex;
                    if (!isChapterExample) {
                        isChapterExample = true;
                    }
                }
                //距上一个章节标题超过 3 行才认为是新的章节
                if (isChapterExample && startIndex != endIndex && isChapterTitle(content) && (lineIndex - lastChapterPageLineIndex) > CHAPTE_GAP_LINE_COUNT) {
                    LocalBookChapter preLocalBookChapter;
                    LocalBookChapter chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(content.trim());
                    chapter.setCidx(cidx++);
                    localBookChapters.add(chapter);
                    if (localBookChapters.size() > 1) {
                        preLocalBookChapter = localBookChapters.get(localBookChapters.size() - 2);
                        preLocalBookChapter.setLength(endIndex - preLocalBookChapter.getStartOffset());
                    }

                    lastChapterPageLineIndex = lineIndex;
                }
                // Advancing only after the checks keeps endIndex at the start of the next line,
                // which is the offset any chapter opened there receives.
                endIndex = raf.getFilePointer();

                // Saves the first five chapters, whose lengths are all set because each was closed
                // by its successor, and keeps the sixth open in a fresh list. cidx keeps counting,
                // so indices stay continuous across batches.
                if(localBookChapters.size()==6) {//当解析到超过5章时立即将其实保存到数据库
                    localBookController.insertBookChapters(localBook, localBookChapters.subList(0, 5));
                    List<LocalBookChapter> tmp=new ArrayList<>();
                    tmp.add(localBookChapters.get(5));
                    importLocalBookChapterListener.onImportProgress();
                    localBookChapters = tmp;
                }
            }

            //最后一章的长度延伸到文件末尾
            if(localBookChapters.size()>0) {
                LocalBookChapter lastChapter = localBookChapters.get(localBookChapters.size() -1);
                // The open chapter runs to the end of the file: a start of 180,000 in a
                // 250,000-byte file gives a length of 70,000.
                lastChapter.setLength(file.length() - lastChapter.getStartOffset());
            }
            // Status 0 marks the book as fully split; it is set before the final insert, which
            // receives the book.
            localBook.setImportStatus(0);
            localBookController.insertBookChapters(localBook, localBookChapters);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * Fixed-line split from byte offset onward, used to resume books the first pass marked as
     * line-based. It follows the title analyzer's offsets, batching, stop handling and return
     * values, but decodes nothing and opens a chapter on the first line read even if that line is
     * blank.
     */
    private boolean analyzeChaptersByLines(File file,LocalBookController localBookController,LocalBook localBook,ImportLocalBookChapterListener importLocalBookChapterListener,long offset) {
        long startIndex = 0;
        long endIndex = 0;
        List<LocalBookChapter> localBookChapters = new ArrayList<>();
        BufferedRaf raf = null;
        try {
            raf = new BufferedRaf(file, "r");
            raf.seek(offset);
            startIndex = raf.getFilePointer();
            endIndex = startIndex;
            mCharset=localBook.getCharset();
            int lineIndex = 0;
            int cidx=localBook.getTotalChapter();
            String line;
            while ((line = raf.readNextLine()) != null) {
                if(iStopFlag) {
                    return false;
                }
                lineIndex++;
                if (startIndex == endIndex) {
                    LocalBookChapter chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    // Pre-incrementing cidx makes the title number one-based while the stored
                    // index stays zero-based. With 10 chapters already stored, this chapter is
                    // titled with 11 and indexed 10.
                    chapter.setTitle(ReaderApplication.getContext().getString(R.string.bookmark_auto_title, ++cidx));
                    chapter.setCidx(cidx-1);
                    localBookChapters.add(chapter);
                }
                // lineIndex reaches 130 on the 130th line since the last reset, and the new
                // chapter starts at that line, so the previous chapter holds only the lines before
                // it.
                if (lineIndex >= FIX_LINE_COUNT) {
                    LocalBookChapter preChapter;
                    LocalBookChapter chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(ReaderApplication.getContext().getString(R.string.bookmark_auto_title, ++cidx));
                    chapter.setCidx(cidx-1);
                    localBookChapters.add(chapter);
                    if (localBookChapters.size() > 1) {
                        preChapter = localBookChapters.get(localBookChapters.size() - 2);
                        preChapter.setLength(endIndex - preChapter.getStartOffset());
                    }

                    lineIndex = 0;
                }
                endIndex = raf.getFilePointer();
                // Five-chapter batching as in the title analyzer; the sixth chapter stays open
                // until its successor or the end of the file sets its length.
                if(localBookChapters.size()==6) {//当解析到超过5章时立即将其实保存到数据库
                    localBookController.insertBookChapters(localBook, localBookChapters.subList(0, 5));
                    List<LocalBookChapter> tmp=new ArrayList<>();
                    tmp.add(localBookChapters.get(5));
                    importLocalBookChapterListener.onImportProgress();
                    localBookChapters = tmp;
                }

            }

            //最后一章的长度延伸到文件末尾
            if(localBookChapters.size()>0) {
                LocalBookChapter lastChapter = localBookChapters.get(localBookChapters.size() -1);
                lastChapter.setLength(file.length() - lastChapter.getStartOffset());
            }
            localBook.setImportStatus(0);
            localBookController.insertBookChapters(localBook, localBookChapters);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * First pass over a new book. It detects the charset, then in one read builds title-based and
     * fixed-line chapter lists side by side and stores only the one chosen by average chapter
     * size. Reading stops once the file pointer reaches 200,000 bytes, and the book is then marked
     * status 1 so importLocalBookChaptersExtra can resume it. Chapter indices start at 0.
     */
    private boolean analyzeChapters(File file, LocalBookController localBookController, LocalBook localBook,ImportLocalBookChapterListener importLocalBookChapterListener) {
        long startIndex = 0;
        long endIndex = 0;
        long lastChapterPageLineIndex = 0;
        long lineIndex = 0;
        List<LocalBookChapter> titleChapters = new ArrayList<>(); //以章节名来作为划分
        LocalBookChapter preTitleChapter;
        List<LocalBookChapter> fixedLineChapters = new ArrayList<>(); //以页数来作为划分
        LocalBookChapter preFixedLineChapter;
        LocalBookChapter chapter;
        int fixedLineCount = 0;
        boolean isChapterExample = false;
        BufferedRaf raf = null;
        boolean isOutRead=false;
        try {
            raf = new BufferedRaf(file, "r");

            // Taken right after opening and before any read, so the first-line tests below compare
            // against the opening position.
            startIndex = raf.getFilePointer();
            // Detection reads the file through its own stream, apart from raf.
            mCharset=getCharset(file);
            raf.seek(0);
            endIndex = startIndex;
            String line;
            while ((line = raf.readNextLine()) != null) {
                if(iStopFlag) {
                    return false;
                }
                if(isOutRead)
                    break;
                String content = new String(line.getBytes("ISO-8859-1"), mCharset);

                lineIndex++;
                fixedLineCount++;
                // The first non-blank line opens the first chapter in both lists at the same
                // offset, giving the fixed-line list its starting chapter as well.
                if ((startIndex == endIndex || !isChapterExample) && !TextUtils.isEmpty(content.trim())) {
                    chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(content.trim());
                    chapter.setCidx(titleChapters.size());

                    titleChapters.add(chapter);

                    //自定义章节
                    chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(ReaderApplication.getContext().getString(R.string.bookmark_auto_title, fixedLineChapters.size() + 1));
                    chapter.setCidx(fixedLineChapters.size());
                    fixedLineChapters.add(chapter);

                    lastChapterPageLineIndex = lineIndex;
                    if (!isChapterExample) {
                        isChapterExample = true;
                    }
                }
                //距上一个章节标题超过 3 行才认为是新的章节
                if (isChapterExample && startIndex != endIndex && isChapterTitle(content) && (lineIndex - lastChapterPageLineIndex) > CHAPTE_GAP_LINE_COUNT) {

                    chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(content.trim());
                    chapter.setCidx(titleChapters.size());

                    titleChapters.add(chapter);
                    if (titleChapters.size() > 1) {
                        preTitleChapter = titleChapters.get(titleChapters.size() - 2);
                        preTitleChapter.setLength(endIndex - preTitleChapter.getStartOffset());
                    }

                    lastChapterPageLineIndex = lineIndex;
                }

                // Fixed-line cuts come every 130 lines counted from the file start, blank leading
                // lines included, independent of where title chapters fall.
                if (fixedLineCount >= FIX_LINE_COUNT) {
                    chapter = new LocalBookChapter();
                    chapter.setStartOffset(endIndex);
                    chapter.setTitle(ReaderApplication.getContext().getString(R.string.bookmark_auto_title, fixedLineChapters.size() + 1));
                    chapter.setCidx(fixedLineChapters.size());

                    fixedLineChapters.add(chapter);
                    if (fixedLineChapters.size() > 1) {
                        preFixedLineChapter = fixedLineChapters.get(fixedLineChapters.size() - 2);
                        preFixedLineChapter.setLength(endIndex - preFixedLineChapter.getStartOffset());
                    }

                    fixedLineCount = 0;
                    
                }
                
                endIndex = raf.getFilePointer();
                // Once a line ends at or past byte 200,000, the next loop pass reads one more line
                // and breaks before using it, so the chapter lists cover the text only up to this
                // point.
                if(endIndex>=200000)
                    isOutRead=true;
            }

            raf.close();

            if(isOutRead)
            {//文件已经读到200K，去掉最后一章
                // The last chapter in each list was still open and its end is unknown, so it is
                // dropped. The chapter before it already has its length, and that end is where a
                // resume continues.
                if(titleChapters.size()>0)
                    titleChapters.remove(titleChapters.size()-1);
                if(fixedLineChapters.size()>0)
                    fixedLineChapters.remove(fixedLineChapters.size()-1);
            }
            else {
                if (titleChapters.size() > 0) {
                    LocalBookChapter lastChapter = titleChapters.get(titleChapters.size() - 1);
                    lastChapter.setLength(file.length() - lastChapter.getStartOffset());
                }
                if (fixedLineChapters.size() > 0) {
                    LocalBookChapter lastChapter = fixedLineChapters.get(fixedLineChapters.size() - 1);
                    lastChapter.setLength(file.length() - lastChapter.getStartOffset());
                }
                // After a full read, endIndex becomes the file length, the size used for the
                // average below.
                endIndex=file.length();
            }
            List<LocalBookChapter> chosenChapters;
            int type;
                                    //判断书籍应该是以章节还是以行数拆分
            if(titleChapters.size()>0&&(endIndex/titleChapters.size())<MINOR_CHAPTER_BYTE_COUNT){
                chosenChapters = titleChapters;
                type = 0;
            } else {
                chosenChapters = fixedLineChapters;
                type = 1;
            }
            // The charset and chapter type are stored with the book so that the resume pass
            // decodes and splits the rest the same way.
            localBook.setImportStatus(isOutRead ?1 :0);//1 代表文件只读取了前 200K，尚未解析完成
            localBook.setCharset(mCharset);
            localBook.setChapterType(type);
            localBookController.insertBookChapters(localBook, chosenChapters);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Uses find, so the pattern may match anywhere in the line rather than the whole line; an
     * empty value is never a title.
     */
    private boolean isChapterTitle(String value) {
        if (TextUtils.isEmpty(value)) return false;
        Pattern pattern =Pattern.compile(CHAPTER_TITLE_PATTERN);
        Matcher matcher = pattern.matcher(value);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops only the last extension: "a.b.txt" gives "a.b", while a name whose only dot is at
     * position 0, such as ".txt", is kept whole.
     */
    private String getFileName(File file) {
        String fileName;
        int lastpt=file.getName().lastIndexOf(".");
        if(lastpt>0)
            fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
        else
            fileName = file.getName();
        return fileName;
    }

    /**
     * Takes the first candidate from detectAllCharset and falls back to UTF-8 when it returns null
     * or an empty array or when any exception is thrown.
     */
    public String getCharset(File file) {
        String charset = "UTF-8";
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            String[] charsetArray = new CharsetDetector().detectAllCharset(bis);
            if(charsetArray != null && charsetArray.length >0) {
                charset = charsetArray[0];
            }
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return charset;
    }


}
