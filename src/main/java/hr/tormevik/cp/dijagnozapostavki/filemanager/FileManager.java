/*
 * Provides file helpers for a diagnostic report tool: reading a text file whole or counting its
 * lines, saving a report under a dated name, launching a URL through the shell, and converting
 * byte counts. The directory constants are read from system properties once, when the class loads.
 * APP_NAME is also fixed at load time, by checking which known jar files sit in the working
 * directory. readFile stores the line count of its last successful read in an instance field.
 */
package hr.tormevik.cp.dijagnozapostavki.filemanager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileManager {
	
	public static final String CURRENTDIR = System.getProperty("user.dir");
	public static final String LOGDIR = CURRENTDIR+File.separator+"log";
	public static final String TEMPDIR = System.getProperty("java.io.tmpdir");
	public static final String HOMEDIR = System.getProperty("user.home");
	
	public static final String APP_JAR = null;
	
	/**
	 * Static fields initialise in textual order, so CURRENTDIR is already set when setAppName
	 * reads it; moving this line above CURRENTDIR would make setAppName build paths from null.
	 */
	public static final String APP_NAME = setAppName();
	
	private int lineNumberInFile;
	
	
	public String readFile(String fileName){
		
			StringBuffer report =  new StringBuffer();			
			
			String buffer=null;
			
			if (fileName==null){
				throw new IllegalArgumentException("Ime datoteke nemo\u017ee  biti null");
			}	
			
			File datoteka = new File(fileName, "");
			
			
			try {
			FileReader frDatoteka = new FileReader( datoteka );
			BufferedReader br = new BufferedReader( frDatoteka );
			// This local shadows the field, so the stored count changes only through the setter
			// after the loop finishes.
			int lineNumberInFile = 0; 
				while ((buffer=br.readLine())!=null) {
					    // Each line gets a trailing "\n", so CRLF endings become LF, and a last
					    // line without a newline gains one.
					    report.append(buffer+"\n");
					   lineNumberInFile++;
			}
			br.close();
			// Not reached when reading throws, so the field then keeps the count from the previous
			// successful read.
			setLineNumberInFile(lineNumberInFile);
			
			}catch (FileNotFoundException e){
				// Error text is returned in the same string as file content, so callers cannot
				// tell a failure from a file containing this text.
				report.append("Nije nadena datoteka: "+e.toString());
				
			}catch (IOException e){
				report.append("Greska kod citanja:"+e.toString());
				
			}
			return report.toString();
		}
	
	/**
	 * Returns null when the file cannot be opened; the caller owns the returned reader and must
	 * close it.
	 */
	public FileReader getFileToRead(String fileName){
		FileReader frDatoteka=null;
		if (fileName==null){
				throw new IllegalArgumentException("Ime datoteke nemo\u017ee  biti null");
		}	
		try {
			File datoteka = new File(fileName, "");		
            frDatoteka = new FileReader( datoteka );
		} catch (FileNotFoundException e){
		 	e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		}
		return frDatoteka;
	}
	
	
	public int getNumberOfLinesInFile(String fileName){
		StringBuffer report =  new StringBuffer();
		String buffer=null;
		int lineNumberInFile = 0;
		if (fileName==null){
				throw new IllegalArgumentException("Ime datoteke nemo\u017ee  biti null");
		}	
	
		File datoteka = new File(fileName, "");
		try {
			FileReader frDatoteka = new FileReader( datoteka );
			BufferedReader br = new BufferedReader( frDatoteka );
			while ((buffer=br.readLine())!=null) {
					   lineNumberInFile++;
			}
			br.close();
		}catch (FileNotFoundException e){
				report.append("Nije nadena datoteka: "+e.toString());
		}catch (IOException e){
				report.append("Greska kod citanja:"+e.toString());
		}
		// Stays 0 for a missing file; a partial count is returned if reading fails midway.
		return lineNumberInFile;
	}
	
	private void setLineNumberInFile(int lineNumberInFile){
		this.lineNumberInFile = lineNumberInFile;
	}
	
	public String saveReportToDisk(String reportText,String fileName,String fileExtension) {
		String path = null;		
		
		File curDir = new File(FileManager.CURRENTDIR,"");
 	    File tempDir = new File(FileManager.TEMPDIR,"");
 	    
 	    
		//Formatiraj ispis datuma u formatu: yyyy.MM.dd
 	    Date now=new Date();
 	    SimpleDateFormat sd= new SimpleDateFormat("yyyy.MM.dd");
 	    String formatiraniDatum= sd.format(now);
		
 	    //Test write rights in the directories
		if ( curDir.canWrite()==true){
			path = FileManager.CURRENTDIR;
		}
		else{
			if ( tempDir.canWrite()==true){
				path = FileManager.TEMPDIR;
			}
		}
 	     // For example, fileName "report" and extension ".txt" give "report_yyyy.MM.dd.txt" with
 	     // today's date; the extension must include its dot.
 	     String tempFileName = fileName+"_"+formatiraniDatum+fileExtension;
 	     
		if (path!=null){   
			try (BufferedWriter out = new BufferedWriter (new FileWriter(path+File.separator+tempFileName))) {
   				out.write(reportText);
     			System.out.print("\n\n\nDatoteka sa izvjesajem spremljena u direktorij: "+path+File.separator+tempFileName+"\n"); 
   			} catch (IOException e) {
    			e.printStackTrace();   
    			return null;
		       }
		}
		else{
			System.out.print("GRE\u0160KA: Kod spremanja izvjestaja, nema direktorij sa dozvolama za pisanje\n");
			return null;
		}
		// Only the bare file name is returned, not the directory, and null on any failure.
		return tempFileName;   
	}
	
	public void sendTo(String mailtoString) {
		try {
			// Null or empty input is silently ignored.
			if ( (mailtoString!=null) && !(mailtoString.equals("") )){
			 openURL(mailtoString);
		    }
		}
		catch (Exception ex) {
			System.out.print("Ne mogu pokrenuti browser!\nOpis pogre\u0161ke: "+ex.toString());
		}
	}

	//-------------------------------------------------------------------------//
	//Utility methods
	//-------------------------------------------------------------------------//
	private void openURL(String url) throws IOException {
		// Relies on the Windows command interpreter's start command to open the URL with its
		// associated program.
		Runtime.getRuntime().exec("cmd /c start "+url);
	}
	
	public double convertBToMB(long nmbrBytes){
		// Uses 1024-based units, e.g. 1572864 bytes gives 1.5.
		return nmbrBytes/1024.0/1024.0;
	}
	
	public double convertBToGB(long nmbrBytes){
		return nmbrBytes/1024.0/1024.0/1024.0;
	}
	
	public boolean isMoreThanOneGB(long nmbrBytes){
		// 1073741824 is 1024³, so exactly one GiB already counts as more than one.
		if (nmbrBytes>=1073741824){
			return true;
		}
		return false;
	}
	
	/**
	 * This method finds name of .jar application 
	 */
	private static String setAppName(){
	
		// LinkedHashMap keeps insertion order, and appName is overwritten on every match, so if
		// several jars exist the last one listed wins; with none it stays empty.
		LinkedHashMap<String, String>mapAppJarNames	= new LinkedHashMap<String, String>();
		String appName="";
		
		mapAppJarNames.put("isvustud","isvu-studiji-i-studenti.jar");
		mapAppJarNames.put("isvuzav","isvu-ispiti.jar");
		mapAppJarNames.put("isvurasp","isvu-raspored-sati.jar");
		mapAppJarNames.put("isvukad","isvu-kadrovi.jar");
		mapAppJarNames.put("printserver","prnserv.jar");
		mapAppJarNames.put("isvukoord","isvu-koordinator.jar");
		mapAppJarNames.put("isvuadmin","isvu-administrator.jar");
		mapAppJarNames.put("isvupds","isvu-poslijediplomski-studiji.jar");
		mapAppJarNames.put("mozvag2azvo","mozvag2-azvo.jar");
		mapAppJarNames.put("mozvag2vu","mozvag2-visoko-uciliste.jar");
		mapAppJarNames.put("min_admin","isrhko-administrator-u-ministarstvu.jar");
		
	
		Iterator keyValuePairs = mapAppJarNames.entrySet().iterator();
 		// The counted loop advances the iterator once per entry, matching the map size exactly.
 		for(int i = 0; i < mapAppJarNames.size(); i++){
			Map.Entry entry = (Map.Entry) keyValuePairs.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			String path = FileManager.CURRENTDIR;
			path = path+File.separator+value;
			
			File datoteka = new File(path);
			if (datoteka.exists()){
				appName = (String)key;
			}
		}
	return appName;  
	}
}
