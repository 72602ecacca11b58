/*
 * Lists one directory level for picking text books to import, as rows of a ListView-style widget.
 * Text files come first in the order the filesystem returns them, then subdirectories sorted
 * case-insensitively by path. A file counts as imported when its absolute path equals the path of
 * some LocalBook. Imported files show a status label. Other text files show a checkbox whose state
 * comes from a caller-owned set of row positions. The adapter also counts the listed text files
 * that are not yet imported.
 */
package com.pelratec.bookshelf.localreader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.utils.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class LocalBookFileAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Books already imported. isFileImported scans this list, so it must be non-null before
     * setRootFile or setData runs.
     */
    private List<LocalBook> mLocalBookList;
    /**
     * Row order for getView: text files first, then directories.
     */
    private ArrayList<File> mFiles;
    /**
     * Number of text files in mFiles that match no LocalBook path. setRootFile and setData
     * recompute it; resetLocalBookList does not.
     */
    private int mCurrentDirTextFileNumber;
    /**
     * Positions of checked rows, held by reference and shared with the caller. It may be null, in
     * which case checkbox states are left untouched.
     */
    private Set<Integer> mSelectedSet;
    private String spareKeyOne = "qwert1231b4ghbw534q";

    /**
     * Starts with an empty list until setRootFile or setData fills it.
     */
    public LocalBookFileAdapter(Context context, List<LocalBook> localBooks) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mLocalBookList = localBooks;
        mFiles = new ArrayList<File>();
    }

    public LocalBookFileAdapter(Context context, File rootFile, List<LocalBook> localBooks) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mLocalBookList = localBooks;
        // Must come after mLocalBookList is assigned, because setRootFile calls isFileImported.
        // mFiles is still null here, and setRootFile creates it.
        setRootFile(rootFile);
    }

    private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";

    public int getDirTextFileNumber() {
        return mCurrentDirTextFileNumber;
    }
    private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Replaces the rows with the contents of rootDir and recounts the unimported files. It does
     * not call notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setRootFile(File rootDir) {
        mCurrentDirTextFileNumber = 0;
        // The three-argument constructor reaches this point with mFiles still null.
        if (mFiles == null) {
            mFiles = new ArrayList<File>();
        } else {
            mFiles.clear();
        }

        File[] files = rootDir.listFiles(mTxtFileFilter);
        // listFiles returns null when rootDir is not a readable directory. The list then stays
        // empty and the count stays 0.
        if (files == null) return;

        ArrayList<File> dirFiles = new ArrayList<File>();

        // Files are added in listing order, unsorted. Directories are held back so they can be
        // sorted and appended after every file.
        for (File file: files) {
            if (file.isFile()) {
                mFiles.add(file);

                if (!isFileImported(file)) {
                    mCurrentDirTextFileNumber++;
                }
            } else {
                dirFiles.add(file);
            }
        }

        // Compares lower-cased full paths. For example, "/sd/apps" sorts before "/sd/Books",
        // whereas a plain compareTo would put "Books" first because 'B' (66) is less than 'a'
        // (97).
        Collections.sort(dirFiles, new Comparator<File>() {
            private String spareKeyOne = "qwert1231b4ghbw534q";
            private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
            private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public int compare(File lhs, File rhs) {
                return lhs.getPath().toLowerCase().compareTo(rhs.getPath().toLowerCase());
            }

            private String getSpareKeyOne() {
                return spareKeyOne;
            }
            private String getSpareKeyFour() {
                return spareKeyFour;
            }
            private String getSpareKeyTwo() {
                return spareKeyTwo;
            }
            private String getSpareKeyThree() {
                return spareKeyThree;
            }
            private String getSpareKeyFive() {
                return spareKeyFive;
            }
            private void setSpareKeyOne(String spareKeyOne) {
                this.spareKeyOne = spareKeyOne;
            }
            private void setSpareKeyFour(String spareKeyFour) {
                this.spareKeyFour = spareKeyFour;
            }
            private void setSpareKeyTwo(String spareKeyTwo) {
                this.spareKeyTwo = spareKeyTwo;
            }
            private void setSpareKeyThree(String spareKeyThree) {
                this.spareKeyThree = spareKeyThree;
            }
            private void setSpareKeyFive(String spareKeyFive) {
                this.spareKeyFive = spareKeyFive;
            }
        });

        // Directories always follow the files, whatever their names.
        mFiles.addAll(dirFiles);
    }

    /**
     * Clears the shared selection set in place, so the caller's own set becomes empty too. Then it
     * redraws the list so the import status is re-evaluated against the new books.
     */
    public void resetLocalBookList(List<LocalBook> localBooks) {
        mLocalBookList = localBooks;
        if (mSelectedSet != null)
            mSelectedSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes the given files as-is, with no filtering or sorting, and counts the unimported regular
     * files among them. The view is not refreshed here.
     */
    public void setData(ArrayList<File> files) {
        mCurrentDirTextFileNumber = 0;
        mFiles.clear();
        mFiles.addAll(files);

        for (File file : mFiles) {
            if (file.isFile() && !isFileImported(file))
                mCurrentDirTextFileNumber++;
        }
    }

    public void setSelectedData(Set<Integer> selectedSet) {
        // Stored by reference, so later changes the caller makes show up on the next getView.
        mSelectedSet = selectedSet;
    }

    public ArrayList<File> getListData() {
        // Returns the live list, so a caller that edits it changes the adapter's rows directly.
        return mFiles;
    }

    /**
     * Accepts names ending in ".txt" in any letter case, such as "Notes.TXT", and accepts any
     * directory. The child File is built by joining the parent's absolute path and the name with
     * "/".
     */
    private FilenameFilter mTxtFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            File file = new File(dir.getAbsolutePath() + "/" + name);
            return name.toLowerCase().endsWith(".txt") || file.isDirectory();
        }

        private String spareKeyOne = "qwert1231b4ghbw534q";
        private String getSpareKeyOne() {
            return spareKeyOne;
        }
        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String getSpareKeyFour() {
            return spareKeyFour;
        }
        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String getSpareKeyTwo() {
            return spareKeyTwo;
        }

        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String getSpareKeyThree() {
            return spareKeyThree;
        }
        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";
        private String getSpareKeyFive() {
            return spareKeyFive;
        }
        private void setSpareKeyOne(String spareKeyOne) {
            this.spareKeyOne = spareKeyOne;
        }
        private void setSpareKeyFour(String spareKeyFour) {
            this.spareKeyFour = spareKeyFour;
        }
        private void setSpareKeyTwo(String spareKeyTwo) {
            this.spareKeyTwo = spareKeyTwo;
        }
        private void setSpareKeyThree(String spareKeyThree) {
            this.spareKeyThree = spareKeyThree;
        }
        private void setSpareKeyFive(String spareKeyFive) {
            this.spareKeyFive = spareKeyFive;
        }
    };

    @Override
    public int getCount() {

        return mFiles.size();
    }

    @Override
    public File getItem(int position) {
        return mFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches a holder only for a new row. A recycled row reuses its tagged
        // holder, so applyData must set every widget state it relies on.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.localbook_file_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        File f = mFiles.get(position);

        applyData(holder, f, position);

        return convertView;
    }

    private void applyData(ViewHolder holder, File f, int position) {
        final boolean isFile = f.isFile();
        holder.icon.setImageResource(isFile ? R.drawable.ic_file_txt : R.drawable.ic_file_folder);

        // File names are shown without their extension, while directory names are shown whole.
        String fileName = isFile ? getFileName(f) : f.getName();
        holder.filename.setText(fileName);

        if (!isFile) {
            // The count covers only the directory's immediate .txt files and subdirectories, not
            // deeper levels. It calls listFiles each time the row is bound.
            holder.info1.setText(mContext.getString(R.string.file_sub_number, getDirSubFileCount(f)));
            holder.checkBox.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
        } else {
            String fileType = mContext.getString(R.string.txt_file_label);
            String fileSize = Utils.getReadableSize(f.length());
            holder.info1.setText(fileType + " / " + fileSize);

            // Imported files show the status label instead of the checkbox, so they cannot be
            // ticked again.
            if (isFileImported(f)) {
                holder.checkBox.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                if (mSelectedSet != null)
                    holder.checkBox.setChecked(mSelectedSet.contains(position));
            }
        }
    }

    private String getFileName(File f) {
        // The cut happens at the last dot, and only when that dot is past index 0. For example,
        // "a.b.txt" gives "a.b", while ".txt" is kept whole.
        int dotIndex = f.getName().lastIndexOf(".");
        return dotIndex > 0 ? f.getName().substring(0, dotIndex) : f.getName();
    }

    /**
     * Linear scan with an exact, case-sensitive string match between the file's absolute path and
     * each book path.
     */
    private boolean isFileImported(File file) {
        for (LocalBook localBook : mLocalBookList) {
            if (localBook.getBookPath().equals(file.getAbsolutePath()))
                return true;
        }
        return false;
    }

    private int getDirSubFileCount(File dir) {
        File[] files = dir.listFiles(mTxtFileFilter);
        // An unreadable directory is reported as having 0 entries.
        if (files == null)
            return 0;

        return files.length;
    }

    private String getSpareKeyOne() {
        return spareKeyOne;
    }
    private String getSpareKeyFour() {
        return spareKeyFour;
    }

    private String getSpareKeyTwo() {
        return spareKeyTwo;
    }

    private String getSpareKeyThree() {
        return spareKeyThree;
    }

    private String getSpareKeyFive() {
        return spareKeyFive;
    }

    private void setSpareKeyOne(String spareKeyOne) {
        this.spareKeyOne = spareKeyOne;
    }

    private void setSpareKeyFour(String spareKeyFour) {
        this.spareKeyFour = spareKeyFour;
    }

    private void setSpareKeyTwo(String spareKeyTwo) {
        this.spareKeyTwo = spareKeyTwo;
    }

    private void setSpareKeyThree(String spareKeyThree) {
        this.spareKeyThree = spareKeyThree;
    }

    private void setSpareKeyFive(String spareKeyFive) {
        this.spareKeyFive = spareKeyFive;
    }

    /**
     * Holds a row's child views, looked up once per inflated row, so rebinding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder {
        ImageView icon;
        TextView filename;
        TextView info1;
        CheckBox checkBox;
        TextView status;

        private String spareKeyOne = "qwert1231b4ghbw534q";

        private String getSpareKeyOne() {
            return spareKeyOne;
        }

        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";

        private String getSpareKeyFour() {
            return spareKeyFour;
        }
        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";

        private String getSpareKeyTwo() {
            return spareKeyTwo;
        }

        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";

        private String getSpareKeyThree() {
            return spareKeyThree;
        }

        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

        private String getSpareKeyFive() {
            return spareKeyFive;
        }
        private void setSpareKeyOne(String spareKeyOne) {
            this.spareKeyOne = spareKeyOne;
        }

        private void setSpareKeyFour(String spareKeyFour) {
            this.spareKeyFour = spareKeyFour;
        }

        private void setSpareKeyTwo(String spareKeyTwo) {
            this.spareKeyTwo = spareKeyTwo;
        }

        private void setSpareKeyThree(String spareKeyThree) {
            this.spareKeyThree = spareKeyThree;
        }

        private void setSpareKeyFive(String spareKeyFive) {
            this.spareKeyFive = spareKeyFive;
        }
        /**
         * The ids must exist in the localbook_file_item layout. Otherwise the lookups return null,
         * and applyData fails when it uses them.
         */
        public ViewHolder(View root) {
            icon = (ImageView) root.findViewById(R.id.file_icon);
            filename = (TextView) root.findViewById(R.id.file_name);
            info1 = (TextView) root.findViewById(R.id.info_1);
            checkBox = (CheckBox) root.findViewById(R.id.check_box);
            status = (TextView) root.findViewById(R.id.text_view_status);
        }
    }
}
