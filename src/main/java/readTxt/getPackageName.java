/*
 * Cleans the current working directory by deleting its top-level entries, except those on a fixed
 * keep list. An entry is always deleted, even if kept, when its name has two or more dots, ends in
 * ".apk", or contains "application". Directories are removed recursively through deleteDirAll.
 */
package readTxt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Stack;

/**
 * 删除当前目录下不需要保留的文件和目录
 */
public class getPackageName {

	public static void main(String[] args) throws IOException {
		File f = new File(".");
		File[] files = f.listFiles();

		// 保留文件或者目录
		Stack<String> keepList = new Stack<String>();
		keepList.push(".git");
		keepList.push(".settings");
		keepList.push("bin");
		keepList.push("lib");
		keepList.push("src");

		keepList.push(".classpath");
		keepList.push(".gitignore");
		keepList.push(".project");

		keepList.push("DirDelete.jar");

		// The dot test runs before the keep list, so ".gitignore" (one dot, indexOf equals
		// lastIndexOf) survives, while "a.b.jar" is deleted.
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			String fileName = file.getName();
			// 如果文件名中包含两个或以上"."，则删除
			// 如果文件名是以.apk结尾，则删除
			// 如果文件名包含application，则删除
			if (fileName.indexOf(".") != fileName.lastIndexOf(".")
					|| fileName.endsWith(".apk")
					|| fileName.contains("application")) {
				deleteDirAll(file.getAbsolutePath());
			} else {
				// 不在保留列表中的，都删除
				if (!keepList.contains(fileName)) {
					deleteDirAll(file.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Deletes depth-first, removing children before their parent, because File.delete fails on a
	 * non-empty directory.
	 */
	static void deleteDirAll(String dirPath) {
		File dir = new File(dirPath);
		// A link is deleted itself, never followed.
		if (!dir.isDirectory() || Files.isSymbolicLink(dir.toPath())) {
			dir.delete();
			return;
		}
		File[] sondir = dir.listFiles();
		// 目录无法读取时跳过其内容
		if (sondir == null) {
			dir.delete();
			return;
		}
		for (int i = 0; i < sondir.length; i++) {
			File file = sondir[i];
			if (!file.isDirectory()) {
				file.delete();
			} else {
				deleteDirAll(file.getAbsolutePath());
				file.delete();
			}
		}
		dir.delete();
	}

}
