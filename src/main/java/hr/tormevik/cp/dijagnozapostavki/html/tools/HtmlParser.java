package hr.tormevik.cp.dijagnozapostavki.html.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlParser {
	
	private String htmlSource;
	private String startTag;
	private String endTag;
	private String valueBetweenTags;
	
	public HtmlParser(){
		htmlSource = "";
		startTag = "";
		endTag = "";
		valueBetweenTags = "";  
	}
	
	/**
	 * HTML source
	 */
	public String getHtmlSource(){
		return htmlSource;
	}
	
	public String getStartTag(){
		return startTag;
	}

	public String getEndTag(){
		return endTag;
	}

	public String getValueBetweenTags(){
		return valueBetweenTags;
	}
	
	public void setHtmlSource(String htmlSource){
		this.htmlSource= htmlSource;
	}

	private void setStartTag(String startTag){
		this.startTag= startTag;
	}

	private void setEndTag(String endTag){
		this.endTag= endTag;
	}

	private void setValueBetweenTags(String valueBetweenTags){
		this.valueBetweenTags= valueBetweenTags;
	}
	
	private boolean isStartTag(){
		boolean checker =false;
			
		return checker;
	}
	/**
	 * Returns the text of the last span with class "bold" and the given id
	 * (class attribute before id), or an empty string if none is found.
	 * @param spanID
	 */
	public String getValueBetweenSpanTags(String spanID){
		// spanID goes into the pattern unescaped, so regex metacharacters in it take effect.
		// Without DOTALL, (.*?) never crosses a line break. Attributes must appear in this order
		// with double quotes.
		Pattern startPattern = Pattern.compile("<span\\s*class=\"bold\"\\s*id=\""+spanID+"\"\\s*>(.*?)</span>");
		Matcher matcher = startPattern.matcher(getHtmlSource());
 		String valueBetweenTags = "";
			// Keeps only the last match in the source.
			while ( matcher.find() ){
				valueBetweenTags = matcher.group(1);
				
			}			
		return valueBetweenTags;
	}
	
}
