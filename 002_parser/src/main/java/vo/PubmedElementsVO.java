/*
 * Bean for one parsed article; strings start null and ints start zero until a setter runs.
 */
package vo;

/**
 * One PubMed article as PubmedXMLParser fills it.
 */
public class PubmedElementsVO {
	private int pmid;
	private String title;
	/**
	 * Holds the abstract text, as the parser test checks.
	 */
	private String article;
	private String journal;
	/**
	 * A page range is split at the hyphen, and a single page sets only firstPage, leaving lastPage
	 * null.
	 */
	private String firstPage;
	private String lastPage;
	/**
	 * Date parts, each followed by a comma, such as "2004,Jan,".
	 */
	private String date;
	/**
	 * The publication year; for the first test article that is 2004, not the 2003 creation year.
	 */
	private int year;
	private String volume;
	private String issue;
	/**
	 * Names as "ForeName LastName" joined by ", ".
	 */
	private String author;
	/**
	 * Copied from the caller's bean, not read from the XML.
	 */
	private int user_id;

	public int getPmid(){
		return pmid;
	}

	public void setPmid(int pmid){
		this.pmid = pmid;
	}

	public String getTitle(){
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getArticle(){
		return article;
	}

	public void setArticle(String article){
		this.article = article;
	}

	public String getJournal(){
		return journal;
	}

	public void setJournal(String journal){
		this.journal = journal;
	}

	public String getFirstPage(){
		return firstPage;
	}

	public void setFirstPage(String firstPage){
		this.firstPage = firstPage;
	}

	public String getLastPage(){
		return lastPage;
	}

	public void setLastPage(String lastPage){
		this.lastPage = lastPage;
	}

	public String getDate(){
		return date;
	}

	public void setDate(String date){
		this.date = date;
	}

	public int getYear(){
		return year;
	}

	public void setYear(int year){
		this.year = year;
	}

	public String getVolume(){
		return volume;
	}

	public void setVolume(String volume){
		this.volume = volume;
	}

	public String getIssue(){
		return issue;
	}

	public void setIssue(String issue){
		this.issue = issue;
	}

	public String getAuthor(){
		return author;
	}

	public void setAuthor(String author){
		this.author = author;
	}

	public int getUser_id(){
		return user_id;
	}

	public void setUser_id(int user_id){
		this.user_id = user_id;
	}
}
