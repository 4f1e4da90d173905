/*
 * Wraps one insertion-ordered map of LocalNetworkInterfaceInfo entries; getData returns that same
 * map, so callers fill it directly.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.util.LinkedHashMap;

public class LocalNetworkData
{
	private LinkedHashMap<String, LocalNetworkInterfaceInfo> localNetworkLHMapData
			= new LinkedHashMap<String, LocalNetworkInterfaceInfo>();

	public LinkedHashMap<String, LocalNetworkInterfaceInfo> getData()
	{
		return localNetworkLHMapData;
	}
}
