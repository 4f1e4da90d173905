/*
 * Captures the last 100 lines of app.log and error.log from the log directory and stores each
 * under its file name. getTailFromLogFile counts the lines through FileManager, then rereads the
 * file and keeps only the lines past the count minus 100.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;

public class LogDiagnostic implements Diagnostic {

	private DiagnosticData logData = new DiagnosticData();
	private FileManager fileManager = new FileManager();

	@Override
	public void diagnoze() {
		getTailFromLogFile(FileManager.LOGDIR + File.separator + "app.log");
		getTailFromLogFile(FileManager.LOGDIR + File.separator + "error.log");
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return logData.getData();
	}

	public void getTailFromLogFile(String pathToLogFile) {
		fileManager.readFile(pathToLogFile);
		int numOfLinesInFile = fileManager.getNumberOfLinesInFile(pathToLogFile);
		File logFile = new File(pathToLogFile);

		StringBuffer stringBuffer = new StringBuffer();
		String buffer = null;

		try {
			FileReader fileReader = new FileReader(pathToLogFile);
			BufferedReader bufferedReader = new BufferedReader(fileReader);

			int startLine = numOfLinesInFile - 100;// 100 zadnjih linija
			int numOfLine = 0;

			try {
				while ((buffer = bufferedReader.readLine()) != null) {
					++numOfLine;
					if (numOfLine > startLine) {
						stringBuffer.append(buffer + "\n");
					}
				}
				bufferedReader.close();

			} catch (IOException e) {
				// A read failure keeps whatever lines were gathered so far, and that partial text
				// is still stored.
				e.printStackTrace();
			}

		} catch (FileNotFoundException e) {
			// A missing file stores a message with its path in place of log text.
			stringBuffer.append("Datoteka ne postoji na lokaciji: \n"
					+ pathToLogFile);
		}

		logData.getData().put(logFile.getName(), stringBuffer.toString());

	}

}
