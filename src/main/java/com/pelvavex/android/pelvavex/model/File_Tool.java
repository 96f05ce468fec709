/*
 * Reads and writes files in a Pelvavex folder at the root of external storage: cached text such as
 * JSON, downloaded images in Image/, and offline video files. Each relative name is resolved by
 * file() against that root, and the write helpers create missing parent folders first. I/O errors
 * are printed and swallowed, so callers get an empty string, null, false or an empty list instead
 * of an exception.
 */
package com.pelvavex.android.pelvavex.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * SD 卡上应用目录（/Pelvavex/）中的文件读写：缓存的 json、图片（Image/）、离线视频文件
 */
public class File_Tool {

	// 应用在 SD 卡上的根目录
	private static String getRootPath() {
		// Resolved on every call, so it follows whatever external storage path the platform
		// reports at that moment.
		return Environment.getExternalStorageDirectory() + "/Pelvavex/";
	}

	private static File file(String fileName) {
		return new File(getRootPath(), fileName);
	}

	public boolean checkFileExists(String fileName) {
		return file(fileName).exists();
	}

	public boolean createDIR(String dirName) {
		return file(dirName).mkdirs();
	}

	public void createFile(String fileName) {
		File f = file(fileName);
		// mkdirs returns false when the folder already exists; the result is ignored, and
		// createNewFile reports any real failure.
		f.getParentFile().mkdirs();
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean deleteFile(String fileName) {
		return file(fileName).delete();
	}

	/**
	 * 清除缓存：zixun 为资讯（Infos 与 Image），lianxiti 为练习题（Daily_Exams）
	 */
	public void deleteFile_FroSDcard(boolean zixun, boolean lianxiti) {
		if (zixun) {
			clearDir(file("Infos"));
			clearDir(file("Image"));
		}
		if (lianxiti) {
			clearDir(file("Daily_Exams"));
		}
	}

	private static void clearDir(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				clearDir(f);
			}
			// Subfolders are emptied first because delete fails on a non-empty directory; the
			// folder passed in is kept, only its contents go.
			f.delete();
		}
	}

	/**
	 * 写文本文件（覆盖），没有目录时创建
	 */
	public static void writeFileSdcardFile(String fileName, String content) {
		File f = file(fileName);
		f.getParentFile().mkdirs();
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
			try {
				// A null content writes an empty file instead of throwing.
				writer.write(content == null ? "" : content);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读文本文件，不存在时返回空串
	 */
	public static String readFileSdcardFile(String fileName) {
		File f = file(fileName);
		if (!f.isFile()) {
			// Missing files and directories both give an empty string; the daily-exam reader below
			// treats that as no record.
			return "";
		}
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			try {
				char[] buffer = new char[4096];
				int len;
				while ((len = reader.read(buffer)) != -1) {
					sb.append(buffer, 0, len);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 每日一练的做题记录：试卷 id -> 是否做完
	 */
	public static HashMap<String, Boolean> readFileSdcardFile_By_Daily_Quesiton_List() {
		String json = readFileSdcardFile("Daily_Exams/Question_Map");
		if (json.length() == 0) {
			// No record file, or an empty one, gives null rather than an empty map, so callers
			// must check for null.
			return null;
		}
		return new Gson().fromJson(json, new TypeToken<HashMap<String, Boolean>>() {
		}.getType());
	}

	// 图片地址的文件名
	public static String getUrlImageName(String url) {
		// Keeps everything after the last slash, so a URL ending in /img/a.png gives a.png; with
		// no slash, the whole string comes back.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 把下载的图片流保存到 Image/ 目录
	 */
	public void savaInputStreamImage(InputStream inputStream, String imageName) {
		File f = file("Image/" + imageName);
		f.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(f);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written image is deleted on error, so a later getDiskBitmap does not find a
			// truncated file.
			f.delete();
		}
	}

	// 读取 Image/ 目录中的图片，没有时返回 null
	public Bitmap getDiskBitmap(String imageName) {
		File f = file("Image/" + imageName);
		return f.isFile() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
	}

	/**
	 * 离线视频：本地 m3u8 文件是否可读，"yes" 或 "no"
	 */
	public static String getm3u8Files(String path) {
		File f = new File(path);
		// An existing but empty file counts as "no".
		return f.isFile() && f.length() > 0 ? "yes" : "no";
	}

	/**
	 * 离线视频：目录中 m3u8 文件列出的分片名（不含扩展名）
	 */
	public static ArrayList<String> getFiles(String dirPath) {
		ArrayList<String> names = new ArrayList<String>();
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return names;
		}
		for (File f : files) {
			if (!f.isFile()) {
				continue;
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						// Every file in the folder is scanned, not only m3u8 ones, and each line
						// that mentions .zg adds one name, duplicates included.
						if (line.contains(".zg")) {
							names.add(baseName(line.trim()));
						}
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return names;
	}

	/**
	 * 离线视频：目录中已下载的 .zg 分片名（不含扩展名）
	 */
	public static ArrayList<String> getzgFiles(String dirPath) {
		ArrayList<String> names = new ArrayList<String>();
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return names;
		}
		for (File f : files) {
			if (f.isFile() && f.getName().endsWith(".zg")) {
				names.add(baseName(f.getName()));
			}
		}
		return names;
	}

	// 路径或地址中最后一段去掉扩展名
	private static String baseName(String path) {
		String name = path.substring(path.lastIndexOf("/") + 1);
		int dot = name.lastIndexOf(".");
		// Strips folders and the last extension: a/b/seg1.zg gives seg1, and a name with no dot is
		// returned whole.
		return dot < 0 ? name : name.substring(0, dot);
	}
}
