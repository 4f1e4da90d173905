package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PrintersReporter {
	
	private LinkedHashMap<String, String> prtLHMapData; //informacije o printerima
	private StringBuffer stringBufferTXT = new StringBuffer();		//sadrzi izvjestaj u txt formatu
	private StringBuffer stringBufferHTML = new StringBuffer();		//sadrzi izvjestaj u html formatu

	public PrintersReporter() {
		super();
	}
	
	/**
	 * Keeps the caller's map itself rather than a copy. It must be called before toTxt or toHTML,
	 * because a null map throws NullPointerException there.
	 */
	public void takeDataForReport(LinkedHashMap<String,String> prtData) {
		prtLHMapData=prtData;
	}
	
	private void makeTXTReport() {
		// Cleared first so repeated toTxt calls rebuild the report instead of appending to the
		// previous output.
		stringBufferTXT.setLength(0);
		//punjenje stringbuffera iz linked hash mape
		Iterator keyValuePairs = prtLHMapData.entrySet().iterator();
		// Entries come out in LinkedHashMap insertion order. An empty map gives an empty TXT
		// report.
		for(int i = 0; i < prtLHMapData.size(); i++) {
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
//		ispis txt podatka u vertikalnu tablicu (ili jednoredni TR)
		
		String naslov= htmlWrapper.makePartOfTableRow("PRINTERI","naslov"); //1. parametar naslov a 2. CSS class
		String menu= htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>","menuVerticalRow");
		
		privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">"+naslov+"<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");
		
		Iterator keyValuePairs = prtLHMapData.entrySet().iterator();
		for(int i = 0; i < prtLHMapData.size(); i++) {
		  Map.Entry entry = (Map.Entry) keyValuePairs.next();
		  Object key = entry.getKey();
		  Object value = entry.getValue();
		  // Each data row carries the class name that is later passed to
		  // promjenaStilaRetkaParNepar, so every row takes part in the even/odd styling.
		  String redak=htmlWrapper.makePartOfTableRow(key+" = "+value+"<br>","stilKojiMoraBitiPomjenjen");
		  privremeniBuffer.append(redak);
		}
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
