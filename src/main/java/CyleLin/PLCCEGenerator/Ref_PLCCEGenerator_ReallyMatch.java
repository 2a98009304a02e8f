/*
 * Carries the consonant, subscript and vowel rule numbers chosen for one KCC buffer, together with
 * the detector, from RuleEngine.reallyMatch to fillBuffer. CEGenerator.generateCE reads all four
 * getters on each pass of its loop.
 */
package CyleLin.PLCCEGenerator;

import CyleLin.PLCKCCDetector.KCCDetector;

/**
 * Holds the rule numbers that really match and the detector.
 */
public class Ref_PLCCEGenerator_ReallyMatch {
    private int crn;
    private int srn;
    private int vrn;
    private KCCDetector kccgen;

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

    public KCCDetector getKccgen() {
        return kccgen;
    }

    public void setKccgen(KCCDetector kccgen) {
        this.kccgen = kccgen;
    }
}
