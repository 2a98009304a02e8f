package CyleLin.ErrorWordDetector;

import java.util.Vector;

/**
 * Holds the initial strings of the KCCs and the KCCs.
 */
public class Ref_ErrorWordDetecter_InitialIniString {
    private String[] iniwords;
    private Vector khScripts;

    //getter, setter
    public String[] getIniwords() {
        return iniwords;
    }

    public void setIniwords(String[] iniwords) {
        this.iniwords = iniwords;
    }

    public Vector getKhScripts() {
        return khScripts;
    }

    public void setKhScripts(Vector khScripts) {
        this.khScripts = khScripts;
    }
}
