import java.io.FileInputStream;
import java.util.ArrayList;

import business.flatfile.parser.PubmedXMLParser;
import vo.PubmedElementsVO;

// Parses a PubMed XML file for a user and prints every field of each article.
// Usage: PubmedExample <PubMed XML file> <user id>
public class PubmedExample {

	public static void main(String[] args) throws Exception {
		PubmedElementsVO user = new PubmedElementsVO();
		user.setUser_id(Integer.parseInt(args[1]));
		ArrayList list = new PubmedXMLParser(user, new FileInputStream(args[0])).parse();
		for(int i = 0; i < list.size(); i++){
			PubmedElementsVO vo = (PubmedElementsVO) list.get(i);
			System.out.println("pmid: " + vo.getPmid() + "\ntitle: " + vo.getTitle()
					+ "\nabstract: " + vo.getArticle() + "\njournal: " + vo.getJournal()
					+ "\npages: " + vo.getFirstPage() + " - " + vo.getLastPage()
					+ "\ndate: " + vo.getDate() + "\nyear: " + vo.getYear()
					+ "\nvolume: " + vo.getVolume() + "\nissue: " + vo.getIssue()
					+ "\nauthors: " + vo.getAuthor() + "\nuser id: " + vo.getUser_id() + "\n");
		}
	}
}
