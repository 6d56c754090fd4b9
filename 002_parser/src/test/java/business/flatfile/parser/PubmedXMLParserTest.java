/*
 * Runs PubmedXMLParser on an in-memory XML string holding two articles. The first article fills
 * every field. The second lacks a title, an abstract and a page range, and gives its author a
 * FirstName. Every result is expected to carry the caller's user id. Stream subclasses simulate a
 * stream that reports no available bytes and record whether close was called.
 */
package business.flatfile.parser;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Test;

import vo.PubmedElementsVO;

public class PubmedXMLParserTest {

	/**
	 * Also holds a PMID inside CommentsCorrections and a Year under DateCreated, which the first
	 * article's expected values must not pick up.
	 */
	private static final String XML = String.join("\n",
			"<?xml version=\"1.0\"?>", "<PubmedArticleSet>",
			"<PubmedArticle>", "<MedlineCitation Owner=\"NLM\">",
			"  <PMID Version=\"1\">12345</PMID>",
			"  <DateCreated>", "    <Year>2003</Year>", "  </DateCreated>",
			"  <Article>", "    <JournalIssue>", "      <Volume>19</Volume>", "      <Issue>3</Issue>",
			"      <PubDate>", "        <Year>2004</Year>", "        <Month>Jan</Month>", "      </PubDate>",
			"    </JournalIssue>",
			"    <ArticleTitle>A title.</ArticleTitle>",
			"    <MedlinePgn>721-729</MedlinePgn>",
			"    <AbstractText>Some text.</AbstractText>",
			"    <AuthorList CompleteYN=\"Y\">",
			"      <Author>", "        <LastName>Smith</LastName>", "        <ForeName>John</ForeName>",
			"        <Initials>J</Initials>", "      </Author>",
			"      <Author>", "        <LastName>Doe</LastName>", "        <ForeName>Jane</ForeName>", "      </Author>",
			"    </AuthorList>", "  </Article>",
			"  <MedlineTA>J Test</MedlineTA>",
			"  <CommentsCorrections>", "    <PMID Version=\"1\">99999</PMID>", "  </CommentsCorrections>",
			"</MedlineCitation>", "</PubmedArticle>",
			"<PubmedArticle>", "<MedlineCitation>",
			"  <PMID Version=\"1\">222</PMID>", "  <DateCreated>", "  </DateCreated>",
			"  <PubDate>", "    <Year>1999</Year>", "  </PubDate>",
			"  <MedlinePgn>45</MedlinePgn>",
			"  <AuthorList>", "    <Author>", "      <LastName>Lee</LastName>", "      <FirstName>Ann</FirstName>",
			"    </Author>", "  </AuthorList>",
			"</MedlineCitation>", "</PubmedArticle>", "</PubmedArticleSet>", "");

	/**
	 * Records the close call instead of closing, so a test can check that the parser closes its
	 * input.
	 */
	private static class Stream extends ByteArrayInputStream {
		boolean closed;

		Stream(String text){
			super(text.getBytes());
		}

		public void close(){
			closed = true;
		}
	}

	/**
	 * Each parse gets a caller bean with user id 7, which every result should carry.
	 */
	private ArrayList parse(Stream is) throws Exception {
		PubmedElementsVO caller = new PubmedElementsVO();
		caller.setUser_id(7);
		return new PubmedXMLParser(caller, is).parse();
	}

	@Test
	public void parsesEachArticle() throws Exception {
		ArrayList list = parse(new Stream(XML));
		assertEquals(2, list.size());

		PubmedElementsVO full = (PubmedElementsVO) list.get(0);
		assertEquals("PMIDs after DateCreated are ignored", 12345, full.getPmid());
		assertEquals("A title.", full.getTitle());
		assertEquals("Some text.", full.getArticle());
		assertEquals("J Test", full.getJournal());
		assertEquals("721", full.getFirstPage());
		assertEquals("729", full.getLastPage());
		assertEquals("2004,Jan,", full.getDate());
		assertEquals(2004, full.getYear());
		assertEquals("19", full.getVolume());
		assertEquals("3", full.getIssue());
		assertEquals("John Smith, Jane Doe", full.getAuthor());
		assertEquals(7, full.getUser_id());

		PubmedElementsVO few = (PubmedElementsVO) list.get(1);
		assertEquals(222, few.getPmid());
		assertNull(few.getTitle());
		assertEquals("45", few.getFirstPage());
		assertNull("a single page gives no last page", few.getLastPage());
		// With no Month given, the date is only the year and its trailing comma.
		assertEquals("1999,", few.getDate());
		assertEquals(1999, few.getYear());
		assertEquals("Ann Lee", few.getAuthor());
		assertEquals(7, few.getUser_id());
	}

	@Test
	public void readsOnWhenNoInputHasArrivedYet() throws Exception {
		// available() always returns 0, as a network stream can before data arrives. Parsing must
		// still read the whole input rather than stop early.
		Stream network = new Stream(XML){
			public int available(){
				return 0;
			}
		};
		assertEquals(2, parse(network).size());
	}

	@Test
	public void closesTheStream() throws Exception {
		// An article set with no articles must give an empty list.
		Stream is = new Stream("<PubmedArticleSet>\n</PubmedArticleSet>\n");
		assertTrue(parse(is).isEmpty());
		assertTrue(is.closed);
	}
}
