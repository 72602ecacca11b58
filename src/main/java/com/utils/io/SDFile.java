/*
 * Base class for file access relative to the root path in mSDPath, which subclasses set; every
 * method builds paths as mSDPath + "/" + a relative name. Writes first create parent folders
 * through createFile, then write a timestamped temp file and rename it onto the target. Reads load
 * the whole file into memory, with verbose begin and finish log markers around each read and
 * write. It also deletes files and directory trees, checks existence and size, and returns
 * filesystem stats for the root.
 */
package com.utils.io;

import android.graphics.Bitmap;
import android.os.StatFs;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.utils.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * SD 卡文件读写封装
 * 
 */
public class SDFile {
	protected static final String TAG = "io";
	protected String mSDPath = null;
	
	/**
	 * 开始读取文件
	 * @param sdf_filename
	 */
	private void onBeginRead(String sdf_filename) {
		Log.verbose(TAG, "begin read:" + sdf_filename);
	}
	
	/**
	 * 读取文件完成
	 * @param sdf_filename
	 */
	private void onFinishRead(String sdf_filename) {
		Log.verbose(TAG, "succeed read:"+ sdf_filename);
	}
	
	/**
	 * 写入文件开始
	 * @param sdf_filename
	 */
	private void onBeginWrite(String sdf_filename) {
		Log.verbose(TAG, "begin write:"+ sdf_filename);
	}
	
	/**
	 * 写文件完成
	 * @param sdf_filename
	 */
	private void onFinishWrite(String sdf_filename) {
		Log.verbose(TAG, "succeed write:"+ sdf_filename);
	}

	/**
	 * 获得SD卡的目录
	 * @return
	 */
	public String getDir() {
		return mSDPath;
	}


	/**
	 * 读取sdf文件
	 * 
	 * @return data
	 */
	public byte[] readSDFile(String sdf_filename) {
		if (sdf_filename == null)
			return null;
		byte[] data = null;
		onBeginRead(sdf_filename);
		try {
			File f = new File(mSDPath+"/" + sdf_filename);
			FileInputStream pReadFis = new FileInputStream(f);
			// The array is sized from available() and filled by a single read call.
			data = new byte[pReadFis.available()];
			pReadFis.read(data);
			pReadFis.close();
		} catch (Exception e) {
			Log.warn("read sdf file fail", e.getMessage());
		}
		onFinishRead(sdf_filename);
		return data;
	}

	/**
	 * 写sdf文件
	 * 
	 * @param sdf_filename
	 * @param data
	 */
	public boolean writeSDFile(String sdf_filename, String data) {
		if (sdf_filename == null || data == null)
			throw new NullPointerException("write empty");
		// getBytes uses the platform default charset.
		return writeSDFile(sdf_filename,  data.getBytes());
	}
	
	/**
	 * 写sdf文件
	 * 
	 * @param sdf_filename
	 * @param data
	 */
	public boolean writeSDFile(String sdf_filename, byte[] data) {
		// An empty array is rejected with the same NullPointerException as null.
		if (sdf_filename == null || data == null || data.length == 0)
			throw new NullPointerException("write empty");
		if (!createFile(sdf_filename)) {
			Log.error("create sdf file fail", sdf_filename);
			return false;
		}
		boolean success = true;
		onBeginWrite(sdf_filename);
		try {
			// The temp name is the target plus "-temp-<ms timestamp>", so the target path is
			// touched only by the rename after the data is written and closed.
			File tData = new File(mSDPath+"/" + sdf_filename + "-temp-"+DateUtils.getTimestampMs());
			FileOutputStream out = new FileOutputStream(tData, false);
			out.write(data);
			out.close();
			tData.renameTo(new File(mSDPath+"/" + sdf_filename));
		} catch (Exception e) {
			Log.error("io", e.getMessage());
			success = false;
		}
		onFinishWrite(sdf_filename);
		return success;
	}

