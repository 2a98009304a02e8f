package CyleLin.ErrorWordDetector;

/**
 * Holds the best candidate of a segment group and its suggestion string.
 */
public class Ref_ErrorWordDetecter_GetBestSegment {
    private String[] result;
    private String sugStr;

    //getter, setter
    public String[] getResult() {
        return result;
    }

    public void setResult(String[] result) {
        this.result = result;
    }

    public String getSugStr() {
        return sugStr;
    }

    public void setSugStr(String sugStr) {
        this.sugStr = sugStr;
    }
}
