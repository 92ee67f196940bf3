/*
 * Reads and writes whole files as UTF-8 text. ReadFileData collects the stream in memory in
 * 1024-byte chunks and returns an empty string on any IOException, including a missing file.
 * WriteFileData truncates the file before writing and passes any failure on to the caller.
 */
package com.cyranix.dzkessen.file;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {
	/**
	 * 获取指定文件名的内容，读不到时返回""
	 */
	public static String ReadFileData(String path) {
		try {
			FileInputStream fis = new FileInputStream(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = fis.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			fis.close();
			return bos.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * 写内容到指定文件名，覆盖原有内容
	 */
	public static void WriteFileData(String fileName, String context) throws IOException {
		FileOutputStream fos = new FileOutputStream(fileName);
		fos.write(context.getBytes("UTF-8"));
		fos.close();
	}
}
