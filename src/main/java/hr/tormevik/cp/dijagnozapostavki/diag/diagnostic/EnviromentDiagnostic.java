/*
 * Copies every JVM system property, including defaults reported by propertyNames, into an ordered
 * map keyed by property name. The Properties object and its name enumeration live in fields so the
 * private helpers can reach them, so diagnoze must assign both before the loop calls those
 * helpers.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Properties;

public class EnviromentDiagnostic implements Diagnostic {

	private Properties systemProporties;
	private Enumeration systemProportiesNames;
	private DiagnosticData envData = new DiagnosticData();

	@Override
	public void diagnoze() {
		systemProporties = System.getProperties();
		systemProportiesNames = systemProporties.propertyNames();

		while (systemProportiesNamesHasMoreElements()) {
			String key = (String) systemProportiesNamesNextElement();
			// getProperty gives null for a value that is not a String, and that null is stored as
			// is.
			String value = getSystemProportiesProperty(key);
			envData.getData().put(key, value);
		}
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return envData.getData();
	}

	private boolean systemProportiesNamesHasMoreElements() {
		return systemProportiesNames.hasMoreElements();
	}

	private Object systemProportiesNamesNextElement() {
		return systemProportiesNames.nextElement();
	}

	private String getSystemProportiesProperty(String key) {
		return systemProporties.getProperty(key);
	}
}
