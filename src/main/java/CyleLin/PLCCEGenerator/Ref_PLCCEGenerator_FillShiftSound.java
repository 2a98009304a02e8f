package CyleLin.PLCCEGenerator;

/**
 * Holds the consonant, subscript and vowel rule numbers after the shift sound filter.
 */
public class Ref_PLCCEGenerator_FillShiftSound {
    private int crn;
    private int srn;
    private int vrn;

    //getter, setter
    public int getCrn() {
        return crn;
    }

    public void setCrn(int crn) {
        this.crn = crn;
    }

    public int getSrn() {
        return srn;
    }

    public void setSrn(int srn) {
        this.srn = srn;
    }

    public int getVrn() {
        return vrn;
    }

    public void setVrn(int vrn) {
        this.vrn = vrn;
    }
}
