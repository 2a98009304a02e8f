package CyleLin.ErrorWordDetector;

/**
 * Holds the words to reform and their clamped first and last positions.
 */
public class Ref_ErrorWordDetecter_GetWordsToReform {
    private SegWord[] res;
    private int posIni;
    private int posFinal;

    //getter, setter
    public SegWord[] getRes() {
        return res;
    }

    public void setRes(SegWord[] res) {
        this.res = res;
    }

    public int getPosIni() {
        return posIni;
    }

    public void setPosIni(int posIni) {
        this.posIni = posIni;
    }

    public int getPosFinal() {
        return posFinal;
    }

    public void setPosFinal(int posFinal) {
        this.posFinal = posFinal;
    }
}
