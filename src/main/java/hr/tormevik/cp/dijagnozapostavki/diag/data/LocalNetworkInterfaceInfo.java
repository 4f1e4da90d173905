/*
 * Takes a snapshot of one network interface paired with one of its addresses. The constructor
 * stores both and at once copies the names, the address text and a set of address-type flags into
 * fields, which the public getters then return unchanged. These values are computed only once, so
 * later changes to the interface do not show here. Only the exception message field is set from
 * outside, through its public setter.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

public class LocalNetworkInterfaceInfo
{
	private NetworkInterface networkInterface;
	private InetAddress      inetAddress;

	private String networkInterfaceDisplayName;
	private String networkInterfaceName;
	private String networkInterfaceInetAddress;
	private boolean loopBack;
	private boolean linkLocal;
	private boolean localAddress;
	private boolean localAny;
	private boolean loopBackCanAccessToInternet;
	private boolean loopBackIsVisibleFromInternet;

	private String socketExceptionMessage;


	public LocalNetworkInterfaceInfo(
			NetworkInterface networkInterface
			, InetAddress inetAddress
	) throws SocketException
	{
		this.networkInterface = networkInterface;
		this.inetAddress = inetAddress;

		// Both arguments must be non-null: the names are read from networkInterface first, and the
		// flag checks then call methods on inetAddress.
		setNetworkInterfaceInfo(); // this method set information about
		// NetworkInterface one by one
	}


	private void setNetworkInterfaceInfo()
	{
		setNetworkInterfaceDisplayName(networkInterface.getDisplayName());
		setNetworkInterfaceName(networkInterface.getName());
		setNetworkInterfaceInetAddress(String.valueOf(inetAddress));

		setLoopBack(inetAddress.isLoopbackAddress());
		setLinkLocal(inetAddress.isLinkLocalAddress());
		setLocalAddress(inetAddress.isSiteLocalAddress());
		setLocalAny(inetAddress.isAnyLocalAddress());

		setLoopBackCanAccessToInternet(!inetAddress.isLoopbackAddress());
		setLoopBackIsVisibleFromInternet(!inetAddress.isSiteLocalAddress());
	}

	private void setNetworkInterfaceDisplayName(String networkInterfaceDisplayName)
	{
		this.networkInterfaceDisplayName = networkInterfaceDisplayName;
	}

	private void setNetworkInterfaceName(String networkInterfaceName)
	{
		this.networkInterfaceName = networkInterfaceName;
	}

	private void setNetworkInterfaceInetAddress(String networkInterfaceInetAddress)
	{
		this.networkInterfaceInetAddress = networkInterfaceInetAddress;
	}

	private void setLoopBack(boolean loopBack)
	{
		this.loopBack = loopBack;
	}

	private void setLinkLocal(boolean linkLocal)
	{
		this.linkLocal = linkLocal;
	}

	private void setLocalAddress(boolean localAddress)
	{
		this.localAddress = localAddress;
	}

	private void setLocalAny(boolean localAny)
	{
		this.localAny = localAny;
	}

	private void setLoopBackCanAccessToInternet(boolean loopBackCanAccessToInternet)
	{
		this.loopBackCanAccessToInternet = loopBackCanAccessToInternet;
	}

	private void setLoopBackIsVisibleFromInternet(boolean loopBackIsVisibleFromInternet)
	{
		this.loopBackIsVisibleFromInternet = loopBackIsVisibleFromInternet;
	}

	public String getNetworkInterfaceDisplayName()
	{
		return networkInterfaceDisplayName;
	}

	public String getNetworkInterfaceName()
	{
		return networkInterfaceName;
	}

	public String getNetworkInterfaceInetAddress()
	{
		return networkInterfaceInetAddress;
	}

	public boolean isLoopBack()
	{
		return loopBack;
	}

	public boolean isLinkLocal()
	{
		return linkLocal;
	}

	public boolean isLocalAddress()
	{
		return localAddress;
	}

	public boolean isLocalAny()
	{
		return localAny;
	}

	public boolean isLoopBackCanAccessToInternet()
	{
		return loopBackCanAccessToInternet;
	}

	public boolean isLoopBackIsVisibleFromInternet()
	{
		return loopBackIsVisibleFromInternet;
	}

	public String getSocketExceptionMessage()
	{
		return socketExceptionMessage;
	}

	public void setSocketExceptionMessage(String socketExceptionMessage)
	{
		this.socketExceptionMessage = socketExceptionMessage;
	}
}
