/*
 * Checks DataBackUpContorler against a temporary web application folder. Each test fills the
 * WEB-INF/backup subfolder with folders of zero-filled files of chosen sizes. setUp only computes
 * that path, so the constructor is expected to create the folder when it is absent. Results are
 * looked up by folder name, so no test depends on listing order. lastModified output is checked by
 * capturing System.out.
 */
package business.backup;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vo.BackUpVO;

public class DataBackUpContorlerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File backup;

    @Before
    public void setUp() {
        backup = new File(tmp.getRoot(), "WEB-INF" + File.separator + "backup");
    }

    /**
     * mkdirs also creates the backup folder itself. Each size becomes one zero-filled file named
     * f0, f1 and so on, and with no sizes the folder stays empty.
     */
    private File folder(String name, int... fileSizes) throws Exception {
        File dir = new File(backup, name);
        dir.mkdirs();
        for (int i = 0; i < fileSizes.length; i++)
            Files.write(new File(dir, "f" + i).toPath(), new byte[fileSizes[i]]);
        return dir;
    }

    /**
     * HashMap keyed by folder name; a later duplicate name would replace an earlier entry.
     */
    private Map byName(Vector list) {
        Map map = new HashMap();
        for (int i = 0; i < list.size(); i++)
            map.put(((BackUpVO) list.get(i)).getFileName(), list.get(i));
        return map;
    }

    @Test
    public void constructorCreatesBackupFolder() {
        assertFalse(backup.exists());
        new DataBackUpContorler(tmp.getRoot().getPath());
        assertTrue(backup.isDirectory());
    }

    @Test
    public void listSkipsPlainFilesAndFoldersUnder1000Bytes() throws Exception {
        // A folder's files are summed: 1500 + 1000 = 2500 bytes is expected as 2KB, so the size
        // text rounds down.
        File big = folder("big", 1500, 1000);
        folder("huge", 1500000);
        folder("small", 999);
        Files.write(new File(backup, "plain.zip").toPath(), new byte[5000]);

        DataBackUpContorler contorler = new DataBackUpContorler(tmp.getRoot().getPath());
        Map list = byName(contorler.backUpFileList());

        assertEquals(2, list.size());
        BackUpVO vo = (BackUpVO) list.get("big");
        assertEquals("2KB", vo.getSize());
        assertEquals(big.getAbsolutePath(), vo.getFilePath());
        assertEquals("1MB", ((BackUpVO) list.get("huge")).getSize());
        // The id is the index in the directory listing, not the position in the list
        File[] entries = backup.listFiles();
        assertEquals("big", entries[vo.getId()].getName());
        assertEquals("huge", entries[((BackUpVO) list.get("huge")).getId()].getName());
    }

    @Test
    public void totalSizeRoundsEachFolderDown() throws Exception {
        // The sizes are rounded per folder before summing: 1999 bytes counts as 1KB twice and 999
        // adds nothing, giving 2KB, whereas the raw 3997 bytes would give 3KB.
        folder("a", 1999);
        folder("b", 1999);
        folder("c", 999);
        Files.write(new File(backup, "plain.zip").toPath(), new byte[5000]);
        assertEquals("2KB", new DataBackUpContorler(tmp.getRoot().getPath()).totalSize());

        // Adding 999000 bytes is expected to switch the total to megabytes, shown as 1MB.
        folder("d", 999000);
        assertEquals("1MB", new DataBackUpContorler(tmp.getRoot().getPath()).totalSize());
    }

    @Test
    public void deleteRemovesEntriesAtListPositions() throws Exception {
        // The 10-byte folder is left out of the list, so list positions no longer match folder
        // indexes, and deletion must follow list positions.
        folder("small", 10);
        folder("one", 2000);
        File two = folder("two", 3000, 3000);
        DataBackUpContorler contorler = new DataBackUpContorler(tmp.getRoot().getPath());
        Vector list = contorler.backUpFileList();
        int position = list.indexOf(byName(list).get("two"));

        contorler.deleteBackUpFile(new int[] { position });

        assertFalse(two.exists());
        assertTrue(new File(backup, "one").exists());
        assertTrue(new File(backup, "small").exists());
        assertEquals(1, contorler.backUpFileList().size());
    }

    /**
     * Swaps System.out for a buffer around the call and restores the original stream in finally,
     * even if lastModified throws.
     */
    private String printed(DataBackUpContorler contorler) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            contorler.lastModified();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void lastModifiedPrintsEachEntryOrTheEmptyFolder() throws Exception {
        DataBackUpContorler contorler = new DataBackUpContorler(tmp.getRoot().getPath());
        backup.setLastModified(1000000000000L);
        assertTrue(printed(contorler).matches("1000000000000 \\d+\\R"));

        folder("a").setLastModified(1100000000000L);
        folder("b").setLastModified(1200000000000L);
        String out = printed(contorler);
        // With entries present there is one line per folder, with two spaces before the number.
        // Their order is left open, so contains checks that both timestamps appear.
        assertTrue(out.matches("(1[12]00000000000  \\d+\\R){2}"));
        assertTrue(out.contains("1100000000000") && out.contains("1200000000000"));
    }
}
