/*
 * Exercises local txt import. Files are written under files/books, imported into the local book
 * store, and split into chapters by the same import task the reader uses. The resulting chapters
 * are read back by book id. One test imports two files in a single call. The others check that
 * chapter titles are found in a GBK file, and that a file with no titles is cut into numbered
 * parts that together cover the whole file.
 */
package com.pelratec.bookshelf.localreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.localreader.modal.LocalBookChapter;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Import of ticked .txt files, splitting a local book into chapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class LocalBookImportTaskTest {

    /**
     * Maps chapters to their titles so a whole split can be compared with a single array assert.
     */
    private static String[] titles(List<LocalBookChapter> chapters) {
        String[] t = new String[chapters.size()];
        for (int i = 0; i < t.length; i++) t[i] = chapters.get(i).getTitle();
        return t;
    }

    /** Splits the book as the reader does on first open and returns its chapters. */
    private static List<LocalBookChapter> split(File file) {
        // The synchronous import first gives the book its bid. The chapter analysis then runs on
        // its own and reports through the listener.
        LocalBook book = new LocalBookImportTask().syncImportLocalBook(file);
        AtomicBoolean done = new AtomicBoolean();
        new LocalBookImportTask().importLocalBookChaptersExtra(book, new LocalBookImportTask.ImportLocalBookChapterListener() {
            // Pre-analyze, success and cancel each end the wait; progress does not.
            @Override public void onImportPreAnalyze() { done.set(true); }
            @Override public void onImportSuccess() { done.set(true); }
            @Override public void onImportProgress() { }
            @Override public void onImportCancel(String errString) { done.set(true); }
        });
        BookshelfTestSupport.await(done::get);
        // Chapters are read back from the controller by the book's bid.
        return LocalBookController.getInstance().getChaptersByBid(book.getBid());
    }

    @Test
    public void importsTickedTxtFiles() throws Exception {
        BookshelfTestSupport.db();
        File a = BookshelfTestSupport.txt("导入甲" + System.nanoTime() + ".txt", "正文", StandardCharsets.UTF_8);
        File b = BookshelfTestSupport.txt("导入乙" + System.nanoTime() + ".txt", "正文", StandardCharsets.UTF_8);
        AtomicBoolean ok = new AtomicBoolean();
        new LocalBookImportTask().importLocalBook(Arrays.asList(a, b), new LocalBookImportTask.ImportLocalBookListener() {
            @Override public void onImportSuccess() { ok.set(true); }
            @Override public void onImportFail(String errString) { }
        });
        BookshelfTestSupport.await(ok::get);
        // Looks the book up by its file. Its stored name must be the file name without .txt, so a
        // file named like 导入乙123.txt gives 导入乙123.
        LocalBook book = LocalBookController.getInstance().getBookInDB(b);
        assertNotNull(book);
        assertEquals(b.getName().replace(".txt", ""), book.getBname());
        assertNotNull(LocalBookController.getInstance().getBookInDB(a));
    }

    @Test
    public void splitsByChapterTitlesInTheDetectedCharset() throws Exception {
        BookshelfTestSupport.db();
        StringBuilder text = new StringBuilder();
        // Three titled chapters, each followed by six full-width-indented lines and joined with
        // CRLF. The text is then saved as GBK, so titles are only found if the split reads the
        // file in a charset other than UTF-8.
        for (String title : new String[]{"第一章 雨夜", "第二章 旧友", "第三章 归途"}) {
            text.append(title).append("\r\n");
            for (int i = 0; i < 6; i++) text.append("　　窗外的雨一直没有停，街灯把水面照得发亮。\r\n");
        }
        File file = BookshelfTestSupport.txt("分章" + System.nanoTime() + ".txt", text.toString(), Charset.forName("GBK"));
        assertArrayEquals(new String[]{"第一章 雨夜", "第二章 旧友", "第三章 归途"}, titles(split(file)));
    }

    @Test
    public void bookWithoutTitlesIsCutInto130LineParts() throws Exception {
        BookshelfTestSupport.db();
        StringBuilder text = new StringBuilder();
        // Each line is 38 CJK characters at 3 bytes each, plus its number and a newline, about 117
        // bytes. So 300 lines come to roughly 35,000 bytes with no chapter title anywhere.
        for (int i = 1; i <= 300; i++) {
            text.append("这是没有章节标题的长篇正文的第").append(i).append("行，用来凑足每一行的长度，让全书超过两万字节。\n");
        }
        File file = BookshelfTestSupport.txt("分段" + System.nanoTime() + ".txt", text.toString(), StandardCharsets.UTF_8);
        List<LocalBookChapter> chapters = split(file);
        // 300 lines cut into parts of 130 give 130, 130 and 40 lines, hence three numbered
        // sections.
        assertArrayEquals(new String[]{"第1节", "第2节", "第3节"}, titles(chapters));
        // The last part's start offset plus its length must equal the file's size in bytes, so the
        // parts reach the end of the file with no bytes dropped.
        assertEquals(file.length(), chapters.get(2).getStartOffset() + chapters.get(2).getLength());
    }
}