	/**
	 * 删除文件
	 * 
	 * @param filename
	 * @return
	 */
	public boolean deleteSDFile(String filename) {
		// Returns true only when an existing regular file is deleted; missing paths and
		// directories give false.
		File f = new File(mSDPath + "/" + filename);
		if (f.exists() && !f.isDirectory()) {
			if (!f.delete())
				return false;
		} else
			return false;
		return true;
	}

	/**
	 * 创建目录 [使用目录表示文件名的时候，文件名最后一定不要带文件分隔符]
	 * @param folders
	 */
	public boolean createSDDir(String folders) {
		// Returns true unless an exception is thrown, including when the folder already exists.
		File f = new File(mSDPath + "/" + folders);
		try {
			if (!f.exists()) {
				f.mkdirs();
			}
			return true;
		} catch (Exception e) {
			Log.warn("create dir fail", e.getMessage());
			return false;
		}
	}
	
	/**
	 * 从文件名获得目录名
	 * @param filename
	 * @return
	 */
	public String getDirFromFilename(String filename) {
		// For example, "pic/a/b.png" gives "pic/a", while "b.png" has no separator and gives null.
		int idxLastSep = filename.lastIndexOf(File.separator);
		if (-1 == idxLastSep) {
			return null;
		}
		return filename.substring(0, idxLastSep);
	}

	/**
	 * 创建文件的目录
	 * @param filename
	 * @return
	 */
	public boolean createFile(String filename) {
		// Creates the parent folders of the file, not the file itself.
		return createSDDir(getDirFromFilename(filename));
	}

	

	/**
	 * 写图片
	 * 
	 * @param filename
	 * @param bm
	 */
	public boolean writeBitmap(String filename, Bitmap bm) {
		createSDDir(getDirFromFilename(filename));
		FileOutputStream output;
		try {
			output = new FileOutputStream(new File(mSDPath + "/" + filename));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.error("write bitmap", "write fail:"+e.getMessage());
			return false;
		}
		boolean success = true;
		try {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			success = bm.compress(Bitmap.CompressFormat.PNG, 100, output);
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("write bitmap", "write fail:" +e.getMessage());
			success = false;
		}
		// The stream is closed even after a failed compress, and a close failure also makes the
		// result false.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("write bitmap", "write fail:"+e.getMessage());
			success = false;
		}
		
		return success;

	}

	/**
	 * 删除整个目录
	 * 
	 * @param f
	 */
	private void delDir(File f) {
		// Depth-first so children go before their parent, since File.delete removes only empty
		// directories.
		if (f.isDirectory()) {
			File[] fs = f.listFiles();
			if (fs != null)
				for (int i = 0; i < fs.length; i++) {
					delDir(fs[i]);
				}
		}
		if (f.exists())
			f.delete();
	}

	/**
	 * 移除整个目录
	 * 
	 * @param dirname
	 */
	public void removeDir(String dirname) {
		Log.debug(TAG, "remove dir:" + dirname);
		if (dirname == null)
			return;
		File file = new File(mSDPath + "/" + dirname);
		delDir(file);
	}

	/**
	 * 判断文件是否存在
	 * @param filename
	 * @return
	 */
	public boolean isFileExist(String filename){
		if(TextUtils.isEmpty(filename)){
			return false;
		}
		File f = new File(mSDPath + "/" + filename);
		return f.exists();
	}

	/**
	 * 获取文件大小
	 * @param filename
	 * @return
	 */
	public int getFileSize(String filename){
		if(TextUtils.isEmpty(filename)){
			return 0;
		}
		File f = new File(mSDPath + "/" + filename);
		// Returns 0 for an empty name, -1 for a missing path or a directory, otherwise the length
		// cast to int.
		if(f.exists() && f.isFile()){
			return (int)f.length();
		}
		return -1;
	}
	
	/**
	 * Protected, so instances come only from subclasses or this package.
	 */
	protected SDFile(){}
	
	/**
	 * 获取当前的状态
	 * @return
	 */
	public StatFs getStat() {
		// Stats describe the filesystem holding mSDPath.
		StatFs stat = new StatFs(mSDPath);
		return stat;
	}


}
