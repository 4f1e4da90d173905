/*
 * Reads a fixed list of configuration and log files through FileManager and stores each file's
 * contents in an ordered map, keyed by the path that was read. diagnoze fills the map held by a
 * DiagnosticData, and getData hands back that same map, so diagnoze has to run first.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.diagnostic;

import hr.tormevik.cp.dijagnozapostavki.diag.data.DiagnosticData;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;

import java.io.File;
import java.util.LinkedHashMap;

public class ConfigFilesDiagnostic{
	
	private DiagnosticData cfgData = new DiagnosticData();
	private FileManager fileManager =  new FileManager();

	public void diagnoze() {
		cfgData.getData().put("app.components", fileManager.readFile("app.components"));
		cfgData.getData().put("app.components.back",fileManager.readFile("app.components.back"));
		cfgData.getData().put("application.components2",fileManager.readFile("application.components2"));
		cfgData.getData().put("nodeConfig.xml",fileManager.readFile("nodeConfig.xml"));
		cfgData.getData().put(FileManager.HOMEDIR + File.separator + "app.settings", fileManager.readFile(FileManager.HOMEDIR + File.separator + "app.settings"));
		// getHomeAppSettingsPath joins HOMEDIR and APP_NAME, so this settings file and the error
		// log below are read from a folder named after APP_NAME inside the home directory.
		cfgData.getData().put(getHomeAppSettingsPath() + File.separator + "app.settings", fileManager.readFile(getHomeAppSettingsPath() + File.separator + "app.settings"));
		cfgData.getData().put(getHomeAppSettingsPath() + File.separator + "error.log", fileManager.readFile(getHomeAppSettingsPath() + File.separator + "error.log"));
	
		
		// The two extra config files are read only when APP_NAME is exactly printserver.
		if(FileManager.APP_NAME.equals("printserver")){
			cfgData.getData().put("printserver.config",fileManager.readFile("printserver.config"));
			cfgData.getData().put("pdf_print.config",fileManager.readFile("pdf_print.config"));
		}
	}
	
	public LinkedHashMap<String, String> getData(){
		return cfgData.getData();
	}
	
	private String getHomeAppSettingsPath(){
		return FileManager.HOMEDIR + File.separator + FileManager.APP_NAME;
	}
	
}
