/*
 * Mutable pair of IP address and host name; both start as empty strings, so the getters return
 * non-null until a setter is passed null.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

public class HostVisibilityData
{
	private String ipAdresa = "";
	private String hostName = "";

	public String getIpAdresa()
	{
		return ipAdresa;
	}

	public void setIpAdresa( String ipAdresa )
	{
		this.ipAdresa = ipAdresa;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName( String hostName )
	{
		this.hostName = hostName;
	}
}
