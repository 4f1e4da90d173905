/*
 * Runs one full diagnostic pass over the local setup and writes the findings as a text report and
 * an HTML report. A single MasterDiagnostic first runs every check, then its getters hand each
 * area's data to a matching reporter. Each reporter renders that data as text and as HTML. Reports
 * puts each rendering in place of its token, and FileManager saves both finished reports. The
 * order matters: checks run before data is read, reporters get their data before they render, and
 * every token is replaced before the final reports are fetched.
 */
import hr.tormevik.cp.dijagnozapostavki.diag.MasterDiagnostic;
import hr.tormevik.cp.dijagnozapostavki.filemanager.FileManager;
import hr.tormevik.cp.dijagnozapostavki.reports.Reports;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.ConfigFilesReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.DiskSpaceReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.EnviromentReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.FileStructureReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.JarManifestReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.LocaleReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.LogReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.NetworkReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.PrintersReporter;
import hr.tormevik.cp.dijagnozapostavki.reports.reporters.ServiceConfigInfoReporter;

public class DijagnozaPostavki2Main
{
	/**
	 * One static instance holds the results from the diagnose calls until the getters read them
	 * back, so both phases must use this same object.
	 */
	private static final MasterDiagnostic dijagnoza = new MasterDiagnostic();
	private static FileManager fileManager = new FileManager();


	public static void main( String[] args )
	{
		// Every check runs here, before any getter below is called, so the reporters receive the
		// data from this pass.
		dijagnoza.diagnoseEnviromentVariable();
		dijagnoza.diagnoseLocale();
		dijagnoza.diagnosePrinters();
		dijagnoza.diagnoseNetwork();
		dijagnoza.diagnoseConfigFiles();
		dijagnoza.diagnoseFileStructure();
		dijagnoza.diagnoseLogFiles();
		dijagnoza.diagnoseJarManifestContent();
		dijagnoza.diagnoseDiskSpace();
		dijagnoza.diagnoseServiceInfo();


		EnviromentReporter   envReport = new EnviromentReporter();
		LocaleReporter       lclReport = new LocaleReporter();
		PrintersReporter     prtReport = new PrintersReporter();
		NetworkReporter      netReport = new NetworkReporter();
		ConfigFilesReporter  cfgReport = new ConfigFilesReporter();
		FileStructureReporter   fsReport = new FileStructureReporter();
		LogReporter 		  logReport = new LogReporter();
		JarManifestReporter   mfcReport = new JarManifestReporter();
		DiskSpaceReporter     dskReport = new DiskSpaceReporter();
		ServiceConfigInfoReporter svcReport = new ServiceConfigInfoReporter();

		// Each reporter gets only its own area's data, and that data must be in place before its
		// toTxt or toHTML call further down.
		envReport.takeDataForReport( dijagnoza.getEnviromentData() );
		lclReport.takeDataForReport( dijagnoza.getLocaleData());
		prtReport.takeDataForReport( dijagnoza.getPrintersData() );
		// The network reporter takes three separate results from the one network check: local
		// interfaces, remote access attempts and host visibility.
		netReport.takeDataForReport( dijagnoza.getLocalNetworkInterfaceData()
									, dijagnoza.getRemoteMashineAccessData()
									, dijagnoza.getHostVisibilityData()
									);
		cfgReport.takeDataForReport( dijagnoza.getConfigFilesData() );
		fsReport.takeDataForReport( dijagnoza.getFileStructureData() );
		logReport.takeDataForReport( dijagnoza.getLogFilesData() );
		mfcReport.takeDataForReport( dijagnoza.getJarManifestContentData() );
		dskReport.takeDataForReport( dijagnoza.getDiskSpaceData() );
		svcReport.takeDataForReport( dijagnoza.getServiceConfigInfoData() );


		// Each token is replaced twice, once in the text template and once in the HTML template,
		// with that reporter's matching rendering; the file structure report goes to the DAT
		// token.
		Reports report = new Reports();
		report.substituteTokenWithReport4TXT(  "<#-ENV-#>"  , envReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-ENV-#>"  , envReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-LCL-#>"  , lclReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-LCL-#>"  , lclReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-PRT-#>"  , prtReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-PRT-#>"  , prtReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-NET-#>"  , netReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-NET-#>"  , netReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-CFG-#>"  , cfgReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-CFG-#>"  , cfgReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-DAT-#>"  , fsReport.toTxt()   );
		report.substituteTokenWithReport4HTML( "<#-DAT-#>"  , fsReport.toHTML()  );
		report.substituteTokenWithReport4TXT(  "<#-LOG-#>"  , logReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-LOG-#>"  , logReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-MFC-#>"  , mfcReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-MFC-#>"  , mfcReport.toHTML() );
		report.substituteTokenWithReport4TXT(  "<#-DSK-#>"  , dskReport.toTxt()  );
		report.substituteTokenWithReport4HTML( "<#-DSK-#>"  , dskReport.toHTML() );
		report.substituteTokenWithReport4TXT( "<#-SVC-#>"  , svcReport.toTxt()  );
		report.substituteTokenWithReport4HTML("<#-SVC-#>"  , svcReport.toHTML() );

		// Both files use the base name debugReport and differ only by extension, so each run
		// writes the same pair of names.
		fileManager.saveReportToDisk(report.getFinalTXTReport(),"debugReport",".txt");
		fileManager.saveReportToDisk(report.getFinalHTMLReport(),"debugReport",".html");



	}

}
