/*
 * Plain bean for one backup entry: its folder name, absolute path, size as text such as "2KB", and
 * an id.
 */
package vo;

public class BackUpVO {

    private String fileName;
    private String filePath;
    private String size;
    /**
     * The tests treat this as an index into the backup folder's listing, not a position in the
     * returned list.
     */
    private int id;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
