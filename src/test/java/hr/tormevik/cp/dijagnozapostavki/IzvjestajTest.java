/*
 * Runs the diagnostic program three times in separate JVMs, in temporary directories filled to
 * look like an application install, a print-server install and an empty folder, then checks the
 * HTML and TXT reports each run leaves behind. The setup runs once for the class, so every test
 * reads the same three Pokretanje results. Most assertions cut one numbered section out of the TXT
 * report with sekcija, using the next section's heading as its end. Two tests skip the external
 * run and call FileStructureReporter and FileManager directly.
 */
package hr.tormevik.cp.dijagnozapostavki;

import static hr.tormevik.cp.dijagnozapostavki.Pokretanje.jar;
import static hr.tormevik.cp.dijagnozapostavki.Pokretanje.pisi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDatoteka;
import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDirektorij;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.FileStructureReporter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Izvjestaji programa pokrenutog u instalacijskom direktoriju aplikacije (ISVU ispiti), printservera i u praznom. */
class IzvjestajTest {

	/**
	 * Static so the once-per-class setup can fill it; JUnit deletes it after the class finishes.
	 */
	@TempDir
	static Path temp;
	/**
	 * Kept so tests can build the absolute paths the report is expected to print.
	 */
	static Path isvu;
	static Pokretanje ispiti;
	static Pokretanje printserver;
	static Pokretanje prazan;

	@BeforeAll
	static void pokreni() throws Exception {
		isvu = Files.createDirectory(temp.resolve("isvu"));
		// A manifest-only jar whose two attributes the manifest test expects to see listed under
		// this jar's name.
		jar(isvu.resolve("isvu-ispiti.jar"), "Implementation-Title", "ISVU ispiti", "Implementation-Version", "7.3.1");
		pisi(isvu.resolve("app.components"), "komponenta=ispiti\n");
		// The backup copy has different content, so the config test can tell that both files were
		// printed.
		pisi(isvu.resolve("app.components.back"), "komponenta=staro\n");
		// Under home because Pokretanje sets user.home to direktorij/home, so the program reads
		// these as the user's settings.
		pisi(isvu.resolve("home/app.settings"), "server=glavni\n");
		pisi(isvu.resolve("home/isvuzav/app.settings"), "ispiti.rok=lipanj\n");
		// 150 numbered lines, so the log test can check that only the last 100, redak 51 to redak
		// 150, are shown.
		pisi(isvu.resolve("log/app.log"), IntStream.rangeClosed(1, 150).mapToObj(i -> "redak " + i + "\n").collect(Collectors.joining()));
		// A jar two levels down checks that the structure section lists subdirectories.
		pisi(isvu.resolve("lib/ext/dodatak.jar"), "x");
		pisi(isvu.resolve("lib/pomocna.jar"), "x");
		// The test.* properties are echoed by the environment section; user.language and
		// user.country fix the locale so the localisation section shows HR.
		ispiti = Pokretanje.pokreni(isvu, Map.of(), "-Dtest.prvo=vrijednost1", "-Dtest.drugo=vrijednost2",
				"-Duser.language=hr", "-Duser.country=HR");

		Path prnserv = Files.createDirectory(temp.resolve("printserver"));
		jar(prnserv.resolve("prnserv.jar"));
		pisi(prnserv.resolve("printserver.config"), "port=9100\n");
		pisi(prnserv.resolve("pdf_print.config"), "pdf.dpi=300\n");
		// Markup in the log lets the log test check that log text is escaped in the HTML report.
		pisi(prnserv.resolve("log/app.log"), "<poruka tip=\"ispis\">Ispis poslan</poruka>\n");
		printserver = Pokretanje.pokreni(prnserv, Map.of());

		// No jar at all, so the manifest section must say that no expected jar exists.
		prazan = Pokretanje.pokreni(Files.createDirectory(temp.resolve("prazan")), Map.of());
	}

	@Test
	void obaIzvjestajaUDirektorijuSaSvimSekcijama() {
		// Reports are sorted by name, and with equal date parts "html" sorts before "txt", so
		// index 0 is the HTML report and index 1 the TXT report.
		assertEquals(isvu, ispiti.izvjestaji.get(0).getParent());
		assertTrue(ispiti.izvjestaji.get(0).getFileName().toString().matches("debugReport_\\d{4}\\.\\d{2}\\.\\d{2}\\.html"));
		assertTrue(ispiti.izvjestaji.get(1).getFileName().toString().matches("debugReport_\\d{4}\\.\\d{2}\\.\\d{2}\\.txt"));
		assertFalse(ispiti.txt.contains("<#-"), ispiti.txt);
		assertFalse(ispiti.html.contains("<#-"));
		assertTrue(ispiti.html.contains("id=\"menu\""));
		assertTrue(ispiti.html.contains("POSTAVKE LOKALIZACIJE") && ispiti.html.contains("ZAPUNJENOST DISKOVA"));
	}

	@Test
	void okolinaPrikazujeZadanaSvojstva() {
		assertTrue(ispiti.txt.contains("\ntest.prvo = vrijednost1\n"));
		assertTrue(ispiti.txt.contains("\ntest.drugo = vrijednost2\n"));
	}

	@Test
	void lokalizacijaPrikazujeDrzavu() {
		assertTrue(ispiti.sekcija("2. POSTAVKE LOKALIZACIJE", "3. PRINTERI").contains("Drzava: = HR\n"));
	}

