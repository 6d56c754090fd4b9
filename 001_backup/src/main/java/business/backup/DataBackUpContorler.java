/*
 * Lists, sizes and deletes backup sets stored as subdirectories of WEB-INF/backup under the given
 * home path. The listing and size methods all read the inherited backupDirectory field, which
 * backupDirectory() fills in. deleteBackUpFile() looks up paths in the vector cached by the last
 * backUpFileList() call, so that call must come first.
 */
package business.backup;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import vo.BackUpVO;

public class DataBackUpContorler extends DataBackUpManager {

    private Vector backUpFileList;

    public DataBackUpContorler(String home) {
        super(home);
    }

    protected void backupDirectory() {
        backupDirectory = home + File.separator + "WEB-INF" + File.separator + "backup";
        File file = new File(backupDirectory);
        if(!file.exists())
            file.mkdirs();
    }
    
    public Vector backUpFileList(){
        backUpFileList = new Vector();
        File file = new File(backupDirectory);
        File[] list = file.listFiles();
        for(int i = 0;i < list.length ;i++){
            BackUpVO vo = new BackUpVO();
            long size = getFileSize(list[i].getAbsolutePath());
            // A zero size drops plain files and any set whose contents total under 1000 bytes.
            if(size != 0){
                vo.setFileName(list[i].getName());
                vo.setFilePath(list[i].getAbsolutePath());
                vo.setSize(fileSize(size));
                // The id is the position in the raw directory listing, so ids skip numbers
                // wherever entries were dropped.
                vo.setId(i);
                backUpFileList.addElement(vo);
            }
        }
        return backUpFileList;
    }
    
    // Total size of the files directly inside the directory, in KB (0 if not a directory)
    private long getFileSize(String fileDir) {
        File file = new File(fileDir);
        File[] list = file.listFiles();
        long length = 0;
        if(list != null) {
            for(int i = 0; i < list.length; i++)
                length += list[i].length();
            // Integer division truncates, so 2500 bytes yields 2.
            return length / 1000;
        } else
            return 0;
    }

    private String fileSize(long len) {
        StringBuffer str = new StringBuffer();
        // The input is in KB units of 1000: 2500 gives "2MB", 999 gives "999KB".
        if(len >= 1000)
            str.append(len / 1000 + "MB");
        else
            str.append(len + "KB");
        return str.toString();
    }

    public void deleteBackUpFile(int[] delBackUpList) {
        for(int i = 0; i <delBackUpList.length; i++) {
            // Each index is a position in the cached vector, not a BackUpVO id.
            File file = new File(((BackUpVO) backUpFileList.get(delBackUpList[i])).getFilePath());
            File[] list = file.listFiles();
            // Only direct children are removed, so a non-empty nested folder stays, and then the
            // set folder's delete fails too.
            for(int j = 0; j < list.length; j++) {
                list[j].delete();
            }
            file.delete();
        }
    }
    
    public String totalSize() {
        File file = new File(backupDirectory);
        File[] dir = file.listFiles();
        long length = 0;
        // Each entry is truncated to whole KB before summing.
        for(int i = 0; i < dir.length; i++) {
            length += getFileSize(dir[i].getAbsolutePath());
        }
        return fileSize(length);
    }
    
    public void lastModified(){
        long today_time = new Date().getTime();
        File file = new File(backupDirectory);
        File[] list = file.listFiles();
        if(list.length != 0){
            for(int i = 0;i < list.length ;i++){
                long lastModified = list[i].lastModified();
                // Prints each entry's modification time and its age in milliseconds; an empty
                // directory reports its own time instead.
                System.out.println(lastModified + "  " + (today_time - lastModified));
            }
        }else
            System.out.println(file.lastModified()+" "+(today_time - file.lastModified()));
    }
    
    
}
