package CyleLin.ErrorWordDetector;

/**
 * Holds the joined initial string and the array it was taken from.
 */
public class Ref_ErrorWordDetecter_GetIniString {
    private String[] iniwords;
    private String str;

    //getter, setter
    public String[] getIniwords() {
        return iniwords;
    }

    public void setIniwords(String[] iniwords) {
        this.iniwords = iniwords;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
