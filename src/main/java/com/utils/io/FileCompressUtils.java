/*
 * Extracts zip and rar archives into a destination directory entry by entry. Each entry name goes
 * through a CompressFilter, whose filter can skip the entry and whose rename maps it to an output
 * path. That path is resolved canonically and the entry is dropped if it falls outside the
 * destination. Directories are made with mkdir, while files get their parent folders from
 * FileUtils.createFile and are then streamed out. Both entry points return 0 whatever happens, and
 * an error is logged and ends the rest of the extraction.
 */
package com.utils.io;

import com.utils.io.zip.ZipEntry;
import com.utils.io.zip.ZipFile;
import com.utils.log.Log;

import de.innosystec.unrar.Archive;
import de.innosystec.unrar.NativeStorage;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.MalformedInputException;
import java.util.Enumeration;

/**
 * 文件压缩的工具类
 */
public class FileCompressUtils {
	
	/**
	 * 解压文件
	 * @param zipPath
	 * @param des 解压装在的路径
	 * @return 0
	 */
	public static int unzip(String zipPath, String des) {
		// The default filter keeps every entry and writes it to des + "/" + entry name.
		return unzip(zipPath, des, new CompressFilter());
	}
	
	/**
	 * 解压文件-支持过滤
	 * @param zipPath
	 * @param des 解压装在的路径
	 * @param filter
	 * @return 0
	 */
	public static int unzip (String zipPath, String des, CompressFilter filter) {
		try {
			ZipFile zf = null;
			try {
			    // GB2312 is tried first. Only a MalformedInputException from the constructor
			    // triggers the UTF-8 retry; other IOExceptions go to the outer catch.
			    zf = new ZipFile(zipPath, "GB2312");
            } catch (MalformedInputException e) {
                zf = new ZipFile(zipPath, "UTF-8");
            }
			Enumeration<?> enu = zf.getEntries();
			// One 1024-byte copy buffer is reused for every entry.
			final int buffer = 1024;
			byte[] readContent = new byte[buffer];
			while (enu.hasMoreElements()) {
				ZipEntry ze = (ZipEntry) enu.nextElement();
				if (filter.filter(ze.isDirectory(), ze.getName())) {
					continue;
				}
				String outPath = filter.rename(des, ze.getName());
				File f = new File(outPath);
				// Checked after rename, so a custom rename result is confined too. For example,
				// des "/a/out" with entry "../x" resolves to "/a/x", which lacks the "/a/out/"
				// prefix and is skipped.
				if (!isInsideDir(des, f)) {
					Log.debug("upZipFile", "skip entry = " + ze.getName());
					continue;
				}
				if (ze.isDirectory()) {
					Log.debug("upZipFile", "ze.getName() = " + ze.getName()); 
					// mkdir creates only the last level, so it makes nothing if the parent is
					// missing.
					f.mkdir();
				} else {
					Log.debug("upZipFile",  "ze.getName() = " + ze.getName()); 
					// Called with the output path so its parent folders exist before the
					// FileOutputStream opens.
					FileUtils.createFile(outPath);
					OutputStream os = new BufferedOutputStream(
							new FileOutputStream(f));
					InputStream is = new BufferedInputStream(zf.getInputStream(ze));
					int readLength = 0;
					while ((readLength = is.read(readContent, 0, buffer)) != -1) {
						os.write(readContent, 0, readLength);
					}
					is.close();
					os.close();
				}
			}
			zf.close();
		} catch (IOException e) {
			Log.printException("upZipFile", e);
		}
		return 0;
	}
	
	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
	 * check. The separator is added to the base so a sibling such as "/a/outer" does not match
	 * "/a/out".
	 */
	private static boolean isInsideDir(String des, File target) throws IOException {
		String base = new File(des).getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// The equals case accepts the destination directory itself.
		return path.equals(base) || path.startsWith(prefix);
	}
	
	/**
	 * Subclasses override filter (true means skip the entry) and rename (returns the full output
	 * path).
	 */
	public static class CompressFilter {
		
		public String rename(String des, String origin) {
			return des + "/" + origin;
		}
		
		public boolean filter(boolean dir, String origin) {
			return false;
		}
	}
	
	/**
	 * 解压rar文件
	 * @param rarFilePath
	 * @param des
	 * @return 0
	 */
	public static int unrar (String rarFilePath, String des) {
		return unrar(rarFilePath, des, new CompressFilter());
	}
	
	/**
	 * 解压rar文件
	 * @param rarFilePath
	 * @param des
	 * @param filter
	 * @return 0
	 */
	public static int unrar (String rarFilePath, String des, CompressFilter filter) {
		try {
			// The catch below takes Throwable, so errors from the rar library are logged rather
			// than thrown.
			final Archive rar = new Archive(new NativeStorage(new File(rarFilePath)));
			FileHeader fh = rar.nextFileHeader();
			while (fh != null) {
				String filename = null;
				if (fh.isUnicode()) {// 如果是unicode编码，需要调用getFileNameW方法
					filename = fh.getFileNameW().trim();
				} else {
					filename = fh.getFileNameString().trim();
				}
				// Backslash separators in rar names become forward slashes before filtering,
				// renaming and the containment check.
				filename = filename.replaceAll("\\\\", "/");
				// 如果是可过滤的文件(夹)
				if (filter.filter(fh.isDirectory(), filename)) {
					// The header must advance before each continue, or the loop would revisit the
					// same entry forever.
					fh = rar.nextFileHeader();
					continue;
				}
				String outPath = filter.rename(des, filename);
				File outFile = new File(outPath);
				if (!isInsideDir(des, outFile)) {
					fh = rar.nextFileHeader();
					continue;
				}
				if (fh.isDirectory()) {
					// 如果是文件夹
					outFile.mkdir();
				} else {
					//如果是文件
					FileUtils.createFile(outPath);
					FileOutputStream os = new FileOutputStream(outFile);
					rar.extractFile(fh, os);
					os.close();
				}
				fh = rar.nextFileHeader();
			}
			rar.close();
		} catch (Throwable e) {
			Log.printException("unrar", e);
		}
		return 0;
	}
	
	
}
