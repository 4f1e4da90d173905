/*
 * Runs the program twice with the stubs directory first on PATH, so a cmd command found there
 * answers the program's calls. SYSTEMD_UNIT_PATH points at a directory holding a
 * Printserver.service unit in one run and at an empty directory in the other. The service section
 * must show fields from the unit and the administrators list in the first run, and the open
 * failure in the second. The printer test compares the printer section with what lpstat reports on
 * the same machine.
 */
package hr.tormevik.cp.dijagnozapostavki;

import static hr.tormevik.cp.dijagnozapostavki.Pokretanje.pisi;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Servis i administratori kroz zamjenu za Windowsov cmd (stubs/cmd), printeri iz CUPS-a. */
class ServisIPrinteriTest {

	@TempDir
	static Path temp;
	static Pokretanje saServisom;
	static Pokretanje bezServisa;

	@BeforeAll
	static void pokreni() throws Exception {
		// The ':' separator means the PATH is built for Unix-like systems.
		String path = Paths.get("stubs").toAbsolutePath() + ":" + System.getenv("PATH");
		Path jedinice = Files.createDirectory(temp.resolve("jedinice"));
		// Each value must come back verbatim: ExecStart as BINARY_PATH_NAME, Description as
		// DISPLAY_NAME, User as SERVICE_START_NAME.
		pisi(jedinice.resolve("Printserver.service"), "[Unit]\nDescription=ISVU PrintServer\n\n[Service]\n"
				+ "ExecStart=/opt/isvu/prnserv/srunner --service\nUser=isvuprint\n\n[Install]\nWantedBy=multi-user.target\n");
		saServisom = Pokretanje.pokreni(Files.createDirectory(temp.resolve("sa")),
				Map.of("PATH", path, "SYSTEMD_UNIT_PATH", jedinice.toString()));
		bezServisa = Pokretanje.pokreni(Files.createDirectory(temp.resolve("bez")),
				Map.of("PATH", path, "SYSTEMD_UNIT_PATH", Files.createDirectory(temp.resolve("prazno")).toString()));
	}

	@Test
	void servisIzJediniceIAdministratori() {
		String svc = saServisom.sekcija("10. SERVIS", null);
		assertTrue(svc.contains("BINARY_PATH_NAME   : /opt/isvu/prnserv/srunner --service\n"), svc);
		assertTrue(svc.contains("DISPLAY_NAME       : ISVU PrintServer\n"));
		assertTrue(svc.contains("SERVICE_START_NAME : isvuprint\n"));
		assertTrue(svc.contains("localGroupInfo = Alias name     administrators\n"));
		// A line of 79 dashes must be followed by root, with the success line somewhere after.
		assertTrue(svc.matches("(?s).*\n-{79}\nroot\n.*The command completed successfully\\..*"));

		assertTrue(bezServisa.sekcija("10. SERVIS", null).contains("[SC] OpenService FAILED 1060:"));
	}

	@Test
	void printeriIzCupsa() throws Exception {
		String prt = saServisom.sekcija("3. PRINTERI", "4. MREZNE POSTAVKE");
		// lpstat -e gives one destination per line; an empty answer means no printers or no CUPS,
		// and then the section must say no printer is defined.
		String redovi = lpstat("-e");
		if (redovi.isBlank()) {
			assertTrue(prt.contains("Ne postoji definiran printer"), prt);
			return;
		}
		for (String red : redovi.split("\n")) {
			// Each name must appear as Printer<n> = name; Pattern.quote keeps regex characters in
			// a name literal.
			assertTrue(prt.matches("(?s).*\nPrinter\\d+ = " + Pattern.quote(red) + "\n.*"), red + " u " + prt);
		}
		String zadani = lpstat("-d");
		// The default line is checked only when lpstat -d gives a name after ': '.
		if (zadani.contains(": ")) {
			assertTrue(prt.contains("Defaultni printer: = " + zadani.substring(zadani.indexOf(": ") + 2).trim() + "\n"), prt);
		}
	}

	/** Odgovor CUPS-a na lpstat, prazan kada lpstat ne postoji ili CUPS ne odgovara. */
	private static String lpstat(String opcija) throws InterruptedException {
		try {
			// Errors are merged into the output read here; a nonzero exit or a missing lpstat both
			// give an empty string.
			Process proces = new ProcessBuilder("lpstat", opcija).redirectErrorStream(true).start();
			String izlaz = new String(proces.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			return proces.waitFor() == 0 ? izlaz.trim() : "";
		} catch (IOException e) {
			return "";
		}
	}
}
