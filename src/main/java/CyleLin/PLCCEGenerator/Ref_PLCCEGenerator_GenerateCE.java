package CyleLin.PLCCEGenerator;

import java.util.Vector;

/**
 * Holds the Chhaya Encoding key of a run of KCCs and the KCCs.
 */
public class Ref_PLCCEGenerator_GenerateCE {
    private String key;
    private Vector khmerscripts;

    //getter, setter
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Vector getKhmerscripts() {
        return khmerscripts;
    }

    public void setKhmerscripts(Vector khmerscripts) {
        this.khmerscripts = khmerscripts;
    }
}
