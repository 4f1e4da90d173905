/*
 * Records the JVM's default locale as four labelled entries, in this insertion order: display
 * name, display variant, country code and display language.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;

import java.util.LinkedHashMap;
import java.util.Locale;

public class LocaleDiagnostic implements Diagnostic {
	
	private Locale locale;
	private DiagnosticData localeData = new DiagnosticData();

	@Override
	public void diagnoze() {
		// The display texts are localized for the default display locale, while getCountry gives
		// the raw country code.
		locale = Locale.getDefault();
		
		localeData.getData().put("Lokalizam:", locale.getDisplayName());
		localeData.getData().put("Varijanta:", locale.getDisplayVariant());
		localeData.getData().put("Drzava:", locale.getCountry());
		localeData.getData().put("Jezik:", locale.getDisplayLanguage());
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return localeData.getData();
	}

}
