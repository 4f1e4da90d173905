/*
 * Records the name of the default print service, and of every print service the platform reports,
 * in an ordered map.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;

import java.util.LinkedHashMap;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public class PrintersDiagnostic implements Diagnostic {

	private DiagnosticData prntData = new DiagnosticData();

	@Override
	public void diagnoze() {
		PrintService psDefault = null;
		try {
			psDefault = PrintServiceLookup.lookupDefaultPrintService();
			// lookupDefaultPrintService returns null when no default exists, so getName throws and
			// the catch stores a message instead of a name.
			prntData.getData().put("Defaultni printer:", psDefault.getName());
		} catch (NullPointerException e) {
			prntData.getData().put("Defaultni printer:",
					"Ne postoji definiran printer na ovom ra\u00e8unalu.");
		}

		PrintService[] psOstali = PrintServiceLookup.lookupPrintServices(null,
				null);

		for (int i = 0; i < psOstali.length; i++) {
			// Keys start at Printer2, so with three services the loop writes Printer2, Printer3
			// and Printer4.
			prntData.getData().put("Printer" + (i + 2), psOstali[i].getName());
		}
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return prntData.getData();
	}

}
