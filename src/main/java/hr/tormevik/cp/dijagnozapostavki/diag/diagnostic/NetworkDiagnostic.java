/*
 * Gathers network facts into three holders: each local interface address, whether the remote
 * host/port pairs listed in nodeConfig.xml can be reached, and the public IP and host name
 * reported by an external web page. diagnoze runs these steps in order. The config parse fills
 * listOfInetSocketAddress, which the remote probe then walks, so the parse must run first. The
 * class does not implement Diagnostic and exposes each holder through its own getter.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.data.HostVisibilityData;
import hr.tormevik.cp.dijagnozapostavki.diag.data.LocalNetworkData;
import hr.tormevik.cp.dijagnozapostavki.diag.data.LocalNetworkInterfaceInfo;
import hr.tormevik.cp.dijagnozapostavki.diag.data.RemoteMashineAccessData;
import hr.tormevik.cp.dijagnozapostavki.diag.data.RemoteMashineAccessInfo;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;
import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlParser;
import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class NetworkDiagnostic {

	private ArrayList<InetSocketAddress> listOfInetSocketAddress = new ArrayList<InetSocketAddress>();
	private LocalNetworkData localNetData = new LocalNetworkData();
	private RemoteMashineAccessData remoteAccessData = new RemoteMashineAccessData();
	private HostVisibilityData hostVisibilityData = new HostVisibilityData();
	private FileManager fileManager = new FileManager();

	public void diagnoze() {
		getLocalhostDiagnoze();
		getRemoteHostsFromNodeConfigXML(fileManager
				.readFile("nodeConfig.xml"));
		getRemoteHostsDiagnoze();
		checkHostVisibilityFromInternet();
	}

	public LinkedHashMap<String, LocalNetworkInterfaceInfo> getLocalNetworkData() {
		return localNetData.getData();
	}

	public LinkedHashMap<String, RemoteMashineAccessInfo> getRemoteAccessData() {
		return remoteAccessData.getData();
	}
	
	public HostVisibilityData getHostVisibilityData(){
		return hostVisibilityData;
	}

	private void getLocalhostDiagnoze() {
		try {
			// The counter grows per address, not per interface. An adapter with one IPv4 and one
			// IPv6 address therefore gets two entries, such as networkAdapter0 and
			// networkAdapter1.
			int numOfNetworkInterface = 0;
			Enumeration enumNetInterfaces = NetworkInterface
					.getNetworkInterfaces();
			while (enumNetInterfaces.hasMoreElements()) {
				NetworkInterface networkInterface = (NetworkInterface) enumNetInterfaces
						.nextElement();
				Enumeration enumInetAddresses = networkInterface.getInetAddresses();
				
				while (enumInetAddresses.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) enumInetAddresses
							.nextElement();
					LocalNetworkInterfaceInfo networkInterfaceInfo = new LocalNetworkInterfaceInfo(
							networkInterface, inetAddress);
					localNetData.getData().put(
							"networkAdapter" + numOfNetworkInterface,
							networkInterfaceInfo);
					numOfNetworkInterface++;
				}
			}
		} catch (SocketException se) {
			// An enumeration failure is only printed, and entries already added stay in the map.
			se.printStackTrace();
		}
	}

	// rucno izdvajanje parova remoteHost/remotePort iz sadrzaja XML datoteke
	private void getRemoteHostsFromNodeConfigXML(String xmlDocument) {
		int startIndex;
		// The offsets 12 and 13 are the lengths of the opening tags and of </remotePort>. Each
		// pass cuts the document just after the consumed </remotePort>, so the next search starts
		// past it, and a host with no later <remotePort> ends the loop. For example, "<remoteHost>
		// a </remoteHost><remotePort>80</remotePort>" yields a:80 after trimming. A non-numeric
		// port throws NumberFormatException out of diagnoze.
		while ((startIndex = xmlDocument.indexOf("<remoteHost>")) >= 0) {
			int endIndex = xmlDocument.indexOf("</remoteHost>");
			String host = xmlDocument.substring(startIndex + 12, endIndex);
			startIndex = xmlDocument.indexOf("<remotePort>", endIndex);
			if (startIndex < 0) {
				break;
			}
			endIndex = xmlDocument.indexOf("</remotePort>", startIndex);
			String port = xmlDocument.substring(startIndex + 12, endIndex);
			xmlDocument = xmlDocument.substring(endIndex + 13);
			// The constructor tries a name lookup. An unknown host gives an unresolved address,
			// which then fails at connect.
			InetSocketAddress isa = new InetSocketAddress(host.trim(), Integer.parseInt(port.trim()));
			listOfInetSocketAddress.add(isa);
		}
	}

	private void checkRemoteHostsConnectivity(RemoteMashineAccessInfo remoteAccessInfo) {
		try (Socket connection = new Socket()) {
			// connect gets no timeout, so an unreachable host blocks until the operating system
			// gives up. Any IOException marks the host as not accessible and keeps the exception
			// message.
			connection.connect(remoteAccessInfo.getIsa());
			if (connection.isConnected()){
				remoteAccessInfo.setCanBeAccessed(true);
			}
		} catch (IOException e) {
			remoteAccessInfo.setCanBeAccessed(false);
			remoteAccessInfo.setSocketExceptionMessage(e.getMessage());
		}
	}

	private void getRemoteHostsDiagnoze() {
		Iterator it = listOfInetSocketAddress.iterator();
		int num = 0;
		while (it.hasNext()) {
			InetSocketAddress isa = (InetSocketAddress) it.next();
			RemoteMashineAccessInfo remoteAccessInfo = new RemoteMashineAccessInfo(isa);
			checkRemoteHostsConnectivity(remoteAccessInfo);
			// Keys follow the list order: remoteAccesMashine0, remoteAccesMashine1, and so on.
			remoteAccessData.getData().put("remoteAccesMashine" + num, remoteAccessInfo);
			num++;
		}
	}

	private void checkHostVisibilityFromInternet(){
		HtmlWrappper htmlWrapper = new HtmlWrappper();
		HtmlParser htmlParser = new HtmlParser();
		// The page address comes from the ipcheck.url system property, with a built-in default.
		// The returned HTML is parsed for the values labelled ipadresa and hostname.
		String sadrzaj = htmlWrapper.getContentOfTheURL(System.getProperty("ipcheck.url", "https://www.ip-check.example/ip"));
		htmlParser.setHtmlSource(sadrzaj);
		hostVisibilityData.setIpAdresa(htmlParser.getValueBetweenSpanTags("ipadresa"));
		hostVisibilityData.setHostName(htmlParser.getValueBetweenSpanTags("hostname"));	
	}
	
}
