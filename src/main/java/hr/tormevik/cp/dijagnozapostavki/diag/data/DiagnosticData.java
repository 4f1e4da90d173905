/*
 * Holds diagnostic results as string pairs in insertion order and prints one "key = value" line
 * per entry; getData returns the stored map itself, so entries callers add there show up in
 * toString.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import hr.tormevik.cp.dijagnozapostavki.diag.Data;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class DiagnosticData implements Data
{
	private LinkedHashMap<String, String> LHMapData = new LinkedHashMap<String, String>(); // see java.util for collections
																						  // who has Ordered structure for map
																						  // and iterate it in that order
	@Override
	public LinkedHashMap<String, String> getData()
	{
		return LHMapData;
	}

	@Override
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();

		String stringMap = null;

		for( Iterator<String> iterator = LHMapData.keySet().iterator(); iterator.hasNext(); )
		{
			stringMap = iterator.next();
			// A null value prints as "null", and an empty map gives an empty string.
			stringBuffer.append( stringMap + " = " + LHMapData.get( stringMap ) + "\n" );
		}

		return stringBuffer.toString();

	}

}
