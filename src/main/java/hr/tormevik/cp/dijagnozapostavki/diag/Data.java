/*
 * Contract for diagnostic results: an insertion-ordered string map plus a text form.
 */
package hr.tormevik.cp.dijagnozapostavki.diag;

import java.util.LinkedHashMap;

public interface Data
{

	public LinkedHashMap<String, String> getData();

	public String toString();
}
