package CyleLin.ErrorWordDetector;

/**
 * Holds a slice of the initial strings and the array it was taken from.
 */
public class Ref_ErrorWordDetecter_GetKccArray {
    private String[] iniwords;
    private String[] str;

    //getter, setter
    public String[] getIniwords() {
        return iniwords;
    }

    public void setIniwords(String[] iniwords) {
        this.iniwords = iniwords;
    }

    public String[] getStr() {
        return str;
    }

    public void setStr(String[] str) {
        this.str = str;
    }
}