	@Test
	void konfiguracijskeDatotekeProcitane() {
		String cfg = ispiti.sekcija("5. KONFIGURACIJSKE DATOTEKE", "6. DATOTECNA STRUKTURA");
		assertTrue(cfg.contains("komponenta=ispiti"));
		assertTrue(cfg.contains("komponenta=staro"));
		// No application.components2 is written, so its block must open and then report the file
		// as not found.
		assertTrue(cfg.contains("application.components2\n------------------Pocetak datoteke-----------------------\nNije nadena datoteka"));
		assertTrue(cfg.contains(isvu.resolve("home/app.settings") + "\n") && cfg.contains("server=glavni"));
		assertTrue(cfg.contains(isvu.resolve("home/isvuzav/app.settings") + "\n") && cfg.contains("ispiti.rok=lipanj"));
		// Print-server config files must not appear in the application's report.
		assertFalse(cfg.contains("printserver.config"));

		String prnCfg = printserver.sekcija("5. KONFIGURACIJSKE DATOTEKE", "6. DATOTECNA STRUKTURA");
		assertTrue(prnCfg.contains("port=9100"));
		assertTrue(prnCfg.contains("pdf.dpi=300"));
	}

	@Test
	void strukturaDirektorijaSDozvolamaIUpozorenjemZaSrunner() {
		String dat = ispiti.sekcija("6. DATOTECNA STRUKTURA", "7. LOG DATOTEKE");
		// Both permissions are true because the test itself wrote into this directory.
		assertTrue(dat.contains("Dozvole u direktoriju " + isvu + ": \n    - pisanje: true\n    - citanje: true"), dat);
		assertTrue(dat.contains("> isvu-ispiti.jar") && dat.contains("> app.components "));
		assertTrue(dat.contains("DIR: " + isvu.resolve("lib/ext") + "\n      > dodatak.jar"));
		// Only the print-server directory, which holds prnserv.jar, gets the srunner.exe warning.
		assertFalse(dat.contains("srunner.exe"));

		assertTrue(printserver.sekcija("6. DATOTECNA STRUKTURA", "7. LOG DATOTEKE").contains("Nedostaje datoteka srunner.exe"));
	}

	@Test
	void upozorenjeZaSrunnerIUHtmlBezTxt() {
		// Builds structure data by hand, a root holding only prnserv.jar, so the warning can be
		// checked in the HTML output without running the program.
		FileStructureDataDirektorij direktorij = new FileStructureDataDirektorij(temp.toString());
		direktorij.add(new FileStructureDataDatoteka("prnserv.jar", temp.resolve("prnserv.jar").toString(), new Date(), true, true));
		FileStructureReporter reporter = new FileStructureReporter();
		reporter.takeDataForReport(new LinkedHashMap<>(Map.of("rootDir", direktorij)));
		assertTrue(reporter.toHTML().contains("<b>Nedostaje</b> datoteka <b>srunner.exe</b>"));
	}

	@Test
	void logoviZadnjih100LinijaIPorukaZaNepostojeci() {
		String log = ispiti.sekcija("7. LOG DATOTEKE", "8. SADRZAJ MANIFESTA");
		// The tail must start with redak 51 right after the dashed separator, and redak 50 must be
		// absent.
		assertTrue(log.contains("-----\nredak 51\n"));
		assertTrue(log.contains("\nredak 150\n"));
		assertFalse(log.contains("redak 50\n"));
		// error.log was never written, so the section reports it missing with its full path.
		assertTrue(log.contains("Datoteka ne postoji na lokaciji: \n" + isvu.resolve("log/error.log")));

		// The XML line from the print-server log must appear HTML-escaped, and the raw tag must
		// appear nowhere in the HTML.
		assertTrue(printserver.html.contains("&lt;poruka tip=&quot;ispis&quot;&gt;Ispis poslan&lt;/poruka&gt;"));
		assertFalse(printserver.html.contains("<poruka"));
	}

	@Test
	void manifestJarDatotekeIliPorukaKadaJeNema() {
		String mfc = ispiti.sekcija("8. SADRZAJ MANIFESTA", "9. ZAPUNJENOST DISKOVA");
		assertTrue(mfc.contains("unutar datoteke isvu-ispiti.jar"));
		assertTrue(mfc.contains("Implementation-Title: ISVU ispiti"));
		assertTrue(mfc.contains("Implementation-Version: 7.3.1"));

		assertTrue(prazan.sekcija("8. SADRZAJ MANIFESTA", "9. ZAPUNJENOST DISKOVA").contains("Ne postoji predefinirana jar datoteka"));
	}

	@Test
	void diskoviSVelicinama() {
		// (?s) lets .* span lines; the section must hold a line for the root filesystem with two
		// sizes in GB or MB, so the test assumes a filesystem mounted at /.
		assertTrue(ispiti.sekcija("9. ZAPUNJENOST DISKOVA", "10. SERVIS").matches("(?s).*\n/ - [0-9.,]+ [GM]B / [0-9.,]+ [GM]B\n.*"));
	}

	@Test
	void granicaJednogGigabajta() {
		FileManager fileManager = new FileManager();
		// The limit is inclusive: exactly 1024 cubed bytes counts, and one byte less does not.
		assertTrue(fileManager.isMoreThanOneGB(1024L * 1024 * 1024));
		assertFalse(fileManager.isMoreThanOneGB(1024L * 1024 * 1024 - 1));
	}
}
