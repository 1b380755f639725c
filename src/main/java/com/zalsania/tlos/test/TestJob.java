/*
 * Simulates a job from the command line: it writes its settings to a log file, waits, then reports
 * and ends the process with a chosen exit status. main parses the wait, exit code and log path and
 * starts run on a new thread, which calls logInfo before sleeping.
 */
package com.zalsania.tlos.test;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.activation.UnsupportedDataTypeException;

public class TestJob  implements Runnable {

	private int jobTime = 0;
	private int resultCode = 0;
	
	private String logDosyasi;
	
	public TestJob(String logDosyasi, int bekleme, int returnCode) {
		jobTime = bekleme;
		resultCode = returnCode;
		this.logDosyasi = logDosyasi;
	}

	public static void main(String[] args) {
		
		if (args.length == 3)
		{
			// The wait is in milliseconds; non-numeric arguments throw NumberFormatException
			// before any thread starts.
			int wSure = new Integer(args[0]);
			int wHataKodu = new Integer(args[1]);
			String wLogDosyasi = args[2];

			new Thread(new TestJob(wLogDosyasi, wSure, wHataKodu)).start();
		}
		else
		{
			System.err.println(
					"Parametre Hatas\u0131 : java TestJob [bekleme s\u00fcresi] [biti\u015f de\u011feri] [log dosyas\u0131]");
			System.exit(-1);
		}
	}

	@Override
	public void run() {

		try {

			logInfo();

			Thread.sleep(jobTime);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (resultCode != 0) {
			System.err.println("Is bitti ! Sure : " + jobTime + " Bitis Kodu : " + resultCode);
			// Print a stack trace to stderr to simulate a failing job
			try
			{
				throw new UnsupportedDataTypeException();
			}
			catch (UnsupportedDataTypeException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("Is bitti ! Sure : " + jobTime + " Bitis Kodu : " + resultCode);
		}
		
		// Ends the whole JVM from the worker thread, so arguments "500 3 a.log" give exit status
		// 3.
		System.exit(resultCode);
	}

	public void logInfo() {

		Writer output = null;

		try {

			// Without an append flag, each run replaces the file's earlier content.
			output = new BufferedWriter(new FileWriter(logDosyasi));
			output.write("Log dosyas\u0131 : " + logDosyasi + "; Bekleme S\u00fcresi : " + jobTime + "; D\u00f6n\u00fc\u015f De\u011feri : "
					+ resultCode);
			output.close();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
