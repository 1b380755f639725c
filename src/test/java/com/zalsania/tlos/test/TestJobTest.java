/*
 * Runs TestJob in a separate JVM on the current classpath and checks its exit code, its output and
 * the log file it writes. Each test calls start, which creates fresh out and err files, waits
 * until the child process exits and returns its exit code; read then loads those files.
 */
package com.zalsania.tlos.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File out, err;

	private int start(String... args) throws Exception {
		out = folder.newFile();
		err = folder.newFile();
		// Four fixed slots come before the caller's arguments, so start("50", "0", path) builds a
		// seven-element command.
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = TestJob.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		return new ProcessBuilder(command).redirectOutput(out).redirectError(err).start().waitFor();
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void successfulJobLogsAndExitsWithZero() throws Exception {
		File log = folder.newFile();
		assertEquals(0, start("50", "0", log.getPath()));
		String logged = read(log);
		assertTrue(logged.contains("Bekleme S") && logged.contains(": 50;") && logged.endsWith(": 0"));
		assertTrue(read(out).contains("Is bitti ! Sure : 50 Bitis Kodu : 0"));
	}

	@Test
	public void failingJobPrintsStackTraceAndExitsWithResult() throws Exception {
		File log = folder.newFile();
		// With a second argument of 3, the test expects exit code 3 and the summary on stderr
		// rather than stdout.
		assertEquals(3, start("10", "3", log.getPath()));
		assertTrue(read(err).contains("Is bitti ! Sure : 10 Bitis Kodu : 3"));
		assertTrue(read(err).contains("javax.activation.UnsupportedDataTypeException"));
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		// Only two arguments are passed and no log path, and the test expects exit code 255 with a
		// usage message.
		assertEquals(255, start("10", "0"));
		assertTrue(read(err).contains("Parametre Hatas"));
	}
}
