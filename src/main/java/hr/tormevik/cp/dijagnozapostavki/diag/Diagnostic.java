package hr.tormevik.cp.dijagnozapostavki.diag;

import java.util.LinkedHashMap;

public interface Diagnostic
{

	/**
	 *
	 * Diagnoze a specific component of OS, Configuration, Instalations ect.
	 *
	 */
	public void diagnoze();

	public LinkedHashMap<String, String> getData();

}
