/*
 * Collects the output of two Windows commands as text: the Printserver service configuration from
 * sc qc, and the members of the local administrators group from net localgroup. Each method runs
 * its command through pokreniNaredbu, reads standard output line by line, and stores the text
 * under serviceConfigInfo or localGroupInfo.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

public class ServiceDiagnostic implements Diagnostic {

	private DiagnosticData serviceData = new DiagnosticData();

	@Override
	public void diagnoze() {
		getServiceConfigInfo();
		getLocalGroupInfo();
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return serviceData.getData();
	}

	private void getServiceConfigInfo() {
		StringBuffer stringBuffer = new StringBuffer();

		try {

			// dohvat konfiguracije servisa i provjera da li postoji definiran servis

			BufferedReader buffReader = pokreniNaredbu("cmd /c sc qc \"Printserver\"");

			String single_line = null;
			// The loop ends when the process closes its output. An I/O failure appends the
			// exception message after any lines already read.
			while ((single_line = buffReader.readLine()) != null) {
				stringBuffer.append(single_line + "\n");
			}
			buffReader.close();

		} catch (IOException e1) {
			e1.printStackTrace();
			stringBuffer.append(e1.getMessage());
		}

		serviceData.getData().put("serviceConfigInfo", stringBuffer.toString());

	}
	
	private void getLocalGroupInfo() {
		StringBuffer stringBuffer = new StringBuffer();
		BufferedReader buffReader = null;		

		try {

			buffReader = pokreniNaredbu("cmd /c net localgroup administrators");

			String single_line = null;
			while ((single_line = buffReader.readLine()) != null) {
				stringBuffer.append(single_line + "\n");
			}
			buffReader.close();

		} catch (IOException e1) {
			e1.printStackTrace();
			stringBuffer.append(e1.getMessage());
		}

		serviceData.getData().put("localGroupInfo", stringBuffer.toString());

	}

	
	private BufferedReader pokreniNaredbu(String naredba) throws IOException {
		Runtime runtime = Runtime.getRuntime();
		Process process = runtime.exec(naredba);
		// Closing the process's input gives the command end-of-input at once, so it cannot wait
		// for keyboard input. Only standard output is returned; error output is not read.
		process.getOutputStream().close();
		return new BufferedReader(new InputStreamReader(process.getInputStream()));

	}

}
