package hr.tormevik.cp.dijagnozapostavki.reports;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Holds one TXT and one HTML report text. Each substitution rewrites the held text, so after a
 * token is replaced it is gone unless the inserted report itself contains it.
 */
public class Reports {

    private String txtReport;
    private String htmlReport;

    /**
     * Public constructor
     */
    public Reports(){
        // read standard templetes for TXT and HTML reports and load it to global string variables
        loadTXTTemplete(getTXTTemplatePage());
        // Both templates are read once, here. If reading fails, the error message becomes the
        // template, so the final report is that message.
        loadHTMLTemplete(getHTMLTemplatePage());
    }

    /**
     * Method for loading templete for TXT report to global variable txtReport
     *
     * @param txtTemplete
     */
    public void loadTXTTemplete(String txtTemplete){
        txtReport = txtTemplete;
    }

    /**
     * Method for loading templete for HTML report to global variable htmlReport
     *
     * @param htmlTemplete
     */
    public void loadHTMLTemplete(String htmlTemplete){
        htmlReport = htmlTemplete;
    }

    /**
     * Method reads TXT report templete
     *
     * @return
     */
    private static String getTXTTemplatePage(){
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        // The path is relative to the classpath root and is looked up by the system class loader.
        // If the resource is missing, url is null and br stays null, so readLine throws
        // NullPointerException and the catch turns it into the error text.
        URL url = ClassLoader.getSystemResource("hr/tormevik/cp/diag/txt/debugReport_templete.txt");
        String line=null;

        try {
            if(url != null){
                // No charset is given, so the platform default charset decodes the template.
                br = new BufferedReader(new InputStreamReader(url.openStream()));
            }
            while ((line = br.readLine()) != null) {
                // Every line gets "\n" as its ending. CRLF endings therefore become LF, and a last
                // line without a line break gains one.
                sb.append(line+"\n");
            }
            br.close();
        } catch (Exception e) {
            // catched exceptions - the error text is returned in place of the template
            String err = "ERROR reading TXT template:"+e.toString();
            System.out.println(err);
            return err;
        }
        return sb.toString();
    }

    /**
     * Method reads HTML report templete
     *
     * @return
     */
    private static String getHTMLTemplatePage(){
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer();
        URL url = ClassLoader.getSystemResource("hr/tormevik/cp/diag/html/debugReport_templete.html");
        String linija=null;

        try {
            if(url != null){
                br = new BufferedReader(new InputStreamReader(url.openStream()));
            }
            while ((linija = br.readLine()) != null) {
                sb.append(linija+"\n");
            }
            br.close();
        } catch (Exception e) {
            // catched exceptions - the error text is returned in place of the template
            String err = "ERROR reading HTML template:"+e.toString();
            System.out.println(err);
            // Unlike the TXT reader, this reader also prints the stack trace.
            e.printStackTrace();
            return err;
        }
        return sb.toString();
    }

    /**
     * Method replace token string with report string in TXT report template
     *
     * @param token
     * @param report
     */
    public void substituteTokenWithReport4TXT(String token, String report){
        // String.replace swaps every literal occurrence of token, and nothing in token is treated
        // as a regex. A null report throws NullPointerException.
        txtReport = txtReport.replace(token, report);
    }

    /**
     * Method replace token string with report string in HTML report template
     *
     * @param token
     * @param report
     */
    public void substituteTokenWithReport4HTML(String token, String report){
        htmlReport = htmlReport.replace(token, report);
    }

    /**
     * Return complete string representation of TXT report
     *
     * @return
     */
    public String getFinalTXTReport(){
        return txtReport;
    }

    /**
     * Return complete string representation of HTML report
     *
     * @return
     */
    public String getFinalHTMLReport(){
        return htmlReport;
    }

}
