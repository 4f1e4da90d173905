package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;

import java.util.LinkedHashMap;
import java.util.Locale;

public class LocaleDiagnostic implements Diagnostic {
	
	private Locale locale;
	private DiagnosticData localData = new DiagnosticData();

	@Override
	public void diagnoze() {
		locale = Locale.getDefault();
		
		localData.getData().put("Lokalizam:", locale.getDisplayName());
		localData.getData().put("Varijanta:", locale.getDisplayVariant());
		localData.getData().put("Drzava:", locale.getCountry());
		localData.getData().put("Jezik:", locale.getDisplayLanguage());
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return localData.getData();
	}

}
