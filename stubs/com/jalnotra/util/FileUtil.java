// Stand-in (the com.jalnotra SDK can't be had): empties a directory, keeping the directory.
package com.jalnotra.util;

import java.io.File;

public class FileUtil {
	public static void clearDirectory(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) return;
		for (File file : files) {
			if (file.isDirectory()) clearDirectory(file.getPath());
			file.delete();
		}
	}
}
