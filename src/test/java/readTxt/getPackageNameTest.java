/*
 * Runs the getPackageName main class in a child JVM whose working directory is a temporary folder.
 * It then checks that only four listed top-level entries survive, with their contents unchanged.
 * Unlisted files, nested folders and a symbolic link must be gone, while the link's target stays.
 */
package readTxt;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class getPackageNameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void keepsOnlyListedEntriesInTheFolderItIsStartedIn() throws Exception {
		Path dir = tmp.newFolder("work").toPath();
		// kept
		Files.createDirectories(dir.resolve("src/a"));
		Files.writeString(dir.resolve("src/a/Main.java"), "kept");
		Files.createDirectory(dir.resolve("lib"));
		Files.writeString(dir.resolve(".gitignore"), "bin/");
		Files.writeString(dir.resolve("DirDelete.jar"), "jar");
		// not on the list
		Files.writeString(dir.resolve("notes.txt"), "x");
		Files.createDirectories(dir.resolve("out/x/y"));
		Files.writeString(dir.resolve("out/x/y/z.txt"), "x");
		Files.writeString(dir.resolve("out/w.txt"), "x");
		// the three delete rules
		Files.writeString(dir.resolve("lib.tar.gz"), "x");
		Files.writeString(dir.resolve("src.apk"), "x");
		Files.createDirectories(dir.resolve("application/logs"));
		Files.writeString(dir.resolve("application/logs/a.log"), "x");
		// a link to a folder outside: the link goes, the folder stays
		Path outside = tmp.newFolder("outside").toPath().resolve("keep.txt");
		Files.writeString(outside, "mine");
		Files.createSymbolicLink(dir.resolve("link"), outside.getParent());

		// Classpath is where getPackageName's compiled class was loaded from, so the child runs
		// the same code.
		String classes = new File(getPackageName.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The working directory is the folder the child clears.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, "readTxt.getPackageName")
				.directory(dir.toFile()).inheritIO().start();
		// waitFor blocks until the child exits, so the checks below see the final state, and the
		// exit code must be 0.
		assertEquals(0, p.waitFor());

		assertEquals(new TreeSet<>(Arrays.asList(".gitignore", "DirDelete.jar", "lib", "src")),
				new TreeSet<>(Arrays.asList(dir.toFile().list())));
		assertEquals("kept", Files.readString(dir.resolve("src/a/Main.java")));
		assertEquals("bin/", Files.readString(dir.resolve(".gitignore")));
		assertEquals("jar", Files.readString(dir.resolve("DirDelete.jar")));
		// Proves the link was removed without deleting through it.
		assertEquals("mine", Files.readString(outside));
	}
}
