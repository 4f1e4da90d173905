package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Klasa koja formatira podatke vezane uz postavke lokalizacije
 *
 */
public class LocaleReporter {

    // postavke lokalizacije za ispis
    private LinkedHashMap<String, String> lclLHMapData;

    // Formatirani ispis u txt
    private StringBuffer stringBufferTXT = new StringBuffer();

    // Formatirani ispis u html-u
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Ucitava podatke vezane uz lokalizaciju
     *
     * @param lclData podatci za ispis
     */
    public void takeDataForReport(LinkedHashMap<String, String> lclData) {

        // Stores the reference. The map must be non-null and filled before toTxt or toHTML, which
        // read it at call time. Its insertion order is the output order.
        lclLHMapData = lclData;
    }

    /**
     * Priprema tekst datoteku za ispis podataka vezanih uz lokalizaciju
     */
    private void makeTXTReport() {
        // Reset so each toTxt call starts from empty output.
        stringBufferTXT.setLength(0);

        Map.Entry valueReader;
        Object key;
        Object value;

        // prolazim kroz LinkedHashMap i ispisujem atribute na TXT format
        Iterator keyValuePairs = lclLHMapData.
                entrySet().iterator();


        // Exactly size() steps over one iterator, so the map must not change meanwhile. An empty
        // map yields an empty string.
        for (int i = 0; i < lclLHMapData.size(); i++) {

            valueReader = (Map.Entry) keyValuePairs.next();
            key = valueReader.getKey();
            value = valueReader.getValue();

            stringBufferTXT.append(key + " = " + value + "\n");

        }
    }

    /**
     * Priprema html ispis podataka vezanih uz lokalizaciju
     */
    private void makeHTMLReport() {
        stringBufferHTML.setLength(0);

        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        Map.Entry valueReader;
        Object key;
        Object value;

        String naslov;
        String menu;
        String redak;


        // pravim naslov za ispis
        naslov = htmlWrapper.makePartOfTableRow("POSTAVKE LOKALIZACIJE", "naslov");

        // postavljam link za povratak na menu
        menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");


        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">"
                + naslov
                + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        // prolazim kroz LinkedHashMap i ispisujem atribute na HTML format
        Iterator keyValuePairs = lclLHMapData.
                entrySet().iterator();


        for (int i = 0; i < lclLHMapData.size(); i++) {

            valueReader = (Map.Entry) keyValuePairs.next();

            key = valueReader.getKey();
            value = valueReader.getValue();

            // Each pair gets its own row tagged stilKojiMoraBitiPomjenjen, the marker class passed
            // to promjenaStilaRetkaParNepar below. A null key or value prints as 'null'.
            redak = htmlWrapper.makePartOfTableRow((key + " = " + value) + "<br>", "stilKojiMoraBitiPomjenjen");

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

        // Unlike the manifest and log reporters, dollar signs are returned as they are.
        return stringBufferHTML.toString();

    }
}
