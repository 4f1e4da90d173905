package hr.tormevik.cp.dijagnozapostavki.html.tools;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlWrappper {
	
	private String readedHTMLvar;
    public static final String _NOVIREDUHTMLTABLICI = "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>";
    
 
    /**
     * 
     * @param urlAddress URL adresa sa koje se učitava
     * @return vraća String sa svim tekstom na adresi (WEB kod)
     */
 	public String getContentOfTheURL(String urlAddress){
		// Never throws. After an error it returns whatever was read so far, possibly an empty
		// string.
		StringBuffer buffer = new StringBuffer();
		URL urlToConnect;
		//Formiraj URL connection
		try {
			urlToConnect = new URL(urlAddress);
			URLConnection connection = urlToConnect.openConnection();
			//Dohvati podatke iz tokova
			try (DataInputStream dataInputStream = new DataInputStream(connection.getInputStream())) {
				String line;
				while((line = dataInputStream.readLine()) != null) {
					buffer.append(line+"\n");
				}
			}
		 } catch (MalformedURLException e) {
			e.printStackTrace();
		 }catch (IOException er){
			er.printStackTrace(); 
		 }
		
 		return buffer.toString();
	}
 
	/**
	 * 
	 * @param cijeliFile salje file za parsiranje 
	 */			
    public void setTemplete(String cijeliFile ){
    	readedHTMLvar = cijeliFile;
    }
    
    /**
    *  Vraća kompletnu obrađenu varijablu.
    */  
    public String getReport(){
      return readedHTMLvar;
    }
  
    /**
     *  Vraca modificirane stringove:
     *  zamjenjuje prvo pojavljivanje uzorka target sa replacement.
     */
    public static String replaceToken(String target, String replacement, String targetString) {
    	// target is a regular expression, and $ and \ in replacement are special. Only the first
    	// match is replaced.
    	targetString = targetString.replaceFirst(target,replacement);
        return targetString;
    }

    /**
     * Replaces ", < and > with the entity names &quot; &lt; &gt;
     * @param ucitanFile
     */
    public static String replaceChartToEntityName (String ucitanFile){
		// & is left unchanged, so existing entities pass through. The order of these three
		// replacements does not matter.
		ucitanFile = ucitanFile.replaceAll("\"","&quot;");
		ucitanFile = ucitanFile.replaceAll("<","&lt;");
		ucitanFile = ucitanFile.replaceAll(">","&gt;");
		return ucitanFile;
    }

    /**
     * Wraps the text in a td and then a tr, each starting with a newline.
     */
    public String makePartOfTableRow (String rowTxt){
    	return createTR(createTD(rowTxt));
    }
    
    final public String makePartOfTableRow (String rowTxt,String imeStila){
    	return createTR(createTD(rowTxt),imeStila);
    }

	/**
	 * 
	 * @param TRpoziv TR tag koji sadrži text između tablenih znački
	 */
	public String createTable(String TRpoziv,String className){
		return "\n<table class='"+className+"' align=\"center\" border=\"0\">"+TRpoziv+"</table>";
	}
	
	
    /**
     * 
     * @param TDpoziv TD tag koji sadrži text između tablenih znački
     * @param className klasa koja se koristi u TR tag-u
     * @return rowString vraća generirani string
     */
	private String createTR(String TDpoziv, String className){
		return "\n<tr class='"+className+"'>"+TDpoziv+"</tr>";
	}

    /**
     * 
     * @param TDpoziv TD tag koji sadrži text između tablenih znački
     * @return rowString vraća generirani string
     */
	private String createTR(String TDpoziv){
		return "\n<tr>"+TDpoziv+"</tr>";
	}

    /**
     * 
     * @param txt Tekst korisnički definiran koji ide između html tagova para
     * @param className klasa koja se koristi u TD tag-u
     * @return rowString vraća generirani string
     */
	private String createTD(String txt, String className){
		return "\n<td class='"+className+"'>"+txt+"</td>";
	}
    
    /**
     * 
     * @param text Tekst korisnički definiran koji ide između html tagova para
     * @return rowString vraća generirani string
     */
	private String createTD(String text){
		return "\n<td>"+text+"</td>";
	}
	    
    /**
    * Naizmjenično zamjenjuje stil redaka stilom za parne i neparne retke.
    * @param sadasnjiStil, znakovni niz (regularni izraz) koji se koristi trenutno u HTML-u
    * @param buduciStilPar, znakovni niz koji se upisuje u parne retke
    * @param buduciStilNepar,  znakovni niz koji se upisuje u neparne retke
    * @param tablicaZaPromjenuStila, prima string buffer čiji se sadržaj mijenja
    */
    public String promjenaStilaRetkaParNepar(String sadasnjiStil, String buduciStilPar, String buduciStilNepar, StringBuffer tablicaZaPromjenuStila){
    	String zaPromjenu = tablicaZaPromjenuStila.toString();
    	  Pattern p = Pattern.compile(sadasnjiStil);
          Matcher m = p.matcher( zaPromjenu );

          StringBuffer sb = new StringBuffer();
          // The counter is incremented before the test, so the first match gets buduciStilPar, the
          // second buduciStilNepar, and so on alternately. Both are regex replacement strings,
          // where $ and \ are special.
          int brojiloRedaka = 1;
          while (m.find()){
        	  brojiloRedaka++;
        	  if (brojiloRedaka%2!=0){
        		  m.appendReplacement(sb, buduciStilNepar);  
        	  }
        	  if (brojiloRedaka%2 ==0){
        		  m.appendReplacement(sb, buduciStilPar);
        	  }
      	  }
          m.appendTail(sb);

          return sb.toString();
    }
    
    /**
     * A length of zero or less gives an empty string. 3 gives "&nbsp;&nbsp;&nbsp;".
     */
    public String writeHTMLSpace(int length){
		String praznina = "";
		for (int i=1;i<=length;i++){
			praznina=praznina+"&nbsp;";
		}
		return praznina;
	}

    
}
