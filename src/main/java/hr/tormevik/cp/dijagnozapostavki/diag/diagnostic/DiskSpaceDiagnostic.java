/*
 * Reports each file-system root's total and free space as one text line, in an ordered map keyed
 * by the root's absolute path. For example, "C:\" maps to "465.76 GB / 120.50 GB".
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.Diagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;

import java.io.File;
import java.util.LinkedHashMap;

public class DiskSpaceDiagnostic implements Diagnostic {

	private DiagnosticData dskData = new DiagnosticData();

	@Override
	public void diagnoze() {
		File[] fDiskovi = File.listRoots();
		FileManager fMgr = new FileManager();

		for (int i = 0; i < fDiskovi.length; i++) {

			String space = "";
			long totalSpace = fDiskovi[i].getTotalSpace();
			long freeSpace = fDiskovi[i].getFreeSpace();

			// Each figure picks its unit on its own, so a root can show its total in GB and its
			// free space in MB. The two decimals come from the format pattern, and the decimal
			// separator follows the default locale.
			if (fMgr.isMoreThanOneGB(totalSpace)){
				space += String.format("%1$.2f",
						fMgr.convertBToGB(totalSpace))
						+ " GB / ";
			} else {
				space += String.format("%1$.2f",
						fMgr.convertBToMB(totalSpace))
						+ " MB / ";
			}

			if (fMgr.isMoreThanOneGB(freeSpace)){ 
				space += String.format("%1$.2f",
						fMgr.convertBToGB(freeSpace))
						+ " GB";
			}else{
				space += String.format("%1$.2f",
						fMgr.convertBToMB(freeSpace))
						+ " MB";
			}
			dskData.getData().put(fDiskovi[i].getAbsolutePath(), space);
		}
	}

	@Override
	public LinkedHashMap<String, String> getData() {
		return dskData.getData();
	}

}
