/*
 * Walks the directory tree under FileManager.CURRENTDIR depth first. It builds a
 * FileStructureDataDirektorij with read and write flags for each folder, and a
 * FileStructureDataDatoteka for each file with its name, absolute path, modification date and
 * permissions. The finished tree is stored under the key rootDir in the map that getData returns,
 * so diagnoze has to run first.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureData;
import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDatoteka;
import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDirektorij;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;

public class FileStructureDiagnostic {

	private FileStructureData fsData = new FileStructureData();
	private FileManager fileManager = new FileManager();

	private FileStructureDataDirektorij rootDir;

	public FileStructureDiagnostic() {
		rootDir = new FileStructureDataDirektorij(FileManager.CURRENTDIR);
	}

	public void diagnoze() {
		diagnozeFileStructure(FileManager.CURRENTDIR);
	}

	public LinkedHashMap<String, FileStructureDataDirektorij> getData() {
		return fsData.getData();
	}

	private void diagnozeFileStructure(String path) {
		FileStructureDataDirektorij rootDir = new FileStructureDataDirektorij(
				path);
		rootDir.setDirCanRead(new File(path).canRead());
		rootDir.setDirCanWrite(new File(path).canWrite());
		diagnozeSubFoldersAndFilesStructure(path, rootDir);
		// The root is stored only after the whole tree below it has been built.
		fsData.getData().put("rootDir", rootDir);
	}

	// rekurzivna funckija za dohvat strukture datoteka
	private void diagnozeSubFoldersAndFilesStructure(String path,
			FileStructureDataDirektorij direktorij) {
		File dir = new File(path, "");
		// listFiles returns null when the path is not a readable directory, so such a folder keeps
		// its flags but gets no children.
		File[] fileList = dir.listFiles();
		// direktorij se ne moze procitati
		if (fileList == null) {
			return;
		}

		for (int i = 0; i < fileList.length; i++) {
			if (!fileList[i].isDirectory()) {
				// lastModified returns 0 when the time cannot be read, which gives a Date at the
				// epoch.
				FileStructureDataDatoteka datoteka = new FileStructureDataDatoteka(
						fileList[i].getName(), fileList[i].getAbsolutePath(),
						new Date(fileList[i].lastModified()),
						fileList[i].canWrite(), fileList[i].canRead());
				direktorij.add(datoteka);
			}
		}
		// pretrazivanje poddirektorija
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				FileStructureDataDirektorij podDir = new FileStructureDataDirektorij(
						fileList[i].getAbsolutePath());
				podDir.setDirCanRead(fileList[i].canRead());
				podDir.setDirCanWrite(fileList[i].canWrite());
				direktorij.add(podDir);
				// rekurzivni poziv metode za dohvat poddirektorija i
				// datoteka unutar datoteke
				diagnozeSubFoldersAndFilesStructure(podDir.getPathOfFolder(),
						podDir);
			}
		}
	}

}
