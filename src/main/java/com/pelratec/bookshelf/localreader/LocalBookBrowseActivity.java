/*
 * Lets the user browse external storage folders, tick text files that are not yet imported, and
 * import them; a file already imported opens a dialog to read it instead. Startup may ask for
 * storage permissions, then init loads the imported books, picks the root and starting folders,
 * and wires the views. All folder changes go through setCurrentFile, which also drops the current
 * selection. The selection maps list positions to files, and refreshBottomTool keeps the bottom
 * toolbar and adapter in step with it.
 */
package com.pelratec.bookshelf.localreader;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.PermissionUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.ui.activity.LocalBookReaderActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalBookBrowseActivity extends BaseActivity implements View.OnClickListener {

	private SimpleActionBar mActionbar;

	private TextView mCurrentPath;

	private View mGoParent;

	private ListView mListView;

	private LocalBookFileAdapter mAdapter;

	private File mRootFile;

	private File mCurrentFile;

	private File mFirstShowFile;

	private BottomSelectDialog mSelectDialog;

	private List<LocalBook> mLocalBookList;

	private HashMap<Integer, File> mSelectedFile;

	private int mCurrentDirTextFileNumber;

	private View mBottomToolView;

	private TextView mImportView;

	private TextView mSelectAllView;

	public static final String TAG = "LocalBookBrowseActivity";

	@Override
	public String getPVTitle() {
		return getString(R.string.pv_title_local_book_browse);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_book_browser);

		if (Build.VERSION.SDK_INT >= 23) {
			requestAllPermission((requestCode, permissions, grantResults) -> {
				boolean isDeny = false;
				if(grantResults != null){
					for (int i: grantResults) {
						// -1 is PackageManager.PERMISSION_DENIED; one denied permission only
						// triggers a toast, and browsing still starts.
						if(-1 == i){
							isDeny = true;
							break;
						}
					}
				}
				if(isDeny){
					ToastUtils.showToast(BaseApplication.getContext(),BaseApplication.getContext().getString(R.string.toast_permission_denied_malfunction_app));
				}
				init();
			});
			// The callback is registered only when a permission is missing, so in that case init
			// runs now and again once the user answers, rebuilding the lists with whatever access
			// was granted.
			init();
		}else{
			init();
		}
	}

	private void init(){
		mLocalBookList = LocalBookController.getInstance().getAllLocalBook(false);
		mSelectedFile = new HashMap<>();
		initDirs();
		initViews();
	}

	/**
	 * Collects only the storage permissions not yet held and requests them together; returns true
	 * when nothing had to be requested.
	 */
	private boolean requestAllPermission(PermissionUtils.PermissionCallBack callBack){
		List<String> list = new ArrayList<>();
		if(!PermissionUtils.checkPermissionForApi23(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if(!PermissionUtils.checkPermissionForApi23(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
			list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		int size = list.size();
		if(size > 0){
			PermissionUtils.requestPermissionForApi23(this,list.toArray(new String[size]));
			setOnRequestPermissionsListener(callBack);
		}
		return size <= 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initDirs() {
		// Prefers /mnt/sdcard as the first folder shown, with its parent (/mnt) as the upper limit
		// for the parent button; otherwise shows the external storage directory and allows
		// climbing to "/".
		File fsdcard = new File("/mnt/sdcard");
		if (fsdcard.exists() && fsdcard.isDirectory()) {
			mFirstShowFile = fsdcard;
			mRootFile = fsdcard.getParentFile();
		} else {
			mFirstShowFile = Environment.getExternalStorageDirectory();
			mRootFile = new File("/");
		}
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.dir);
		mActionbar = (SimpleActionBar) findViewById(R.id.action_bar);
		mActionbar.setMoreText(ReaderApplication.getContext().getString(R.string.scan_text), new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent(LocalBookBrowseActivity.this, LocalBookScanActivity.class);
				// The scan starts from whatever folder is displayed at the moment of the click.
				intent.putExtra("scanPath",mCurrentFile.getAbsolutePath());
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		mCurrentPath = (TextView) findViewById(R.id.current_path);
		mGoParent = findViewById(R.id.goto_parent_path);
		mGoParent.setOnClickListener(this);
		mBottomToolView = findViewById(R.id.bottom_tool_view);
		mImportView = (TextView) findViewById(R.id.import_view);
		mSelectAllView = (TextView) findViewById(R.id.select_all_view);
		mImportView.setOnClickListener(this);
		mSelectAllView.setOnClickListener(this);

		if (mRootFile != null) {
			mCurrentFile = mFirstShowFile;
			mAdapter = new LocalBookFileAdapter(this, mCurrentFile,mLocalBookList);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Folders are entered; any other entry goes to the import-selection or read
					// logic.
					File nextFile = mAdapter.getItem(position);
					if (nextFile.isDirectory()) {
						setCurrentFile(nextFile);
					} else {
						fileItemClick(view, nextFile, position);
					}
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				}

			});
			mCurrentPath.setText(mCurrentFile.getAbsolutePath());
		}
	}

	private void setCurrentFile(File nextFile) {
		mCurrentFile = nextFile;
		mCurrentPath.setText(mCurrentFile.getAbsolutePath());
		mAdapter.setRootFile(nextFile);
		mAdapter.notifyDataSetChanged();
		// The parent button is hidden only at mRootFile, which goParentPath also refuses to leave.
		mGoParent.setVisibility(mRootFile.equals(mCurrentFile) ? View.INVISIBLE : View.VISIBLE);
		// Selection keys are positions in the old listing and would point at the wrong files in
		// the new one, so they are cleared here.
		mSelectedFile.clear();
		mBottomToolView.setVisibility(View.GONE);
	}

	/**
	 * Returns whether it moved; it stops at mRootFile or at the top of the file system.
	 */
	private boolean goParentPath() {
		if (mRootFile.equals(mCurrentFile)) {
			return false;
		}
		File nextDir = mCurrentFile.getParentFile();
		if (nextDir == null) {
			return false;
		}
		setCurrentFile(nextDir);
		return true;
	}

	/**
	 * Unlike goParentPath, this also stops at the first folder shown, so Back from
	 * /mnt/sdcard/Books goes to /mnt/sdcard and the next Back closes the screen, while the parent
	 * button could still reach /mnt.
	 */
	private boolean goBackPath() {
		if (mFirstShowFile.equals(mCurrentFile) || mRootFile.equals(mCurrentFile)) {
			return false;
		}
		File nextDir = mCurrentFile.getParentFile();
		if (nextDir == null) {
			return false;
		}
		setCurrentFile(nextDir);
		return true;
	}

	private void fileItemClick(View view, File file, int position) {
		LocalBook book = getFileImported(file);
		// Imported files never join the selection; their read dialog opens only while no selection
		// is active.
		if (book != null) {
			if (mBottomToolView.getVisibility() == View.GONE) {
				showTxtReadDialog(book);
			}
			return;
		}
		Object tagObject = view.getTag();
		// The row's tag is the adapter's ViewHolder, so the checkbox is flipped directly without
		// reloading the list.
		LocalBookFileAdapter.ViewHolder tag = (LocalBookFileAdapter.ViewHolder) tagObject;
		if (mSelectedFile.containsKey(position)) {
			tag.checkBox.setChecked(false);
			mSelectedFile.remove(position);
		} else {
			tag.checkBox.setChecked(true);
			mSelectedFile.put(position, file);
		}
		refreshBottomTool();
	}

	private void showTxtReadDialog(LocalBook book) {
		// The dialog has one option, so position 0 is the only choice that opens the reader, using
		// the book's id.
		mSelectDialog = new BottomSelectDialog(this, new String[] { getString(R.string.read_local_immediate) });
		mSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
			@Override
			public void onClick(int position) {
				if (position == 0) {
					LocalBookReaderActivity.openContentActivity(LocalBookBrowseActivity.this, book.getBid());
				}
			}
		});
		mSelectDialog.setOnCancelClickLinstener(new BottomSelectDialog.OnClickListener() {
			@Override
			public void onClick(int position) {
			}
		});
		mSelectDialog.show(0);
	}

	private void refreshBottomTool() {
		// The label flips to cancel once the selection count equals the adapter's text file count,
		// e.g. 3 text files and 3 selected gives cancel, and with 2 selected it shows select all.
		mBottomToolView.setVisibility(mSelectedFile.size() == 0 ? View.GONE : View.VISIBLE);
		mImportView.setText(getString(R.string.btn_import_number_label, mSelectedFile.size()));
		mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();
		mAdapter.setSelectedData(mSelectedFile.keySet());
		mSelectAllView.setText(mCurrentDirTextFileNumber == mSelectedFile.size() ? R.string.cancel : R.string.btn_select_all);
	}

	private void resetBottomTool() {
		mSelectedFile.clear();
		mBottomToolView.setVisibility(View.GONE);
	}

	/**
	 * Adds or clears selections using the same position keys as fileItemClick, then redraws every
	 * row so the checkboxes match.
	 */
	private void switchSelectAll(boolean isSelectAll) {
		if (isSelectAll) {
			for (int i = 0; i < mAdapter.getListData().size(); i++) {
				File file = mAdapter.getListData().get(i);
				// The loop stops at the first entry that is not a regular file, so only files
				// listed before it can be selected.
				if (!file.isFile()) {
					break;
				}
				// Imported and already selected files are skipped, so repeated select-all never
				// adds duplicates.
				if (getFileImported(file) != null) {
					continue;
				}
				if (mSelectedFile.containsValue(file)) {
					continue;
				}
				mSelectedFile.put(i, file);
			}
		} else {
			mSelectedFile.clear();
		}
		refreshBottomTool();
		mAdapter.setSelectedData(mSelectedFile.keySet());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.goto_parent_path) {
			goParentPath();
		} else if (id == R.id.select_all_view) {
			mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();
			// Selects all when the counts differ, otherwise clears; this uses the same test as the
			// label in refreshBottomTool, so the button does what its text says.
			switchSelectAll(mCurrentDirTextFileNumber != mSelectedFile.size());
		} else if (id == R.id.import_view) {
			importSelectedFiles();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void importSelectedFiles() {
		ArrayList<File> files = new ArrayList<>();
		// Files are passed in HashMap iteration order, not in list order.
		files.addAll(mSelectedFile.values());
		new LocalBookImportTask().importLocalBook(files, mImportLocalBookListener);
	}

	private LocalBookImportTask.ImportLocalBookListener mImportLocalBookListener = new LocalBookImportTask.ImportLocalBookListener() {
		@Override
		public void onImportSuccess() {
			resetBottomTool();
			// Reloading the imported list makes the new files count as imported, so tapping them
			// now opens the read dialog.
			mLocalBookList = LocalBookController.getInstance().getAllLocalBook(false);
			mAdapter.resetLocalBookList(mLocalBookList);
			mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();
			ToastUtils.showToast(LocalBookBrowseActivity.this,R.string.message_imported_success, 0);
		}

		@Override
		public void onImportFail(String msg) {

		}
	};

	@Override
	public void onBackPressed() {
		// With a selection active, Back only clears it and stays in the current folder.
		if (mBottomToolView.getVisibility() == View.VISIBLE) {
			mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();
			switchSelectAll(false);
			return;
		}
		// Navigation ends at the first folder shown; Back from there closes the activity.
		boolean didGoBack = goBackPath();
		if (!didGoBack) {
			ActivityUtils.finish(this);
		}
	}

	/**
	 * Compares each book's stored path with the file's absolute path in a linear scan, returning
	 * null when the file was never imported.
	 */
	private LocalBook getFileImported(File file) {
		for (LocalBook book : mLocalBookList) {
			if (book.getBookPath().equals(file.getAbsolutePath())) {
				return book;
			}
		}
		return null;
	}

}
