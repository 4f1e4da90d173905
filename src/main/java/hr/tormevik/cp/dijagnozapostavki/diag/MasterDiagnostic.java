/*
 * Front for the ten separate diagnostic checkers, one held per area. Each area pairs a diagnose
 * method, which calls that checker's diagnoze, with a getter that returns what the checker
 * exposes. The checkers are instance fields created with this object, so results stay on the
 * instance between the two calls; callers run the diagnose method before the matching getter. Most
 * getters return string-to-string maps. File structure returns directory objects, and the network
 * area exposes three separate views from one checker.
 */
package hr.tormevik.cp.dijagnozapostavki.diag;

import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDirektorij;
import hr.tormevik.cp.dijagnozapostavki.diag.data.HostVisibilityData;
import hr.tormevik.cp.dijagnozapostavki.diag.data.LocalNetworkInterfaceInfo;
import hr.tormevik.cp.dijagnozapostavki.diag.data.RemoteMashineAccessInfo;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.ConfigFilesDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.DiskSpaceDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.EnviromentDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.FileStructureDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.JarManifestDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.LocaleDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.LogDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.NetworkDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.PrintersDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.diag.diagnostic.ServiceDiagnostic;

import java.util.LinkedHashMap;

public class MasterDiagnostic
{
	/**
	 * Each checker is built once with this object; calling a diagnose method again reuses the same
	 * checker instance.
	 */
	private EnviromentDiagnostic	  envDiag = new EnviromentDiagnostic();
	private LocaleDiagnostic		  loclDiag = new LocaleDiagnostic();
	private PrintersDiagnostic		  prntDiag = new PrintersDiagnostic();
	private NetworkDiagnostic		   netDiag = new NetworkDiagnostic();
	private FileStructureDiagnostic	    fsDiag = new FileStructureDiagnostic();
	private ConfigFilesDiagnostic      cfgDiag = new ConfigFilesDiagnostic();
	private LogDiagnostic               logDiag = new LogDiagnostic();
	private JarManifestDiagnostic       mfcDiag = new JarManifestDiagnostic();
	private DiskSpaceDiagnostic        diskDiag = new DiskSpaceDiagnostic();
	private ServiceDiagnostic      serviceDiag  = new ServiceDiagnostic();

	public void diagnoseEnviromentVariable()
	{
		envDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getEnviromentData()
	{
		return envDiag.getData();
	}

	public void diagnoseLocale()
	{
		loclDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getLocaleData()
	{
		return loclDiag.getData();
	}

	public void diagnosePrinters()
	{
		prntDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getPrintersData()
	{
		return prntDiag.getData();
	}

	/**
	 * One network run backs three getters below, so all three reflect the same pass.
	 */
	public void diagnoseNetwork()
	{
		netDiag.diagnoze();
	}

	public LinkedHashMap<String, LocalNetworkInterfaceInfo> getLocalNetworkInterfaceData()
	{
		return netDiag.getLocalNetworkData();
	}

	public LinkedHashMap<String, RemoteMashineAccessInfo> getRemoteMashineAccessData()
	{
		return netDiag.getRemoteAccessData();
	}

	public HostVisibilityData getHostVisibilityData()
	{
		return netDiag.getHostVisibilityData();
	}

	public void diagnoseFileStructure()
	{
		fsDiag.diagnoze();
	}

	/**
	 * Unlike most areas, the map values here are FileStructureDataDirektorij objects rather than
	 * strings.
	 */
	public LinkedHashMap<String, FileStructureDataDirektorij> getFileStructureData()
	{
		return fsDiag.getData();
	}

	public void diagnoseConfigFiles()
	{
		cfgDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getConfigFilesData()
	{
		return cfgDiag.getData();
	}
	public void diagnoseLogFiles()
	{
		logDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getLogFilesData()
	{
		return logDiag.getData();
	}
	public void diagnoseJarManifestContent()
	{
		mfcDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getJarManifestContentData()
	{
		return mfcDiag.getData();
	}
	public void diagnoseDiskSpace()
	{
		diskDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getDiskSpaceData()
	{
		return diskDiag.getData();
	}

	public void diagnoseServiceInfo()
	{
		serviceDiag.diagnoze();
	}

	public LinkedHashMap<String, String> getServiceConfigInfoData()
	{
		return serviceDiag.getData();
	}



}
