package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Klasa koja formatira podatke vezane uz LOG datoteke u zeljenom formatu
 *
 */
public class LogReporter {

    // sadrzaj log datoteka po nazivu datoteke
    private LinkedHashMap<String, String> logLHMapData;

    // Formatirani ispis u txt
    private StringBuffer stringBufferTXT = new StringBuffer();

    // Formatirani ispis u html-u
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Ucitava podatke vezane uz LOGOVE a koji ce biti prikazani u izvjestaju
     *
     * @param logData podatci za ispis
     */
    public void takeDataForReport(LinkedHashMap<String, String> logData) {

        // Keeps the caller's map, not a copy, and it must be non-null before toTxt or toHTML. Each
        // key is a file name and each value is that file's text, printed in insertion order.
        logLHMapData = logData;
    }

    /**
     * Priprema tekst datoteku za ispis podataka vezanih uz LOG
     */
    private void makeTXTReport() {
        stringBufferTXT.setLength(0);

        Map.Entry valueReader;
        String key;
        String sadrzajLoga;

        // prolazim kroz LinkedHashMap i ispisujem atribute na TXT format
        Iterator keyValuePairs = logLHMapData.
                entrySet().iterator();


        // Advances the iterator exactly size() times. An empty map prints nothing.
        for (int i = 0; i < logLHMapData.size(); i++) {

            valueReader = (Map.Entry) keyValuePairs.next();
            key = (String) valueReader.getKey();
            sadrzajLoga = (String) valueReader.getValue();

            stringBufferTXT.append("Èitanje datoteke: " + key + "\n");
            // The '100 lines' label is fixed text. The value is printed whole, so any limit comes
            // from whoever fills the map. There is no newline here, so the start separator follows
            // on the same line.
            stringBufferTXT.append("Ispis zadnjih 100 linija loga: ");
            stringBufferTXT.append("------------------Pocetak datoteke-----------------------\n");
            stringBufferTXT.append(sadrzajLoga+"\n");
            stringBufferTXT.append("-------------------Kraj datoteke-------------------------\n\n\n");
        }
    }

    /**
     * Priprema html ispis podataka vezanih uz LOG datoteku
     */
    private void makeHTMLReport() {
        stringBufferHTML.setLength(0);

        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        Map.Entry valueReader;
        String key;
        String sadrzajLoga;

        String naslov;
        String menu;
        String nazivDatoteke;
        String opis;
        String redak;


        // pravim naslov za ispis
        naslov = htmlWrapper.makePartOfTableRow("ISPIS LOG DATOTEKE", "naslov");

        // postavljam link za povratak na menu
        menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");


        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">"
                + naslov
                + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        // prolazim kroz LinkedHashMap i ispisujem atribute na HTML format
        Iterator keyValuePairs = logLHMapData.
                entrySet().iterator();


        for (int i = 0; i < logLHMapData.size(); i++) {

            valueReader = (Map.Entry) keyValuePairs.next();
            key = (String) valueReader.getKey();
            sadrzajLoga = (String) valueReader.getValue();

            nazivDatoteke = htmlWrapper.makePartOfTableRow("Datoteka: <b>" + key + "</b>", "ispisCFG1");
            opis = htmlWrapper.makePartOfTableRow("<i><u>Ispis zadnjih 100 linija loga:</u></i>", "ispisCFG1");
            // Log text goes through HtmlWrappper.replaceChartToEntityName before being put in
            // <pre>. The file name in the row above is inserted as it is.
            redak = htmlWrapper.makePartOfTableRow("<pre>" + HtmlWrappper.replaceChartToEntityName(sadrzajLoga) + "</pre>", "ispisCFG1");


            privremeniBuffer.append(nazivDatoteke);
            privremeniBuffer.append(opis);
            privremeniBuffer.append(redak);
        }

        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>"
                + htmlWrapper.makePartOfTableRow(menu)
                + "</table>");

        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
    }

    /**
     * Formatira podatke za tekstulani ispis
     *
     * @return tekstualni string sa formatiranim podacima
     */
    public String toTxt() {

        makeTXTReport();

        return stringBufferTXT.toString();
    }

    /**
     * Formatira podatke za html ispis
     *
     * @return html string sa formatiranim podacima
     */
    public String toHTML() {

        makeHTMLReport();
        // Dollar signs, including any in log lines, are turned into &#36; after the table is
        // built. The TXT output keeps them.
        return stringBufferHTML.toString().replace("$", "&#36;");
    }
}
