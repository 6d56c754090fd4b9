/*
 * Reads a PubMed XML export line by line as UTF-8 and turns each PubmedArticle element into a
 * PubmedElementsVO, returning them in a list in stream order. Each line is matched against tag
 * markers in one if-else chain, and text is cut out between the first ">" and the character before
 * the closing tag. Flags and buffers carry state across lines and are emptied when an article
 * closes. The given stream is closed and cleared after parsing.
 */
package business.flatfile.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

import vo.PubmedElementsVO;

/**
 * This parses the incoming XML file from Pubmed.
 *
 */
public class PubmedXMLParser {
	private InputStream is;
	/**
	 * Only its user id is read, and it is copied onto every parsed article.
	 */
	private PubmedElementsVO pubmedVO;
	
	public PubmedXMLParser(PubmedElementsVO pubmedVO, InputStream is){
		this.pubmedVO = pubmedVO;
		this.is = is;
	}
	
	/** 
	 * This method parses the XML file which has been downloaded from Pubmed. The InputStream from Pubmed is parsed via stream approach.
	 * 
	 * @return ArrayList - Returns an arraylist of PubmedElementsVO. 
	 * @throws IOException 
	 * 
	 * */
	public ArrayList parse() throws IOException{
		// Collects the PubDate child values, each followed by a comma.
		StringBuffer str = null;
		StringBuffer st = null;
		// Builds one author name and is cleared after each given-name line.
		StringBuffer str_author = null;
		String line;
		// The article being filled; replaced by a fresh object after each closing PubmedArticle
		// tag.
		PubmedElementsVO pbmd = new PubmedElementsVO();
		ArrayList uploadList = new ArrayList();
		int count = 0;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try{
			isr = new InputStreamReader(is, "UTF-8");
			br = new BufferedReader(isr);
			
			str = new StringBuffer();
			st = new StringBuffer();
			str_author = new StringBuffer();
			
			boolean start = false;
			boolean inPubDate = false;
			boolean author = false;
			boolean insert = true;
			boolean skipPmid = false;
			
			String pmid;
			String title;
			String text;
			String journal;
			String page;
			String[] array;
			String volume;
			String issue;
			
			Vector authors = new Vector();
			StringBuffer finalAuthor;
			String year;
			
			while((line = br.readLine()) != null){
								
				if(line.indexOf("<PubmedArticle>") != -1){
					start = true;
					count++;
				}else if(!skipPmid && line.indexOf("<PMID") != -1){
					// The end index minus one drops the "<" of the closing tag, so "<PMID
					// Version=\"1\">123</PMID>" yields "123"; a non-numeric value throws
					// NumberFormatException.
					pmid = line.substring(line.indexOf(">") + 1, line.indexOf("/PMID") - 1);
					pbmd.setPmid(Integer.parseInt(pmid));
				}else if(line.indexOf("<DateCreated>") != -1){
					// Once DateCreated appears, later PMID lines in the same article are ignored
					// until the article closes, so the first PMID is kept.
					skipPmid = true;
				}else if(line.indexOf("<ArticleTitle>") != -1){
					title = line.substring(line.indexOf(">") + 1, line.indexOf("/ArticleTitle") - 1);
					pbmd.setTitle(title);
				}else if(line.indexOf("<AbstractText>") != -1){
					text = line.substring(line.indexOf(">") + 1, line.indexOf("/AbstractText") - 1);
					pbmd.setArticle(text);
				}else if(line.indexOf("<MedlineTA>") != -1){
					journal = line.substring(line.indexOf(">") + 1, line.indexOf("/MedlineTA") - 1);
					pbmd.setJournal(journal);
				}else if(line.indexOf("<MedlinePgn>") != -1){
					// TODO fix for '-' and '19(3):721-9'
					page = line.substring(line.indexOf(">") + 1, line.indexOf("/MedlinePgn") - 1);
					
					// "721-9" gives first page "721" and last page "9"; without a hyphen only the
					// first page is set.
					array = page.split("\\-");
					pbmd.setFirstPage(array[0]);
					if(array.length == 2){
						pbmd.setLastPage(array[1]);
					}
				}else if(line.indexOf("<PubDate>") != -1){
					inPubDate = true;
				}else if(line.indexOf("</PubDate>") != -1){
					inPubDate = false;
					// The flag is cleared before the date block below runs, so this closing line
					// adds nothing; Year 2001 then Month Jan gives "2001,Jan,".
					pbmd.setDate(str.toString());
				}else if(line.indexOf("<Volume>") != -1){
					volume = line.substring(line.indexOf(">") + 1, line.indexOf("/Volume") - 1);
					st.append(volume);
					pbmd.setVolume(volume);
				}else if(line.indexOf("<Issue>") != -1){
					issue = line.substring(line.indexOf(">") + 1, line.indexOf("/Issue") - 1);
					st.append(issue);
					pbmd.setIssue(issue);
				}else if(line.indexOf("<AuthorList") != -1){
					// Once set, this flag stays set for the rest of the stream.
					author = true;
				}else if(line.indexOf("</PubmedArticle>") != -1){
					start = false;
					skipPmid = false;
					
					// Joins the names with ", " and no trailing separator, e.g. "Ann Lee, Bo Kim".
					finalAuthor = new StringBuffer();
					for(int i = 0; i < authors.size(); i++){
						finalAuthor.append(String.valueOf(authors.get (i)));
						
						if(i != (authors.size() - 1)){
							finalAuthor.append(", ");
						}
					}
					pbmd.setAuthor(finalAuthor.toString());
					
					authors = new Vector();
					str_author = new StringBuffer();
					st = new StringBuffer();
					str = new StringBuffer();
					
					pbmd.setUser_id(pubmedVO.getUser_id());
					
					uploadList.add(pbmd);
					
					pbmd = new PubmedElementsVO();
				}
				
				// On the opening PubDate line no "/" is found and nothing is appended; each child
				// line with a closing tag adds its text.
				if(inPubDate){
					if(line.indexOf("/") != -1){
						str.append(line.substring(line.indexOf(">") + 1, line.indexOf("/") - 1));
						str.append(",");
					}
					
					if(line.indexOf("<Year>") != -1){	
						year = line.substring(line.indexOf(">") + 1, line.indexOf("/") - 1);
						pbmd.setYear(Integer.parseInt(year));
					}
				}
				
				if(author && line.indexOf("LastName") != -1){
					// The last name goes in first; the given name inserted in front of it later
					// produces "Bo Kim".
					str_author.insert(0, line.substring(line.indexOf(">") + 1, line.indexOf("/LastName") - 1));
					
				}else if(author && (line.indexOf("ForeName") != -1 || line.indexOf("FirstName") != -1)){
					if(line.indexOf("ForeName") != -1){
						str_author.insert(0, line.substring(line.indexOf(">") + 1, line.indexOf("/ForeName") - 1) + " ");
					}else if(line.indexOf("FirstName") != -1){
						str_author.insert(0, line.substring(line.indexOf(">") + 1, line.indexOf("/FirstName") - 1) + " ");
					}
					
					// An author is recorded only when a given-name line is seen.
					authors.addElement(str_author.toString());
					str_author = new StringBuffer();
				} 
			}
		}catch(IOException e){
			e.printStackTrace();
			// The original exception is printed and a new one without message is thrown; the
			// finally block still closes the readers and the stream.
			throw new IOException();
		}finally{
			try{
				if(br != null){
					br.close();
					br = null;
				}
				if(isr != null){
					isr.close();
					isr = null;
				} 
				if(is != null){
					is.close();
					is = null;
				}
			}catch (IOException e){
				e.printStackTrace();
			}
			
		}
		
		return uploadList;
	}
	
}
