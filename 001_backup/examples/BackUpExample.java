import java.util.Vector;

import business.backup.DataBackUpContorler;
import vo.BackUpVO;

// Lists the backups of a web application folder, deletes the given list positions and lists again.
// Usage: BackUpExample <web application folder> [position ...]
public class BackUpExample {

    public static void main(String[] args) {
        DataBackUpContorler contorler = new DataBackUpContorler(args[0]);
        print(contorler.backUpFileList());
        System.out.println("total: " + contorler.totalSize());
        contorler.lastModified();
        if (args.length > 1) {
            int[] positions = new int[args.length - 1];
            for (int i = 1; i < args.length; i++)
                positions[i - 1] = Integer.parseInt(args[i]);
            contorler.deleteBackUpFile(positions);
            System.out.println("after deleting:");
            print(contorler.backUpFileList());
        }
    }

    private static void print(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            BackUpVO vo = (BackUpVO) list.get(i);
            System.out.println(vo.getId() + "  " + vo.getFileName() + "  " + vo.getSize());
        }
    }
}
