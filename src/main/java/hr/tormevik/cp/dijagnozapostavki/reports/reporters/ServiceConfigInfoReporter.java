/*
 * Builds a plain-text and an HTML report from a map of service and local-group information. A
 * caller first hands over the map through takeDataForReport. After that, toTxt and toHTML each
 * clear their own buffer, rebuild it from the map and return its content, so repeated calls give
 * fresh output instead of appended copies. Both formats open with a note explaining the
 * SERVICE_START_NAME attribute. The HTML output is assembled in a temporary buffer and then passed
 * through HtmlWrappper together with the even and odd row classes.
 */
package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceConfigInfoReporter {
	
	private LinkedHashMap<String, String> serviceLHMapData; //informacije o servisu
	private StringBuffer stringBufferTXT = new StringBuffer();		//sadrzi izvjestaj u txt formatu
	private StringBuffer stringBufferHTML = new StringBuffer();		//sadrzi izvjestaj u html formatu
	//objasnjene onih atributa u izvjestaju kojih korisnik vjerojatno nece razumjeti
	private String OBJASNJENJE_TXT="Kako \u00e8itati: U informacijama o servisu atribut \"SERVICE_START_NAME\" ozna\u00e8ava korisnika koji pokre\u00e6e servis(opcija \"LogOn As\" u postavkama servisa). U donjem djelu su lokalni korisnici na ra\u00e8unalu s administratorskim ovlastima.\n Ukoliko je za atribut \"SERVICE_START_NAME\" postavljen \"LocalSystem\" servis pokre\u00e6e sistemski korisnik i treba postaviti korisnika s admin ovlastima.\n\n";
	private String OBJASNJENJE_HTML="<i><u>Kako \u00e8itati:</u></i> U informacijama o servisu atribut \"SERVICE_START_NAME\" ozna\u00e8ava korisnika koji pokre\u00e6e servis(opcija \"LogOn As\" u postavkama servisa). U donjem djelu su lokalni korisnici na ra\u00e8unalu s administratorskim ovlastima.<br> Ukoliko je za atribut \"SERVICE_START_NAME\" postavljen \"LocalSystem\" servis pokre\u00e6e sistemski korisnik i treba postaviti korisnika s admin ovlastima.";
	
	public ServiceConfigInfoReporter() {
		super();
	}
	
	/**
	 * Keeps the caller's map by reference rather than copying it, so later changes to that map
	 * appear in the next report. It must be called before toTxt or toHTML, because otherwise the
	 * loops read a null field and throw NullPointerException.
	 */
	public void takeDataForReport(LinkedHashMap<String,String> serviceInfoData) {
		serviceLHMapData=serviceInfoData;
	}
	
	private void makeTXTReport() {
		stringBufferTXT.setLength(0);
		//punjenje stringbuffera iz linked hash mape
		stringBufferTXT.append(OBJASNJENJE_TXT);
		Iterator keyValuePairs = serviceLHMapData.entrySet().iterator();
		// The loop runs for size() steps while pulling entries from the iterator, so the map must
		// not change size while a report is being built.
		for(int i = 0; i < serviceLHMapData.size(); i++) {
		  Map.Entry entry = (Map.Entry) keyValuePairs.next();
		  Object key = entry.getKey();
		  Object value = entry.getValue();
		  stringBufferTXT.append( key+" = "+value+"\n");
		}
	}
	
	
	private void makeHTMLReport(){
		stringBufferHTML.setLength(0);
		//punjenje stringbuffera iz linked hash mape
		HtmlWrappper htmlWrapper = new HtmlWrappper();
		StringBuffer privremeniBuffer= new StringBuffer();
		
		String naslov= htmlWrapper.makePartOfTableRow("Servis - Printserver (ISVU PrintServer)","naslov"); //1. parametar naslov a 2. CSS class
		String menu= htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>","menuVerticalRow");
		// The spacer rows carry the class stilKojiMoraBitiPomjenjen, which is the class handed to
		// promjenaStilaRetkaParNepar at the end along with ispisPar and ispisNepar.
		privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">"+naslov+"<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");
		
		privremeniBuffer.append(htmlWrapper.makePartOfTableRow(OBJASNJENJE_HTML,"ispisObavijest")+"<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");
//      ispis txt podatka u vertikalnu tablicu (ili jednoredni TR)
		Iterator keyValuePairs = serviceLHMapData.entrySet().iterator();
		for(int i = 0; i < serviceLHMapData.size(); i++) {
	
		  Map.Entry entry = (Map.Entry) keyValuePairs.next();
		  String key = (String) entry.getKey();
		  Object value = entry.getValue();
		  String redak;
		  //podatke iz LHM-a konkatenizira u pripremljeni string i ugradi ga u tablicu formatiranu kao vertikalna lista
		  if (key.compareTo("serviceConfigInfo")==0){
			  String naslovRadnje= htmlWrapper.makePartOfTableRow("<u>Informacije o servisu <b>\"PrintServer\"</b></u>","ispisCFG1");
			  privremeniBuffer.append(naslovRadnje);
			  // Wrapping the value in pre keeps the line breaks and spacing of multi-line values.
			  redak=htmlWrapper.makePartOfTableRow("<pre>"+value+"</pre>","ispisCFG1");
			  privremeniBuffer.append(redak+"<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");  
		  }else if (key.compareTo("localGroupInfo")==0){
			  String naslovRadnje= htmlWrapper.makePartOfTableRow("<u>Korisnici s administratorskim ovlastima na ra\u00e8unalu</u>","ispisCFG1");
			  privremeniBuffer.append(naslovRadnje);
			  redak=htmlWrapper.makePartOfTableRow("<pre>"+value+"</pre>","ispisCFG1");
			  privremeniBuffer.append(redak);  
		  }
		  
		};
		// Closes the table with a spacer row and the row linking back to the menu.
		privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>"+htmlWrapper.makePartOfTableRow(menu)+"</table>");
//		paran neparan red u tablici : promjenaStilaRetkaParNepar (String stilKojiMoraBitiPromjenjen, String stilZaParanRetke, String stilZaNeParanRetke, StringBuffer razmatraniString) 
		stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
	}

	public String toTxt() {
		makeTXTReport();
		return stringBufferTXT.toString();
	}

	public String toHTML(){
		makeHTMLReport();
		return stringBufferHTML.toString();
	}	
}
