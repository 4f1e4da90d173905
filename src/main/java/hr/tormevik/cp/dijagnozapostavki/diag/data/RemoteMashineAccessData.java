package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.util.LinkedHashMap;

/**
 * Wraps one insertion-ordered map of RemoteMashineAccessInfo entries; getData returns that same
 * map, so callers fill it directly.
 */
public class RemoteMashineAccessData
{
	private LinkedHashMap<String, RemoteMashineAccessInfo> remoteAccessLHMapData
			= new LinkedHashMap<String, RemoteMashineAccessInfo>();

	public LinkedHashMap<String, RemoteMashineAccessInfo> getData()
	{
		return remoteAccessLHMapData;
	}
}
