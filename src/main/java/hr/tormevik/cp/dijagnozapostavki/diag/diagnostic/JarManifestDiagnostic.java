/*
 * Finds which of a fixed set of application jar files is in the current directory and records that
 * jar's manifest text under the jar's name, or a Croatian message instead. diagnoze fills the name
 * table, scans for the jar, then reads its manifest. The scan leaves its result in the pathToJar
 * and jarFileName fields, and the last step reads those fields.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarManifestDiagnostic implements Diagnostic {

	private DiagnosticData mfContentData = new DiagnosticData();
	private LinkedHashMap<String, String> mapAppJarNames = new LinkedHashMap<String, String>();
	private String jarFileName;
	private String pathToJar;

	/**
	 * The scan uses only the values, which are file names. The keys are never read; the entries
	 * matter only for their insertion order.
	 */
	private void loadMapWithJarNames() {
		mapAppJarNames.put("isvustud_jar",
				"isvu-studiji-i-studenti.jar");
		mapAppJarNames.put("isvuzav_jar",
				"isvu-ispiti.jar");
		mapAppJarNames.put("isvurasp_jar",
			    "isvu-raspored-sati.jar");
		mapAppJarNames.put("isvukad_jar",
			    "isvu-kadrovi.jar");
		mapAppJarNames.put("prnserv_jar",
			    "prnserv.jar");
		mapAppJarNames.put("isvukoord_jar","isvu-koordinator.jar");
		mapAppJarNames.put("isvuadmin_jar","isvu-administrator.jar");
		mapAppJarNames.put("isvupds_jar","isvu-poslijediplomski-studiji.jar");
		mapAppJarNames.put("mozvag2azvo_jar","mozvag2-azvo.jar");
		mapAppJarNames.put("mozvag2vu_jar","mozvag2-visoko-uciliste.jar");
		mapAppJarNames.put("min_admin_jar","isrhko-administrator-u-ministarstvu.jar");
		
	}

	/**
	 * Every entry is tested, and each match overwrites the one before. When several jars exist,
	 * the one latest in the map's insertion order wins; when none exists, both fields stay null.
	 */
	private void checkJarExistence() {

		Iterator keyValuePairs = mapAppJarNames.entrySet().iterator();
		for (int i = 0; i < mapAppJarNames.size(); i++) {
			Map.Entry entry = (Map.Entry) keyValuePairs.next();
			Object value = entry.getValue();

			String path = FileManager.CURRENTDIR;
			path += File.separator + value;

			File datoteka = new File(path);
			if (datoteka.exists()) {
				pathToJar = path;
				jarFileName = datoteka.getName();
			}

		}

	}

	/**
	 * A null path returns the "no predefined jar" message at once. A jar without a manifest, or an
	 * unreadable file, yields its own message instead of throwing.
	 */
	private String getManifestContent(String pathToJar) {
		String manifestContent = "";
		ByteArrayOutputStream sos = new ByteArrayOutputStream();
		Manifest mf = null;
		if(pathToJar == null ){
			manifestContent = "Ne postoji predefinirana jar datoteka u direktoriju.";
			return manifestContent;
		}
			
		File jarFile = new File(pathToJar);
		try (JarFile jar = new JarFile(jarFile)) {
			mf = jar.getManifest();
			if (mf != null) {
				// Writing rebuilds the manifest in its standard text form, which the byte stream
				// then decodes with the platform default charset.
				mf.write(sos);
				manifestContent = sos.toString();
			} else {
				manifestContent = "Ne postoji datoteka MANIFEST.MF unutar datoteke "
						+ jarFile.getName();
			}

		} catch (IOException e) {
			manifestContent = "Greska kod citanja:" + e.toString();
		}
		return manifestContent;
	}

	@Override
	public void diagnoze() {
		loadMapWithJarNames();
		checkJarExistence();
		// When no jar was found, the entry's key is null, which LinkedHashMap accepts.
		getData().put(jarFileName, getManifestContent(pathToJar));
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return mfContentData.getData();
	}

}
