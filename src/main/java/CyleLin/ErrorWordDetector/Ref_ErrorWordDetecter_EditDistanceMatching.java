package CyleLin.ErrorWordDetector;

import CyleLin.PLCSearchEngine.KhmerDictionary;
import java.util.Vector;

/**
 * Holds the result of EditDistanceMatching: the reformed segments and the dictionary used.
 */
public class Ref_ErrorWordDetecter_EditDistanceMatching {
    private Vector res;
    private KhmerDictionary khmerDictionary;

    //getter, setter
    public Vector getRes() {
        return res;
    }

    public void setRes(Vector res) {
        this.res = res;
    }

    public KhmerDictionary getKhmerDictionary() {
        return khmerDictionary;
    }

    public void setKhmerDictionary(KhmerDictionary khmerDictionary) {
        this.khmerDictionary = khmerDictionary;
    }
}
