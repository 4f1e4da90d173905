/*
 * Records the outcome of trying to reach one socket address. The constructor derives host name,
 * address text and port from the given InetSocketAddress. The reachability flag and the exception
 * message are not set there; code that attempts the connection fills them in through the public
 * setters. The original address stays available through getIsa.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.net.InetSocketAddress;

public class RemoteMashineAccessInfo
{
	private InetSocketAddress isa;
	private String			  hostName;
	private String			  ipAddress;
	private int				  portNumber;
	/**
	 * Stays false until setCanBeAccessed is called, so an untested address reads as not
	 * accessible.
	 */
	private boolean			  canBeAccessed;
	private String			  SocketExceptionMessage;


	public RemoteMashineAccessInfo( InetSocketAddress isa )
	{
		this.isa = isa;
		setThatInfo(); // set some information about object one by one
	}

	private void setThatInfo()
	{
		// For an address built from a literal IP, InetSocketAddress.getHostName may perform a
		// reverse lookup here.
		setHostName( isa.getHostName() );
		// An unresolved address has no InetAddress, so the host name is stored as the address text
		// instead; createUnresolved("db", 5432) gives ipAddress "db" and port 5432.
		setIpAddress( isa.isUnresolved() ? isa.getHostName() : isa.getAddress().getHostAddress() );
		setPortNumber( isa.getPort() );
	}

	private void setHostName( String hostName )
	{
		this.hostName = hostName;
	}

	private void setIpAddress( String ipAddress )
	{
		this.ipAddress = ipAddress;
	}

	private void setPortNumber( int portNumber )
	{
		this.portNumber = portNumber;
	}

	public void setCanBeAccessed( boolean canBeAccessed )
	{
		this.canBeAccessed = canBeAccessed;
	}

	public void setSocketExceptionMessage( String socketExceptionMessage )
	{
		SocketExceptionMessage = socketExceptionMessage;
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public int getPortNumber()
	{
		return portNumber;
	}

	public boolean isCanBeAccessed()
	{
		return canBeAccessed;
	}

	public String getSocketExceptionMessage()
	{
		return SocketExceptionMessage;
	}


	public InetSocketAddress getIsa()
	{
		return isa;
	}
}
