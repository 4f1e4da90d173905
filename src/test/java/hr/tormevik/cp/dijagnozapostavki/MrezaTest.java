/*
 * Checks the network section of the report against real connections on the loopback interface and
 * a local ip-check server. The first test writes nodeConfig.xml with one reachable, one refused
 * and one unresolvable host, then runs the program with ipcheck.url aimed at that server. The
 * second test feeds HtmlParser both spans on a single line.
 */
package hr.tormevik.cp.dijagnozapostavki;

import static hr.tormevik.cp.dijagnozapostavki.Pokretanje.pisi;
import static hr.tormevik.cp.dijagnozapostavki.Pokretanje.slobodanPort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlParser;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MrezaTest {

	@TempDir
	Path temp;

	@Test
	void adapteriUdaljenaRacunalaIIpCheck() throws Exception {
		Path direktorij = Files.createDirectory(temp.resolve("mreza"));
		// One port for the ip-check server and one that nothing listens on, so connecting to it is
		// refused.
		int ipCheckPort = slobodanPort();
		int zatvoren = slobodanPort();
		Process ipCheck = Pokretanje.ipCheck(ipCheckPort);
		String mreza;
		// The open listener stays bound until the first connection assertion has run.
		try (ServerSocket otvoren = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
			// Three remote hosts in order: the open port, the closed port, and a .invalid name
			// that DNS does not resolve.
			pisi(direktorij.resolve("nodeConfig.xml"), "<?xml version=\"1.0\"?>\n<nodeConfig>\n"
					+ "<remoteHost>127.0.0.1</remoteHost><remotePort>" + otvoren.getLocalPort() + "</remotePort>"
					+ "<remoteHost>127.0.0.1</remoteHost><remotePort>" + zatvoren + "</remotePort>"
					+ "<remoteHost>nema.invalid</remoteHost><remotePort>8080</remotePort>\n"
					+ "</nodeConfig>\n");
			// This ipcheck.url follows the default that Pokretanje adds, so the program queries
			// the running ip-check server.
			mreza = Pokretanje.pokreni(direktorij, Map.of(), "-Dipcheck.url=http://127.0.0.1:" + ipCheckPort + "/ip")
					.sekcija("4. MREZNE POSTAVKE", "5. KONFIGURACIJSKE DATOTEKE");
			assertTrue(mreza.contains("Spajanje na 127.0.0.1:" + otvoren.getLocalPort() + "\n\tVeza uspješno uspostavljena!"), mreza);
		} finally {
			// The ip-check process is stopped even when the run or the first assertion fails.
			ipCheck.destroy();
		}
		assertTrue(mreza.contains("Spajanje na 127.0.0.1:" + zatvoren + "\n\tSocket exception: "));
		assertTrue(mreza.contains("Spajanje na nema.invalid:8080\n\tSocket exception: "));

		assertTrue(mreza.contains("InetAddress:/127.0.0.1\n"));
		// Every address of the loopback interface must be listed, not just its first one.
		for (InetAddress adresa : Collections.list(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()).getInetAddresses())) {
			assertTrue(mreza.contains("InetAddress:" + adresa + "\n"), adresa.toString());
		}
		assertTrue(mreza.contains("-IP adresa s koje je došao zahtjev: 127.0.0.1\n"));
	}

	@Test
	void ipCheckStranicaSRasponimaUIstomRetku() {
		HtmlParser htmlParser = new HtmlParser();
		// The local ip-check page puts each span on its own line; here both share one line, and
		// each lookup must still return only its own value.
		htmlParser.setHtmlSource("<p><span class=\"bold\" id=\"ipadresa\">127.0.0.1</span> - <span class=\"bold\" id=\"hostname\">localhost</span></p>\n");
		assertEquals("127.0.0.1", htmlParser.getValueBetweenSpanTags("ipadresa"));
		assertEquals("localhost", htmlParser.getValueBetweenSpanTags("hostname"));
	}
}
