/*
 * Test helper that starts the diagnostic program's main class in a new JVM inside a chosen working
 * directory, waits for it to end, then loads the two reports it wrote there. It also writes input
 * files and manifest-only jars, finds free ports, and starts the local ip-check server, polling
 * until it accepts connections. An instance is built only after its process has ended, and sekcija
 * slices its loaded TXT.
 */
package hr.tormevik.cp.dijagnozapostavki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

/**
 * Pokrece program kao njegovi korisnici: zaseban JVM u direktoriju koji test puni, i cita oba izvjestaja.
 */
final class Pokretanje {

	/**
	 * The java launcher of the JVM running the tests, so the child runs on the same Java.
	 */
	static final String JAVA = Paths.get(System.getProperty("java.home"), "bin", "java").toString();

	final String txt;
	final String html;
	final List<Path> izvjestaji;

	private Pokretanje(Path direktorij) throws IOException {
		try (Stream<Path> datoteke = Files.list(direktorij)) {
			// Only files named debugReport_*, sorted by name; with equal date parts .html sorts
			// before .txt.
			izvjestaji = datoteke.filter(p -> p.getFileName().toString().startsWith("debugReport_")).sorted().toList();
		}
		// Exactly two reports are required, so a directory reused across runs would fail here.
		assertEquals(2, izvjestaji.size(), "izvjestaji u " + direktorij);
		html = Files.readString(izvjestaji.get(0), StandardCharsets.UTF_8);
		txt = Files.readString(izvjestaji.get(1), StandardCharsets.UTF_8);
	}

	/**
	 * Pokrece DijagnozaPostavki2Main u direktoriju, s korisnikovim domom u njegovom poddirektoriju home
	 * i ip-check adresom na zatvorenom portu ovog racunala, osim ako je postavke ne zadaju.
	 */
	static Pokretanje pokreni(Path direktorij, Map<String, String> okolina, String... postavke) throws Exception {
		// The classpath is target/classes under the test's working directory, so the main code
		// must already be compiled. The default ipcheck.url uses a port that was just freed, where
		// nothing is expected to listen.
		List<String> naredba = new ArrayList<>(List.of(JAVA, "-cp", Paths.get("target", "classes").toAbsolutePath().toString(),
				"-Duser.home=" + direktorij.resolve("home"), "-Dipcheck.url=http://127.0.0.1:" + slobodanPort() + "/ip"));
		// Extra settings go after the defaults and before the main class name, so the JVM reads
		// them as its own options.
		naredba.addAll(Arrays.asList(postavke));
		naredba.add("DijagnozaPostavki2Main");
		// Output goes to a .out file beside the directory, keeping it out of the directory whose
		// files the report lists.
		ProcessBuilder pb = new ProcessBuilder(naredba).directory(direktorij.toFile()).redirectErrorStream(true)
				.redirectOutput(direktorij.resolveSibling(direktorij.getFileName() + ".out").toFile());
		// Entries in okolina are applied after this, so they can replace LANG or PATH.
		pb.environment().put("LANG", "C.UTF-8");
		pb.environment().putAll(okolina);
		Process proces = pb.start();
		// Waits at most 120 seconds, so a hung program fails the test instead of blocking it.
		assertTrue(proces.waitFor(120, TimeUnit.SECONDS), "program nije zavrsio");
		return new Pokretanje(direktorij);
	}

	/** Dio TXT izvjestaja izmedu naslova dviju sekcija predloska. */
	String sekcija(String od, String doNaslova) {
		// Runs from the first occurrence of od to the first of doNaslova, or to the end when
		// doNaslova is null; a missing heading makes indexOf return -1 and substring throw.
		return txt.substring(txt.indexOf(od), doNaslova == null ? txt.length() : txt.indexOf(doNaslova));
	}

	static Path pisi(Path datoteka, String sadrzaj) throws IOException {
		// Creates missing parents so nested paths like log/app.log take one call.
		Files.createDirectories(datoteka.getParent());
		return Files.writeString(datoteka, sadrzaj);
	}

	static void jar(Path datoteka, String... atributi) throws IOException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// Attributes come as name, value pairs; an odd count throws on the last, unpaired name.
		for (int i = 0; i < atributi.length; i += 2) {
			manifest.getMainAttributes().putValue(atributi[i], atributi[i + 1]);
		}
		// Closing at once leaves a jar holding only the manifest.
		new JarOutputStream(Files.newOutputStream(datoteka), manifest).close();
	}

	static int slobodanPort() throws IOException {
		// Port 0 lets the OS choose a free port; the socket is closed before returning, so the
		// port is free but not reserved.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Pokrece zamjenu za ip-check stranicu (stubs/IpCheckServer.java) i ceka da prihvaca veze. */
	static Process ipCheck(int port) throws Exception {
		// The java launcher runs the single source file directly, with a path relative to the
		// test's working directory.
		Process proces = new ProcessBuilder(JAVA, "stubs/IpCheckServer.java", String.valueOf(port)).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Up to 300 attempts 100 ms apart, about 30 seconds, failing early if the server process
		// has exited.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return proces;
			} catch (IOException e) {
				assertTrue(proces.isAlive(), "IpCheckServer nije pokrenut");
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("IpCheckServer ne odgovara");
	}
}
